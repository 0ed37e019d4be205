/*
 * Binds each activity entry into item_activity: the publisher, title, countdown and add time go
 * into text views, and the avatar is loaded with Glide at once. The banner card can't be sized
 * until it has been measured. Its height is set from its width in a one-shot pre-draw callback,
 * and only then is the banner image loaded. Taps on layout_item are reported through the adapter's
 * child-click listener.
 */
package net.ixlelix.qianjiautorenew.adapter;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import net.ixlelix.qianjiautorenew.R;

import java.util.List;

import net.ixlelix.qianjiautorenew.bean.ActivityData;

public class ActivityAdapter extends BaseQuickAdapter<ActivityData.DataBean.ListBean, BaseViewHolder> {

    public ActivityAdapter(List<ActivityData.DataBean.ListBean> data) {
        super(R.layout.item_activity,data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ActivityData.DataBean.ListBean item) {
        helper.addOnClickListener(R.id.layout_item)
                .setText(R.id.tv_user_name,item.getPublisher())
                .setText(R.id.tv_content, item.getTitle())
                .setText(R.id.tv_countdown,item.getCountdown())
                .setText(R.id.tv_time,item.getAdd_time());
        Glide.with(mContext)
                .load(item.getAvatar())
                .into((ImageView) helper.getView(R.id.iv_personal));

        final CardView cardView = helper.getView(R.id.card_view);
        ViewTreeObserver vto = cardView.getViewTreeObserver();
        // Size the card to a 64:25 ratio once its width is known, then load the banner
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener is removed first so the resize runs once. setLayoutParams requests
                // another layout pass, and without the removal this would run again before every
                // draw.
                cardView.getViewTreeObserver().removeOnPreDrawListener(this);
                double width = cardView.getWidth();
                ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
                // Example: a card 640 px wide gets a height of 640 * 25 / 64 = 250 px. The double
                // keeps any fraction until the cast truncates it.
                layoutParams.height = (int) (width * 25 / 64);
                cardView.setLayoutParams(layoutParams);

                Glide.with(mContext)
                        .load(item.getBanner())
                        .into((ImageView) helper.getView(R.id.image));
                // Returning true lets the current frame draw.
                return true;
            }
        });

    }
}
