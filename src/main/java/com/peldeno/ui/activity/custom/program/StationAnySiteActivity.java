/*
 * Sets up a survey station from a station point and a back-sight point, then writes the setup to
 * the instrument service and to storage. Each point can come from the coordinate library, from
 * manual entry, from a GNSS collection screen, or from its name field. After each change the angle
 * field is recomputed from both points unless rdBackAngle is checked. The bit field records which
 * point a source dialog or GNSS result is for. Live angle readings arrive through
 * SurveyDataRefreshManager between onResume and finish, and buildStation uses the latest reading
 * before closing the screen.
 */
package com.peldeno.ui.activity.custom.program;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.event.AirCustomEvent;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.activity.custom.data.collect.CustomCollectActivity;
import com.peldeno.ui.activity.custom.stakeout.view.CreatePointView;
import com.peldeno.ui.activity.custom.stakeout.view.GetDataSourceView;
import com.peldeno.ui.activity.custom.stakeout.view.SelectPointView;
import com.peldeno.ui.activity.custom.widget.CustomSkinAutoCompleteEditext;
import com.peldeno.ui.activity.custom.widget.SimpleInputDialog;
import com.peldeno.ui.activity.custom.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.weight.CustomEditTextForNumeral;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SimpleTexChangeListener;
import com.peldeno.utils.SurveyData;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.caculate.BaseCalculateManager;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.location.SouthLocation;
import com.vividsolutions.jts.geom.Coordinate;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Objects;

import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import mil.nga.geopackage.features.user.FeatureCursor;
import mil.nga.geopackage.features.user.FeatureRow;
import mil.nga.sf.Point;

/**
 * Handles the buttons as the click listener, takes instrument readings as the
 * SurveyDataRefreshManager receiver, and keeps the two back-sight radio buttons exclusive as their
 * checked-change listener.
 */
public class StationAnySiteActivity extends DrawerToolBarActivity implements View.OnClickListener, SurveyDataRefreshManager.IDataRecieve, CompoundButton.OnCheckedChangeListener {


    /**
     * Layout resource id returned to the base activity through this override.
     */
    @Override
    public int inflateLayout() {
        return R.layout.skin_program_activity_station_know_point;
    }

    /**
     * Shows the latest angle[0] reading formatted as angle text; updated on each
     * onAngleRecieveCallBack.
     */
    private TextView tvContain1;
    private TextView tvGetPont;
    private TextView tvGetBackPont;
    /**
     * backSignPoint and frontPoint are taken in initData from
     * SurveyPointInfoManager.getStationData(); every listener here writes name, code and N/E/Z
     * into these two objects.
     */
    SurveyData.BackSignPoint backSignPoint;
    SurveyData.SurveyFrontPoint frontPoint;
    private TextView btSetting;

    /**
     * Index 0 and 1 show the distance unit for the two height fields; index 2 and 3 show the angle
     * unit.
     */
    private TextView[] tvUnits;

