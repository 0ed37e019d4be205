/*
 * Connects the views of SetAppletNameActivity's layout to its fields and routes btn_next clicks to
 * onBindClick. Required lookups throw if an id is missing or has the wrong type. unbind clears the
 * fields and the button's listener, and it may run only once.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.ixlelix.qianjiautorenew.R;

public class SetAppletNameActivity_ViewBinding implements Unbinder {
  private SetAppletNameActivity target;

  /**
   * The button is kept so unbind can remove its listener.
   */
  private View nextView;

  public SetAppletNameActivity_ViewBinding(final SetAppletNameActivity target, View source) {
    this.target = target;

    View view;
    target.btn_return = Utils.findRequiredViewAsType(source, R.id.btn_return, "field 'btn_return'", ImageButton.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.text_input = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'text_input'", TextInputLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onBindClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    nextView = view;
    // Rapid repeated taps are filtered by the debouncing listener before they reach onBindClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetAppletNameActivity target = this.target;
    // A second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_return = null;
    target.tv_title = null;
    target.text_input = null;
    target.et_name = null;
    target.btn_next = null;

    // The listener is removed so the button no longer calls onBindClick on the old activity.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
