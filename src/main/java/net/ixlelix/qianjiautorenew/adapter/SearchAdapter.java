/*
 * Shows a plain list of search strings in item_search, one per row, and reports taps on each row's
 * background through the adapter's child-click listener.
 */
package net.ixlelix.qianjiautorenew.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;

public class SearchAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public SearchAdapter(List<String> data) {
        super(R.layout.item_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.distance,item).addOnClickListener(R.id.background);
    }
}
