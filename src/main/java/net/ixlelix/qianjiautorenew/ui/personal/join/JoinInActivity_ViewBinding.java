/*
 * Binds the views in JoinInActivity's layout to its fields and routes taps on six of them to
 * onBindClick, then undoes both in unbind. The constructor looks up each view id under source,
 * casts the view to the field's type and assigns it to the target. For each clickable view it also
 * attaches a listener and keeps the view in a private field. unbind clears the target's fields and
 * the saved views' listeners, and it may run only once per binding.
 */
package net.ixlelix.qianjiautorenew.ui.personal.join;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.my_view.SelectableRoundedImageView;

public class JoinInActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is how unbind detects a second call.
   */
  private JoinInActivity target;

  /**
   * Each clickable view is kept here only so that unbind can detach its listener after the
   * target's fields are cleared.
   */
  private View tvUpdateView;

  private View btnOkView;

  private View rlLv1View;

  private View rlLv2View;

  private View rlLv3View;

  private View rlLv4View;

  /**
   * source is the root the lookups search under. Every lookup is required, so a missing id or a
   * wrong view type fails here, and the quoted description names the field and, for clickable
   * views, the handler.
   */
  public JoinInActivity_ViewBinding(final JoinInActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views need no listener, so a single typed lookup assigns them directly.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_personal = Utils.findRequiredViewAsType(source, R.id.iv_personal, "field 'iv_personal'", SelectableRoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_lv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'tv_lv'", TextView.class);
    // Looked up as a plain View first, so one reference can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tv_update' and method 'onBindClick'");
    target.tv_update = Utils.castView(view, R.id.tv_update, "field 'tv_update'", LinearLayout.class);
    tvUpdateView = view;
    // DebouncingOnClickListener filters rapid repeated taps before forwarding them. All six
    // listeners pass the tapped view to the same onBindClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.tv_code_num = Utils.findRequiredViewAsType(source, R.id.tv_code_num, "field 'tv_code_num'", TextView.class);
    target.tv_use_num = Utils.findRequiredViewAsType(source, R.id.tv_use_num, "field 'tv_use_num'", TextView.class);
    target.tv_not_used_num = Utils.findRequiredViewAsType(source, R.id.tv_not_used_num, "field 'tv_not_used_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onBindClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.tv_lv_1_name = Utils.findRequiredViewAsType(source, R.id.tv_lv_1_name, "field 'tv_lv_1_name'", TextView.class);
    target.tv_lv_1_content = Utils.findRequiredViewAsType(source, R.id.tv_lv_1_content, "field 'tv_lv_1_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_lv_1, "field 'rl_lv_1' and method 'onBindClick'");
    target.rl_lv_1 = Utils.castView(view, R.id.rl_lv_1, "field 'rl_lv_1'", RelativeLayout.class);
    rlLv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.tv_lv_2_name = Utils.findRequiredViewAsType(source, R.id.tv_lv_2_name, "field 'tv_lv_2_name'", TextView.class);
    target.tv_lv_2_content = Utils.findRequiredViewAsType(source, R.id.tv_lv_2_content, "field 'tv_lv_2_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_lv_2, "field 'rl_lv_2' and method 'onBindClick'");
    target.rl_lv_2 = Utils.castView(view, R.id.rl_lv_2, "field 'rl_lv_2'", RelativeLayout.class);
    rlLv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.tv_lv_3_name = Utils.findRequiredViewAsType(source, R.id.tv_lv_3_name, "field 'tv_lv_3_name'", TextView.class);
    target.tv_lv_3_content = Utils.findRequiredViewAsType(source, R.id.tv_lv_3_content, "field 'tv_lv_3_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_lv_3, "field 'rl_lv_3' and method 'onBindClick'");
    target.rl_lv_3 = Utils.castView(view, R.id.rl_lv_3, "field 'rl_lv_3'", RelativeLayout.class);
    rlLv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.tv_lv_4_name = Utils.findRequiredViewAsType(source, R.id.tv_lv_4_name, "field 'tv_lv_4_name'", TextView.class);
    target.tv_lv_4_content = Utils.findRequiredViewAsType(source, R.id.tv_lv_4_content, "field 'tv_lv_4_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_lv_4, "field 'rl_lv_4' and method 'onBindClick'");
    target.rl_lv_4 = Utils.castView(view, R.id.rl_lv_4, "field 'rl_lv_4'", RelativeLayout.class);
    rlLv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    // The four level badges get no listeners; only their rows, rl_lv_1 to rl_lv_4, respond to
    // taps.
    target.btn_lv_1 = Utils.findRequiredViewAsType(source, R.id.btn_lv_1, "field 'btn_lv_1'", TextView.class);
    target.btn_lv_2 = Utils.findRequiredViewAsType(source, R.id.btn_lv_2, "field 'btn_lv_2'", TextView.class);
    target.btn_lv_3 = Utils.findRequiredViewAsType(source, R.id.btn_lv_3, "field 'btn_lv_3'", TextView.class);
    target.btn_lv_4 = Utils.findRequiredViewAsType(source, R.id.btn_lv_4, "field 'btn_lv_4'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before anything else, so a second
    // call throws instead of touching views that were already released.
    JoinInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references into the view tree.
    target.tv_title = null;
    target.iv_personal = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_lv = null;
    target.tv_update = null;
    target.tv_code_num = null;
    target.tv_use_num = null;
    target.tv_not_used_num = null;
    target.btn_ok = null;
    target.tv_lv_1_name = null;
    target.tv_lv_1_content = null;
    target.rl_lv_1 = null;
    target.tv_lv_2_name = null;
    target.tv_lv_2_content = null;
    target.rl_lv_2 = null;
    target.tv_lv_3_name = null;
    target.tv_lv_3_content = null;
    target.rl_lv_3 = null;
    target.tv_lv_4_name = null;
    target.tv_lv_4_content = null;
    target.rl_lv_4 = null;
    target.btn_lv_1 = null;
    target.btn_lv_2 = null;
    target.btn_lv_3 = null;
    target.btn_lv_4 = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    rlLv1View.setOnClickListener(null);
    rlLv1View = null;
    rlLv2View.setOnClickListener(null);
    rlLv2View = null;
    rlLv3View.setOnClickListener(null);
    rlLv3View = null;
    rlLv4View.setOnClickListener(null);
    rlLv4View = null;
  }
}
