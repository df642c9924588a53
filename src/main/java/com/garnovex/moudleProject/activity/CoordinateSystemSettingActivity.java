/*
 * Lets the user edit either a project's coordinate system or the map coordinate system, chosen by
 * the ENTER_TYPE extra, and write it back to disk. onCreate opens the current file through the
 * project or map manager and loads its values into this activity's fields. It shows one fragment
 * per parameter group, and each fragment is created the first time its tab is clicked. Fragments
 * post EventBus events that replace those fields, and picking a template reloads all of them from
 * another .sys file. Confirming builds a CoordinateSystemParameter from the fields and saves it;
 * leaving by the back key or the title reloads the manager's saved config instead.
 */
package com.garnovex.moudleProject.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.ProjectBean;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.event.ModifyProjectEvent;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.viewmodel.ProjectModel;
import com.garnovex.basiccommon.ControlDataSourceCoordinateSystem;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ControlDataSourceManager;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.componentthirdfram.interfaces.ICoordinateSystemSettingService;
import com.garnovex.coordtransform.CCoordTransform;
import com.garnovex.coordtransform.CCoordinateSystemManage;
import com.garnovex.coordtransform.CoordinateSystemParameter;
import com.garnovex.coordtransform.CorrectParm;
import com.garnovex.coordtransform.DataProj;
import com.garnovex.coordtransform.DataProjLambert;
import com.garnovex.coordtransform.DataProjMKT;
import com.garnovex.coordtransform.DataProjMKTRSO;
import com.garnovex.coordtransform.DataProjMKTTWO;
import com.garnovex.coordtransform.DataProjTranMctor;
import com.garnovex.coordtransform.EllipsoidPar;
import com.garnovex.coordtransform.ElvCalcType;
import com.garnovex.coordtransform.FitParm;
import com.garnovex.coordtransform.ProjectType;
import com.garnovex.coordtransform.TranParm;
import com.garnovex.coordtransform.TranParm4;
import com.garnovex.moudleProject.R;
import com.garnovex.moudleProject.event.CoordinateSystemCompleteEvent;
import com.garnovex.moudleProject.event.OnCoordinateChangedEvent;
import com.garnovex.moudleProject.fragment.DestEllipsoidFragment;
import com.garnovex.moudleProject.fragment.FourParamFragment;
import com.garnovex.moudleProject.fragment.HeightFitParamFragment;
import com.garnovex.moudleProject.fragment.LevelModeCalculateFragment;
import com.garnovex.moudleProject.fragment.PositiveDirectionSelectFragment;
import com.garnovex.moudleProject.fragment.ProjectionParamFragment;
import com.garnovex.moudleProject.fragment.ReviseParamFragment;
import com.garnovex.moudleProject.fragment.SevenParamFragment;
import com.garnovex.moudleProject.fragment.UnknownFragment;
import com.garnovex.project.MapCoordSystemManage;
import com.garnovex.project.ProjectCoordSystemManage;
import com.garnovex.project.ProjectManage;
import com.garnovex.project.RoadConfigManager;
import com.garnovex.southcxxlib.utility.ProjectConfig;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 坐标系设置
 */
@Route(path = "/MoudleProject/CoordinateSystemSettingActivity")
public class CoordinateSystemSettingActivity extends SimpleToolbarActivity implements View.OnClickListener, ProjectModel.IProjectListListener {
    //地图坐标系还是项目坐标系
    @Autowired(name = "ENTER_TYPE")
    public boolean isMapSetting = false;
    /**
     * Intent key for the ProjectBean. It is read from the incoming intent in project mode and
     * written back into the result intent after a successful save.
     */
    public static final String EXTRA_BEAN = "extra_bean";
    /**
     * Loads the template file picked in the template dialog; its parameters seed a new item for
     * the fields.
     */
    private final CCoordinateSystemManage mSystemManage = new CCoordinateSystemManage();
    /**
     * fragments and views are parallel lists indexed by tab position 0 to 7. A null fragment entry
     * means that tab has not been opened yet.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<View> views = new ArrayList<>();
    /**
     * Supplies the layout id, so it must be set before super.onCreate, which asks inflateLayout
     * for the layout.
     */
    private ICoordinateSystemSettingService service;
    View llContent;
    View viewLoading;
    /**
     * Wraps the bean being edited. It stays null in project mode when no bean extra is given;
     * onClickSure then posts an event instead of saving, and the project list is not loaded.
     */
    private ProjectModel projectBean;
    private CoordinateSystemParameter coordinateSystemParameter;//添加的坐标系
    public EditText etCoordinateName;
    private String coordinateSysName;
    private ArrayList<ProjectBean> projectBeans;
    private ArrayList<String> projectNames;
    /**
     * Built-in template names shown while coorTemFormStatus is 0; rebuilt each time the template
     * dialog opens.
     */
    private ArrayList<String> sysCoordinateTemp;
    private int coorTemFormStatus = 0;//0：内置坐标系模板 1：项目坐标系模板
    private SimpleListSelectDialog coordinateTemDialog;
    private String coordinateFilePath;
    /**
     * Index into the native ellipsoid table; -1 until initCoorSystemParam reads it from an item.
     */
    private int mCurrentSelectDestEllipsoid = -1;
    /**
     * Reset to null by every initCoorSystemParam call, so a freshly loaded item drops an earlier
     * fragment choice.
     */
    private DestEllipsoidFragment.DestEllipsoidEvent ellipsoidEvent;//选择椭球对象
    /**
     * The item initCoorSystemParam last read; its ellipsoid figures stand in when the index finds
     * no listed ellipsoid.
     */
    private ControlDataSourceCoordinateSystem.ControlDataSourceCoordinateSystemItem loadedItem;
    /**
     * Projection type index passed to ProjectType.swigToEnum; the default 1 is replaced as soon as
     * an item is loaded.
     */
    private int mCurrentSelectProjectiveModeIndex = 1;
    /**
     * Projection values whose order and count depend on the projection type; createCoordinateParam
     * reads between five and eight of them.
     */
    private ArrayList<Double> mArrayProjectiveParam;
    private boolean mIsUseServerParam = false;//是否使用七参数
    /**
     * Needs at least seven values, read in the order X, Y, Z, RotX, RotY, RotZ, Scl.
     */
    private ArrayList<Double> mArraySevenParam;
    private boolean mIsUseFourParam = false;//是否使用四参数
    /**
     * Needs at least four values, read as N, E, Rot, Scl.
     */
    private ArrayList<Double> mArrayFourParam;
    private boolean mIsUseCorrectParam = false;//是否使用修正参数
    /**
     * Needs at least three values, read as N, E, H.
     */
    private ArrayList<Double> mArrayCorrectionParam;
    private boolean mIsUseHeightFittingParam = false;//是否使用高程拟合参数
    /**
     * Needs at least eight values, read as A0 to A5, then N and E.
     */
    private ArrayList<Double> mArrayHeightFittingParam;
    /**
     * Passed to ElvCalcType.swigToEnum when the parameter is built; mstrElvGridFile holds the
     * model file name beside it.
     */
    private int mnElvCaleType = 0;
    private String mstrElvGridFile = "";
    /**
     * Last item built from a chosen or newly added template; null until one exists, and exposed
     * through getCoordinateSystemItem.
     */
    private ControlDataSourceCoordinateSystem.ControlDataSourceCoordinateSystemItem coordinateSystemItem;

