package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.PartnerRegionData;

public final class PartnerRegionDataTap implements Function<PartnerRegionData, PartnerRegionData> {
    public static final PartnerRegionDataTap INSTANCE = new PartnerRegionDataTap();

    private PartnerRegionDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final PartnerRegionData apply(PartnerRegionData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
