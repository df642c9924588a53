/*
 * Collects app-level helpers that all run against one shared activity: a coordinate-system sanity
 * check, localized name arrays, opening and describing projects, and adding stake points along a
 * road or curve. GetInstance must first be called with a non-null activity, because the other
 * methods read resources, config and dialogs through the stored context. Stake points flow from
 * addNewPile, which splits an offset into steps, to add for each step, which computes the node and
 * stores it through the curve or road stake manager. Projects are found by scanning the project
 * data directory for folders that hold a .gp file named after the folder.
 */
package com.peldeno.utils.methods;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.BaseActivity;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ControlDataSourceCoordinateSystemUtil;
import com.garnovex.basiccommon.ControlDataSourceManager;
import com.garnovex.basiccommon.ControlDataSourceProject;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.curvelib.eFileError;
import com.garnovex.curvelib.tagCurveNode;
import com.garnovex.location.SouthLocation;
import com.garnovex.project.ProjectCoordSystemManage;
import com.garnovex.project.ProjectManage;
import com.garnovex.road.StakeCoordinate;
import com.garnovex.southcxxlib.utility.ProjectConfig;
import com.garnovex.stakeout.RoadFileEdit;

import java.io.File;

/**
 * Singleton that keeps the activity in a static field. Each non-null context passed to
 * GetInstance replaces the stored one.
 */
public class MapMainActivityCommon {
    private static MapMainActivityCommon mMainActivityCommon;
    /**
     * Static, so every caller sees whichever activity was passed last.
     */
    private static BaseActivity mContext;

    private MapMainActivityCommon(BaseActivity context) {
        this.mContext = context;
    }

    /**
     * The first call stores the context even when it is null; later calls replace it only with a
     * non-null one.
     */
    public static MapMainActivityCommon GetInstance(BaseActivity context) {
        if (null == mMainActivityCommon) {
            mMainActivityCommon = new MapMainActivityCommon(context);
        } else if (context != null) {
            mContext = context;
        }
        return mMainActivityCommon;
    }

    /**
     * Warns when the GNSS longitude lies more than 3 degrees from the project's central meridian;
     * skipped for total stations. Example: with meridian 117, longitude 121.5 exceeds 117 + 3, so
     * the dialog is shown, while longitude 118 shows nothing.
     */
    public void CheckCoordSystemParameter(SouthLocation southLocation) {
        boolean isTotalStation = ProgramConfigWrapper.GetInstance(getContext()).isTotalStation();
        if (!isTotalStation) {
            ProjectCoordSystemManage projectCoordSystemManage = ProjectCoordSystemManage.GetInstance();
            try {
                // A longitude at or near zero counts as no fix yet and leaves the flag set.
                // Otherwise the flag is cleared before the range test, so later fixes are not
                // checked again even when this one is in range.
                if (Math.abs(southLocation.getLongitude()) > 1e-8  && projectCoordSystemManage.getChcekPar()) {
                    projectCoordSystemManage.setChcekPar(false);
                    double centMedital = projectCoordSystemManage.getCentMerd();
                    // Meridians outside -180..180 are never compared.
                    if (centMedital >= -180.0 && centMedital <= 180){
                        if ((centMedital - 3.0 > southLocation.getLongitude()) || (centMedital + 3.0 < southLocation.getLongitude())){
                            final String strHint = String.format("%s%s,\n%s",this.mContext.getResources().getString(R.string.titleProgramCoordSystemProjOne),
                                    CommonFunction.getStrDegreeFromDecimalDegree(centMedital,5,false),
                                            this.mContext.getResources().getString(R.string.titleProgramCoordSystemProjtips));
                            SimpleInputDialog dialog = new SimpleInputDialog(this.mContext, this.mContext.getString(R.string.DialogTip),
                                    strHint,
                                    new SimpleInputDialog.OnInputListener() {
                                        @Override
                                        public void onCompleteInput(String content) {
                                        }
                                    });
                            //  设置多行开关
                            dialog.setMultiLine();
                            //  设置不可编辑
                            dialog.setEdiable(false);
                            //  隐藏取消按钮
                            dialog.setCancelButtonVisibility(View.GONE);
                            dialog.show();
                        }
                    }
                }
            } catch (Exception exception) {
                // Re-arms the check, so the next location retries it after a failure.
                projectCoordSystemManage.setChcekPar(true);
                exception.printStackTrace();
            }
        }
    }

