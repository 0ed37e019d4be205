package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.KeyInfoData;

public final class KeyInfoDataHandler implements Function<KeyInfoData, KeyInfoData> {
    public static final KeyInfoDataHandler instance = new KeyInfoDataHandler();

    private KeyInfoDataHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final KeyInfoData apply(KeyInfoData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
