package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.CommentData;

public final class CommentDataHandler implements Function<CommentData, CommentData> {
    public static final CommentDataHandler instance = new CommentDataHandler();

    private CommentDataHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final CommentData apply(CommentData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
