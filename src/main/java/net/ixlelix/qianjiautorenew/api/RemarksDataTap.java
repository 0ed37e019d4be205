package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.RemarksData;

public final class RemarksDataTap implements Function<RemarksData, RemarksData> {
    public static final RemarksDataTap INSTANCE = new RemarksDataTap();

    private RemarksDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final RemarksData apply(RemarksData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
