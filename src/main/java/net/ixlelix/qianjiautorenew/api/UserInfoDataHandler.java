package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.UserInfoData;

public final class UserInfoDataHandler implements Function<UserInfoData, UserInfoData> {
    public static final UserInfoDataHandler instance = new UserInfoDataHandler();

    private UserInfoDataHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final UserInfoData apply(UserInfoData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
