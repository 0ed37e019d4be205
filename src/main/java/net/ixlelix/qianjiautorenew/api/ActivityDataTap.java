package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.ActivityData;

public final class ActivityDataTap implements Function<ActivityData, ActivityData> {
    public static final ActivityDataTap INSTANCE = new ActivityDataTap();

    private ActivityDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final ActivityData apply(ActivityData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
