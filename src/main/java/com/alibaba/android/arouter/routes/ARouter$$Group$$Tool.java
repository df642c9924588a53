/*
 * Adds the tool group's five provider routes to the caller's route map. Every key is '/Tool/' plus
 * the implementing class name. The RouteMeta path is that same string lowercased and the group is
 * 'tool', so callers must use the mixed-case key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garnovex.moudleTool.impl.AnySiteStationDetailActivityServer;
import com.garnovex.moudleTool.impl.AnySiteStationListActivityServer;
import com.garnovex.moudleTool.impl.CoordinateInverseFragmentServer;
import com.garnovex.moudleTool.impl.CoordinateMeasureFragmentServer;
import com.garnovex.moudleTool.impl.FreedomStationReductionActivityServer;

import java.util.Map;

public class ARouter$$Group$$Tool implements IRouteGroup {
  /**
   * The method only puts, so an existing entry under one of these five keys is replaced and other
   * keys in the map are left alone. Priority -1 and extras Integer.MIN_VALUE are the same on every
   * entry.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/Tool/AnySiteStationDetailActivityServer", RouteMeta.build(RouteType.PROVIDER, AnySiteStationDetailActivityServer.class, "/tool/anysitestationdetailactivityserver", "tool", null, -1, Integer.MIN_VALUE));
    atlas.put("/Tool/AnySiteStationListActivityServer", RouteMeta.build(RouteType.PROVIDER, AnySiteStationListActivityServer.class, "/tool/anysitestationlistactivityserver", "tool", null, -1, Integer.MIN_VALUE));
    atlas.put("/Tool/CoordinateInverseFragmentServer", RouteMeta.build(RouteType.PROVIDER, CoordinateInverseFragmentServer.class, "/tool/coordinateinversefragmentserver", "tool", null, -1, Integer.MIN_VALUE));
    atlas.put("/Tool/CoordinateMeasureFragmentServer", RouteMeta.build(RouteType.PROVIDER, CoordinateMeasureFragmentServer.class, "/tool/coordinatemeasurefragmentserver", "tool", null, -1, Integer.MIN_VALUE));
    atlas.put("/Tool/FreedomStationReductionActivityServer", RouteMeta.build(RouteType.PROVIDER, FreedomStationReductionActivityServer.class, "/tool/freedomstationreductionactivityserver", "tool", null, -1, Integer.MIN_VALUE));
  }
}
