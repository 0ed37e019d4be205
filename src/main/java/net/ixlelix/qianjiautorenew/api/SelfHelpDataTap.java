package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.SelfHelpData;

public final class SelfHelpDataTap implements Function<SelfHelpData, SelfHelpData> {
    public static final SelfHelpDataTap INSTANCE = new SelfHelpDataTap();

    private SelfHelpDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final SelfHelpData apply(SelfHelpData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
