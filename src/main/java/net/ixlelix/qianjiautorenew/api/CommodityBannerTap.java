package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.CommodityBannerData;

public final class CommodityBannerTap implements Function<CommodityBannerData, CommodityBannerData> {
    public static final CommodityBannerTap INSTANCE = new CommodityBannerTap();

    private CommodityBannerTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final CommodityBannerData apply(CommodityBannerData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
