package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.AliInfo;

public final class AliInfoHandler implements Function<AliInfo, AliInfo> {
    public static final AliInfoHandler instance = new AliInfoHandler();

    private AliInfoHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final AliInfo apply(AliInfo t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
