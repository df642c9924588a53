/*
 * Wraps one project's ProjectBean and turns the coordinate system loaded in the singleton
 * ProjectCoordSystemManage into readable multi-line text for display. loadData starts an
 * asynchronous project-list load through a retained fragment tagged "LoadProjectListTask" and
 * hands the finished list to the current IProjectListListener. refreshListener swaps that listener
 * and destroy removes the fragment. Every info getter except getProjectInfo and getScsInfo reads
 * the manager's current CoordinateSystemParameter, not the bean, so checkProject must run first or
 * they describe whichever system was opened last. Optional sections (seven-, four-parameter,
 * height fitting, correction) return an empty string when their parameter set is not valid.
 */
package com.peldeno.viewmodel;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.peldeno.bean.ProjectBean;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ControlDataSourceCoordinateSystemUtil;
import com.garnovex.coordtransform.CoordinateSystemParameter;
import com.garnovex.coordtransform.CorrectParm;
import com.garnovex.coordtransform.DataProjLambert;
import com.garnovex.coordtransform.DataProjMKT;
import com.garnovex.coordtransform.DataProjMKTRSO;
import com.garnovex.coordtransform.DataProjMKTTWO;
import com.garnovex.coordtransform.DataProjObliqueMKT;
import com.garnovex.coordtransform.DataProjTranMctor;
import com.garnovex.coordtransform.EllipsoidPar;
import com.garnovex.coordtransform.FitParm;
import com.garnovex.coordtransform.ProjectType;
import com.garnovex.coordtransform.TranParm;
import com.garnovex.coordtransform.TranParm4;
import com.garnovex.project.ProjectCoordSystemManage;
import com.garnovex.project.ProjectManage;
import com.garnovex.task.LoadProjectListRetainedFragment;

import java.util.ArrayList;
import java.util.Locale;

/**
 * View-model for a single project row or detail screen; the bean carries the project's own fields,
 * while coordinate details come from the shared manager, so two models never hold separate
 * coordinate state.
 */
public class ProjectModel {
    /**
     * Public and mutable; the no-argument and listener constructors create a fresh bean, the item
     * constructor keeps the caller's reference, and isCurrent, checkProject and getProjectInfo all
     * dereference it.
     */
    public ProjectBean bean;

    /**
     * Set only by loadData and used by destroy to remove the fragment; it stays null if loadData
     * was never called.
     */
    private LoadProjectListRetainedFragment asyncLoadProjectList;
    /**
     * Null after the first two constructors until refreshListener is called; while null, a
     * finished load is silently dropped.
     */
    private IProjectListListener projectListListener;

    public ProjectModel() {
        this.bean = new ProjectBean();
    }

    /**
     * Stores the reference as is, so edits made through this model are visible to whoever else
     * holds the same ProjectBean.
     */
    public ProjectModel(ProjectBean item) {
        this.bean = item;
    }
    /**
     * Used by list screens that call loadData and need the loaded list delivered back.
     */
    public ProjectModel(IProjectListListener ls) {
        this.bean = new ProjectBean();
        this.projectListListener = ls;
    }

    // 是否当前项目
    public boolean isCurrent() {
        // compareTo returning 0 means exact, case-sensitive equality of names; a null
        // projectNameString or a null current project name makes this throw NullPointerException
        // instead of returning false.
        return this.bean.projectNameString.compareTo(ProjectManage.GetInstance().GetProjectName()) == 0;
    }

