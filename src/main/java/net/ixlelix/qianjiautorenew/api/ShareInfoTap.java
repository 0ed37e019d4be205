package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.ShareInfo;

public final class ShareInfoTap implements Function<ShareInfo, ShareInfo> {
    public static final ShareInfoTap INSTANCE = new ShareInfoTap();

    private ShareInfoTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final ShareInfo apply(ShareInfo t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
