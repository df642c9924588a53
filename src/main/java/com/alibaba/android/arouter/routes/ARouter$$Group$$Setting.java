/*
 * Registers the seventeen providers of the "setting" group, each keyed by a "/Setting/..." string
 * and backed by a class from the moudleSetting impl package. All are PROVIDER routes, so the
 * router answers a lookup on one of these keys with an instance of the class rather than by
 * opening a screen, even where the class name ends in ActivityServer. The method adds to the
 * caller's map and keeps no state.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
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
 * The class has no fields. Each loadInto call builds seventeen new RouteMeta objects and puts them
 * under fixed keys, so the map's contents after the call do not depend on how often it has run.
 */
public class ARouter$$Group$$Setting implements IRouteGroup {
  /**
   * Load route meta data into input
   *
   * @param atlas input
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // BulbActivityServer and BulbService get separate keys and separate classes, so a lookup must
    // name the exact one wanted. The two keys share only the Bulb prefix.
    atlas.put("/Setting/BulbActivityServer", RouteMeta.build(RouteType.PROVIDER, BulbActivityServer.class, "/setting/bulbactivityserver", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/Setting/BulbService", RouteMeta.build(RouteType.PROVIDER, BulbService.class, "/setting/bulbservice", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/Setting/CooperationTargetActivityServer", RouteMeta.build(RouteType.PROVIDER, CooperationTargetActivityServer.class, "/setting/cooperationtargetactivityserver", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/Setting/CorrectGroupSettingFragServer", RouteMeta.build(RouteType.PROVIDER, CorrectGroupSettingFragServer.class, "/setting/correctgroupsettingfragserver", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/Setting/CorrectPlusActivityServer", RouteMeta.build(RouteType.PROVIDER, CorrectPlusActivityServer.class, "/setting/correctplusactivityserver", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/Setting/CorrectResultsActivityServer", RouteMeta.build(RouteType.PROVIDER, CorrectResultsActivityServer.class, "/setting/correctresultsactivityserver", "setting", null, -1, Integer.MIN_VALUE));
    // The key CorrectSettingServer maps to CorrectSettingIml. It is one of three entries in this
    // group whose key does not match its class name; the other two are PPMSettingServer and
    // SettingServer.
    atlas.put("/Setting/CorrectSettingServer", RouteMeta.build(RouteType.PROVIDER, CorrectSettingIml.class, "/setting/correctsettingserver", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/Setting/CorrectViewActivityServer", RouteMeta.build(RouteType.PROVIDER, CorrectViewActivityServer.class, "/setting/correctviewactivityserver", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/Setting/CorrectViewDialogServer", RouteMeta.build(RouteType.PROVIDER, CorrectViewDialogServer.class, "/setting/correctviewdialogserver", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/Setting/CrossLightActivityServer", RouteMeta.build(RouteType.PROVIDER, CrossLightActivityServer.class, "/setting/crosslightactivityserver", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/Setting/DemoSettingActivityServer", RouteMeta.build(RouteType.PROVIDER, DemoSettingActivityServer.class, "/setting/demosettingactivityserver", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/Setting/LaserIndicationActivityServer", RouteMeta.build(RouteType.PROVIDER, LaserIndicationActivityServer.class, "/setting/laserindicationactivityserver", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/Setting/LaserToPointActivityServer", RouteMeta.build(RouteType.PROVIDER, LaserToPointActivityServer.class, "/setting/lasertopointactivityserver", "setting", null, -1, Integer.MIN_VALUE));
    // PPMActivityServer is reached through "/Setting/PPMSettingServer". The stored path
    // "/setting/ppmsettingserver" follows the key lower-cased, not the class name.
    atlas.put("/Setting/PPMSettingServer", RouteMeta.build(RouteType.PROVIDER, PPMActivityServer.class, "/setting/ppmsettingserver", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/Setting/RegisterFragmentServer", RouteMeta.build(RouteType.PROVIDER, RegisterFragmentServer.class, "/setting/registerfragmentserver", "setting", null, -1, Integer.MIN_VALUE));
    // The key SettingServer resolves to CustomSettingIml. Entries are ordered by key, so this one
    // follows RegisterFragmentServer even though its class name sorts earlier.
    atlas.put("/Setting/SettingServer", RouteMeta.build(RouteType.PROVIDER, CustomSettingIml.class, "/setting/settingserver", "setting", null, -1, Integer.MIN_VALUE));
    // This is the last entry. The null parameter map, priority -1 and Integer.MIN_VALUE extra
    // repeat on every line, so only the key, class and path differ between these routes.
    atlas.put("/Setting/SurveyModeActivityServer", RouteMeta.build(RouteType.PROVIDER, SurveyModeActivityServer.class, "/setting/surveymodeactivityserver", "setting", null, -1, Integer.MIN_VALUE));
  }
}
