package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class IsServerActivity_ViewBinding implements Unbinder {
    private IsServerActivity target;
    private View btnNextView;

    public IsServerActivity_ViewBinding(final IsServerActivity target, View source) {
        this.target = target;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
        View view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onBindClick'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
        this.btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        IsServerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.radio_group = null;
        target.btn_next = null;
        this.btnNextView.setOnClickListener(null);
        this.btnNextView = null;
    }
}
