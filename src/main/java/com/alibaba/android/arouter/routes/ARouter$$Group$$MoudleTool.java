/*
 * Registers the screens of the MoudleTool route group with ARouter. Its one method writes
 * twenty-five entries into the map it is handed, each keyed by a "/MoudleTool/..." string and
 * pointing at an Activity class. Every entry is an ACTIVITY route in group "moudletool", so
 * navigating to one of these keys has the router launch that Activity. The class holds no state,
 * and the only thing it shares with callers is the map passed in, which the method only adds to.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garnovex.moudleTool.activity.BaseCalculateActivity;
import com.garnovex.moudleTool.conversion.activity.AngleConversionActivity;
import com.garnovex.moudleTool.conversion.activity.UnitConversionActivity;
import com.garnovex.moudleTool.coordinate.activity.AverageCoordinateActivity;
import com.garnovex.moudleTool.coordinate.activity.CoordinateInverseActivity;
import com.garnovex.moudleTool.coordinate.activity.CoordinateMeasureActivity;
import com.garnovex.moudleTool.distance.activity.AreaAndPerimeterCalculateActivity;
import com.garnovex.moudleTool.distance.activity.EqualDistanceActivity;
import com.garnovex.moudleTool.distance.activity.TwoPointDistanceCalculateActivity;
import com.garnovex.moudleTool.reduction.anysite.activity.AnySiteStationDetailActivity;
import com.garnovex.moudleTool.reduction.anysite.activity.AnySiteStationListActivity;
import com.garnovex.moudleTool.reduction.freedom.activity.FreedomCalActivity;
import com.garnovex.moudleTool.reduction.freedom.activity.FreedomStationDetailActivity;
import com.garnovex.moudleTool.reduction.freedom.activity.FreedomStationListActivity;
import com.garnovex.moudleTool.reduction.freedom.activity.FreedomStationReductionActivity;
import com.garnovex.moudleTool.transform.activity.ToolCustomAddCalculateFourParameterActivity;
import com.garnovex.moudleTool.transform.activity.ToolCustomAddCalculateSevenParameterActivity;
import com.garnovex.moudleTool.transform.activity.ToolCustomCalculateCorrectParamActivity;
import com.garnovex.moudleTool.transform.activity.ToolCustomCalculateFourParameterActivity;
import com.garnovex.moudleTool.transform.activity.ToolCustomCalculateSevenParamActivity;
import com.garnovex.moudleTool.transform.activity.ToolCustomCalculateTransformParamActivity;
import com.garnovex.moudleTool.transform.activity.ToolCustomCalculateTransformParameterSettingActivity;
import com.garnovex.moudleTool.triangle.activity.IncludedAngleCalculateActivity;
import com.garnovex.moudleTool.triangle.activity.TriangleCalculateActivity;
import com.garnovex.moudleTool.volume.activity.VolumeCalculateActivity;

import java.util.Map;

/**
 * Implements IRouteGroup so the router can ask this group for its routes. The map it fills is
 * owned by the caller. Calling loadInto again on the same map replaces each key's value with a
 * freshly built RouteMeta holding the same fields, so repeat calls leave the key set unchanged.
 */
