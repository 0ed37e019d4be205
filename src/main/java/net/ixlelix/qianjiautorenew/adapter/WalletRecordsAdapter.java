/*
 * Lists wallet transactions with title, time, an icon, and a signed, colored amount, all chosen by
 * the transaction type.
 */
package net.ixlelix.qianjiautorenew.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.DetailData;

public class WalletRecordsAdapter extends BaseQuickAdapter<DetailData.DataBean.ContentBean, BaseViewHolder> {

    public WalletRecordsAdapter(List<DetailData.DataBean.ContentBean> data) {
        super(R.layout.item_wallet_records, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailData.DataBean.ContentBean item) {
        // Type 0 picks the cz icon, a plus sign and green; any other type picks the xf icon, a
        // minus sign and red.
        boolean isExpand = item.getType() == 0;
        helper.setText(R.id.tv_label, item.getTitle())
                .setImageDrawable(R.id.iv_icon, ContextCompat.getDrawable(mContext, isExpand ? R.mipmap.mini_program_cz : R.mipmap.mini_program_xf))
                .setText(R.id.countdown, item.getAdd_time())
                .setText(R.id.tv_price, (isExpand ? "+" : "-") + new DecimalFormat("0.00").format(item.getMoney()))
                .setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, isExpand ? R.color.green : R.color.red))
                .addOnClickListener(R.id.rl_content);
    }
}
