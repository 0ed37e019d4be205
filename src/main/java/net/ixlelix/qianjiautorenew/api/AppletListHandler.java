package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.AppletList;

public final class AppletListHandler implements Function<AppletList, AppletList> {
    public static final AppletListHandler instance = new AppletListHandler();

    private AppletListHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final AppletList apply(AppletList t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
