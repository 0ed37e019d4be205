/*
 * Shows a goods catalogue as section titles (view type 1, CommodityTitleData) followed by goods
 * cards (view type 2). Each card shows the title, a whole-number price, and either a buy button or
 * a sold-out label. Card images are square. Their side is measured from a card image at pre-draw,
 * kept in imageSize, and then applied by loadImage before Glide loads each picture.
 */
package net.ixlelix.qianjiautorenew.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import net.ixlelix.qianjiautorenew.R;

import java.text.DecimalFormat;
import java.util.List;

import net.ixlelix.qianjiautorenew.bean.CommodityListData;
import net.ixlelix.qianjiautorenew.bean.CommodityTitleData;

public class CommodityAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * A value of 0 means not yet measured. The field is shared by all rows, so once it is set,
     * every card image gets the same side.
     */
    private double imageSize = 0;

    public CommodityAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_commodity_title);
        addItemType(2, R.layout.item_commodity);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 2:
                final CommodityListData.DataBean.ListBean listBean = (CommodityListData.DataBean.ListBean) item;

                // The "0" pattern drops decimals with half-even rounding, so 99.6 shows as "￥100"
                // and 12.5 as "￥12".
                DecimalFormat df = new DecimalFormat("0");
                SpannableString price = new SpannableString("￥" + df.format(listBean.getMoney()));
                // Only the currency sign, from index 0 to 1, is drawn at 13 sp.
                price.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                // btn_buy is shown unless getSell_out() is 1, and tv_sell_out is shown only when
                // it is 1. Taps on the row and on btn_buy are reported as child clicks.
                helper.setText(R.id.tv_name, listBean.getTitle())
                        .setText(R.id.tv_money, price)
                        .addOnClickListener(R.id.layout_item, R.id.btn_buy)
                        .setGone(R.id.btn_buy, listBean.getSell_out() != 1)
                        .setGone(R.id.tv_sell_out, listBean.getSell_out() == 1);

                final ImageView image = helper.getView(R.id.image);
                // The square image size is measured once from the first laid-out image
                if (imageSize == 0) {
                    // Rows bound in the same pass before any measurement each add their own
                    // listener, and each of those listeners writes imageSize. Rows bound after
                    // that take the else branch.
                    image.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removing the listener makes it fire only once for this view.
                            image.getViewTreeObserver().removeOnPreDrawListener(this);
                            imageSize = image.getWidth();
                            loadImage(image, listBean.getImageUrl());
                            return true;
                        }
                    });
                } else {
                    loadImage(image, listBean.getImageUrl());
                }
                break;
            case 1:
                CommodityTitleData titleData = (CommodityTitleData) item;
                helper.setText(R.id.tv_title, titleData.getTitle());
                break;
            default:
                break;
        }
    }

    /**
     * Sets the image view to imageSize by imageSize pixels, then loads the URL into it. If
     * imageSize is still 0, the view gets zero size.
     */
    private void loadImage(ImageView image, String url) {
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        layoutParams.height = (int) imageSize;
        layoutParams.width = (int) imageSize;
        image.setLayoutParams(layoutParams);

        Glide.with(mContext)
                .load(url)
                .into(image);
    }
}
