/*
 * Shows a grid of selectable welfare quantities. Each cell is a checkable key_num view whose text
 * is a number with a smaller 张 unit and whose checked state follows isSelect.
 */
package net.ixlelix.qianjiautorenew.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.KeyNumData;

/**
 * 福利数量列表适配器
 */

public class KeyNumAdapter extends BaseQuickAdapter<KeyNumData, BaseViewHolder> {

    public KeyNumAdapter(List<KeyNumData> data) {
        super(R.layout.item_key_num, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyNumData item) {
        SpannableString ss = null;
        // The cell at adapter position 7 shows its text alone at 14dp, with no unit.
        if (helper.getAdapterPosition() == 7) {
            ss = new SpannableString(item.getText());
            ss.setSpan(new AbsoluteSizeSpan(14, true), 0, item.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss = new SpannableString(item.getText() + "张");
            // 数字用19dp，单位“张”用14dp
            ss.setSpan(new AbsoluteSizeSpan(19, true), 0, item.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // For text "10" the string is "10张": indices 0 to 2 are drawn at 19dp and index 2 to
            // 3, the unit, at 14dp.
            ss.setSpan(new AbsoluteSizeSpan(14, true), item.getText().length(), item.getText().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        helper.setText(R.id.key_num, ss)
                .addOnClickListener(R.id.key_num);

        helper.setChecked(R.id.key_num, item.isSelect());
    }
}
