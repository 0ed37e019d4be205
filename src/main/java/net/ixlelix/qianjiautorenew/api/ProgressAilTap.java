package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.ProgressAil;

public final class ProgressAilTap implements Function<ProgressAil, ProgressAil> {
    public static final ProgressAilTap INSTANCE = new ProgressAilTap();

    private ProgressAilTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final ProgressAil apply(ProgressAil t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
