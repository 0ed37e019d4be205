package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.AppWXPay;

public final class AppWXPayTap implements Function<AppWXPay, AppWXPay> {
    public static final AppWXPayTap INSTANCE = new AppWXPayTap();

    private AppWXPayTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final AppWXPay apply(AppWXPay t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
