package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.AllAuthorized;

public final class WechatAuthorizedHandler implements Function<AllAuthorized, AllAuthorized> {
    public static final WechatAuthorizedHandler instance = new WechatAuthorizedHandler();

    private WechatAuthorizedHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final AllAuthorized apply(AllAuthorized t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
