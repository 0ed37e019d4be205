/*
 * Binds PointRecordActivity's four view fields from the inflated layout and clears them in unbind.
 * It attaches no click listeners, since the activity wires its own handlers in initView.
 */
package net.ixlelix.qianjiautorenew.ui.personal.partner;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class PointRecordActivity_ViewBinding implements Unbinder {
  private PointRecordActivity target;

  public PointRecordActivity_ViewBinding(PointRecordActivity target, View source) {
    this.target = target;

    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_context = Utils.findRequiredViewAsType(source, R.id.rv_context, "field 'rv_context'", RecyclerView.class);
    target.tv_money_all = Utils.findRequiredViewAsType(source, R.id.tv_money_all, "field 'tv_money_all'", TextView.class);
  }

  @Override
  public void unbind() {
    PointRecordActivity target = this.target;
    // A second unbind throws here because the first call nulled target; afterwards the activity's
    // four view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fake_status_bar = null;
    target.tv_title = null;
    target.rv_context = null;
    target.tv_money_all = null;
  }
}
