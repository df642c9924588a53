/*
 * Keeps one process-wide HttpManager, built lazily from the application context. It holds an
 * OkHttp client with 10-second timeouts and a disk response cache, plus a Retrofit-generated
 * SysManagerAPI bound to the current host. setHost rebuilds that API object, so callers should
 * fetch it again through getServerAPI rather than keep an old reference. Requests run either as
 * RxJava streams moved to a background thread and back to the Android main thread, or as enqueued
 * Retrofit calls.
 */
package com.garnovex.componentthirdfram.network;

import android.content.Context;

import com.garnovex.componentthirdfram.network.testapi.SysManagerAPI;

import io.reactivex.Observable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.reactivestreams.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager{

    private static final int TIMEOUT = 10;

    /**
     * volatile lets the double-checked locking in getInstance see a fully built instance without
     * taking the lock on every call.
     */
    private static  volatile  HttpManager  httpManager;
    private static Context mContext;
    protected SysManagerAPI mServerAPI;
    private OkHttpClient.Builder builder;
    public    String mHost = "http://service.example:81/";

    public static HttpManager getInstance(Context context){

        if (httpManager==null){
            synchronized (HttpManager.class){
                if (httpManager==null){
                    // The context must be stored before construction because the constructor reads
                    // it for the cache directory; later calls ignore their context argument.
                    mContext = context.getApplicationContext();
                    httpManager = new HttpManager();
                }
            }
        }
        return httpManager;

    }

    protected HttpManager(){
        File httpCacheDirectory = new File(mContext.getCacheDir().getAbsolutePath(),"HttpCache");

        builder = new   OkHttpClient.Builder();
        builder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(TIMEOUT,TimeUnit.SECONDS);
        builder.writeTimeout(TIMEOUT,TimeUnit.SECONDS);
        // 10*1024*1024 = 10,485,760 bytes, a 10 MiB cap on the HttpCache folder.
        int cacheSize = 10*1024*1024;
        builder.cache(new Cache(httpCacheDirectory, cacheSize));

        createServerAPI();

    }

    public void doHttpRequest(Observable o, Subscriber s){
        // toFlowable with BUFFER queues items that the Subscriber has not yet requested, so the
        // Observable can feed a Reactive Streams Subscriber without dropping anything.
        o.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                 .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .toFlowable(io.reactivex.BackpressureStrategy.BUFFER)
                .subscribe(s);
    }

    public void doHttpRequest(Call call, Callback callback){
        call.enqueue(callback);
    }

    protected String getHost(){
        return mHost ;
    }

    public SysManagerAPI getServerAPI(){
        return  mServerAPI;
    }

    public void setHost(String mHost) {
        this.mHost = mHost;
        createServerAPI();
    }

    /**
     * Each call builds a fresh OkHttpClient from the shared builder. Retrofit rejects a base URL
     * that does not end in "/", so any host passed to setHost needs one.
     */
    private void createServerAPI() {
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(getHost())
                .build();
        mServerAPI = retrofit.create(SysManagerAPI.class);
    }
}
