/*
 * Lets the user assemble a new coordinate-system template from seven parameter sections and
 * publishes it on confirm. On creation it copies the current selections from the shared
 * coordinate-system data-source item into its fields and wires the section entries and the confirm
 * button. It then opens the default system file from the project's coordinate-system directory and
 * puts its name in the name field. Each section is opened through showFragment, and the fragments
 * report edits back through EventBus events whose handlers overwrite the matching fields. On
 * confirm, createCoordinateParam turns those fields into a CoordinateSystemParameter, which is
 * posted as an AddCoordinateSystemTemplateEvent and passed to InitCoordSysUIdata before the
 * activity finishes.
 */
package com.garnovex.moudleProject.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnovex.basiccommon.ControlDataSourceCoordinateSystem;
import com.garnovex.basiccommon.ControlDataSourceManager;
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
import com.garnovex.moudleProject.fragment.DestEllipsoidFragment;
import com.garnovex.moudleProject.fragment.FourParamFragment;
import com.garnovex.moudleProject.fragment.HeightFitParamFragment;
import com.garnovex.moudleProject.fragment.LevelModeCalculateFragment;
import com.garnovex.moudleProject.fragment.ProjectionParamFragment;
import com.garnovex.moudleProject.fragment.ReviseParamFragment;
import com.garnovex.moudleProject.fragment.SevenParamFragment;
import com.garnovex.project.ProjectCoordSystemManage;
import com.garnovex.project.ProjectManage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * The route path lets other modules open this screen by its route string. The layout hook,
 * showFragment, exitDialog, ShowTipsInfo and the event handler signatures overridden below are all
 * inherited from the superclass chain.
 */
@Route(path = "/MoudleProject/AddCoordinateSystemTemplateActivity")
public class AddCoordinateSystemTemplateActivity extends CoordinateSystemSettingActivity implements View.OnClickListener {
    /**
     * Used both as the file name opened under the project's coordinate-system directory and as the
     * name first shown in the name field, so the default template is named after its file, e.g.
     * CGCS2000.sys.
     */
    private static final String DEFAULT_COORDINATE = "CGCS2000.sys";
    View llContent;
    View viewLoading;

    /**
     * The seven section entries, added in the same order as the showFragment indices 0 to 6 that
     * onClick assigns to them. The list serves only to attach this activity as their click
     * listener.
     */
    ArrayList<View> views = new ArrayList<>();
    public EditText etCoordinateName;

    /**
     * 地方椭球索引
     */
    private int mCurrentSelectDestEllipsoid = -1;
    /**
     * 选择椭球对象
     */
    private DestEllipsoidFragment.DestEllipsoidEvent ellipsoidEvent;
    /**
     * 投影选择索引
     */
    private int mCurrentSelectProjectiveModeIndex = 1;
    /**
     * 投影参数
     */
    private ArrayList<Double> mArrayProjectiveParam;

    /**
     * 是否启用七参数
     */
    private boolean mIsUseServerParam = false;
    /**
     * 七参数
     */
    private ArrayList<Double> mArraySevenParam;
    /**
     * 是否启用四参数
     */
    private boolean mIsUseFourParam = false;
    /**
     * 四参数
     */
    private ArrayList<Double> mArrayFourParam;
    /**
     * 是否启用校正参数
     */
    private boolean mIsUseCorrectParam = false;
    /**
     * 校正参数
     */
    private ArrayList<Double> mArrayCorrectionParam;
    /**
     * 是否启用高程拟合参数
     */
    private boolean mIsUseHeightFittingParam = false;
    /**
     * 高程拟合参数
     */
    private ArrayList<Double> mArrayHeightFittingParam;
    /**
     * 高程计算方式
     */
    private int mnElvCaleType = 0;
    /**
     * 高程格网文件
     */
    private String mstrElvGridFile = "";
    /**
     * 坐标系统参数
     */
    private CoordinateSystemParameter coordinateSystemParameter;
    /** The project's item the selections are taken from. */
    private ControlDataSourceCoordinateSystem.ControlDataSourceCoordinateSystemItem loadedItem;

