/*
 * Shows invitation images from a list of drawable resource ids, setting each image's height to 30%
 * of its laid-out width before the drawable is applied.
 */
package net.ixlelix.qianjiautorenew.adapter;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;

/**
 * 邀请函
 */

public class InvitationAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public InvitationAdapter(List<Integer> data) {
        super(R.layout.item_invitation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Integer iconRes) {

        ImageView image = helper.getView(R.id.invitation);
        // A one-shot pre-draw listener is used because the width is only known after layout; it
        // removes itself before resizing.
        image.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                image.getViewTreeObserver().removeOnPreDrawListener(this);
                double width = image.getWidth();
                ViewGroup.LayoutParams lp = image.getLayoutParams();
                // For a 1000 px wide view the height becomes (int)(1000 * 0.3) = 300 px.
                lp.height = (int) (width * 0.3);
                image.setLayoutParams(lp);

                image.setImageResource(iconRes);
                return true;
            }
        });
    }
}
