/*
 * Lists distribution records as numbered rows with contact, counts and timestamps, plus a recall
 * button whose state follows the record's is_recall flag.
 */
package net.ixlelix.qianjiautorenew.adapter;

import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.DistributionRecordData;

/**
 * 分发记录列表
 */

public class DistributionRecordAdapter extends BaseQuickAdapter<DistributionRecordData.DataBean.ListBean, BaseViewHolder> {

    public DistributionRecordAdapter(List<DistributionRecordData.DataBean.ListBean> data) {
        super(R.layout.item_distribution_record, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DistributionRecordData.DataBean.ListBean item) {

        // Numbering starts at 1 from the adapter position; an empty name shows "无", and the recall
        // time appears only when is_recall is 1.
        helper.setText(R.id.serial_number, String.valueOf(helper.getAdapterPosition() + 1))
                .setText(R.id.name, "".equals(item.getName()) ? "无" : item.getName())
                .setText(R.id.phone, String.valueOf(item.getTel()))
                .setText(R.id.number, "" + item.getNum())
                .setText(R.id.used_number, "" + item.getUse_num())
                .setText(R.id.unused_number, "" + item.getNot_use())
                .setText(R.id.time, item.getAdd_time())
                .setText(R.id.recall_time, item.getIs_recall() == 1 ? item.getRecall_time() : "")
                .addOnClickListener(R.id.recall);

        // The button is enabled only while is_recall is 0 and reads "已撤回" when it is 1; any other
        // value gives a disabled button labelled "撤回".
        Button button = helper.getView(R.id.recall);
        button.setEnabled(item.getIs_recall() == 0);
        button.setText(item.getIs_recall() == 1 ? "已撤回" : "撤回");
    }
}
