/*
 * Map step for DetailData streams: it calls ResponseHandler.handleDetailData on each response and
 * returns that same object, so the handler runs before subscribers see it.
 */
package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.DetailData;

public final class DetailDataMapper implements Function<DetailData, DetailData> {
    public static final DetailDataMapper INSTANCE = new DetailDataMapper();

    private DetailDataMapper() {
    }

    @Override
    public final DetailData apply(DetailData t) throws Exception {
        ResponseHandler.handleDetailData(t);
        return t;
    }
}
