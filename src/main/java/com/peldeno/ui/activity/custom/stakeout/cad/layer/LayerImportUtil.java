/*
 * Picks a reader by file extension and forwards each of its callbacks to the caller's ReadEvent on
 * the main thread, so UI code can handle them directly.
 */
package com.peldeno.ui.activity.custom.stakeout.cad.layer;

import android.os.Handler;
import android.os.Looper;

import com.garnovex.core.data.mem.MemVectorDataset;
import com.garnovex.map.layer.Layer;

/**
 * 加载图层相关的数据
 */
public class LayerImportUtil {

    private final Layer layer;
    final Handler handler = new Handler(Looper.getMainLooper());
    final FileRead.ReadEvent readEvent;

    public LayerImportUtil(Layer layer, final FileRead.ReadEvent readEvent) {
        this.layer = layer;
        this.readEvent = readEvent;
    }

    public void read(String path) {
        FileRead fileRead = null;
        // The check ignores case, so "plan.DWG" and "plan.dxf" both use DwgDxfFileRead, which
        // writes into the layer's dataset; the cast needs that dataset to be a MemVectorDataset.
        if (path.toLowerCase().endsWith(".dwg") || path.toLowerCase().endsWith(".dxf")) {
            fileRead = new DwgDxfFileRead((MemVectorDataset) layer.dataset());
        }

        // Any other extension gets no reader, so read returns without calling any callback.
        if (fileRead != null) {
            fileRead.read(path, new FileRead.ReadEvent() {
                @Override
                public void onComplete(final MemVectorDataset memVectorDataset) {
                    // Posting to the main looper moves each callback off the reader's worker
                    // thread.
                    handler.post(() -> {
                        readEvent.onComplete(memVectorDataset);
                    });
                }

                @Override
                public void onProgress(final int percent) {
                    handler.post(() -> {
                        readEvent.onProgress(percent);
                    });
                }

                @Override
                public void onFail() {
                    handler.post(() -> {
                        readEvent.onFail();
                    });
                }
            });
        }
    }

}
