package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.VerificationData;

public final class RegisterVerificationDataHandler implements Function<VerificationData, VerificationData> {
    public static final RegisterVerificationDataHandler instance = new RegisterVerificationDataHandler();

    private RegisterVerificationDataHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final VerificationData apply(VerificationData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
