/*
 * Inflates item_with_drawal_record for each withdrawal list bean. convert sets no fields, so every
 * row shows the layout as inflated.
 */
package net.ixlelix.qianjiautorenew.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.WithdrawalRecordData;

public class WithdrawalRecordAdapter extends BaseQuickAdapter<WithdrawalRecordData.DataBean.ListBean, BaseViewHolder> {

    public WithdrawalRecordAdapter(List<WithdrawalRecordData.DataBean.ListBean> data) {
        super(R.layout.item_with_drawal_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalRecordData.DataBean.ListBean item) {

    }
}
