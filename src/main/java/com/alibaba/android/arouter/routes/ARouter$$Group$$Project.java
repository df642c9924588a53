/*
 * Registers six service providers under "/Project/..." keys in the "project" group by adding them
 * to the caller's map. Each entry is a PROVIDER route, so the router resolves the key to an
 * instance of the named class instead of launching a screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garnovex.moudleProject.implement.CoordinateSystemSettingActivityServer;
import com.garnovex.moudleProject.implement.CreateProjectIml;
import com.garnovex.moudleProject.implement.ProjectAttributeIml;
import com.garnovex.moudleProject.implement.ProjectManagerIml;
import com.garnovex.moudleProject.implement.SurveyFileOpenActivityService;
import com.garnovex.moudleProject.implement.ToolCustomCalculateParamActivityService;

import java.util.Map;

public class ARouter$$Group$$Project implements IRouteGroup {
  /**
   * Load route meta data into input
   *
   * @param atlas input
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/Project/CoordinateSystemSettingActivityServer", RouteMeta.build(RouteType.PROVIDER, CoordinateSystemSettingActivityServer.class, "/project/coordinatesystemsettingactivityserver", "project", null, -1, Integer.MIN_VALUE));
    // The key says CreateProjectServer but the class is CreateProjectIml. Callers look up the key
    // string, so the class name can change without affecting them. The next two entries follow the
    // same pattern.
    atlas.put("/Project/CreateProjectServer", RouteMeta.build(RouteType.PROVIDER, CreateProjectIml.class, "/project/createprojectserver", "project", null, -1, Integer.MIN_VALUE));
    atlas.put("/Project/ProjectAttributeServer", RouteMeta.build(RouteType.PROVIDER, ProjectAttributeIml.class, "/project/projectattributeserver", "project", null, -1, Integer.MIN_VALUE));
    atlas.put("/Project/ProjectManagerServer", RouteMeta.build(RouteType.PROVIDER, ProjectManagerIml.class, "/project/projectmanagerserver", "project", null, -1, Integer.MIN_VALUE));
    atlas.put("/Project/SurveyFileOpenActivityService", RouteMeta.build(RouteType.PROVIDER, SurveyFileOpenActivityService.class, "/project/surveyfileopenactivityservice", "project", null, -1, Integer.MIN_VALUE));
    // The key names a seven-parameter server while the class,
    // ToolCustomCalculateParamActivityService, carries no such qualifier. The key alone decides
    // which string callers must use.
    atlas.put("/Project/ToolCustomCalculateSevenParamActivityServer", RouteMeta.build(RouteType.PROVIDER, ToolCustomCalculateParamActivityService.class, "/project/toolcustomcalculatesevenparamactivityserver", "project", null, -1, Integer.MIN_VALUE));
  }
}
