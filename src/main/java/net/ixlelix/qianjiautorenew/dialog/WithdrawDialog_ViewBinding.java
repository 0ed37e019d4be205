/*
 * Fills WithdrawDialog's four text labels and two buttons from its inflated layout during
 * ButterKnife.bind in the constructor. It sends clicks on both buttons through debouncing
 * listeners to onBindClick. unbind, allowed only once, nulls all six fields and detaches both
 * listeners.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class WithdrawDialog_ViewBinding implements Unbinder {
    private WithdrawDialog target;

    public WithdrawDialog_ViewBinding(WithdrawDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView, so the layout
        // must provide all six views.
        target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_use_num = Utils.findRequiredViewAsType(source, R.id.tv_use_num, "field 'tv_use_num'", TextView.class);
        target.tv_no_ues = Utils.findRequiredViewAsType(source, R.id.tv_no_ues, "field 'tv_no_ues'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onBindClick'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        // The view is kept here so unbind can still reach it to remove its listener.
        this.cancelView = view;
        // The wrapped listener drops repeat clicks that arrive before the previous one is handled,
        // then forwards the view so onBindClick can read its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onBindClick'");
        target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        this.okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a second unbind throws.
        this.target = null;

        target.tv_user = null;
        target.tv_num = null;
        target.tv_use_num = null;
        target.tv_no_ues = null;
        target.tv_cancel = null;
        target.tv_ok = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }

    private View cancelView;
    private View okView;
}
