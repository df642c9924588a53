/*
 * Holds public static final String route paths and nothing else: no methods and no mutable state.
 * Each value is a literal made of two slash-led segments, a group and then a target name. Many
 * targets come in variants told apart only by the group segment: a plain group such as /BaseUI, a
 * group ending in _ZX, and for some a group ending in _Monitor. The constant's name usually
 * carries the same suffix as its group. Each value is a compile-time constant, so Java copies it
 * into every class that reads it, and an edited string reaches those callers only after they are
 * recompiled.
 */
package com.peldeno.blockplugin.aroutepath;

/**
 * Only the static fields are ever read; the class keeps no instance state, so no object of it is
 * needed to reach any path.
 */
public class ServerPath {
    /***** 公用服务 *****/
    public static final String Path_SavePointServer = "/BaseUI/SavePointServer";
    public static final String Path_SavePointServer_ZX = "/BaseUI_ZX/SavePointServer";

    public static final String Path_TServiceAIDLBoardControlManger = "/BaseUI/TServiceAIDLBoardControlManger";
    public static final String Path_TServiceAIDLBoardControlManger_ZX = "/BaseUI_ZX/TServiceAIDLBoardControlManger";

    /**
     * Has no _ZX or _Monitor twin, and it is the only path in the /Base group rather than /BaseUI.
     */
    public static final String Path_BaseFunctionServer = "/Base/BaseFunctionServer";

    public static final String Path_SourceInvokeServer = "/BaseUI/SourceInvokeServer";
    public static final String Path_SourceInvokeServer_ZX = "/BaseUI_ZX/SourceInvokeServer";

    public static final String Path_CoordinateDialogIml = "/BaseUI/CoordinateDialogIml";
    public static final String Path_CoordinateDialogIml_ZX = "/BaseUI_ZX/CoordinateDialogIml";

    public static final String Path_DialogFrameServer = "/BaseUI/DialogFrameServer";
    public static final String Path_DialogFrameServer_ZX = "/BaseUI_ZX/DialogFrameServer";

    /**
     * The final segment is DoDialogServer, not DialogLoadingServer, so a text search for
     * DialogLoading finds the constants but not the path string itself.
     */
    public static final String Path_DialogLoadingServer = "/BaseUI/DoDialogServer";
    public static final String Path_DialogLoadingServer_ZX = "/BaseUI_ZX/DoDialogServer";

    /**
     * Monitor-only entry. The constant name is shortened to BaseToolBar, while the value keeps the
     * full BaseToolBarActivityServer segment.
     */
    public static final String Path_BaseToolBar_Monitor = "/BaseUI_Monitor/BaseToolBarActivityServer";

    /**
     * One target in three variants: the plain, _Monitor and _ZX groups all share the final segment
     * BaseActivityWithTabServer.
     */
    public static final String Path_BaseActivityWithTabServer = "/BaseUI/BaseActivityWithTabServer";
    public static final String Path_BaseActivityWithTab_Monitor = "/BaseUI_Monitor/BaseActivityWithTabServer";
    public static final String Path_BaseActivityWithTab_ZX = "/BaseUI_ZX/BaseActivityWithTabServer";

    /**
     * Its ZX twin is named Path_BaseToolBar_ZX, shorter than this constant's name, yet its value
     * keeps the same BaseToolBarActivityServer segment.
     */
    public static final String Path_BaseToolBarActivityServer = "/BaseUI/BaseToolBarActivityServer";
    public static final String Path_BaseToolBar_ZX = "/BaseUI_ZX/BaseToolBarActivityServer";

    public static final String Path_BaseSimpleToolBarActivityServer = "/BaseUI/BaseSimpleToolBarActivityServer";
    public static final String Path_BaseSimpleToolBarActivityServer_ZX = "/BaseUI_ZX/BaseSimpleToolBarActivityServer";

    /**
     * The group-suffix pattern, Survey against Survey_ZX, holds unchanged for the Stakeout entries
     * that follow.
     */
    public static final String Path_SurveyPage = "/Survey/SurveyPage";
    public static final String Path_SurveyPage_ZX = "/Survey_ZX/SurveyPage";

    /**
     * Arc and line reference stakeout each have a 1 and a 2 entry. The digit belongs to the final
     * segment and appears in the ZX values too.
     */
    public static final String Path_ReferenceArcStakeout1FragmentService = "/Stakeout/ReferenceArcStakeout1FragmentService";
    public static final String Path_ReferenceArcStakeout1FragmentService_ZX = "/Stakeout_ZX/ReferenceArcStakeout1FragmentService";

