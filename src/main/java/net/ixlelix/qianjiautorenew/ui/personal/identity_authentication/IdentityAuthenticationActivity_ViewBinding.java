/*
 * Binds the views of IdentityAuthenticationActivity: it looks up the title, gender radio group,
 * both card image views, the OK button and the two text inputs by id. The two image views and the
 * button get a debouncing click listener that forwards to onBindClick, and this binder keeps the
 * clicked views so unbind can detach those listeners. unbind nulls every bound field, can run only
 * once, and throws if called again.
 */
package net.ixlelix.qianjiautorenew.ui.personal.identity_authentication;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

/**
 * Owns the click wiring for the activity. The activity's fields stay valid only between
 * construction and unbind.
 */
public class IdentityAuthenticationActivity_ViewBinding implements Unbinder {
    private IdentityAuthenticationActivity target;
    private View viewBtnOk;
    private View viewIvUp;
    private View viewIvUpT;

    public IdentityAuthenticationActivity_ViewBinding(final IdentityAuthenticationActivity identityAuthenticationActivity, View view) {
        this.target = identityAuthenticationActivity;
        identityAuthenticationActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        identityAuthenticationActivity.radio_group = Utils.findRequiredViewAsType(view, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
        // The two image views are wired for clicks as well as bound as fields, so tapping a card
        // image reaches onBindClick with its id, which selects the side.
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_up, "field 'iv_up' and method 'onBindClick'");
        identityAuthenticationActivity.iv_up = Utils.castView(findRequiredView, R.id.iv_up, "field 'iv_up'", ImageView.class);
        this.viewIvUp = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                identityAuthenticationActivity.onBindClick(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.iv_up_t, "field 'iv_up_t' and method 'onBindClick'");
        identityAuthenticationActivity.iv_up_t = Utils.castView(findRequiredView2, R.id.iv_up_t, "field 'iv_up_t'", ImageView.class);
        this.viewIvUpT = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                identityAuthenticationActivity.onBindClick(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.btn_ok, "field 'btn_ok' and method 'onBindClick'");
        identityAuthenticationActivity.btn_ok = Utils.castView(findRequiredView3, R.id.btn_ok, "field 'btn_ok'", Button.class);
        this.viewBtnOk = findRequiredView3;
        // The debounced listener stops a quick double tap on OK from calling onBindClick, and so
        // submitIdentity, twice.
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                identityAuthenticationActivity.onBindClick(view2);
            }
        });
        // The text inputs are bound last. If any earlier id is missing from the layout, the
        // constructor throws and these are never assigned.
        identityAuthenticationActivity.et_name = Utils.findRequiredViewAsType(view, R.id.et_name, "field 'et_name'", EditText.class);
        identityAuthenticationActivity.et_num = Utils.findRequiredViewAsType(view, R.id.et_num, "field 'et_num'", EditText.class);
    }

    @Override
    public void unbind() {
        IdentityAuthenticationActivity identityAuthenticationActivity = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (identityAuthenticationActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        identityAuthenticationActivity.tv_title = null;
        identityAuthenticationActivity.radio_group = null;
        identityAuthenticationActivity.iv_up = null;
        identityAuthenticationActivity.iv_up_t = null;
        identityAuthenticationActivity.btn_ok = null;
        identityAuthenticationActivity.et_name = null;
        identityAuthenticationActivity.et_num = null;
        // The listeners capture the activity, so they are removed from the stored views even
        // though the activity's fields are already null.
        this.viewIvUp.setOnClickListener(null);
        this.viewIvUp = null;
        this.viewIvUpT.setOnClickListener(null);
        this.viewIvUpT = null;
        this.viewBtnOk.setOnClickListener(null);
        this.viewBtnOk = null;
    }
}
