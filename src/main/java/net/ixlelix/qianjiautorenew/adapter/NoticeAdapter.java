/*
 * Lists notices with content, time and a Glide-loaded avatar, reporting row taps through the
 * child-click callback.
 */
package net.ixlelix.qianjiautorenew.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.InfoList;

/**
 * 消息列表
 */

public class NoticeAdapter extends BaseQuickAdapter<InfoList.DataBean, BaseViewHolder> {

    public NoticeAdapter(List<InfoList.DataBean> data) {
        super(R.layout.item_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoList.DataBean item) {
        // The point marker is shown when isGone() returns true, because setGone's second argument
        // means visible in this library.
        helper.setText(R.id.content, item.getContent())
                .addOnClickListener(R.id.bg)
                .setText(R.id.time, item.getAdd_time())
                .setGone(R.id.point, item.isGone());

        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.avatar));
    }
}
