/*
 * Adds the four routes of the moudlesurvey group to the router's path map: three activities and
 * SurveyGraphicsFragment. None declare parameters, and all use priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garnovex.moudleSurvey.activity.CustomSurveyActivity;
import com.garnovex.moudleSurvey.activity.StationModifyActivity;
import com.garnovex.moudleSurvey.activity.SurveyStakeoutActivity;
import com.garnovex.moudleSurvey.fragment.SurveyGraphicsFragment;

import java.util.Map;

public class ARouter$$Group$$MoudleSurvey implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/MoudleSurvey/CustomSurveyActivity", RouteMeta.build(RouteType.ACTIVITY, CustomSurveyActivity.class, "/moudlesurvey/customsurveyactivity", "moudlesurvey", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleSurvey/StationModifyActivity", RouteMeta.build(RouteType.ACTIVITY, StationModifyActivity.class, "/moudlesurvey/stationmodifyactivity", "moudlesurvey", null, -1, Integer.MIN_VALUE));
    // This is the only FRAGMENT route in the group, so navigating here returns a fragment instance
    // for the caller to attach rather than launching an activity.
    atlas.put("/MoudleSurvey/SurveyGraphicsFragment", RouteMeta.build(RouteType.FRAGMENT, SurveyGraphicsFragment.class, "/moudlesurvey/surveygraphicsfragment", "moudlesurvey", null, -1, Integer.MIN_VALUE));
    // Every key in this group is distinct, so each put adds its own entry rather than replacing
    // another one from this group.
    atlas.put("/MoudleSurvey/SurveyStakeoutActivity", RouteMeta.build(RouteType.ACTIVITY, SurveyStakeoutActivity.class, "/moudlesurvey/surveystakeoutactivity", "moudlesurvey", null, -1, Integer.MIN_VALUE));
  }
}
