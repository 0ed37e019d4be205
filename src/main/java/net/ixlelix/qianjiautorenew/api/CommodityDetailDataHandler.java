package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.CommodityDetailData;

public final class CommodityDetailDataHandler implements Function<CommodityDetailData, CommodityDetailData> {
    public static final CommodityDetailDataHandler instance = new CommodityDetailDataHandler();

    private CommodityDetailDataHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final CommodityDetailData apply(CommodityDetailData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
