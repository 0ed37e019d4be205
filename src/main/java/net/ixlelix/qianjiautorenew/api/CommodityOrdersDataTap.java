package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.CommodityOrderData;

public final class CommodityOrdersDataTap implements Function<CommodityOrderData, CommodityOrderData> {
    public static final CommodityOrdersDataTap INSTANCE = new CommodityOrdersDataTap();

    private CommodityOrdersDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final CommodityOrderData apply(CommodityOrderData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
