package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.UpdateData;

public final class UpdateDataHandler implements Function<UpdateData, UpdateData> {
    public static final UpdateDataHandler instance = new UpdateDataHandler();

    private UpdateDataHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final UpdateData apply(UpdateData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
