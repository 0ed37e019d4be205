/*
 * Binds a JoinDialog to its layout. tv_cancel and tv_ok are stored in the dialog and forward taps
 * to its onBindClick through debouncing listeners, while tv_money and tv_title are only stored.
 * unbind is valid once: it nulls those four fields and detaches both listeners.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class JoinDialog_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, so a second unbind throws instead of touching nulled click views.
   */
  private JoinDialog target;

  private View cancelClick;
  private View okClick;

  public JoinDialog_ViewBinding(final JoinDialog target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not a TextView, throws here, and the quoted text names the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onBindClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    cancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onBindClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    okClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    JoinDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancel = null;
    target.tv_ok = null;
    target.tv_money = null;
    target.tv_title = null;

    // Removing the listeners stops taps from reaching the dialog after its fields were nulled.
    cancelClick.setOnClickListener(null);
    cancelClick = null;
    okClick.setOnClickListener(null);
    okClick = null;
  }
}