    /**
     * Needs mContext to be set, since every entry is read from its resources; the projection names
     * and the fix-status names are handed to the libraries in the order listed.
     */
    public void InitResources() {
        ControlDataSourceCoordinateSystemUtil.SetProjectiveModeArray(new String[]{
                this.mContext.getResources().getString(R.string.setting_coordinate_system_pt_null),
                this.mContext.getResources().getString(R.string.setting_coordinate_system_pt_gauss),
                this.mContext.getResources().getString(R.string.setting_coordinate_system_pt_utm),
                this.mContext.getResources().getString(R.string.setting_coordinate_system_pt_mkt_tang),
                this.mContext.getResources().getString(R.string.setting_coordinate_system_pt_mkt_cut),
                this.mContext.getResources().getString(R.string.setting_coordinate_system_pt_olique_mercator_rso),
                this.mContext.getResources().getString(R.string.setting_coordinate_system_pt_oblique_mercator_two),
                this.mContext.getResources().getString(R.string.setting_coordinate_system_pt_stereo_graphic),
                this.mContext.getResources().getString(R.string.setting_coordinate_system_pt_dual_stereo),
                this.mContext.getResources().getString(R.string.setting_coordinate_system_pt_lambert),

                this.mContext.getResources().getString(R.string.setting_coordinate_system_pt_lambert_dual_lat),
                this.mContext.getResources().getString(R.string.setting_coordinate_system_pt_stereo_graphic_70),
                this.mContext.getResources().getString(R.string.setting_coordinate_system_pt_stereo_graphic_30),
                this.mContext.getResources().getString(R.string.setting_coordinate_system_PT_OBLIQUE_MERCATOR),
                this.mContext.getResources().getString(R.string.setting_coordinate_system_PT_OBLIQUE_MERCATOR_HOTINE),
       });

        String[] mNameStatus = new String[]{
                mContext.getResources().getString(R.string.ST_GPS_FIX),
                mContext.getResources().getString(R.string.ST_DGPS_FIX),
                mContext.getResources().getString(R.string.ST_RTK_FIX),
                mContext.getResources().getString(R.string.ST_FRTK_FIX),
                mContext.getResources().getString(R.string.ST_FIXEDPOS_FIX),
                mContext.getResources().getString(R.string.setting_item_collect_condition_status_rtx),
        };
        SouthLocation.GetInstance().SetStatusArray(mNameStatus);
    }

    public boolean OpenLastProject() {
        // Returns true only when a project was opened with result code 0.
        String strPrjName = ProgramConfigWrapper.GetInstance(this.mContext).getLastProjectName();

        //项目名称为空时，查找所有项目，并打开
        if (strPrjName == null || strPrjName.isEmpty()) {
            ProjectManage projectManage = ProjectManage.GetInstance();
            String strRootPrjPath = projectManage.GetProjectDataDirectory();
            File pProjPath = new File(strRootPrjPath);
            ProjectConfig pProjInfo = new ProjectConfig();
            // listFiles gives no defined order, so which project is picked when several folders
            // qualify is not fixed; null means the directory could not be read.
            File[] files = pProjPath.listFiles();
            if (files == null)
                return false;
            for (int nIndex = 0; nIndex < files.length; nIndex++) {
                if (files[nIndex].isDirectory() == false)
                    continue;
                // A folder counts as a project when the file folder/folder.gp inside it loads.
                String strPath = files[nIndex].getPath() + "/" + files[nIndex].getName() + ".gp";
                if (pProjInfo.LoadformFile(strPath)) {
                    strPrjName = files[nIndex].getName();
                    break;
                }
            }
        }

        //如果找到项目并打开
        if (strPrjName != null && !strPrjName.isEmpty()) {
            if (0 == ProjectManage.GetInstance().OpenProject(strPrjName))
                return true;
        }

        return false;
    }

