package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.WXUPData;

public final class AccountGoodsIdTap implements Function<WXUPData, WXUPData> {
    public static final AccountGoodsIdTap INSTANCE = new AccountGoodsIdTap();

    private AccountGoodsIdTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final WXUPData apply(WXUPData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
