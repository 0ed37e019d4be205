package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.CouponListData;

public final class CouponListDataTap implements Function<CouponListData, CouponListData> {
    public static final CouponListDataTap INSTANCE = new CouponListDataTap();

    private CouponListDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final CouponListData apply(CouponListData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