    /**
     * Position indexes a different list for each source. With source 0 it indexes
     * sysCoordinateTemp; with source 1 it indexes projectBeans, whose order projectNames follows
     * because onProjectListCallBack appends the names in the same loop.
     */
    private SimpleListSelectDialog.OnSelectListener onSelectListener = new SimpleListSelectDialog.OnSelectListener() {
        @Override
        public void onSelect(int position) {
            String sysName = "";
            String filePath = "";
            // Built-in templates sit directly in the coordinate-system data directory. A project's
            // file sits in that project's folder under the project data directory and is named by
            // its projectCoordinateSystemName.
            if (coorTemFormStatus == 0) {
                sysName = sysCoordinateTemp.get(position);
                filePath = ProjectManage.GetInstance().GetCoordSysDataDirectory();
            } else {
                sysName = projectBeans.get(position).projectCoordinateSystemName;
                filePath = ProjectManage.GetInstance().GetProjectDataDirectory() + "/" + projectBeans.get(position).projectNameString;
            }
            // A file that fails to load leaves the fields and the name box unchanged. On success
            // the fields are reset through initCoorSystemParam, the item is broadcast, and the
            // template name goes into the name box, which is the name saved on confirm.
            if (mSystemManage.LoadformFile(filePath + "/" + sysName)) {
                CoordinateSystemParameter coordinateSystemParameter = mSystemManage.GetCoordinateSystemPar();
                coordinateSystemItem = isMapSetting ? ControlDataSourceCoordinateSystem.createMapCoordSysItem(sysName, coordinateSystemParameter) : ControlDataSourceCoordinateSystem.createCoordinateSystemItem(sysName, coordinateSystemParameter);
                initCoorSystemParam(coordinateSystemItem);
                notifyCoordinateChanged(coordinateSystemItem);
                etCoordinateName.setText(sysName);
            }
        }
    };


    /**
     * Switching the dialog's source swaps its list, and onSelectListener reads the same
     * coorTemFormStatus, so the shown list and the index lookup stay in step.
     */
    private SimpleListSelectDialog.OnFromListener onFromListener = new SimpleListSelectDialog.OnFromListener() {
        @Override
        public void onFromChanged(int status) {
            coorTemFormStatus = status;
            if (coorTemFormStatus == 0) {
                coordinateTemDialog.setNewData(sysCoordinateTemp);
            } else {
                coordinateTemDialog.setNewData(projectNames);
            }
        }
    };

