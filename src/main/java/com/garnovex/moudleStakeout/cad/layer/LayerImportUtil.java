/*
 * Loads one DWG/DXF path into memory as raw entities through the list form of DwgDxfFileRead and
 * relays its callbacks to the main thread as MultiInitEvent calls. Calling read starts the
 * background read, and onProgress(true, n) reports files done. When reading finishes, the entity
 * map is copied into entityMap and onProgress(false, …) then onComplete are posted.
 */
package com.garnovex.moudleStakeout.cad.layer;

import android.os.Handler;
import android.os.Looper;

import com.garnovex.liboda.OdaDataBean;
import com.garnovex.map.layer.Layer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LayerImportUtil {
    private Layer layer;

    /**
     * DWG、DXF图层要素集合
     */
    private Map<String, List<OdaDataBean>> entityMap;
    /**
     * Main-looper handler; every MultiInitEvent call goes through it, so listeners run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FileRead.MultiInitEvent multiInitEvent;

    public LayerImportUtil(Layer layer, FileRead.MultiInitEvent event) {
        this.layer = layer;
        this.multiInitEvent = event;
    }

    /**
     * 读取DWG、DXF文件至内存
     *
     * @param path 文件路径
     */
    public void read(String path) {
        List<Layer> layerList = new ArrayList<Layer>();
        layerList.add(layer);
        List<String> path1 = new ArrayList<>();
        path1.add(path);
        DwgDxfFileRead dwgDxfFileRead = new DwgDxfFileRead(layerList);
        dwgDxfFileRead.read(path1, new FileRead.MultiReadEvent() {
            @Override
            public void onProgress(int percent) {
                handler.post(() -> multiInitEvent.onProgress(true, percent));
            }

            @Override
            public void onComplete(Map<String, List<OdaDataBean>> entityMap, int geometryCount) {
                // Assigned on the reader thread before any of the posts below are made.
                LayerImportUtil.this.entityMap = new LinkedHashMap<>(entityMap);
                if (geometryCount > 0) {
                    // Integer division: 40 entities gives 2, more than 100 gives 0; with no
                    // entities this progress call is not posted.
                    handler.post(() -> multiInitEvent.onProgress(false, 100 * 1 / geometryCount));
                }
                handler.post(() -> multiInitEvent.onComplete());
            }

            @Override
            public void onFail(List<String> failPath) {

            }
        });
    }

}
