/*
 * Binds search-progress steps into item_search_progress, numbering them from 1. Colours and the
 * connector image switch on whether each step is finished. The ascription icon comes from
 * PhoneUtils.typeIcons, and taps on the background reach the adapter's child-click listener.
 */
package net.ixlelix.qianjiautorenew.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.SearchProgress;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

public class ProgressAdapter extends BaseQuickAdapter<SearchProgress.DataBean, BaseViewHolder> {
    public ProgressAdapter(List<SearchProgress.DataBean> data) {
        super(R.layout.item_search_progress, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchProgress.DataBean item) {
        // Finished steps use filter_false, text_3, text_2 and the solid cell image. Pending steps
        // use history_2 throughout with the waiting image.
        boolean finished = item.isFinished();
        // The index text is position plus one. getAscription() indexes PhoneUtils.typeIcons
        // directly, so it must lie within that array.
        helper.setText(R.id.tv_index, "" + (helper.getAdapterPosition() + 1))
                .setTextColor(R.id.tv_index, ContextCompat.getColor(mContext, finished ? R.color.filter_false : R.color.history_2))
                .setTextColor(R.id.serial_aftersale, ContextCompat.getColor(mContext, finished ? R.color.text_3 : R.color.history_2))
                .setTextColor(R.id.tv_label, ContextCompat.getColor(mContext, finished ? R.color.text_2 : R.color.history_2))
                .setImageDrawable(R.id.line, ContextCompat.getDrawable(mContext, finished ? R.mipmap.icon_progress_cell : R.mipmap.icon_progress_cell_wait))
                .addOnClickListener(R.id.background)
                .setText(R.id.distance, item.getContent())
                .setText(R.id.tv_domain, item.getDomain_name())
                .setText(R.id.serial_aftersale, item.getProgress())
                .setImageDrawable(R.id.ascription, ContextCompat.getDrawable(mContext, PhoneUtils.typeIcons[item.getAscription()]));
    }

}
