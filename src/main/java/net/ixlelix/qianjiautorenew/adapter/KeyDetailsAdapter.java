/*
 * Lists welfare details with name, description, time limit, content and a Glide-loaded goods
 * image, switching the row's decorations on the item type.
 */
package net.ixlelix.qianjiautorenew.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.KeyDetailsData;

/**
 * 福利详情列表
 */

public class KeyDetailsAdapter extends BaseQuickAdapter<KeyDetailsData.DataBean.ListBean, BaseViewHolder> {

    /**
     * Types 1 to 3 map to indices 0 to 2, so type 2 shows new_tip, and the type must not exceed 3.
     */
    private int[] typeIcons = {R.mipmap.red_tip, R.mipmap.new_tip, R.mipmap.hot_tip};

    public KeyDetailsAdapter(List<KeyDetailsData.DataBean.ListBean> data) {
        super(R.layout.item_key_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyDetailsData.DataBean.ListBean item) {
        // tip and send take the flag type <= 0 while type_icon takes type > 0, so a row shows
        // either the tip and send views or the type icon; for type 0 or below the icon resource is
        // set to 0.
        helper.addOnClickListener(R.id.bg)
                .addOnClickListener(R.id.look)
                .addOnClickListener(R.id.send)
                .setText(R.id.name, item.getGoods_name())
                .setText(R.id.detail, "• " + item.getGoods_present())
                .setText(R.id.time, "• " + item.getTimeLimit())
                .setGone(R.id.tip, item.getType() <= 0)
                .setImageResource(R.id.type_icon, item.getType() > 0 ? typeIcons[item.getType() - 1] : 0)
                .setGone(R.id.type_icon, item.getType() > 0)
                .setGone(R.id.send, item.getType() <= 0)
                .setText(R.id.content, item.getContent());
        Glide.with(mContext).load(item.getGoods_img()).into((ImageView) helper.getView(R.id.image));

    }
}
