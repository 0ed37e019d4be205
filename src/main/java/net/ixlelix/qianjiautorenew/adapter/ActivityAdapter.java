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
        super(2131427514,data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ActivityData.DataBean.ListBean item) {
        helper.addOnClickListener(2131231052)
                .setText(2131231439,item.getPublisher())
                .setText(2131231317, item.getTitle())
                .setText(2131231321,item.getCountdown())
                .setText(2131231422,item.getAdd_time());
        Glide.with(mContext)
                .load(item.getAvatar())
                .into((ImageView) helper.getView(2131230984));

        final CardView cardView = helper.getView(2131230842);
        ViewTreeObserver vto = cardView.getViewTreeObserver();
        // Size the card to a 64:25 ratio once its width is known, then load the banner
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                cardView.getViewTreeObserver().removeOnPreDrawListener(this);
                double width = cardView.getWidth();
                ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
                layoutParams.height = (int) (width * 25 / 64);
                cardView.setLayoutParams(layoutParams);

                Glide.with(mContext)
                        .load(item.getBanner())
                        .into((ImageView) helper.getView(R.id.image));
                return true;
            }
        });

    }
}
