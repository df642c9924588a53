/*
 * Adds the survey group's two provider routes to the caller's route map, one per implementing
 * class, with lowercased paths and the group name 'survey'.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garnovex.moudleSurvey.impl.StationModifyActivityServer;
import com.garnovex.moudleSurvey.impl.SurveyFragmentServer;

import java.util.Map;

public class ARouter$$Group$$Survey implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/Survey/StationModifyActivityServer", RouteMeta.build(RouteType.PROVIDER, StationModifyActivityServer.class, "/survey/stationmodifyactivityserver", "survey", null, -1, Integer.MIN_VALUE));
    // The key ends in SurveyPage while the destination is SurveyFragmentServer; callers look up
    // the key, not the class name.
    atlas.put("/Survey/SurveyPage", RouteMeta.build(RouteType.PROVIDER, SurveyFragmentServer.class, "/survey/surveypage", "survey", null, -1, Integer.MIN_VALUE));
  }
}
