package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.PartnerUserData;

public final class PartnerUserDataHandler implements Function<PartnerUserData, PartnerUserData> {
    public static final PartnerUserDataHandler instance = new PartnerUserDataHandler();

    private PartnerUserDataHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final PartnerUserData apply(PartnerUserData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