    /**
     * Builds a fresh CoordinateSystemParameter from the fields, so it must run only after
     * initCoorSystemParam or the fragment events have filled every list. Each list is read by
     * fixed index, and a list shorter than its case needs throws IndexOutOfBoundsException.
     */
    private CoordinateSystemParameter createCoordinateParam() {
        CoordinateSystemParameter coordinateSystemParameter = new CCoordinateSystemManage().GetCoordinateSystemPar();
        CCoordTransform ccoordTransform = new CCoordTransform();
        EllipsoidPar ellipsoidPar = new EllipsoidPar();
        // A null ellipsoidEvent means no fragment choice since the last item load, so the item's
        // index is looked up in the native ellipsoid table.
        if (ellipsoidEvent == null) {
            // A user-defined ellipsoid is selected past the list, so it keeps the loaded figures.
            if (!ccoordTransform.GetEllipsoidByIndex(mCurrentSelectDestEllipsoid, ellipsoidPar)) {
                ellipsoidPar.setStrName(loadedItem.GetDestEllipsoidName());
                ellipsoidPar.setDbA(loadedItem.GetDestEllipsoidMajor());
                ellipsoidPar.setDbReFlat(loadedItem.GetDestEllipsoidOblateness());
            }
        } else {
            // An explicit fragment choice wins over the index, using the name, major axis and
            // oblateness value the fragment sent.
            ellipsoidPar.setStrName(ellipsoidEvent.getSelectDestEllipsoidName());
            ellipsoidPar.setDbA(ellipsoidEvent.getSelectDestEllipsoidDbMajorSemiAxis());
            ellipsoidPar.setDbReFlat(ellipsoidEvent.getSelectDbOblateness());
        }

        // The chosen figures are copied field by field into a new EllipsoidPar, so the parameter
        // gets its own object rather than the one filled by the lookup.
        EllipsoidPar tempPar = new EllipsoidPar();
        tempPar.setStrName(ellipsoidPar.getStrName());
        tempPar.setDbReFlat(ellipsoidPar.getDbReFlat());
        tempPar.setDbA(ellipsoidPar.getDbA());
        coordinateSystemParameter.setEllipPar(tempPar);

        // The stored index becomes the native projection enum, and the switch below uses that enum
        // to pick which projection sub-structure receives the values.
        coordinateSystemParameter.setNProjType(ProjectType.swigToEnum(mCurrentSelectProjectiveModeIndex));

        DataProj dataProj = coordinateSystemParameter.getProjPar();
        // Each case fills only its own sub-structure and sets it back; the other sub-structures
        // keep the defaults of the fresh parameter.
        switch (coordinateSystemParameter.getNProjType()) {
            case PT_GAUSS:
            case PT_UTM:
            case PT_STEREO_GRAPHIC:
            case PT_DUAL_STEREO:
                // List positions 0 to 5 go, in order, to the DbN, DbE, DbCentMerd, DbBaseLat,
                // DbScale and DbPrjAlt setters.
                DataProjTranMctor dataProjTranMctor = dataProj.getDptm();
                dataProjTranMctor.setDbN(mArrayProjectiveParam.get(0));
                dataProjTranMctor.setDbE(mArrayProjectiveParam.get(1));
                dataProjTranMctor.setDbCentMerd(mArrayProjectiveParam.get(2));
                dataProjTranMctor.setDbBaseLat(mArrayProjectiveParam.get(3));
                dataProjTranMctor.setDbScale(mArrayProjectiveParam.get(4));
                dataProjTranMctor.setDbPrjAlt(mArrayProjectiveParam.get(5));
                dataProj.setDptm(dataProjTranMctor);
                break;
            case PT_MKT_TANG:
            case PT_MKT_CUT:
                // Five values are read; position 4 goes to DbCutLat, and no scale is set.
                DataProjMKT dataProjMKT = dataProj.getDpm();
                dataProjMKT.setDbN(mArrayProjectiveParam.get(0));
                dataProjMKT.setDbE(mArrayProjectiveParam.get(1));
                dataProjMKT.setDbCentMerd(mArrayProjectiveParam.get(2));
                dataProjMKT.setDbBaseLat(mArrayProjectiveParam.get(3));
                dataProjMKT.setDbCutLat(mArrayProjectiveParam.get(4));
                dataProj.setDpm(dataProjMKT);
                break;
            case PT_OLIQUE_MERCATOR_RSO:
                // Six values are read, with azimuth at position 4 and scale at 5.
                DataProjMKTRSO dataProjMKTRSO = dataProj.getDpmr();
                dataProjMKTRSO.setDbN(mArrayProjectiveParam.get(0));
                dataProjMKTRSO.setDbE(mArrayProjectiveParam.get(1));
                dataProjMKTRSO.setDbCentMerd(mArrayProjectiveParam.get(2));
                dataProjMKTRSO.setDbBaseLat(mArrayProjectiveParam.get(3));
                dataProjMKTRSO.setDbAzimuth(mArrayProjectiveParam.get(4));
                dataProjMKTRSO.setDbScale(mArrayProjectiveParam.get(5));
                dataProj.setDpmr(dataProjMKTRSO);
                break;
            case PT_OBLIQUE_MERCATOR_TWO:
                // Eight values are read. This layout has no DbCentMerd, so base latitude moves to
                // position 2, two Lon/Lat pairs fill positions 3 to 6, and scale comes at 7.
                DataProjMKTTWO dataProjMKTTWO = dataProj.getDpmt();
                dataProjMKTTWO.setDbN(mArrayProjectiveParam.get(0));
                dataProjMKTTWO.setDbE(mArrayProjectiveParam.get(1));
                dataProjMKTTWO.setDbBaseLat(mArrayProjectiveParam.get(2));
                dataProjMKTTWO.setDbLon1(mArrayProjectiveParam.get(3));
                dataProjMKTTWO.setDbLat1(mArrayProjectiveParam.get(4));
                dataProjMKTTWO.setDbLon2(mArrayProjectiveParam.get(5));
                dataProjMKTTWO.setDbLat2(mArrayProjectiveParam.get(6));
                dataProjMKTTWO.setDbScale(mArrayProjectiveParam.get(7));
                dataProj.setDpmt(dataProjMKTTWO);
                break;
            case PT_LAMBERT:
            case PT_LAMBERT_DUAL_LAT:
                // Seven values are read, with the two standard parallels at positions 4 and 5 and
                // scale at 6.
                DataProjLambert dataProjLambert = dataProj.getDpl();
                dataProjLambert.setDbN(mArrayProjectiveParam.get(0));
                dataProjLambert.setDbE(mArrayProjectiveParam.get(1));
                dataProjLambert.setDbCentMerd(mArrayProjectiveParam.get(2));
                dataProjLambert.setDbBaseLat(mArrayProjectiveParam.get(3));
                dataProjLambert.setDbStdParallel1(mArrayProjectiveParam.get(4));
                dataProjLambert.setDbStdParallel2(mArrayProjectiveParam.get(5));
                dataProjLambert.setDbScale(mArrayProjectiveParam.get(6));
                dataProj.setDpl(dataProjLambert);
                break;
            case PT_OBLIQUE_MERCATOR:
            case PT_OBLIQUE_MERCATOR_HOTINE:
                // Both oblique Mercator types here fill the Lambert sub-structure with the same
                // seven-value layout as the case above.
                DataProjLambert dataProjLambert1 = dataProj.getDpl();
                dataProjLambert1.setDbN(mArrayProjectiveParam.get(0));
                dataProjLambert1.setDbE(mArrayProjectiveParam.get(1));
                dataProjLambert1.setDbCentMerd(mArrayProjectiveParam.get(2));
                dataProjLambert1.setDbBaseLat(mArrayProjectiveParam.get(3));
                dataProjLambert1.setDbStdParallel1(mArrayProjectiveParam.get(4));
                dataProjLambert1.setDbStdParallel2(mArrayProjectiveParam.get(5));
                dataProjLambert1.setDbScale(mArrayProjectiveParam.get(6));
                dataProj.setDpl(dataProjLambert1);
                break;
        }
        coordinateSystemParameter.setProjPar(dataProj);
        // Each transform block stores its valid flag and its values even when the flag is off, so
        // values entered for a disabled group are still written.
        TranParm tranParm = coordinateSystemParameter.getSevenPar();
        tranParm.setBValid(mIsUseServerParam);
        tranParm.setDbX(mArraySevenParam.get(0));
        tranParm.setDbY(mArraySevenParam.get(1));
        tranParm.setDbZ(mArraySevenParam.get(2));
        tranParm.setDbRotX(mArraySevenParam.get(3));
        tranParm.setDbRotY(mArraySevenParam.get(4));
        tranParm.setDbRotZ(mArraySevenParam.get(5));
        tranParm.setDbScl(mArraySevenParam.get(6));
        coordinateSystemParameter.setSevenPar(tranParm);

        TranParm4 tranParm4 = coordinateSystemParameter.getFourPar();
        tranParm4.setBValid(mIsUseFourParam);
        tranParm4.setDbN(mArrayFourParam.get(0));
        tranParm4.setDbE(mArrayFourParam.get(1));
        tranParm4.setDbRot(mArrayFourParam.get(2));
        tranParm4.setDbScl(mArrayFourParam.get(3));
        coordinateSystemParameter.setFourPar(tranParm4);

        CorrectParm correctParm = coordinateSystemParameter.getCorrectPar();
        correctParm.setBValid(mIsUseCorrectParam);
        correctParm.setDbN(mArrayCorrectionParam.get(0));
        correctParm.setDbE(mArrayCorrectionParam.get(1));
        correctParm.setDbH(mArrayCorrectionParam.get(2));
        coordinateSystemParameter.setCorrectPar(correctParm);

        FitParm fitParm = coordinateSystemParameter.getHFitPar();
        fitParm.setBValid(mIsUseHeightFittingParam);
        fitParm.setDbA0(mArrayHeightFittingParam.get(0));
        fitParm.setDbA1(mArrayHeightFittingParam.get(1));
        fitParm.setDbA2(mArrayHeightFittingParam.get(2));
        fitParm.setDbA3(mArrayHeightFittingParam.get(3));
        fitParm.setDbA4(mArrayHeightFittingParam.get(4));
        fitParm.setDbA5(mArrayHeightFittingParam.get(5));
        fitParm.setDbN(mArrayHeightFittingParam.get(6));
        fitParm.setDbE(mArrayHeightFittingParam.get(7));
        coordinateSystemParameter.setHFitPar(fitParm);

        // The elevation mode and the grid file name are copied as they stand; an empty file name
        // stays empty.
        coordinateSystemParameter.setElvCalcType(ElvCalcType.swigToEnum(mnElvCaleType));
        coordinateSystemParameter.setStrElvModeFileName(mstrElvGridFile);
        return coordinateSystemParameter;
    }

