/*
 * Shows the year options of a goods spec as a single-choice list of checkboxes. The row whose
 * adapter position equals selectedPosition is checked and every other row is unchecked. Checkbox
 * clicks are reported as child clicks, so the caller can pick a new position.
 */
package net.ixlelix.qianjiautorenew.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.CommodityDetailData;

public class CommodityRBAdapter extends BaseQuickAdapter<CommodityDetailData.DataBean.NormsBean.ListBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first option is checked before any choice is made.
     */
    private int selectedPosition = 0;

    public CommodityRBAdapter(List<CommodityDetailData.DataBean.NormsBean.ListBean> data) {
        super(R.layout.item_commodity_rb,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityDetailData.DataBean.NormsBean.ListBean item) {
        helper.setText(R.id.cb_year,item.getYears()+"年")
                .addOnClickListener(R.id.cb_year);

        CheckBox cb = helper.getView(R.id.cb_year);
        if (selectedPosition == helper.getAdapterPosition()) {
            cb.setChecked(true);
        }else {
            cb.setChecked(false);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the position. The checkboxes change when rows are rebound, for example after
     * notifyDataSetChanged().
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
