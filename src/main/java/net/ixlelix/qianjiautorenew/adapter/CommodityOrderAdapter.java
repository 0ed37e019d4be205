/*
 * Binds each goods order into item_commodity_order. It shows the goods image via Glide, the order
 * number, the goods name, the quantity, and the price with its last two characters smaller. The
 * state label and color are looked up in the PhoneUtils arrays by getState(). Which action buttons
 * appear depends on both the state and getRate().
 */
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

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.CommodityOrderData;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

public class CommodityOrderAdapter extends BaseQuickAdapter<CommodityOrderData.DataBean.ContentBean, BaseViewHolder> {

    public CommodityOrderAdapter(List<CommodityOrderData.DataBean.ContentBean> data) {
        super(R.layout.item_commodity_order,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityOrderData.DataBean.ContentBean item) {

        Glide.with(mContext)
                .load(item.getImgUrl())
                .into((ImageView) helper.getView(R.id.iv_goods));

        // The amount is appended in its default string form, so the 12 sp span covers whatever its
        // last two characters are.
        SpannableString sp = new SpannableString("￥"+item.getMoney());
        sp.setSpan(new AbsoluteSizeSpan(12,true),sp.length()-2,sp.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // getState() must stay within the bounds of stateNames and stateColors. Cancel and pay
        // appear only when the state is 0 and the rate is 3, and upload appears whenever the rate
        // is not 3. pay_now is registered for clicks, but its visibility is left to the layout.
        helper.setText(R.id.tv_name, item.getOrderNumber())
                .setText(R.id.tv_state, PhoneUtils.stateNames[item.getState()])
                .setTextColor(R.id.tv_state,ContextCompat.getColor(mContext,PhoneUtils.stateColors[item.getState()]))
                .setText(R.id.tv_content, item.getGoodsName())
                .setText(R.id.tv_num,"数量："+item.getGoodsAmount())
                .setText(R.id.tv_money, sp)
                .setGone(R.id.btn_cancel,item.getState() == 0 && item.getRate() == 3)
                .setGone(R.id.btn_pay, item.getState() == 0 && item.getRate() == 3)
                .addOnClickListener(R.id.btn_cancel,R.id.pay_now,R.id.btn_pay,R.id.layout_item,R.id.btn_upload)
                .setGone(R.id.btn_upload, item.getRate() != 3);
    }
}
