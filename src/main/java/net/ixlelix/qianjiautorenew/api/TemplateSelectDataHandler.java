package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.TemplateSelectData;

public final class TemplateSelectDataHandler implements Function<TemplateSelectData, TemplateSelectData> {
    public static final TemplateSelectDataHandler instance = new TemplateSelectDataHandler();

    private TemplateSelectDataHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final TemplateSelectData apply(TemplateSelectData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
