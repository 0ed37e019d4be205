/*
 * Calls ResponseHandler.handleInfoDataRefresh on each InfoData in a stream and returns the same
 * instance. The shared INSTANCE has no fields, so it holds no state between calls.
 */
package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.InfoData;

public final class InfoDataRefreshMapper implements Function<InfoData, InfoData> {
    public static final InfoDataRefreshMapper INSTANCE = new InfoDataRefreshMapper();

    private InfoDataRefreshMapper() {
    }

    @Override
    public final InfoData apply(InfoData t) throws Exception {
        ResponseHandler.handleInfoDataRefresh(t);
        return t;
    }
}
