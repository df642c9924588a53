package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Registers "MoudleStation" and "Station"; another root putting either name into the same map
 * would replace it.
 */
public class ARouter$$Root$$ModuleStation implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("MoudleStation", ARouter$$Group$$MoudleStation.class);
    routes.put("Station", ARouter$$Group$$Station.class);
  }
}
