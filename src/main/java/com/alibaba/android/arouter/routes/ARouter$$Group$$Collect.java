/*
 * Registers ten routes for group "collect" in the router's map: nine PROVIDER entries that bind
 * keys to service implementation classes and one ACTIVITY entry. Paths are the lowercase form of
 * each key, and every entry shares priority -1, null parameter types and the extra value
 * -2147483648. Callers look routes up by the exact mixed-case key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garnovex.moudleCollect.CollectPopupWindow;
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

public class ARouter$$Group$$Collect implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Entries are in key order, but order has no effect on the map because no two keys match.
        atlas.put("/Collect/AddWireDialogService", RouteMeta.build(RouteType.PROVIDER, AddWireDialogService.class, "/collect/addwiredialogservice", "collect", null, -1, -2147483648));
        // The key ends in Server while the class CollectGraphicsService ends in Service; lookups
        // use the key as written.
        atlas.put("/Collect/CollectGraphicsServer", RouteMeta.build(RouteType.PROVIDER, CollectGraphicsService.class, "/collect/collectgraphicsserver", "collect", null, -1, -2147483648));
        atlas.put("/Collect/CollectPointActivityServer", RouteMeta.build(RouteType.PROVIDER, CollectPointActivityServer.class, "/collect/collectpointactivityserver", "collect", null, -1, -2147483648));
        // Here too the key "/Collect/CollectPointPageServer" resolves to a differently named
        // class, CollectPointPageIml.
        atlas.put("/Collect/CollectPointPageServer", RouteMeta.build(RouteType.PROVIDER, CollectPointPageIml.class, "/collect/collectpointpageserver", "collect", null, -1, -2147483648));
        atlas.put("/Collect/CollectPopupWindowService", RouteMeta.build(RouteType.PROVIDER, CollectPopupWindowService.class, "/collect/collectpopupwindowservice", "collect", null, -1, -2147483648));
        // The only ACTIVITY route in this group; navigating to "/Collect/CreateCollectPopup" makes
        // the router start CollectPopupWindow as an Activity instead of returning a provider
        // object.
        atlas.put("/Collect/CreateCollectPopup", RouteMeta.build(RouteType.ACTIVITY, CollectPopupWindow.class, "/collect/createcollectpopup", "collect", null, -1, -2147483648));
        atlas.put("/Collect/CustomCollectActivityService", RouteMeta.build(RouteType.PROVIDER, CustomCollectActivityService.class, "/collect/customcollectactivityservice", "collect", null, -1, -2147483648));
        atlas.put("/Collect/WireActivityService", RouteMeta.build(RouteType.PROVIDER, WireActivityService.class, "/collect/wireactivityservice", "collect", null, -1, -2147483648));
        atlas.put("/Collect/WireBalanceCalActivityService", RouteMeta.build(RouteType.PROVIDER, WireBalanceCalActivityService.class, "/collect/wirebalancecalactivityservice", "collect", null, -1, -2147483648));
        // Example: "/Collect/WireManageFragmentService" is stored with path
        // "/collect/wiremanagefragmentservice" and group "collect".
        atlas.put("/Collect/WireManageFragmentService", RouteMeta.build(RouteType.PROVIDER, WireManageFragmentService.class, "/collect/wiremanagefragmentservice", "collect", null, -1, -2147483648));
    }
}
