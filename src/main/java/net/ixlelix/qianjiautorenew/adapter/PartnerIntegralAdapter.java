/*
 * Binds points-ledger rows (PartnerIntegralData.DataBean) into item_partner_integral, showing the
 * user name, a 1-based serial, phone, name, content, money, points, balance and time. The phone
 * field's colour and clickability depend on whether the number is masked. A phone click is
 * delivered through the adapter's child-click listener for R.id.phone.
 */
package net.ixlelix.qianjiautorenew.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.PartnerIntegralData;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

public class PartnerIntegralAdapter extends BaseQuickAdapter<PartnerIntegralData.DataBean, BaseViewHolder> {
    public PartnerIntegralAdapter(List<PartnerIntegralData.DataBean> data) {
        super(R.layout.item_partner_integral, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerIntegralData.DataBean item) {
        // An empty user name shows 无 instead. The serial is position plus one, so the first row
        // reads 1. Money and the balance go through PhoneUtils.formatMoney, while points are shown
        // exactly as returned.
        helper.setText(R.id.username, "".equals(item.getUsername()) ? "无" : item.getUsername())
                .setText(R.id.serial, String.valueOf(helper.getAdapterPosition() + 1))
                .setText(R.id.phone, String.valueOf(item.getPhone()))
                .setText(R.id.distance, item.getName())
                .setText(R.id.serial_sku, item.getContent())
                .setText(R.id.money, PhoneUtils.formatMoney(item.getMoney()))
                .setText(R.id.points, item.getIntegral())
                .setText(R.id.balance, PhoneUtils.formatMoney(item.getThen_integral()))
                .setText(R.id.time, item.getAdd_time());
        // a phone number that is not masked at index 3 is clickable
        for (int i = 0; i < item.getPhone().toCharArray().length; i++) {
            // Only index 3 is tested: 13812345678 has '1' there, so it turns red and clickable,
            // while 138****5678 has '*' and is drawn in text_3 with no listener. Phones shorter
            // than four characters match neither branch and keep the colour the view already had.
            if (i == 3 && item.getPhone().toCharArray()[i] != "*".charAt(0)) {
                helper.addOnClickListener(R.id.phone).setTextColor(R.id.phone, ContextCompat.getColor(mContext, R.color.red));
            }else if (i == 3){
                helper.setTextColor(R.id.phone,ContextCompat.getColor(mContext,R.color.text_3));
            }
        }

    }
}
