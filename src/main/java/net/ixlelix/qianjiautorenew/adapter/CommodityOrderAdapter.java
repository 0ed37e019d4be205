package net.ixlelix.qianjiautorenew.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.bean.CommodityOrderData;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

public class CommodityOrderAdapter extends BaseQuickAdapter<CommodityOrderData.DataBean.ContentBean, BaseViewHolder> {

    public CommodityOrderAdapter(List<CommodityOrderData.DataBean.ContentBean> data) {
        super(2131427521,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityOrderData.DataBean.ContentBean item) {

        Glide.with(mContext)
                .load(item.getImgUrl())
                .into((ImageView) helper.getView(2131230998));

        SpannableString sp = new SpannableString("￥"+item.getMoney());
        sp.setSpan(new AbsoluteSizeSpan(12,true),sp.length()-2,sp.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper.setText(2131231382, item.getOrderNumber())
                .setText(2131231433, PhoneUtils.stateNames[item.getState()])
                .setTextColor(2131231433,ContextCompat.getColor(mContext,PhoneUtils.stateColors[item.getState()]))
                .setText(2131231317, item.getGoodsName())
                .setText(2131231386,"数量："+item.getGoodsAmount())
                .setText(2131231375, sp)
                .setGone(2131231309,item.getState() == 0 && item.getRate() == 3)
                .setGone(2131231399, item.getState() == 0 && item.getRate() == 3)
                .addOnClickListener(2131231309,2131231297,2131231399,2131231052,2131231434)
                .setGone(2131231434, item.getRate() != 3);
    }
}
