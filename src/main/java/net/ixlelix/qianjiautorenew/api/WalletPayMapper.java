/*
 * Passes each AppWalletPay through ResponseHandler.handleWalletPay and returns it. The private
 * constructor makes INSTANCE the only object of this class.
 */
package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.AppWalletPay;

public final class WalletPayMapper implements Function<AppWalletPay, AppWalletPay> {
    public static final WalletPayMapper INSTANCE = new WalletPayMapper();
    private WalletPayMapper() { }

    @Override
    public final AppWalletPay apply(AppWalletPay t) throws Exception {
        ResponseHandler.handleWalletPay(t);
        return t;
    }
}
