/*
 * Adds the data module's three provider entries to the caller's map, each under a different
 * interface name, so none replaces another within this call. Every entry uses group "Data", a null
 * parameter map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.garnovex.moudleData.impl.DataManagerActivityServer;
import com.garnovex.moudleData.impl.FileManagerServer;
import com.garnovex.moudleData.impl.MapLayerManageActivityServer;

import java.util.Map;

public class ARouter$$Providers$$ModuleData implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Lookups by interface use the key string, while lookups by path must use the third argument
    // exactly as written.
    providers.put("com.garnovex.componentthirdfram.interfaces.IDataMangerService", RouteMeta.build(RouteType.PROVIDER, DataManagerActivityServer.class, "/Data/DataMangerActivityServer", "Data", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IFileMangerServer", RouteMeta.build(RouteType.PROVIDER, FileManagerServer.class, "/Data/FileMangerServer", "Data", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IMapLayerMangerService", RouteMeta.build(RouteType.PROVIDER, MapLayerManageActivityServer.class, "/Data/MapLayerMangerActivityServer", "Data", null, -1, -2147483648));
  }
}
