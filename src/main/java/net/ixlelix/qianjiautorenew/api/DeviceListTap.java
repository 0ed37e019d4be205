package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.DeviceList;

public final class DeviceListTap implements Function<DeviceList, DeviceList> {
    public static final DeviceListTap INSTANCE = new DeviceListTap();

    private DeviceListTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final DeviceList apply(DeviceList t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
