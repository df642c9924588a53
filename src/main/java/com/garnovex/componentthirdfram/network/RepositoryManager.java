/*
 * Hands out Retrofit service objects for any API interface. All of them share one OkHttp client
 * with 10-second timeouts and one fixed base URL. Services are cached by interface class name
 * under a lock, so repeated or concurrent requests for the same interface get the same object.
 * getObservable adds the usual thread switch: work on the RxJava io scheduler, results on the
 * Android main thread.
 */
package com.garnovex.componentthirdfram.network;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RepositoryManager {
    private final Map<String, Object> mRetrofitServiceCache = new HashMap<>();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Each request is copied with a URL rebuilt from its own scheme and host,
                    // keeping its method and body, before being passed down the chain.
                    Request request = chain.request();
                    HttpUrl.Builder builder = request.url()
                            .newBuilder()
                            .scheme(request.url().scheme())
                            .host(request.url().host());
                    request = request.newBuilder()
                            .method(request.method(), request.body()).
                                    url(builder.build()).build();
                    return chain.proceed(request);
                }
            }).connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();

    /**
     * The base URL constant is declared below, but it is a compile-time constant, so this
     * initializer can use it.
     */
    private final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(BASE_URL_OFFLINE_9089)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client).build();
    public Observable getObservable(Observable o) {
        return o.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private static final String BASE_URL_OFFLINE_9089 = "http://172.16.10.153:15046";
    public <T> T obtainRetrofitService(Class<T> api) {
        T retrofitService;
        synchronized (mRetrofitServiceCache) {
            // The unchecked cast holds because only retrofit.create(api) results are ever stored
            // under api.getName().
            retrofitService = (T) mRetrofitServiceCache.get(api.getName());
            if (retrofitService == null) {
                retrofitService = retrofit.create(api);
                mRetrofitServiceCache.put(api.getName(), retrofitService);
            }
        }
        return retrofitService;
    }
}
