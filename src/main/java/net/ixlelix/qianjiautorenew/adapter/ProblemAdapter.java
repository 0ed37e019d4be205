/*
 * Binds help-topic rows into item_partner_problem, cycling each row through three icon and
 * background styles by position, and reports taps on the background through the adapter's
 * child-click listener.
 */
package net.ixlelix.qianjiautorenew.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.ProblemData;

public class ProblemAdapter extends BaseQuickAdapter<ProblemData.DataBean.ListBean, BaseViewHolder> {
    /**
     * Parallel to backgroundResIds; both are indexed by the cycled position, so both must hold
     * exactly three entries.
     */
    int[] imageResIds = {R.mipmap.icon_partner_kefu, R.mipmap.icon_partner_jiaocheng, R.mipmap.icon_partner_yaoqing};
    int[] backgroundResIds = {R.drawable.corner_16_green, R.drawable.corner_16_blue, R.drawable.corner_16_red};

    public ProblemAdapter(List<ProblemData.DataBean.ListBean> data) {
        super(R.layout.item_partner_problem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemData.DataBean.ListBean item) {
        int currentPosition = helper.getAdapterPosition();
        // Positions wrap every three rows: 0, 1 and 2 keep their index, 3 becomes 0, 4 becomes 1
        // (the blue background), and 5 becomes 2.
        if (currentPosition > 2) {
            currentPosition = currentPosition % 3;
        }
        helper.setText(R.id.distance, item.getTitle())
                .setText(R.id.detail, item.getContent())
                .setImageDrawable(R.id.image, ContextCompat.getDrawable(mContext, imageResIds[currentPosition]))
                .setBackgroundRes(R.id.background, backgroundResIds[currentPosition])
                .addOnClickListener(R.id.background);
    }
}
