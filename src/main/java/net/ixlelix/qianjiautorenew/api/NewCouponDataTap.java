package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.CouponData;

public final class NewCouponDataTap implements Function<CouponData, CouponData> {
    public static final NewCouponDataTap INSTANCE = new NewCouponDataTap();

    private NewCouponDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final CouponData apply(CouponData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
