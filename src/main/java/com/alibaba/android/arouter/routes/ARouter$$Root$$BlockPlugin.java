package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Registers group "Server"; paths beginning "/Server/" resolve through ARouter$$Group$$Server.
 */
public class ARouter$$Root$$BlockPlugin implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Server", ARouter$$Group$$Server.class);
  }
}
