package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.MoneyData;

public final class MoneyDataTap implements Function<MoneyData, MoneyData> {
    public static final MoneyDataTap INSTANCE = new MoneyDataTap();

    private MoneyDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final MoneyData apply(MoneyData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
