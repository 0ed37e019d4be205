/*
 * Fills item_banner_two with each placard's title and reports taps on that text view as child
 * clicks.
 */
package net.ixlelix.qianjiautorenew.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.BannersData;

public class BannerTwoAdapter extends BaseQuickAdapter<BannersData.DataBean.PlacardBean, BaseViewHolder> {

    public BannerTwoAdapter(List<BannersData.DataBean.PlacardBean> data) {
        super(R.layout.item_banner_two,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannersData.DataBean.PlacardBean item) {
        // The same view both shows the title and is registered for clicks, so the text is the tap
        // target.
        helper.addOnClickListener(R.id.tv_placard)
                .setText(R.id.tv_placard,item.getTitle());
    }
}
