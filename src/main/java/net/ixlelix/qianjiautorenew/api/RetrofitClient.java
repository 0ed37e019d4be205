package net.ixlelix.qianjiautorenew.api;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient {
    private static RetrofitClient instance;
    private static Retrofit retrofit;

    private RetrofitClient() {
        OkHttpClient.Builder b = new OkHttpClient.Builder();
        b.connectTimeout(30, TimeUnit.SECONDS);
        b.readTimeout(30, TimeUnit.SECONDS);
        // 请求没发完就失败（如要上传的图片读不到）时关掉这条连接：连接池不会再把它交给下一个请求，后台也不会把下一个请求当成这个的剩余部分
        b.addNetworkInterceptor(chain -> {
            try {
                return chain.proceed(chain.request());
            } catch (IOException e) {
                chain.connection().socket().close();
                throw e;
            }
        });
        retrofit = new Retrofit.Builder().client(b.build()).baseUrl(System.getProperty("qianji.baseUrl", "https://service.example")).addConverterFactory(RetrofitConverterFactory.getInstance()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public <T> T create(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }
}
