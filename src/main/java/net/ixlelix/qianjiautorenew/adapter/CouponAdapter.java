/*
 * Shows coupon cards, building the price text from the coupon type: type 1 is an amount with a
 * small yuan sign, type 2 is a discount followed by a small 折 unit, and any other or null type
 * leaves the price empty. Each card's background is a child-click target, and the use marker is
 * hidden for type 3.
 */
package net.ixlelix.qianjiautorenew.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.CouponListData;

/**
 * 优惠券
 */

public class CouponAdapter extends BaseQuickAdapter<CouponListData.DataBean.CoutentBean, BaseViewHolder> {

    public CouponAdapter(List<CouponListData.DataBean.CoutentBean> data) {
        super(R.layout.item_coupon, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CouponListData.DataBean.CoutentBean item) {
        // Starts empty so that a null type, or any type other than 1 and 2, clears the price text.
        SpannableString ss = new SpannableString("");
        if (item.getType() != null && item.getType() == 1) {
            ss = new SpannableString("￥" + item.getMoney());
            ss.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (item.getType() != null && item.getType() == 2) {
            ss = new SpannableString(item.getMoney() + "折");
            // The span sits right after the money text; for money "8.5" the text is "8.5折" and
            // indices 3 to 4 cover 折.
            ss.setSpan(new AbsoluteSizeSpan(15, true), item.getMoney().length(), item.getMoney().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.name, item.getName())
                .setText(R.id.price, ss)
                .setText(R.id.title, "满" + item.getTerm() + "可用")
                .setText(R.id.detail, "• " + item.getUse())
                .setText(R.id.time, "• 限" + item.getStart_time() + "至" + item.getEnd_time() + "使用")
                .addOnClickListener(R.id.bg);

        // With a null type the use view's visibility is left as it was.
        if (item.getType() != null)
            helper.setVisible(R.id.use, item.getType() != 3);

    }

    /**
     * Takes another layout, which must still contain every view id that convert sets.
     */
    public CouponAdapter(int layoutResId, List<CouponListData.DataBean.CoutentBean> data) {
        super(layoutResId, data);
    }
}
