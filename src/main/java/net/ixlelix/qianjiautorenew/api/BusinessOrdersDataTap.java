package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.BusinessOrderData;

public final class BusinessOrdersDataTap implements Function<BusinessOrderData, BusinessOrderData> {
    public static final BusinessOrdersDataTap INSTANCE = new BusinessOrdersDataTap();

    private BusinessOrdersDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final BusinessOrderData apply(BusinessOrderData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
