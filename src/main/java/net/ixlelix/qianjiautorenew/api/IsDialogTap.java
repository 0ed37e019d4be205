package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.IsDialog;

public final class IsDialogTap implements Function<IsDialog, IsDialog> {
    public static final IsDialogTap INSTANCE = new IsDialogTap();

    private IsDialogTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final IsDialog apply(IsDialog t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
