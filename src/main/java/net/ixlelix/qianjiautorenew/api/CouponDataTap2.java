package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.CouponData;

public final class CouponDataTap2 implements Function<CouponData, CouponData> {
    public static final CouponDataTap2 INSTANCE = new CouponDataTap2();

    private CouponDataTap2() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final CouponData apply(CouponData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
