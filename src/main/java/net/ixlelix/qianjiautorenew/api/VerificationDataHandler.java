package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.VerificationData;

public final class VerificationDataHandler implements Function<VerificationData, VerificationData> {
    public static final VerificationDataHandler instance = new VerificationDataHandler();

    private VerificationDataHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final VerificationData apply(VerificationData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
