/*
 * Links ActivityDialog's annotated fields to views found under a given root view and sends taps on
 * the cancel and OK views to onBindClick. The constructor looks up each view by id and throws if
 * one is missing or has the wrong type. It keeps the clickable views so unbind() can detach their
 * listeners. unbind() works once; a second call throws.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class ActivityDialog_ViewBinding implements Unbinder {

    private ActivityDialog target;
    private View tvCancelView;
    private View tvOkView;

    public ActivityDialog_ViewBinding(ActivityDialog target, View view) {
        this.target = target;
        target.tv_content = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tv_content'", TextView.class);
        View tvCancelCache = Utils.findRequiredView(view, R.id.tv_cancel, "field 'tv_cancel' and method 'onBindClick'");
        target.tv_cancel = Utils.castView(tvCancelCache, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        tvCancelView = tvCancelCache;
        // The debouncing listener ignores further taps until the first has been dispatched, so a
        // quick double tap reaches onBindClick once.
        tvCancelCache.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        View tvOkCache = Utils.findRequiredView(view, R.id.tv_ok, "field 'tv_ok' and method 'onBindClick'");
        target.tv_ok = Utils.castView(tvOkCache, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        tvOkView = tvOkCache;
        tvOkCache.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeat unbind hits the exception above instead of touching
        // views that were already set to null.
        this.target = null;
        target.tv_content = null;
        target.tv_cancel = null;
        target.tv_ok = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
