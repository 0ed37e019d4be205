/*
 * Binds KeyYesActivity's ButterKnife fields to views and routes clicks on ll_html, tv_call_phone
 * and btn_ok to onBindClick; unbind undoes both. The three clickable views are kept in their own
 * fields so unbind can detach their listeners after the activity's fields have been nulled.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class KeyYesActivity_ViewBinding implements Unbinder{

  private KeyYesActivity target;

  /**
   * Held only for unbind, which removes the click listener from each of these three views.
   */
  private View llHtmlView;
  private View tvCallPhoneView;
  private View btnOkView;

  public KeyYesActivity_ViewBinding(KeyYesActivity target, View view) {
    this.target = target;
    target.btn_return = Utils.findRequiredViewAsType(view, R.id.btn_return,
        "field 'btn_return'", ImageButton.class);
    target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title,
        "field 'tv_title'", TextView.class);
    target.image_view = Utils.findRequiredViewAsType(view, R.id.image_view,
        "field 'image_view'", ImageView.class);
    target.tv_html = Utils.findRequiredViewAsType(view, R.id.tv_html,
        "field 'tv_html'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(view, R.id.tv_account,
        "field 'tv_account'", TextView.class);
    target.tv_pwd = Utils.findRequiredViewAsType(view, R.id.tv_pwd,
        "field 'tv_pwd'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(view, R.id.tv_time,
        "field 'tv_time'", TextView.class);
    // Looked up as a plain View first so the same reference can be cast into the field and also
    // receive the listener.
    View llHtml = Utils.findRequiredView(view, R.id.ll_html,
        "field 'll_html' and method 'onBindClick'");
    target.ll_html = Utils.castView(llHtml, R.id.ll_html,
        "field 'll_html'", LinearLayout.class);
    llHtmlView = llHtml;
    // DebouncingOnClickListener ignores clicks until a re-enable it posts to the main thread has
    // run, so a quick double tap calls onBindClick once; the flag is shared by all such listeners,
    // so near-simultaneous taps on two of these views also count once.
    llHtml.setOnClickListener(new DebouncingOnClickListener(){
      @Override public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    View tvCallPhone = Utils.findRequiredView(view, R.id.tv_call_phone,
        "field 'tv_call_phone' and method 'onBindClick'");
    target.tv_call_phone = Utils.castView(tvCallPhone, R.id.tv_call_phone,
        "field 'tv_call_phone'", TextView.class);
    tvCallPhoneView = tvCallPhone;
    tvCallPhone.setOnClickListener(new DebouncingOnClickListener(){
      @Override public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    View btnOk = Utils.findRequiredView(view, R.id.btn_ok,
        "field 'btn_ok' and method 'onBindClick'");
    target.btn_ok = Utils.castView(btnOk, R.id.btn_ok,
        "field 'btn_ok'", Button.class);
    btnOkView = btnOk;
    btnOk.setOnClickListener(new DebouncingOnClickListener(){
      @Override public void doClick(View v) {
        target.onBindClick(v);
      }
    });
  }

  @Override public void unbind() {
    KeyYesActivity target = this.target;
    // Calling unbind a second time throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_return = null;
    target.tv_title = null;
    target.image_view = null;
    target.tv_html = null;
    target.tv_account = null;
    target.tv_pwd = null;
    target.tv_time = null;
    target.ll_html = null;
    target.tv_call_phone = null;
    target.btn_ok = null;

    // The anonymous listeners capture target, so removing them drops those references along with
    // the views.
    llHtmlView.setOnClickListener(null);
    llHtmlView = null;
    tvCallPhoneView.setOnClickListener(null);
    tvCallPhoneView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
