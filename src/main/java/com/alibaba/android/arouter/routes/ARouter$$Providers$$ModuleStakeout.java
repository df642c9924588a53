/*
 * Fills the caller's provider map with the stakeout module's services, each a PROVIDER RouteMeta
 * keyed by interface name. Twelve writes touch five keys. IBaseService is written six times and
 * IBaseWithBindingService three times, so only the last entry for each survives, while
 * IBaseWithSelectService, IStakeoutDownPageService and ICadLayerManageService are written once.
 * Every entry uses a null parameter map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.garnovex.moudleStakeout.impl.CadLayerMangeService;
import com.garnovex.moudleStakeout.impl.ReferenceArcStakeout1FragmentService;
import com.garnovex.moudleStakeout.impl.ReferenceArcStakeout2FragmentService;
import com.garnovex.moudleStakeout.impl.ReferenceLineStakeout1FragmentService;
import com.garnovex.moudleStakeout.impl.ReferenceLineStakeout2FragmentService;
import com.garnovex.moudleStakeout.impl.StakeoutDataService;
import com.garnovex.moudleStakeout.impl.StakeoutFragmentDownServer;
import com.garnovex.moudleStakeout.impl.StakeoutFragmentUpServer;
import com.garnovex.moudleStakeout.impl.StakeoutGraphicsService;
import com.garnovex.moudleStakeout.impl.StakeoutGuideActivityService;
import com.garnovex.moudleStakeout.impl.StakeoutMainFragmentService;
import com.garnovex.moudleStakeout.impl.StakeoutPopupWindowService;

import java.util.Map;

public class ARouter$$Providers$$ModuleStakeout implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // First of six IBaseService writes. Each later write replaces it, and
    // StakeoutPopupWindowService ends up as the value.
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, ReferenceArcStakeout1FragmentService.class, "/Stakeout/ReferenceArcStakeout1FragmentService", "Stakeout", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithSelectService", RouteMeta.build(RouteType.PROVIDER, ReferenceArcStakeout2FragmentService.class, "/Stakeout/ReferenceArcStakeout2FragmentService", "Stakeout", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, ReferenceLineStakeout1FragmentService.class, "/Stakeout/ReferenceLineStakeout1FragmentService", "Stakeout", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, ReferenceLineStakeout2FragmentService.class, "/Stakeout/ReferenceLineStakeout2FragmentService", "Stakeout", null, -1, -2147483648));
    // First of three IBaseWithBindingService writes, and the value left after the call is
    // StakeoutFragmentUpServer. Paths here end in shortened segments such as "StakeoutData", so
    // path-based lookups must use these strings as written.
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService", RouteMeta.build(RouteType.PROVIDER, StakeoutDataService.class, "/Stakeout/StakeoutData", "Stakeout", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService", RouteMeta.build(RouteType.PROVIDER, StakeoutGraphicsService.class, "/Stakeout/StakeoutGraphics", "Stakeout", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, StakeoutGuideActivityService.class, "/Stakeout/StakeoutGuideActivityService", "Stakeout", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, StakeoutMainFragmentService.class, "/Stakeout/StakeoutMainFragmentService", "Stakeout", null, -1, -2147483648));
    // The down-page entry has its own interface key, while the up-page entry shares the generic
    // binding key. Only the down page therefore keeps a dedicated lookup in this map.
    providers.put("com.garnovex.componentthirdfram.interfaces.IStakeoutDownPageService", RouteMeta.build(RouteType.PROVIDER, StakeoutFragmentDownServer.class, "/Stakeout/StakeoutPageDown", "Stakeout", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService", RouteMeta.build(RouteType.PROVIDER, StakeoutFragmentUpServer.class, "/Stakeout/StakeoutPageUp", "Stakeout", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, StakeoutPopupWindowService.class, "/Stakeout/StakeoutPopupWindowService", "Stakeout", null, -1, -2147483648));
    // Unlike every other entry in this group, this one carries path "/Map/CadLayerMangeService"
    // and group "Map". Its RouteMeta therefore reports group "Map" even though it is registered
    // from this stakeout group.
    providers.put("com.garnovex.componentthirdfram.interfaces.ICadLayerManageService", RouteMeta.build(RouteType.PROVIDER, CadLayerMangeService.class, "/Map/CadLayerMangeService", "Map", null, -1, -2147483648));
  }
}
