/*
 * Binds ReleaseSuccessActivity's views and sends clicks on tv_cancel, tv_view_details and
 * tv_call_phone to onBindClick. unbind clears all five fields and the three listeners, and throws
 * if the binding was already cleared.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class ReleaseSuccessActivity_ViewBinding implements Unbinder {
    private ReleaseSuccessActivity target;
    /**
     * Separate references to the three clickable views. unbind nulls the activity's fields first,
     * then uses these to remove the listeners.
     */
    private View tvCallPhoneView;
    private View tvCancelView;
    private View tvViewDetailsView;

    public ReleaseSuccessActivity_ViewBinding(final ReleaseSuccessActivity target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException naming the quoted field and method when the id
        // is absent or the cast fails, so the first bad id stops the binding.
        View view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onBindClick'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        this.tvCancelView = view;
        // The debouncing wrapper drops a click that follows another before clicking is re-enabled
        // on the main thread. Other clicks reach onBindClick with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        // fake_status_bar is bound as a plain View with no cast, and btn_return gets a field but
        // no click handler.
        target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
        target.btn_return = Utils.findRequiredViewAsType(source, R.id.btn_return, "field 'btn_return'", ImageButton.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_view_details, "field 'tv_view_details' and method 'onBindClick'");
        target.tv_view_details = Utils.castView(view2, R.id.tv_view_details, "field 'tv_view_details'", TextView.class);
        this.tvViewDetailsView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tv_call_phone' and method 'onBindClick'");
        target.tv_call_phone = Utils.castView(view3, R.id.tv_call_phone, "field 'tv_call_phone'", TextView.class);
        this.tvCallPhoneView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ReleaseSuccessActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeat call throw above instead of touching state that is
        // already cleared.
        this.target = null;
        target.tv_cancel = null;
        target.fake_status_bar = null;
        target.btn_return = null;
        target.tv_view_details = null;
        target.tv_call_phone = null;
        // Removing each listener drops the anonymous handler and, with it, the handler's reference
        // to the activity.
        this.tvCancelView.setOnClickListener(null);
        this.tvCancelView = null;
        this.tvViewDetailsView.setOnClickListener(null);
        this.tvViewDetailsView = null;
        this.tvCallPhoneView.setOnClickListener(null);
        this.tvCallPhoneView = null;
    }
}
