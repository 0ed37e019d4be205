/*
 * Binds UseActivity's title, image, three radio groups and next button from the given root, and
 * forwards next clicks to onBindClick through a debouncing listener. The radio groups get no
 * listener here; UseActivity attaches its own in initView. unbind clears each field and the click
 * listener, and a second call throws IllegalStateException.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class UseActivity_ViewBinding implements Unbinder {
    private UseActivity target;

    private View btnNextView;

    public UseActivity_ViewBinding(final UseActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
        target.rg_user = Utils.findRequiredViewAsType(source, R.id.rg_user, "field 'rg_user'", RadioGroup.class);
        target.rg_purpose = Utils.findRequiredViewAsType(source, R.id.rg_purpose, "field 'rg_purpose'", RadioGroup.class);
        target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
        // The button view is kept in btnNextView because unbind nulls target.btn_next before
        // removing the listener.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onBindClick'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBindClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        UseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first means any later unbind reaches the exception above.
        this.target = null;

        target.tv_title = null;
        target.image_view = null;
        target.rg_user = null;
        target.rg_purpose = null;
        target.radio_group = null;
        target.btn_next = null;

        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
