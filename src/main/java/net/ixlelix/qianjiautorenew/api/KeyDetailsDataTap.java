package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.KeyDetailsData;

public final class KeyDetailsDataTap implements Function<KeyDetailsData, KeyDetailsData> {
    public static final KeyDetailsDataTap INSTANCE = new KeyDetailsDataTap();

    private KeyDetailsDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final KeyDetailsData apply(KeyDetailsData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
