package net.ixlelix.qianjiautorenew.api;

import net.ixlelix.qianjiautorenew.bean.AppAliPay;
import net.ixlelix.qianjiautorenew.bean.AppWXPay;
import net.ixlelix.qianjiautorenew.bean.AppWalletPay;
import net.ixlelix.qianjiautorenew.bean.DetailData;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.bean.PartnerAmountData;
import net.ixlelix.qianjiautorenew.bean.UserListData;

// Response hooks of the *Mapper classes; all log through DataLoader.
final class ResponseHandler {
    private ResponseHandler() {
    }

    static void handleAliPay(AppAliPay response) {
        DataLoader.onResponse(response);
    }

    static void handleWXPay(AppWXPay response) {
        DataLoader.onResponse(response);
    }

    static void handleWalletPay(AppWalletPay response) {
        DataLoader.onResponse(response);
    }

    static void handleWalletPayRefresh(AppWalletPay response) {
        DataLoader.onResponse(response);
    }

    static void handleInfoData(InfoData response) {
        DataLoader.onResponse(response);
    }

    static void handleInfoDataDetail(InfoData response) {
        DataLoader.onResponse(response);
    }

    static void handleInfoDataRefresh(InfoData response) {
        DataLoader.onResponse(response);
    }

    static void handleDetailData(DetailData response) {
        DataLoader.onResponse(response);
    }

    static void handlePartnerAmount(PartnerAmountData response) {
        DataLoader.onResponse(response);
    }

    static void handleUserList(UserListData response) {
        DataLoader.onResponse(response);
    }
}