    public static final String Path_ReferenceArcStakeout2FragmentService = "/Stakeout/ReferenceArcStakeout2FragmentService";
    public static final String Path_ReferenceArcStakeout2FragmentService_ZX = "/Stakeout_ZX/ReferenceArcStakeout2FragmentService";

    public static final String Path_ReferenceLineStakeout1FragmentService = "/Stakeout/ReferenceLineStakeout1FragmentService";
    public static final String Path_ReferenceLineStakeout1FragmentService_ZX = "/Stakeout_ZX/ReferenceLineStakeout1FragmentService";

    public static final String Path_ReferenceLineStakeout2FragmentService = "/Stakeout/ReferenceLineStakeout2FragmentService";
    public static final String Path_ReferenceLineStakeout2FragmentService_ZX = "/Stakeout_ZX/ReferenceLineStakeout2FragmentService";

    /**
     * Page up and page down are separate targets, each with its own plain and ZX path.
     */
    public static final String Path_StakeoutPageUp = "/Stakeout/StakeoutPageUp";
    public static final String Path_StakeoutPageUp_ZX = "/Stakeout_ZX/StakeoutPageUp";

    public static final String Path_StakeoutPageDown = "/Stakeout/StakeoutPageDown";
    public static final String Path_StakeoutPageDown_ZX = "/Stakeout_ZX/StakeoutPageDown";

    public static final String Path_StakeoutGuideActivityService = "/Stakeout/StakeoutGuideActivityService";
    public static final String Path_StakeoutGuideActivityService_ZX = "/Stakeout_ZX/StakeoutGuideActivityService";

    /**
     * The _Monitor variant of this target is declared apart from the plain/ZX pair but follows the
     * same rule, using the /Setting_Monitor group.
     */
    public static final String Path_SurveyModeActivityServer = "/Setting/SurveyModeActivityServer";
    public static final String Path_SurveyModeActivityServer_ZX = "/Setting_ZX/SurveyModeActivityServer";

    public static final String Path_SurveyModeActivityServer_Monitor = "/Setting_Monitor/SurveyModeActivityServer";

    public static final String Path_BulbActivityServer = "/Setting/BulbActivityServer";
    public static final String Path_BulbActivityServer_ZX = "/Setting_ZX/BulbActivityServer";

    public static final String Path_BulbActivityServer_Monitor = "/Setting_Monitor/BulbActivityServer";

    /**
     * Distinct from the BulbActivityServer paths above: same Setting groups, a different final
     * segment, and no _Monitor variant.
     */
    public static final String Path_BulbService = "/Setting/BulbService";
    public static final String Path_BulbService_ZX = "/Setting_ZX/BulbService";

    public static final String Path_CollectPopupWindowService = "/Collect/CollectPopupWindowService";
    public static final String Path_CollectPopupWindowService_ZX = "/Collect_ZX/CollectPopupWindowService";

    public static final String Path_StakeoutPopupWindowService = "/Stakeout/StakeoutPopupWindowService";
    public static final String Path_StakeoutPopupWindowService_ZX = "/Stakeout_ZX/StakeoutPopupWindowService";

    /**
     * The plain value uses the /Station group while the ZX value uses /Stakeout_ZX. The ZX path
     * therefore cannot be built by appending _ZX to the plain path's group.
     */
    public static final String Path_StationPopupWindowService = "/Station/StationPopupWindowService";
    public static final String Path_StationPopupWindowService_ZX = "/Stakeout_ZX/StationPopupWindowService";

    /**
     * Unlike the other constants, these names are upper case. The ZX value also carries ZX inside
     * its final segment (CreateCollectPopupZX), which no other ZX value here does.
     */
    public static final String PATH_COLLECT_POPUP = "/Collect/CreateCollectPopup";
    public static final String PATH_COLLECT_POPUP_ZX = "/Collect_ZX/CreateCollectPopupZX";

    /**
     * The final segments end in Server, which both constant names leave out.
     */
    public static final String Path_CollectGraphics = "/Collect/CollectGraphicsServer";
    public static final String Path_CollectGraphics_ZX = "/Collect_ZX/CollectGraphicsServer";

    public static final String Path_StakeoutMainFragmentService = "/Stakeout/StakeoutMainFragmentService";
    public static final String Path_StakeoutMainFragmentService_ZX = "/Stakeout_ZX/StakeoutMainFragmentService";