    @Override
    public int inflateLayout() {
        return service.getRootViewID();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
        //不保存实例状态
    }

    private void handleExtraData() {
        // Map mode has no real project, so an empty ProjectBean is wrapped; this keeps projectBean
        // non-null for modifyCoordinateSys and the project list load.
        if (isMapSetting) {
            projectBean = new ProjectModel(new ProjectBean());
            setTitle(R.string.EditCurrentCoorSys);
            mapCoordinateFilePath = ProjectManage.GetInstance().GetProjectMapDirectory() + File.separator + ProjectManage.GetInstance().getMapCoordSysName();
            // The map file is opened into the map manager singleton, and its parameters seed the
            // map data source item that initView and initCoorSystem read later.
            MapCoordSystemManage.getInstance().openCoordSysFile(mapCoordinateFilePath);
            CoordinateSystemParameter coordinateSystemParameter = MapCoordSystemManage.getInstance().GetCoordinateSystemPar();
            ControlDataSourceCoordinateSystem.initMapCoorSys(mapCoordinateFilePath, coordinateSystemParameter);
        } else {
            // Without the bean extra in project mode nothing is opened here, so the data source
            // keeps whatever item it already held.
            Serializable projectBeanItem = getIntent().getSerializableExtra(EXTRA_BEAN);
            if (projectBeanItem != null) {
                setTitle(R.string.EditCurrentCoorSys);
                ProjectBean projectBean1 = (ProjectBean) projectBeanItem;
                projectBean = new ProjectModel(projectBean1);
                // The path is <project data dir>/<project name>/<coordinate file name>; the
                // parameters opened from it become the project data source item.
                String coordinateFilePath = ProjectManage.GetInstance().GetProjectDataDirectory() + "/" + this.projectBean.bean.projectNameString + "/" + this.projectBean.bean.projectCoordinateSystemName;
                ProjectCoordSystemManage.GetInstance().OpenSystemFile(coordinateFilePath);
                ControlDataSourceCoordinateSystem.InitCoordSysUIdata(coordinateFilePath, ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar());
            }
        }
    }

