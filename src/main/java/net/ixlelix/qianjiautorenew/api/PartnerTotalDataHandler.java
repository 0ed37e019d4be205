package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.PartnerTotalData;

public final class PartnerTotalDataHandler implements Function<PartnerTotalData, PartnerTotalData> {
    public static final PartnerTotalDataHandler instance = new PartnerTotalDataHandler();

    private PartnerTotalDataHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final PartnerTotalData apply(PartnerTotalData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