    public void loadData(FragmentActivity activity) {
        // Looking the fragment up by tag first lets a fragment that survived an activity
        // recreation be reused instead of stacking a second loader; this uses the platform
        // fragment manager, not the support one.
        asyncLoadProjectList = (LoadProjectListRetainedFragment) activity.getFragmentManager().findFragmentByTag("LoadProjectListTask");
        if (asyncLoadProjectList == null) {
            asyncLoadProjectList = new LoadProjectListRetainedFragment();
            // commit() schedules the add rather than performing it immediately, and RunTask below
            // is called on the instance right away either way.
            activity.getFragmentManager().beginTransaction().add(asyncLoadProjectList, "LoadProjectListTask").commit();
        }

        // The listener field is read when the callback fires, not captured now, so a listener
        // installed later through refreshListener receives the result.
        asyncLoadProjectList.RunTask(new LoadProjectListRetainedFragment.OnAsyncLoadProjectTaskListener() {
            @Override
            public void OnLoadProjectComplete(ArrayList<ProjectBean> projectList) {
                // Guards the case where no listener was ever supplied; the list is then discarded.
                if (projectListListener != null) {
                    projectListListener.onProjectListCallBack(projectList);
                }
            }

            @Override
            public void OnLoadProjectAsyncRunning(Boolean isOnload, String mesage, String projectName, String strCreateTime, String strOperatePerson,
                                                  String strRemark, String projectImage) {

                // Progress updates are only logged; the project name, time, person, remark and
                // image arguments are ignored here.
                LogUtils.d(mesage);
            }
        });
    }

    /**
     * Meant for re-attaching after the owning screen is recreated; passing null stops results from
     * being delivered.
     */
    public void refreshListener(IProjectListListener ls) {
        this.projectListListener = ls;
    }

    public void destroy(FragmentActivity activity) {
        if (asyncLoadProjectList != null) {
            // commitAllowingStateLoss lets this run after the activity has saved its state, for
            // example during teardown, without IllegalStateException; the field is not cleared, so
            // a second call repeats the remove.
            activity.getFragmentManager().beginTransaction().remove(asyncLoadProjectList).commitAllowingStateLoss();
        }
    }

    public void checkProject() {
        // Resets the manager before opening, so parameters from a previously opened project do not
        // linger in the shared instance.
        ProjectCoordSystemManage.GetInstance().initManage();
        // Path is project folder plus "/" plus the system file name, e.g. "/data/p1" and "geo.sys"
        // give "/data/p1/geo.sys"; the result of OpenSystemFile is not checked.
        ProjectCoordSystemManage.GetInstance().OpenSystemFile(bean.projectPath + "/" + bean.projectCoordinateSystemName);
    }

    public String getProjectInfo(Context context) {
        String sProjectInfo;

        // Each line is label, full-width colon "：", value and "\r\n"; the path line is rebuilt
        // from the global data directory plus the project name rather than taken from
        // bean.projectPath, and the last line has no trailing break.
        sProjectInfo = context.getString(R.string.ProgramItemProgramName) + "：" + bean.projectNameString + "\r\n";
        sProjectInfo += context.getString(R.string.project_properties_path) + "：" + ProjectManage.GetInstance().GetProjectDataDirectory() + "/" + bean.projectNameString + "\r\n";
        sProjectInfo += context.getString(R.string.ProgramItemCreateTime) + "：" + bean.createTime + "\r\n";
        sProjectInfo += context.getString(R.string.ProgramItemCollectPerson) + "：" + bean.operatioName + "\r\n";
        sProjectInfo += context.getString(R.string.project_propese_tips) + "：" + bean.remark;
        return sProjectInfo;
    }

    /**
     * These are fixed WGS84 constants: semi-major axis 6378137.000 and inverse flattening
     * 298.257223563. Nothing is read from the project. Unlike the source ellipsoid line, these
     * labels end in their own ": " and are followed directly by the value.
     */
    public String getScsInfo(Context context) {
        // Unlike the other getters, every line here, the last included, ends in "\r\n", so callers
        // joining sections get a blank gap after this one.
        String sScsInfo = context.getString(R.string.setting_coordinate_system_add_src_ellipsoid) + "：WGS84" + "\r\n";
        sScsInfo += context.getString(R.string.skin_setting_coordinate_system_add_ellipsoid_major) + "6378137.000" + "\r\n";
        sScsInfo += context.getString(R.string.skin_setting_coordinate_system_add_ellipsoid_oblateness) + "298.257223563" + "\r\n";
        return sScsInfo;
    }

