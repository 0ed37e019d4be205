package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.LVData;

public final class LVDataTap implements Function<LVData, LVData> {
    public static final LVDataTap INSTANCE = new LVDataTap();

    private LVDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final LVData apply(LVData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
