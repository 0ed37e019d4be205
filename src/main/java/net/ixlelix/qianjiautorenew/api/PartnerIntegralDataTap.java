package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.PartnerIntegralData;

public final class PartnerIntegralDataTap implements Function<PartnerIntegralData, PartnerIntegralData> {
    public static final PartnerIntegralDataTap INSTANCE = new PartnerIntegralDataTap();

    private PartnerIntegralDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final PartnerIntegralData apply(PartnerIntegralData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
