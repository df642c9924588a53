/*
 * Registers the twenty-four activities of the MoudleSetting group with ARouter by writing each one
 * into the path-to-RouteMeta map passed to loadInto. Navigation by path then resolves the
 * destination class through that map. All entries use priority -1 and extra Integer.MIN_VALUE.
 * Only the CustomSettingActivity entry declares a typed parameter; the rest pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garnovex.moudleSetting.activity.ATRLockSettingAct;
import com.garnovex.moudleSetting.activity.ATRSettingAct;
import com.garnovex.moudleSetting.activity.BulbActivity;
import com.garnovex.moudleSetting.activity.CooperationTargetActivity;
import com.garnovex.moudleSetting.activity.CorrectGroupActivity;
import com.garnovex.moudleSetting.activity.CorrectPlusActivity;
import com.garnovex.moudleSetting.activity.CorrectPlusActivity2;
import com.garnovex.moudleSetting.activity.CorrectResultsActivity;
import com.garnovex.moudleSetting.activity.CorrectVerticalAngleActivity;
import com.garnovex.moudleSetting.activity.CorrectViewActivity;
import com.garnovex.moudleSetting.activity.CrossLightActivity;
import com.garnovex.moudleSetting.activity.CustomSettingActivity;
import com.garnovex.moudleSetting.activity.DemoSettingActivity;
import com.garnovex.moudleSetting.activity.LaserIndicationActivity;
import com.garnovex.moudleSetting.activity.LaserToPointActivity;
import com.garnovex.moudleSetting.activity.LoginActivity;
import com.garnovex.moudleSetting.activity.PPMActivity;
import com.garnovex.moudleSetting.activity.RegisterActivity;
import com.garnovex.moudleSetting.activity.RobotAtrSpeedAct;
import com.garnovex.moudleSetting.activity.ScreenSetActivity;
import com.garnovex.moudleSetting.activity.SettingRegisterActivity;
import com.garnovex.moudleSetting.activity.StakeoutSettingPage;
import com.garnovex.moudleSetting.activity.SurveyModeActivity;
import com.garnovex.moudleSetting.activity.TargetSelectUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IRouteGroup so the router can load this group's routes when it needs them. The class
 * holds no state, so loadInto can run more than once and simply writes the same entries again.
 */
