package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.ProblemData;

public final class ProblemsDataTap implements Function<ProblemData, ProblemData> {
    public static final ProblemsDataTap INSTANCE = new ProblemsDataTap();

    private ProblemsDataTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final ProblemData apply(ProblemData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
