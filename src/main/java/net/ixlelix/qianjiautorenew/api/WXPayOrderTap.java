package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.WXPayOrder;

public final class WXPayOrderTap implements Function<WXPayOrder, WXPayOrder> {
    public static final WXPayOrderTap INSTANCE = new WXPayOrderTap();

    private WXPayOrderTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final WXPayOrder apply(WXPayOrder t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