    private void initCoorSystem() {
        // The name list is rebuilt first; then the fields are loaded from the map or project data
        // source item that handleExtraData prepared.
        initCoordinateSystemList();

        ControlDataSourceCoordinateSystem managerCoordSys = ControlDataSourceManager.ShareInstance().GetControlDataSourceCoordinateSystem();
        ControlDataSourceCoordinateSystem.ControlDataSourceCoordinateSystemItem coordSysItem = managerCoordSys.GetControlDataSourceCoordinateSystemItem();
        coordSysItem = isMapSetting ? ControlDataSourceManager.ShareInstance().getMapControlDataSourceCoordinateSystem().GetControlDataSourceCoordinateSystemItem() : coordSysItem;
        initCoorSystemParam(coordSysItem);
    }

    private void initCoorSystemParam(ControlDataSourceCoordinateSystem.ControlDataSourceCoordinateSystemItem item) {
        // Every field is overwritten from the item and the explicit ellipsoid choice is dropped,
        // so values from an earlier template or fragment edit never mix with the new item.
        loadedItem = item;
        ellipsoidEvent = null;
        mCurrentSelectDestEllipsoid = item.GetDestEllipsoidSelectIndex();
        mCurrentSelectProjectiveModeIndex = item.GetProjectiveMode();
        mArrayProjectiveParam = item.getProjectiveModeParams();

        mIsUseServerParam = item.GetIsUseSevenParam();
        mArraySevenParam = item.GetSevenParams();

        mIsUseFourParam = item.GetIsUseFourParam();
        mArrayFourParam = item.GetFourParams();

        mIsUseCorrectParam = item.GetIsUseCorrectionParam();
        mArrayCorrectionParam = item.GetCorrectionParams();

        mIsUseHeightFittingParam = item.GetIsUseHeightFittingParam();
        mArrayHeightFittingParam = item.GetHeightFittingParams();

        mnElvCaleType = item.GetElvCaleType();
        mstrElvGridFile = item.GetElvGridFile();
    }

    private void initTempData() {
        // projectNames is created before loadData so onProjectListCallBack can append to it. With
        // no projectBean this list stays empty and projectBeans stays null.
        projectNames = new ArrayList<>();
        if (projectBean != null) {
            projectBean.refreshListener(this);
            projectBean.loadData(this);
        }
    }

    private void initView() {
        // The order in which views are added fixes the tab positions 0 to 7 that onClick,
        // showFragment and initFragment use.
        View tvDestEclipsoid = findViewById(R.id.tvDestEclipsoid);
        views.add(tvDestEclipsoid);
        View tvProjectionParam = findViewById(R.id.tvProjectionParam);
        views.add(tvProjectionParam);
        View tvSevenParam = findViewById(R.id.tvSevenParam);
        views.add(tvSevenParam);
        View tvFourParam = findViewById(R.id.tvFourParam);
        views.add(tvFourParam);
        View tvReviseParam = findViewById(R.id.tvReviseParam);
        views.add(tvReviseParam);
        View tvHeightFitParam = findViewById(R.id.tvHeightFitParam);
        views.add(tvHeightFitParam);
        View tvLevelModeCalculate = findViewById(R.id.tvLevelModeCalculate);
        views.add(tvLevelModeCalculate);
        View tvPositiveDirectionSelect = findViewById(R.id.tvPositiveDirectionSelect);
        views.add(tvPositiveDirectionSelect);
        for (View view : views) {
            view.setOnClickListener(this);
        }
        findViewById(R.id.tvSure).setOnClickListener(this);

        ControlDataSourceCoordinateSystem managerCoordSys = ControlDataSourceManager.ShareInstance().GetControlDataSourceCoordinateSystem();
        ControlDataSourceCoordinateSystem.ControlDataSourceCoordinateSystemItem coordSysItem = managerCoordSys.GetControlDataSourceCoordinateSystemItem();
        findViewById(R.id.tvApplyTem).setOnClickListener(this);
        // The name box shows the current item's name from the map or project data source. Content
        // is shown at once here, and onProjectListCallBack sets the same visibility again.
        coordSysItem = isMapSetting ? ControlDataSourceManager.ShareInstance().getMapControlDataSourceCoordinateSystem().GetControlDataSourceCoordinateSystemItem() : coordSysItem;
        etCoordinateName = (EditText) findViewById(R.id.etCoordinateName);
        etCoordinateName.setText(coordSysItem.GetCoordinateSystemName());
        llContent = findViewById(R.id.llContent);
        viewLoading = findViewById(R.id.viewLoading);
        llContent.setVisibility(View.VISIBLE);
        viewLoading.setVisibility(View.GONE);
    }