    private ArrayList<String> dialogData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.add_coordinate_system_template);
        // Order matters: the fields are filled from the data-source item before any view is looked
        // up. initDefaultTemSys must run after initView because it writes into etCoordinateName.
        initCoorSystem();
        initView();
        initDefaultTemSys();
    }


    /**
     * Builds the parameter to publish from the current field values, starting from a fresh object
     * from CCoordinateSystemManage rather than from the default file's parameter held in the
     * field. Every list is read by fixed position, so each must hold at least as many entries as
     * its block reads. A shorter list makes get throw IndexOutOfBoundsException, and a null list
     * throws NullPointerException.
     */
    private CoordinateSystemParameter createCoordinateParam() {
        CoordinateSystemParameter coordinateSystemParameter = new CCoordinateSystemManage().GetCoordinateSystemPar();

        CCoordTransform coordTransform = new CCoordTransform();
        EllipsoidPar ellipsoidPar = new EllipsoidPar();
        // The ellipsoid comes from the picked one's event, else from the selected index, else (a
        // user-defined one, selected past the list) from the project's loaded item. Only its name,
        // inverse flattening and semi-major axis are copied into the new ellipsoid.
        if (ellipsoidEvent == null) {
            if (!coordTransform.GetEllipsoidByIndex(mCurrentSelectDestEllipsoid, ellipsoidPar)) {
                ellipsoidPar.setStrName(loadedItem.GetDestEllipsoidName());
                ellipsoidPar.setDbA(loadedItem.GetDestEllipsoidMajor());
                ellipsoidPar.setDbReFlat(loadedItem.GetDestEllipsoidOblateness());
            }
        } else {
            ellipsoidPar.setStrName(ellipsoidEvent.getSelectDestEllipsoidName());
            ellipsoidPar.setDbA(ellipsoidEvent.getSelectDestEllipsoidDbMajorSemiAxis());
            ellipsoidPar.setDbReFlat(ellipsoidEvent.getSelectDbOblateness());
        }

        EllipsoidPar destEllipsoidPar = new EllipsoidPar();
        destEllipsoidPar.setStrName(ellipsoidPar.getStrName());
        destEllipsoidPar.setDbReFlat(ellipsoidPar.getDbReFlat());
        destEllipsoidPar.setDbA(ellipsoidPar.getDbA());
        coordinateSystemParameter.setEllipPar(destEllipsoidPar);
        // The projection index is converted straight to the enum, so it must be one of
        // ProjectType's values. The switch below then picks which projection struct receives the
        // list entries.
        coordinateSystemParameter.setNProjType(ProjectType.swigToEnum(mCurrentSelectProjectiveModeIndex));
        DataProj dataProj = coordinateSystemParameter.getProjPar();
        // A projection type without a case leaves dataProj as getProjPar returned it, and
        // mArrayProjectiveParam is then not read at all.
        switch (coordinateSystemParameter.getNProjType()) {
            case PT_GAUSS:
            case PT_UTM:
            case PT_STEREO_GRAPHIC:
            case PT_DUAL_STEREO: {
                // Needs six entries. 0 and 1 go to DbN and DbE, 2 to DbCentMerd, 3 to DbBaseLat, 4
                // to DbScale and 5 to DbPrjAlt.
                DataProjTranMctor dataProjTranMctor = dataProj.getDptm();
                dataProjTranMctor.setDbN(mArrayProjectiveParam.get(0));
                dataProjTranMctor.setDbE(mArrayProjectiveParam.get(1));
                dataProjTranMctor.setDbCentMerd(mArrayProjectiveParam.get(2));
                dataProjTranMctor.setDbBaseLat(mArrayProjectiveParam.get(3));
                dataProjTranMctor.setDbScale(mArrayProjectiveParam.get(4));
                dataProjTranMctor.setDbPrjAlt(mArrayProjectiveParam.get(5));
                dataProj.setDptm(dataProjTranMctor);
                break;
            }
            case PT_MKT_TANG:
            case PT_MKT_CUT: {
                // Needs five entries. Index 4 goes to DbCutLat, so unlike the transverse group
                // this block has no scale entry.
                DataProjMKT dataProjMKT = dataProj.getDpm();
                dataProjMKT.setDbN(mArrayProjectiveParam.get(0));
                dataProjMKT.setDbE(mArrayProjectiveParam.get(1));
                dataProjMKT.setDbCentMerd(mArrayProjectiveParam.get(2));
                dataProjMKT.setDbBaseLat(mArrayProjectiveParam.get(3));
                dataProjMKT.setDbCutLat(mArrayProjectiveParam.get(4));
                dataProj.setDpm(dataProjMKT);
                break;
            }
            case PT_OLIQUE_MERCATOR_RSO: {
                // Needs six entries, with index 4 as DbAzimuth and index 5 as DbScale.
                DataProjMKTRSO dataProjMKTRSO = dataProj.getDpmr();
                dataProjMKTRSO.setDbN(mArrayProjectiveParam.get(0));
                dataProjMKTRSO.setDbE(mArrayProjectiveParam.get(1));
                dataProjMKTRSO.setDbCentMerd(mArrayProjectiveParam.get(2));
                dataProjMKTRSO.setDbBaseLat(mArrayProjectiveParam.get(3));
                dataProjMKTRSO.setDbAzimuth(mArrayProjectiveParam.get(4));
                dataProjMKTRSO.setDbScale(mArrayProjectiveParam.get(5));
                dataProj.setDpmr(dataProjMKTRSO);
                break;
            }
            case PT_OBLIQUE_MERCATOR_TWO: {
                // Needs eight entries and has no DbCentMerd. After DbN and DbE, index 2 is
                // DbBaseLat, indices 3 to 6 go to DbLon1, DbLat1, DbLon2 and DbLat2, and index 7
                // is DbScale.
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
            }
            case PT_LAMBERT:
            case PT_LAMBERT_DUAL_LAT: {
                // Needs seven entries. Indices 4 and 5 go to the two standard parallels and index
                // 6 to DbScale.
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
            }
            case PT_OBLIQUE_MERCATOR:
            case PT_OBLIQUE_MERCATOR_HOTINE: {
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
            }
        }
        // Writes the projection block back onto the parameter after the switch, whichever struct
        // was edited.
        coordinateSystemParameter.setProjPar(dataProj);

        // Seven entries: offsets at 0 to 2, rotations at 3 to 5 and scale at 6. The numbers are
        // copied even when the flag is false, so a disabled block still carries the last values
        // held in the field.
        TranParm sevenParmValue = coordinateSystemParameter.getSevenPar();
        sevenParmValue.setBValid(mIsUseServerParam);
        sevenParmValue.setDbX(mArraySevenParam.get(0));
        sevenParmValue.setDbY(mArraySevenParam.get(1));
        sevenParmValue.setDbZ(mArraySevenParam.get(2));
        sevenParmValue.setDbRotX(mArraySevenParam.get(3));
        sevenParmValue.setDbRotY(mArraySevenParam.get(4));
        sevenParmValue.setDbRotZ(mArraySevenParam.get(5));
        sevenParmValue.setDbScl(mArraySevenParam.get(6));
        coordinateSystemParameter.setSevenPar(sevenParmValue);

        // Four entries in the order DbN, DbE, DbRot and DbScl. As with the other blocks, the
        // numbers are copied whether or not the flag is set.
        TranParm4 fourParmValue = coordinateSystemParameter.getFourPar();
        fourParmValue.setBValid(mIsUseFourParam);
        fourParmValue.setDbN(mArrayFourParam.get(0));
        fourParmValue.setDbE(mArrayFourParam.get(1));
        fourParmValue.setDbRot(mArrayFourParam.get(2));
        fourParmValue.setDbScl(mArrayFourParam.get(3));
        coordinateSystemParameter.setFourPar(fourParmValue);

        // Three entries, 0 to 2, going to DbN, DbE and DbH.
        CorrectParm correctParmValue = coordinateSystemParameter.getCorrectPar();
        correctParmValue.setBValid(mIsUseCorrectParam);
        correctParmValue.setDbN(mArrayCorrectionParam.get(0));
        correctParmValue.setDbE(mArrayCorrectionParam.get(1));
        correctParmValue.setDbH(mArrayCorrectionParam.get(2));
        coordinateSystemParameter.setCorrectPar(correctParmValue);

        // Eight entries: coefficients DbA0 to DbA5 at 0 to 5, then DbN and DbE at 6 and 7.
        FitParm fitParmValue = coordinateSystemParameter.getHFitPar();
        fitParmValue.setBValid(mIsUseHeightFittingParam);
        fitParmValue.setDbA0(mArrayHeightFittingParam.get(0));
        fitParmValue.setDbA1(mArrayHeightFittingParam.get(1));
        fitParmValue.setDbA2(mArrayHeightFittingParam.get(2));
        fitParmValue.setDbA3(mArrayHeightFittingParam.get(3));
        fitParmValue.setDbA4(mArrayHeightFittingParam.get(4));
        fitParmValue.setDbA5(mArrayHeightFittingParam.get(5));
        fitParmValue.setDbN(mArrayHeightFittingParam.get(6));
        fitParmValue.setDbE(mArrayHeightFittingParam.get(7));
        coordinateSystemParameter.setHFitPar(fitParmValue);

        // mnElvCaleType is converted with swigToEnum, like the projection index. The grid file
        // name is stored as held, which is the loaded item's value unless the level-mode fragment
        // has reported a new one.
        coordinateSystemParameter.setElvCalcType(ElvCalcType.swigToEnum(mnElvCaleType));
        coordinateSystemParameter.setStrElvModeFileName(mstrElvGridFile);

        return coordinateSystemParameter;
    }

    /**
     * Takes the item from the shared ControlDataSourceManager instance, so the starting selections
     * are whatever that instance holds when the screen is created.
     */
    private void initCoorSystem() {
        ControlDataSourceCoordinateSystem coorSysData = ControlDataSourceManager.ShareInstance().GetControlDataSourceCoordinateSystem();
        initCoorSystemParam(coorSysData.GetControlDataSourceCoordinateSystemItem());
    }

    /**
     * Keeps the item in loadedItem for the ellipsoid fallback in createCoordinateParam. It also
     * copies each section's flag and value list into the matching field, and these are the values
     * used if the user confirms without opening a section.
     */
    private void initCoorSystemParam(ControlDataSourceCoordinateSystem.ControlDataSourceCoordinateSystemItem coordinateSystemItem) {
        loadedItem = coordinateSystemItem;
        // Replaces the field default of -1 with the item's ellipsoid index.
        mCurrentSelectDestEllipsoid = coordinateSystemItem.GetDestEllipsoidSelectIndex();
        mCurrentSelectProjectiveModeIndex = coordinateSystemItem.GetProjectiveMode();
        mArrayProjectiveParam = coordinateSystemItem.getProjectiveModeParams();

        mIsUseServerParam = coordinateSystemItem.GetIsUseSevenParam();
        mArraySevenParam = coordinateSystemItem.GetSevenParams();

        mIsUseFourParam = coordinateSystemItem.GetIsUseFourParam();
        mArrayFourParam = coordinateSystemItem.GetFourParams();

        mIsUseCorrectParam = coordinateSystemItem.GetIsUseCorrectionParam();
        mArrayCorrectionParam = coordinateSystemItem.GetCorrectionParams();

        mIsUseHeightFittingParam = coordinateSystemItem.GetIsUseHeightFittingParam();
        mArrayHeightFittingParam = coordinateSystemItem.GetHeightFittingParams();

        mnElvCaleType = coordinateSystemItem.GetElvCaleType();
        mstrElvGridFile = coordinateSystemItem.GetElvGridFile();
    }

    private void initDefaultTemSys() {
        // Builds the path by appending the default file name to the project's coordinate-system
        // directory, e.g. directory D gives D/CGCS2000.sys.
        String defaultCoordinSystem = ProjectManage.GetInstance().GetCoordSysDataDirectory() + "/" + DEFAULT_COORDINATE;
        ProjectCoordSystemManage.GetInstance().OpenSystemFile(defaultCoordinSystem);
        etCoordinateName.setText(DEFAULT_COORDINATE);
        // The assignment sits inside the argument list, so the field and the InitCoordSysUIdata
        // call receive the same parameter object, read after the file was opened. This runs after
        // initCoorSystem, so the selection fields were captured from the item before the default
        // file was opened.
        ControlDataSourceCoordinateSystem.InitCoordSysUIdata(DEFAULT_COORDINATE, coordinateSystemParameter = ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar());
    }

    private void initView() {
        views.add(findViewById(R.id.tvDestEclipsoid));
        views.add(findViewById(R.id.tvProjectionParam));
        views.add(findViewById(R.id.tvSevenParam));
        views.add(findViewById(R.id.tvFourParam));
        views.add(findViewById(R.id.tvReviseParam));
        views.add(findViewById(R.id.tvHeightFitParam));
        views.add(findViewById(R.id.tvLevelModeCalculate));
        for (View view : views) {
            view.setOnClickListener(this);
        }
        Log.e("Custom", "tvTitle = " + ((TextView) findViewById(R.id.tvtitle)));
        findViewById(R.id.tvSure).setOnClickListener(this);
        etCoordinateName = (EditText) findViewById(R.id.etCoordinateName);
        llContent = findViewById(R.id.llContent);
        viewLoading = findViewById(R.id.viewLoading);
        // Reveals the form and hides the loading indicator once the views are wired.
        llContent.setVisibility(View.VISIBLE);
        viewLoading.setVisibility(View.GONE);
    }


    /**
     * An empty name shows a tip and returns, leaving the activity open and posting nothing.
     * Otherwise the parameter is built from the current fields and posted for subscribers. It is
     * then passed to InitCoordSysUIdata with the typed name, and the activity finishes last, after
     * the event has been posted.
     */
    private void onClickSure() {
        String coorSysName = etCoordinateName.getText().toString();
        if (TextUtils.isEmpty(coorSysName)) {
            ShowTipsInfo(getString(R.string.setting_coordinate_system_add_no_name_tips));
            return;
        }
        // This local shadows the field set by initDefaultTemSys, so the field keeps the default
        // file's parameter while the built one is published.
        CoordinateSystemParameter coordinateSystemParameter = createCoordinateParam();
        EventBus.getDefault().post(new AddCoordinateSystemTemplateEvent(coorSysName, coordinateSystemParameter));
        ControlDataSourceCoordinateSystem.InitCoordSysUIdata(coorSysName, coordinateSystemParameter);

        finish();
    }


    @Override
    public int inflateLayout() {
        return R.layout.custom_add_coordinate_system_template;
    }


    @Override
    public void onClick(View v) {
        // Each section id opens the fragment at the same index its entry has in views. tvSure is
        // not in that list and goes to onClickSure.
        if (v.getId() == R.id.tvDestEclipsoid) {
            showFragment(0);
        } else if (v.getId() == R.id.tvProjectionParam) {
            showFragment(1);
        } else if (v.getId() == R.id.tvSevenParam) {
            showFragment(2);
        } else if (v.getId() == R.id.tvFourParam) {
            showFragment(3);
        } else if (v.getId() == R.id.tvReviseParam) {
            showFragment(4);
        } else if (v.getId() == R.id.tvHeightFitParam) {
            showFragment(5);
        } else if (v.getId() == R.id.tvLevelModeCalculate) {
            showFragment(6);
        } else if (v.getId() == R.id.tvSure) {
            onClickSure();
        }
    }


    /**
     * Keeps both the index and the whole event. Once an event has arrived, createCoordinateParam
     * takes the name, semi-major axis and oblateness from it instead of looking the index up or
     * falling back to the loaded item.
     */
    @Override
    public void onEventMainThread(DestEllipsoidFragment.DestEllipsoidEvent event) {
        mCurrentSelectDestEllipsoid = event.getSelectDestEllipsoid();
        ellipsoidEvent = event;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to exitDialog, so the default back handling is skipped. All
        // other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Carries the typed name and the built parameter to EventBus subscribers. As a non-static
     * inner class, each instance also holds a reference to the enclosing activity.
     */
    public class AddCoordinateSystemTemplateEvent {
        private CoordinateSystemParameter coordinateSystemParameter;
        private String coorName;

        public AddCoordinateSystemTemplateEvent(String coorName, CoordinateSystemParameter coordinateSystemParameter) {
            this.coordinateSystemParameter = coordinateSystemParameter;
            this.coorName = coorName;
        }

        public CoordinateSystemParameter getAddCoordinateSystemTemplateParameter() {
            return coordinateSystemParameter;
        }

        public String getCoorName() {
            return coorName;
        }
    }

    /**
     * The index and the list are replaced together, so createCoordinateParam reads the list under
     * the mode it was reported with.
     */
    @Override
    public void onEventMainThread(ProjectionParamFragment.OnProjectionParamChangedEvent event) {
        mCurrentSelectProjectiveModeIndex = event.getProjectionModeIndex();
        mArrayProjectiveParam = event.getParams();
    }

    /**
     * mIsUseServerParam holds the seven-parameter flag. Like every handler here, it overwrites the
     * fields with the fragment's latest values, so the last event before confirm wins.
     */
    @Override
    public void onEventMainThread(SevenParamFragment.OnSevenParamEventChangedEvent event) {
        mIsUseServerParam = event.isUseSevenParam();
        mArraySevenParam = event.getParam();
    }

    @Override
    public void onEventMainThread(FourParamFragment.OnFourParamChangedEvent event) {
        mIsUseFourParam = event.isUseFourParam();
        mArrayFourParam = event.getParam();
    }

    @Override
    public void onEventMainThread(ReviseParamFragment.OnReviseParamChangedEvent event) {
        mIsUseCorrectParam = event.isUseReviseParam();
        mArrayCorrectionParam = event.getParam();
    }

    @Override
    public void onEventMainThread(HeightFitParamFragment.OnHeightFitParamChangedEvent event) {
        mIsUseHeightFittingParam = event.isUseHeightFitParam();
        mArrayHeightFittingParam = event.getParam();
    }

    /**
     * Sets the height-calculation type and the grid file name, the last two values that
     * createCoordinateParam reads.
     */
    @Override
    public void onEventMainThread(LevelModeCalculateFragment.OnLevelModeCalculateChangedEvent event) {
        mnElvCaleType = event.getElvCaleType();
        mstrElvGridFile = event.getElvModeFile();
    }
}
