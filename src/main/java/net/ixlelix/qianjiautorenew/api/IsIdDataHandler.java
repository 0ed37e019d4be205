package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.IsIdData;

public final class IsIdDataHandler implements Function<IsIdData, IsIdData> {
    public static final IsIdDataHandler instance = new IsIdDataHandler();

    private IsIdDataHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final IsIdData apply(IsIdData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
