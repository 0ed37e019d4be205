/*
 * Binds community rows whose number of images depends on the item id: id 0 shows one image, id 1
 * two and any other id three, each loaded from URLs held in PhoneUtils. Every image is sized from
 * its laid-out width by aspectRatio and loaded with Glide in bindImage. loadImage triggers
 * bindImage both from the next pre-draw pass and from a posted runnable. The row background and
 * the like button are child-click targets, and the like icon follows isLike.
 */
package net.ixlelix.qianjiautorenew.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.CommunityData;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

/**
 * 社区
 */

public class CommunityAdapter extends BaseQuickAdapter<CommunityData, BaseViewHolder> {

    /**
     * Height divided by width for every image; a 100 px wide image becomes (int)(100 * 0.774...) =
     * 77 px tall.
     */
    private double aspectRatio = 0.7741935483870968;// 高度与宽度之比

    public CommunityAdapter(List<CommunityData> data) {
        super(R.layout.item_community, data);
    }

    /**
     * Runs bindImage twice, once before the next draw and once through the view's message queue,
     * so sizing happens after layout has given the view a width; each run reapplies height and
     * margin and starts another Glide load.
     */
    private void loadImage(View view, int leftMargin, String url) {
        bindImageOnPreDraw(view, leftMargin, url);
        view.post(() -> bindImage(view, leftMargin, url));
    }

    private void bindImage(View view, int leftMargin, String url) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Reads the current width, so the result is only right once layout has run; a width of 0
        // gives a height of 0.
        lp.height = (int) (view.getWidth() * aspectRatio);
        view.setLayoutParams(lp);

        // The cast needs the parent to supply margin-capable layout params; leftMargin is in
        // pixels, 0 for the first image and 10 for the others.
        ViewGroup.MarginLayoutParams lpRight = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lpRight.setMargins(leftMargin, 0, 0, 0);
        view.setLayoutParams(lpRight);

        Glide.with(mContext).load(url).into((ImageView) view);
    }


    private void bindImageOnPreDraw(View view, int leftMargin, String url) {
        ImageView imageView = (ImageView) view;
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Removing itself first makes this a one-shot listener; returning true lets the
                // draw go ahead.
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                bindImage(view, leftMargin, url);
                return true;
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityData item) {
        View image = helper.getView(R.id.image);
        View image2 = helper.getView(R.id.image2);
        View image3 = helper.getView(R.id.image3);

        // setGone's second argument means visible in this library, so id 0 hides image2 and
        // image3, id 1 shows image2 and hides image3, and other ids show all three.
        if (item.getId() == 0) {
            helper.setGone(R.id.image2, false).setGone(R.id.image3, false);
            loadImage(image, 0, PhoneUtils.imageUrl1);
        } else if (1 == item.getId()) {
            helper.setGone(R.id.image2, true).setGone(R.id.image3, false);
            loadImage(image, 0, PhoneUtils.imageUrl1);
            loadImage(image2, 10, PhoneUtils.imageUrl2);
        } else {
            helper.setGone(R.id.image, true).setGone(R.id.image2, true).setGone(R.id.image3, true);
            loadImage(image, 0, PhoneUtils.imageUrl1);
            loadImage(image2, 10, PhoneUtils.imageUrl2);
            loadImage(image3, 10, PhoneUtils.imageUrl3);
        }

        helper.addOnClickListener(R.id.bg)
                .addOnClickListener(R.id.like);

        if (item.isLike())
            helper.setImageResource(R.id.like, R.mipmap.icon_point_praise);
        else
            helper.setImageResource(R.id.like, R.mipmap.icon_point_praise_default);

    }

}
