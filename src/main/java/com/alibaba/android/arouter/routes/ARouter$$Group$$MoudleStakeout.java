/*
 * Fills the router's path-to-RouteMeta map with the four routes of the moudlestakeout group: three
 * activities and one fragment. Each entry uses priority -1 and extra Integer.MIN_VALUE and
 * declares no parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garnovex.moudleStakeout.activity.CustomStakeoutActivity;
import com.garnovex.moudleStakeout.activity.StakeoutGuideActivity;
import com.garnovex.moudleStakeout.cad.activity.CadStakeoutAct;
import com.garnovex.moudleStakeout.fragment.StakeoutGraphicsFragment;

import java.util.Map;

public class ARouter$$Group$$MoudleStakeout implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and path say CadStakeoutActivity, but the destination class is CadStakeoutAct, so
    // callers navigate by the path text, not by the class name.
    atlas.put("/MoudleStakeout/CadStakeoutActivity", RouteMeta.build(RouteType.ACTIVITY, CadStakeoutAct.class, "/moudlestakeout/cadstakeoutactivity", "moudlestakeout", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleStakeout/CustomStakeoutActivity", RouteMeta.build(RouteType.ACTIVITY, CustomStakeoutActivity.class, "/moudlestakeout/customstakeoutactivity", "moudlestakeout", null, -1, Integer.MIN_VALUE));
    // This route is registered as FRAGMENT rather than ACTIVITY, so navigating to it yields a
    // fragment instance instead of starting an activity.
    atlas.put("/MoudleStakeout/StakeoutGraphicsFragment", RouteMeta.build(RouteType.FRAGMENT, StakeoutGraphicsFragment.class, "/moudlestakeout/stakeoutgraphicsfragment", "moudlestakeout", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleStakeout/StakeoutGuideActivity", RouteMeta.build(RouteType.ACTIVITY, StakeoutGuideActivity.class, "/moudlestakeout/stakeoutguideactivity", "moudlestakeout", null, -1, Integer.MIN_VALUE));
  }
}
