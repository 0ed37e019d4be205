package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.InfoData;

public final class ActivationIntegralPayTap implements Function<InfoData, InfoData> {
    public static final ActivationIntegralPayTap INSTANCE = new ActivationIntegralPayTap();

    private ActivationIntegralPayTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final InfoData apply(InfoData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
