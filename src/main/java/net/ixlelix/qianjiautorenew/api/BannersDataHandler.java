package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.BannersData;

public final class BannersDataHandler implements Function<BannersData, BannersData> {
    public static final BannersDataHandler instance = new BannersDataHandler();

    private BannersDataHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final BannersData apply(BannersData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
