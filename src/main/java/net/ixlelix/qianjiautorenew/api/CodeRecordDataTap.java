package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.DistributionRecordData;

public final class CodeRecordDataTap implements Function<DistributionRecordData, DistributionRecordData> {
    public static final CodeRecordDataTap INSTANCE = new CodeRecordDataTap();

    private CodeRecordDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final DistributionRecordData apply(DistributionRecordData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
