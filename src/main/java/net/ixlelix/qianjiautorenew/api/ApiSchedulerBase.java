package net.ixlelix.qianjiautorenew.api;

public class ApiSchedulerBase {
    protected <T> c.a.l<T> applySchedulers(c.a.l<T> observable) {
        return observable.subscribeOn(c.a.e0.a_2.b()).unsubscribeOn(c.a.e0.a_2.b()).observeOn(c.a.w.b.a_2.a());
    }
}
