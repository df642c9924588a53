/*
 * Registers the thirteen activities of the moudlestation group with ARouter by writing each one
 * into the route map passed to loadInto, keyed by its mixed-case path. The router then resolves a
 * path from this group to its destination class through that map. No entry declares typed
 * parameters, and all share priority -1 and extra Integer.MIN_VALUE. The entries therefore differ
 * only in key, destination class and lowercase path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garnovex.moudleStation.activity.CustomStationCheckBackSignActivity;
import com.garnovex.moudleStation.activity.CustomStationHightActivity;
import com.garnovex.moudleStation.activity.CustomStationKnowActivity;
import com.garnovex.moudleStation.activity.CustomStationPointToLineActivity;
import com.garnovex.moudleStation.activity.CustomStationRectionActivity;
import com.garnovex.moudleStation.activity.MultipointDirectionActivity;
import com.garnovex.moudleStation.activity.StationAnySiteActivity;
import com.garnovex.moudleStation.activity.StationFreedomActivity;
import com.garnovex.moudleStation.activity.StationMissileAct;
import com.garnovex.moudleStation.activity.StationRectionAddPointActivity;
import com.garnovex.moudleStation.activity.StationRectionComfirmActivity;
import com.garnovex.moudleStation.activity.StationRectionResultActivity;
import com.garnovex.moudleStation.activity.StationRobotAct;

import java.util.Map;

/**
 * This group loader holds no state. The router owns atlas, and this class only adds to it, never
 * reading or removing entries.
 */
public class ARouter$$Group$$MoudleStation implements IRouteGroup {
  /**
   * Each put overwrites an existing entry with the same key, so a second call to loadInto leaves
   * the map as the first call left it. The keys are all distinct, so the order of the puts has no
   * effect on lookups.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The third argument is the lowercased key and the fourth is the lowercased group segment of
    // the key. A new entry should follow that same pattern.
    atlas.put("/MoudleStation/CustomStationCheckBackSignActivity", RouteMeta.build(RouteType.ACTIVITY, CustomStationCheckBackSignActivity.class, "/moudlestation/customstationcheckbacksignactivity", "moudlestation", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleStation/CustomStationHightActivity", RouteMeta.build(RouteType.ACTIVITY, CustomStationHightActivity.class, "/moudlestation/customstationhightactivity", "moudlestation", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleStation/CustomStationKnowActivity", RouteMeta.build(RouteType.ACTIVITY, CustomStationKnowActivity.class, "/moudlestation/customstationknowactivity", "moudlestation", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleStation/CustomStationPointToLineActivity", RouteMeta.build(RouteType.ACTIVITY, CustomStationPointToLineActivity.class, "/moudlestation/customstationpointtolineactivity", "moudlestation", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleStation/CustomStationRectionActivity", RouteMeta.build(RouteType.ACTIVITY, CustomStationRectionActivity.class, "/moudlestation/customstationrectionactivity", "moudlestation", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleStation/MultipointDirectionActivity", RouteMeta.build(RouteType.ACTIVITY, MultipointDirectionActivity.class, "/moudlestation/multipointdirectionactivity", "moudlestation", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleStation/StationAnySiteActivity", RouteMeta.build(RouteType.ACTIVITY, StationAnySiteActivity.class, "/moudlestation/stationanysiteactivity", "moudlestation", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleStation/StationFreedomActivity", RouteMeta.build(RouteType.ACTIVITY, StationFreedomActivity.class, "/moudlestation/stationfreedomactivity", "moudlestation", null, -1, Integer.MIN_VALUE));
    // StationMissileAct and StationRobotAct use the short Act suffix in both key and class, unlike
    // the Activity-named entries around them.
    atlas.put("/MoudleStation/StationMissileAct", RouteMeta.build(RouteType.ACTIVITY, StationMissileAct.class, "/moudlestation/stationmissileact", "moudlestation", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleStation/StationRectionAddPointActivity", RouteMeta.build(RouteType.ACTIVITY, StationRectionAddPointActivity.class, "/moudlestation/stationrectionaddpointactivity", "moudlestation", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleStation/StationRectionComfirmActivity", RouteMeta.build(RouteType.ACTIVITY, StationRectionComfirmActivity.class, "/moudlestation/stationrectioncomfirmactivity", "moudlestation", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleStation/StationRectionResultActivity", RouteMeta.build(RouteType.ACTIVITY, StationRectionResultActivity.class, "/moudlestation/stationrectionresultactivity", "moudlestation", null, -1, Integer.MIN_VALUE));
    // To add a route, add another put in this same form and import its destination class above.
    atlas.put("/MoudleStation/StationRobotAct", RouteMeta.build(RouteType.ACTIVITY, StationRobotAct.class, "/moudlestation/stationrobotact", "moudlestation", null, -1, Integer.MIN_VALUE));
  }
}
