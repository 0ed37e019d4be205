package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.DistributionRecordData;

public final class DistributionRecordDataTap implements Function<DistributionRecordData, DistributionRecordData> {
    public static final DistributionRecordDataTap INSTANCE = new DistributionRecordDataTap();

    private DistributionRecordDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final DistributionRecordData apply(DistributionRecordData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