    /**
     * The graphics and data paths have no Server or Service suffix in either the constant names or
     * the values.
     */
    public static final String Path_StakeoutGraphics = "/Stakeout/StakeoutGraphics";
    public static final String Path_StakeoutGraphics_ZX = "/Stakeout_ZX/StakeoutGraphics";
    public static final String Path_StakeoutData = "/Stakeout/StakeoutData";
    public static final String Path_StakeoutData_ZX = "/Stakeout_ZX/StakeoutData";

    /**
     * The plain path is under /Data but the ZX path is under /Map_ZX, so these two groups differ
     * beyond the suffix.
     */
    public static final String Path_MapLayerMangerActivityServer = "/Data/MapLayerMangerActivityServer";
    public static final String Path_MapLayerMangerActivityServer_ZX = "/Map_ZX/MapLayerMangerActivityServer";

    /**
     * The plain CadLayerMangeService path uses /Map, the base of the group that the ZX map layer
     * path above uses.
     */
    public static final String Path_CadLayerMangeService = "/Map/CadLayerMangeService";
    public static final String Path_CadLayerMangeService_ZX = "/Map_ZX/CadLayerMangeService";

    public static final String Path_MapCodePopupWindowServer = "/BaseUI/MapCodePopupWindowServer";
    public static final String Path_MapCodePopupWindowServer_ZX = "/BaseUI_ZX/MapCodePopupWindowServer";

    public static final String Path_PointMapCodeDialogServer = "/BaseUI/PointMapCodeDialogServer";
    public static final String Path_PointMapCodeDialogServer_ZX = "/BaseUI_ZX/PointMapCodeDialogServer";

    /**
     * The final segment ends in Impl rather than Server or Service, in both variants.
     */
    public static final String Path_CustomListViewFragmentImpl = "/BaseUI/CustomListViewFragmentImpl";
    public static final String Path_CustomListViewFragmentImpl_ZX = "/BaseUI_ZX/CustomListViewFragmentImpl";

    public static final String Path_CollectDialogServer = "/BaseUI/CollectDialogServer";
    public static final String Path_CollectDialogServer_ZX = "/BaseUI_ZX/CollectDialogServer";

    /**
     * Only _Monitor and _ZX variants are here. The plain /BaseUI/SimpleInputServer is declared
     * further down as Path_SimpleInputServer, under a differently shaped name.
     */
    public static final String Path_SimpleInput_Monitor = "/BaseUI_Monitor/SimpleInputServer";
    public static final String Path_SimpleInput_ZX = "/BaseUI_ZX/SimpleInputServer";

    /**
     * The same split applies: the plain /BaseUI/SimpleListServer value is declared separately
     * further down as Path_SimpleListServer.
     */
    public static final String Path_SimpleList_Monitor = "/BaseUI_Monitor/SimpleListServer";
    public static final String Path_SimpleList_ZX = "/BaseUI_ZX/SimpleListServer";

    /**
     * The plain counterpart of these two is Path_SettingServer, declared on its own just below.
     */
    public static final String Path_Setting_Monitor = "/Setting_Monitor/SettingServer";
    public static final String Path_Setting_ZX = "/Setting_ZX/SettingServer";

    public static final String Path_SettingServer = "/Setting/SettingServer";

    /**
     * The plain path comes first, with its _Monitor and _ZX variants after a blank line; all three
     * share the FileMangerServer segment.
     */
    public static final String Path_FileMangerServer = "/Data/FileMangerServer";

    public static final String Path_FileMangerServer_Monitor = "/Data_Monitor/FileMangerServer";
    public static final String Path_FileMangerServer_ZX = "/Data_ZX/FileMangerServer";

    /**
     * The plain, _Monitor and _ZX values share the DataMangerActivityServer segment across the
     * Data groups.
     */
    public static final String Path_DataMangerActivityServer = "/Data/DataMangerActivityServer";

    public static final String Path_DataMangerActivityServer_Monitor = "/Data_Monitor/DataMangerActivityServer";
    public static final String Path_DataMangerActivityServer_ZX = "/Data_ZX/DataMangerActivityServer";

    /**
     * A plain/ZX pair in the Setting groups, with no _Monitor variant.
     */
    public static final String Path_RegisterFragmentServer = "/Setting/RegisterFragmentServer";
    public static final String Path_RegisterFragmentServer_ZX = "/Setting_ZX/RegisterFragmentServer";

    public static final String Path_SimpleInputServer = "/BaseUI/SimpleInputServer";

