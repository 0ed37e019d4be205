/*
 * Binds each line of a business order's details into item_business_order_details. It shows an icon
 * picked by the getYewu code, the domain, the price with its last two characters smaller, the
 * renewal years and the expiry time. No click listeners are registered.
 */
package net.ixlelix.qianjiautorenew.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.BusinessOrderDetailData;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

public class BusinessOrderDetailsAdapter extends BaseQuickAdapter<BusinessOrderDetailData.DataBean.InfoBean, BaseViewHolder> {

    public BusinessOrderDetailsAdapter(List<BusinessOrderDetailData.DataBean.InfoBean> data) {
        super(R.layout.item_business_order_details,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessOrderDetailData.DataBean.InfoBean item) {
        // The 12 sp span always styles the final two characters of "￥" plus the formatted amount,
        // whatever those characters are.
        SpannableString price=new SpannableString("￥"+ PhoneUtils.formatMoney(item.getMoney()));
        price.setSpan(new AbsoluteSizeSpan(12,true),price.length()-2,price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // getYewu() indexes PhoneUtils.typeIcons, so a code outside that array throws.
        helper.setImageDrawable(R.id.iv_icon, ContextCompat.getDrawable(mContext, PhoneUtils.typeIcons[item.getYewu()]))
                .setText(R.id.tv_content, item.getDomain())
                .setText(R.id.tv_money,price)
                .setText(R.id.tv_year, "续费"+item.getNumber()+"年")
                .setText(R.id.tv_time, "到期："+item.getDaoqishijian());
    }
}
