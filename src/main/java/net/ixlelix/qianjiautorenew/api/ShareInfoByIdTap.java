package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.ShareInfo;

public final class ShareInfoByIdTap implements Function<ShareInfo, ShareInfo> {
    public static final ShareInfoByIdTap INSTANCE = new ShareInfoByIdTap();

    private ShareInfoByIdTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final ShareInfo apply(ShareInfo t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
