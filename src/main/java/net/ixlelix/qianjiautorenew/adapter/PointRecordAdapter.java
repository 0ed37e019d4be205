/*
 * Binds points-record rows (PartnerIntegralData.DataBean) into item_point_record, reusing the
 * ledger bean with a different field layout. The identity name goes in serial_sku, the content in
 * money, and the money amount is folded into the name. The phone field's colour and clickability
 * follow its masking, and clicks go through the adapter's child-click listener.
 */
package net.ixlelix.qianjiautorenew.adapter;

import android.util.Log;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.PartnerIntegralData;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

public class PointRecordAdapter extends BaseQuickAdapter<PartnerIntegralData.DataBean,BaseViewHolder> {
    public PointRecordAdapter(List<PartnerIntegralData.DataBean> data) {
        super(R.layout.item_point_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerIntegralData.DataBean item) {
        // A nonzero money is appended in brackets, so a name X with money 50 shows X(￥ followed by
        // formatMoney(50) and a closing bracket. A zero money leaves the name as it is.
        helper.setText(R.id.username, "".equals(item.getUsername()) ? "无" : item.getUsername())
                .setText(R.id.phone, String.valueOf(item.getPhone()))
                .setText(R.id.distance, item.getName()+(item.getMoney() != 0 ? "(￥"+PhoneUtils.formatMoney(item.getMoney())+")" :""))
                .setText(R.id.serial_sku, item.getIdentity_name())
                .setText(R.id.money, item.getContent())
                .setText(R.id.points, item.getIntegral())
                .setText(R.id.balance, PhoneUtils.formatMoney(item.getThen_integral()))
                .setText(R.id.time, item.getAdd_time());
        Log.d("t", item.getType()+"-");
        // a phone number that is not masked at index 3 is clickable
        for (int i = 0; i < item.getPhone().toCharArray().length; i++) {
            // Index 3 alone decides: an asterisk there gives text_3 and no listener, and any other
            // character gives red plus a click listener.
            if (i == 3 && item.getPhone().toCharArray()[i] != "*".charAt(0)) {
                helper.addOnClickListener(R.id.phone).setTextColor(R.id.phone, ContextCompat.getColor(mContext, R.color.red));
            }else if (i == 3){
                helper.setTextColor(R.id.phone,ContextCompat.getColor(mContext,R.color.text_3));
            }
        }
    }
}
