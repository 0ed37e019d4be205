/*
 * Shows each string as a tips row and forwards taps on addClick to the adapter's child-click
 * listener.
 */
package net.ixlelix.qianjiautorenew.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;

public class TipsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TipsAdapter(List<String> data) {
        super(R.layout.tips_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item).addOnClickListener(R.id.addClick);
    }
}
