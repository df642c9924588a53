/*
 * Lets the operator set up a total-station station from a station point and a back-sight point,
 * then take single distance measurements. Points come from autocomplete, a point list, a create
 * dialog or a GNSS collection screen, and each choice may refill the back azimuth shown.
 * buildStation pushes heights, both points and a zero azimuth to the board service, persists them
 * and only then enables the survey button. Angle and coordinate readings come back through
 * SurveyDataRefreshManager callbacks: the survey button swaps instrument parameters, and the
 * coordinate callback restores them. A background thread can re-project one station's survey
 * points with an affine transformation and re-base their ETS horizontal angles.
 */
package com.peldeno.ui.activity.custom.program;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.event.AirCustomEvent;
import com.peldeno.event.ReduceEvent;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.activity.custom.data.collect.CustomCollectActivity;
import com.peldeno.ui.activity.custom.stakeout.view.CreatePointView;
import com.peldeno.ui.activity.custom.stakeout.view.GetDataSourceView;
import com.peldeno.ui.activity.custom.stakeout.view.SelectPointView;
import com.peldeno.ui.activity.custom.widget.CustomSkinAutoCompleteEditext;
import com.peldeno.ui.activity.custom.widget.DoDialog;
import com.peldeno.ui.activity.custom.widget.SimpleInputDialog;
import com.peldeno.ui.activity.custom.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.weight.CustomEditTextForNumeral;
import com.peldeno.utils.ContentProviderManager;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import mil.nga.geopackage.db.GeoPackageDatabase;
import mil.nga.geopackage.features.user.FeatureCursor;
import mil.nga.geopackage.features.user.FeatureRow;
import mil.nga.geopackage.geom.GeoPackageGeometryData;
import mil.nga.sf.Point;

import org.locationtech.jts.geom.util.AffineTransformation;

/**
 * Acts as its own click, radio-change and measurement-data listener, so every button, both radios
 * and the angle and coordinate callbacks all land in this one class and share its fields.
 */
