package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.JoinInfoThis;

public final class JoinInfoThisTap implements Function<JoinInfoThis, JoinInfoThis> {
    public static final JoinInfoThisTap INSTANCE = new JoinInfoThisTap();

    private JoinInfoThisTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final JoinInfoThis apply(JoinInfoThis t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
