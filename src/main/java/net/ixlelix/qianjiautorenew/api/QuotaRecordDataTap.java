package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.DistributionRecordData;

public final class QuotaRecordDataTap implements Function<DistributionRecordData, DistributionRecordData> {
    public static final QuotaRecordDataTap INSTANCE = new QuotaRecordDataTap();

    private QuotaRecordDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final DistributionRecordData apply(DistributionRecordData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
