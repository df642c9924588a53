/*
 * Registers the seven activity routes of the MoudleData group in the router's table. Each key maps
 * to a RouteMeta holding the lower-cased path, the group "moudledata", no typed parameters, a
 * priority of -1 and Integer.MIN_VALUE as the extra value.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garnovex.moudleData.activity.CodeExportActivity;
import com.garnovex.moudleData.activity.DataExportActivity;
import com.garnovex.moudleData.activity.DataFileImportActivity;
import com.garnovex.moudleData.activity.DataManagerActivity;
import com.garnovex.moudleData.activity.FileExportActivity;
import com.garnovex.moudleData.activity.PointDetailedActivity;
import com.garnovex.moudleData.mix.DataManagerActivityMix;

import java.util.Map;

/**
 * Fills only the map it is given and holds no state of its own.
 */
public class ARouter$$Group$$MoudleData implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key "/MoudleData/CodeExportActivity" is stored with the path
    // "/moudledata/codeexportactivity". Lookups go through the exact key string.
    atlas.put("/MoudleData/CodeExportActivity", RouteMeta.build(RouteType.ACTIVITY, CodeExportActivity.class, "/moudledata/codeexportactivity", "moudledata", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleData/DataExportActivity", RouteMeta.build(RouteType.ACTIVITY, DataExportActivity.class, "/moudledata/dataexportactivity", "moudledata", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleData/DataFileImportActivity", RouteMeta.build(RouteType.ACTIVITY, DataFileImportActivity.class, "/moudledata/datafileimportactivity", "moudledata", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleData/DataManagerActivity", RouteMeta.build(RouteType.ACTIVITY, DataManagerActivity.class, "/moudledata/datamanageractivity", "moudledata", null, -1, Integer.MIN_VALUE));
    // This destination lives in a different package from the other six, yet it joins the same
    // group because the group string is what sets membership.
    atlas.put("/MoudleData/DataManagerActivityMix", RouteMeta.build(RouteType.ACTIVITY, DataManagerActivityMix.class, "/moudledata/datamanageractivitymix", "moudledata", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleData/FileExportActivity", RouteMeta.build(RouteType.ACTIVITY, FileExportActivity.class, "/moudledata/fileexportactivity", "moudledata", null, -1, Integer.MIN_VALUE));
    // Distinct keys mean that repeating the call only replaces the existing entries.
    atlas.put("/MoudleData/PointDetailedActivity", RouteMeta.build(RouteType.ACTIVITY, PointDetailedActivity.class, "/moudledata/pointdetailedactivity", "moudledata", null, -1, Integer.MIN_VALUE));
  }
}
