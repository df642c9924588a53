/*
 * Registers the five activity routes of the MoudleProject group. Two of them declare a typed
 * parameter map that the router keeps with the route, and the other three pass null. Every entry
 * has a priority of -1 and Integer.MIN_VALUE as the extra value.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garnovex.moudleProject.activity.AddCoordinateSystemTemplateActivity;
import com.garnovex.moudleProject.activity.CoordinateSystemSettingActivity;
import com.garnovex.moudleProject.activity.CreateProjectActivity;
import com.garnovex.moudleProject.activity.CustomProjectManagerActivity;
import com.garnovex.moudleProject.activity.ProjectAttrActivity;

import java.util.Map;

public class ARouter$$Group$$MoudleProject implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The anonymous HashMap subclass is filled by an instance initializer. It maps the parameter
    // name "ENTER_TYPE" to the Integer type code 0, and a new map object is built on each call.
    atlas.put("/MoudleProject/AddCoordinateSystemTemplateActivity", RouteMeta.build(RouteType.ACTIVITY, AddCoordinateSystemTemplateActivity.class, "/moudleproject/addcoordinatesystemtemplateactivity", "moudleproject", new java.util.HashMap<String, Integer>(){{put("ENTER_TYPE", 0); }}, -1, Integer.MIN_VALUE));
    // This entry declares the same single parameter with the same type code as the one above. If
    // the parameter changes, both entries have to change together.
    atlas.put("/MoudleProject/CoordinateSystemSettingActivity", RouteMeta.build(RouteType.ACTIVITY, CoordinateSystemSettingActivity.class, "/moudleproject/coordinatesystemsettingactivity", "moudleproject", new java.util.HashMap<String, Integer>(){{put("ENTER_TYPE", 0); }}, -1, Integer.MIN_VALUE));
    // A null parameter map means this route declares no typed parameters.
    atlas.put("/MoudleProject/CreateProjectActivity", RouteMeta.build(RouteType.ACTIVITY, CreateProjectActivity.class, "/moudleproject/createprojectactivity", "moudleproject", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleProject/CustomProjectManagerActivity", RouteMeta.build(RouteType.ACTIVITY, CustomProjectManagerActivity.class, "/moudleproject/customprojectmanageractivity", "moudleproject", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleProject/ProjectAttrActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectAttrActivity.class, "/moudleproject/projectattractivity", "moudleproject", null, -1, Integer.MIN_VALUE));
  }
}
