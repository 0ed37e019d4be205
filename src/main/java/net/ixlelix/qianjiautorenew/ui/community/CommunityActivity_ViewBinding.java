/*
 * Binds CommunityActivity's title, comment list, refresh layout, comment input and send text to
 * its fields. Clicks on the send text go to the activity's onBindClick through a debouncing
 * listener. unbind clears all five fields and the listener, and it can succeed only once.
 */
package net.ixlelix.qianjiautorenew.ui.community;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.ixlelix.qianjiautorenew.R;

public class CommunityActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind so that a second call throws instead of clearing again.
   */
  private CommunityActivity target;

  /**
   * Only the send view has a listener, so it is the only view kept for unbind.
   */
  private View tvOkView;

  public CommunityActivity_ViewBinding(final CommunityActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Each findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.rv_context = Utils.findRequiredViewAsType(source, R.id.rv_context, "field 'rv_context'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onBindClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_context = null;
    target.refresh_layout = null;
    target.et_comment = null;
    target.tv_ok = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
