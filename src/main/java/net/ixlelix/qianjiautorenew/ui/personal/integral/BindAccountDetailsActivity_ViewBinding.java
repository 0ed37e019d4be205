/*
 * Connects BindAccountDetailsActivity's layout to its fields and forwards taps on the unbind
 * button to onBindClick, in the Butter Knife style. Only btn_unbind gets a listener; the other
 * views are just looked up and assigned. unbind nulls the fields and removes that one listener,
 * and may be called only once.
 */
package net.ixlelix.qianjiautorenew.ui.personal.integral;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class BindAccountDetailsActivity_ViewBinding implements Unbinder {
    private BindAccountDetailsActivity target;
    /**
     * Kept so unbind can detach the listener after the target's btn_unbind field has been nulled.
     */
    private View viewUnbind;


    public BindAccountDetailsActivity_ViewBinding(final BindAccountDetailsActivity target, View source) {
        this.target = target;

        target.fake_status_bar=Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
        target.btn_return=Utils.findRequiredViewAsType(source, R.id.btn_return, "field 'btn_return'", ImageButton.class);

        viewUnbind = Utils.findRequiredView(source, R.id.btn_unbind, "field 'btn_unbind' and method 'onBindClick'");
        target.btn_unbind = Utils.castView(viewUnbind, R.id.btn_unbind, "field 'btn_unbind'", Button.class);
        // The debouncing listener ignores repeat taps until the first one has been handled, so one
        // burst of taps sends one unbind request.
        viewUnbind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });

        target.image_view=Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
        target.tv_name=Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);


    }

    @Override
    public void unbind() {
        BindAccountDetailsActivity target = this.target;
        // A second unbind call throws here because the target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fake_status_bar = null;
        target.btn_return = null;
        target.btn_unbind = null;
        target.image_view = null;
        target.tv_name = null;

        viewUnbind.setOnClickListener(null);
        viewUnbind = null;

    }
}
