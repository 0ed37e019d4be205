package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.ServerParameters;

public final class ServerParametersHandler implements Function<ServerParameters, ServerParameters> {
    public static final ServerParametersHandler instance = new ServerParametersHandler();

    private ServerParametersHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final ServerParameters apply(ServerParameters t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
