package net.ixlelix.qianjiautorenew.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.bean.CommodityDetailData;

public class CommodityRBAdapter extends BaseQuickAdapter<CommodityDetailData.DataBean.NormsBean.ListBean, BaseViewHolder> {

    private int selectedPosition = 0;

    public CommodityRBAdapter(List<CommodityDetailData.DataBean.NormsBean.ListBean> data) {
        super(2131427522,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityDetailData.DataBean.NormsBean.ListBean item) {
        helper.setText(2131231165,item.getYears()+"年")
                .addOnClickListener(2131231165);

        CheckBox cb = helper.getView(2131231165);
        if (selectedPosition == helper.getAdapterPosition()) {
            cb.setChecked(true);
        }else {
            cb.setChecked(false);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
