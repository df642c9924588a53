/*
 * Registers one PROVIDER route with the router: loadInto adds the key "/Base/BaseFunctionServer"
 * to the caller's route map, bound to BaseFuctionIml under group "base".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.peldeno.utils.baseUIImplement.BaseFuctionIml;

import java.util.Map;

public class ARouter$$Group$$Base implements IRouteGroup {
    /**
     * Load routes to input
     *
     * @param atlas input
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The map key keeps its mixed casing, while the stored path and group are lowercase.
        atlas.put("/Base/BaseFunctionServer", RouteMeta.build(RouteType.PROVIDER, BaseFuctionIml.class, "/base/basefunctionserver", "base", null, -1, -2147483648));
    }
}
