package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.WXAccountData;

public final class WXAccountDataTap implements Function<WXAccountData, WXAccountData> {
    public static final WXAccountDataTap INSTANCE = new WXAccountDataTap();

    private WXAccountDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final WXAccountData apply(WXAccountData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
