package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Two group names, "Data" and "MoudleData", each resolved by its own group class.
 */
public class ARouter$$Root$$ModuleData implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Data", ARouter$$Group$$Data.class);
    routes.put("MoudleData", ARouter$$Group$$MoudleData.class);
  }
}
