/*
 * Connects DividendExchangeActivity's view fields to the views with matching ids in source. It
 * gives btn_ok, ll_pay_type and iv_question each a debouncing click listener that forwards to the
 * activity's onBindClick, whose switch acts only on btn_ok. The other fields are looked up without
 * listeners. unbind sets every field to null, detaches the three listeners from the views kept in
 * the private fields, and throws IllegalStateException if called a second time.
 */
package net.ixlelix.qianjiautorenew.ui.personal.partner;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class DividendExchangeActivity_ViewBinding implements Unbinder {
  private DividendExchangeActivity target;

  /**
   * These three references exist only so unbind can remove the click listeners after the
   * activity's own fields have been set to null.
   */
  private View btnOkView;

  private View llPayTypeView;

  private View ivQuestionView;

  public DividendExchangeActivity_ViewBinding(final DividendExchangeActivity target,
      View source) {
    this.target = target;

    View view;
    target.btn_return = Utils.findRequiredViewAsType(source, R.id.btn_return, "field 'btn_return'", ImageButton.class);
    target.tv_money_min = Utils.findRequiredViewAsType(source, R.id.tv_money_min, "field 'tv_money_min'", TextView.class);
    // findRequiredView throws if btn_ok is absent from the layout; the description names both the
    // field and the method for that error, and castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onBindClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    btnOkView = view;
    // Debouncing suppresses rapid repeated taps, so one press of btn_ok opens the password dialog
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    // Clicks here reach onBindClick too, but its switch has no case for ll_pay_type, so they have
    // no effect.
    view = Utils.findRequiredView(source, R.id.ll_pay_type, "field 'll_pay_type' and method 'onBindClick'");
    target.ll_pay_type = Utils.castView(view, R.id.ll_pay_type, "field 'll_pay_type'", LinearLayout.class);
    llPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    // These views are only looked up and assigned; none of them receives a listener.
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.iv_pay_type = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'iv_pay_type'", ImageView.class);
    target.tv_pay_title = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tv_pay_title'", TextView.class);
    target.tv_money_all = Utils.findRequiredViewAsType(source, R.id.tv_money_all, "field 'tv_money_all'", TextView.class);
    target.tv_money_not = Utils.findRequiredViewAsType(source, R.id.tv_money_not, "field 'tv_money_not'", TextView.class);
    // Clicks on iv_question reach onBindClick as well, which likewise has no case for this id.
    view = Utils.findRequiredView(source, R.id.iv_question, "field 'iv_question' and method 'onBindClick'");
    target.iv_question = Utils.castView(view, R.id.iv_question, "field 'iv_question'", ImageView.class);
    ivQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DividendExchangeActivity target = this.target;
    // Guards against a second unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_return = null;
    target.tv_money_min = null;
    target.btn_ok = null;
    target.ll_pay_type = null;
    target.et_money = null;
    target.iv_pay_type = null;
    target.tv_pay_title = null;
    target.tv_money_all = null;
    target.tv_money_not = null;
    target.iv_question = null;

    // Each listener is an anonymous class holding target, so removing it stops the views from
    // keeping the activity reachable after unbind.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    llPayTypeView.setOnClickListener(null);
    llPayTypeView = null;
    ivQuestionView.setOnClickListener(null);
    ivQuestionView = null;
  }
}
