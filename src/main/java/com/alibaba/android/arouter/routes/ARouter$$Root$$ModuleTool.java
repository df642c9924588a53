package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The "Tool" key matches the group of every ModuleTool provider entry.
 */
public class ARouter$$Root$$ModuleTool implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("MoudleTool", ARouter$$Group$$MoudleTool.class);
    routes.put("Tool", ARouter$$Group$$Tool.class);
  }
}
