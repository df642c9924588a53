/*
 * Registers the settings module's service implementations in the caller's provider map. Each is a
 * PROVIDER RouteMeta with group "Setting", its own path, a null parameter map, priority -1 and
 * extra Integer.MIN_VALUE. Most entries share one of two generic interface keys,
 * IBaseWithBindingService and IBaseService, and Map.put keeps only the last value for each key.
 * Seventeen writes leave five keys: the two generic ones plus IBulbService, ICorrectSettingService
 * and ISettingService.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.garnovex.moudleSetting.impl.BulbActivityServer;
import com.garnovex.moudleSetting.impl.BulbService;
import com.garnovex.moudleSetting.impl.CooperationTargetActivityServer;
import com.garnovex.moudleSetting.impl.CorrectGroupSettingFragServer;
import com.garnovex.moudleSetting.impl.CorrectPlusActivityServer;
import com.garnovex.moudleSetting.impl.CorrectResultsActivityServer;
import com.garnovex.moudleSetting.impl.CorrectSettingIml;
import com.garnovex.moudleSetting.impl.CorrectViewActivityServer;
import com.garnovex.moudleSetting.impl.CorrectViewDialogServer;
import com.garnovex.moudleSetting.impl.CrossLightActivityServer;
import com.garnovex.moudleSetting.impl.CustomSettingIml;
import com.garnovex.moudleSetting.impl.DemoSettingActivityServer;
import com.garnovex.moudleSetting.impl.LaserIndicationActivityServer;
import com.garnovex.moudleSetting.impl.LaserToPointActivityServer;
import com.garnovex.moudleSetting.impl.PPMActivityServer;
import com.garnovex.moudleSetting.impl.RegisterFragmentServer;
import com.garnovex.moudleSetting.impl.SurveyModeActivityServer;

import java.util.Map;

/**
 * Stateless. The result depends only on the order of the put calls below, so reordering them
 * changes which implementation each shared key ends with.
 */
public class ARouter$$Providers$$ModuleSetting implements IProviderGroup {
  /**
   * Adds to the map it is given and never removes or reads from it, so entries under keys not
   * written here keep their values.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // First of seven writes to IBaseWithBindingService. Each later write replaces it, ending with
    // SurveyModeActivityServer.
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService", RouteMeta.build(RouteType.PROVIDER, BulbActivityServer.class, "/Setting/BulbActivityServer", "Setting", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBulbService", RouteMeta.build(RouteType.PROVIDER, BulbService.class, "/Setting/BulbService", "Setting", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService", RouteMeta.build(RouteType.PROVIDER, CooperationTargetActivityServer.class, "/Setting/CooperationTargetActivityServer", "Setting", null, -1, -2147483648));
    // First of seven writes to IBaseService in this method. The final one, RegisterFragmentServer,
    // is what the key holds after the call.
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, CorrectGroupSettingFragServer.class, "/Setting/CorrectGroupSettingFragServer", "Setting", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, CorrectPlusActivityServer.class, "/Setting/CorrectPlusActivityServer", "Setting", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, CorrectResultsActivityServer.class, "/Setting/CorrectResultsActivityServer", "Setting", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.ICorrectSettingService", RouteMeta.build(RouteType.PROVIDER, CorrectSettingIml.class, "/Setting/CorrectSettingServer", "Setting", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, CorrectViewActivityServer.class, "/Setting/CorrectViewActivityServer", "Setting", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, CorrectViewDialogServer.class, "/Setting/CorrectViewDialogServer", "Setting", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService", RouteMeta.build(RouteType.PROVIDER, CrossLightActivityServer.class, "/Setting/CrossLightActivityServer", "Setting", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, DemoSettingActivityServer.class, "/Setting/DemoSettingActivityServer", "Setting", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService", RouteMeta.build(RouteType.PROVIDER, LaserIndicationActivityServer.class, "/Setting/LaserIndicationActivityServer", "Setting", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService", RouteMeta.build(RouteType.PROVIDER, LaserToPointActivityServer.class, "/Setting/LaserToPointActivityServer", "Setting", null, -1, -2147483648));
    // The path segment "PPMSettingServer" does not follow the class name, so code that navigates
    // by path must use this exact string.
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService", RouteMeta.build(RouteType.PROVIDER, PPMActivityServer.class, "/Setting/PPMSettingServer", "Setting", null, -1, -2147483648));
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseService", RouteMeta.build(RouteType.PROVIDER, RegisterFragmentServer.class, "/Setting/RegisterFragmentServer", "Setting", null, -1, -2147483648));
    // This is one of three keys written only once here. Its mapping to CustomSettingIml stays in
    // place unless another group later writes the same key into the same map.
    providers.put("com.garnovex.componentthirdfram.interfaces.ISettingService", RouteMeta.build(RouteType.PROVIDER, CustomSettingIml.class, "/Setting/SettingServer", "Setting", null, -1, -2147483648));
    // Last write to IBaseWithBindingService, so this entry is the one that a lookup by that
    // interface name finds in the map afterwards.
    providers.put("com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService", RouteMeta.build(RouteType.PROVIDER, SurveyModeActivityServer.class, "/Setting/SurveyModeActivityServer", "Setting", null, -1, -2147483648));
  }
}
