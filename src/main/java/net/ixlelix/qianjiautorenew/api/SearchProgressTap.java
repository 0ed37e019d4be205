package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.SearchProgress;

public final class SearchProgressTap implements Function<SearchProgress, SearchProgress> {
    public static final SearchProgressTap INSTANCE = new SearchProgressTap();

    private SearchProgressTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final SearchProgress apply(SearchProgress t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
