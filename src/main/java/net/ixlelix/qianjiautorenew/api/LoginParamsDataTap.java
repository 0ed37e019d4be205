package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.LoginData;

public final class LoginParamsDataTap implements Function<LoginData, LoginData> {
    public static final LoginParamsDataTap INSTANCE = new LoginParamsDataTap();

    private LoginParamsDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final LoginData apply(LoginData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
