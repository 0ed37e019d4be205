package net.ixlelix.qianjiautorenew.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.bean.BusinessOrderDetailData;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

public class BusinessOrderDetailsAdapter extends BaseQuickAdapter<BusinessOrderDetailData.DataBean.InfoBean, BaseViewHolder> {

    public BusinessOrderDetailsAdapter(List<BusinessOrderDetailData.DataBean.InfoBean> data) {
        super(2131427519,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessOrderDetailData.DataBean.InfoBean item) {
        SpannableString SpStr2=new SpannableString("￥"+ PhoneUtils.formatMoney(item.getMoney()));
        SpStr2.setSpan(new AbsoluteSizeSpan(12,true),SpStr2.length()-2,SpStr2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper.setImageDrawable(2131230965, ContextCompat.getDrawable(mContext, PhoneUtils.typeIcons[item.getYewu()]))
                .setText(2131231317, item.getDomain())
                .setText(2131231375,SpStr2)
                .setText(2131231413, "续费"+item.getNumber()+"年")
                .setText(2131231422, "到期："+item.getDaoqishijian());
    }
}
