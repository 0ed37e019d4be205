/*
 * Binds OfficialAccountNotActivity's title and three clickable views, and sends clicks on ll_item,
 * ll_go and btn_ok to onBindClick. unbind clears the four fields and the three listeners, and can
 * run only once.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class OfficialAccountNotActivity_ViewBinding implements Unbinder {
    private OfficialAccountNotActivity target;
    /**
     * One field per clickable view, kept so unbind can remove each listener.
     */
    private View btnOkView;
    private View llItemView;
    private View llGoView;

    /**
     * The lookups run in order, and the first missing or mistyped view throws
     * IllegalStateException, which leaves the later fields and listeners unset.
     */
    public OfficialAccountNotActivity_ViewBinding(final OfficialAccountNotActivity target, View source) {
        this.target = target;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ll_item, "field 'll_item' and method 'onBindClick'");
        target.ll_item = Utils.castView(view, R.id.ll_item, "field 'll_item'", LinearLayout.class);
        this.llItemView = view;
        // Each DebouncingOnClickListener drops a click that follows another before clicking is
        // re-enabled on the main thread. The activity then applies ClickUtils.isFastClick as a
        // second filter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.ll_go, "field 'll_go' and method 'onBindClick'");
        target.ll_go = Utils.castView(view2, R.id.ll_go, "field 'll_go'", LinearLayout.class);
        this.llGoView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onBindClick'");
        target.btn_ok = Utils.castView(view3, R.id.btn_ok, "field 'btn_ok'", Button.class);
        this.btnOkView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OfficialAccountNotActivity target = this.target;
        // A second call finds target null and throws, because the line below clears it on the
        // first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tv_title = null;
        target.ll_item = null;
        target.ll_go = null;
        target.btn_ok = null;
        // Clearing the listeners means the views no longer reach the activity through the
        // anonymous handlers.
        this.llItemView.setOnClickListener(null);
        this.llItemView = null;
        this.llGoView.setOnClickListener(null);
        this.llGoView = null;
        this.btnOkView.setOnClickListener(null);
        this.btnOkView = null;
    }
}
