package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.UpData;

public final class UpDataTap implements Function<UpData, UpData> {
    public static final UpDataTap INSTANCE = new UpDataTap();

    private UpDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final UpData apply(UpData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
