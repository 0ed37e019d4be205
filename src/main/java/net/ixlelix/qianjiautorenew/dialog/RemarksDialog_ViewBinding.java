/*
 * Wires RemarksDialog to its inflated layout when ButterKnife.bind(this, view) runs in the
 * dialog's constructor. It fills et_name, tv_cancel and tv_ok and routes clicks on both buttons to
 * onBindClick. unbind reverses this once, clearing the fields and the listeners.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class RemarksDialog_ViewBinding implements Unbinder {
    private RemarksDialog target;

    public RemarksDialog_ViewBinding(RemarksDialog target, View source) {
        this.target = target;

        // findRequiredView throws if an id is absent from the layout; the string is the
        // description used in that error.
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onBindClick'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        // The raw views are kept so unbind can remove their click listeners.
        this.cancelView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
        // handled, then calls doClick with the tapped view.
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
        RemarksDialog target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.et_name = null;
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
