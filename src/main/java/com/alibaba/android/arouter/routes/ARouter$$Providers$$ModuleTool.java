package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.garnovex.moudleTool.impl.AnySiteStationDetailActivityServer;
import com.garnovex.moudleTool.impl.AnySiteStationListActivityServer;
import com.garnovex.moudleTool.impl.CoordinateInverseFragmentServer;
import com.garnovex.moudleTool.impl.CoordinateMeasureFragmentServer;
import com.garnovex.moudleTool.impl.FreedomStationReductionActivityServer;

import java.util.Map;

public class ARouter$$Providers$$ModuleTool implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithAdapterService", RouteMeta.build(RouteType.PROVIDER, AnySiteStationDetailActivityServer.class, "/Tool/AnySiteStationDetailActivityServer", "Tool", null, -1, -2147483648));
    // Same key as the line above, and Map.put keeps only the later value, so
    // AnySiteStationListActivityServer is what stays under IBaseWithAdapterService.
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithAdapterService", RouteMeta.build(RouteType.PROVIDER, AnySiteStationListActivityServer.class, "/Tool/AnySiteStationListActivityServer", "Tool", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, CoordinateInverseFragmentServer.class, "/Tool/CoordinateInverseFragmentServer", "Tool", null, -1, -2147483648));
    // This likewise replaces CoordinateInverseFragmentServer under IBaseService. If the same map
    // also receives the customBasicUI entries, whichever group is loaded last decides the
    // IBaseService value.
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, CoordinateMeasureFragmentServer.class, "/Tool/CoordinateMeasureFragmentServer", "Tool", null, -1, -2147483648));
    // The only put with this key here, so no later line in this method replaces it.
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithInvokeDialogService", RouteMeta.build(RouteType.PROVIDER, FreedomStationReductionActivityServer.class, "/Tool/FreedomStationReductionActivityServer", "Tool", null, -1, -2147483648));
  }
}
