/*
 * Registers the station module's eight service implementations in the caller's provider map under
 * group "Station". Each is keyed by interface name, with a null parameter map, priority -1 and
 * extra Integer.MIN_VALUE. IBaseWithBindingService and IBaseService are each written three times,
 * so four keys remain after the call and each generic key holds its last-written implementation.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.garnovex.moudleStation.Impl.CustomStationCheckBackService;
import com.garnovex.moudleStation.Impl.CustomStationHightService;
import com.garnovex.moudleStation.Impl.StationCheckBackDataDialogService;
import com.garnovex.moudleStation.Impl.StationKnonwIml;
import com.garnovex.moudleStation.Impl.StationPopupWindowService;
import com.garnovex.moudleStation.Impl.StationRectionAddPointService;
import com.garnovex.moudleStation.Impl.StationRectionResultService;
import com.garnovex.moudleStation.Impl.StationRectionService;

import java.util.Map;

public class ARouter$$Providers$$ModuleStation implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // First of three IBaseWithBindingService writes. StationRectionAddPointService, written last,
    // is the value left in the map.
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService", RouteMeta.build(RouteType.PROVIDER, CustomStationCheckBackService.class, "/Station/CustomStationCheckBackService", "Station", null, -1, -2147483648));
    // Written once, so this key keeps CustomStationHightService, and the same holds for
    // IStationKnowService below.
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithInvokeDialogService", RouteMeta.build(RouteType.PROVIDER, CustomStationHightService.class, "/Station/CustomStationHightService", "Station", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService", RouteMeta.build(RouteType.PROVIDER, StationCheckBackDataDialogService.class, "/Station/StationCheckBackDataDialogService", "Station", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IStationKnowService", RouteMeta.build(RouteType.PROVIDER, StationKnonwIml.class, "/Station/StationKnowServer", "Station", null, -1, -2147483648));
    // First of three IBaseService writes in this method. Later writes replace it and the
    // StationRectionResultService entry, leaving StationRectionService as the value.
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, StationPopupWindowService.class, "/Station/StationPopupWindowService", "Station", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService", RouteMeta.build(RouteType.PROVIDER, StationRectionAddPointService.class, "/Station/StationRectionAddPointService", "Station", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, StationRectionResultService.class, "/Station/StationRectionResultService", "Station", null, -1, -2147483648));
    // Last write to IBaseService here. If another group later fills the same map and writes this
    // key, its entry replaces this one.
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, StationRectionService.class, "/Station/StationRectionService", "Station", null, -1, -2147483648));
  }
}
