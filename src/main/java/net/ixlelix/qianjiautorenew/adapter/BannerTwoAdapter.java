package net.ixlelix.qianjiautorenew.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.bean.BannersData;

public class BannerTwoAdapter extends BaseQuickAdapter<BannersData.DataBean.PlacardBean, BaseViewHolder> {

    public BannerTwoAdapter(List<BannersData.DataBean.PlacardBean> data) {
        super(2131427517,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannersData.DataBean.PlacardBean item) {
        helper.addOnClickListener(2131231359)
                .setText(2131231359,item.getTitle());
    }
}