    public String getDestInfo(Context context) {
        String sDestInfo;

        // Reads the ellipsoid of the system currently open in the manager, so the result depends
        // on an earlier checkProject call.
        EllipsoidPar destEllipsoidPar = ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar().getEllipPar();
        sDestInfo = context.getString(R.string.setting_coordinate_system_add_dest_ellipsoid) + "：" + destEllipsoidPar.getStrName() + "\r\n";
        // The label is joined without a colon and the double goes through String.valueOf, so
        // 6378137 prints as "6378137.0" rather than the fixed three decimals used in getScsInfo.
        sDestInfo += context.getString(R.string.skin_setting_coordinate_system_add_ellipsoid_major)+ String.valueOf(destEllipsoidPar.getDbA()) + "\r\n";
        sDestInfo += context.getString(R.string.skin_setting_coordinate_system_add_ellipsoid_oblateness) + String.valueOf(destEllipsoidPar.getDbReFlat());
        return sDestInfo;
    }

    public String getSevenInfo(Context context) {
        String sSevenInfo = "";

        // Seven-parameter datum shift; the whole block is skipped and "" returned when the set is
        // not valid.
        TranParm tranParm = ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar().getSevenPar();

        if(tranParm.getBValid()){
            // The title line uses only %s, so the default locale does not matter there.
            sSevenInfo += String.format("%s\r\n", context.getResources().getString(R.string.titleProgramUseSevenParam));
            // Locale.ENGLISH keeps '.' as decimal separator whatever the device language;
            // translations show six decimals.
            sSevenInfo += String.format(Locale.ENGLISH, "%s：%.6f\r\n", context.getResources().getString(R.string.setting_coordinate_system_parm_X), tranParm.getDbX());
            sSevenInfo += String.format(Locale.ENGLISH, "%s：%.6f\r\n", context.getResources().getString(R.string.setting_coordinate_system_parm_Y), tranParm.getDbY());
            sSevenInfo += String.format(Locale.ENGLISH, "%s：%.6f\r\n", context.getResources().getString(R.string.setting_coordinate_system_parm_Z), tranParm.getDbZ());

            // Rotations are multiplied by 3600 before printing, so a stored 0.0001 is shown as
            // 0.36000000; the same scaling applies to all three axes.
            sSevenInfo += String.format(Locale.ENGLISH, "%s：%.8f\r\n", context.getResources().getString(R.string.setting_coordinate_system_parm_A), tranParm.getDbRotX() * 3600.0);
            sSevenInfo += String.format(Locale.ENGLISH, "%s：%.8f\r\n", context.getResources().getString(R.string.setting_coordinate_system_parm_B), tranParm.getDbRotY() * 3600.0);
            sSevenInfo += String.format(Locale.ENGLISH, "%s：%.8f\r\n", context.getResources().getString(R.string.setting_coordinate_system_parm_R), tranParm.getDbRotZ() * 3600.0);

            // Scale is shown as a deviation from 1 times one million, e.g. 1.0000025 becomes
            // 2.50000000; this line carries no trailing break.
            sSevenInfo += String.format(Locale.ENGLISH, "%s：%.8f", context.getResources().getString(R.string.setting_coordinate_system_parm7_Scale), ((tranParm.getDbScl() - 1.0) * 1.0E6));

        }

        return sSevenInfo;
    }

