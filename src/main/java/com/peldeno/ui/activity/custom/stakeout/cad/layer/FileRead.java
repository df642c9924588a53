/*
 * Contract for asynchronous file readers that fill a dataset and report progress, completion or
 * failure.
 */
package com.peldeno.ui.activity.custom.stakeout.cad.layer;

import com.garnovex.core.data.mem.MemVectorDataset;

public interface FileRead {

    void read(String path, ReadEvent readEvent);

    interface ReadEvent {

        void onComplete(MemVectorDataset dataset);

        void onProgress(int percent);

        void onFail();

    }

}
