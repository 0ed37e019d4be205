package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.ServerList;

public final class ServerListTap implements Function<ServerList, ServerList> {
    public static final ServerListTap INSTANCE = new ServerListTap();

    private ServerListTap() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final ServerList apply(ServerList t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
