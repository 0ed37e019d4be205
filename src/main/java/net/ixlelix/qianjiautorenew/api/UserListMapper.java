/*
 * Calls ResponseHandler.handleUserList on each UserListData as it passes through an Rx chain and
 * returns it, so the handler runs before downstream operators.
 */
package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.UserListData;

public final class UserListMapper implements Function<UserListData, UserListData> {
    public static final UserListMapper INSTANCE = new UserListMapper();

    private UserListMapper() {
    }

    @Override
    public final UserListData apply(UserListData t) throws Exception {
        ResponseHandler.handleUserList(t);
        return t;
    }
}
