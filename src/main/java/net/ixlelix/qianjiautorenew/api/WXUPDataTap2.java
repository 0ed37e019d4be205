package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.WXUPData;

public final class WXUPDataTap2 implements Function<WXUPData, WXUPData> {
    public static final WXUPDataTap2 INSTANCE = new WXUPDataTap2();

    private WXUPDataTap2() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final WXUPData apply(WXUPData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