    public static final String Path_DemoSettingActivityServer = "/Setting/DemoSettingActivityServer";
    public static final String Path_DemoSettingActivityServer_ZX = "/Setting_ZX/DemoSettingActivityServer";

    public static final String Path_SimpleListServer = "/BaseUI/SimpleListServer";

    /**
     * The ZX constant is Path_CorrectSetting_ZX, which drops Server from the name but keeps it in
     * the value.
     */
    public static final String Path_CorrectSettingServer = "/Setting/CorrectSettingServer";
    public static final String Path_CorrectSetting_ZX = "/Setting_ZX/CorrectSettingServer";

    /**
     * The plain path is under /Setting but the ZX path is under /BaseUI_ZX, so the groups differ
     * beyond the suffix.
     */
    public static final String Path_CorrectViewDialogServer = "/Setting/CorrectViewDialogServer";
    public static final String Path_CorrectViewDialogServer_ZX = "/BaseUI_ZX/CorrectViewDialogServer";

    /**
     * From here through the PPM entries, each correction, cross-light and PPM target has plain,
     * _ZX and _Monitor variants, all in the Setting groups. The order of the ZX and Monitor lines
     * varies between blocks, so look each one up by name rather than by position.
     */
    public static final String Path_CorrectViewActivityServer = "/Setting/CorrectViewActivityServer";
    public static final String Path_CorrectViewActivityServer_Monitor = "/Setting_Monitor/CorrectViewActivityServer";
    public static final String Path_CorrectViewActivityServer_ZX = "/Setting_ZX/CorrectViewActivityServer";

    public static final String Path_CorrectGroupFragServer = "/Setting/CorrectGroupFragServer";
    public static final String Path_CorrectGroupFragServer_ZX = "/Setting_ZX/CorrectGroupFragServer";
    public static final String Path_CorrectGroupFragServer_Monitor = "/Setting_Monitor/CorrectGroupFragServer";

    public static final String Path_CorrectResultsActivityServer = "/Setting/CorrectResultsActivityServer";
    public static final String Path_CorrectResultsActivityServer_ZX = "/Setting_ZX/CorrectResultsActivityServer";
    public static final String Path_CorrectResultsActivityServer_Monitor = "/Setting_Monitor/CorrectResultsActivityServer";

    public static final String Path_CorrectPlusActivityServer = "/Setting/CorrectPlusActivityServer";
    public static final String Path_CorrectPlusActivityServer_ZX = "/Setting_ZX/CorrectPlusActivityServer";
    public static final String Path_CorrectPlusActivityServer_Monitor = "/Setting_Monitor/CorrectPlusActivityServer";

    public static final String Path_CorrectGroupSettingFragServer = "/Setting/CorrectGroupSettingFragServer";
    public static final String Path_CorrectGroupSettingFragServer_Monitor = "/Setting_Monitor/CorrectGroupSettingFragServer";
    public static final String Path_CorrectGroupSettingFragServer_ZX = "/Setting_ZX/CorrectGroupSettingFragServer";

    public static final String Path_CrossLightActivityServer = "/Setting/CrossLightActivityServer";
    public static final String Path_CrossLightActivityServer_ZX = "/Setting_ZX/CrossLightActivityServer";
    public static final String Path_CrossLightActivityServer_Monitor = "/Setting_Monitor/CrossLightActivityServer";

    public static final String Path_PPMSettingServer = "/Setting/PPMSettingServer";
    public static final String Path_PPMSettingServer_ZX = "/Setting_ZX/PPMSettingServer";
    public static final String Path_PPMSettingServer_Monitor = "/Setting_Monitor/PPMSettingServer";

    /**
     * Every /Server entry from here to TotalExtraServer has a single value with no _ZX or _Monitor
     * variant.
     */
    public static final String Path_StakeoutServer = "/Server/StakeoutServer";

    public static final String Path_SurveyPointServer = "/Server/SurveyPointServer";
    /**
     * Several /Server values differ from their constant names. MapCodeTableServer,
     * WireSurveyTableServer, LineTableServer and CloudRelationTableServer insert Table, and
     * GnssPointServer changes the case of GNSS.
     */
    public static final String Path_MapCodeServer = "/Server/MapCodeTableServer";
    public static final String Path_ProjectServer = "/Server/ProjectServer";
    public static final String Path_WireSurveyServer = "/Server/WireSurveyTableServer";
    public static final String Path_InitializeServer = "/Server/InitializeServer";
    public static final String Path_StationServer = "/Server/StationServer";
    public static final String Path_GNSSPointServer = "/Server/GnssPointServer";
    public static final String Path_LineServer = "/Server/LineTableServer";
    public static final String Path_CloudRelationServer = "/Server/CloudRelationTableServer";

