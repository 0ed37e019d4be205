package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.InfoData;

public final class InfoDataTap9 implements Function<InfoData, InfoData> {
    public static final InfoDataTap9 INSTANCE = new InfoDataTap9();

    private InfoDataTap9() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final InfoData apply(InfoData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
