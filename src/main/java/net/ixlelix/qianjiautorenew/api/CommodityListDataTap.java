package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.CommodityListData;

public final class CommodityListDataTap implements Function<CommodityListData, CommodityListData> {
    public static final CommodityListDataTap INSTANCE = new CommodityListDataTap();

    private CommodityListDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final CommodityListData apply(CommodityListData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
