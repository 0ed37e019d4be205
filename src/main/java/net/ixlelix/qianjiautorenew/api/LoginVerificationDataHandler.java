package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.VerificationData;

public final class LoginVerificationDataHandler implements Function<VerificationData, VerificationData> {
    public static final LoginVerificationDataHandler instance = new LoginVerificationDataHandler();

    private LoginVerificationDataHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final VerificationData apply(VerificationData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
