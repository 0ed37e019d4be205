package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.CommodityOrderDetailData;

public final class CommodityOrderDetailDataTap implements Function<CommodityOrderDetailData, CommodityOrderDetailData> {
    public static final CommodityOrderDetailDataTap INSTANCE = new CommodityOrderDetailDataTap();

    private CommodityOrderDetailDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final CommodityOrderDetailData apply(CommodityOrderDetailData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
