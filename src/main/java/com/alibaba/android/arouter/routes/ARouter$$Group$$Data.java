/*
 * Adds three PROVIDER routes for group "data" to the router's map, each keyed by a mixed-case
 * string and stored with its lowercase form as the path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garnovex.moudleData.impl.DataManagerActivityServer;
import com.garnovex.moudleData.impl.FileManagerServer;
import com.garnovex.moudleData.impl.MapLayerManageActivityServer;

import java.util.Map;

public class ARouter$$Group$$Data implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The key spells "Manger" while the class is DataManagerActivityServer; callers must pass
        // "/Data/DataMangerActivityServer" exactly, and it is stored as path
        // "/data/datamangeractivityserver".
        atlas.put("/Data/DataMangerActivityServer", RouteMeta.build(RouteType.PROVIDER, DataManagerActivityServer.class, "/data/datamangeractivityserver", "data", null, -1, -2147483648));
        atlas.put("/Data/FileMangerServer", RouteMeta.build(RouteType.PROVIDER, FileManagerServer.class, "/data/filemangerserver", "data", null, -1, -2147483648));
        atlas.put("/Data/MapLayerMangerActivityServer", RouteMeta.build(RouteType.PROVIDER, MapLayerManageActivityServer.class, "/data/maplayermangeractivityserver", "data", null, -1, -2147483648));
    }
}
