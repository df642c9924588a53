/*
 * Contract for reading CAD files off the caller's thread: the single-path read yields a dataset
 * through ReadEvent, and the list read yields raw entities per path through MultiReadEvent.
 * MultiInitEvent carries progress with a flag telling the read phase from the later one.
 */
package com.garnovex.moudleStakeout.cad.layer;

import com.garnovex.core.data.mem.MemVectorDataset;
import com.garnovex.liboda.OdaDataBean;

import java.util.List;
import java.util.Map;

/**
 * 文件读取
 *
 */
public interface FileRead {
    void read(String filePath, ReadEvent readEvent);

    void read(List<String> filePath, MultiReadEvent readEvent);

    interface ReadEvent {
        void onProgress(int percent);

        void onComplete(MemVectorDataset dataset);

        void onFail();
    }

    interface MultiReadEvent {
        void onProgress(int percent);

        void onComplete(Map<String, List<OdaDataBean>> entityMap, int geometryCount);

        void onFail(List<String> failPath);
    }

    interface MultiInitEvent {
        void onProgress(boolean isRead, int percent);

        void onComplete();

        void onFail(String msg);
    }
}
