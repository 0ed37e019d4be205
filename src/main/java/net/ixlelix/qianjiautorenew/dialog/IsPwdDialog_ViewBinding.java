/*
 * Attaches an IsPwdDialog to its inflated layout. The constructor fills fourteen view fields of
 * the dialog, including the six PIN dots. It also gives fourteen views a debouncing listener that
 * forwards the tapped view to the dialog's onBindClick, which tells them apart by id. The ten
 * digit keys, iv_dismiss and tv_confirm get a listener but no dialog field. unbind may run only
 * once: it nulls every dialog field and detaches every listener, and a later call throws
 * IllegalStateException.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class IsPwdDialog_ViewBinding implements Unbinder {
  /**
   * Cleared to null first in unbind; a null here means the bindings were already released.
   */
  private IsPwdDialog target;

  /**
   * Each ...Click field holds the view that received a listener, solely so unbind can detach it.
   * deleteClick is the imageButton that removes the last digit.
   */
  private View returnThreeClick;
  private View deleteClick;
  private View digit1Click;
  private View digit2Click;
  private View digit3Click;
  private View digit4Click;
  private View digit5Click;
  private View digit6Click;
  private View digit7Click;
  private View digit8Click;
  private View digit9Click;
  private View digit0Click;
  private View dismissClick;
  private View confirmClick;

  /**
   * Reached through ButterKnife.bind(this, view) in the dialog's constructor, where source is the
   * inflated dialog_is_pwd view.
   */
  public IsPwdDialog_ViewBinding(final IsPwdDialog target, View source) {
    this.target = target;

    View view;
    // Lookup order does not affect the result. Each required lookup throws IllegalStateException
    // when the id is absent under source, and the quoted text names what needed the view.
    view = Utils.findRequiredView(source, R.id.iv_return_three, "field 'iv_return_three' and method 'onBindClick'");
    target.iv_return_three = Utils.castView(view, R.id.iv_return_three, "field 'iv_return_three'", ImageView.class);
    returnThreeClick = view;
    // The debouncing listener drops a tap that arrives before the previous tap's re-enable step
    // has run on the main thread. A fast double tap, even on two different keys, can therefore
    // yield a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.tv_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    // The dot fields are declared as View, so no type cast is needed.
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
    target.view_3 = Utils.findRequiredView(source, R.id.view_3, "field 'view_3'");
    target.view_4 = Utils.findRequiredView(source, R.id.view_4, "field 'view_4'");
    target.view_5 = Utils.findRequiredView(source, R.id.view_5, "field 'view_5'");
    target.view_6 = Utils.findRequiredView(source, R.id.view_6, "field 'view_6'");
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // imageButton both fills a field and gets a listener; in the dialog its tap deletes the last
    // entered digit.
    view = Utils.findRequiredView(source, R.id.imageButton, "field 'imageButton' and method 'onBindClick'");
    target.imageButton = Utils.castView(view, R.id.imageButton, "field 'imageButton'", ImageButton.class);
    deleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.tv_money_min = Utils.findRequiredViewAsType(source, R.id.tv_money_min, "field 'tv_money_min'", TextView.class);
    target.tv_money_all = Utils.findRequiredViewAsType(source, R.id.tv_money_all, "field 'tv_money_all'", TextView.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Digit keys are bound only for clicks. The dialog reads their text when tapped, which needs
    // each one to be a Button.
    view = Utils.findRequiredView(source, R.id.digit_1, "method 'onBindClick'");
    digit1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digit_2, "method 'onBindClick'");
    digit2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digit_3, "method 'onBindClick'");
    digit3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digit_4, "method 'onBindClick'");
    digit4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digit_5, "method 'onBindClick'");
    digit5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digit_6, "method 'onBindClick'");
    digit6Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digit_7, "method 'onBindClick'");
    digit7Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digit_8, "method 'onBindClick'");
    digit8Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digit_9, "method 'onBindClick'");
    digit9Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digit_0, "method 'onBindClick'");
    digit0Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    // iv_dismiss and tv_confirm are click-only views as well; both make the dialog dismiss.
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onBindClick'");
    dismissClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onBindClick'");
    confirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IsPwdDialog target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already nulled click
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null, so setTitleText or showForgetHint must not be
    // called on it.
    target.iv_return_three = null;
    target.tv_forget_password = null;
    target.view_1 = null;
    target.view_2 = null;
    target.view_3 = null;
    target.view_4 = null;
    target.view_5 = null;
    target.view_6 = null;
    target.tv_money = null;
    target.imageButton = null;
    target.tv_money_min = null;
    target.tv_money_all = null;
    target.ll_info = null;
    target.tv_title = null;

    // Each listener is removed before its reference is dropped, so the view no longer forwards
    // taps to the released dialog.
    returnThreeClick.setOnClickListener(null);
    returnThreeClick = null;
    deleteClick.setOnClickListener(null);
    deleteClick = null;
    digit1Click.setOnClickListener(null);
    digit1Click = null;
    digit2Click.setOnClickListener(null);
    digit2Click = null;
    digit3Click.setOnClickListener(null);
    digit3Click = null;
    digit4Click.setOnClickListener(null);
    digit4Click = null;
    digit5Click.setOnClickListener(null);
    digit5Click = null;
    digit6Click.setOnClickListener(null);
    digit6Click = null;
    digit7Click.setOnClickListener(null);
    digit7Click = null;
    digit8Click.setOnClickListener(null);
    digit8Click = null;
    digit9Click.setOnClickListener(null);
    digit9Click = null;
    digit0Click.setOnClickListener(null);
    digit0Click = null;
    dismissClick.setOnClickListener(null);
    dismissClick = null;
    confirmClick.setOnClickListener(null);
    confirmClick = null;
  }
}
