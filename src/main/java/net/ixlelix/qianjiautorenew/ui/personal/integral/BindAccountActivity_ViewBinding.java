/*
 * Connects BindAccountActivity's layout to its fields and routes taps on the four account rows to
 * onBindClick, in the Butter Knife Unbinder style. The constructor looks up each required view by
 * id, casts the clickable rows to LinearLayout, and keeps the raw views so their listeners can be
 * removed later. unbind clears the target's fields and every listener exactly once; a second call
 * throws.
 */
package net.ixlelix.qianjiautorenew.ui.personal.integral;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind runs; unbind also uses it as the already-cleared flag.
     */
    private BindAccountActivity target;
    /**
     * Raw view references are kept apart from the target's fields so unbind can still detach the
     * listeners after those fields are nulled.
     */
    private View viewAdd_ali;
    private View viewAdd_wx;
    private View viewAli_pay;
    private View viewWe_chat;

    public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
        this.target = target;

        target.fake_status_bar=Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
        target.btn_return=Utils.findRequiredViewAsType(source, R.id.btn_return, "field 'btn_return'", ImageButton.class);

        // If the id is missing from the layout, Butter Knife throws and this description appears
        // in the message.
        viewAli_pay = Utils.findRequiredView(source, R.id.ll_ali_pay, "field 'll_ali_pay' and method 'onBindClick'");
        target.ll_ali_pay = Utils.castView(viewAli_pay, R.id.ll_ali_pay, "field 'll_ali_pay'", LinearLayout.class);
        // The debouncing listener ignores further clicks until the first one has been handled, so
        // a double tap starts only one activity.
        viewAli_pay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        viewWe_chat = Utils.findRequiredView(source, R.id.ll_we_chat, "field 'll_we_chat' and method 'onBindClick'");
        target.ll_we_chat = Utils.castView(viewWe_chat, R.id.ll_we_chat, "field 'll_we_chat'", LinearLayout.class);
        viewWe_chat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });

        viewAdd_ali = Utils.findRequiredView(source, R.id.ll_add_ali, "field 'll_add_ali' and method 'onBindClick'");
        target.ll_add_ali = Utils.castView(viewAdd_ali, R.id.ll_add_ali, "field 'll_add_ali'", LinearLayout.class);
        viewAdd_ali.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        viewAdd_wx = Utils.findRequiredView(source, R.id.ll_add_wx, "field 'll_add_wx' and method 'onBindClick'");
        target.ll_add_wx = Utils.castView(viewAdd_wx, R.id.ll_add_wx, "field 'll_add_wx'", LinearLayout.class);
        viewAdd_wx.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });

        // findRequiredViewAsType also checks the view's class, so a layout that changes these to
        // another widget type fails here at bind time.
        target.tv_ali_name=Utils.findRequiredViewAsType(source, R.id.tv_ali_name, "field 'tv_ali_name'", TextView.class);
        target.tv_wx_name=Utils.findRequiredViewAsType(source, R.id.tv_wx_name, "field 'tv_wx_name'", TextView.class);

    }

    @Override
    public void unbind() {
        BindAccountActivity target = this.target;
        // Makes unbind single-use; the target is cleared first, so a repeat call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fake_status_bar = null;
        target.btn_return = null;
        target.ll_ali_pay = null;
        target.ll_we_chat = null;
        target.ll_add_ali = null;
        target.ll_add_wx = null;

        target.tv_ali_name = null;
        target.tv_wx_name = null;

        // Removing listeners drops the anonymous classes that hold the activity, so the views no
        // longer keep it reachable.
        viewAli_pay.setOnClickListener(null);
        viewAli_pay = null;
        viewWe_chat.setOnClickListener(null);
        viewWe_chat = null;
        viewAdd_ali.setOnClickListener(null);
        viewAdd_ali = null;
        viewAdd_wx.setOnClickListener(null);
        viewAdd_wx = null;
    }
}