public class ARouter$$Group$$MoudleTool implements IRouteGroup {
  /**
   * Load route meta data into input
   *
   * @param atlas input
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes, in order, the route type, the destination class, a path string, the
    // group name, a parameter-type map, a priority and an extra int. The map is null here, so no
    // parameter types are recorded, and the priority and extra values match every other entry in
    // the file. The key keeps the mixed-case "/MoudleTool/AngleConversionActivity" while the
    // stored path is all lower case, so a lookup in this map must use the key's exact spelling.
    atlas.put("/MoudleTool/AngleConversionActivity", RouteMeta.build(RouteType.ACTIVITY, AngleConversionActivity.class, "/moudletool/angleconversionactivity", "moudletool", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleTool/AnySiteStationDetailActivity", RouteMeta.build(RouteType.ACTIVITY, AnySiteStationDetailActivity.class, "/moudletool/anysitestationdetailactivity", "moudletool", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleTool/AnySiteStationListActivity", RouteMeta.build(RouteType.ACTIVITY, AnySiteStationListActivity.class, "/moudletool/anysitestationlistactivity", "moudletool", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleTool/AreaAndPerimeterCalculateActivity", RouteMeta.build(RouteType.ACTIVITY, AreaAndPerimeterCalculateActivity.class, "/moudletool/areaandperimetercalculateactivity", "moudletool", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleTool/AverageCoordinateActivity", RouteMeta.build(RouteType.ACTIVITY, AverageCoordinateActivity.class, "/moudletool/averagecoordinateactivity", "moudletool", null, -1, Integer.MIN_VALUE));
    // BaseCalculateActivity lives in a different package from the rest yet joins the same group.
    // Group membership comes from the "moudletool" argument, not from the class's package.
    atlas.put("/MoudleTool/BaseCalculateActivity", RouteMeta.build(RouteType.ACTIVITY, BaseCalculateActivity.class, "/moudletool/basecalculateactivity", "moudletool", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleTool/CoordinateInverseActivity", RouteMeta.build(RouteType.ACTIVITY, CoordinateInverseActivity.class, "/moudletool/coordinateinverseactivity", "moudletool", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleTool/CoordinateMeasureActivity", RouteMeta.build(RouteType.ACTIVITY, CoordinateMeasureActivity.class, "/moudletool/coordinatemeasureactivity", "moudletool", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleTool/EqualDistanceActivity", RouteMeta.build(RouteType.ACTIVITY, EqualDistanceActivity.class, "/moudletool/equaldistanceactivity", "moudletool", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleTool/FreedomCalActivity", RouteMeta.build(RouteType.ACTIVITY, FreedomCalActivity.class, "/moudletool/freedomcalactivity", "moudletool", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleTool/FreedomStationDetailActivity", RouteMeta.build(RouteType.ACTIVITY, FreedomStationDetailActivity.class, "/moudletool/freedomstationdetailactivity", "moudletool", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleTool/FreedomStationListActivity", RouteMeta.build(RouteType.ACTIVITY, FreedomStationListActivity.class, "/moudletool/freedomstationlistactivity", "moudletool", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleTool/FreedomStationReductionActivity", RouteMeta.build(RouteType.ACTIVITY, FreedomStationReductionActivity.class, "/moudletool/freedomstationreductionactivity", "moudletool", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleTool/IncludedAngleCalculateActivity", RouteMeta.build(RouteType.ACTIVITY, IncludedAngleCalculateActivity.class, "/moudletool/includedanglecalculateactivity", "moudletool", null, -1, Integer.MIN_VALUE));
    // Seven routes from the transform package follow, and each key matches its class name. The key
    // is a plain string while the target is a class literal, so renaming one of these classes
    // leaves its key string unchanged. Changing a key breaks any caller still navigating with the
    // old string.
    atlas.put("/MoudleTool/ToolCustomAddCalculateFourParameterActivity", RouteMeta.build(RouteType.ACTIVITY, ToolCustomAddCalculateFourParameterActivity.class, "/moudletool/toolcustomaddcalculatefourparameteractivity", "moudletool", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleTool/ToolCustomAddCalculateSevenParameterActivity", RouteMeta.build(RouteType.ACTIVITY, ToolCustomAddCalculateSevenParameterActivity.class, "/moudletool/toolcustomaddcalculatesevenparameteractivity", "moudletool", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleTool/ToolCustomCalculateCorrectParamActivity", RouteMeta.build(RouteType.ACTIVITY, ToolCustomCalculateCorrectParamActivity.class, "/moudletool/toolcustomcalculatecorrectparamactivity", "moudletool", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleTool/ToolCustomCalculateFourParameterActivity", RouteMeta.build(RouteType.ACTIVITY, ToolCustomCalculateFourParameterActivity.class, "/moudletool/toolcustomcalculatefourparameteractivity", "moudletool", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleTool/ToolCustomCalculateSevenParamActivity", RouteMeta.build(RouteType.ACTIVITY, ToolCustomCalculateSevenParamActivity.class, "/moudletool/toolcustomcalculatesevenparamactivity", "moudletool", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleTool/ToolCustomCalculateTransformParamActivity", RouteMeta.build(RouteType.ACTIVITY, ToolCustomCalculateTransformParamActivity.class, "/moudletool/toolcustomcalculatetransformparamactivity", "moudletool", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleTool/ToolCustomCalculateTransformParameterSettingActivity", RouteMeta.build(RouteType.ACTIVITY, ToolCustomCalculateTransformParameterSettingActivity.class, "/moudletool/toolcustomcalculatetransformparametersettingactivity", "moudletool", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleTool/TriangleCalculateActivity", RouteMeta.build(RouteType.ACTIVITY, TriangleCalculateActivity.class, "/moudletool/trianglecalculateactivity", "moudletool", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleTool/TwoPointDistanceCalculateActivity", RouteMeta.build(RouteType.ACTIVITY, TwoPointDistanceCalculateActivity.class, "/moudletool/twopointdistancecalculateactivity", "moudletool", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleTool/UnitConversionActivity", RouteMeta.build(RouteType.ACTIVITY, UnitConversionActivity.class, "/moudletool/unitconversionactivity", "moudletool", null, -1, Integer.MIN_VALUE));
    // Entries are written in alphabetical order of key. Map.put replaces any value already in
    // atlas under the same key, so after this call each of these twenty-five keys holds the entry
    // built here.
    atlas.put("/MoudleTool/VolumeCalculateActivity", RouteMeta.build(RouteType.ACTIVITY, VolumeCalculateActivity.class, "/moudletool/volumecalculateactivity", "moudletool", null, -1, Integer.MIN_VALUE));
  }
}
