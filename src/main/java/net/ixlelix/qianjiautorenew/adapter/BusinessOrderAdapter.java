/*
 * Binds each business order into item_business_order. The type and state codes pick the name,
 * icon, state label and state color from the PhoneUtils arrays. The amount is shown as a price
 * with smaller cents, and which action buttons appear depends on the state. Taps on the cancel,
 * pay-now and pay buttons and on the row are reported as child clicks.
 */
package net.ixlelix.qianjiautorenew.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.BusinessOrderData;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

public class BusinessOrderAdapter extends BaseQuickAdapter<BusinessOrderData.DataBean.CoutentBean, BaseViewHolder> {

    public BusinessOrderAdapter(List<BusinessOrderData.DataBean.CoutentBean> data) {
        super(R.layout.item_business_order,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessOrderData.DataBean.CoutentBean item) {
        // The "0.00" pattern always gives two decimals, and the span below relies on that.
        DecimalFormat df = new DecimalFormat("0.00");
        SpannableString price=new SpannableString("￥"+ df.format(item.getMoney()));
        // The span covers the last two characters, which are the cents. For example, 12.5 becomes
        // "￥12.50" and only "50" is drawn at 12 sp.
        price.setSpan(new AbsoluteSizeSpan(12,true),price.length()-2,price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // getType() and getState() are used as array indexes, so they must fall inside the
        // PhoneUtils arrays. setGone shows a view when its flag is true and hides it otherwise:
        // cancel and pay appear only for state 0, and pay_now only for state 2.
        helper.setText(R.id.tv_name, PhoneUtils.typeNames[item.getType()])
                .setText(R.id.tv_state, PhoneUtils.stateNames[item.getState()])
                .setText(R.id.tv_content, item.getDomain())
                .setText(R.id.tv_year, "续费"+item.getYear())
                .setText(R.id.tv_money,price)
                .setText(R.id.tv_time, "到期："+item.getDaoqishijian())
                .setImageDrawable(R.id.iv_icon, ContextCompat.getDrawable(mContext, PhoneUtils.typeIcons[item.getType()]))
                .setGone(R.id.btn_cancel,item.getState() == 0)
                .setGone(R.id.btn_pay, item.getState() == 0)
                .setGone(R.id.pay_now, item.getState() == 2)
                .setTextColor(R.id.tv_state,ContextCompat.getColor(mContext,PhoneUtils.stateColors[item.getState()]))
                .addOnClickListener(R.id.btn_cancel,R.id.pay_now,R.id.btn_pay,R.id.layout_item);
    }
}
