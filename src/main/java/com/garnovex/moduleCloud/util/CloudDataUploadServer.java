/*
 * Handles a point pushed through the cloud server route, but only when the mixed mode check
 * passes; otherwise the call does nothing. A point without a matching task row is uploaded to the
 * current task, and a point that already has one gets its relation row rewritten from the map's
 * values. A new PointDataViewModel is created for each call and does all the lookup, upload and
 * update work.
 */
package com.garnovex.moduleCloud.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.componentthirdfram.interfaces.ICloudServerProvider;
import com.garnovex.moduleCloud.viewmodel.PointDataViewModel;

import java.util.HashMap;

@Route(path = "/ModuleCloud/CloudServer")
public class CloudDataUploadServer implements ICloudServerProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void uploadPointToCurrentTask(HashMap<String, Object> hashMap, boolean isMultiple) {
        if (ControlGlobalConstant.isMix()) {
            PointDataViewModel pointDataViewModel = new PointDataViewModel();
            // A point without an FID cannot be looked up, so it goes straight to upload.
            if (hashMap.get("FID") == null) {
                pointDataViewModel.uploadPointToCurrentTask(hashMap,isMultiple);
            } else {
                // FID must be a boxed Long and type an Integer, or these casts throw
                // ClassCastException; a null cursor means no matching row, so the point is
                // uploaded instead.
                Cursor isShare = pointDataViewModel.isPointInTask((long)hashMap.get("FID"), (int)hashMap.get("type"));
                if (isShare == null) {
                    pointDataViewModel.uploadPointToCurrentTask(hashMap,isMultiple);
                } else {
                    // Only the non-null result is used, as a flag, so the cursor is closed at
                    // once.
                    isShare.close();
                    ContentValues pointContentValues = new ContentValues();
                    pointContentValues.put("FID", (long) hashMap.get("FID"));
                    pointContentValues.put("PointName", (String) hashMap.get("pointName"));
                    pointContentValues.put("Code", (String) hashMap.get("pointCode"));
                    pointContentValues.put("geo_x", (double) hashMap.get("N"));
                    pointContentValues.put("geo_y", (double) hashMap.get("E"));
                    pointContentValues.put("geo_z", (double) hashMap.get("Z"));
                    pointContentValues.put("pointType", (int) hashMap.get("type"));
                    pointContentValues.put("DateTime", (String) hashMap.get("createTime"));
                    pointDataViewModel.updateRelationTable(pointContentValues, false);
                }
            }
        }
    }
}
