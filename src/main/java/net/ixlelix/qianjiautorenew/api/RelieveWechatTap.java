package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.InfoData;

public final class RelieveWechatTap implements Function<InfoData, InfoData> {
    public static final RelieveWechatTap INSTANCE = new RelieveWechatTap();

    private RelieveWechatTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final InfoData apply(InfoData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
