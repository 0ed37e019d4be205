/*
 * Lists the recipients of a welfare send, showing each partner's name and their count from getNum.
 */
package net.ixlelix.qianjiautorenew.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.PartnerAmountData;

/**
 * 发放给
 */

public class KeySendAdapter extends BaseQuickAdapter<PartnerAmountData.DataBean, BaseViewHolder> {

    public KeySendAdapter(List<PartnerAmountData.DataBean> data) {
        super(R.layout.item_key_send, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerAmountData.DataBean item) {
        // The count is turned into a string so it is shown as text and not taken as a string
        // resource id.
        helper.setText(R.id.name, item.getName())
                .setText(R.id.number, String.valueOf(item.getNum()));
    }
}
