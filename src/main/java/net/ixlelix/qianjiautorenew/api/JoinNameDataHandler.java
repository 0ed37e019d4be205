package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.JoinNameData;

public final class JoinNameDataHandler implements Function<JoinNameData, JoinNameData> {
    public static final JoinNameDataHandler instance = new JoinNameDataHandler();

    private JoinNameDataHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final JoinNameData apply(JoinNameData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
