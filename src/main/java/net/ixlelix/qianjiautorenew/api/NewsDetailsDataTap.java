package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.NewsDetailsData;

public final class NewsDetailsDataTap implements Function<NewsDetailsData, NewsDetailsData> {
    public static final NewsDetailsDataTap INSTANCE = new NewsDetailsDataTap();

    private NewsDetailsDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final NewsDetailsData apply(NewsDetailsData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
