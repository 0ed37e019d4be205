package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.JoinInfoData;

public final class JoinInfoDataTap implements Function<JoinInfoData, JoinInfoData> {
    public static final JoinInfoDataTap INSTANCE = new JoinInfoDataTap();

    private JoinInfoDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final JoinInfoData apply(JoinInfoData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
