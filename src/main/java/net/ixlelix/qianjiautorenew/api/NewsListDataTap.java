package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.NewsListData;

public final class NewsListDataTap implements Function<NewsListData, NewsListData> {
    public static final NewsListDataTap INSTANCE = new NewsListDataTap();

    private NewsListDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final NewsListData apply(NewsListData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
