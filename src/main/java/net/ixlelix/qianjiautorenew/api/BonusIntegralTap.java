package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.InfoData;

public final class BonusIntegralTap implements Function<InfoData, InfoData> {
    public static final BonusIntegralTap INSTANCE = new BonusIntegralTap();

    private BonusIntegralTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final InfoData apply(InfoData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
