/*
 * Renders each amount option as a checkable label with "money元" above a discount line. Spans size
 * the amount and the unit, and the box is checked from the item's select flag.
 */
package net.ixlelix.qianjiautorenew.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.WalletData;

public class WalletAdapter extends BaseQuickAdapter<WalletData, BaseViewHolder> {

    public WalletAdapter(List<WalletData> data) {
        super(R.layout.item_wallet,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletData item) {

        SpannableString str = new SpannableString(item.getMoney() + "元\n" + item.getDiscount());

        // At adapter position 8 the amount and the unit share 18 dp. Elsewhere the amount is 24 dp
        // and the unit 18 dp, so money "50" gets 24 dp on 0–2 and 18 dp on 2–3. The discount line
        // gets no size span.
        if(helper.getAdapterPosition() == 8) {
            str.setSpan(new AbsoluteSizeSpan(18, true), 0, item.getMoney().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            str.setSpan(new AbsoluteSizeSpan(24, true), 0, item.getMoney().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new AbsoluteSizeSpan(18, true), item.getMoney().length(), item.getMoney().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.cb_amount, str)
                .addOnClickListener(R.id.cb_amount)
                .setChecked(R.id.cb_amount, item.isSelect());
    }
}
