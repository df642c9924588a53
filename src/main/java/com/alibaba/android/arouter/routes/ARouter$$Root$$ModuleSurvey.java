package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The "Survey" key matches the group given for both Survey providers.
 */
public class ARouter$$Root$$ModuleSurvey implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("MoudleSurvey", ARouter$$Group$$MoudleSurvey.class);
    routes.put("Survey", ARouter$$Group$$Survey.class);
  }
}
