package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.BindData;

public final class BindDataTap implements Function<BindData, BindData> {
    public static final BindDataTap INSTANCE = new BindDataTap();

    private BindDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final BindData apply(BindData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
