/*
 * Connects DistributionRecordActivity's view fields to the views with matching ids in source, and
 * sends clicks on ll_item to onBindClick through a debouncing listener. unbind reverses this by
 * clearing the fields and the listener, and a second call to unbind throws IllegalStateException.
 */
package net.ixlelix.qianjiautorenew.ui.personal.partner;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.ixlelix.qianjiautorenew.R;

public class DistributionRecordActivity_ViewBinding implements Unbinder {
  private DistributionRecordActivity target;

  /**
   * Kept separately so unbind can still detach the click listener after target.ll_item has been
   * set to null.
   */
  private View llItemView;

  public DistributionRecordActivity_ViewBinding(final DistributionRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of the wrong type; the
    // description string names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_context = Utils.findRequiredViewAsType(source, R.id.rv_context, "field 'rv_context'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_item, "field 'll_item' and method 'onBindClick'");
    target.ll_item = Utils.castView(view, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    llItemView = view;
    // The debouncing listener suppresses rapid repeated clicks, so one tap opens the time dialog
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  public void unbind() {
    DistributionRecordActivity target = this.target;
    // Guards against a second unbind, since target has already been set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_context = null;
    target.refresh_layout = null;
    target.ll_item = null;
    target.tv_time = null;
    target.tv_num = null;

    // Removing the listener drops the anonymous class that captures target, so the view no longer
    // references the activity.
    llItemView.setOnClickListener(null);
    llItemView = null;
  }
}
