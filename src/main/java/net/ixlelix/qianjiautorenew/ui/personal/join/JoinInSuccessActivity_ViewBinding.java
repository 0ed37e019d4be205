/*
 * Binds the success screen's four views for ButterKnife and routes clicks on tv_cancel and
 * tv_view_details to the activity's onBindClick. Each clickable view is kept in its own field so
 * that unbind can detach its listener. unbind also nulls the activity's fields and throws if it
 * runs twice.
 */
package net.ixlelix.qianjiautorenew.ui.personal.join;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class JoinInSuccessActivity_ViewBinding implements Unbinder {
  private JoinInSuccessActivity target;

  /**
   * Held only so unbind can clear the listener set on the cancel view.
   */
  private View viewTvCancel;

  private View viewTvViewDetails;

  public JoinInSuccessActivity_ViewBinding(final JoinInSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The lookup throws, naming the field and method, if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onBindClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_details, "field 'tv_view_details' and method 'onBindClick'");
    target.tv_view_details = Utils.castView(view, R.id.tv_view_details, "field 'tv_view_details'", TextView.class);
    viewTvViewDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    JoinInSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_cancel = null;
    target.tv_view_details = null;
    target.tv_content = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the released activity.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvViewDetails.setOnClickListener(null);
    viewTvViewDetails = null;
  }
}
