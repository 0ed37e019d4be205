package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.DetailInfoData;

public final class DetailInfoDataTap implements Function<DetailInfoData, DetailInfoData> {
    public static final DetailInfoDataTap INSTANCE = new DetailInfoDataTap();

    private DetailInfoDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final DetailInfoData apply(DetailInfoData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