    public static final String Path_CodeServer = "/Server/CodeServer";
    public static final String Path_TotalExtraServer = "/Server/TotalExtraServer";

    /**
     * Coordinate system setting lives in the Project groups, not in Setting.
     */
    public static final String Path_CoordinateSystemSettingActivityServer = "/Project/CoordinateSystemSettingActivityServer";
    public static final String Path_CoordinateSystemSettingActivityServer_ZX = "/Project_ZX/CoordinateSystemSettingActivityServer";

    /**
     * Coordinate measure and inverse below share the Tool and Tool_ZX groups.
     */
    public static final String Path_CoordinateMeasureFragmentServer = "/Tool/CoordinateMeasureFragmentServer";
    public static final String Path_CoordinateMeasureFragmentServer_ZX = "/Tool_ZX/CoordinateMeasureFragmentServer";

    /**
     * The plain path is under /Survey but the ZX path is under /Station_ZX, so the groups differ
     * beyond the suffix.
     */
    public static final String Path_StationModifyActivityServer = "/Survey/StationModifyActivityServer";
    public static final String Path_StationModifyActivityServer_ZX = "/Station_ZX/StationModifyActivityServer";

    public static final String Path_CoordinateInverseFragmentServer = "/Tool/CoordinateInverseFragmentServer";
    public static final String Path_CoordinateInverseFragmentServer_ZX = "/Tool_ZX/CoordinateInverseFragmentServer";

    /**
     * Cooperation target, laser indication and laser-to-point each have plain, _ZX and _Monitor
     * variants in the Setting groups.
     */
    public static final String Path_CooperationTargetActivityServer = "/Setting/CooperationTargetActivityServer";
    public static final String Path_CooperationTargetActivityServer_ZX = "/Setting_ZX/CooperationTargetActivityServer";
    public static final String Path_CooperationTargetActivityServer_Monitor = "/Setting_Monitor/CooperationTargetActivityServer";

    public static final String Path_LaserIndicationActivityServer = "/Setting/LaserIndicationActivityServer";
    public static final String Path_LaserIndicationActivityServer_ZX = "/Setting_ZX/LaserIndicationActivityServer";
    public static final String Path_LaserIndicationActivityServer_Monitor = "/Setting_Monitor/LaserIndicationActivityServer";

    /**
     * A plain/ZX pair in the Tool groups with no _Monitor variant.
     */
    public static final String Path_FreedomStationReductionActivityServer = "/Tool/FreedomStationReductionActivityServer";
    public static final String Path_FreedomStationReductionActivityServer_ZX = "/Tool_ZX/FreedomStationReductionActivityServer";

    public static final String Path_LaserToPointActivityServer = "/Setting/LaserToPointActivityServer";
    public static final String Path_LaserToPointActivityServer_ZX = "/Setting_ZX/LaserToPointActivityServer";
    public static final String Path_LaserToPointActivityServer_Monitor = "/Setting_Monitor/LaserToPointActivityServer";

    /**
     * The list and detail targets are separate entries, each a plain/ZX pair in the Tool groups.
     */
    public static final String Path_AnySiteStationListActivityServer = "/Tool/AnySiteStationListActivityServer";
    public static final String Path_AnySiteStationListActivityServer_ZX = "/Tool_ZX/AnySiteStationListActivityServer";

    public static final String Path_AnySiteStationDetailActivityServer = "/Tool/AnySiteStationDetailActivityServer";
    public static final String Path_AnySiteStationDetailActivityServer_ZX = "/Tool_ZX/AnySiteStationDetailActivityServer";

    /**
     * Here the _Monitor and _ZX lines come before the plain Path_ProjectManagerServer. The same
     * order holds for ProjectAttribute and CreateProject below.
     */
    public static final String Path_ProjectManager_Monitor = "/Project_Monitor/ProjectManagerServer";
    public static final String Path_ProjectManager_ZX = "/Project_ZX/ProjectManagerServer";
    public static final String Path_ProjectManagerServer = "/Project/ProjectManagerServer";

    public static final String Path_SurveyFileOpenActivityService = "/Project/SurveyFileOpenActivityService";
    public static final String Path_SurveyFileOpenActivityService_ZX = "/Project_ZX/SurveyFileOpenActivityService";

