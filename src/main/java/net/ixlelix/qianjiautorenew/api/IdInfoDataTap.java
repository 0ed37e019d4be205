package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.IdInfoData;

public final class IdInfoDataTap implements Function<IdInfoData, IdInfoData> {
    public static final IdInfoDataTap INSTANCE = new IdInfoDataTap();

    private IdInfoDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final IdInfoData apply(IdInfoData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
