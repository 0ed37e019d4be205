/*
 * Shows each device by its name and reports taps on the row background through the child-click
 * callback.
 */
package net.ixlelix.qianjiautorenew.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.DeviceList;

/**
 * 设备列表
 */

public class DeviceAdapter extends BaseQuickAdapter<DeviceList.DataBean, BaseViewHolder> {

    public DeviceAdapter(List<DeviceList.DataBean> data) {
        super(R.layout.item_device, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DeviceList.DataBean item) {
        helper.setText(R.id.device_name, item.getDevice_name())
                .addOnClickListener(R.id.bg);

    }

}
