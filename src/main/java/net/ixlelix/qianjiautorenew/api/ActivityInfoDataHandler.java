package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.ActivityInfoData;

public final class ActivityInfoDataHandler implements Function<ActivityInfoData, ActivityInfoData> {
    public static final ActivityInfoDataHandler instance = new ActivityInfoDataHandler();

    private ActivityInfoDataHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final ActivityInfoData apply(ActivityInfoData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
