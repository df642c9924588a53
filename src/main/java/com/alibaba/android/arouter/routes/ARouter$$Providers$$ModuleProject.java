/*
 * Adds the project module's three provider entries to the caller's map with group "Project", each
 * under a different interface name. No key repeats inside this method, so all three entries
 * survive the call.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.garnovex.moudleProject.implement.CoordinateSystemSettingActivityServer;
import com.garnovex.moudleProject.implement.SurveyFileOpenActivityService;
import com.garnovex.moudleProject.implement.ToolCustomCalculateParamActivityService;

import java.util.Map;

public class ARouter$$Providers$$ModuleProject implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.garnovex.componentthirdfram.interfaces.ICoordinateSystemSettingService", RouteMeta.build(RouteType.PROVIDER, CoordinateSystemSettingActivityServer.class, "/Project/CoordinateSystemSettingActivityServer", "Project", null, -1, -2147483648));
    // Other modules' groups also use the IBaseService key. If several groups fill the same map,
    // whichever group writes this key last decides which implementation it holds.
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, SurveyFileOpenActivityService.class, "/Project/SurveyFileOpenActivityService", "Project", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IToolCustomCalculateParamActivityService", RouteMeta.build(RouteType.PROVIDER, ToolCustomCalculateParamActivityService.class, "/Project/ToolCustomCalculateSevenParamActivityServer", "Project", null, -1, -2147483648));
  }
}
