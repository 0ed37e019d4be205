/*
 * RxJava Function that runs ResponseHandler.handleAliPay on each AppAliPay response and emits the
 * same instance. An exception from the handler reaches the subscriber's onError.
 */
package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.AppAliPay;

public final class AliPayMapper implements Function<AppAliPay, AppAliPay> {
    public static final AliPayMapper INSTANCE = new AliPayMapper();

    private AliPayMapper() {
    }

    @Override
    public final AppAliPay apply(AppAliPay t) throws Exception {
        ResponseHandler.handleAliPay(t);
        return t;
    }
}
