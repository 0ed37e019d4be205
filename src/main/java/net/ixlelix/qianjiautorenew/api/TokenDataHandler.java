package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.TokenData;

public final class TokenDataHandler implements Function<TokenData, TokenData> {
    public static final TokenDataHandler instance = new TokenDataHandler();

    private TokenDataHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final TokenData apply(TokenData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
