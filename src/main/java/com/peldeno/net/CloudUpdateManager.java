/*
 * Singleton that sends records to the cloud endpoint through CloudUpdateAPI and reports each
 * outcome as an UpdateEvent on EventBus. RefreshData sends the payload as a multipart body, and
 * deleteData sends it as a query parameter. Both build a Retrofit client on each call, run the
 * request on the IO scheduler and handle the result on the main thread. Callers learn the result
 * only by subscribing to UpdateEvent, since neither method returns anything.
 */
package com.peldeno.net;

import android.content.Context;

import androidx.annotation.NonNull;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CloudUpdateManager {
    /**
     * Created lazily by the first getInstance call. mContext keeps that first call's context, and
     * contexts passed later are ignored.
     */
    private static CloudUpdateManager manager;
    private static Context mContext;

    public static CloudUpdateManager getInstance(Context context) {
        if (manager == null) {
            manager = new CloudUpdateManager();
            mContext = context;
        }
        return manager;
    }


    /**
     * Uploads through uploadData1, passing a fixed "from" value, and reports the result
     * asynchronously.
     */
    public void RefreshData(String machineSn, String operateType, String id, String projectName, RequestBody data) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://cloud.example:15046")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        CloudUpdateAPI api = retrofit.create(CloudUpdateAPI.class);
        // subscribeOn moves the network call off the caller's thread, and observeOn posts the
        // UpdateEvents from the main thread.
        api.uploadData1(machineSn, operateType, id, "SurveyStar", projectName, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CloudBean>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Transport or parsing failures are reported with code -1 and the
                        // throwable's message, which keeps them apart from codes the server
                        // returns.
                        EventBus.getDefault().post(new UpdateEvent(false,-1,throwable.getMessage())) ;
                    }

                    @Override
                    public void onNext(CloudBean cloudBean) {
                        // Only 200 counts as success. For example, a body with code 500 becomes
                        // UpdateEvent(false, 500, "").
                        if(cloudBean.getCode() == 200){
                            EventBus.getDefault().post(new UpdateEvent(true, cloudBean.getCode(),"")) ;
                        }else {
                            EventBus.getDefault().post(new UpdateEvent(false, cloudBean.getCode(),"")) ;
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }
                });
    }

    /**
     * Same flow and result events as RefreshData, but the payload goes in the query string through
     * uploadData.
     */
    public void deleteData(String machineSn, String operateType, String id, String projectName, String data){

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://cloud.example:15046")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        CloudUpdateAPI api = retrofit.create(CloudUpdateAPI.class);
        api.uploadData(machineSn, operateType, id, "SurveyStar", projectName, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CloudBean>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        EventBus.getDefault().post(new UpdateEvent(false,-1,throwable.getMessage())) ;
                    }

                    @Override
                    public void onNext(CloudBean cloudBean) {
                        // Same rule as in RefreshData: code 200 is the only success, and other
                        // codes are passed on with false.
                        if(cloudBean.getCode() == 200){
                            EventBus.getDefault().post(new UpdateEvent(true, cloudBean.getCode(),"")) ;
                        }else {
                            EventBus.getDefault().post(new UpdateEvent(false, cloudBean.getCode(),"")) ;
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }
                });
    }


}
