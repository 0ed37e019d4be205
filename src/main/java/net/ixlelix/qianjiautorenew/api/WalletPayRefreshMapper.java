/*
 * Handles the same AppWalletPay type as WalletPayMapper, but calls
 * ResponseHandler.handleWalletPayRefresh before returning the same response. The shared INSTANCE
 * holds no state.
 */
package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.AppWalletPay;

public final class WalletPayRefreshMapper implements Function<AppWalletPay, AppWalletPay> {
    public static final WalletPayRefreshMapper INSTANCE = new WalletPayRefreshMapper();
    private WalletPayRefreshMapper() { }

    @Override
    public final AppWalletPay apply(AppWalletPay t) throws Exception {
        ResponseHandler.handleWalletPayRefresh(t);
        return t;
    }
}
