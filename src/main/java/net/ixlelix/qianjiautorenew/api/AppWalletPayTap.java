package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.AppWalletPay;

public final class AppWalletPayTap implements Function<AppWalletPay, AppWalletPay> {
    public static final AppWalletPayTap INSTANCE = new AppWalletPayTap();

    private AppWalletPayTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final AppWalletPay apply(AppWalletPay t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
