package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.AppAliPay;

public final class JoinOrderAliPayTap implements Function<AppAliPay, AppAliPay> {
    public static final JoinOrderAliPayTap INSTANCE = new JoinOrderAliPayTap();

    private JoinOrderAliPayTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final AppAliPay apply(AppAliPay t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
