package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.CommentAddData;

public final class CommentAddDataHandler implements Function<CommentAddData, CommentAddData> {
    public static final CommentAddDataHandler instance = new CommentAddDataHandler();

    private CommentAddDataHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final CommentAddData apply(CommentAddData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
