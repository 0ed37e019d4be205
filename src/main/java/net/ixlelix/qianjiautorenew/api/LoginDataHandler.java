package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.LoginData;

public final class LoginDataHandler implements Function<LoginData, LoginData> {
    public static final LoginDataHandler instance = new LoginDataHandler();

    private LoginDataHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final LoginData apply(LoginData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
