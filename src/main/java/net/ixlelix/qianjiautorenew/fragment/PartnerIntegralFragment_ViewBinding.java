/*
 * Butter Knife binding that fills the fragment's two @BindView fields from the inflated view and
 * clears them again on unbind.
 */
package net.ixlelix.qianjiautorenew.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.ixlelix.qianjiautorenew.R;

public class PartnerIntegralFragment_ViewBinding implements Unbinder {
    private PartnerIntegralFragment target;

    public PartnerIntegralFragment_ViewBinding(PartnerIntegralFragment target, View source) {
        this.target = target;

        // Butter Knife throws if the id is missing or the view is not of the given type, naming
        // the field in the message.
        target.rv_context = Utils.findRequiredViewAsType(source, R.id.rv_context, "field 'rv_context'", RecyclerView.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PartnerIntegralFragment target = this.target;
        // A binding may be unbound only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_context = null;
        target.refresh_layout = null;
    }
}