public class ARouter$$Group$$MoudleSetting implements IRouteGroup {
  /**
   * Writes one entry per route into atlas. put replaces any entry already stored under the same
   * key, so a same-spelled path added earlier by another loader is overwritten here. The map key
   * keeps its mixed-case spelling, while the path and group inside RouteMeta are lowercase, so
   * callers must navigate with the key's exact text.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The RouteMeta.build arguments, in order, are route type, destination class, path, group,
    // parameter-type map, priority -1 and extra Integer.MIN_VALUE. A null map means no typed
    // parameters are declared, and every following entry uses the same layout.
    atlas.put("/MoudleSetting/ATRLockSettingAct", RouteMeta.build(RouteType.ACTIVITY, ATRLockSettingAct.class, "/moudlesetting/atrlocksettingact", "moudlesetting", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleSetting/ATRSettingAct", RouteMeta.build(RouteType.ACTIVITY, ATRSettingAct.class, "/moudlesetting/atrsettingact", "moudlesetting", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleSetting/BulbActivity", RouteMeta.build(RouteType.ACTIVITY, BulbActivity.class, "/moudlesetting/bulbactivity", "moudlesetting", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleSetting/CooperationTargetActivity", RouteMeta.build(RouteType.ACTIVITY, CooperationTargetActivity.class, "/moudlesetting/cooperationtargetactivity", "moudlesetting", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleSetting/CorrectGroupActivity", RouteMeta.build(RouteType.ACTIVITY, CorrectGroupActivity.class, "/moudlesetting/correctgroupactivity", "moudlesetting", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleSetting/CorrectPlusActivity", RouteMeta.build(RouteType.ACTIVITY, CorrectPlusActivity.class, "/moudlesetting/correctplusactivity", "moudlesetting", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleSetting/CorrectPlusActivity2", RouteMeta.build(RouteType.ACTIVITY, CorrectPlusActivity2.class, "/moudlesetting/correctplusactivity2", "moudlesetting", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleSetting/CorrectResultsActivity", RouteMeta.build(RouteType.ACTIVITY, CorrectResultsActivity.class, "/moudlesetting/correctresultsactivity", "moudlesetting", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleSetting/CorrectVerticalAngleActivity", RouteMeta.build(RouteType.ACTIVITY, CorrectVerticalAngleActivity.class, "/moudlesetting/correctverticalangleactivity", "moudlesetting", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleSetting/CorrectViewActivity", RouteMeta.build(RouteType.ACTIVITY, CorrectViewActivity.class, "/moudlesetting/correctviewactivity", "moudlesetting", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleSetting/CrossLightActivity", RouteMeta.build(RouteType.ACTIVITY, CrossLightActivity.class, "/moudlesetting/crosslightactivity", "moudlesetting", null, -1, Integer.MIN_VALUE));
    // This is the only route in the group with a parameter map. An anonymous HashMap subclass,
    // built fresh on every call, records type code 3 for the extra named checkedId, and the router
    // consults it for this route's checkedId value.
    atlas.put("/MoudleSetting/CustomSettingActivity", RouteMeta.build(RouteType.ACTIVITY, CustomSettingActivity.class, "/moudlesetting/customsettingactivity", "moudlesetting", new HashMap<String, Integer>() {{put("checkedId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleSetting/DemoSettingActivity", RouteMeta.build(RouteType.ACTIVITY, DemoSettingActivity.class, "/moudlesetting/demosettingactivity", "moudlesetting", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleSetting/LaserIndicationActivity", RouteMeta.build(RouteType.ACTIVITY, LaserIndicationActivity.class, "/moudlesetting/laserindicationactivity", "moudlesetting", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleSetting/LaserToPointActivity", RouteMeta.build(RouteType.ACTIVITY, LaserToPointActivity.class, "/moudlesetting/lasertopointactivity", "moudlesetting", null, -1, Integer.MIN_VALUE));
    // LoginActivity and RegisterActivity sit in this group with the settings pages, so a single
    // loadInto call registers them along with everything else.
    atlas.put("/MoudleSetting/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/moudlesetting/loginactivity", "moudlesetting", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleSetting/PPMActivity", RouteMeta.build(RouteType.ACTIVITY, PPMActivity.class, "/moudlesetting/ppmactivity", "moudlesetting", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleSetting/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/moudlesetting/registeractivity", "moudlesetting", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleSetting/RobotAtrSpeedAct", RouteMeta.build(RouteType.ACTIVITY, RobotAtrSpeedAct.class, "/moudlesetting/robotatrspeedact", "moudlesetting", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleSetting/ScreenSetActivity", RouteMeta.build(RouteType.ACTIVITY, ScreenSetActivity.class, "/moudlesetting/screensetactivity", "moudlesetting", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleSetting/SettingRegisterActivity", RouteMeta.build(RouteType.ACTIVITY, SettingRegisterActivity.class, "/moudlesetting/settingregisteractivity", "moudlesetting", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleSetting/StakeoutSettingPage", RouteMeta.build(RouteType.ACTIVITY, StakeoutSettingPage.class, "/moudlesetting/stakeoutsettingpage", "moudlesetting", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleSetting/SurveyModeActivity", RouteMeta.build(RouteType.ACTIVITY, SurveyModeActivity.class, "/moudlesetting/surveymodeactivity", "moudlesetting", null, -1, Integer.MIN_VALUE));
    // TargetSelectUtil is registered as an ACTIVITY like the rest, so navigating to this path
    // starts it as an activity.
    atlas.put("/MoudleSetting/TargetSelectUtil", RouteMeta.build(RouteType.ACTIVITY, TargetSelectUtil.class, "/moudlesetting/targetselectutil", "moudlesetting", null, -1, Integer.MIN_VALUE));
  }
}
