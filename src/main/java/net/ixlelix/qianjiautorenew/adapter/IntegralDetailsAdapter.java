/*
 * Lists points records by date and time, showing each change amount and the balance after that
 * change.
 */
package net.ixlelix.qianjiautorenew.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.IntegralDetails;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

/**
 * 积分详情列表
 */

public class IntegralDetailsAdapter extends BaseQuickAdapter<IntegralDetails.DataBean.ListBean, BaseViewHolder> {

    public IntegralDetailsAdapter(List<IntegralDetails.DataBean.ListBean> data) {
        super(R.layout.item_integral_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetails.DataBean.ListBean item) {
        // price2 receives getMoney as returned while remaining_sum goes through
        // PhoneUtils.formatMoney, so any sign or decimals in the change amount come straight from
        // the data.
        helper.setText(R.id.date, item.getDate())
                .setText(R.id.time, item.getTime())
                .setText(R.id.price2, item.getMoney())
                .setText(R.id.remaining_sum, PhoneUtils.formatMoney(item.getThen_money()));
    }
}
