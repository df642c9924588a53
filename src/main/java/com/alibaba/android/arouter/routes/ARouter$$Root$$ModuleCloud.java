package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Group names "ModuleCloud" and "cloud" are case-sensitive keys, each with its own group class.
 */
public class ARouter$$Root$$ModuleCloud implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("ModuleCloud", ARouter$$Group$$ModuleCloud.class);
    routes.put("cloud", ARouter$$Group$$cloud.class);
  }
}
