/*
 * Butter Knife binding for the region fragment: it looks up six views into the fragment's fields
 * and routes clicks on the search text and the delete icon to onBindClick. The two clickable views
 * are also kept in this class's fields, so unbind can detach their listeners as well as null the
 * fragment's references.
 */
package net.ixlelix.qianjiautorenew.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.ixlelix.qianjiautorenew.R;

public class PartnerRegionFragment_ViewBinding implements Unbinder {
    private PartnerRegionFragment target;

    private View searchView;
    private View deleteView;

    public PartnerRegionFragment_ViewBinding(PartnerRegionFragment target, View source) {
        this.target = target;

        target.rv_context = Utils.findRequiredViewAsType(source, R.id.rv_context, "field 'rv_context'", RecyclerView.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        // tv_search is first found as a plain View so the same reference can carry both the field
        // and the click listener; castView then checks its type.
        searchView = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onBindClick'");
        target.tv_search = Utils.castView(searchView, R.id.tv_search, "field 'tv_search'", TextView.class);
        // DebouncingOnClickListener drops repeat clicks that arrive before its reset runs, so a
        // quick double tap triggers one reload.
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBindClick(clicked);
            }
        });
        deleteView = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onBindClick'");
        target.iv_delete = Utils.castView(deleteView, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBindClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PartnerRegionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_context = null;
        target.refresh_layout = null;
        target.radio_group = null;
        target.et_search = null;
        target.tv_search = null;
        target.iv_delete = null;

        // The anonymous listeners captured target, so removing them keeps the views from holding
        // the fragment after unbind.
        searchView.setOnClickListener(null);
        searchView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
