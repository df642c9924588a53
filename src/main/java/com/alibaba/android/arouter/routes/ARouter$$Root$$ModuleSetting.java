package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Registers "MoudleSetting" and "Setting" groups, each backed by its own group class.
 */
public class ARouter$$Root$$ModuleSetting implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("MoudleSetting", ARouter$$Group$$MoudleSetting.class);
    routes.put("Setting", ARouter$$Group$$Setting.class);
  }
}
