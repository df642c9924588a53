package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Only one group, "MoudleMonitor"; paths must begin with that segment to resolve here.
 */
public class ARouter$$Root$$ModuleMonitor implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("MoudleMonitor", ARouter$$Group$$MoudleMonitor.class);
  }
}
