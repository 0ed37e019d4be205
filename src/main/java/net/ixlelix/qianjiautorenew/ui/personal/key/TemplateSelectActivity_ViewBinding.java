/*
 * Connects TemplateSelectActivity's annotated fields to views found under the given root, and
 * routes btn_next clicks to onBindClick through a debouncing listener. unbind reverses this once:
 * it clears the fields and the click listener, and a second call throws IllegalStateException.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.ixlelix.qianjiautorenew.R;

public class TemplateSelectActivity_ViewBinding implements Unbinder {
    private TemplateSelectActivity target;

    private View btnNextView;

    public TemplateSelectActivity_ViewBinding(final TemplateSelectActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
        target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
        // The button is fetched as a plain View first so that the same reference can be kept in
        // btnNextView and its listener removed in unbind.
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
        TemplateSelectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields are cleared, so a repeated unbind reaches the
        // exception above instead of touching the activity again.
        this.target = null;

        target.tv_title = null;
        target.tab_layout = null;
        target.vp_content = null;
        target.btn_next = null;

        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