    private SkinCustomDistanceEditext edTargetHight;
    private SkinCustomDistanceEditext edDeviceHight;
    CustomEditTextForNumeral angleEdtext;
    CustomSkinAutoCompleteEditext edStationName;
    /**
     * 0 means back-sight by point (rdBackPoint), 1 means back-sight by angle (rdBackAngle);
     * checkBackSignPoin branches on it, and buildStation sets it to 1 before saving.
     */
    private  int signType=0;
    /**
     * -1 until a point button is tapped, then 0 for the station point and 1 for the back-sight;
     * onActivityResult treats every value other than 0, including -1, as the back-sight.
     */
    private  int bit=-1;
    /**
     * Stays -1 unless buildStation finds an angle reading, in which case it holds angle[0] at
     * build time and is saved with the station record.
     */
    private double mbOldHa=-1;
    CustomSkinAutoCompleteEditext editTextBackPointName;
    private RadioButton rdBackPoint = null;
    RadioButton rdBackAngle = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initUI, because initUI uses the views, the tvUnits array and
        // the two point objects that initData assigns.
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.freedomStation));
        initData();
        initUI();
    }


    private void initUI() {

        tvUnits[0].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[1].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[2].setText(ControlGlobalConstant.getAngleUnit());
        tvUnits[3].setText(ControlGlobalConstant.getAngleUnit());
        tvGetPont.setOnClickListener(this);
        tvGetBackPont.setOnClickListener(this);
        btSetting.setOnClickListener(this);
        findViewById(R.id.btCalibrationBack).setOnClickListener(this);
        // Both heights are prefilled from the values stored in SurveyPointInfoManager, formatted
        // for the current distance unit.
        edTargetHight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this).getSurveryBackTargetHeight()));
        edDeviceHight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this).getSurveryDeviceHeight()));
        edStationName.setText(frontPoint.pointName,false);
        // onItemSelect fires when a suggestion is picked; onDefaultSelect can pass null, and in
        // that case the station point is left unchanged.
        edStationName.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onItemSelect(ContentValues info) {
                frontPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(info);
                frontPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(info);
                // Throughout this class N is filled from getX and E from getY; the database
                // lookups in onClick and checkBackSignPoin use the same mapping with Point.getX
                // and getY.
                frontPoint.N = PointManager.getInstance(getApplicationContext()).getX(info);
                frontPoint.E = PointManager.getInstance(getApplicationContext()).getY(info);
                frontPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(info);
                edStationName.setText(frontPoint.pointName,false);
                // In back-angle mode the angle typed by the user is kept; otherwise the field
                // shows calculateAmuize for the current station and back-sight points.
                if (!rdBackAngle.isChecked()) {
                    double cangle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(ControlGlobalConstant.showAngleText(cangle));
                }
            }

            @Override
            public void onDefaultSelect(ContentValues info) {
                if (info!=null) {
                    frontPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(info);
                    frontPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(info);
                    frontPoint.N = PointManager.getInstance(getApplicationContext()).getX(info);
                    frontPoint.E = PointManager.getInstance(getApplicationContext()).getY(info);
                    frontPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(info);
                    if (!rdBackAngle.isChecked()) {
                        // Unlike onItemSelect, this path does not rewrite the name field, and the
                        // recomputed angle is posted to the UI thread to run 50 ms later instead
                        // of inline.
                        rdBackAngle.postDelayed(() -> {
                            double cangle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                            angleEdtext.setText(ControlGlobalConstant.showAngleText(cangle));
                        },50);
                    }
                }
            }
        });

        // Same pattern as the station name field, but the selection fills backSignPoint.
        editTextBackPointName.setText(backSignPoint.pointName,false);
        editTextBackPointName.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onItemSelect(ContentValues info) {
                backSignPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(info);
                backSignPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(info);
                backSignPoint.N = PointManager.getInstance(getApplicationContext()).getX(info);
                backSignPoint.E = PointManager.getInstance(getApplicationContext()).getY(info);
                backSignPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(info);
                editTextBackPointName.setText(backSignPoint.pointName,false);
                if (!rdBackAngle.isChecked()) {
                    double cangle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(ControlGlobalConstant.showAngleText(cangle));
                }
            }

            @Override
            public void onDefaultSelect(ContentValues info) {
                if (info!=null) {
                    backSignPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(info);
                    backSignPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(info);
                    backSignPoint.N = PointManager.getInstance(getApplicationContext()).getX(info);
                    backSignPoint.E = PointManager.getInstance(getApplicationContext()).getY(info);
                    backSignPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(info);
                    if (!rdBackAngle.isChecked()) {
                        rdBackAngle.postDelayed(() -> {
                            double cangle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                            angleEdtext.setText(ControlGlobalConstant.showAngleText(cangle));
                        },50);
                    }
                }
            }
        });

        angleEdtext.SetShowString(ControlGlobalConstant.textDegreeShow());
        // The angle field starts from the back-sight amuazimuth already held in the station data.
        angleEdtext.setText(ControlGlobalConstant.showAngleText(backSignPoint.amuazimuth));
        tvUnits[2].setText(ControlGlobalConstant.getAngleUnit());
        // Restores the stored station-building type before the radio buttons are set.
        signType = SurveyPointInfoManager.GetInstance(this).getBuildStationType();
        // The checked-change listener is already attached in initData. So if rdBackPoint was not
        // checked yet, this call fires onCheckedChanged and resets signType to 0, replacing the
        // stored value from the line above.
        rdBackPoint.setChecked(true);
        rdBackAngle.setChecked(false);
        // Later reset to GONE below; the GONE value is the one that stays.
        findViewById(R.id.llBackAngle).setVisibility(View.INVISIBLE);

        edTargetHight.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text is skipped, so clearing the field keeps the
                // previous targetHigh.
                if (!s.toString().trim().isEmpty()) {
                    backSignPoint.targetHigh = StringToDouble(R.id.edTargetHeight);
                }
            }
        });

        edDeviceHight.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().trim().isEmpty()) {
                    // Device height is written both to SurveyPointInfoManager, as a float, and to
                    // frontPoint.deviceHigh; onResume reads the manager value back into this
                    // field.
                    SurveyPointInfoManager.GetInstance(StationAnySiteActivity.this).setSurveryDeviceHeight((float) ControlGlobalConstant.StringToDouble1(s.toString()));
                    frontPoint.deviceHigh = StringToDouble(R.id.edDeviceHeight);
                }
            }
        });

        // Hides the multi-option check, the back-point row and the back-angle row, and shows the
        // calibration button.
        findViewById(R.id.checkMultiB).setVisibility(View.GONE);
        findViewById(R.id.llBackPoint).setVisibility(View.GONE);
        findViewById(R.id.llBackAngle).setVisibility(View.GONE);
        findViewById(R.id.tv_tip).setVisibility(View.INVISIBLE);
        findViewById(R.id.btCalibrationBack).setVisibility(View.VISIBLE);
        TextView textView=(TextView) findViewById(R.id.tvHaTip);
        // HorizontalAngleStatue 0 selects the current_hr label; any other value selects
        // current_hl.
        if(ControlGlobalConstant.p.HorizontalAngleStatue==0)
        {
            textView.setText(R.string.current_hr);
        }
        else
        {
            textView.setText(R.string.current_hl);
        }
    }

    private void initData() {


        // Four unit labels; initUI writes into each index.
        tvUnits = new TextView[4];
        tvUnits[0] = (TextView) findViewById(R.id.tvUnit1);
        tvUnits[1] = (TextView) findViewById(R.id.tvUnit2);
        tvUnits[2] = (TextView) findViewById(R.id.tvUnit3);
        tvUnits[3] = (TextView) findViewById(R.id.tvUnit4);

        tvContain1 = (TextView) findViewById(R.id.tvContain1);
        tvGetPont = (TextView) findViewById(R.id.tvGetPoint);
        tvGetBackPont = (TextView) findViewById(R.id.tvGetBackPoint);
        btSetting = (TextView) findViewById(R.id.btSetting);
        // Registers this activity to receive readings; the readings start only when onResume calls
        // startGetAngle.
        SurveyDataRefreshManager.getInstance(this).setiDataRecieve(this);
        frontPoint = SurveyPointInfoManager.getStationData().surveyFrontPoint;
        backSignPoint = SurveyPointInfoManager.getStationData().backSignPoint;

        edTargetHight = (SkinCustomDistanceEditext) findViewById(R.id.edTargetHeight);
        // Both height fields are limited to the dMin..dMax range from ControlGlobalConstant.
        edTargetHight.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        edDeviceHight = (SkinCustomDistanceEditext) findViewById(R.id.edDeviceHeight);
        edDeviceHight.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
      angleEdtext = (CustomEditTextForNumeral) findViewById(R.id.EditTextAngleDegree);

         edStationName = (CustomSkinAutoCompleteEditext) findViewById(R.id.edContain1);
         editTextBackPointName = (CustomSkinAutoCompleteEditext) findViewById(R.id.editTextBackPointName);

        rdBackPoint = (RadioButton) findViewById(R.id.rdBackPoint);
        // The listeners are attached here, before initUI sets the checked states, so those
        // setChecked calls go through onCheckedChanged.
        rdBackPoint.setOnCheckedChangeListener(this);
        rdBackAngle = (RadioButton) findViewById(R.id.rdBackAngle);
        rdBackAngle.setOnCheckedChangeListener(this);
        findViewById(R.id.checkMultiB).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // bit must be set before onClickPoint, because the source dialog's listener and the GNSS
        // result pick their target point from it.
        if (v.getId() == R.id.tvGetPoint) {
            bit=0;
            onClickPoint();

        } else if (v.getId() == R.id.tvGetBackPoint) {
            bit=1;
            onClickPoint();
        } else if (v.getId() == R.id.btSetting) {
            // An empty station name stops with a toast. A name equal to frontPoint.pointName is
            // used as is. A different name is looked up by exact PointName in the survey table.
            if (!TextUtils.isEmpty(edStationName.getText().toString())) {
                if (frontPoint.pointName.compareTo(edStationName.getText().toString()) != 0) {
                    FeatureCursor cursor = SurveyManager.InstanceManger(getApplicationContext()).getSurveyDao().queryForEq("PointName", edStationName.getText().toString());
                    // No matching row opens the create-point dialog prefilled with the typed name;
                    // its listener builds the station once the user confirms, so this path returns
                    // without building.
                    if (!cursor.moveToNext()) {
                        CreatePointView createPointView = new CreatePointView(onCreateFrontPointEndListener);
                        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_create_point, createPointView, Gravity.CENTER);
                        createPointView.setEtPointName(edStationName.getText().toString());
                        dialog.show();
                        cursor.close();
                        return;
                    }
                    // If several rows share the name, only the first one is used.
                    FeatureRow row = cursor.getRow();
                    frontPoint.pointName = (String) row.getValue("PointName");
                    frontPoint.pointCode = (String) row.getValue("Code");
                    // The row geometry is cast to a Point, and its X, Y and Z become N, E and Z of
                    // the station point.
                    Point point = (Point) row.getGeometry().getGeometry();
                    frontPoint.N = point.getX();
                    frontPoint.E = point.getY();
                    frontPoint.Z = point.getZ();
                    cursor.close();
                }
                if (frontPoint != null) {
                    buildStation();
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.stationPointTip), Toast.LENGTH_SHORT).show();
            }

        } else if (v.getId() == R.id.btCalibrationBack) {
            // Calibration needs at least one angle reading. The value d is taken from angle[0]
            // when the button is tapped, so readings that arrive while the dialog is open do not
            // change it; for example, a reading of 90.5 at tap time is the value written on
            // confirm.
            if(angle!=null) {
                double d = angle[0];
                SimpleInputDialog simpleInputDialog = new SimpleInputDialog(this, getString(R.string.DialogTip), getString(R.string.calibration_back_tip), (text -> {
                    {
                        // On confirm, d is written to three places: the station angle through
                        // PointManager, the azimuth in SurveyPointInfoManager, and
                        // stationData.backSignPoint.amuazimuth. The dialog text is ignored.
                        PointManager.getInstance(this).updataStationAngle(d, SurveyPointType.type_backsign_point);
                        SurveyPointInfoManager.GetInstance(getApplicationContext()).setAzimuth(d);
                        SurveyPointInfoManager.GetInstance(getApplicationContext());
                        SurveyPointInfoManager.stationData.backSignPoint.amuazimuth=d;
                    }
                }));
                // The dialog only asks for confirmation; its text field cannot be edited.
                simpleInputDialog.setEdiable(false);
                simpleInputDialog.show();
            }
            else
            {
                ShowTipsInfo("");
            }
        }

    }

    /**
     * Latest angle reading array, null until the first callback. Index 0 is displayed and stored,
     * and index 4 becomes SurfaceUnit, so each array must hold at least five entries.
     */
    private double[] angle;
    @Override
    public void onCoordRecieveCallBack(int coordType, double[] coord, TServiceAIDLBoardControlManager serviceAIDL) {
    }

    @Override
    public void onAngleRecieveCallBack(double[] angle, TServiceAIDLBoardControlManager serviceAIDL) {
        // A null reading is ignored, so the previous array stays available for calibration and
        // buildStation.
        if (angle != null) {
            this.angle=angle;
            tvContain1.setText(ControlGlobalConstant.showAngleText(angle[0]));
            // The double is cast to int, which truncates; for example 2.0 becomes 2. The same unit
            // is written to both points.
            frontPoint.SurfaceUnit = (int) angle[4];
            backSignPoint.SurfaceUnit = (int) angle[4];
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only GNSS results handled here; requireNonNull throws if a successful result arrives
        // without data, and the point is read from the serializable gnssPointBean extra.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_GNSS) {
            SurveyData.SurveyPoint surveyPoint = (SurveyData.SurveyPoint) Objects.requireNonNull(data).getSerializableExtra("gnssPointBean");
            if(bit==0) {
                frontPoint.pointName = surveyPoint.pointName;
                frontPoint.pointCode = surveyPoint.pointCode;
                frontPoint.N = surveyPoint.N;
                frontPoint.E = surveyPoint.E;
                frontPoint.Z = surveyPoint.Z;
                edStationName.setText(frontPoint.pointName,false);
                if (!rdBackAngle.isChecked()) {
                    double cangle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(ControlGlobalConstant.showAngleText(cangle));
                }
            }
            else
            {
                backSignPoint.pointName = surveyPoint.pointName;
                backSignPoint.pointCode = surveyPoint.pointCode;
                backSignPoint.N = surveyPoint.N;
                backSignPoint.E = surveyPoint.E;
                backSignPoint.Z = surveyPoint.Z;
                editTextBackPointName.setText(surveyPoint.pointName,false);
                if (!rdBackAngle.isChecked()) {
                    double cangle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(ControlGlobalConstant.showAngleText(cangle));
                }
            }
        }
    }


    /**
     * Cases 0 and 1 choose the library or manual-entry dialog for the point chosen by bit; case 4
     * does not check bit because onActivityResult routes the GNSS result by it; all other values
     * are ignored.
     */
    GetDataSourceView.OnSelectSourceListener onSelectSourceListener = new GetDataSourceView.OnSelectSourceListener() {
        @Override
        public void onSelect(int selectSource) {
            switch (selectSource) {
                case 0: {
                    //选择坐标库
                    if(bit==0)
                    {
                        showSelectPointDialog(onSelectFrontPointListener);
                    }
                    else
                    {
                        showSelectPointDialog(onSelectBaskPointListener);
                    }
                }
                break;
                case 1: {
                    //输入点
                    if(bit==0)
                    {
                        showCreatePointDialog(onCreateFrontPointListener);
                    }
                    else
                    {
                        showCreatePointDialog(onCreateBackPointListener);
                    }
                }
                break;
                case 4: {
                    //GNSS
                    Intent intent = new Intent();
                    intent.setClass(StationAnySiteActivity.this, CustomCollectActivity.class);
                    // The Enter and IsSelectPoint extras are read by CustomCollectActivity, which
                    // must return the point under gnssPointBean for onActivityResult.
                    intent.putExtra("Enter", 8);
                    intent.putExtra("IsSelectPoint",true);
                    startActivityForResult(intent, REQUEST_CODE_GNSS);
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Request code matched in onActivityResult to recognise the GNSS collection result.
     */
    private static final int REQUEST_CODE_GNSS = 1315;


    CreatePointView.OnCreatePointListener onCreateFrontPointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint createData) {
            // The new point is saved to the survey table as type_input_point with an empty third
            // argument. Only when the save returns true is the station point updated; otherwise
            // nothing changes.
            if (PointManager.getInstance(getApplicationContext()).savePointInfoToSurveyTable(createData.pointName, createData.pointCode, "", SurveyPointType.type_input_point, createData.N, createData.E, createData.Z)) {
                frontPoint.pointName = createData.pointName;
                frontPoint.pointCode = createData.pointCode;
                frontPoint.N = createData.N;
                frontPoint.E = createData.E;
                frontPoint.Z = createData.Z;
                edStationName.setText(frontPoint.pointName,false);
                if (!rdBackAngle.isChecked()) {
                    double cangle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(ControlGlobalConstant.showAngleText(cangle));
                }
            }
        }
    };

    CreatePointView.OnCreatePointListener onCreateBackPointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint createData) {
            // Same save-then-copy rule as onCreateFrontPointListener, applied to the back-sight
            // point.
            if (PointManager.getInstance(getApplicationContext()).savePointInfoToSurveyTable(createData.pointName, createData.pointCode, "", SurveyPointType.type_input_point, createData.N, createData.E, createData.Z)) {
                backSignPoint.pointName=createData.pointName;
                backSignPoint.pointCode =createData.pointCode;
                backSignPoint.N=createData.N;
                backSignPoint.E =createData.E;
                backSignPoint.Z=createData.Z;
                editTextBackPointName.setText(createData.pointName,false);
                if (!rdBackAngle.isChecked()) {
                    double cangle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(ControlGlobalConstant.showAngleText(cangle));
                }
            }
        }
    };



    private void onClickPoint() {
        // Builds the source-choice dialog; which point the choice applies to was fixed by bit
        // before this call.
        GetDataSourceView getDataSourceView = new GetDataSourceView(onSelectSourceListener);
        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_get_stakeout_point, getDataSourceView, Gravity.CENTER);

        // Manual input is hidden in this dialog. The GNSS option appears only when both conditions
        // below hold.
        getDataSourceView.setInputButtonVisible(false);
        if (!ProgramConfigWrapper.GetInstance(getApplicationContext()).isTotalStation()
                && ControlDataSourceGlobalUtil.app_identifier != 52) {
            //非全站仪时显示GNSS点选项
            getDataSourceView.setGnssButtonVisible(true);
        }
        dialog.show();
    }


    /**
     * Used only from btSetting when the typed station name is not in the survey table. Unlike
     * onCreateFrontPointListener, it does not save the point. It builds the station only if
     * checkBackSignPoin passes; when that check opens its own create dialog and returns false,
     * that dialog's listener builds the station instead.
     */
    CreatePointView.OnCreatePointListener onCreateFrontPointEndListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint createData) {

            frontPoint.pointName = createData.pointName;
            frontPoint.pointCode = createData.pointCode;
            frontPoint.N = createData.N;
            frontPoint.E = createData.E;
            frontPoint.Z = createData.Z;
            edStationName.setText(frontPoint.pointName,false);
            if (checkBackSignPoin()) {
                if (signType == 0) {
                    //计算后视
                    if (!rdBackAngle.isChecked()) {
                        double cangle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                        angleEdtext.setText(ControlGlobalConstant.showAngleText(cangle));
                    }
                }
                buildStation();
            }
        }
    };

    /**
     * Opened only by checkBackSignPoin when the typed back-sight name is missing in by-point mode;
     * it copies the entered point without saving it and then always builds the station.
     */
    CreatePointView.OnCreatePointListener onCreateBackSignPointEndListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint createData) {
            backSignPoint.pointName = createData.pointName;
            backSignPoint.pointCode = createData.pointCode;
            backSignPoint.N = createData.N;
            backSignPoint.E = createData.E;
            backSignPoint.Z = createData.Z;
            editTextBackPointName.setText(backSignPoint.pointName,false);
            if (!rdBackAngle.isChecked()) {
                double cangle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                angleEdtext.setText(ControlGlobalConstant.showAngleText(cangle));
            }
            buildStation();
        }
    };



    SelectPointView.OnSelectPointListener onSelectFrontPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> points, int position) {
            // position must be a valid index into points; the chosen row fills every field of the
            // station point.
            ContentValues info = points.get(position);
            frontPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(info);
            frontPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(info);
            frontPoint.N = PointManager.getInstance(getApplicationContext()).getX(info);
            frontPoint.E = PointManager.getInstance(getApplicationContext()).getY(info);
            frontPoint.Z= PointManager.getInstance(getApplicationContext()).getZ(info);
            edStationName.setText(frontPoint.pointName,false);

            if (!rdBackAngle.isChecked()) {
                double cangle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                angleEdtext.setText(ControlGlobalConstant.showAngleText(cangle));
            }
        }
    };
    SelectPointView.OnSelectPointListener onSelectBaskPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> points, int position) {
            // Same copy as onSelectFrontPointListener, applied to the back-sight point and its
            // name field.
            ContentValues info = points.get(position);
            backSignPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(info);
            backSignPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(info);
            backSignPoint.N = PointManager.getInstance(getApplicationContext()).getX(info);
            backSignPoint.E = PointManager.getInstance(getApplicationContext()).getY(info);
            backSignPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(info);
            editTextBackPointName.setText(backSignPoint.pointName,false);
            if (!rdBackAngle.isChecked()) {
                double cangle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                angleEdtext.setText(ControlGlobalConstant.showAngleText(cangle));
            }
        }
    };


    private void showSelectPointDialog(SelectPointView.OnSelectPointListener onSelectPointListener) {
        // The full coordinate point list is fetched again each time the dialog opens.
        SelectPointView selectPointView = new SelectPointView(this, PointManager.getInstance(getApplicationContext()).getAllCoordinatePoint(), onSelectPointListener);
        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_select_point, selectPointView, Gravity.CENTER);
        dialog.show();
    }

    private void showCreatePointDialog(CreatePointView.OnCreatePointListener onCreatePointListener) {
        // The listener passed in decides which point the created data fills and whether it is
        // saved first.
        CreatePointView createPointView = new CreatePointView(onCreatePointListener);
        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_create_point, createPointView, Gravity.CENTER);
        dialog.show();
    }



    /**
     * Returns true when the back-sight can be used. An empty name shows a toast and returns false.
     * A name equal to backSignPoint.pointName passes unchanged. A different name found in the
     * survey table copies that first row's name, code and coordinates.
     */
    public boolean checkBackSignPoin() {
        if (signType == 0) {
            if (editTextBackPointName.getText().toString().trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
                return false;
            }
            if (backSignPoint.pointName.compareTo(editTextBackPointName.getText().toString()) != 0) {
                FeatureCursor cursor = SurveyManager.InstanceManger(getApplicationContext()).getSurveyDao().queryForEq("PointName", editTextBackPointName.getText().toString());
                // In by-point mode a missing name opens a prefilled create dialog and returns
                // false; the station is then built from onCreateBackSignPointEndListener.
                if (!cursor.moveToNext()) {
                    CreatePointView createPointView = new CreatePointView(onCreateBackSignPointEndListener);
                    Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_create_point, createPointView, Gravity.CENTER);
                    createPointView.setEtPointName(editTextBackPointName.getText().toString());
                    dialog.show();
                    cursor.close();
                    return false;
                }
                FeatureRow row = cursor.getRow();
                backSignPoint.pointName = (String) row.getValue("PointName");
                backSignPoint.pointCode = (String) row.getValue("Code");
                Point point = (Point) row.getGeometry().getGeometry();
                backSignPoint.N = point.getX();
                backSignPoint.E = point.getY();
                backSignPoint.Z = point.getZ();
                cursor.close();
            }
        } else {
            if (editTextBackPointName.getText().toString().trim().isEmpty())
            {
                Toast.makeText(getApplicationContext(), getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
                return false;
            }
            if (backSignPoint.pointName.compareTo(editTextBackPointName.getText().toString()) != 0)
            {
                FeatureCursor cursor = SurveyManager.InstanceManger(getApplicationContext()).getSurveyDao().queryForEq("PointName", editTextBackPointName.getText().toString());
                if (!cursor.moveToNext()) {
                   // In by-angle mode a missing name is accepted: only the name changes and N/E/Z
                   // stay as they were. For example, typing B2 when no B2 exists gives pointName
                   // B2 with the old coordinates.
                   backSignPoint.pointName = editTextBackPointName.getText().toString();
                    cursor.close();
                    return true;
                }
                FeatureRow row = cursor.getRow();
                backSignPoint.pointName = (String) row.getValue("PointName");
                backSignPoint.pointCode = (String) row.getValue("Code");
                Point point = (Point) row.getGeometry().getGeometry();
                backSignPoint.N = point.getX();
                backSignPoint.E = point.getY();
                backSignPoint.Z = point.getZ();
                cursor.close();
            }
        }
        return true;
    }

    private void buildStation() {
        // mbOldHa keeps -1 when no reading has arrived; otherwise it stores the reading current at
        // build time.
        if(angle!=null)
        {
            mbOldHa=angle[0];
        }
        // signType becomes 1 before the settings are saved, so setCurrentSelectBackType records 1
        // and backSignType below becomes type_backsign_angle.
        signType=1;
        // The instrument azimuth and the stored back-sight amuazimuth are both set to zero, the
        // azimuth after passing through transAngleLeft.
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setAzimuth(ControlGlobalConstant.transAngleLeft(0.0));
        backSignPoint.amuazimuth=0.0;
        // The names are taken from the text fields again here, so the displayed text is what gets
        // sent and saved.
        frontPoint.pointName=edStationName.getText().toString();
        backSignPoint.pointName=editTextBackPointName.getText().toString();
        // Heights, back-sight and station point are pushed to the service before changeSetting
        // reports the Setting_Azimuth change.
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setDeviceHight(frontPoint.deviceHigh);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setTargetHight(backSignPoint.targetHigh);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setBackSight(backSignPoint);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setStationPoint(frontPoint);
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(), "Setting_Azimuth");
        // Persists both points so the station can be restored outside this screen.
        SharedPreferencesWrapper.GetInstance(getApplicationContext()).setSurveyStation(frontPoint);
        SharedPreferencesWrapper.GetInstance(getApplicationContext()).setBackSignSurveyStation(backSignPoint);
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.buildStationSuccess), Toast.LENGTH_SHORT).show();
        SurveyPointInfoManager.GetInstance(this).setCurrentSelectBackType(signType);
        SurveyPointInfoManager.GetInstance(this).setStationTime();
        // One UTC time is shared by the station and back-sight records, so both carry the same
        // timestamp.
        long time = SouthLocation.GetInstance().getUtcTime();
        // The station record stores its N/E/Z, the type_any_site_station type and mbOldHa as its
        // angle.
        PointManager.getInstance(this).saveStationInfo(edStationName.getText().toString(),"station", SurveyPointType.type_station_point, new Coordinate(frontPoint.N, frontPoint.E, frontPoint.Z), SurveyPointType.type_any_site_station, mbOldHa, "station", String.valueOf(time));
        int backSignType=SurveyPointType.type_backsign;
        if(signType==1)
            backSignType=SurveyPointType.type_backsign_angle;
        // The back-sight record takes its code and coordinates from the SurveyPointInfoManager
        // getters, not from backSignPoint, and stores amuazimuth, which is 0.0 at this point.
        PointManager.getInstance(this).saveStationInfo(editTextBackPointName.getText().toString(), SurveyPointInfoManager.GetInstance(this).getSurveryBackPtCode(), SurveyPointType.type_backsign_point, new Coordinate(SurveyPointInfoManager.GetInstance(this).getSurveryBackPtNorth(), SurveyPointInfoManager.GetInstance(this).getSurveryBackPtEast(), SurveyPointInfoManager.GetInstance(this).getSurveryBackPtHight()), backSignType, backSignPoint.amuazimuth, "backsign", String.valueOf(time));
        // Tells EventBus subscribers that building succeeded, then closes the screen.
        EventBus.getDefault().post(new AirCustomEvent.BuildStationEvent(true));
        finish();

    }

    @Override
    public void finish() {
        super.finish();
        // Stops the readings started in onResume whenever finish is called, including the call at
        // the end of buildStation.
        SurveyDataRefreshManager.getInstance(this).stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored height is reloaded on each resume; setText fires the watcher from initUI, so
        // frontPoint.deviceHigh is refreshed too when the text is not blank.
        edDeviceHight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this).getSurveryDeviceHeight()));
        // Starts angle readings with this activity as the receiver; they stop in finish.
        SurveyDataRefreshManager.getInstance(this).startGetAngle(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the two radio buttons exclusive. Only a check sets signType. Unchecking the other
        // button fires this method again with isChecked false, which does nothing, so the calls do
        // not loop.
        if (buttonView.getId() == R.id.rdBackPoint) {
            if (isChecked) {
                signType = 0;
                rdBackAngle.setChecked(false);
            }
        } else if (buttonView.getId() == R.id.rdBackAngle) {
            if (isChecked) {
                signType = 1;
                rdBackPoint.setChecked(false);
            }
        }
    }
}