    private boolean modifyCoordinateSys(String coordinateSysName, CoordinateSystemParameter coordinateSystemParameter) {
        // Writes the parameter to the temporary directory first and touches the target folder only
        // if that save succeeds.
        CCoordinateSystemManage ccoordinateSystem = new CCoordinateSystemManage();
        ccoordinateSystem.SetCoordinateSystemPar(coordinateSystemParameter);
        if (ccoordinateSystem.SaveasFile(ProjectManage.GetInstance().GetTempDirectory() + File.separator + coordinateSysName)) {
            // The target folder is the map directory in map mode, otherwise <project data
            // dir>/<project name>; both end in a separator.
            String projectFilePath = (isMapSetting ? ProjectManage.GetInstance().GetProjectMapDirectory() : ProjectManage.GetInstance().GetProjectDataDirectory() + File.separator + projectBean.bean.projectNameString) + File.separator;
            String fileName = projectFilePath + (isMapSetting ? ProjectManage.GetInstance().getMapCoordSysName() : projectBean.bean.projectCoordinateSystemName);
            File targeFile = new File(fileName);//原文件
            // The file under the current name is deleted before the copy, so a rename leaves no
            // old file. For example, project P1 moving from a.sys to b.sys deletes P1/a.sys and
            // copies temp/b.sys to P1/b.sys.
            if (targeFile.exists()) {
                targeFile.delete();//删除旧文件
            }
            IOFileManage.copyFile(ProjectManage.GetInstance().GetTempDirectory() + "/" + coordinateSysName, projectFilePath + coordinateSysName);

            // For the map, the manager is reset and reopened on the new file and the map transform
            // is rebuilt with the new name. The result is whether that reopen succeeded, and the
            // .gp step below is not reached.
            if (isMapSetting) {
                MapCoordSystemManage.getInstance().saveConfig();
                MapCoordSystemManage.getInstance().initManage();
                boolean ret = MapCoordSystemManage.getInstance().openCoordSysFile(projectFilePath + coordinateSysName);
                MapCoordSystemManage.getInstance().setMbCheckParam(true);
                MapCoordSystemManage.getInstance().save();
                ProjectManage.GetInstance().resetMapCoordTransform(coordinateSysName);
                return ret;
            } else if (projectBean.bean.isCurrent) {
                ProjectCoordSystemManage.GetInstance().saveConfig();
                ProjectCoordSystemManage.GetInstance().initManage();
                ProjectCoordSystemManage.GetInstance().OpenSystemFile(projectFilePath + coordinateSysName);
                ProjectCoordSystemManage.GetInstance().setChcekPar(true);
                ProjectCoordSystemManage.GetInstance().Save();
                ProjectManage.GetInstance().reSetCoordTransform();
            }
            //更新GP文件里面的坐标系数据
            ProjectConfig tempProjectConfig = new ProjectConfig();
            // The .gp file is <project folder>/<project name>.gp.
            String projectFullPath = projectFilePath + projectBean.bean.projectNameString + ".gp";

            //特定应用下同时保存道路配置
            if (ControlDataSourceGlobalUtil.app_identifier == 52) {
                RoadConfigManager.getInstance().saveConfig();
            }

            // When the name is unchanged, the .gp is left alone because it already names that
            // file. Otherwise its stored name is replaced, and a failed load or save returns false
            // even though the new .sys file has already been copied.
            if (coordinateSysName.compareTo(projectBean.bean.projectCoordinateSystemName) == 0) {
                return true;
            }
            if (tempProjectConfig.LoadformFile(projectFullPath)) {
                tempProjectConfig.setProjName(coordinateSysName);
                if (!tempProjectConfig.SaveasFile(projectFilePath + projectBean.bean.projectNameString + ".gp")) {
                    return false;
                }
            } else {
                return false;
            }
            return true;
        }
        return false;
    }

    private void notifyCoordinateChanged(ControlDataSourceCoordinateSystem.ControlDataSourceCoordinateSystemItem coordinateSystemItem) {
        // Broadcasts the item on the default EventBus to every subscriber of
        // OnCoordinateChangedEvent.
        EventBus.getDefault().post(new OnCoordinateChangedEvent(coordinateSystemItem));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate because the base class asks inflateLayout for the layout
        // id.
        service = ImlProviderCreator.getCoordinateSystemSettingActivityProvider();
        super.onCreate(savedInstanceState);
        setTitle(R.string.titleProgramCoordinateSystemSelect);
        // Injection sets isMapSetting from ENTER_TYPE, and the next line reads the same extra
        // again with false as the default.
        ARouter.getInstance().inject(this);
        isMapSetting = getIntent().getBooleanExtra("ENTER_TYPE", false);
        // Order matters: handleExtraData opens the file into the data sources before initView
        // reads the name and initCoorSystem reads the item. Registration on the bus happens before
        // any fragment is created.
        handleExtraData();
        EventBus.getDefault().register(this);
        initView();
        initFragment();
        initCoorSystem();
        initTempData();
        // Tapping the title with the add-template title calls exitDialog. Otherwise, in project
        // mode, the saved project config is reloaded, dropping in-memory changes, before the
        // activity closes.
        tvTitle.setOnClickListener((v) -> {
            if (tvTitle.getText().equals(getString(R.string.add_coordinate_system_template))) {
                exitDialog();
            } else {
                if (!isMapSetting) {
                    ProjectCoordSystemManage.GetInstance().loadConfig();
                }
                finish();
            }
        });
    }


    public void initFragment() {
        // Only position 0 gets a fragment now; the other positions stay null until showFragment
        // creates them on first selection.
        for (int i = 0; i < views.size(); i++) {
            switch (i) {
                case 0:
                    fragments.add(new DestEllipsoidFragment());
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                default:
                    fragments.add(null);
                    break;
            }
        }
        // Fragment 0 is added here, so the following showFragment(0) finds it non-null and only
        // shows it.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, fragments.get(0))
                .commit();
        showFragment(0);
    }

    public boolean isMapSetting() {
        return isMapSetting;
    }

    private String mapCoordinateFilePath;

