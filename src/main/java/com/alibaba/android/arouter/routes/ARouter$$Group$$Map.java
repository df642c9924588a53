/*
 * Adds one PROVIDER route, "/Map/CadLayerMangeService", to the router's map under group "map",
 * bound to CadLayerMangeService.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garnovex.moudleStakeout.impl.CadLayerMangeService;

import java.util.Map;

public class ARouter$$Group$$Map implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The class comes from the moudleStakeout package, yet the route sits in group "map".
        atlas.put("/Map/CadLayerMangeService", RouteMeta.build(RouteType.PROVIDER, CadLayerMangeService.class, "/map/cadlayermangeservice", "map", null, -1, -2147483648));
    }
}