    public static final String Path_ProjectAttribute_Monitor = "/Project_Monitor/ProjectAttributeServer";
    public static final String Path_ProjectAttribute_ZX = "/Project_ZX/ProjectAttributeServer";
    public static final String Path_ProjectAttributeServer = "/Project/ProjectAttributeServer";

    public static final String Path_CreateProject_Monitor = "/Project_Monitor/CreateProjectServer";
    public static final String Path_CreateProject_ZX = "/Project_ZX/CreateProjectServer";
    public static final String Path_CreateProjectServer = "/Project/CreateProjectServer";

    /**
     * The seven-parameter calculation is in the Project groups even though its name starts with
     * Tool.
     */
    public static final String Path_ToolCustomCalculateSevenParamActivityServer = "/Project/ToolCustomCalculateSevenParamActivityServer";
    public static final String Path_ToolCustomCalculateSevenParamActivityServer_ZX = "/Project_ZX/ToolCustomCalculateSevenParamActivityServer";

    /**
     * The wire entries below all sit in the Collect and Collect_ZX groups as plain/ZX pairs.
     */
    public static final String Path_WireBalanceCalActivityService = "/Collect/WireBalanceCalActivityService";
    public static final String Path_WireBalanceCalActivityService_ZX = "/Collect_ZX/WireBalanceCalActivityService";

    public static final String Path_WireManageFragmentService = "/Collect/WireManageFragmentService";
    public static final String Path_WireManageFragmentService_ZX = "/Collect_ZX/WireManageFragmentService";

    public static final String Path_AddWireDialogService = "/Collect/AddWireDialogService";
    public static final String Path_AddWireDialogService_ZX = "/Collect_ZX/AddWireDialogService";

    /**
     * The ZX constant is Path_CollectPointPage_ZX, which drops Server from the name while the
     * value keeps CollectPointPageServer.
     */
    public static final String Path_CollectPointPageServer = "/Collect/CollectPointPageServer";
    public static final String Path_CollectPointPage_ZX = "/Collect_ZX/CollectPointPageServer";

    public static final String Path_CollectPointActivityServer = "/Collect/CollectPointActivityServer";
    public static final String Path_CollectPointActivityServer_ZX = "/Collect_ZX/CollectPointActivityServer";

    public static final String Path_WireActivityService = "/Collect/WireActivityService";
    public static final String Path_WireActivityService_ZX = "/Collect_ZX/WireActivityService";

    public static final String Path_CustomCollectActivityService = "/Collect/CustomCollectActivityService";
    public static final String Path_CustomCollectActivityService_ZX = "/Collect_ZX/CustomCollectActivityService";

    /**
     * Path_StationKnow_ZX drops Server from its name while its value keeps StationKnowServer.
     */
    public static final String Path_StationKnowServer="/Station/StationKnowServer";
    public static final String Path_StationKnow_ZX="/Station_ZX/StationKnowServer";

    /**
     * The service, add-point and result entries below form three separate plain/ZX pairs in the
     * Station groups.
     */
    public static final String Path_StationRectionService="/Station/StationRectionService";
    public static final String Path_StationRectionService_ZX="/Station_ZX/StationRectionService";

    public static final String Path_StationRectionAddPointService="/Station/StationRectionAddPointService";
    public static final String Path_StationRectionAddPointService_ZX="/Station_ZX/StationRectionAddPointService";

    public static final String Path_StationRectionResultService="/Station/StationRectionResultService";
    public static final String Path_StationRectionResultService_ZX="/Station_ZX/StationRectionResultService";

    /**
     * The custom station height and check-back entries, plus the check-back data dialog below,
     * also use the Station and Station_ZX groups.
     */
    public static final String Path_CustomStationHightService="/Station/CustomStationHightService";
    public static final String Path_CustomStationHightService_ZX="/Station_ZX/CustomStationHightService";

    public static final String Path_CustomStationCheckBackService="/Station/CustomStationCheckBackService";
    public static final String Path_CustomStationCheckBackService_ZX="/Station_ZX/CustomStationCheckBackService";

    public static final String Path_StationCheckBackDataDialogService="/Station/StationCheckBackDataDialogService";
    public static final String Path_StationCheckBackDataDialogService_ZX="/Station_ZX/StationCheckBackDataDialogService";

    /**
     * The Training paths have one variant each. Their final segments end in ActivityServer, which
     * the constant names shorten to Activity.
     */
    public static final String Path_TrainingLoginActivity = "/Training/LoginActivityServer";
    public static final String Path_TrainingTaskListActivity = "/Training/TaskListActivityServer";
}