    public void onEventMainThread(AddCoordinateSystemTemplateActivity.AddCoordinateSystemTemplateEvent event) {
        // Handles a template added elsewhere. Its name gets .sys appended when missing, so "Site"
        // becomes "Site.sys", while "SITE.SYS" is kept because the check is case-insensitive.
        coordinateSystemParameter = event.getAddCoordinateSystemTemplateParameter();
        coordinateSysName = event.getCoorName();
        if (!coordinateSysName.toLowerCase().contains(".sys")) {
            coordinateSysName = coordinateSysName + ".sys";
        }
        ControlDataSourceCoordinateSystem managerCoordSys = ControlDataSourceManager.ShareInstance().GetControlDataSourceCoordinateSystem();
        // The name is added only if absent, the file is written to the built-in template
        // directory, and the template then becomes the current item, as a selected template does.
        if (!managerCoordSys.GetCoordinateSystemNameList().contains(coordinateSysName)) {
            managerCoordSys.AddCoordinateSystemName(coordinateSysName);
        }

        CCoordinateSystemManage ccoordinateSystem = new CCoordinateSystemManage();
        ccoordinateSystem.SetCoordinateSystemPar(coordinateSystemParameter);

        ccoordinateSystem.SaveasFile(ProjectManage.GetInstance().GetCoordSysDataDirectory() + "/" + coordinateSysName);//保存坐标系

        // Initialised as the project data source in both modes.
        ControlDataSourceCoordinateSystem.InitCoordSysUIdata(coordinateSysName, coordinateSystemParameter);

        etCoordinateName.setText(coordinateSysName);
        coordinateSystemItem = ControlDataSourceCoordinateSystem.createCoordinateSystemItem(coordinateSysName, coordinateSystemParameter);
        initCoorSystemParam(coordinateSystemItem);
        notifyCoordinateChanged(coordinateSystemItem);
    }

    /**
     * Returns null until a template is selected or added.
     */
    public ControlDataSourceCoordinateSystem.ControlDataSourceCoordinateSystemItem getCoordinateSystemItem() {
        return coordinateSystemItem;
    }

    @Override
    public void onClick(View v) {
        // Tab ids map to positions 0 to 7 in the same order that initView added the views.
        int id = v.getId();
        if (id == R.id.tvDestEclipsoid) {
            showFragment(0);
        } else if (id == R.id.tvProjectionParam) {
            showFragment(1);
        } else if (id == R.id.tvSevenParam) {
            showFragment(2);
        } else if (id == R.id.tvFourParam) {
            showFragment(3);
        } else if (id == R.id.tvReviseParam) {
            showFragment(4);
        } else if (id == R.id.tvHeightFitParam) {
            showFragment(5);
        } else if (id == R.id.tvLevelModeCalculate) {
            showFragment(6);
        } else if (id == R.id.tvPositiveDirectionSelect) {
            showFragment(7);
        } else if (id == R.id.tvApplyTem) {
            onClickApplyTem();
        } else if (id == R.id.tvSure) {
            onClickSure();
        }
    }

    private void onClickApplyTem() {
        // The dialog always opens on the built-in source. Its list comes from the map data source
        // in map mode and from the project data source otherwise, both filled by
        // initCoordinateSystemList.
        coorTemFormStatus = 0;
        sysCoordinateTemp = new ArrayList<>();
        ControlDataSourceCoordinateSystem managerCoordSys = ControlDataSourceManager.ShareInstance().GetControlDataSourceCoordinateSystem();
        managerCoordSys = isMapSetting ? ControlDataSourceManager.ShareInstance().getMapControlDataSourceCoordinateSystem() : managerCoordSys;
        sysCoordinateTemp.addAll(managerCoordSys.GetCoordinateSystemNameList());
        coordinateTemDialog = new SimpleListSelectDialog(this, getString(R.string.titleProgramCoordinateSystemSelect), R.layout.skin_project_dialog_manager_list_item,
                sysCoordinateTemp, -1, onSelectListener);
        coordinateTemDialog.setFromListener(onFromListener);
        coordinateTemDialog.show();
    }

