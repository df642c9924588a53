/*
 * Registers the five routes of the MoudleMonitor group: three PROVIDER routes, which the router
 * resolves to service objects rather than launching, and two activity routes. Every entry has null
 * parameter types, a priority of -1 and Integer.MIN_VALUE as the extra value.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.peldeno.modulemonitor.service.ChooseMethodService;
import com.peldeno.modulemonitor.service.CreateStationService;
import com.peldeno.modulemonitor.service.DialogSourceMonitor;
import com.peldeno.modulemonitor.ui.activity.MonitorDataAct;
import com.peldeno.modulemonitor.ui.activity.MonitorMainAct;

import java.util.Map;

public class ARouter$$Group$$MoudleMonitor implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // In this group, path names are not derived from class names, so callers must ask for the path
    // rather than the class.
    atlas.put("/MoudleMonitor/MonitorChooseMethodDialogService", RouteMeta.build(RouteType.PROVIDER, ChooseMethodService.class, "/moudlemonitor/monitorchoosemethoddialogservice", "moudlemonitor", null, -1, Integer.MIN_VALUE));
    // For example, the key "MonitorCreateProjectDialogService" resolves to DialogSourceMonitor,
    // whose name shares nothing with the key.
    atlas.put("/MoudleMonitor/MonitorCreateProjectDialogService", RouteMeta.build(RouteType.PROVIDER, DialogSourceMonitor.class, "/moudlemonitor/monitorcreateprojectdialogservice", "moudlemonitor", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleMonitor/MonitorCreateStationDialogService", RouteMeta.build(RouteType.PROVIDER, CreateStationService.class, "/moudlemonitor/monitorcreatestationdialogservice", "moudlemonitor", null, -1, Integer.MIN_VALUE));
    // The key ends in "Activity" while the class ends in "Act", so a caller has to use the key's
    // spelling.
    atlas.put("/MoudleMonitor/MonitorDataActivity", RouteMeta.build(RouteType.ACTIVITY, MonitorDataAct.class, "/moudlemonitor/monitordataactivity", "moudlemonitor", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleMonitor/MonitorMainActivity", RouteMeta.build(RouteType.ACTIVITY, MonitorMainAct.class, "/moudlemonitor/monitormainactivity", "moudlemonitor", null, -1, Integer.MIN_VALUE));
  }
}
