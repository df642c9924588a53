package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Registers "MoudleProject" and "Project"; the path's first segment picks which group class loads.
 */
public class ARouter$$Root$$ModuleProject implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("MoudleProject", ARouter$$Group$$MoudleProject.class);
    routes.put("Project", ARouter$$Group$$Project.class);
  }
}