    public String getHighFitInfo(Context context) {
        String sHighFitInfo = "";

        // Height-fitting coefficients; an invalid set yields "".
        FitParm fitParm = ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar().getHFitPar();

        if(fitParm.getBValid()){
            sHighFitInfo += String.format("%s\r\n", context.getResources().getString(R.string.titleProgramUseHeightFittingParam));
            // Precision grows with the coefficient order, six decimals for A0, ten for A1 and A2,
            // fifteen for A3 to A5; a value like 1e-16 would still print as all zeros.
            sHighFitInfo += String.format(Locale.ENGLISH, "A0：%.6f\r\n", fitParm.getDbA0());
            sHighFitInfo += String.format(Locale.ENGLISH, "A1：%.10f\r\n", fitParm.getDbA1());
            sHighFitInfo += String.format(Locale.ENGLISH, "A2：%.10f\r\n", fitParm.getDbA2());

            sHighFitInfo += String.format(Locale.ENGLISH, "A3：%.15f\r\n", fitParm.getDbA3());
            sHighFitInfo += String.format(Locale.ENGLISH, "A4：%.15f\r\n", fitParm.getDbA4());
            sHighFitInfo += String.format(Locale.ENGLISH, "A5：%.15f\r\n", fitParm.getDbA5());

            // North and east values close the block with six decimals each; the final line has no
            // trailing break.
            sHighFitInfo += String.format(Locale.ENGLISH, "%s：%.6f\r\n", context.getResources().getString(R.string.setting_coordinate_system_add_eclipsoid_north), fitParm.getDbN());
            sHighFitInfo += String.format(Locale.ENGLISH, "%s：%.6f", context.getResources().getString(R.string.setting_coordinate_system_add_eclipsoid_east), fitParm.getDbE());

        }

        return sHighFitInfo;
    }

    public String getCorrectInfo(Context context) {
        String sCorrectInfo = "";

        CorrectParm correctParm = ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar().getCorrectPar();

        // Correction offsets; each label is joined directly to the value, whose formatting comes
        // from CommonFunction.GetValueString.
        if(correctParm.getBValid()){
            sCorrectInfo += String.format("%s\r\n", context.getResources().getString(R.string.titleProgramUseCorrectionParam));
            sCorrectInfo += context.getResources().getString(R.string.TitleCollectConditionCorrectParamResultX) + CommonFunction.GetValueString(correctParm.getDbN()) + "\r\n";
            sCorrectInfo += context.getResources().getString(R.string.TitleCollectConditionCorrectParamResultY) + CommonFunction.GetValueString(correctParm.getDbE()) + "\r\n";
            sCorrectInfo += context.getResources().getString(R.string.TitleCollectConditionCorrectParamResultH) + CommonFunction.GetValueString(correctParm.getDbH());

        }

        return sCorrectInfo;
    }

