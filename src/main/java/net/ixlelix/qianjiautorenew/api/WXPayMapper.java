/*
 * Runs ResponseHandler.handleWXPay on each AppWXPay response and emits that same instance. An
 * exception from the handler ends the stream with onError.
 */
package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.AppWXPay;

public final class WXPayMapper implements Function<AppWXPay, AppWXPay> {
    public static final WXPayMapper INSTANCE = new WXPayMapper();
    private WXPayMapper() { }

    @Override
    public final AppWXPay apply(AppWXPay t) throws Exception {
        ResponseHandler.handleWXPay(t);
        return t;
    }
}
