/*
 * Registers eight provider routes of the station group into the caller's route map. Each is keyed
 * by a mixed-case path and carries a lowercased path, the group name 'station', no parameter
 * types, priority -1 and extras Integer.MIN_VALUE. The class holds no state, so a repeated call
 * only puts the same eight keys again and replaces their previous values.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garnovex.moudleStation.Impl.CustomStationCheckBackService;
import com.garnovex.moudleStation.Impl.CustomStationHightService;
import com.garnovex.moudleStation.Impl.StationCheckBackDataDialogService;
import com.garnovex.moudleStation.Impl.StationKnonwIml;
import com.garnovex.moudleStation.Impl.StationPopupWindowService;
import com.garnovex.moudleStation.Impl.StationRectionAddPointService;
import com.garnovex.moudleStation.Impl.StationRectionResultService;
import com.garnovex.moudleStation.Impl.StationRectionService;

import java.util.Map;

public class ARouter$$Group$$Station implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys here mostly repeat the implementing class name. A caller resolving a route must use
    // this exact spelling and case, because the lowercase form exists only inside the RouteMeta.
    atlas.put("/Station/CustomStationCheckBackService", RouteMeta.build(RouteType.PROVIDER, CustomStationCheckBackService.class, "/station/customstationcheckbackservice", "station", null, -1, Integer.MIN_VALUE));
    atlas.put("/Station/CustomStationHightService", RouteMeta.build(RouteType.PROVIDER, CustomStationHightService.class, "/station/customstationhightservice", "station", null, -1, Integer.MIN_VALUE));
    atlas.put("/Station/StationCheckBackDataDialogService", RouteMeta.build(RouteType.PROVIDER, StationCheckBackDataDialogService.class, "/station/stationcheckbackdatadialogservice", "station", null, -1, Integer.MIN_VALUE));
    // This key does not match its class: '/Station/StationKnowServer' resolves to StationKnonwIml,
    // so searching the code for the key text will not find the class by name.
    atlas.put("/Station/StationKnowServer", RouteMeta.build(RouteType.PROVIDER, StationKnonwIml.class, "/station/stationknowserver", "station", null, -1, Integer.MIN_VALUE));
    atlas.put("/Station/StationPopupWindowService", RouteMeta.build(RouteType.PROVIDER, StationPopupWindowService.class, "/station/stationpopupwindowservice", "station", null, -1, Integer.MIN_VALUE));
    atlas.put("/Station/StationRectionAddPointService", RouteMeta.build(RouteType.PROVIDER, StationRectionAddPointService.class, "/station/stationrectionaddpointservice", "station", null, -1, Integer.MIN_VALUE));
    atlas.put("/Station/StationRectionResultService", RouteMeta.build(RouteType.PROVIDER, StationRectionResultService.class, "/station/stationrectionresultservice", "station", null, -1, Integer.MIN_VALUE));
    atlas.put("/Station/StationRectionService", RouteMeta.build(RouteType.PROVIDER, StationRectionService.class, "/station/stationrectionservice", "station", null, -1, Integer.MIN_VALUE));
  }
}
