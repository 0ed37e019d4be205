package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.InfoList;

public final class InfoListHandler implements Function<InfoList, InfoList> {
    public static final InfoListHandler instance = new InfoListHandler();

    private InfoListHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final InfoList apply(InfoList t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
