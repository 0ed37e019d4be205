/*
 * Binds the join screen's views and its click handler for ButterKnife. The constructor looks up
 * each id in the given root view, checks its type and stores it in the activity's package-private
 * fields, and routes btn_ok clicks to onBindClick. unbind reverses this by nulling the fields and
 * detaching the listener, and it may run only once per binding.
 */
package net.ixlelix.qianjiautorenew.ui.personal.join;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.my_view.SelectableRoundedImageView;

public class JoinInLvActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private JoinInLvActivity target;

  /**
   * Kept only so unbind can remove the click listener from the button.
   */
  private View viewBtnOk;

  /**
   * Each required lookup throws, with the given field description in its message, if the id is
   * absent or its view has another type, so the layout must contain all of these views.
   */
  public JoinInLvActivity_ViewBinding(final JoinInLvActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_personal = Utils.findRequiredViewAsType(source, R.id.iv_personal, "field 'iv_personal'", SelectableRoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_lv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'tv_lv'", TextView.class);
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onBindClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    viewBtnOk = view;
    // DebouncingOnClickListener drops a click that closely follows another, which helps keep a
    // double tap from opening two join dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    target.tv_title_one = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tv_title_one'", TextView.class);
    target.tv_content_one = Utils.findRequiredViewAsType(source, R.id.tv_content_one, "field 'tv_content_one'", TextView.class);
    target.tv_tv_title_two = Utils.findRequiredViewAsType(source, R.id.tv_tv_title_two, "field 'tv_tv_title_two'", TextView.class);
    target.tv_content_two = Utils.findRequiredViewAsType(source, R.id.tv_content_two, "field 'tv_content_two'", TextView.class);
    target.tv_title_three = Utils.findRequiredViewAsType(source, R.id.tv_title_three, "field 'tv_title_three'", TextView.class);
    target.tv_content_three = Utils.findRequiredViewAsType(source, R.id.tv_content_three, "field 'tv_content_three'", TextView.class);
    target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_money_max = Utils.findRequiredViewAsType(source, R.id.tv_money_max, "field 'tv_money_max'", TextView.class);
  }

  @Override
  public void unbind() {
    JoinInLvActivity target = this.target;
    // A second unbind throws here instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_personal = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_lv = null;
    target.tv_update = null;
    target.btn_ok = null;
    target.tv_title_one = null;
    target.tv_content_one = null;
    target.tv_tv_title_two = null;
    target.tv_content_two = null;
    target.tv_title_three = null;
    target.tv_content_three = null;
    target.tv_original_price = null;
    target.tv_money = null;
    target.tv_content = null;
    target.tv_money_max = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
