/*
 * Calls ResponseHandler.handlePartnerAmount on each PartnerAmountData and returns the same object.
 * Because it has no fields, the single INSTANCE can be shared by any number of streams.
 */
package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.PartnerAmountData;

public final class PartnerAmountMapper implements Function<PartnerAmountData, PartnerAmountData> {
    public static final PartnerAmountMapper INSTANCE = new PartnerAmountMapper();

    private PartnerAmountMapper() {
    }

    @Override
    public final PartnerAmountData apply(PartnerAmountData t) throws Exception {
        ResponseHandler.handlePartnerAmount(t);
        return t;
    }
}