    public String getProjectionInfo(Context context) {
        String sProjectionInfo;

        CoordinateSystemParameter coordinateSystemParameter = ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar();
        // Each projection family stores its values in a different sub-object of getProjPar, so the
        // case chosen decides which getter (getDptm, getDpm, getDpl, ...) is read.
        switch (coordinateSystemParameter.getNProjType()) {
            // No body and no break: UTM falls through into the Gauss group and shares its
            // transverse-Mercator parameter block.
            case PT_UTM:


            case PT_GAUSS:
            case PT_STEREO_GRAPHIC:
            case PT_DUAL_STEREO: {

                DataProjTranMctor dataProj = coordinateSystemParameter.getProjPar().getDptm();

                // The SWIG enum is mapped to ProjectType by using its swigValue as an index into
                // values(), which holds only if both enums list types in the same order from zero;
                // an index past the end throws ArrayIndexOutOfBoundsException.
                sProjectionInfo = context.getString(R.string.setting_coordinate_system_add_projective_mode) + "：" + ControlDataSourceCoordinateSystemUtil.GetProjectiveModeDescribe(ProjectType.values()[coordinateSystemParameter.getNProjType().swigValue()]) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_north) + "："+ CommonFunction.GetValueString(dataProj.getDbN()) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_east) + "："+ CommonFunction.GetValueString(dataProj.getDbE()) + "\r\n";
                // Angles all go through getStrDegreeFromDecimalDegree with the same arguments,
                // while scale and projection height below use plain %s.
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_cent_merd) + "："+ CommonFunction.getStrDegreeFromDecimalDegree(dataProj.getDbCentMerd(), 1, 8, true) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_base_lat) + "："+ CommonFunction.getStrDegreeFromDecimalDegree(dataProj.getDbBaseLat(), 1, 8, true) + "\r\n";
                // %s on a double prints Double.toString, so 0.9996 appears as "0.9996" and 1 as
                // "1.0", with no fixed number of decimals.
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_scale) + "："+ String.format(Locale.ENGLISH, "%s", dataProj.getDbScale()) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_prj_alt) + "："+ String.format(Locale.ENGLISH, "%s", dataProj.getDbPrjAlt());
            }
            // The break sits outside the braces but still ends the Gauss group.
            break;
            case PT_MKT_TANG:
            case PT_MKT_CUT:
                // Mercator cases have no scale or projection-height line; the cut latitude is
                // printed raw with %s, not as a degree string.
                DataProjMKT projMKT = coordinateSystemParameter.getProjPar().getDpm();
                sProjectionInfo = context.getString(R.string.setting_coordinate_system_add_projective_mode) + "：" + ControlDataSourceCoordinateSystemUtil.GetProjectiveModeDescribe(ProjectType.values()[coordinateSystemParameter.getNProjType().swigValue()]) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_north) + "："+ CommonFunction.GetValueString(projMKT.getDbN()) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_east) + "："+ CommonFunction.GetValueString(projMKT.getDbE()) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_cent_merd) + "："+ CommonFunction.getStrDegreeFromDecimalDegree(projMKT.getDbCentMerd(), 1, 8, true) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_base_lat) + "："+ CommonFunction.getStrDegreeFromDecimalDegree(projMKT.getDbBaseLat(), 1, 8, true) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_prj_cut_lat) + "："+ String.format(Locale.ENGLISH, "%s", projMKT.getDbCutLat());

                break;
            case PT_LAMBERT:
            case PT_LAMBERT_DUAL_LAT:
                // Lambert shows both standard parallels as degree strings and ends with the scale,
                // with no projection-height line.
                DataProjLambert Lambert = coordinateSystemParameter.getProjPar().getDpl();
                sProjectionInfo = context.getString(R.string.setting_coordinate_system_add_projective_mode) + "：" + ControlDataSourceCoordinateSystemUtil.GetProjectiveModeDescribe(ProjectType.values()[coordinateSystemParameter.getNProjType().swigValue()]) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_north) + "："+ CommonFunction.GetValueString(Lambert.getDbN()) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_east) + "："+ CommonFunction.GetValueString(Lambert.getDbE()) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_cent_merd) + "："+ CommonFunction.getStrDegreeFromDecimalDegree(Lambert.getDbCentMerd(), 1, 8, true) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_base_lat) + "："+ CommonFunction.getStrDegreeFromDecimalDegree(Lambert.getDbBaseLat(), 1, 8, true) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_prj_std_parallel_1) + "："+ CommonFunction.getStrDegreeFromDecimalDegree(Lambert.getDbStdParallel1(), 1, 8, true) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_prj_std_parallel_2) + "："+ CommonFunction.getStrDegreeFromDecimalDegree(Lambert.getDbStdParallel2(), 1, 8, true) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_scale) + "："+ String.format(Locale.ENGLISH, "%s", Lambert.getDbScale());
                break;
            case PT_OBLIQUE_MERCATOR_TWO:
                // The two-point oblique form has no central meridian; it lists two
                // longitude/latitude pairs instead.
                DataProjMKTTWO projMKTTWO = coordinateSystemParameter.getProjPar().getDpmt();
                sProjectionInfo = context.getString(R.string.setting_coordinate_system_add_projective_mode) + "：" + ControlDataSourceCoordinateSystemUtil.GetProjectiveModeDescribe(ProjectType.values()[coordinateSystemParameter.getNProjType().swigValue()]) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_north) + "："+ CommonFunction.GetValueString(projMKTTWO.getDbN()) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_east) + "："+ CommonFunction.GetValueString(projMKTTWO.getDbE()) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_base_lat) + "："+ CommonFunction.getStrDegreeFromDecimalDegree(projMKTTWO.getDbBaseLat(), 1, 8, true) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_prj_lon_1) + "："+ CommonFunction.getStrDegreeFromDecimalDegree(projMKTTWO.getDbLon1(), 1, 8, true) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_prj_lat_1) + "："+ CommonFunction.getStrDegreeFromDecimalDegree(projMKTTWO.getDbLat1(), 1, 8, true) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_prj_lon_2) + "："+ CommonFunction.getStrDegreeFromDecimalDegree(projMKTTWO.getDbLon2(), 1, 8, true) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_prj_lat_2) + "："+ CommonFunction.getStrDegreeFromDecimalDegree(projMKTTWO.getDbLat2(), 1, 8, true) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_scale) + "："+ String.format(Locale.ENGLISH, "%s", projMKTTWO.getDbScale());
                break;

            case PT_OBLIQUE_MERCATOR:
            case PT_OBLIQUE_MERCATOR_HOTINE:
                // These two types share one parameter block showing centre longitude and latitude,
                // azimuth and bearing.
                DataProjObliqueMKT dataProjObliqueMKT = coordinateSystemParameter.getProjPar().getDpom();
                sProjectionInfo = context.getString(R.string.setting_coordinate_system_add_projective_mode) + "：" + ControlDataSourceCoordinateSystemUtil.GetProjectiveModeDescribe(ProjectType.values()[coordinateSystemParameter.getNProjType().swigValue()]) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_north) + "："+ CommonFunction.GetValueString(dataProjObliqueMKT.getDbN()) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_east) + "："+ CommonFunction.GetValueString(dataProjObliqueMKT.getDbE()) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_prj_lon_CentLng) + "："+ CommonFunction.getStrDegreeFromDecimalDegree(dataProjObliqueMKT.getDbCentLng(), 1, 8, true) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_prj_lat_CentLat) + "："+ CommonFunction.getStrDegreeFromDecimalDegree(dataProjObliqueMKT.getDbCentLat(), 1, 8, true) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_Cent_Azimuth) + "："+ CommonFunction.getStrDegreeFromDecimalDegree(dataProjObliqueMKT.getDbAzimuth(), 1, 8, true) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_Cent_Bearing) + "："+ CommonFunction.getStrDegreeFromDecimalDegree(dataProjObliqueMKT.getDbBearing(), 1, 8, true) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_scale) + "："+ String.format(Locale.ENGLISH, "%s", dataProjObliqueMKT.getDbScale());
                break;

            case PT_OLIQUE_MERCATOR_RSO:
                // Enum constant spelling is kept as declared; this case adds the azimuth to the
                // usual meridian and latitude lines.
                DataProjMKTRSO dataProjMKTRSO = coordinateSystemParameter.getProjPar().getDpmr();
                sProjectionInfo = context.getString(R.string.setting_coordinate_system_add_projective_mode) + "：" + ControlDataSourceCoordinateSystemUtil.GetProjectiveModeDescribe(ProjectType.values()[coordinateSystemParameter.getNProjType().swigValue()]) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_north) + "："+ CommonFunction.GetValueString(dataProjMKTRSO.getDbN()) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_east) + "："+ CommonFunction.GetValueString(dataProjMKTRSO.getDbE()) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_cent_merd) + "："+ CommonFunction.getStrDegreeFromDecimalDegree(dataProjMKTRSO.getDbCentMerd(), 1, 8, true) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_base_lat) + "："+ CommonFunction.getStrDegreeFromDecimalDegree(dataProjMKTRSO.getDbBaseLat(), 1, 8, true) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_prj_azimuth) + "："+ CommonFunction.getStrDegreeFromDecimalDegree(dataProjMKTRSO.getDbAzimuth(), 1, 8, true) + "\r\n";
                sProjectionInfo += context.getString(R.string.setting_coordinate_system_add_eclipsoid_scale) + "："+ String.format(Locale.ENGLISH, "%s", dataProjMKTRSO.getDbScale());
                break;
            default:
                // Any other type gets only the mode line, with no trailing break.
                sProjectionInfo = context.getString(R.string.setting_coordinate_system_add_projective_mode) + "：" + ControlDataSourceCoordinateSystemUtil.GetProjectiveModeDescribe(ProjectType.values()[coordinateSystemParameter.getNProjType().swigValue()]);
                break;
        }

        // Every case, default included, assigns sProjectionInfo, which satisfies definite
        // assignment without an initial value.
        return sProjectionInfo;
    }

    public String getElvCalcInfo(Context context) {
        String sElvCalcInfo = "";

        CoordinateSystemParameter coordinateSystemParameter = ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar();


        // The string array must hold at least five entries, because indexes up to 4 are read from
        // it.
        String[] elvCalArray = context.getResources().getStringArray(R.array.elv_cale_type_array);
        int nIndex = coordinateSystemParameter.getElvCalcType().swigValue();
        // The 0..4 range is hard-coded rather than taken from the array length; any other value
        // returns "".
        if(nIndex>= 0 && nIndex < 5){
            // Index 0 shows only the calculation type; indexes 1 to 4 also show the model file
            // line.
            if(nIndex == 0)
            {
                sElvCalcInfo = String.format("%s：%s", context.getResources().getString(R.string.setting_coordinate_system_add_elv_cale_type), elvCalArray[nIndex]);
            }else
            {
                // Falls back to the localized "not used" text when no model file name is stored.
                String modelFileName = context.getResources().getString(R.string.setting_coordinate_system_add_use_not_param);
                if(!coordinateSystemParameter.getStrElvModeFileName().isEmpty())
                {
                    modelFileName =coordinateSystemParameter.getStrElvModeFileName();
                }
                sElvCalcInfo = String.format("%s：%s\r\n", context.getResources().getString(R.string.setting_coordinate_system_add_elv_cale_type), elvCalArray[nIndex]);
                sElvCalcInfo += String.format("%s：%s", context.getResources().getString(R.string.setting_coordinate_system_add_elv_mode_file), modelFileName);
            }
        }

        return sElvCalcInfo;
    }

    public String getFourInfo(Context context) {

        String sFourInfo = "";

        // Four-parameter plane transform; "" when the set is not valid.
        TranParm4 tranParm4 = ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar().getFourPar();

        if(tranParm4.getBValid()){
            sFourInfo += String.format("%s\r\n", context.getResources().getString(R.string.titleProgramUseFourParam));
            sFourInfo += String.format(Locale.ENGLISH, "%s：%.6f\r\n", context.getResources().getString(R.string.setting_coordinate_system_add_eclipsoid_north),tranParm4.getDbN());
            sFourInfo += String.format(Locale.ENGLISH, "%s：%.6f\r\n", context.getResources().getString(R.string.setting_coordinate_system_add_eclipsoid_east), tranParm4.getDbE());
            // The rotation is formatted by ControlGlobalConstant.showAngleforDif and inserted as
            // text, so Locale.ENGLISH has no effect on it.
            sFourInfo += String.format(Locale.ENGLISH, "%s：%s\r\n", context.getResources().getString(R.string.setting_coordinate_system_add_eclipsoid_prj_azimuth), ControlGlobalConstant.showAngleforDif(tranParm4.getDbRot()));
            // Unlike the seven-parameter block, scale is printed raw with 18 decimals, e.g.
            // 1.0000025 becomes "1.000002500000000000".
            sFourInfo += String.format(Locale.ENGLISH, "%s：%.18f", context.getResources().getString(R.string.setting_coordinate_system_parm4_Scale), tranParm4.getDbScl());

        }
        return sFourInfo;
    }

    /**
     * Callback for loadData; it receives the list exactly as the retained fragment's completion
     * hands it over.
     */
    public interface IProjectListListener {
        void onProjectListCallBack(ArrayList<ProjectBean> projectList);
    }
}
