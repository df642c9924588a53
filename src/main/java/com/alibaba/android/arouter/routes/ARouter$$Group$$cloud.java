/*
 * Adds the cloud group's single provider route, '/cloud/DialogServer' to DialogProvider, to the
 * caller's route map. The RouteMeta carries the lowercased path '/cloud/dialogserver' and the
 * group 'cloud'.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garnovex.moduleCloud.util.DialogProvider;

import java.util.Map;

public class ARouter$$Group$$cloud implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/cloud/DialogServer", RouteMeta.build(RouteType.PROVIDER, DialogProvider.class, "/cloud/dialogserver", "cloud", null, -1, Integer.MIN_VALUE));
  }
}
