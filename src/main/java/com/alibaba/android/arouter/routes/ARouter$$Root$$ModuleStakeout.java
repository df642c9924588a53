package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Three groups: "Map", "MoudleStakeout" and "Stakeout"; a path's first segment must equal one
 * exactly.
 */
public class ARouter$$Root$$ModuleStakeout implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Map", ARouter$$Group$$Map.class);
    routes.put("MoudleStakeout", ARouter$$Group$$MoudleStakeout.class);
    routes.put("Stakeout", ARouter$$Group$$Stakeout.class);
  }
}
