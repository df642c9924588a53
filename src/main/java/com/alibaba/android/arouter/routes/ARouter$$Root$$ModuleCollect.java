package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Group name to route-loading class; a name repeated in the map replaces the earlier class.
 */
public class ARouter$$Root$$ModuleCollect implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Collect", ARouter$$Group$$Collect.class);
    routes.put("MoudleCollect", ARouter$$Group$$MoudleCollect.class);
  }
}
