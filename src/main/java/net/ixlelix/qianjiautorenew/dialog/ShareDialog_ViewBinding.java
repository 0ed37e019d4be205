/*
 * Connects a ShareDialog to the sheet's view during ButterKnife.bind in showDialog. It fills
 * ll_item and gives six views, the five items and cancel, each a debouncing click listener that
 * calls onBindClick with the tapped view. Item views are kept only in this object, not on
 * ShareDialog, so that unbind can detach their listeners. unbind then clears ll_item and those
 * listeners, and it can run only once.
 */
package net.ixlelix.qianjiautorenew.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class ShareDialog_ViewBinding implements Unbinder {
    private ShareDialog target;

    public ShareDialog_ViewBinding(ShareDialog target, View source) {
        this.target = target;

        // Throws if the layout lacks any of these ids, so the sheet's layout must contain ll_item,
        // all five items and tv_cancel.
        target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", RelativeLayout.class);
        View view;
        // Only a method is bound here, so the description names onBindClick and no field on the
        // dialog is set.
        view = Utils.findRequiredView(source, R.id.first_item, "method 'onBindClick'");
        this.firstItemView = view;
        // DebouncingOnClickListener drops repeat taps that arrive before the previous one is
        // handled, so each accepted tap produces one onBindClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.second_item, "method 'onBindClick'");
        this.secondItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        // Registration order follows the id list in the @OnClick annotation and has no effect,
        // since each view gets its own listener.
        view = Utils.findRequiredView(source, R.id.fifth_item, "method 'onBindClick'");
        this.fifthItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.third_item, "method 'onBindClick'");
        this.thirdItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fourth_item, "method 'onBindClick'");
        this.fourthItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onBindClick'");
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShareDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind throws rather than running on cleared
        // fields.
        this.target = null;

        target.ll_item = null;

        // Removing each listener drops the anonymous class's captured reference to target.
        firstItemView.setOnClickListener(null);
        firstItemView = null;
        secondItemView.setOnClickListener(null);
        secondItemView = null;
        fifthItemView.setOnClickListener(null);
        fifthItemView = null;
        thirdItemView.setOnClickListener(null);
        thirdItemView = null;
        fourthItemView.setOnClickListener(null);
        fourthItemView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }

    private View firstItemView;
    private View secondItemView;
    private View fifthItemView;
    private View thirdItemView;
    private View fourthItemView;
    private View cancelView;
}