    private void onClickSure() {
        // An empty name shows a tip and saves nothing.
        String coordinateName = etCoordinateName.getText().toString();
        if (!TextUtils.isEmpty(coordinateName)) {

            // Uses the same case-insensitive .sys rule as added templates.
            if (!coordinateName.toLowerCase().contains(".sys")) {
                coordinateName = coordinateName + ".sys";
            }
            // Built from the current fields, which include edits made in fragments that are not
            // shown right now.
            CoordinateSystemParameter coordinateSystemParameter = createCoordinateParam();
            if (isMapSetting) {//地图坐标系
                // Map mode closes only on success; on failure the activity stays open after the
                // toast.
                if (modifyCoordinateSys(coordinateName, coordinateSystemParameter)) {
                    Toast.makeText(this, R.string.modify_project_attr_ok, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(this, R.string.modify_project_attr_fail, Toast.LENGTH_SHORT).show();
                }

            } else {//项目坐标系
                if (projectBean != null) {
                    if (modifyCoordinateSys(coordinateName, coordinateSystemParameter)) {
                        // The later setResult call with the intent replaces this one, so the
                        // caller receives the bean carrying the new file name.
                        setResult(RESULT_OK);
                        //更新坐标系文件信息
                        projectBean.bean.projectCoordinateSystemName = coordinateName;
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_BEAN, projectBean.bean);
                        setResult(RESULT_OK, intent);
                        // Posted to the default EventBus after the bean's file name is updated.
                        EventBus.getDefault().post(new ModifyProjectEvent());
                        Toast.makeText(this, R.string.modify_project_attr_ok, Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(this, R.string.modify_project_attr_fail, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Without a project nothing is written to disk: the name and parameter are
                    // sent in CoordinateSystemCompleteEvent, and a data source is initialised from
                    // them.
                    EventBus.getDefault().post(new CoordinateSystemCompleteEvent(coordinateName, coordinateSystemParameter));
                    if (isMapSetting) {
                        ControlDataSourceCoordinateSystem.initMapCoorSys(coordinateName, coordinateSystemParameter);
                    } else {
                        ControlDataSourceCoordinateSystem.InitCoordSysUIdata(coordinateName, coordinateSystemParameter);
                    }
                    finish();
                }
            }


        } else {
            ShowTipsInfo(getString(R.string.setting_coordinate_system_add_no_name_tips));
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so the bus keeps no reference to the activity
        // after destroy.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void showFragment(int position) {
        // Clears the selected state on every tab so that only the tab at position ends up
        // selected.
        for (View view : views) {
            view.setSelected(false);
        }
        views.get(position).setSelected(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // One transaction adds the fragment on first use, shows it, and hides every other fragment
        // already created; hidden fragments stay attached, keeping their state.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == position) {
                if (fragment == null) {
                    switch (position) {
                        case 0:
                            fragments.set(position, new DestEllipsoidFragment());
                            break;
                        case 1:
                            fragments.set(position, new ProjectionParamFragment());
                            break;
                        case 2:
                            fragments.set(position, new SevenParamFragment());
                            break;
                        case 3:
                            fragments.set(position, new FourParamFragment());
                            break;
                        case 4:
                            fragments.set(position, new ReviseParamFragment());
                            break;
                        case 5:
                            fragments.set(position, new HeightFitParamFragment());
                            break;
                        case 6:
                            fragments.set(position, new LevelModeCalculateFragment());
                            break;
                        case 7:
                            fragments.set(position, new PositiveDirectionSelectFragment());
                            break;
                        default:
                            fragments.set(position, new UnknownFragment());
                    }
                    transaction.add(R.id.container, fragments.get(i));
                }
                transaction.show(fragments.get(i));
            } else {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
        }
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to fragments that are currently visible.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void onEventMainThread(DestEllipsoidFragment.DestEllipsoidEvent event) {
        // Storing the event marks an explicit choice, which createCoordinateParam prefers over the
        // index lookup.
        mCurrentSelectDestEllipsoid = event.getSelectDestEllipsoid();
        ellipsoidEvent = event;
    }

    public void onEventMainThread(ProjectionParamFragment.OnProjectionParamChangedEvent event) {
        // This handler and the ones below replace the matching fields with the fragment's latest
        // values; nothing is saved until confirm.
        mCurrentSelectProjectiveModeIndex = event.getProjectionModeIndex();
        mArrayProjectiveParam = event.getParams();
    }

    public void onEventMainThread(SevenParamFragment.OnSevenParamEventChangedEvent event) {
        mIsUseServerParam = event.isUseSevenParam();
        mArraySevenParam = event.getParam();
    }

    public void onEventMainThread(FourParamFragment.OnFourParamChangedEvent event) {
        mIsUseFourParam = event.isUseFourParam();
        mArrayFourParam = event.getParam();
    }

    public void onEventMainThread(ReviseParamFragment.OnReviseParamChangedEvent event) {
        mIsUseCorrectParam = event.isUseReviseParam();
        mArrayCorrectionParam = event.getParam();
    }

    public void onEventMainThread(HeightFitParamFragment.OnHeightFitParamChangedEvent event) {

        mIsUseHeightFittingParam = event.isUseHeightFitParam();
        mArrayHeightFittingParam = event.getParam();
    }

    public void onEventMainThread(LevelModeCalculateFragment.OnLevelModeCalculateChangedEvent event) {
        mnElvCaleType = event.getElvCaleType();
        mstrElvGridFile = event.getElvModeFile();
    }

    private void initCoordinateSystemList() {
        // Both modes scan the same built-in directory. The chosen data source is cleared first so
        // repeated calls do not duplicate names, and .sys names are added before .er names.
        ControlDataSourceCoordinateSystem managerCoordSys = ControlDataSourceManager.ShareInstance().GetControlDataSourceCoordinateSystem();
        managerCoordSys = isMapSetting ? ControlDataSourceManager.ShareInstance().getMapControlDataSourceCoordinateSystem() : managerCoordSys;
        managerCoordSys.clear();

        //查找sys文件
        File coordSystemList[] = IOFileManage.getChildFiles(ProjectManage.GetInstance().GetCoordSysDataDirectory(), ".sys");
        for (File itemFile : coordSystemList) {
            managerCoordSys.AddCoordinateSystemName(itemFile.getName());
        }

        //查找er文件
        coordSystemList = IOFileManage.getChildFiles(ProjectManage.GetInstance().GetCoordSysDataDirectory(), ".er");
        for (File itemFile : coordSystemList) {
            managerCoordSys.AddCoordinateSystemName(itemFile.getName());
        }
    }

    @Override
    public void onProjectListCallBack(ArrayList<ProjectBean> projects) {
        // A null list is treated as empty. Names are appended in project order, so dialog
        // positions match projectBeans.
        if (projects == null) {
            projects = new ArrayList<>();
        }
        llContent.setVisibility(View.VISIBLE);
        viewLoading.setVisibility(View.GONE);
        this.projectBeans = projects;
        for (ProjectBean item : projects) {
            projectNames.add(item.projectNameString);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reloads the saved config of the map or project manager, discarding in-memory
        // changes, before the activity finishes.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isMapSetting) {
                MapCoordSystemManage.getInstance().loadConfig();
            } else {
                ProjectCoordSystemManage.GetInstance().loadConfig();
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
