/*
 * Binds the views of the registration screen onto fields of RegisterActivity and routes taps on
 * the four clickable views to its onBindClick method. The constructor looks up each view once, and
 * throws if a required view is missing or has the wrong type; it keeps the clickable views so
 * their listeners can be removed later. unbind reverses all of this, and it may run only once per
 * binding.
 */
package net.ixlelix.qianjiautorenew.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private RegisterActivity target;

  /**
   * Kept only so that unbind can remove the listener it attached.
   */
  private View getVerificationView;

  private View registerView;

  private View loginView;

  private View closeView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because that view must be both cast into a field and given a
    // listener.
    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verification, "field 'tv_get_verification' and method 'onBindClick'");
    target.tv_get_verification = Utils.castView(view, R.id.tv_get_verification, "field 'tv_get_verification'", TextView.class);
    getVerificationView = view;
    // DebouncingOnClickListener drops a second click that arrives while the first is still being
    // handled, so a double tap does not fire onBindClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four views call the same onBindClick, so the activity tells them apart by the id of
        // the clicked view.
        target.onBindClick(clicked);
      }
    });
    target.et_verification_code = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'et_verification_code'", EditText.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onBindClick'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onBindClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onBindClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call fails here rather than quietly running again on an empty binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a partly finished unbind still counts as done.
    this.target = null;

    target.tv_title = null;
    target.et_name = null;
    target.et_phone_number = null;
    target.tv_get_verification = null;
    target.et_verification_code = null;
    target.et_num = null;
    target.btn_register = null;
    target.tv_login = null;
    target.iv_close = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it alive.
    getVerificationView.setOnClickListener(null);
    getVerificationView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
