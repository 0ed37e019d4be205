package net.ixlelix.qianjiautorenew.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

import net.ixlelix.qianjiautorenew.bean.BusinessOrderData;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

public class BusinessOrderAdapter extends BaseQuickAdapter<BusinessOrderData.DataBean.CoutentBean, BaseViewHolder> {

    public BusinessOrderAdapter(List<BusinessOrderData.DataBean.CoutentBean> data) {
        super(2131427518,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessOrderData.DataBean.CoutentBean item) {
        DecimalFormat df = new DecimalFormat("0.00");
        SpannableString SpStr2=new SpannableString("￥"+ df.format(item.getMoney()));
        SpStr2.setSpan(new AbsoluteSizeSpan(12,true),SpStr2.length()-2,SpStr2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper.setText(2131231382, PhoneUtils.typeNames[item.getType()])
                .setText(2131231433, PhoneUtils.stateNames[item.getState()])
                .setText(2131231317, item.getDomain())
                .setText(2131231413, "续费"+item.getYear())
                .setText(2131231375,SpStr2)
                .setText(2131231422, "到期："+item.getDaoqishijian())
                .setImageDrawable(2131230965, ContextCompat.getDrawable(mContext, PhoneUtils.typeIcons[item.getType()]))
                .setGone(2131231309,item.getState() == 0)
                .setGone(2131231399, item.getState() == 0)
                .setGone(2131231297, item.getState() == 2)
                .setTextColor(2131231433,ContextCompat.getColor(mContext,PhoneUtils.stateColors[item.getState()]))
                .addOnClickListener(2131231309,2131231297,2131231399,2131231052);
    }
}
