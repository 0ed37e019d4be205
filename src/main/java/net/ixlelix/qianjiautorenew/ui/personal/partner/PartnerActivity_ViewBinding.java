package net.ixlelix.qianjiautorenew.ui.personal.partner;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.my_view.SelectableRoundedImageView;

public class PartnerActivity_ViewBinding implements Unbinder {
  private PartnerActivity target;

  private View rlLvView;
  private View llKeyView;
  private View llIntegralView;
  private View tvCallPhoneView;

  public PartnerActivity_ViewBinding(final PartnerActivity target, View source) {
    this.target = target;

    View view;
    target.btn_return = Utils.findRequiredViewAsType(source, R.id.btn_return, "field 'btn_return'", ImageButton.class);
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.iv_personal = Utils.findRequiredViewAsType(source, R.id.iv_personal, "field 'iv_personal'", SelectableRoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_lv, "field 'rl_lv' and method 'onBindClick'");
    target.rl_lv = Utils.castView(view, R.id.rl_lv, "field 'rl_lv'", RelativeLayout.class);
    rlLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.iv_lv = Utils.findRequiredViewAsType(source, R.id.iv_lv, "field 'iv_lv'", ImageView.class);
    target.tv_lv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'tv_lv'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_key, "field 'll_key' and method 'onBindClick'");
    target.ll_key = Utils.castView(view, R.id.ll_key, "field 'll_key'", LinearLayout.class);
    llKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.ll_btn_type = Utils.findRequiredViewAsType(source, R.id.ll_btn_type, "field 'll_btn_type'", LinearLayout.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.tv_key_num = Utils.findRequiredViewAsType(source, R.id.tv_key_num, "field 'tv_key_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_integral, "field 'll_integral' and method 'onBindClick'");
    target.ll_integral = Utils.castView(view, R.id.ll_integral, "field 'll_integral'", LinearLayout.class);
    llIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tv_call_phone' and method 'onBindClick'");
    target.tv_call_phone = Utils.castView(view, R.id.tv_call_phone, "field 'tv_call_phone'", TextView.class);
    tvCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PartnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_return = null;
    target.fake_status_bar = null;
    target.iv_personal = null;
    target.rl_lv = null;
    target.iv_lv = null;
    target.tv_lv = null;
    target.tv_phone = null;
    target.ll_user = null;
    target.ll_key = null;
    target.ll_btn_type = null;
    target.tab_layout = null;
    target.vp_content = null;
    target.tv_user_name = null;
    target.tv_integral = null;
    target.tv_key_num = null;
    target.ll_integral = null;
    target.tv_call_phone = null;

    rlLvView.setOnClickListener(null);
    rlLvView = null;
    llKeyView.setOnClickListener(null);
    llKeyView = null;
    llIntegralView.setOnClickListener(null);
    llIntegralView = null;
    tvCallPhoneView.setOnClickListener(null);
    tvCallPhoneView = null;
  }
}
