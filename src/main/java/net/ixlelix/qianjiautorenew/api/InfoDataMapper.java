/*
 * Shared RxJava Function that calls ResponseHandler.handleInfoData on each InfoData before
 * emitting it. Anything the handler throws becomes an onError.
 */
package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.InfoData;

public final class InfoDataMapper implements Function<InfoData, InfoData> {

    public static final InfoDataMapper INSTANCE = new InfoDataMapper();

    private InfoDataMapper() {
    }

    @Override
    public final InfoData apply(InfoData t) throws Exception {
        ResponseHandler.handleInfoData(t);
        return t;
    }
}
