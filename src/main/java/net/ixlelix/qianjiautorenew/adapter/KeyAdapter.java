/*
 * Lists welfare items with a count, goods name, description and time limit, reporting taps on the
 * row background and on the look and send buttons through the child-click callback.
 */
package net.ixlelix.qianjiautorenew.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.KeyListData;

/**
 * 福利列表
 */

public class KeyAdapter extends BaseQuickAdapter<KeyListData.DataBean.ListBean, BaseViewHolder> {

    public KeyAdapter(List<KeyListData.DataBean.ListBean> data) {
        super(R.layout.item_key, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyListData.DataBean.ListBean item) {
        helper.addOnClickListener(R.id.bg)
                .addOnClickListener(R.id.look)
                .addOnClickListener(R.id.send)
                .setText(R.id.price, item.getCount())
                .setText(R.id.name, item.getGoods_name())
                .setText(R.id.detail, "• " + item.getGoods_present())
                .setText(R.id.time, "• " + item.getTimeLimit());

    }
}