public class StationRobotAct extends DrawerToolBarActivity implements View.OnClickListener,
        SurveyDataRefreshManager.IDataRecieve, CompoundButton.OnCheckedChangeListener {

    /**
     * Request code used to start CustomCollectActivity for a GNSS point; onActivityResult matches
     * on it before reading the returned point.
     */
    private static final int REQUEST_CODE_GNSS = 0x523;
    private TextView[] tvUnits;
    private TextView tvContain1;
    private SkinCustomDistanceEditext edTargetHight, edDeviceHight;
    private int signType = 0;// 0:后视点方式,1:后视方向角方式 在设置好第一个点和第二个点后，都会转为后视方向角方式
    /**
     * angle is the latest reading from onAngleRecieveCallBack (index 0 horizontal angle, 1
     * vertical angle, 4 surface unit); coord is the latest from onCoordRecieveCallBack (indices 0
     * to 2 distances, 3 to 5 N, E, Z).
     */
    private double[] angle, coord;
    /**
     * Which point the data-source dialog fills: -1 before any pick, 0 for the station point, 1 for
     * the back-sight point; onActivityResult treats any non-zero value as the back-sight point.
     */
    private int bit = -1;
    private TextView tvGetPont, tvGetBackPont;
    private TextView btSetting;
    private TextView btnSurvey;
    CustomEditTextForNumeral angleEdtext;
    /**
     * Horizontal angle captured at station building; stays -1.0 if no angle reading has arrived by
     * then, and that value is what gets saved with the station record.
     */
    private double mbOldHa = -1.0;
    private RadioButton rdBackPoint = null;
    RadioButton rdBackAngle = null;
    CustomSkinAutoCompleteEditext edStationName;
    CustomSkinAutoCompleteEditext editTextBackPointName;
    SurveyData.SurveyFrontPoint frontPoint;
    SurveyData.BackSignPoint backSignPoint;
    /**
     * Survey button state: 0 idle, 3 after the first press saved the original instrument
     * parameters, so the next coordinate callback restores them and resets to 0.
     */
    private int step = 0;
    /**
     * Parameter row 1 from the content provider, re-read on each resume; the survey button and
     * coordinate callback edit and write it back.
     */
    private Parmas mPrams = null;
    private TServiceAIDLBoardControlManager mServer = null;
    /**
     * Static, so the instrument parameters saved before a measurement outlive this instance and
     * are shared by every instance of the activity.
     */
    private static int RobotMode, edm, surveyMode;
    /**
     * UTC time taken at station building, used as the station id on both saved station records and
     * as the key that ReductionThread searches ETSTable with.
     */
    private static long stationID;

    @Override
    public int inflateLayout() {
        return R.layout.skin_program_activity_station_know_point;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.freedomStation));
        isAlive = true;
        initData();
        initUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isAlive = false;
    }

    @Override
    public void finish() {
        super.finish();
        SurveyDataRefreshManager.getInstance(this).stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        preferences = getSharedPreferences("robotStation", Context.MODE_PRIVATE);
        mServer = SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL();
        mPrams = ContentProviderManager.query(1);
        edDeviceHight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this).getSurveryDeviceHeight()));
        SurveyDataRefreshManager.getInstance(this).startGetAngle(this);
    }

    /**
     * Fills the unit labels, wires the point pickers and height fields, hides the back-sight
     * widgets and sets up the survey button, which stays disabled until buildStation succeeds.
     */
    private void initUI() {
        tvUnits[0].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[1].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[2].setText(ControlGlobalConstant.getAngleUnit());
        tvUnits[3].setText(ControlGlobalConstant.getAngleUnit());

        tvGetPont.setOnClickListener(this);
        tvGetBackPont.setOnClickListener(this);
        btSetting.setOnClickListener(this);
        findViewById(R.id.btCalibrationBack).setOnClickListener(this);

        edTargetHight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this)
                .getSurveryBackTargetHeight()));

        edDeviceHight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this)
                .getSurveryDeviceHeight()));

        // The second argument false is passed on every programmatic name fill in this class, where
        // the text is set from a point that has already been resolved.
        edStationName.setText(frontPoint.pointName,false);
        edStationName.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {

            @Override
            public void onItemSelect(ContentValues values) {
                frontPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(values);
                frontPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(values);
                frontPoint.N = PointManager.getInstance(getApplicationContext()).getX(values);
                frontPoint.E = PointManager.getInstance(getApplicationContext()).getY(values);
                frontPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(values);
                edStationName.setText(frontPoint.pointName,false);
                if (!rdBackAngle.isChecked()) {
                    double goalAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(ControlGlobalConstant.showAngleText(goalAngle));
                }
            }

            @Override
            public void onDefaultSelect(ContentValues values) {
                if (values != null) {
                    frontPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(values);
                    frontPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(values);
                    frontPoint.N = PointManager.getInstance(getApplicationContext()).getX(values);
                    frontPoint.E = PointManager.getInstance(getApplicationContext()).getY(values);
                    frontPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(values);

                    if (!rdBackAngle.isChecked()) {
                        // Here the azimuth is computed 50 ms later on the UI thread instead of at
                        // once, reading whatever both points hold at that moment.
                        rdBackAngle.postDelayed(() -> {
                            double goalAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                            angleEdtext.setText(ControlGlobalConstant.showAngleText(goalAngle));
                        }, 50);
                    }
                }
            }
        });
        editTextBackPointName.setText(backSignPoint.pointName,false);
        // Same handling as the station field, but fills backSignPoint; either point changing
        // refreshes the same azimuth field.
        editTextBackPointName.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onItemSelect(ContentValues values) {
                backSignPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(values);
                backSignPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(values);
                backSignPoint.N = PointManager.getInstance(getApplicationContext()).getX(values);
                backSignPoint.E = PointManager.getInstance(getApplicationContext()).getY(values);
                backSignPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(values);
                editTextBackPointName.setText(backSignPoint.pointName,false);
                if (!rdBackAngle.isChecked()) {
                    double goalAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(ControlGlobalConstant.showAngleText(goalAngle));
                }
            }

            @Override
            public void onDefaultSelect(ContentValues values) {
                if (values != null) {
                    backSignPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(values);
                    backSignPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(values);
                    backSignPoint.N = PointManager.getInstance(getApplicationContext()).getX(values);
                    backSignPoint.E = PointManager.getInstance(getApplicationContext()).getY(values);
                    backSignPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(values);
                    if (!rdBackAngle.isChecked()) {
                        rdBackAngle.postDelayed(() -> {
                            double goalAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                            angleEdtext.setText(ControlGlobalConstant.showAngleText(goalAngle));
                        }, 50);
                    }
                }
            }
        });

        // Shows the stored back-sight azimuth as the initial value of the angle field.
        angleEdtext.SetShowString(ControlGlobalConstant.textDegreeShow());
        angleEdtext.setText(ControlGlobalConstant.showAngleText(backSignPoint.amuazimuth));
        tvUnits[2].setText(ControlGlobalConstant.getAngleUnit());
        // Starts from the stored build type; checking rdBackPoint just below goes through
        // onCheckedChanged, which is registered in initData and sets signType to 0 when the check
        // state changes.
        signType = SurveyPointInfoManager.GetInstance(this).getBuildStationType();
        rdBackPoint.setChecked(true);
        rdBackAngle.setChecked(false);
        findViewById(R.id.llBackAngle).setVisibility(View.INVISIBLE);

        // Blank text is ignored, so clearing the field keeps the last target height in
        // backSignPoint.
        edTargetHight.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().trim().isEmpty()) {
                    backSignPoint.targetHigh = StringToDouble(R.id.edTargetHight);
                }
            }
        });

        // Each non-blank edit both persists the device height through SurveyPointInfoManager and
        // copies it into the station point that buildStation sends to the service.
        edDeviceHight.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().trim().isEmpty()) {
                    SurveyPointInfoManager.GetInstance(StationRobotAct.this).setSurveryDeviceHeight((float) ControlGlobalConstant.StringToDouble1(s.toString()));
                    frontPoint.deviceHigh = StringToDouble(R.id.edDeviceHeight);
                }
            }
        });
        // These widgets from the shared layout are hidden on this screen, including the back-sight
        // rows and the calibration button wired in onClick.
        findViewById(R.id.checkMultiB).setVisibility(View.GONE);
        findViewById(R.id.llBackPoint).setVisibility(View.GONE);
        findViewById(R.id.llBackAngle).setVisibility(View.GONE);
        findViewById(R.id.tv_tip).setVisibility(View.INVISIBLE);
        findViewById(R.id.btCalibrationBack).setVisibility(View.GONE);
        // The label reflects the global horizontal-angle direction setting: 0 selects the
        // right-hand label, any other value the left-hand one.
        TextView tvHa = (TextView) findViewById(R.id.tvHaTip);
        if (ControlGlobalConstant.p.HorizontalAngleStatue == 0)
            tvHa.setText(R.string.current_hr);
        else
            tvHa.setText(R.string.current_hl);

        // Kept unfocusable and disabled until buildStation turns it on, so no measurement can
        // start before a station exists.
        btnSurvey = (TextView) findViewById(R.id.btnSurvey);
        btnSurvey.setVisibility(View.VISIBLE);
        btnSurvey.setFocusable(false);
        btnSurvey.setEnabled(false);
        // Every press forces RobotMode 0, EDM 2 and SurveyMode 3, sends the EDM change to the
        // board, writes row 1 and starts one distance measurement whose result arrives in
        // onCoordRecieveCallBack.
        btnSurvey.setOnClickListener(v -> {
            // Only a press from the idle state saves the current parameters into the statics;
            // later presses before the callback resets step would otherwise overwrite them with
            // the forced values.
            if (step == 0) {
                RobotMode = mPrams.RobotMode;
                edm = mPrams.EDM;
                surveyMode = mPrams.SurveyMode;
                step = 3;
            }
            mPrams.RobotMode = 0;
            mPrams.EDM = 2;
            mPrams.SurveyMode = 3;
            ControlGlobalConstant.changeSetting(mServer, "EDM");
            ContentProviderManager.Instance(StationRobotAct.this).update(
                    1, mPrams);
            // If the button does not show the stop text, a new measurement is starting, so the old
            // coordinates are cleared.
            if (btnSurvey.getText().toString()
                    .compareTo(getString(R.string.skin_stop)) != 0) {
                // 为0 就是测量
                coord = null;
            }
            // The button is handed to the refresh manager along with this activity as the data
            // receiver.
            SurveyDataRefreshManager.getInstance(this).startGetDistance(StationRobotAct.this, btnSurvey);
        });
    }


    /**
     * Looks up every view and binds the shared station objects; setting this activity as the data
     * receiver here means callbacks can arrive once polling starts in onResume.
     */
    private void initData() {
        tvUnits = new TextView[4];
        tvUnits[0] = (TextView) findViewById(R.id.tvUnit1);
        tvUnits[1] = (TextView) findViewById(R.id.tvUnit2);
        tvUnits[2] = (TextView) findViewById(R.id.tvUnit3);
        tvUnits[3] = (TextView) findViewById(R.id.tvUnit4);
        tvContain1 = (TextView) findViewById(R.id.tvContain1);

        tvGetPont = (TextView) findViewById(R.id.tvGetPoint);
        tvGetBackPont = (TextView) findViewById(R.id.tvGetBackPoint);
        btSetting = (TextView) findViewById(R.id.btSetting);

        // Registers this activity for onAngleRecieveCallBack and onCoordRecieveCallBack.
        SurveyDataRefreshManager.getInstance(this).setiDataRecieve(this);

        // frontPoint and backSignPoint are the same objects held by SurveyPointInfoManager's
        // station data, so every edit here changes that shared station state directly.
        frontPoint = SurveyPointInfoManager.getStationData().surveyFrontPoint;
        backSignPoint = SurveyPointInfoManager.getStationData().backSignPoint;

        edTargetHight = (SkinCustomDistanceEditext) findViewById(R.id.edTargetHight);
        edTargetHight.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        edDeviceHight = (SkinCustomDistanceEditext) findViewById(R.id.edDeviceHeight);
        edDeviceHight.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        angleEdtext = (CustomEditTextForNumeral) findViewById(R.id.EditTextAngleDegree);
        edStationName = (CustomSkinAutoCompleteEditext) findViewById(R.id.edContain1);
        editTextBackPointName = (CustomSkinAutoCompleteEditext) findViewById(R.id.editTextBackPointName);


        rdBackPoint = (RadioButton) findViewById(R.id.rdBackPoint);
        rdBackPoint.setOnCheckedChangeListener(this);

        rdBackAngle = (RadioButton) findViewById(R.id.rdBackAngle);
        rdBackAngle.setOnCheckedChangeListener(this);

        findViewById(R.id.checkMultiB).setVisibility(View.GONE);
    }

    /**
     * The two point buttons record the target in bit before opening the source dialog; btSetting
     * resolves the station point and builds the station.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvGetPoint) {//获取前视点信息
            bit = 0;
            onClickPoint();
        } else if (v.getId() == R.id.tvGetBackPoint) {//获取后视点信息
            bit = 1;
            onClickPoint();
        } else if (v.getId() == R.id.btSetting) {
            // An empty station name only shows a tip; nothing is built.
            if (!TextUtils.isEmpty(edStationName.getText().toString())) {
                // A lookup runs only when the typed name differs from the resolved point, so an
                // unchanged name reuses the stored coordinates.
                if (frontPoint.pointName.compareTo(edStationName.getText().toString()) != 0) {
                    FeatureCursor cursor = SurveyManager.InstanceManger(getApplicationContext()).getSurveyDao()
                            .queryForEq("PointName", edStationName.getText().toString());
                    // No survey-table row with that name: the create dialog opens prefilled with
                    // it, and its end listener finishes building the station instead of this
                    // method.
                    if (!cursor.moveToNext()) {
                        cursor.close();
                        CreatePointView viewCreatePoint = new CreatePointView(onCreateFrontPointEndListener);
                        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_create_point,
                                viewCreatePoint, Gravity.CENTER);
                        viewCreatePoint.setEtPointName(edStationName.getText().toString());
                        dialog.show();
                        return;
                    }
                    // In the first matching row, the point's geometry X goes into N and Y into E.
                    FeatureRow row = cursor.getRow();
                    frontPoint.pointName = (String) row.getValue("PointName");
                    frontPoint.pointCode = (String) row.getValue("Code");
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
            // Needs a received angle; the current horizontal angle is captured now, before the
            // dialog opens, and is applied as the back-sight azimuth only when the dialog is
            // confirmed.
            if (angle != null) {
                double firstPointAngle = angle[0];
                SimpleInputDialog inputDialog = new SimpleInputDialog(StationRobotAct.this, getString(R.string.DialogTip),
                        getString(R.string.calibration_back_tip), input -> {
                    PointManager.getInstance(StationRobotAct.this).updataStationAngle(firstPointAngle, SurveyPointType.type_backsign_point);
                    SurveyPointInfoManager.GetInstance(getApplicationContext()).setAzimuth(firstPointAngle);
                    SurveyPointInfoManager.GetInstance(getApplicationContext()).stationData.backSignPoint.amuazimuth = firstPointAngle;
                });
                inputDialog.setEdiable(false);
                inputDialog.show();
            } else
                ShowTipsInfo("");
        }
    }

    /**
     * Runs work posted from ReductionThread on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True between onCreate and onDestroy; the reduction thread checks it before touching the UI.
     */
    private boolean isAlive = false;

    @Override
    public void onAngleRecieveCallBack(double[] angles, TServiceAIDLBoardControlManager iTServiceAIDLBoardControl) {
        if (angles != null) {
            angle = angles;
            tvContain1.setText(ControlGlobalConstant.showAngleText(angles[0]));
            // The unit code travels as a double in the array and is truncated to int.
            frontPoint.SurfaceUnit = (int) angles[4];
            backSignPoint.SurfaceUnit = (int) angles[4];
        }
    }

    @Override
    public void onCoordRecieveCallBack(int num, double[] crds, TServiceAIDLBoardControlManager iTServiceAIDLBoardControl) {
        if (crds != null) {
            coord = crds;
            // In steps 1 and 2 each result is saved and the button is pressed again so the next
            // measurement starts straight away.
            if (step == 1 || step == 2) {
                savePoints();
                btnSurvey.performClick();
            } else if (step == 3) {
                mPrams.RobotMode = RobotMode;
                mPrams.EDM = edm;
                mPrams.SurveyMode = surveyMode;
                ControlGlobalConstant.changeSetting(mServer, "EDM");
                ContentProviderManager.Instance(this).update(
                        1, mPrams);
                step = 0;
            }

        }
    }

    /**
     * Builds a survey point with a fixed name from the latest angle and coordinate readings, saves
     * it as a normal survey point, broadcasts it on EventBus and shows a tip; angle and coord must
     * both hold readings.
     */
    private void savePoints() {
        SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
        surveyPoint.pointName = "测试目标点";
        surveyPoint.pointCode = "";
        // Angles arrive in degrees and are stored converted by DegreedTosecond.
        surveyPoint.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
        surveyPoint.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
        /**
         * 坐标
         */
        surveyPoint.N = coord[3];
        surveyPoint.E = coord[4];
        surveyPoint.Z = coord[5];
        /**
         * 距离
         */
        surveyPoint.Hd = coord[0];
        surveyPoint.Sd = coord[1];
        surveyPoint.Vd = coord[2];
        surveyPoint.SurfaceUnit = (int) angle[4];

        // Training mode saves through the overload taking a context; otherwise the other overload
        // is used.
        if (ProgramConfigWrapper.GetInstance(this).isTrain())
            ControlGlobalConstant.saveData(this, surveyPoint, SurveyPointType.type_normal_survey);
        else
            ControlGlobalConstant.saveData(surveyPoint, SurveyPointType.type_normal_survey);

        // Other screens listening for SurveyRecive get the newly saved point.
        EventBus.getDefault().post(new SurveyData.SurveyRecive(surveyPoint));

        ShowTipsInfo(getString(R.string.global_save_success));
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_GNSS) {
            // requireNonNull throws if the result came back without an Intent.
            SurveyData.SurveyPoint point = (SurveyData.SurveyPoint) Objects.requireNonNull(data).getSerializableExtra("gnssPointBean");
            // bit 0 fills the station point; any other value, including -1, fills the back-sight
            // point.
            if (bit == 0) {
                frontPoint.pointName = point.pointName;
                frontPoint.pointCode = point.pointCode;
                frontPoint.N = point.N;
                frontPoint.E = point.E;
                frontPoint.Z = point.Z;
                edStationName.setText(frontPoint.pointName,false);
                if (!rdBackAngle.isChecked()) {
                    double goalAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(ControlGlobalConstant.showAngleText(goalAngle));
                }
            } else {
                backSignPoint.pointName = point.pointName;
                backSignPoint.pointCode = point.pointCode;
                backSignPoint.N = point.N;
                backSignPoint.E = point.E;
                backSignPoint.Z = point.Z;
                editTextBackPointName.setText(point.pointName,false);
                if (!rdBackAngle.isChecked()) {
                    double goalAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(ControlGlobalConstant.showAngleText(goalAngle));
                }
            }
        }
    }

    /**
     * Opens the data-source dialog whose choice reaches onSelectSourceListener; manual input is
     * hidden, and the GNSS choice is offered only when the device is not set up as a total station
     * and app_identifier is not 52.
     */
    private void onClickPoint() {
        GetDataSourceView viewGetDataSource = new GetDataSourceView(onSelectSourceListener);
        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_get_stakeout_point,
                viewGetDataSource, Gravity.CENTER);
        viewGetDataSource.setInputButtonVisible(false);
        if (!ProgramConfigWrapper.GetInstance(getApplicationContext()).isTotalStation() && ControlDataSourceGlobalUtil.app_identifier != 52) {
            viewGetDataSource.setGnssButtonVisible(true);
        }
        dialog.show();
    }

    /**
     * Resolves the typed back-sight name before the station is built and returns true when
     * building may go on. In back-point mode an unknown name opens the create dialog and returns
     * false; in angle mode an unknown name is taken as is and the old coordinates stay.
     */
    public boolean checkBackSignPoin() {
        if (signType == 0) {
            if (editTextBackPointName.getText().toString().trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
                return false;
            }
            // As with the station name, the database is queried only when the typed name differs
            // from the resolved back-sight point.
            if (backSignPoint.pointName.compareTo(editTextBackPointName.getText().toString()) != 0) {
                FeatureCursor cursor = SurveyManager.InstanceManger(getApplicationContext()).getSurveyDao()
                        .queryForEq("PointName", editTextBackPointName.getText().toString());
                // The create dialog's end listener builds the station itself once the point
                // exists, which is why false is returned here.
                if (!cursor.moveToNext()) {
                    cursor.close();
                    CreatePointView viewCreatePoint = new CreatePointView(onCreateBackSignPointEndListener);
                    Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_create_point,
                            viewCreatePoint, Gravity.CENTER);
                    viewCreatePoint.setEtPointName(editTextBackPointName.getText().toString());
                    dialog.show();
                    return false;
                } else {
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
        } else {
            if (editTextBackPointName.getText().toString().trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
                return false;
            } else {
                // Angle mode needs no back-sight coordinates, so a missing point is not an error.
                if (backSignPoint.pointName.compareTo(editTextBackPointName.getText().toString()) != 0) {
                    FeatureCursor cursor = SurveyManager.InstanceManger(getApplicationContext()).getSurveyDao()
                            .queryForEq("PointName", editTextBackPointName.getText().toString());
                    // Only the name is replaced; code and N, E, Z keep their previous values.
                    if (!cursor.moveToNext()) {
                        cursor.close();
                        backSignPoint.pointName = editTextBackPointName.getText().toString();
                    } else {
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

            }

        }
        return true;
    }

    /**
     * Sends the station to the board and persists it: zero azimuth, both heights, both points,
     * then the Setting_Azimuth change. It also saves the station and back-sight records under a
     * new station id and enables the survey button.
     */
    private void buildStation() {
        // Without a reading, mbOldHa keeps its previous value, which is -1.0 if nothing was ever
        // captured.
        if (angle != null)
            mbOldHa = angle[0];
        signType = 1;//置为后视角度方式
        // The horizontal angle is set to 0 through transAngleLeft, matching amuazimuth being reset
        // to 0 on the next line.
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setAzimuth(ControlGlobalConstant.transAngleLeft(0.0));
        backSignPoint.amuazimuth = 0;
        frontPoint.pointName = edStationName.getText().toString();
        backSignPoint.pointName = editTextBackPointName.getText().toString();
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setDeviceHight(frontPoint.deviceHigh);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setTargetHight(backSignPoint.targetHigh);
        // Back-sight, then station point, are handed to the service before the azimuth setting
        // change is applied.
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setBackSight(backSignPoint);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setStationPoint(frontPoint);
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(), "Setting_Azimuth");
        SharedPreferencesWrapper.GetInstance(getApplicationContext()).setSurveyStation(frontPoint);
        SharedPreferencesWrapper.GetInstance(getApplicationContext()).setBackSignSurveyStation(backSignPoint);
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.buildStationSuccess), Toast.LENGTH_SHORT).show();
        SurveyPointInfoManager.GetInstance(this).setCurrentSelectBackType(signType);
        SurveyPointInfoManager.GetInstance(this).setStationTime();

        // A fresh UTC-based id per build, so records from separate builds get different station
        // ids, which ReductionThread relies on.
        stationID = SouthLocation.GetInstance().getUtcTime();
        PointManager.getInstance(this).saveStationInfo(edStationName.getText().toString(), "station", SurveyPointType.type_station_point, new Coordinate(frontPoint.N, frontPoint.E,
                frontPoint.Z), SurveyPointType.type_any_site_station, mbOldHa, "station", String.valueOf(stationID));
        // signType was set to 1 above, so type always ends up as type_backsign_angle here.
        int type = -1;
        if (signType == 1)
            type = SurveyPointType.type_backsign_angle;
        else
            type = SurveyPointType.type_backsign;
        // The back-sight record takes code and coordinates from SurveyPointInfoManager's stored
        // back-sight values, not from backSignPoint, with the azimuth just reset to 0.
        PointManager.getInstance(this).saveStationInfo(editTextBackPointName.getText().toString(), SurveyPointInfoManager.GetInstance(this).getSurveryBackPtCode(), SurveyPointType.type_backsign_point, new Coordinate(
                SurveyPointInfoManager.GetInstance(this).getSurveryBackPtNorth(), SurveyPointInfoManager.GetInstance(this).getSurveryBackPtEast(), SurveyPointInfoManager.GetInstance(this).getSurveryBackPtHight()), type,
                backSignPoint.amuazimuth, "backsign", String.valueOf(stationID));

        //测量准备完成
        EventBus.getDefault().post(new AirCustomEvent.BuildStationEvent(true));
        // Measurement is allowed only from here on, once BuildStationEvent has been posted.
        btnSurvey.setFocusable(true);
        btnSurvey.setEnabled(true);

    }

    /**
     * Used by the create-point dialog for the station point: the point is written to the survey
     * table first and the fields change only if that save returns true.
     */
    CreatePointView.OnCreatePointListener onCreateFrontPointListener = new CreatePointView.OnCreatePointListener() {

        @Override
        public void onCreatePoint(SurveyData.SurveyPoint point) {
            // Saved as an input point, with an empty description.
            if (PointManager.getInstance(getApplicationContext()).savePointInfoToSurveyTable(point.pointName, point.pointCode, "", SurveyPointType.type_input_point, point.N, point.E, point.Z)) {
                frontPoint.pointName = point.pointName;
                frontPoint.pointCode = point.pointCode;
                frontPoint.N = point.N;
                frontPoint.E = point.E;
                frontPoint.Z = point.Z;
                edStationName.setText(frontPoint.pointName,false);
                if (!rdBackAngle.isChecked()) {//仅仅是后视点
                    double goalAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(ControlGlobalConstant.showAngleText(goalAngle));
                }
            }
        }
    };
    /**
     * Same as the station create listener but fills backSignPoint; a failed save leaves it
     * unchanged.
     */
    CreatePointView.OnCreatePointListener onCreateBackPointListener = new CreatePointView.OnCreatePointListener() {

        @Override
        public void onCreatePoint(SurveyData.SurveyPoint point) {
            if (PointManager.getInstance(getApplicationContext()).savePointInfoToSurveyTable(
                    point.pointName, point.pointCode, "", SurveyPointType.type_input_point, point.N, point.E, point.Z)) {
                backSignPoint.pointName = point.pointName;
                backSignPoint.pointCode = point.pointCode;
                backSignPoint.N = point.N;
                backSignPoint.E = point.E;
                backSignPoint.Z = point.Z;
                editTextBackPointName.setText(point.pointName,false);

                if (!rdBackAngle.isChecked()) {
                    double goalAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(ControlGlobalConstant.showAngleText(goalAngle));
                }
            }
        }

    };

    /**
     * End of the btSetting path when the typed station name was unknown: takes the dialog's point
     * without saving it here, checks the back-sight and builds the station if that check passes.
     */
    CreatePointView.OnCreatePointListener onCreateFrontPointEndListener = new CreatePointView.OnCreatePointListener() {

        @Override
        public void onCreatePoint(SurveyData.SurveyPoint point) {
            frontPoint.pointName = point.pointName;
            frontPoint.pointCode = point.pointCode;
            frontPoint.N = point.N;
            frontPoint.E = point.E;
            frontPoint.Z = point.Z;
            edStationName.setText(frontPoint.pointName,false);

            // checkBackSignPoin may itself open another create dialog and return false, in which
            // case that dialog's listener does the building.
            if (checkBackSignPoin()) {
                if (signType == 0) {
                    if (!rdBackAngle.isChecked()) {//后视角度方式置为后视点方式时，需要重新计算它的角度
                        double goalAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                        angleEdtext.setText(ControlGlobalConstant.showAngleText(goalAngle));
                    }
                }
                buildStation();
            }
        }
    };

    /**
     * End of the checkBackSignPoin path when the back-sight name was unknown: fills the
     * back-sight, refreshes the azimuth if needed and builds the station without checking again.
     */
    CreatePointView.OnCreatePointListener onCreateBackSignPointEndListener = new CreatePointView.OnCreatePointListener() {

        @Override
        public void onCreatePoint(SurveyData.SurveyPoint point) {
            backSignPoint.pointName = point.pointName;
            backSignPoint.pointCode = point.pointCode;
            backSignPoint.N = point.N;
            backSignPoint.E = point.E;
            backSignPoint.Z = point.Z;
            editTextBackPointName.setText(backSignPoint.pointName,false);

            if (!rdBackAngle.isChecked()) {
                double goalAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                angleEdtext.setText(ControlGlobalConstant.showAngleText(goalAngle));
            }
            buildStation();
        }
    };

    /**
     * Copies the picked list row into the station point through PointManager's field getters and
     * refreshes the azimuth unless the back-angle radio is checked.
     */
    SelectPointView.OnSelectPointListener onSelectFrontPointListener = new SelectPointView.OnSelectPointListener() {

        @Override
        public void onSelectPoint(List<ContentValues> pointList, int pos) {
            ContentValues values = pointList.get(pos);
            frontPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(values);
            frontPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(values);
            frontPoint.N = PointManager.getInstance(getApplicationContext()).getX(values);
            frontPoint.E = PointManager.getInstance(getApplicationContext()).getY(values);
            frontPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(values);
            edStationName.setText(frontPoint.pointName,false);
            if (!rdBackAngle.isChecked()) {
                double goalAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                angleEdtext.setText(ControlGlobalConstant.showAngleText(goalAngle));
            }
        }
    };
    SelectPointView.OnSelectPointListener onSelectBaskPointListener = new SelectPointView.OnSelectPointListener() {

        @Override
        public void onSelectPoint(List<ContentValues> pointList, int pos) {
            ContentValues values = pointList.get(pos);
            backSignPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(values);
            backSignPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(values);
            backSignPoint.N = PointManager.getInstance(getApplicationContext()).getX(values);
            backSignPoint.E = PointManager.getInstance(getApplicationContext()).getY(values);
            backSignPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(values);
            editTextBackPointName.setText(backSignPoint.pointName,false);
            if (!rdBackAngle.isChecked()) {
                double goalAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                angleEdtext.setText(ControlGlobalConstant.showAngleText(goalAngle));
            }
        }
    };
    /**
     * Maps the data-source dialog choice: 0 picks from the point list, 1 creates a point, 4 starts
     * GNSS collection for a result; other values do nothing. bit decides which point is filled.
     */
    GetDataSourceView.OnSelectSourceListener onSelectSourceListener = new GetDataSourceView.OnSelectSourceListener() {

        @Override
        public void onSelect(int type) {
            switch (type) {
                case 0:
                    if (bit == 0) {
                        showSelectPointDialog(onSelectFrontPointListener);
                    } else {
                        showSelectPointDialog(onSelectBaskPointListener);
                    }
                    break;

                case 1:
                    if (bit == 0)
                        showCreatePointDialog(onCreateFrontPointListener);
                    else
                        showCreatePointDialog(onCreateBackPointListener);

                    break;
                // Enter 8 and IsSelectPoint true are passed to the collect screen, and the chosen
                // point comes back in onActivityResult under REQUEST_CODE_GNSS.
                case 4: {
                    Intent intent = new Intent();
                    intent.setClass(StationRobotAct.this, CustomCollectActivity.class);
                    intent.putExtra("Enter", 8);
                    intent.putExtra("IsSelectPoint", true);
                    startActivityForResult(intent, REQUEST_CODE_GNSS);
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * The listener passed in decides which point is filled and whether it is saved first.
     */
    private void showCreatePointDialog(CreatePointView.OnCreatePointListener onCreatePointListener) {
        CreatePointView viewCreatePoint = new CreatePointView(onCreatePointListener);
        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_create_point,
                viewCreatePoint, Gravity.CENTER);
        dialog.show();
    }

    /**
     * Loads all coordinate points through PointManager into the list dialog; the row picked goes
     * to the given listener.
     */
    private void showSelectPointDialog(SelectPointView.OnSelectPointListener onSelectPointListener) {
        SelectPointView viewSelectPoint = new SelectPointView(this, PointManager.getInstance(getApplicationContext()).getAllCoordinatePoint(),
                onSelectPointListener);
        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_select_point,
                viewSelectPoint, Gravity.CENTER);
        dialog.show();
    }

    /**
     * Keeps the two radios exclusive by hand and sets signType: 0 for back-point mode, 1 for
     * back-angle mode; unchecking either one does nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.rdBackPoint) {// 后视点方式
            if (isChecked) {
                signType = 0;
                rdBackAngle.setChecked(false);
            }
        } else if (buttonView.getId() == R.id.rdBackAngle) {//后视方向角方式
            if (isChecked) {
                signType = 1;
                rdBackPoint.setChecked(false);
            }
        }
    }


    /**
     * Returns the survey-table rows observed from the given station: first collects the point ids
     * from ETSTable column 1 for that station, then scans the whole survey table and keeps rows
     * whose id is in that list.
     */
    private List<ContentValues> getData(String stid) {
        List<ContentValues> contentValues = new ArrayList<>();
        // The id is placed unquoted into a LIKE clause, so it matches a numeric StationID text
        // such as one produced from stationID.
        String etsSql = String.format("select * from %s where (%s like %s)", "ETSTable", "StationID", stid);
        GeoPackageDatabase database = SurveyManager.InstanceManger(getApplicationContext()).getEtsDao().getDatabaseConnection();
        Cursor cursor = database.rawQuery(etsSql, null);
        //fid
        List<Long> pids = new ArrayList<>();
        // ETSTable column 1 holds the id of the survey-table point each observation refers to.
        while (cursor.moveToNext()) {
            Long bapid = cursor.getLong(1);
            pids.add(bapid);
        }
        cursor.close();
        // With no observations the survey table is not read and an empty list is returned.
        if (pids.size() > 0) {
            String sql = "select * from " + "SurveyTable";
            database = SurveyManager.InstanceManger(getApplicationContext()).getSurveyDao().getDatabaseConnection();
            cursor = database.rawQuery(sql, null);
            // Columns by position: 0 id, 2 name, 3 code, 4 to 6 X, Y, Z, 7 date time, 8
            // description, 9 type.
            while (cursor.moveToNext()) {//pointname,pointcode,x,y,z ,desc,
                long fid = cursor.getLong(0);
                if (pids.contains(fid)) {
                    ContentValues values = new ContentValues();
                    values.put("FID", fid);
                    values.put("PointName", cursor.getString(2));
                    values.put("Code", cursor.getString(3));
                    // A null coordinate becomes NaN, which makes reduction skip the transform for
                    // that point.
                    if (cursor.getString(4) != null) values.put("geo_x", cursor.getDouble(4));
                    else values.put("geo_x", Double.NaN);
                    if (cursor.getString(5) != null) values.put("geo_y", cursor.getDouble(5));
                    else values.put("geo_y", Double.NaN);
                    if (cursor.getString(6) != null) values.put("geo_z", cursor.getDouble(6));
                    else values.put("geo_z", Double.NaN);
                    values.put("DateTime", cursor.getString(7));
                    values.put("Description", cursor.getString(8));
                    values.put("Type", cursor.getLong(9));// type
                    contentValues.add(values);
                }
            }
            cursor.close();
        }
        return contentValues;
    }

    /**
     * Returns the ETSTable row whose FID matches, with id, station id, angles, distances and
     * target height; returns null when nothing matches and throws IllegalArgumentException when
     * more than one row does.
     */
    private ContentValues getPointFromEtsTable(long fid) {
        String sql = String.format("select * from %s where (%s like %s)", "ETSTable", "FID", fid);
        GeoPackageDatabase database = SurveyManager.InstanceManger(getApplicationContext()).getEtsDao().getDatabaseConnection();
        ContentValues contentValues = null;
        Cursor cursor = database.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            // A second matching row means the same point id was found twice.
            if (contentValues != null)
                throw new IllegalArgumentException("why has same the pid int estable ??");
            contentValues = new ContentValues();
            contentValues.put("FID", cursor.getLong(1));
            contentValues.put("StationID", cursor.getString(2));
            contentValues.put("HA", cursor.getDouble(3));
            contentValues.put("VA", cursor.getDouble(4));
            contentValues.put("SD", cursor.getDouble(5));
            contentValues.put("HD", cursor.getDouble(6));
            contentValues.put("VD", cursor.getDouble(7));
            contentValues.put("TargetHigh", cursor.getDouble(8));
        }
        cursor.close();
        return contentValues;
    }

    /**
     * Filled by ReductionThread from getData and read by getFirstPointHa and reduction on that
     * thread.
     */
    private List<ContentValues> points;
    private double firstPointHa;


    /**
     * Stored as a string with a synchronous commit in the robotStation preferences, which only
     * exist after onResume.
     */
    private void putAngle(double ha) {
        preferences.edit().putString("firstPointHa", String.valueOf(ha)).commit();
    }

    /**
     * Falls back to 0 when nothing was stored, so the re-basing in updateEtsTable adds nothing.
     */
    private double getAngle() {
        return Double.parseDouble(preferences.getString("firstPointHa", "0"));
    }

    /**
     * Assigned in onResume; putAngle and getAngle depend on that having run.
     */
    private SharedPreferences preferences;

    /**
     * Rewrites one ETSTable horizontal angle: subtracts the back-sight azimuth, adds the stored
     * angle and folds the result into 0 to 360 after each step. Example: HA 350 and azimuth 20
     * give 330; adding a stored 45 gives 375, folded to 15.
     */
    private void updateEtsTable(long fid) {
        ContentValues values = getPointFromEtsTable(fid);
        double currentHa = values.getAsDouble("HA");
        // Each fold adds or subtracts 360 once, so it covers results less than one turn outside
        // the range.
        currentHa -= backSignPoint.amuazimuth;
        if (currentHa >= 360) {
            currentHa -= 360;
        } else if (currentHa < 0) {
            currentHa += 360;
        }
        // angle tran
        double a = getAngle();
        // The angle comes from preferences written through putAngle, not from firstPointHa.
        currentHa += a;
        if (currentHa >= 360) {
            currentHa -= 360;
        } else if (currentHa < 0) {
            currentHa += 360;
        }
        values.put("HA", currentHa);

        if (values != null) {
            GeoPackageDatabase db = SurveyManager.InstanceManger(getApplicationContext()).getEtsDao().getDatabaseConnection();
            db.update("ETSTable", values, "FID" + " = ?", new String[]{String.valueOf(fid)});
        }
    }

    /**
     * Keeps the first station point's ETSTable horizontal angle; points must be non-empty or
     * get(0) throws.
     */
    private void getFirstPointHa() {
        ContentValues values = getPointFromEtsTable(points.get(0).getAsLong("FID"));
        firstPointHa = values.getAsDouble("HA");
    }

    /**
     * For every point with all three coordinates set, transforms X and Y, writes the new geometry
     * and geo_x and geo_y to its survey-table row, and posts a TransformatEvent; every point,
     * including skipped ones, then has its ETS angle re-based.
     */
    private void reduction(AffineTransformation transformation) {
        double xCV, yCV, zCV;
        long fid;
        for (ContentValues values : points) {
            xCV = values.getAsDouble("geo_x");
            yCV = values.getAsDouble("geo_y");
            zCV = values.getAsDouble("geo_z");
            fid = values.getAsLong("FID");
            // NaN marks a missing coordinate from getData; such points keep their position.
            if (!Double.isNaN(xCV) && !Double.isNaN(yCV) && !Double.isNaN(zCV)) {
                org.locationtech.jts.geom.Coordinate src = new org.locationtech.jts.geom.Coordinate(xCV, yCV, zCV);
                org.locationtech.jts.geom.Coordinate dest = new org.locationtech.jts.geom.Coordinate();
                transformation.transform(src, dest);
                values.put("geo_x", dest.x);
                values.put("geo_y", dest.y);
                GeoPackageGeometryData ets = new GeoPackageGeometryData(SurveyManager.InstanceManger(getApplicationContext())
                        .getSurveyDao().getGeometryColumns().getSrsId());
                // The geometry takes dest.y as its X and dest.x as its Y, while the geo_x and
                // geo_y columns take dest.x and dest.y; Z is copied from the original value.
                Point mPoint = new Point(true, false, dest.y, dest.x);
                mPoint.setZ(values.getAsDouble("geo_z"));
                ets.setGeometry(mPoint);

                FeatureRow featureRow = SurveyManager.InstanceManger(getApplicationContext()).getSurveyDao()
                        .queryForIdRow(fid);
                featureRow.setGeometry(ets);
                featureRow.setValue("geo_x", dest.x);
                featureRow.setValue("geo_y", dest.y);
                SurveyManager.InstanceManger(getApplicationContext()).getSurveyDao().update(featureRow);
                // The event carries the original Z, since only X and Y are reported as changed.
                dest.z = zCV;
                ReduceEvent.TransformatEvent event = new ReduceEvent.TransformatEvent(fid, dest);
                EventBus.getDefault().post(event);
            }
            // Runs even for points whose coordinates were not transformed.
            updateEtsTable(fid);
        }
    }

    /**
     * Runs the database-heavy reduction off the UI thread for the current stationID, then reports
     * back through mainHandler.
     */
    private class ReductionThread extends Thread {
        private final AffineTransformation transformation;

        public ReductionThread(AffineTransformation transfor) {
            transformation = transfor;
        }

        @Override
        public void run() {
            // Loads the station's points, records the first point's angle, then reduces;
            // getFirstPointHa throws if the station has no points.
            points = getData(String.valueOf(stationID));
            getFirstPointHa();
            reduction(transformation);
            PointManager.getInstance(getApplicationContext()).clearTempList();
            PointManager.getInstance(getApplicationContext());
            // The toast and dialog dismissal run 50 ms later on the main thread, and only if the
            // activity has not been destroyed by then.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAlive) {
                        Toast.makeText(StationRobotAct.this, R.string.reductionComplete, Toast.LENGTH_SHORT).show();
                        doDialog.dismiss();
                    }
                }
            }, 50);
        }
    }

    /**
     * Progress dialog that the reduction thread dismisses when it is done.
     */
    private DoDialog doDialog;
}
