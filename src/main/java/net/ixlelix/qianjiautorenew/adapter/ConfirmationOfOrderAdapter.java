/*
 * Renders an order-confirmation list that mixes title rows (view type 0, SelfHelpTitleData) and
 * content rows (view type 1, SelfHelpListData), both registered in the constructor. convert
 * switches on the view type and casts the item, so each entity's item type must match its class.
 * Content rows show a yuan price with a smaller tail, a business-type icon, a year count, text and
 * an expiry date.
 */
package net.ixlelix.qianjiautorenew.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.SelfHelpListData;
import net.ixlelix.qianjiautorenew.bean.SelfHelpTitleData;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

/**
 * 确认订单
 */

public class ConfirmationOfOrderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public ConfirmationOfOrderAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_self_help_title);
        addItemType(1, R.layout.item_self_help_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                SelfHelpTitleData title = (SelfHelpTitleData) item;
                helper.setText(R.id.goods, title.getTitle());
                break;
            case 1:
                SelfHelpListData content = (SelfHelpListData) item;
                // The span covers the last two characters, so formatMoney must return at least one
                // character; if it returns "128.00", the text is "￥128.00" and "00" is drawn at
                // 12dp.
                SpannableString ss = new SpannableString("￥" + PhoneUtils.formatMoney(content.getMoney()));
                // 最后两位用12dp的小字号
                ss.setSpan(new AbsoluteSizeSpan(12, true), ss.length() - 2, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // typeIcons is indexed by the business type, which must be a valid index;
                // bg_home_data is used only when getBg() is 1 and the row is not the last in the
                // data list, otherwise bg_home_operation.
                helper.setText(R.id.price, ss)
                        .setText(R.id.company, content.getCompanyName())
                        .setImageDrawable(R.id.browser, ContextCompat.getDrawable(mContext, PhoneUtils.typeIcons[content.getBusinessType()]))
                        .setBackgroundRes(R.id.bg, (content.getBg() == 1 && (getData().size() - 1) != helper.getAdapterPosition()) ? R.drawable.bg_home_data : R.drawable.bg_home_operation)
                        .setText(R.id.number, content.getNum() + "年")
                        .setText(R.id.content, content.getContent())
                        .setText(R.id.time, "到期：" + content.getTime());
                break;
        }
    }

}
