/*
 * Binds an UploadDataTwoActivity's title text, two image views and a next button to its fields,
 * and sends clicks on the three clickable views to the activity's onBindClick through debouncing
 * listeners. The constructor finds and wires the views. unbind later clears the fields and
 * detaches the listeners, and it can succeed only once.
 */
package net.ixlelix.qianjiautorenew.ui.commodity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class UploadDataTwoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it so a second unbind call can be detected.
   */
  private UploadDataTwoActivity target;

  /**
   * The clickable views are kept here so unbind can remove their click listeners.
   */
  private View ivUpView;

  private View btnNextView;

  private View ivUpTView;

  public UploadDataTwoActivity_ViewBinding(final UploadDataTwoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // findRequiredView throws when the layout lacks this id, so a missing view fails at bind time
    // rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.iv_up, "field 'iv_up' and method 'onBindClick'");
    target.iv_up = Utils.castView(view, R.id.iv_up, "field 'iv_up'", ImageView.class);
    ivUpView = view;
    // DebouncingOnClickListener drops clicks arriving during the same frame, so a fast double tap
    // calls onBindClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onBindClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_up_t, "field 'iv_up_t' and method 'onBindClick'");
    target.iv_up_t = Utils.castView(view, R.id.iv_up_t, "field 'iv_up_t'", ImageView.class);
    ivUpTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UploadDataTwoActivity target = this.target;
    // A repeated unbind reaches this check because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_up = null;
    target.btn_next = null;
    target.iv_up_t = null;

    // Detaching the listeners drops the anonymous classes' references to the activity before the
    // views are released.
    ivUpView.setOnClickListener(null);
    ivUpView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivUpTView.setOnClickListener(null);
    ivUpTView = null;
  }
}
