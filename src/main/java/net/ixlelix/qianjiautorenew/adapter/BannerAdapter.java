/*
 * Shows banner images. Glide loads each item's image URL into R.id.image, and taps on that image
 * are reported as child clicks. getItemView replaces the default inflation so that every item is
 * sized from the screen width and not from the layout file.
 */
package net.ixlelix.qianjiautorenew.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import net.ixlelix.qianjiautorenew.R;

import java.util.List;

import net.ixlelix.qianjiautorenew.bean.BannersData;

public class BannerAdapter extends BaseQuickAdapter<BannersData.DataBean.BannersBean, BaseViewHolder> {

    public BannerAdapter(List<BannersData.DataBean.BannersBean> data) {
        super(R.layout.item_banner,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannersData.DataBean.BannersBean item) {
        helper.addOnClickListener(R.id.image);

        Glide.with(mContext)
                .load(item.getImageUrl())
                .into((ImageView) helper.getView(R.id.image));
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // attachToRoot is false: the parent supplies layout params, but RecyclerView attaches the
        // view itself.
        View view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        LinearLayout ll = view.findViewById(R.id.layout_item);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // The width is 73% of the display width and the height is 56% of that width. On a 1080 px
        // display the width is 788.4, which becomes 788 px, and the height is 788.4 * 0.56 =
        // 441.504, which becomes 441 px.
        double width = point.x * 0.73;
        double height = width * 0.56;
        ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        // The size is set on layout_item only when a view is inflated, so recycled holders keep
        // it.
        ll.setLayoutParams(layoutParams);

        return view;
    }
}
