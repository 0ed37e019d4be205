package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.IsServerData;

public final class IsServerDataTap implements Function<IsServerData, IsServerData> {
    public static final IsServerDataTap INSTANCE = new IsServerDataTap();

    private IsServerDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final IsServerData apply(IsServerData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
