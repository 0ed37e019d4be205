package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.CouponData;

public final class CouponDataTap implements Function<CouponData, CouponData> {
    public static final CouponDataTap INSTANCE = new CouponDataTap();

    private CouponDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final CouponData apply(CouponData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
