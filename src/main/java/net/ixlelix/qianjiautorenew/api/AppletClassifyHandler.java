package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.AppletClassify;

public final class AppletClassifyHandler implements Function<AppletClassify, AppletClassify> {
    public static final AppletClassifyHandler instance = new AppletClassifyHandler();

    private AppletClassifyHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final AppletClassify apply(AppletClassify t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
