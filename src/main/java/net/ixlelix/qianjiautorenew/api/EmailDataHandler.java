package net.ixlelix.qianjiautorenew.api;

import io.reactivex.functions.Function;

import net.ixlelix.qianjiautorenew.bean.EmailData;

public final class EmailDataHandler implements Function<EmailData, EmailData> {
    public static final EmailDataHandler instance = new EmailDataHandler();

    private EmailDataHandler() {
    }

    // Passes the value through DataLoader and returns it unchanged.
    @Override
    public final EmailData apply(EmailData t) throws Exception {
        DataLoader.onResponse(t);
        return t;
    }
}
