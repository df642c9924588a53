/*
 * Registers two provider services of the "Survey" group into the map passed in, keyed by interface
 * name, each RouteMeta holding the implementation class, route path and group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.garnovex.moudleSurvey.impl.StationModifyActivityServer;
import com.garnovex.moudleSurvey.impl.SurveyFragmentServer;

import java.util.Map;

public class ARouter$$Providers$$ModuleSurvey implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService", RouteMeta.build(RouteType.PROVIDER, StationModifyActivityServer.class, "/Survey/StationModifyActivityServer", "Survey", null, -1, -2147483648));
    // This put uses the same key as the line above, so under Map.put it replaces the
    // StationModifyActivityServer entry, and only SurveyFragmentServer remains under that key.
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService", RouteMeta.build(RouteType.PROVIDER, SurveyFragmentServer.class, "/Survey/SurveyPage", "Survey", null, -1, -2147483648));
  }
}
