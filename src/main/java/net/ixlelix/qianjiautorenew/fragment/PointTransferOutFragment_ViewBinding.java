/*
 * Butter Knife binding for the transfer fragment; it fills only rv_context, because initView looks
 * up the other views with findViewById, and it nulls that field on unbind.
 */
package net.ixlelix.qianjiautorenew.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ixlelix.qianjiautorenew.R;

public class PointTransferOutFragment_ViewBinding implements Unbinder {
    private PointTransferOutFragment target;

    public PointTransferOutFragment_ViewBinding(PointTransferOutFragment target, View source) {
        this.target = target;

        target.rv_context = Utils.findRequiredViewAsType(source, R.id.rv_context, "field 'rv_context'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PointTransferOutFragment target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_context = null;
    }
}
