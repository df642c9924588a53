/*
 * A base observer that turns every error into one of two abstract callbacks. onError(code, bean)
 * is used when a structured error is available, and onError(message) otherwise. Subclasses supply
 * onNext and both callbacks, while subscribe and complete do nothing.
 */
package com.garnovex.southcloud.network.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.garnovex.southcloud.bean.HttpErrorBean;
import com.garnovex.southcloud.network.base.SouthCloudException;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.HttpException;

public abstract class HttpResponseObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(@NotNull Disposable d) {}

    public abstract void onError(int code, @NotNull HttpErrorBean httpErrorBean);

    public abstract void onError(String message);

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(@NotNull Throwable e) {
        HttpErrorBean httpErrorBean = new HttpErrorBean();
        // A SouthCloudException from the mappers passes its errorCode as both the callback code
        // and the bean's error code, and the server msg becomes the bean message.
        if (e instanceof SouthCloudException) {
            SouthCloudException southCloudException = (SouthCloudException) e;
            httpErrorBean.setErrorCode(southCloudException.getErrorCode());
            httpErrorBean.setMsg(southCloudException.getMessage());
            onError(southCloudException.getErrorCode(), httpErrorBean);
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            ResponseBody responseBody = httpException.response().errorBody();
            try {
                httpErrorBean = GsonUtils.fromJson(responseBody.charStream(), HttpErrorBean.class);
                onError(code, httpErrorBean);
            } catch (Exception breakerException) {
                onError(breakerException.getMessage());
                breakerException.printStackTrace();
            }
        } else {
            // Any other throwable, such as a connection failure, forwards only its message, which
            // may be null.
            onError(e.getMessage());
        }
    }

    @Override
    public void onComplete() {}
}
