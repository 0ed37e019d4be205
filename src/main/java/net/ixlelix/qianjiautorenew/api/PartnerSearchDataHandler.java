package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.PartnerSearchData;

public final class PartnerSearchDataHandler implements Function<PartnerSearchData, PartnerSearchData> {
    public static final PartnerSearchDataHandler instance = new PartnerSearchDataHandler();

    private PartnerSearchDataHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final PartnerSearchData apply(PartnerSearchData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
