/*
 * Looks up service objects by ARouter path, choosing a path family from the static
 * currentProgramEnum flavour. Each getter reads that field when called, picks the route for the
 * selected flavour, calls navigation() and casts the result to the interface the caller expects.
 * Flavours with no route of their own land in a default branch, which mostly returns null and
 * sometimes reuses the Surveystart_Normal route. The field is the only shared state, so it must be
 * set before any lookup whose flavour matters; changing it later affects only later calls.
 * getCollectPopupControlProvider stops at the Postcard so the caller finishes navigation, and isZx
 * lets callers test the flavour directly.
 */
package com.peldeno.blockplugin.creator;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.blockplugin.Implementer.project.ProjectIml;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.componentthirdfram.interfaces.IBaseToolBarService;
import com.garnovex.componentthirdfram.interfaces.IBaseUIService;
import com.garnovex.componentthirdfram.interfaces.IBaseWithAdapterService;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.componentthirdfram.interfaces.IBaseWithDialogService;
import com.garnovex.componentthirdfram.interfaces.IBaseWithInvokeDialogService;
import com.garnovex.componentthirdfram.interfaces.IBaseWithSelectService;
import com.garnovex.componentthirdfram.interfaces.IBulbService;
import com.garnovex.componentthirdfram.interfaces.ICadLayerManageService;
import com.garnovex.componentthirdfram.interfaces.ICloudDialogService;
import com.garnovex.componentthirdfram.interfaces.ICloudServerProvider;
import com.garnovex.componentthirdfram.interfaces.ICloudTaskDialogService;
import com.garnovex.componentthirdfram.interfaces.ICoordinateSystemSettingService;
import com.garnovex.componentthirdfram.interfaces.ICorrectSettingService;
import com.garnovex.componentthirdfram.interfaces.ICustomCollectActivityService;
import com.garnovex.componentthirdfram.interfaces.ICustomListViewFragmentService;
import com.garnovex.componentthirdfram.interfaces.IDataMangerService;
import com.garnovex.componentthirdfram.interfaces.IDialogFrameService;
import com.garnovex.componentthirdfram.interfaces.IDialogPointMapCodeService;
import com.garnovex.componentthirdfram.interfaces.IDialogService;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceServiceMonitor;
import com.garnovex.componentthirdfram.interfaces.IFileMangerServer;
import com.garnovex.componentthirdfram.interfaces.IMapLayerMangerService;
import com.garnovex.componentthirdfram.interfaces.IPopupMapCodeService;
import com.garnovex.componentthirdfram.interfaces.ISavePointService;
import com.garnovex.componentthirdfram.interfaces.ISelectPopupWindowService;
import com.garnovex.componentthirdfram.interfaces.ISettingService;
import com.garnovex.componentthirdfram.interfaces.IStakeoutDownPageService;
import com.garnovex.componentthirdfram.interfaces.IStationKnowService;
import com.garnovex.componentthirdfram.interfaces.ITServiceAIDLBoardControlMangerService;
import com.garnovex.componentthirdfram.interfaces.IToolCustomCalculateParamActivityService;
import com.garnovex.componentthirdfram.interfaces.IWireActivityService;

/**
 * Holds no state besides currentProgramEnum, and all its members are static, so callers use the
 * class name directly and never need an instance.
 */
public class ImlProviderCreator {

    /**
     * Chooses the route family for every switch-based getter and is read afresh on each call, so
     * reassigning it redirects later lookups but leaves objects already obtained untouched. It
     * starts as Surveystart_Normal, so code that never sets it gets the standard routes. If it is
     * set to null, each switch below throws NullPointerException, while isZx simply returns false.
     */
    public static ProgramEnum currentProgramEnum = ProgramEnum.Surveystart_Normal;

