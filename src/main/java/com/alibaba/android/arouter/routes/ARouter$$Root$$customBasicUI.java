package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * "Base" and "BaseUI" match the two groups used by the customBasicUI providers; "Training" has
 * none there.
 */
public class ARouter$$Root$$customBasicUI implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Base", ARouter$$Group$$Base.class);
    routes.put("BaseUI", ARouter$$Group$$BaseUI.class);
    routes.put("Training", ARouter$$Group$$Training.class);
  }
}
