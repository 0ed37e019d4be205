/*
 * Passes each InfoData through ResponseHandler.handleInfoDataDetail and returns it as is. Use
 * INSTANCE, because the private constructor allows no other objects.
 */
package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.InfoData;

public final class InfoDataDetailMapper implements Function<InfoData, InfoData> {
    public static final InfoDataDetailMapper INSTANCE = new InfoDataDetailMapper();

    private InfoDataDetailMapper() {
    }

    @Override
    public final InfoData apply(InfoData t) throws Exception {
        ResponseHandler.handleInfoDataDetail(t);
        return t;
    }
}
