/*
 * Registers the monitor module's dialog services in the caller's provider map under group
 * "MoudleMonitor", keyed by interface name. Three writes leave only two distinct keys, because the
 * IBaseWithDialogService key is written twice.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.peldeno.modulemonitor.service.ChooseMethodService;
import com.peldeno.modulemonitor.service.CreateStationService;
import com.peldeno.modulemonitor.service.DialogSourceMonitor;

import java.util.Map;

public class ARouter$$Providers$$ModuleMonitor implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithDialogService", RouteMeta.build(RouteType.PROVIDER, ChooseMethodService.class, "/MoudleMonitor/MonitorChooseMethodDialogService", "MoudleMonitor", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IDialogSourceServiceMonitor", RouteMeta.build(RouteType.PROVIDER, DialogSourceMonitor.class, "/MoudleMonitor/MonitorCreateProjectDialogService", "MoudleMonitor", null, -1, -2147483648));
    // Replaces the ChooseMethodService entry written first under this same key, so after loadInto
    // returns the key maps to CreateStationService.
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithDialogService", RouteMeta.build(RouteType.PROVIDER, CreateStationService.class, "/MoudleMonitor/MonitorCreateStationDialogService", "MoudleMonitor", null, -1, -2147483648));
  }
}
