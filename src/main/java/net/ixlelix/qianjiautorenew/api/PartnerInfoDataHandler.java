package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.PartnerInfoData;

public final class PartnerInfoDataHandler implements Function<PartnerInfoData, PartnerInfoData> {
    public static final PartnerInfoDataHandler instance = new PartnerInfoDataHandler();

    private PartnerInfoDataHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final PartnerInfoData apply(PartnerInfoData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
