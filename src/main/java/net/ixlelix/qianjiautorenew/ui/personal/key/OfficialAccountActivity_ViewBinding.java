/*
 * Connects an OfficialAccountActivity to its layout: the constructor finds each required view in
 * the source view, stores it in the activity's fields, and sends clicks on ll_item and btn_ok to
 * the activity's onBindClick. unbind reverses this by clearing those fields and both click
 * listeners, and can run only once per binding.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

/**
 * Keeps the two clickable views so unbind can detach their listeners after the activity's own
 * fields are cleared.
 */
public class OfficialAccountActivity_ViewBinding implements Unbinder {
    private OfficialAccountActivity target;
    private View llItemView;
    private View btnOkView;

    /**
     * Each Utils lookup throws IllegalStateException naming the quoted field when the id is absent
     * or the view has the wrong type, so a layout change shows up here at bind time.
     */
    public OfficialAccountActivity_ViewBinding(final OfficialAccountActivity target, View source) {
        this.target = target;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ll_item, "field 'll_item' and method 'onBindClick'");
        target.ll_item = Utils.castView(view, R.id.ll_item, "field 'll_item'", LinearLayout.class);
        this.llItemView = view;
        // DebouncingOnClickListener drops a click that follows another before clicking is
        // re-enabled on the main thread, so a quick double tap reaches onBindClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
        target.et_wx_pwd = Utils.findRequiredViewAsType(source, R.id.et_wx_pwd, "field 'et_wx_pwd'", EditText.class);
        View view2 = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onBindClick'");
        target.btn_ok = Utils.castView(view2, R.id.btn_ok, "field 'btn_ok'", Button.class);
        this.btnOkView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        target.et_wx_account = Utils.findRequiredViewAsType(source, R.id.et_wx_account, "field 'et_wx_account'", EditText.class);
    }

    @Override
    public void unbind() {
        OfficialAccountActivity target = this.target;
        if (target == null) {
            // The target is nulled before anything else, so a second unbind call ends here instead
            // of clearing fields twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tv_title = null;
        target.tv_search = null;
        target.ll_item = null;
        target.et_account = null;
        target.et_pwd = null;
        target.et_wx_pwd = null;
        target.btn_ok = null;
        target.et_wx_account = null;
        // Removing the listeners stops the views from holding the anonymous handlers, which
        // capture the activity.
        this.llItemView.setOnClickListener(null);
        this.llItemView = null;
        this.btnOkView.setOnClickListener(null);
        this.btnOkView = null;
    }
}
