/*
 * Lists ARouter path strings for road design, road lists, road stakeout and road survey screens,
 * all in the /MoudleRoad/ group.
 */
package com.peldeno.blockplugin.aroutepath;

public class MoudleRoadPath {

    public static final String Path_VerticalCurveDesignActivity="/MoudleRoad/VerticalCurveDesignActivity"; // '坡道设计'
    /**
     * This create-project route is separate from MoudleProjectPath.Path_CreateProjectActivity, and
     * the two sit in different ARouter groups.
     */
    public static final String Path_CreateNewProjectFRoadActivity="/MoudleRoad/CreateNewProjectFRoadActivity"; // '新建项目'
    public static final String Path_CustomRoadList4SurveyActivity="/MoudleRoad/CustomRoadList4SurveyActivity";
    public static final String Path_CustomRoadListActivity="/MoudleRoad/CustomRoadListActivity";
    public static final String Path_EditRoadDesignActivity="/MoudleRoad/EditRoadDesignActivity";
    public static final String Path_EditRoadListActivity="/MoudleRoad/EditRoadListActivity";
    public static final String Path_ImportStraightCurveTableActivity="/MoudleRoad/ImportStraightCurveTableActivity";
    public static final String Path_RoadDesignAddCoordinateActivity="/MoudleRoad/RoadDesignAddCoordinateActivity";
    public static final String Path_RoadDesignAddIntersectPoint="/MoudleRoad/RoadDesignAddIntersectPoint";
    public static final String Path_RoadDesignNewIntersectFile="/MoudleRoad/RoadDesignNewIntersectFile";
    /**
     * The stakeout routes work at three levels: the top activity, a guide screen and the main
     * fragment, each with its own path.
     */
    public static final String Path_RoadStakeoutActivity="/MoudleRoad/RoadStakeoutActivity"; // '顶层Activity'
    public static final String Path_RoadStakeoutGuideActivity="/MoudleRoad/RoadStakeoutGuideActivity"; // '子导航'
    public static final String Path_RoadStakeoutMainFragment="/MoudleRoad/RoadStakeoutMainFragment"; // '主子界面Fragment'
    public static final String Path_RoadStarSurveyAct="/MoudleRoad/RoadStarSurveyAct"; // '道路测量'

}
