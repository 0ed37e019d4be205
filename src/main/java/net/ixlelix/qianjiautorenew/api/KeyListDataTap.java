package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.KeyListData;

public final class KeyListDataTap implements Function<KeyListData, KeyListData> {
    public static final KeyListDataTap INSTANCE = new KeyListDataTap();

    private KeyListDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final KeyListData apply(KeyListData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
