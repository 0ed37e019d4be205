package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.InfoData;

public final class GiveCapacityTap implements Function<InfoData, InfoData> {
    public static final GiveCapacityTap INSTANCE = new GiveCapacityTap();

    private GiveCapacityTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final InfoData apply(InfoData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
