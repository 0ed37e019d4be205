package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.WXUPData;

public final class WXUPDataTap implements Function<WXUPData, WXUPData> {
    public static final WXUPDataTap INSTANCE = new WXUPDataTap();

    private WXUPDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final WXUPData apply(WXUPData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
