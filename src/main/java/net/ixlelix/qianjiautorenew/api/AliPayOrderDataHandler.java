package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.AliPayOrderData;

public final class AliPayOrderDataHandler implements Function<AliPayOrderData, AliPayOrderData> {
    public static final AliPayOrderDataHandler instance = new AliPayOrderDataHandler();

    private AliPayOrderDataHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final AliPayOrderData apply(AliPayOrderData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
