package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.TemplateActivationData;

public final class TemplateActivationDataHandler implements Function<TemplateActivationData, TemplateActivationData> {
    public static final TemplateActivationDataHandler instance = new TemplateActivationDataHandler();

    private TemplateActivationDataHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final TemplateActivationData apply(TemplateActivationData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
