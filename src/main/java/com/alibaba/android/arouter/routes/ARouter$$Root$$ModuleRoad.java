package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Single group "MoudleRoad", keyed exactly as the path's first segment.
 */
public class ARouter$$Root$$ModuleRoad implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("MoudleRoad", ARouter$$Group$$MoudleRoad.class);
  }
}