    /**
     * Only Surveystart_Normal has a route here. Survey_ZX shares its label with default, and
     * MonitorStar also reaches default, so both get null and their callers must check the result.
     * Unlike the other project getters, this one uses a /Server group rather than /Project.
     */
    public static ProjectIml getProjectListControlProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                // navigation() returns Object, so the cast is checked at run time: a registered
                // object that does not implement ProjectIml throws ClassCastException here. A null
                // from navigation() passes through the cast unchanged.
                return (ProjectIml) ARouter.getInstance().build("/Server/ProjectServer").navigation();
            case Survey_ZX:
            default:
                return null;
        }
    }

    /**
     * Each of the three flavours maps to the same CreateProjectServer name under its own group:
     * /Project, /Project_ZX or /Project_Monitor. With all three constants covered, no current
     * ProgramEnum value reaches the default branch.
     */
    public static ProjectIml getProjectCreateControlProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (ProjectIml) ARouter.getInstance().build("/Project/CreateProjectServer").navigation();
            case Survey_ZX:
                return (ProjectIml) ARouter.getInstance().build("/Project_ZX/CreateProjectServer").navigation();
            case MonitorStar:
                return (ProjectIml) ARouter.getInstance().build("/Project_Monitor/CreateProjectServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Follows the same three-group scheme as project creation. For example, MonitorStar resolves
     * /Project_Monitor/ProjectManagerServer, so that module must register this path or the lookup
     * yields no object.
     */
    public static ProjectIml getProjectManagerControlProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (ProjectIml) ARouter.getInstance().build("/Project/ProjectManagerServer").navigation();
            case Survey_ZX:
                return (ProjectIml) ARouter.getInstance().build("/Project_ZX/ProjectManagerServer").navigation();
            case MonitorStar:
                return (ProjectIml) ARouter.getInstance().build("/Project_Monitor/ProjectManagerServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Three-flavour lookup of the attribute service. Each flavour resolves its own group's
     * ProjectAttributeServer, so the three flavours get separate objects rather than a shared one.
     */
    public static ProjectIml getProjectAttributeControlProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (ProjectIml) ARouter.getInstance().build("/Project/ProjectAttributeServer").navigation();
            case Survey_ZX:
                return (ProjectIml) ARouter.getInstance().build("/Project_ZX/ProjectAttributeServer").navigation();
            case MonitorStar:
                return (ProjectIml) ARouter.getInstance().build("/Project_Monitor/ProjectAttributeServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Settings follow the same scheme in /Setting, /Setting_ZX and /Setting_Monitor. Callers get
     * the settings object of whichever flavour is active at the moment of the call.
     */
    public static ISettingService getSettingControlProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (ISettingService) ARouter.getInstance().build("/Setting/SettingServer").navigation();
            case Survey_ZX:
                return (ISettingService) ARouter.getInstance().build("/Setting_ZX/SettingServer").navigation();
            case MonitorStar:
                return (ISettingService) ARouter.getInstance().build("/Setting_Monitor/SettingServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Only the two survey flavours have routes. MonitorStar shares a label with default and
     * returns null, so monitor-flavour callers must not expect a correction-setting service.
     */
    public static ICorrectSettingService getCorrectSettingControlProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (ICorrectSettingService) ARouter.getInstance().build("/Setting/CorrectSettingServer").navigation();
            case Survey_ZX:
                return (ICorrectSettingService) ARouter.getInstance().build("/Setting_ZX/CorrectSettingServer").navigation();
            case MonitorStar:
            default:
                return null;
        }
    }

    /**
     * MonitorStar has its own case but names the same /BaseUI path as Surveystart_Normal, so both
     * flavours resolve one route; only Survey_ZX switches to /BaseUI_ZX.
     */
    public static IDialogService getCollectWithLoadingProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IDialogService) ARouter.getInstance().build("/BaseUI/CollectDialogServer").navigation();
            case Survey_ZX:
                return (IDialogService) ARouter.getInstance().build("/BaseUI_ZX/CollectDialogServer").navigation();
            case MonitorStar:
                return (IDialogService) ARouter.getInstance().build("/BaseUI/CollectDialogServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Surveystart_Normal and MonitorStar share one case label and thus one route. This gives the
     * same result as the separate cases in getCollectWithLoadingProvider, written more compactly.
     */
    public static IDialogService getDialogWithLoadingProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
            case MonitorStar:
                return (IDialogService) ARouter.getInstance().build("/BaseUI/DoDialogServer").navigation();
            case Survey_ZX:
                return (IDialogService) ARouter.getInstance().build("/BaseUI_ZX/DoDialogServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Two-flavour lookup: /BaseUI for Surveystart_Normal and /BaseUI_ZX for Survey_ZX. MonitorStar
     * reaches default and gets null.
     */
    public static IDialogSourceService getDialogSourceProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IDialogSourceService) ARouter.getInstance().build("/BaseUI/SourceInvokeServer").navigation();
            case Survey_ZX:
                return (IDialogSourceService) ARouter.getInstance().build("/BaseUI_ZX/SourceInvokeServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Same two-flavour pattern for the dialog frame service. Any flavour other than the two survey
     * ones gets null.
     */
    public static IDialogFrameService getDialogFrameProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IDialogFrameService) ARouter.getInstance().build("/BaseUI/DialogFrameServer").navigation();
            case Survey_ZX:
                return (IDialogFrameService) ARouter.getInstance().build("/BaseUI_ZX/DialogFrameServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Returns the point map-code dialog service for the two survey flavours and null for
     * MonitorStar.
     */
    public static IDialogPointMapCodeService getDialogPointMapCodeProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IDialogPointMapCodeService) ARouter.getInstance().build("/BaseUI/PointMapCodeDialogServer").navigation();
            case Survey_ZX:
                return (IDialogPointMapCodeService) ARouter.getInstance().build("/BaseUI_ZX/PointMapCodeDialogServer").navigation();
            default:
                return null;
        }
    }

    /**
     * The popup variant of the map-code lookup follows the same two-flavour mapping as the dialog
     * variant above; MonitorStar gets null.
     */
    public static IPopupMapCodeService getPopupMapCodeProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IPopupMapCodeService) ARouter.getInstance().build("/BaseUI/MapCodePopupWindowServer").navigation();
            case Survey_ZX:
                return (IPopupMapCodeService) ARouter.getInstance().build("/BaseUI_ZX/MapCodePopupWindowServer").navigation();
            default:
                return null;
        }
    }

    /**
     * The two flavours use different groups: /Data for Surveystart_Normal and /Map_ZX for
     * Survey_ZX. Moving a route in one module therefore does not affect the other. MonitorStar
     * gets null.
     */
    public static IMapLayerMangerService getMapLayerMangerActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IMapLayerMangerService) ARouter.getInstance().build("/Data/MapLayerMangerActivityServer").navigation();
            case Survey_ZX:
                return (IMapLayerMangerService) ARouter.getInstance().build("/Map_ZX/MapLayerMangerActivityServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Three-flavour file service under /Data, /Data_ZX and /Data_Monitor, so every current flavour
     * gets a route.
     */
    public static IFileMangerServer getFileMangerProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IFileMangerServer) ARouter.getInstance().build("/Data/FileMangerServer").navigation();
            case Survey_ZX:
                return (IFileMangerServer) ARouter.getInstance().build("/Data_ZX/FileMangerServer").navigation();
            case MonitorStar:
                return (IFileMangerServer) ARouter.getInstance().build("/Data_Monitor/FileMangerServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Data-manager lookup with a route for each of the three flavours, in the same groups as the
     * file service.
     */
    public static IDataMangerService getDataMangerActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IDataMangerService) ARouter.getInstance().build("/Data/DataMangerActivityServer").navigation();
            case Survey_ZX:
                return (IDataMangerService) ARouter.getInstance().build("/Data_ZX/DataMangerActivityServer").navigation();
            case MonitorStar:
                return (IDataMangerService) ARouter.getInstance().build("/Data_Monitor/DataMangerActivityServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Save-point dialog for the survey flavours only; MonitorStar reaches default and gets null.
     */
    public static ISavePointService getSavePointDialogProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (ISavePointService) ARouter.getInstance().build("/BaseUI/SavePointServer").navigation();
            case Survey_ZX:
                return (ISavePointService) ARouter.getInstance().build("/BaseUI_ZX/SavePointServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Returns an IBaseWithInvokeDialogService from /Tool or /Tool_ZX. Any other flavour gets null.
     */
    public static IBaseWithInvokeDialogService getFreedomStationReductionActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithInvokeDialogService) ARouter.getInstance().build("/Tool/FreedomStationReductionActivityServer").navigation();
            case Survey_ZX:
                return (IBaseWithInvokeDialogService) ARouter.getInstance().build("/Tool_ZX/FreedomStationReductionActivityServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Two-flavour lookup typed only as IBaseService. Callers needing more than that interface must
     * cast again, with the same run-time check as here.
     */
    public static IBaseService getCoordinateMeasureFragmentProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/Tool/CoordinateMeasureFragmentServer").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/Tool_ZX/CoordinateMeasureFragmentServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Coordinate inverse counterpart of the lookup above, with the same /Tool and /Tool_ZX groups
     * and null for MonitorStar.
     */
    public static IBaseService getCoordinateInverseMeasureFragmentProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/Tool/CoordinateInverseFragmentServer").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/Tool_ZX/CoordinateInverseFragmentServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Coordinate-system setting service from /Project or /Project_ZX. MonitorStar gets null even
     * though it has its own project routes elsewhere.
     */
    public static ICoordinateSystemSettingService getCoordinateSystemSettingActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (ICoordinateSystemSettingService) ARouter.getInstance().build("/Project/CoordinateSystemSettingActivityServer").navigation();
            case Survey_ZX:
                return (ICoordinateSystemSettingService) ARouter.getInstance().build("/Project_ZX/CoordinateSystemSettingActivityServer").navigation();
            default:
                return null;
        }
    }

    /**
     * The route names end in Service rather than Server here. The path strings must match the
     * registered names exactly, or the lookup finds no route.
     */
    public static IBaseService getSurveyFileOpenActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/Project/SurveyFileOpenActivityService").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/Project_ZX/SurveyFileOpenActivityService").navigation();
            default:
                return null;
        }
    }

    /**
     * Surveystart_Normal and MonitorStar share the /ModuleCloud route. Survey_ZX uses a different
     * group and a _ZX suffix on the route name instead of a suffix on the group.
     */
    public static ICloudServerProvider getCloudServerProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
            case MonitorStar:
                return (ICloudServerProvider) ARouter.getInstance().build("/ModuleCloud/CloudServer").navigation();
            case Survey_ZX:
                return (ICloudServerProvider) ARouter.getInstance().build("/SouthTotalStation/CloudServer_ZX").navigation();
            default:
                return null;
        }
    }

    /**
     * Returns an IBaseWithDialogService from /Collect or /Collect_ZX; MonitorStar gets null.
     */
    public static IBaseWithDialogService getWireManageFragmentServiceProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithDialogService) ARouter.getInstance().build("/Collect/WireManageFragmentService").navigation();
            case Survey_ZX:
                return (IBaseWithDialogService) ARouter.getInstance().build("/Collect_ZX/WireManageFragmentService").navigation();
            default:
                return null;
        }
    }

    /**
     * Returns an adapter-capable service from the collect groups of the two survey flavours;
     * MonitorStar gets null.
     */
    public static IBaseWithAdapterService getWireBalanceCalActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithAdapterService) ARouter.getInstance().build("/Collect/WireBalanceCalActivityService").navigation();
            case Survey_ZX:
                return (IBaseWithAdapterService) ARouter.getInstance().build("/Collect_ZX/WireBalanceCalActivityService").navigation();
            default:
                return null;
        }
    }

    /**
     * The result is typed as ISelectPopupWindowService even though the route name says dialog;
     * callers use only that interface. MonitorStar gets null.
     */
    public static ISelectPopupWindowService getAddWireDialogProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (ISelectPopupWindowService) ARouter.getInstance().build("/Collect/AddWireDialogService").navigation();
            case Survey_ZX:
                return (ISelectPopupWindowService) ARouter.getInstance().build("/Collect_ZX/AddWireDialogService").navigation();
            default:
                return null;
        }
    }

    /**
     * Two-flavour lookup of the wire activity service; MonitorStar gets null.
     */
    public static IWireActivityService getWireActivityServiceProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IWireActivityService) ARouter.getInstance().build("/Collect/WireActivityService").navigation();
            case Survey_ZX:
                return (IWireActivityService) ARouter.getInstance().build("/Collect_ZX/WireActivityService").navigation();
            default:
                return null;
        }
    }

    /**
     * Board-control service resolved from /BaseUI or /BaseUI_ZX. MonitorStar gets null, so
     * monitor-flavour callers must handle the absence.
     */
    public static ITServiceAIDLBoardControlMangerService getTServiceAIDLBoardControlMangerProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (ITServiceAIDLBoardControlMangerService) ARouter.getInstance().build("/BaseUI/TServiceAIDLBoardControlManger").navigation();
            case Survey_ZX:
                return (ITServiceAIDLBoardControlMangerService) ARouter.getInstance().build("/BaseUI_ZX/TServiceAIDLBoardControlManger").navigation();
            default:
                return null;
        }
    }

    /**
     * Lower stakeout page service, from /Stakeout or /Stakeout_ZX; MonitorStar gets null.
     */
    public static IStakeoutDownPageService getStakeoutPageDownProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IStakeoutDownPageService) ARouter.getInstance().build("/Stakeout/StakeoutPageDown").navigation();
            case Survey_ZX:
                return (IStakeoutDownPageService) ARouter.getInstance().build("/Stakeout_ZX/StakeoutPageDown").navigation();
            default:
                return null;
        }
    }

    /**
     * The upper page is typed as IBaseWithBindingService, while its lower counterpart uses its own
     * interface. Same two-flavour mapping, with null for MonitorStar.
     */
    public static IBaseWithBindingService getStakeoutPageUpProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Stakeout/StakeoutPageUp").navigation();
            case Survey_ZX:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Stakeout_ZX/StakeoutPageUp").navigation();
            default:
                return null;
        }
    }

    /**
     * Stakeout popup window lookup for the survey flavours; any other value gets null.
     */
    public static IBaseService getStakeoutPopupWindowProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/Stakeout/StakeoutPopupWindowService").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/Stakeout_ZX/StakeoutPopupWindowService").navigation();
            default:
                return null;
        }
    }

    /**
     * Stakeout guide service from /Stakeout or /Stakeout_ZX, with null for MonitorStar.
     */
    public static IBaseService getStakeoutGuideActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/Stakeout/StakeoutGuideActivityService").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/Stakeout_ZX/StakeoutGuideActivityService").navigation();
            default:
                return null;
        }
    }

    /**
     * Stakeout data binding service for the two survey flavours; MonitorStar gets null.
     */
    public static IBaseWithBindingService getStakeoutDataProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Stakeout/StakeoutData").navigation();
            case Survey_ZX:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Stakeout_ZX/StakeoutData").navigation();
            default:
                return null;
        }
    }

    /**
     * Stakeout graphics binding service, using the same mapping as the data lookup above.
     */
    public static IBaseWithBindingService getStakeoutGraphicsProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Stakeout/StakeoutGraphics").navigation();
            case Survey_ZX:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Stakeout_ZX/StakeoutGraphics").navigation();
            default:
                return null;
        }
    }

    /**
     * Station service from /Station or /Station_ZX; MonitorStar gets null.
     */
    public static IStationKnowService getStationKnowProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IStationKnowService) ARouter.getInstance().build("/Station/StationKnowServer").navigation();
            case Survey_ZX:
                return (IStationKnowService) ARouter.getInstance().build("/Station_ZX/StationKnowServer").navigation();
            default:
                return null;
        }
    }

    /**
     * For Survey_ZX the route sits in the /Stakeout_ZX group rather than /Station_ZX, unlike the
     * neighbouring station getters. The path must match where that module registers it.
     */
    public static IBaseService getStationPopupWindowProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/Station/StationPopupWindowService").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/Stakeout_ZX/StationPopupWindowService").navigation();
            default:
                return null;
        }
    }

    /**
     * Two-flavour lookup under the /Station groups; MonitorStar gets null.
     */
    public static IBaseService getStationRectionServiceProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/Station/StationRectionService").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/Station_ZX/StationRectionService").navigation();
            default:
                return null;
        }
    }

    /**
     * Same groups as the lookup above, but typed as IBaseWithBindingService.
     */
    public static IBaseWithBindingService getStationRectionAddPointServiceProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Station/StationRectionAddPointService").navigation();
            case Survey_ZX:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Station_ZX/StationRectionAddPointService").navigation();
            default:
                return null;
        }
    }

    /**
     * Result service from the same station groups, typed as plain IBaseService.
     */
    public static IBaseService getStationRectionResultServiceProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/Station/StationRectionResultService").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/Station_ZX/StationRectionResultService").navigation();
            default:
                return null;
        }
    }

    /**
     * Surveystart_Normal routes to the Mix-suffixed path and Survey_ZX to the unsuffixed one. The
     * default branch reuses the Mix path, so MonitorStar gets a lookup rather than a fixed null.
     */
    public static IBaseService getPhoneBookActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/ModuleCloud/PhoneBookActivityServerMix").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/ModuleCloud/PhoneBookActivityServer").navigation();
            default:
                return (IBaseService) ARouter.getInstance().build("/ModuleCloud/PhoneBookActivityServerMix").navigation();
        }
    }

    /**
     * Mix route for Surveystart_Normal and the plain route for Survey_ZX, both in /ModuleCloud.
     * Unlike the activity lookups nearby, default returns null here.
     */
    public static ICloudDialogService getICloudDialogServiceProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (ICloudDialogService) ARouter.getInstance().build("/ModuleCloud/CloudListDialogServerMix").navigation();
            case Survey_ZX:
                return (ICloudDialogService) ARouter.getInstance().build("/ModuleCloud/CloudListDialogServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Same Mix-versus-plain split as the cloud list dialog, and MonitorStar likewise gets null.
     */
    public static ICloudTaskDialogService getICloudTaskDialogServiceProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (ICloudTaskDialogService) ARouter.getInstance().build("/ModuleCloud/CloudTaskListDialogServerMix").navigation();
            case Survey_ZX:
                return (ICloudTaskDialogService) ARouter.getInstance().build("/ModuleCloud/CloudTaskListDialogServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Mix route for Surveystart_Normal and for default, plain route for Survey_ZX. For example,
     * MonitorStar resolves /ModuleCloud/GroupMemberActivityServerMix.
     */
    public static IBaseService getGroupMemberActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/ModuleCloud/GroupMemberActivityServerMix").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/ModuleCloud/GroupMemberActivityServer").navigation();
            default:
                return (IBaseService) ARouter.getInstance().build("/ModuleCloud/GroupMemberActivityServerMix").navigation();
        }
    }

    /**
     * The default branch repeats the Mix route, so only Survey_ZX differs from the other flavours.
     */
    public static IBaseService getTaskListManagerActivityServerProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/ModuleCloud/TaskListManagerActivityServerMix").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/ModuleCloud/TaskListManagerActivityServer").navigation();
            default:
                return (IBaseService) ARouter.getInstance().build("/ModuleCloud/TaskListManagerActivityServerMix").navigation();
        }
    }

    /**
     * Same split as the other cloud activity getters: Survey_ZX gets the plain route, and every
     * other value gets the Mix route.
     */
    public static IBaseService getCloudGroupActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/ModuleCloud/CloudGroupActivityServerMix").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/ModuleCloud/CloudGroupActivityServer").navigation();
            default:
                return (IBaseService) ARouter.getInstance().build("/ModuleCloud/CloudGroupActivityServerMix").navigation();
        }
    }

    /**
     * Every value except Survey_ZX resolves the Mix route; Survey_ZX resolves the plain one.
     */
    public static IBaseService getCloudPointDataActivtyProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/ModuleCloud/CloudPointDataActivityServerMix").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/ModuleCloud/CloudPointDataActivityServer").navigation();
            default:
                return (IBaseService) ARouter.getInstance().build("/ModuleCloud/CloudPointDataActivityServerMix").navigation();
        }
    }

    /**
     * Mix route for Surveystart_Normal and default, plain route for Survey_ZX.
     */
    public static IBaseService getInvitePhoneBookActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/ModuleCloud/InvitePhoneBookActivityServerMix").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/ModuleCloud/InvitePhoneBookActivityServer").navigation();
            default:
                return (IBaseService) ARouter.getInstance().build("/ModuleCloud/InvitePhoneBookActivityServerMix").navigation();
        }
    }

    /**
     * Same split again; the default branch keeps MonitorStar on the Mix route.
     */
    public static IBaseService getInviteGroupActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/ModuleCloud/InviteGroupActivityServerMix").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/ModuleCloud/InviteGroupActivityServer").navigation();
            default:
                return (IBaseService) ARouter.getInstance().build("/ModuleCloud/InviteGroupActivityServerMix").navigation();
        }
    }

    /**
     * Returns an IBulbService for the survey flavours only. Compare getBulbActivityProvider, which
     * also has a MonitorStar route.
     */
    public static IBulbService getBulbProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBulbService) ARouter.getInstance().build("/Setting/BulbService").navigation();
            case Survey_ZX:
                return (IBulbService) ARouter.getInstance().build("/Setting_ZX/BulbService").navigation();
            default:
                return null;
        }
    }

    /**
     * Three-flavour lookup. MonitorStar resolves /Setting_Monitor/BulbActivityServer, even though
     * getBulbProvider gives it null.
     */
    public static IBaseWithBindingService getBulbActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Setting/BulbActivityServer").navigation();
            case Survey_ZX:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Setting_ZX/BulbActivityServer").navigation();
            case MonitorStar:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Setting_Monitor/BulbActivityServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Collect point service from /Collect or /Collect_ZX; MonitorStar gets null.
     */
    public static IBaseWithBindingService getCollectPointActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Collect/CollectPointActivityServer").navigation();
            case Survey_ZX:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Collect_ZX/CollectPointActivityServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Collect graphics binding service for the two survey flavours; MonitorStar gets null.
     */
    public static IBaseWithBindingService getCollectGraphicsProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Collect/CollectGraphicsServer").navigation();
            case Survey_ZX:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Collect_ZX/CollectGraphicsServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Collect point page binding service, using the same two-flavour mapping.
     */
    public static IBaseWithBindingService getCollectPointPageProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Collect/CollectPointPageServer").navigation();
            case Survey_ZX:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Collect_ZX/CollectPointPageServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Collect popup window service for the survey flavours; any other value gets null.
     */
    public static IBaseService getCollectPopupWindowProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/Collect/CollectPopupWindowService").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/Collect_ZX/CollectPopupWindowService").navigation();
            default:
                return null;
        }
    }

    /**
     * Register fragment service from /Setting or /Setting_ZX; MonitorStar gets null.
     */
    public static IBaseService getRegisterFragmentProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/Setting/RegisterFragmentServer").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/Setting_ZX/RegisterFragmentServer").navigation();
            default:
                return null;
        }
    }

    /**
     * For Surveystart_Normal this resolves the same path as getCorrectViewActivityProvider, while
     * Survey_ZX and MonitorStar use a CorrectGroupFragServer route. All three current flavours get
     * a lookup.
     */
    public static IBaseService getCorrectGroupFragProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/Setting/CorrectViewActivityServer").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/Setting_ZX/CorrectGroupFragServer").navigation();
            case MonitorStar:
                return (IBaseService) ARouter.getInstance().build("/Setting_Monitor/CorrectGroupFragServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Three-flavour lookup, with CorrectGroupSettingFragServer under each flavour's setting group.
     */
    public static IBaseService getCorrectGroupSettingFragProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/Setting/CorrectGroupSettingFragServer").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/Setting_ZX/CorrectGroupSettingFragServer").navigation();
            case MonitorStar:
                return (IBaseService) ARouter.getInstance().build("/Setting_Monitor/CorrectGroupSettingFragServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Routes are named CorrectResultsActivityServer, with a plural, in all three groups; path
     * strings must match the registered names exactly.
     */
    public static IBaseService getCorrectResultActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/Setting/CorrectResultsActivityServer").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/Setting_ZX/CorrectResultsActivityServer").navigation();
            case MonitorStar:
                return (IBaseService) ARouter.getInstance().build("/Setting_Monitor/CorrectResultsActivityServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Three-flavour lookup; the Surveystart_Normal path here is also the one
     * getCorrectGroupFragProvider uses.
     */
    public static IBaseService getCorrectViewActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/Setting/CorrectViewActivityServer").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/Setting_ZX/CorrectViewActivityServer").navigation();
            case MonitorStar:
                return (IBaseService) ARouter.getInstance().build("/Setting_Monitor/CorrectViewActivityServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Three-flavour lookup under the /Setting, /Setting_ZX and /Setting_Monitor groups.
     */
    public static IBaseService getCorrectPlusActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/Setting/CorrectPlusActivityServer").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/Setting_ZX/CorrectPlusActivityServer").navigation();
            case MonitorStar:
                return (IBaseService) ARouter.getInstance().build("/Setting_Monitor/CorrectPlusActivityServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Surveystart_Normal resolves from /Setting but Survey_ZX from /BaseUI_ZX, so the two
     * flavours' routes are registered in different groups. MonitorStar gets null.
     */
    public static IBaseService getCorrectViewDialogProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/Setting/CorrectViewDialogServer").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/BaseUI_ZX/CorrectViewDialogServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Typed as IBaseWithSelectService, unlike the other reference stakeout fragment getters, which
     * return IBaseService. MonitorStar gets null.
     */
    public static IBaseWithSelectService getReferenceArcStakeout2FragmentProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithSelectService) ARouter.getInstance().build("/Stakeout/ReferenceArcStakeout2FragmentService").navigation();
            case Survey_ZX:
                return (IBaseWithSelectService) ARouter.getInstance().build("/Stakeout_ZX/ReferenceArcStakeout2FragmentService").navigation();
            default:
                return null;
        }
    }

    /**
     * Reference line stakeout service from /Stakeout or /Stakeout_ZX; MonitorStar gets null.
     */
    public static IBaseService getReferenceLineStakeout2FragmentProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/Stakeout/ReferenceLineStakeout2FragmentService").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/Stakeout_ZX/ReferenceLineStakeout2FragmentService").navigation();
            default:
                return null;
        }
    }

    /**
     * Arc counterpart of the line lookup, with the same two-flavour mapping.
     */
    public static IBaseService getReferenceArcStakeout1FragmentProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/Stakeout/ReferenceArcStakeout1FragmentService").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/Stakeout_ZX/ReferenceArcStakeout1FragmentService").navigation();
            default:
                return null;
        }
    }

    /**
     * Main stakeout fragment service for the two survey flavours; MonitorStar gets null.
     */
    public static IBaseService geStakeoutMainFragmentProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/Stakeout/StakeoutMainFragmentService").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/Stakeout_ZX/StakeoutMainFragmentService").navigation();
            default:
                return null;
        }
    }

    /**
     * Reference line stakeout service from the same stakeout groups; any other value gets null.
     */
    public static IBaseService getReferenceLineStakeout1FragmentProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/Stakeout/ReferenceLineStakeout1FragmentService").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/Stakeout_ZX/ReferenceLineStakeout1FragmentService").navigation();
            default:
                return null;
        }
    }

    /**
     * CAD layer service from /Map or /Map_ZX; MonitorStar gets null.
     */
    public static ICadLayerManageService getCadLayerManageProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (ICadLayerManageService) ARouter.getInstance().build("/Map/CadLayerMangeService").navigation();
            case Survey_ZX:
                return (ICadLayerManageService) ARouter.getInstance().build("/Map_ZX/CadLayerMangeService").navigation();
            default:
                return null;
        }
    }

    /**
     * The route name ends in Impl; /BaseUI or /BaseUI_ZX, with null for MonitorStar.
     */
    public static ICustomListViewFragmentService getCustomListViewFragmentProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (ICustomListViewFragmentService) ARouter.getInstance().build("/BaseUI/CustomListViewFragmentImpl").navigation();
            case Survey_ZX:
                return (ICustomListViewFragmentService) ARouter.getInstance().build("/BaseUI_ZX/CustomListViewFragmentImpl").navigation();
            default:
                return null;
        }
    }

    /**
     * List service typed with an adapter interface, from /Tool or /Tool_ZX; MonitorStar gets null.
     */
    public static IBaseWithAdapterService getAnySiteStationListActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithAdapterService) ARouter.getInstance().build("/Tool/AnySiteStationListActivityServer").navigation();
            case Survey_ZX:
                return (IBaseWithAdapterService) ARouter.getInstance().build("/Tool_ZX/AnySiteStationListActivityServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Detail counterpart of the list lookup above, with the same groups and the same null for
     * MonitorStar.
     */
    public static IBaseWithAdapterService getAnySiteStationDetailActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithAdapterService) ARouter.getInstance().build("/Tool/AnySiteStationDetailActivityServer").navigation();
            case Survey_ZX:
                return (IBaseWithAdapterService) ARouter.getInstance().build("/Tool_ZX/AnySiteStationDetailActivityServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Returns an IBaseWithInvokeDialogService from the station groups; MonitorStar gets null.
     */
    public static IBaseWithInvokeDialogService getCustomStationHightActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithInvokeDialogService) ARouter.getInstance().build("/Station/CustomStationHightService").navigation();
            case Survey_ZX:
                return (IBaseWithInvokeDialogService) ARouter.getInstance().build("/Station_ZX/CustomStationHightService").navigation();
            default:
                return null;
        }
    }

    /**
     * Check-back service from /Station or /Station_ZX, typed for binding; MonitorStar gets null.
     */
    public static IBaseWithBindingService getCustomStationCheckBackSignActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Station/CustomStationCheckBackService").navigation();
            case Survey_ZX:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Station_ZX/CustomStationCheckBackService").navigation();
            default:
                return null;
        }
    }

    /**
     * Check-back data dialog service for the survey flavours only; MonitorStar gets null.
     */
    public static IBaseWithBindingService getCustomStationCheckBackSignDailogProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Station/StationCheckBackDataDialogService").navigation();
            case Survey_ZX:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Station_ZX/StationCheckBackDataDialogService").navigation();
            default:
                return null;
        }
    }

    /**
     * Three-flavour lookup under the setting groups, typed as IBaseWithBindingService.
     */
    public static IBaseWithBindingService getCrossLightActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Setting/CrossLightActivityServer").navigation();
            case Survey_ZX:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Setting_ZX/CrossLightActivityServer").navigation();
            case MonitorStar:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Setting_Monitor/CrossLightActivityServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Three-flavour lookup, giving each flavour its own setting-group route.
     */
    public static IBaseWithBindingService getLaserToPointActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Setting/LaserToPointActivityServer").navigation();
            case Survey_ZX:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Setting_ZX/LaserToPointActivityServer").navigation();
            case MonitorStar:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Setting_Monitor/LaserToPointActivityServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Three-flavour lookup matching the layout of the two lookups above.
     */
    public static IBaseWithBindingService getLaserIndicationActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Setting/LaserIndicationActivityServer").navigation();
            case Survey_ZX:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Setting_ZX/LaserIndicationActivityServer").navigation();
            case MonitorStar:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Setting_Monitor/LaserIndicationActivityServer").navigation();
            default:
                return null;
        }
    }

    /**
     * The MonitorStar case comes after default. Java matches case labels regardless of their
     * order, so MonitorStar still gets its /Setting_Monitor route and only Survey_ZX falls to
     * null.
     */
    public static IBaseWithBindingService getCooperationTargetActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Setting/CooperationTargetActivityServer").navigation();
            case Survey_ZX:
            default:
                return null;
            case MonitorStar:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Setting_Monitor/CooperationTargetActivityServer").navigation();
        }
    }

    /**
     * PPM setting binding service with a route for each of the three flavours.
     */
    public static IBaseWithBindingService getPPMSettingControlProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Setting/PPMSettingServer").navigation();
            case Survey_ZX:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Setting_ZX/PPMSettingServer").navigation();
            case MonitorStar:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Setting_Monitor/PPMSettingServer").navigation();
            default:
                return null;
        }
    }

    /**
     * default reuses the Surveystart_Normal route, so MonitorStar resolves
     * /Setting/DemoSettingActivityServer rather than getting null.
     */
    public static IBaseService getDemoSettingActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/Setting/DemoSettingActivityServer").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/Setting_ZX/DemoSettingActivityServer").navigation();
            default:
                return (IBaseService) ARouter.getInstance().build("/Setting/DemoSettingActivityServer").navigation();
        }
    }

    /**
     * Survey mode binding service under each flavour's setting group.
     */
    public static IBaseWithBindingService getSurveyModeActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Setting/SurveyModeActivityServer").navigation();
            case Survey_ZX:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Setting_ZX/SurveyModeActivityServer").navigation();
            case MonitorStar:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Setting_Monitor/SurveyModeActivityServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Surveystart_Normal and MonitorStar share one label and one /BaseUI route; Survey_ZX uses
     * /BaseUI_ZX.
     */
    public static IBaseService getSimpleToolBarProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
            case MonitorStar:
                return (IBaseService) ARouter.getInstance().build("/BaseUI/BaseSimpleToolBarActivityServer").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/BaseUI_ZX/BaseSimpleToolBarActivityServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Unlike the simple toolbar lookup, MonitorStar has its own /BaseUI_Monitor route here.
     */
    public static IBaseToolBarService getToolBarProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseToolBarService) ARouter.getInstance().build("/BaseUI/BaseToolBarActivityServer").navigation();
            case Survey_ZX:
                return (IBaseToolBarService) ARouter.getInstance().build("/BaseUI_ZX/BaseToolBarActivityServer").navigation();
            case MonitorStar:
                return (IBaseToolBarService) ARouter.getInstance().build("/BaseUI_Monitor/BaseToolBarActivityServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Three-flavour lookup, with /BaseUI_Monitor for MonitorStar.
     */
    public static IBaseUIService getSimpleInputProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseUIService) ARouter.getInstance().build("/BaseUI/SimpleInputServer").navigation();
            case Survey_ZX:
                return (IBaseUIService) ARouter.getInstance().build("/BaseUI_ZX/SimpleInputServer").navigation();
            case MonitorStar:
                return (IBaseUIService) ARouter.getInstance().build("/BaseUI_Monitor/SimpleInputServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Three-flavour lookup of the simple list service, with the same groups as the simple input
     * lookup.
     */
    public static IBaseUIService getSimpleListProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseUIService) ARouter.getInstance().build("/BaseUI/SimpleListServer").navigation();
            case Survey_ZX:
                return (IBaseUIService) ARouter.getInstance().build("/BaseUI_ZX/SimpleListServer").navigation();
            case MonitorStar:
                return (IBaseUIService) ARouter.getInstance().build("/BaseUI_Monitor/SimpleListServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Three-flavour lookup of the tabbed base service.
     */
    public static IBaseService getBaseActivityWithTabProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/BaseUI/BaseActivityWithTabServer").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/BaseUI_ZX/BaseActivityWithTabServer").navigation();
            case MonitorStar:
                return (IBaseService) ARouter.getInstance().build("/BaseUI_Monitor/BaseActivityWithTabServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Coordinate dialog service from /BaseUI or /BaseUI_ZX; MonitorStar gets null.
     */
    public static IBaseService getCoordinateDialogImlProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseService) ARouter.getInstance().build("/BaseUI/CoordinateDialogIml").navigation();
            case Survey_ZX:
                return (IBaseService) ARouter.getInstance().build("/BaseUI_ZX/CoordinateDialogIml").navigation();
            default:
                return null;
        }
    }

    /**
     * Two-flavour lookup returning ICustomCollectActivityService; MonitorStar gets null.
     */
    public static ICustomCollectActivityService getCustomCollectActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (ICustomCollectActivityService) ARouter.getInstance().build("/Collect/CustomCollectActivityService").navigation();
            case Survey_ZX:
                return (ICustomCollectActivityService) ARouter.getInstance().build("/Collect_ZX/CustomCollectActivityService").navigation();
            default:
                return null;
        }
    }

    /**
     * Only Surveystart_Normal has a route, in the /MoudleMonitor group; both Survey_ZX and
     * MonitorStar get null.
     */
    public static IBaseWithDialogService getMonitorChooseMethodProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithDialogService) ARouter.getInstance().build("/MoudleMonitor/MonitorChooseMethodDialogService").navigation();
            default:
                return null;
        }
    }

    /**
     * Returns IDialogSourceServiceMonitor only for Surveystart_Normal; every other value gets
     * null.
     */
    public static IDialogSourceServiceMonitor getMonitorCreateProjectProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IDialogSourceServiceMonitor) ARouter.getInstance().build("/MoudleMonitor/MonitorCreateProjectDialogService").navigation();
            default:
                return null;
        }
    }

    /**
     * Survey_ZX and MonitorStar are listed but share the default label, so only Surveystart_Normal
     * gets a route.
     */
    public static IBaseWithDialogService getMonitorCreateStationProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithDialogService) ARouter.getInstance().build("/MoudleMonitor/MonitorCreateStationDialogService").navigation();
            case Survey_ZX:
            case MonitorStar:
            default:
                return null;
        }
    }

    @NonNull
    public static Postcard getCollectPopupControlProvider() {
        // Surveystart_Normal shares its label with default, so MonitorStar also gets the /Collect
        // route. Only Survey_ZX gets the ZX route, whose name also carries a ZX suffix.
        switch (currentProgramEnum) {
            case Surveystart_Normal:
            default:
                return ARouter.getInstance().build("/Collect/CreateCollectPopup");
            case Survey_ZX:
                return ARouter.getInstance().build("/Collect_ZX/CreateCollectPopupZX");
        }
    }

    /**
     * Survey page binding service from /Survey or /Survey_ZX; MonitorStar gets null.
     */
    public static IBaseWithBindingService getSurveyPageProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Survey/SurveyPage").navigation();
            case Survey_ZX:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Survey_ZX/SurveyPage").navigation();
            default:
                return null;
        }
    }

    /**
     * Surveystart_Normal resolves from /Survey but Survey_ZX from /Station_ZX, so the two routes
     * live in different groups. MonitorStar gets null.
     */
    public static IBaseWithBindingService getStationModifyActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Survey/StationModifyActivityServer").navigation();
            case Survey_ZX:
                return (IBaseWithBindingService) ARouter.getInstance().build("/Station_ZX/StationModifyActivityServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Compares by reference, which is sound for enum constants and safe on a null field: null
     * simply yields false.
     */
    public static boolean isZx() {
        return currentProgramEnum == ProgramEnum.Survey_ZX;
    }

    /**
     * Two-flavour lookup from /Project or /Project_ZX; MonitorStar gets null.
     */
    public static IToolCustomCalculateParamActivityService getToolCustomCalculateSevenParamActivityProvider() {
        switch (currentProgramEnum) {
            case Surveystart_Normal:
                return (IToolCustomCalculateParamActivityService) ARouter.getInstance().build("/Project/ToolCustomCalculateSevenParamActivityServer").navigation();
            case Survey_ZX:
                return (IToolCustomCalculateParamActivityService) ARouter.getInstance().build("/Project_ZX/ToolCustomCalculateSevenParamActivityServer").navigation();
            default:
                return null;
        }
    }

    /**
     * Exactly three flavours. Adding a constant sends it to each getter's default branch until
     * cases are added, giving null or the Surveystart_Normal route depending on the getter.
     */
    public enum ProgramEnum {
        Surveystart_Normal,
        Survey_ZX,
        MonitorStar,
    }
}
