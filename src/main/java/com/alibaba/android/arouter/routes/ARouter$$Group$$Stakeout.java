/*
 * Registers eleven provider routes of the stakeout group into the route map that ARouter passes
 * in, each mapping a path string to a RouteMeta that names the class to instantiate. This class
 * keeps no state of its own, and all state lives in the caller's map. ARouter fills the map from
 * this method the first time a path of the group is requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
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

public class ARouter$$Group$$Stakeout implements IRouteGroup {
  /**
   * Each put uses the mixed-case path as the key but passes a lowercased copy as the RouteMeta
   * path and 'stakeout' as the group. Map.get compares keys with equals, so a lookup must match
   * the key's case exactly: '/Stakeout/StakeoutData' works, '/stakeout/stakeoutdata' does not.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments after the path are the group, a null parameter-type map, priority -1 and
    // extras Integer.MIN_VALUE. Every entry in this group repeats the last three, so no entry here
    // declares typed parameters.
    atlas.put("/Stakeout/ReferenceArcStakeout1FragmentService", RouteMeta.build(RouteType.PROVIDER, ReferenceArcStakeout1FragmentService.class, "/stakeout/referencearcstakeout1fragmentservice", "stakeout", null, -1, Integer.MIN_VALUE));
    atlas.put("/Stakeout/ReferenceArcStakeout2FragmentService", RouteMeta.build(RouteType.PROVIDER, ReferenceArcStakeout2FragmentService.class, "/stakeout/referencearcstakeout2fragmentservice", "stakeout", null, -1, Integer.MIN_VALUE));
    atlas.put("/Stakeout/ReferenceLineStakeout1FragmentService", RouteMeta.build(RouteType.PROVIDER, ReferenceLineStakeout1FragmentService.class, "/stakeout/referencelinestakeout1fragmentservice", "stakeout", null, -1, Integer.MIN_VALUE));
    atlas.put("/Stakeout/ReferenceLineStakeout2FragmentService", RouteMeta.build(RouteType.PROVIDER, ReferenceLineStakeout2FragmentService.class, "/stakeout/referencelinestakeout2fragmentservice", "stakeout", null, -1, Integer.MIN_VALUE));
    // From here on several keys do not follow the class name. StakeoutData maps to
    // StakeoutDataService, and the PageDown and PageUp keys further down map to
    // StakeoutFragmentDownServer and StakeoutFragmentUpServer. Renaming one of these classes
    // therefore leaves its key untouched.
    atlas.put("/Stakeout/StakeoutData", RouteMeta.build(RouteType.PROVIDER, StakeoutDataService.class, "/stakeout/stakeoutdata", "stakeout", null, -1, Integer.MIN_VALUE));
    atlas.put("/Stakeout/StakeoutGraphics", RouteMeta.build(RouteType.PROVIDER, StakeoutGraphicsService.class, "/stakeout/stakeoutgraphics", "stakeout", null, -1, Integer.MIN_VALUE));
    atlas.put("/Stakeout/StakeoutGuideActivityService", RouteMeta.build(RouteType.PROVIDER, StakeoutGuideActivityService.class, "/stakeout/stakeoutguideactivityservice", "stakeout", null, -1, Integer.MIN_VALUE));
    atlas.put("/Stakeout/StakeoutMainFragmentService", RouteMeta.build(RouteType.PROVIDER, StakeoutMainFragmentService.class, "/stakeout/stakeoutmainfragmentservice", "stakeout", null, -1, Integer.MIN_VALUE));
    atlas.put("/Stakeout/StakeoutPageDown", RouteMeta.build(RouteType.PROVIDER, StakeoutFragmentDownServer.class, "/stakeout/stakeoutpagedown", "stakeout", null, -1, Integer.MIN_VALUE));
    atlas.put("/Stakeout/StakeoutPageUp", RouteMeta.build(RouteType.PROVIDER, StakeoutFragmentUpServer.class, "/stakeout/stakeoutpageup", "stakeout", null, -1, Integer.MIN_VALUE));
    atlas.put("/Stakeout/StakeoutPopupWindowService", RouteMeta.build(RouteType.PROVIDER, StakeoutPopupWindowService.class, "/stakeout/stakeoutpopupwindowservice", "stakeout", null, -1, Integer.MIN_VALUE));
  }
}
