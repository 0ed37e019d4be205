package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.IntegralDetails;

public final class IntegralDetailsDataTap implements Function<IntegralDetails, IntegralDetails> {
    public static final IntegralDetailsDataTap INSTANCE = new IntegralDetailsDataTap();

    private IntegralDetailsDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final IntegralDetails apply(IntegralDetails t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
