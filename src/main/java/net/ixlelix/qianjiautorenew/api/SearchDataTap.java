package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.SearchData;

public final class SearchDataTap implements Function<SearchData, SearchData> {
    public static final SearchDataTap INSTANCE = new SearchDataTap();

    private SearchDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final SearchData apply(SearchData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
