package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.SignsData;

public final class SignsDataHandler implements Function<SignsData, SignsData> {
    public static final SignsDataHandler instance = new SignsDataHandler();

    private SignsDataHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final SignsData apply(SignsData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
