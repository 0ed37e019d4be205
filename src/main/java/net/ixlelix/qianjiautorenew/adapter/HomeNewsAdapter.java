/*
 * Binds home-page news rows. Title, time, publisher and avatar are set at once, while the cover
 * card is resized from its own width before its image is loaded. The resize runs in a one-shot
 * pre-draw listener, since the card's width is only known after layout.
 */
package net.ixlelix.qianjiautorenew.adapter;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.NewsListData;

/**
 * 首页资讯列表
 */

public class HomeNewsAdapter extends BaseQuickAdapter<NewsListData.DataBean.ListBean, BaseViewHolder> {

    public HomeNewsAdapter(List<NewsListData.DataBean.ListBean> data) {
        super(R.layout.item_home_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListData.DataBean.ListBean item) {
        helper.setText(R.id.content, item.getTitle())
                .setText(R.id.time, item.getTime())
                .addOnClickListener(R.id.bg)
                .setText(R.id.author, item.getPublisher());

        Glide.with(mContext).load(item.getAvatar()).into((ImageView) helper.getView(R.id.avatar));

        CardView image = helper.getView(R.id.card);
        // Each bind adds a listener that captures this item, so the image URL loaded is the one
        // from the bind that added the listener.
        image.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                image.getViewTreeObserver().removeOnPreDrawListener(this);
                // 高度是宽度的25/64
                double width = image.getWidth();
                ViewGroup.LayoutParams lp = image.getLayoutParams();
                // For a 640 px wide card the height becomes 640 * 25 / 64 = 250 px.
                lp.height = (int) (width * 25.0 / 64.0);
                image.setLayoutParams(lp);

                Glide.with(mContext).load(item.getImageUrl()).into((ImageView) helper.getView(R.id.image));
                return true;
            }
        });

    }
}
