/*
 * Registers the thirteen routes of the MoudleRoad group: twelve activities and one fragment. The
 * destinations come from several packages (the main activity package, the design package and the
 * stakeout package), but the shared group string "moudleroad" puts them all in one group. Every
 * entry has null parameter types, a priority of -1 and Integer.MIN_VALUE as the extra value, so
 * routes differ only in their key, path, type and class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garnovex.moudleRoad.activity.CreateNewProjectFRoadActivity;
import com.garnovex.moudleRoad.activity.CustomRoadList4SurveyActivity;
import com.garnovex.moudleRoad.activity.CustomRoadListActivity;
import com.garnovex.moudleRoad.activity.EditRoadListActivity;
import com.garnovex.moudleRoad.activity.ImportStraightCurveTableActivity;
import com.garnovex.moudleRoad.activity.RoadStakeoutGuideActivity;
import com.garnovex.moudleRoad.activity.RoadStarSurveyAct;
import com.garnovex.moudleRoad.design.activity.RoadDesignAddCoordinateActivity;
import com.garnovex.moudleRoad.design.activity.RoadDesignAddIntersectPoint;
import com.garnovex.moudleRoad.design.activity.RoadDesignNewIntersectFile;
import com.garnovex.moudleRoad.design.activity.VerticalCurveDesignActivity;
import com.garnovex.moudleRoad.stakeout.activity.RoadStakeoutActivity;
import com.garnovex.moudleRoad.stakeout.frament.RoadStakeoutMainFragment;

import java.util.Map;

/**
 * Adds routes only to the map it receives. The thirteen keys are distinct, so the order of the
 * puts does not matter and a repeated call only replaces the entries.
 */
public class ARouter$$Group$$MoudleRoad implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key "/MoudleRoad/CreateNewProjectFRoadActivity" stores the path
    // "/moudleroad/createnewprojectfroadactivity". The key keeps its mixed case, and lookups in
    // the map are case-sensitive.
    atlas.put("/MoudleRoad/CreateNewProjectFRoadActivity", RouteMeta.build(RouteType.ACTIVITY, CreateNewProjectFRoadActivity.class, "/moudleroad/createnewprojectfroadactivity", "moudleroad", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleRoad/CustomRoadList4SurveyActivity", RouteMeta.build(RouteType.ACTIVITY, CustomRoadList4SurveyActivity.class, "/moudleroad/customroadlist4surveyactivity", "moudleroad", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleRoad/CustomRoadListActivity", RouteMeta.build(RouteType.ACTIVITY, CustomRoadListActivity.class, "/moudleroad/customroadlistactivity", "moudleroad", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleRoad/EditRoadListActivity", RouteMeta.build(RouteType.ACTIVITY, EditRoadListActivity.class, "/moudleroad/editroadlistactivity", "moudleroad", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleRoad/ImportStraightCurveTableActivity", RouteMeta.build(RouteType.ACTIVITY, ImportStraightCurveTableActivity.class, "/moudleroad/importstraightcurvetableactivity", "moudleroad", null, -1, Integer.MIN_VALUE));
    // The three design destinations in this block come from the design package but share the group
    // with the others. The key segment matches each class's simple name even where it has no
    // Activity suffix, as in RoadDesignAddIntersectPoint.
    atlas.put("/MoudleRoad/RoadDesignAddCoordinateActivity", RouteMeta.build(RouteType.ACTIVITY, RoadDesignAddCoordinateActivity.class, "/moudleroad/roaddesignaddcoordinateactivity", "moudleroad", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleRoad/RoadDesignAddIntersectPoint", RouteMeta.build(RouteType.ACTIVITY, RoadDesignAddIntersectPoint.class, "/moudleroad/roaddesignaddintersectpoint", "moudleroad", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleRoad/RoadDesignNewIntersectFile", RouteMeta.build(RouteType.ACTIVITY, RoadDesignNewIntersectFile.class, "/moudleroad/roaddesignnewintersectfile", "moudleroad", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleRoad/RoadStakeoutActivity", RouteMeta.build(RouteType.ACTIVITY, RoadStakeoutActivity.class, "/moudleroad/roadstakeoutactivity", "moudleroad", null, -1, Integer.MIN_VALUE));
    atlas.put("/MoudleRoad/RoadStakeoutGuideActivity", RouteMeta.build(RouteType.ACTIVITY, RoadStakeoutGuideActivity.class, "/moudleroad/roadstakeoutguideactivity", "moudleroad", null, -1, Integer.MIN_VALUE));
    // This is the only FRAGMENT route in the group, so the router creates it as a fragment instead
    // of starting it. Its class comes from the stakeout package.
    atlas.put("/MoudleRoad/RoadStakeoutMainFragment", RouteMeta.build(RouteType.FRAGMENT, RoadStakeoutMainFragment.class, "/moudleroad/roadstakeoutmainfragment", "moudleroad", null, -1, Integer.MIN_VALUE));
    // The key keeps the class's short "Act" ending, so callers must not add "ivity" to it.
    atlas.put("/MoudleRoad/RoadStarSurveyAct", RouteMeta.build(RouteType.ACTIVITY, RoadStarSurveyAct.class, "/moudleroad/roadstarsurveyact", "moudleroad", null, -1, Integer.MIN_VALUE));
    // This is the last route. A new route needs a key, a matching lower-case path, the group
    // "moudleroad" and a class reference that compiles.
    atlas.put("/MoudleRoad/VerticalCurveDesignActivity", RouteMeta.build(RouteType.ACTIVITY, VerticalCurveDesignActivity.class, "/moudleroad/verticalcurvedesignactivity", "moudleroad", null, -1, Integer.MIN_VALUE));
  }
}
