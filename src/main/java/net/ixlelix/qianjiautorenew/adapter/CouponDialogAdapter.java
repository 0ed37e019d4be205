/*
 * Lists coupons in a selection dialog, each row showing a selected or unselected icon and a title
 * and price built from the coupon type. The discountStyle flag, fixed at construction, decides
 * whether discount coupons read their figure from getDiscount or getMoney. Row clicks are reported
 * through the child-click callback under the row root's id.
 */
package net.ixlelix.qianjiautorenew.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.CouponData;

/**
 * 优惠券弹窗适配器
 */

public class CouponDialogAdapter extends BaseQuickAdapter<CouponData.DataBean, BaseViewHolder> {

    /**
     * True makes type 2 rows use getDiscount; false makes them use getMoney.
     */
    private boolean discountStyle;

    public CouponDialogAdapter(List<CouponData.DataBean> data, boolean discountStyle) {
        super(R.layout.item_coupon_dialog, data);
        this.discountStyle = discountStyle;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponData.DataBean item) {
        helper.setImageDrawable(R.id.select, ContextCompat.getDrawable(mContext, item.isSelect() ? R.mipmap.icon_select : R.mipmap.icon_selection))
                .addOnClickListener(helper.itemView.getId());

        switch (item.getType()) {
            case 1:
                // For money 10 and term 100 the title reads "省10：满100-10" and the price reads
                // "￥10".
                helper.setText(R.id.title, "省" + item.getMoney() + "：满" + item.getTerm() + "-" + item.getMoney())
                        .setText(R.id.price, "￥" + item.getMoney());
                break;
            case 2:
                if (discountStyle) {
                    // 满term打*折
                    helper.setText(R.id.title, item.getDiscount() + "折：满" + item.getTerm() + "-" + item.getDiscount() + "折")
                            .setText(R.id.price, item.getDiscount() + "折");
                } else {
                    // 满term打*折
                    helper.setText(R.id.title, item.getMoney() + "折：满" + item.getTerm() + "-" + item.getMoney() + "折")
                            .setText(R.id.price, item.getMoney() + "折");
                }

                break;
            // Type 3 shows only the coupon name and clears the price; types outside 1 to 3 leave
            // both texts unchanged.
            case 3:
                helper.setText(R.id.title, item.getName())
                        .setText(R.id.price, "");

                break;
        }

    }

}
