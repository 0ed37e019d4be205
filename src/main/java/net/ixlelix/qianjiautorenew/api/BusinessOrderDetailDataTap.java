package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.BusinessOrderDetailData;

public final class BusinessOrderDetailDataTap implements Function<BusinessOrderDetailData, BusinessOrderDetailData> {
    public static final BusinessOrderDetailDataTap INSTANCE = new BusinessOrderDetailDataTap();

    private BusinessOrderDetailDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final BusinessOrderDetailData apply(BusinessOrderDetailData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
