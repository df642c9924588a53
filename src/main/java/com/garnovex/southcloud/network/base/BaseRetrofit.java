package com.garnovex.southcloud.network.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.garnovex.southcloud.SpUtils4SouthCloud;
import com.garnovex.southcloud.network.ApiConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit of the cloud server at ApiConfig.HOST_URL. A logged-in request carries the access
 * token ("Authorization: Bearer ..."); before login the API key and secret are sent as basic
 * authorization when they are set.
 */
public class BaseRetrofit {

    /** Used while no cloud address is set: requests then fail to connect. */
    private static final String NO_HOST_URL = "http://localhost/";

    private static ApiService apiService;
    private static String apiServiceHost;

    public static synchronized ApiService getApiService() {
        String host = getHostUrl();
        if (apiService == null || !host.equals(apiServiceHost)) {
            apiService = withoutNullValues(createRetrofit(host).create(ApiService.class));
            apiServiceHost = host;
        }
        return apiService;
    }

    /**
     * 服务器地址变化后重新创建
     */
    public static synchronized void reset() {
        apiService = null;
        apiServiceHost = null;
    }

    private static String getHostUrl() {
        String host = ApiConfig.HOST_URL;
        if (TextUtils.isEmpty(host)) {
            return NO_HOST_URL;
        }
        return host.endsWith("/") ? host : host + "/";
    }

    private static Retrofit createRetrofit(String host) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    String token = SpUtils4SouthCloud.getToken4S4a();
                    if (!TextUtils.isEmpty(token)) {
                        builder.header("Authorization", "Bearer " + token);
                    } else if (!TextUtils.isEmpty(ApiConfig.API_KEY)) {
                        String basic = ApiConfig.API_KEY + ":" + (ApiConfig.API_SECRET == null ? "" : ApiConfig.API_SECRET);
                        builder.header("Authorization", "Basic "
                                + Base64.encodeToString(basic.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
                    }
                    return chain.proceed(builder.build());
                })
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // Callbacks of enqueued calls run on the main thread, as the view models expect.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(host)
                .callbackExecutor(mainHandler::post)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }

    /**
     * Retrofit refuses a query or form map holding a null value; such entries are left out of
     * the request instead.
     */
    private static ApiService withoutNullValues(ApiService service) {
        return (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(service, args);
                    }
                    if (args != null) {
                        for (int i = 0; i < args.length; i++) {
                            if (args[i] instanceof Map) {
                                Map<Object, Object> copy = new HashMap<>();
                                for (Map.Entry<?, ?> entry : ((Map<?, ?>) args[i]).entrySet()) {
                                    if (entry.getKey() != null && entry.getValue() != null) {
                                        copy.put(entry.getKey(), entry.getValue());
                                    }
                                }
                                args[i] = copy;
                            }
                        }
                    }
                    try {
                        return method.invoke(service, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }
}
