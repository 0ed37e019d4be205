/*
 * Populates TimeDialog's buttons and wheels from its inflated layout during ButterKnife.bind in
 * the constructor. It routes cancel and OK clicks through debouncing listeners to onBindClick.
 * Because binding runs before setupWheels, the wheel fields are ready when the wheels are filled.
 * unbind clears all four fields and both listeners, and it can run only once.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wx.wheelview.widget.WheelView;

import net.ixlelix.qianjiautorenew.R;

public class TimeDialog_ViewBinding implements Unbinder {
    private TimeDialog target;

    public TimeDialog_ViewBinding(TimeDialog target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click method, hence the combined description in
        // the error text.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onBindClick'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        this.cancelView = view;
        // The debouncing wrapper drops repeat clicks that arrive before the previous one has been
        // handled.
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
        target.wv_time_year = Utils.findRequiredViewAsType(source, R.id.wv_time_year, "field 'wv_time_year'", WheelView.class);
        target.wv_time_month = Utils.findRequiredViewAsType(source, R.id.wv_time_month, "field 'wv_time_month'", WheelView.class);
    }

    @Override
    public void unbind() {
        TimeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a repeated unbind throws.
        this.target = null;

        target.tv_cancel = null;
        target.tv_ok = null;
        target.wv_time_year = null;
        target.wv_time_month = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }

    private View cancelView;
    private View okView;
}