    public void StartOnlineRegister() {
        PackageManager packetManager = mContext.getPackageManager();
        try {
            PackageInfo pi = packetManager.getPackageInfo(mContext.getPackageName(), 0);
            String packetName = pi.versionName;

        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * When isRoad is true the node comes from CurveStakeManage; when false it comes from
     * RoadStakeManage plus the road file. The node is named with the point name that follows
     * pointName. Returns the node lookup result, or false on any exception.
     */
    public boolean add(boolean isRoad, double mileage, double distance, double height, String pointName) {
        boolean success = false;
        tagCurveNode curveNode = new tagCurveNode();
        try {
            if (isRoad) {
                success = CurveStakeManage.GetInstance().GetNodeformMileage(mileage, distance, curveNode);
                if (success) {
                    curveNode.setName(ControlGlobalConstant.GetNextPtName(pointName));
                    curveNode.setType(tagCurveNode.eCurveNodeType.CURVE_NODE_TYPE_COOR_LIB);
                    CurveStakeManage.GetInstance().AddCurveNodeItem(curveNode);
                }
            } else {
                // When the road file has vertical sections, they refill the node at its own
                // mileage with zero offset before it is stored. This runs even when the lookup
                // failed, but nothing is stored then.
                success = RoadStakeManage.GetInstance().GetNodeFromMileage(mileage, distance, curveNode, 90.0, 0);
                //获取横断面高程和平面坐标
                if (eFileError.SCD_SUCCEED == RoadFileEdit.GetInstance().OpenRoadFile(RoadStakeManage.GetInstance().getStakeRoadFile())) {
                    if (RoadFileEdit.GetInstance().GetVtcSectionCount() > 0) { //竖断面
                        RoadFileEdit.GetInstance().GetNodeformMileage(curveNode.getMileage(), 0.0, curveNode);
                    }
                }
                if (success) {
                    curveNode.setName(ControlGlobalConstant.GetNextPtName(pointName));
                    curveNode.setType(tagCurveNode.eCurveNodeType.CURVE_NODE_TYPE_COOR_LIB);
                    // The height argument is added on top of the computed node height, then the
                    // stake list is saved.
                    curveNode.setHeight(curveNode.getHeight() + height);
                    RoadStakeManage.GetInstance().AddCurveNodeItem(0.0, curveNode);
                    RoadStakeManage.GetInstance().save();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return success;
    }

    /**
     * Splits the offset into interval-sized stakes measured from the centre line and adds each
     * one; the returned value is that of the last add call. Example: offset 5, interval 2, right
     * side gives stakes at 2 and 4, then the remainder 1 gives a stake at 5. On the left (lr 0)
     * the same input gives -2, -4 and -5.
     */
    public boolean addNewPile(boolean isRoad,  Bundle bundle){
        boolean success = false ;

        String strMileage = bundle.getString("mileage");
        String strDistance = bundle.getString("offest");
        String pointName = bundle.getString("pointName");
        // A null or non-numeric offset throws here, before anything is added.
        double distance = Double.valueOf(strDistance).doubleValue();

        double next = bundle.getDouble("interval");
        double height = bundle.getDouble("dispersion");

        double dbPrveMil = bundle.getDouble("lastm");
        int left = bundle.getInt("lr");

        int updown = bundle.getInt("ud");    //0上边半幅 1下边半幅

        double sstep=next;
        double mileage = ControlGlobalConstant.StringToDouble(strMileage);
        // Snaps to the previous mileage when within 0.001, so rounding in the string does not
        // create a distinct station.
        if (Math.abs(mileage - dbPrveMil) < 0.001)
            mileage = dbPrveMil;

        //左右区分 左侧为负,边桩时统一为负数
        if (left == 0) {
            distance = 0 - distance;
        }
        if (updown == 1) {
            height = 0 - height;
        }
        if (sstep == 0.0)
            sstep = distance; //步长为0的时候，处理为前进

        // Divides the unsigned offset by the signed step and truncates. Example: offset 0 with
        // interval 0 gives 0/0, which casts to 0, and the remainder is 0, so a single stake is
        // added at offset 0 below.
        int ndiv = (int) Math.abs(Double.valueOf(strDistance).doubleValue() / sstep);

        //检查加桩是否有步长
        double nmodn = Math.abs(Double.valueOf(strDistance).doubleValue()) - ndiv * Math.abs(sstep);
        // Remainders under 0.001 count as none, so an offset that is an exact multiple of the step
        // ends on the last loop stake.
        if (nmodn < 0.001)
            nmodn = 0;

        //不含步长时加边桩
        if (nmodn == 0 && ndiv == 0) {
            success = add(isRoad, mileage, distance, height, pointName);
        }
        double ndistance = 0.0;
        for (int j = 0; j <ndiv; j++) {
            if (j > 0) {
                // Only the first stake uses pointName as given; each later one advances it, and
                // add advances it once more for the node name.
                pointName = ControlGlobalConstant.GetNextPtName(pointName);
            }
            ndistance = sstep * (j+1);
            if (distance < 0.0)
                ndistance = 0 - ndistance; //前进步长已保存负数

            success = add(isRoad, mileage, ndistance, height, pointName);

        }
        //检查累加 当加桩不为步长整数倍时 对尾数进行处理。
        if (nmodn != 0) {
            // Builds on the last loop offset, or on 0 when the loop did not run, keeping the
            // offset's sign.
            ndistance = ndistance + (distance < 0.0 ? -nmodn : nmodn);
            if (ndiv > 0) {
                pointName = ControlGlobalConstant.GetNextPtName(pointName);
            }
            success = add(isRoad, mileage, ndistance, height, pointName);
        }

        return success ;
    }

    public Context getContext() {
        return this.mContext;
    }

    /**
     * Fills the data-source manager's current project item from the folder whose name matches the
     * open project, ignoring case. Returns false only when the directory cannot be listed, and
     * true even when no folder matched.
     */
    public boolean initProjectData() {
        ProjectManage projectManage = ProjectManage.GetInstance();
        final String strRootPrjPath = projectManage.GetProjectDataDirectory();
        File pProjPath = new File(strRootPrjPath);
        ProjectConfig pProjInfo = new ProjectConfig();
        File[] files = pProjPath.listFiles();
        if (files == null) {
            return false;
        }
        for (int nIndex = 0; nIndex < files.length; nIndex++) {
            if (files[nIndex].isDirectory() == false) {
                continue;
            }
            String strPath = files[nIndex].getPath() + "/" + files[nIndex].getName() + ".gp";
            // The name check runs first, so only the matching folder's .gp is loaded into the
            // reused ProjectConfig.
            if (projectManage.GetProjectName().equalsIgnoreCase(files[nIndex].getName()) &&  pProjInfo.LoadformFile(strPath)) {
                ControlDataSourceProject.ControlDataSourceProjectItem pProjectItem = ControlDataSourceManager.ShareInstance().mControlDataSourceProject.NewProjectItem();

                pProjectItem.SetProjectName(files[nIndex].getName());
                pProjectItem.SetProjectCreatePersionName(pProjInfo.getOperator());
                pProjectItem.SetProjectCreateTime(pProjInfo.getCreateTime());
                // The thumbnail path is built from the folder path; the file itself is not
                // checked.
                pProjectItem.SetProjectThumbPath(files[nIndex].getPath() + "/img.png");

                pProjectItem.SetProjectCoverageName(pProjInfo.getDicName());
                pProjectItem.SetProjectRemark(pProjInfo.getRemark());
                pProjectItem.SetProjectCoordinateSystemName(pProjInfo.getProjName());

                ControlDataSourceManager.ShareInstance().mControlDataSourceProject.SetCurrentProjectItem(pProjectItem);
            }
        }
        return true;
    }

    /**
     * Returns an empty point when no stake road file is set. Otherwise it copies the current stake
     * node, with mileage as Hd, height as both Z and Vd, and Sd fixed at 0.
     */
    public SurveyData.SurveyPoint startSKINStakeout() {
        SurveyData.SurveyPoint activePoint = new SurveyData.SurveyPoint();
        if (!RoadStakeManage.GetInstance().getStakeRoadFile().isEmpty()) {
            StakeCoordinate stakeCoordinate = RoadStakeManage.GetInstance().getCurveNode();
            activePoint.N = stakeCoordinate.getNorth();
            activePoint.E = stakeCoordinate.getEast();
            activePoint.Z = stakeCoordinate.getHeight();

            activePoint.Hd = stakeCoordinate.getMileage();
            activePoint.Vd = stakeCoordinate.getHeight();
            activePoint.Sd = 0.0;
            activePoint.pointName = stakeCoordinate.getName();
        }
        return activePoint;
    }

}
