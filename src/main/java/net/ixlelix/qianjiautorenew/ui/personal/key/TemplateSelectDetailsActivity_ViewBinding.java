/*
 * Binds TemplateSelectDetailsActivity's six view fields from the given root and sends btn_ok
 * clicks to onBindClick through a debouncing listener. If a view is missing or has the wrong type,
 * the lookup fails, and the description strings name the field in that error. unbind clears the
 * fields and the listener, and it can run only once.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class TemplateSelectDetailsActivity_ViewBinding implements Unbinder {
    private TemplateSelectDetailsActivity target;

    private View btnOkView;

    public TemplateSelectDetailsActivity_ViewBinding(final TemplateSelectDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        // btn_ok is also kept as a plain View in btnOkView, so unbind can still detach its
        // listener after the field is nulled.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onBindClick'");
        target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBindClick(clicked);
            }
        });
        // Each lookup stands alone, so binding tv_app_name after the button has no effect on the
        // other fields.
        target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
    }

    @Override
    public void unbind() {
        TemplateSelectDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of clearing the fields again.
        this.target = null;

        target.tv_title = null;
        target.image_view = null;
        target.tv_name = null;
        target.tv_num = null;
        target.btn_ok = null;
        target.tv_app_name = null;

        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
