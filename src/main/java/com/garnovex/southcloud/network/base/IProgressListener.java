package com.garnovex.southcloud.network.base;

/**
 * Progress of an upload or download.
 */
public interface IProgressListener {

    void onStart();

    /**
     * @param total   总字节数
     * @param current 已传输字节数
     */
    void onProgress(long total, long current);

    void onFinished();

    /**
     * 传输失败
     */
    default void onFailed(String msg) {
    }
}
