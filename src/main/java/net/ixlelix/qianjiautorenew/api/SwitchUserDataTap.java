package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.SwitchUserData;

public final class SwitchUserDataTap implements Function<SwitchUserData, SwitchUserData> {
    public static final SwitchUserDataTap INSTANCE = new SwitchUserDataTap();

    private SwitchUserDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final SwitchUserData apply(SwitchUserData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
