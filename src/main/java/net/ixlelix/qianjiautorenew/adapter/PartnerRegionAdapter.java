/*
 * Binds region-partner rows into item_partner_region. Each row shows a serial that counts down
 * from a total supplied by the host, plus the user, phone, source name and time, and a status icon
 * and label chosen by the row's type. Taps on add_prize and background, and on the phone when it
 * is unmasked, reach the adapter's child-click listener.
 */
package net.ixlelix.qianjiautorenew.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.PartnerRegionData;

public class PartnerRegionAdapter extends BaseQuickAdapter<PartnerRegionData.DataBean, BaseViewHolder> {
    /**
     * statusIcons and statusTexts are parallel arrays indexed by getType(), so the type must be 0
     * to 3; for example, type 1 shows icon_region_status_2 with 已领取.
     */
    private int[] statusIcons = {R.mipmap.icon_region_status_3, R.mipmap.icon_region_status_2, R.mipmap.icon_region_status_1, R.mipmap.icon_region_status_4};
    private String[] statusTexts = {"未领取", "已领取", "已激活", "已发布"};
    /**
     * Set through setTotalCount before binding; otherwise it stays 0.
     */
    private int totalCount;

    public PartnerRegionAdapter(List<PartnerRegionData.DataBean> data) {
        super(R.layout.item_partner_region, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerRegionData.DataBean item) {
        // The serial is totalCount minus the position, so with totalCount 20 the first row reads
        // 20 and the twentieth reads 1.
        helper.setText(R.id.serial, String.valueOf(totalCount - helper.getAdapterPosition()))
                .setText(R.id.distance, "".equals(item.getUsername()) ? "无" : item.getUsername())
                .setText(R.id.phone, String.valueOf(item.getPhone()))
                .setText(R.id.from, item.getOne_name())
                .setText(R.id.time, item.getAdd_time())
                .addOnClickListener(R.id.add_prize, R.id.background)
                .setImageResource(R.id.type, statusIcons[item.getType()])
                .setText(R.id.status, statusTexts[item.getType()]);
        // a phone number that is not masked at index 3 is clickable
        for (int i = 0; i < item.getPhone().toCharArray().length; i++) {
            // Only index 3 decides here; a phone of under four characters gets neither a colour
            // nor a listener.
            if (i == 3 && item.getPhone().toCharArray()[i] != "*".charAt(0)) {
                helper.addOnClickListener(R.id.phone).setTextColor(R.id.phone, ContextCompat.getColor(mContext, R.color.red));
            }else if (i == 3){
                helper.setTextColor(R.id.phone,ContextCompat.getColor(mContext,R.color.text_3));
            }
        }
    }

    public void setTotalCount(int count) {
        totalCount = count;
    }

}
