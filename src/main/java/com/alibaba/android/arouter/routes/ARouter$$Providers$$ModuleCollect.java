/*
 * Registers the collection module's service implementations with the router's provider index.
 * loadInto writes one entry per implementation into the caller's map, keyed by the fully qualified
 * name of the interface it serves. Each value is a RouteMeta of type PROVIDER that carries the
 * implementation class, its route path and the group "Collect". Map.put replaces an existing
 * mapping, so a key written more than once keeps only its last entry, and the nine writes leave
 * seven keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.garnovex.moudleCollect.impl.AddWireDialogService;
import com.garnovex.moudleCollect.impl.CollectGraphicsService;
import com.garnovex.moudleCollect.impl.CollectPointActivityServer;
import com.garnovex.moudleCollect.impl.CollectPointPageIml;
import com.garnovex.moudleCollect.impl.CollectPopupWindowService;
import com.garnovex.moudleCollect.impl.CustomCollectActivityService;
import com.garnovex.moudleCollect.impl.WireActivityService;
import com.garnovex.moudleCollect.impl.WireBalanceCalActivityService;
import com.garnovex.moudleCollect.impl.WireManageFragmentService;

import java.util.Map;

/**
 * Holds no state, so calling loadInto twice on one map gives the same result as calling it once.
 */
public class ARouter$$Providers$$ModuleCollect implements IProviderGroup {
  /**
   * Only adds to the map owned by the caller. After the group come the parameter-type map (null,
   * so no declared parameters), then the priority and extra values, which are -1 and
   * Integer.MIN_VALUE in every entry.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.garnovex.componentthirdfram.interfaces.ISelectPopupWindowService", RouteMeta.build(RouteType.PROVIDER, AddWireDialogService.class, "/Collect/AddWireDialogService", "Collect", null, -1, -2147483648));
    // This key is written three times in a row. After the method returns it maps to
    // CollectPointPageIml, and the entries for CollectGraphicsService and
    // CollectPointActivityServer are no longer in the map.
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService", RouteMeta.build(RouteType.PROVIDER, CollectGraphicsService.class, "/Collect/CollectGraphicsServer", "Collect", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService", RouteMeta.build(RouteType.PROVIDER, CollectPointActivityServer.class, "/Collect/CollectPointActivityServer", "Collect", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService", RouteMeta.build(RouteType.PROVIDER, CollectPointPageIml.class, "/Collect/CollectPointPageServer", "Collect", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, CollectPopupWindowService.class, "/Collect/CollectPopupWindowService", "Collect", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.ICustomCollectActivityService", RouteMeta.build(RouteType.PROVIDER, CustomCollectActivityService.class, "/Collect/CustomCollectActivityService", "Collect", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IWireActivityService", RouteMeta.build(RouteType.PROVIDER, WireActivityService.class, "/Collect/WireActivityService", "Collect", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithAdapterService", RouteMeta.build(RouteType.PROVIDER, WireBalanceCalActivityService.class, "/Collect/WireBalanceCalActivityService", "Collect", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithDialogService", RouteMeta.build(RouteType.PROVIDER, WireManageFragmentService.class, "/Collect/WireManageFragmentService", "Collect", null, -1, -2147483648));
  }
}
