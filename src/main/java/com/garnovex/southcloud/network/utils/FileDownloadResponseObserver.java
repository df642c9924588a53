/*
 * An RxJava observer that writes each emitted response body to one fixed path through DataUtils.
 * Upstream errors go to the same listener as onFailed, and subscription and completion are
 * ignored.
 */
package com.garnovex.southcloud.network.utils;

import com.garnovex.southcloud.network.base.IProgressListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

public class FileDownloadResponseObserver implements Observer<ResponseBody> {
    String filePath;
    IProgressListener progressListener;

    public FileDownloadResponseObserver(String filePath, IProgressListener progressListener) {
        this.filePath = filePath;
        this.progressListener = progressListener;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {}

    @Override
    public void onNext(@NotNull ResponseBody responseBody) {
        // The boolean result is dropped, so success or failure is reported only through the
        // listener.
        DataUtils.saveResponseBodyToFile(responseBody, filePath, progressListener);
    }

    @Override
    public void onError(@NotNull Throwable e) {
        if (progressListener != null) {
            progressListener.onFailed(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
