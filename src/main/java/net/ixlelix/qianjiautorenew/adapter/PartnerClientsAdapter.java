/*
 * Lists a partner's clients under descending numbers counted from a total the caller sets. Each
 * row's status icon and label come from two parallel arrays indexed by type. A phone whose fourth
 * character is not * counts as unmasked and is made clickable, while a masked one is coloured red
 * and made unclickable. Avatars load through Glide.
 */
package net.ixlelix.qianjiautorenew.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.PartnerRegionData;

/**
 * 合伙人的客户列表适配器
 */

public class PartnerClientsAdapter extends BaseQuickAdapter<PartnerRegionData.DataBean, BaseViewHolder> {

    /**
     * Must be set through setTotal before rows bind; with total 20 the first row shows 20 and the
     * second shows 19.
     */
    private int total;

    /**
     * Indexed by the item type together with statusTexts, so types must lie in 0 to 3.
     */
    private int[] statusIcons = {R.mipmap.icon_unreceived, R.mipmap.icon_received, R.mipmap.icon_activate, R.mipmap.icon_published};
    private String[] statusTexts = {"未领取", "已领取", "已激活", "已发布"};

    public PartnerClientsAdapter(List<PartnerRegionData.DataBean> data) {
        super(R.layout.item_partner_clients_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PartnerRegionData.DataBean item) {

        helper.setText(R.id.number, String.valueOf(total - helper.getAdapterPosition()))
                .setText(R.id.name, "".equals(item.getUsername()) ? "无" : item.getUsername())
                .setText(R.id.phone, String.valueOf(item.getPhone()))
                .setText(R.id.keys, item.getOne_name())
                .setText(R.id.time, item.getAdd_time())
                .addOnClickListener(R.id.get)
                .addOnClickListener(R.id.bg)
                .setImageResource(R.id.status_icon, statusIcons[item.getType()])
                .setText(R.id.status, statusTexts[item.getType()]);

        // 第4位不是“*”时号码未打码，可点击
        char[] chars = item.getPhone().toCharArray();
        char mask = "*".charAt(0);
        // Only index 3 triggers either branch, so a phone shorter than four characters leaves the
        // view's colour and click state as they were.
        for (int i = 0; i < chars.length; i++) {
            if (i == 3 && chars[i] != mask) {
                helper.addOnClickListener(R.id.phone).setTextColor(R.id.phone, ContextCompat.getColor(mContext, R.color.white5));
            } else if (i == 3) {
                helper.setTextColor(R.id.phone, ContextCompat.getColor(mContext, R.color.colorRed));
                // Clearing the listener and the clickable flag undoes a click registration left by
                // an unmasked row that used this recycled view before.
                helper.getView(R.id.phone).setOnClickListener(null);
                helper.getView(R.id.phone).setClickable(false);
            }
        }

        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.avatar));

    }

    public void setTotal(int total) {
        this.total = total;
    }
}
