/*
 * Binds OfficialAccountIsActivity's five views from its layout and sends btn_next clicks to
 * onBindClick. unbind clears those fields and that listener, and throws if it is called a second
 * time.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class OfficialAccountIsActivity_ViewBinding implements Unbinder {
    private OfficialAccountIsActivity target;
    private View btnNextView;

    public OfficialAccountIsActivity_ViewBinding(final OfficialAccountIsActivity target, View source) {
        this.target = target;
        // Any missing id or wrong view type throws IllegalStateException naming the quoted field,
        // and binding stops at that view.
        target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
        target.btn_return = Utils.findRequiredViewAsType(source, R.id.btn_return, "field 'btn_return'", ImageButton.class);
        target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
        View view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onBindClick'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
        this.btnNextView = view;
        // Only btn_next gets a click handler; btn_return is bound as a field only.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    }

    @Override
    public void unbind() {
        OfficialAccountIsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call throw above.
        this.target = null;
        target.fake_status_bar = null;
        target.btn_return = null;
        target.radio_group = null;
        target.btn_next = null;
        target.tv_tips = null;
        // Detaching the listener releases the anonymous handler, which holds the activity.
        this.btnNextView.setOnClickListener(null);
        this.btnNextView = null;
    }
}
