/*
 * Binds remark entries into item_remarks, showing time, content and type as text and loading each
 * entry's image with Glide, with icon_default as a placeholder until the load finishes.
 */
package net.ixlelix.qianjiautorenew.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.RemarksData;

public class RemarksAdapter extends BaseQuickAdapter<RemarksData.DataBean.RemarksBean, BaseViewHolder> {
    public RemarksAdapter(List<RemarksData.DataBean.RemarksBean> data) {
        super(R.layout.item_remarks, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemarksData.DataBean.RemarksBean item) {
        // getType() is set directly as text, so it is shown as returned rather than mapped to a
        // label.
        helper.setText(R.id.time,item.getAdd_time())
                .setText(R.id.detail,item.getContent())
                .setText(R.id.status,item.getType());
        Glide.with(mContext).load(item.getImg()).placeholder(R.mipmap.icon_default).into((ImageView) helper.getView(R.id.icon));
    }
}
