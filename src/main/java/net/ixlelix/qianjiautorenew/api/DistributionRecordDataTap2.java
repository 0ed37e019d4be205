package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.DistributionRecordData;

public final class DistributionRecordDataTap2 implements Function<DistributionRecordData, DistributionRecordData> {
    public static final DistributionRecordDataTap2 INSTANCE = new DistributionRecordDataTap2();

    private DistributionRecordDataTap2() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final DistributionRecordData apply(DistributionRecordData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
