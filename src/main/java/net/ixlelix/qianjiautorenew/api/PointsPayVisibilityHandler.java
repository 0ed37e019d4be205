package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.PointsPayVisibility;

public final class PointsPayVisibilityHandler implements Function<PointsPayVisibility, PointsPayVisibility> {
    public static final PointsPayVisibilityHandler instance = new PointsPayVisibilityHandler();

    private PointsPayVisibilityHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final PointsPayVisibility apply(PointsPayVisibility t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
