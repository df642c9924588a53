/*
 * Sets up an instrument station from a known station point plus either a known backsight point or
 * a typed azimuth, sends it to the board service and records it. Both points are objects from
 * SurveyPointInfoManager's station data that fields, dialogs and a collect screen write into; in
 * backsight-point mode each change recomputes the azimuth field. Live angles arrive through
 * SurveyDataRefreshManager between onResume and finish. The set button resolves typed names
 * against the survey table, may detour through a create-point dialog whose listener resumes the
 * build, and ends in buildStation.
 */
package com.peldeno.ui.activity.custom.program;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.event.AirCustomEvent;
import com.peldeno.net.CloudUpdateManager;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.activity.custom.data.collect.CustomCollectActivity;
import com.peldeno.ui.activity.custom.stakeout.view.CreatePointView;
import com.peldeno.ui.activity.custom.stakeout.view.GetDataSourceView;
import com.peldeno.ui.activity.custom.stakeout.view.SelectPointView;
import com.peldeno.ui.activity.custom.widget.CustomSkinAutoCompleteEditext;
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
import com.garnovex.project.ProjectManage;
import com.garnovex.register.RegisterManage;
import com.vividsolutions.jts.geom.Coordinate;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Objects;

import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import mil.nga.geopackage.features.user.FeatureCursor;
import mil.nga.geopackage.features.user.FeatureRow;
import mil.nga.sf.Point;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for view clicks, for angle and coordinate callbacks from
 * SurveyDataRefreshManager, and for check changes on the two backsight-mode radio buttons.
 */
public class CustomStationKnowActivity extends DrawerToolBarActivity implements View.OnClickListener, SurveyDataRefreshManager.IDataRecieve, CompoundButton.OnCheckedChangeListener {
    /**
     * A value of 1 selects typed-azimuth mode. The value is loaded from SurveyPointInfoManager in
     * initUI and flipped in onCheckedChanged. checkBackSignPoin and buildStation read it to decide
     * whether a backsight name is required and stored.
     */
    private int signType = 0;//0为已知后视点
    /**
     * Request code for the CustomCollectActivity launch; onActivityResult ignores results with any
     * other code.
     */
    private static final int REQUEST_CODE_GNSS = 1315;

    /**
     * Target of the next picker result: 0 is the station and 1 is the backsight, set by the two
     * get buttons before the source dialog opens. It stays -1 until then, and any value other than
     * 0 routes results to the backsight.
     */
    private int bit = -1;
    /**
     * Filled in initUI from the "extraData" string array. Index 0 is shown as the backsight name,
     * index 1 is used as the code, and indexes 2 to 4 are parsed as N, E and Z when the set button
     * is pressed.
     */
    private String[] bgPoint;//机场模式下传入的后视点数据
    /**
     * Horizontal angle captured in buildStation from the latest angle callback. It stays -1 if no
     * callback has arrived, and it is saved with the station record and uploaded as "HA".
     */
    private double mbOldHa = -1;

    @Override
    public int inflateLayout() {
        return R.layout.skin_program_activity_station_know_point;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.addStationTips));
        // initData must run first, because it looks up every view and binds frontPoint and
        // backSignPoint, which initUI then reads.
        initData();
        initUI();

        if (ProgramConfigWrapper.GetInstance(getApplicationContext()).isAirport()) {
            // In airport mode the back button stops the refresh and calls the base finish
            // directly, so this path skips the overridden finish and its setResult(RESULT_OK).
            ivBack.setOnClickListener(view -> {
                SurveyDataRefreshManager.getInstance(this.getApplicationContext()).stop();
                super.finish();
            });
        }
    }

    private void initUI() {
        ((TextView) tvUnits[0]).setText(ControlGlobalConstant.getDistanceUnit());
        ((TextView) tvUnits[1]).setText(ControlGlobalConstant.getDistanceUnit());
        ((TextView) tvUnits[2]).setText(ControlGlobalConstant.getAngleUnit());
        ((TextView) tvUnits[3]).setText(ControlGlobalConstant.getAngleUnit());
        tvGetPont.setOnClickListener(this);
        tvGetBackPont.setOnClickListener(this);
        btSetting.setOnClickListener(this);
        // Both heights are loaded from SurveyPointInfoManager and formatted in the current
        // distance unit; onResume reloads them the same way.
        edTargetHeight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this).getSurveryBackTargetHeight()));
        edDeviceHeight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this).getSurveryDeviceHeight()));
        edStationName.setText(frontPoint.pointName, false);
        // Choosing a suggestion copies the stored point into frontPoint. N is taken from getX and
        // E from getY of the ContentValues.
        edStationName.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onItemSelect(ContentValues contentValues) {
                frontPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(contentValues);
                frontPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(contentValues);
                frontPoint.N = PointManager.getInstance(getApplicationContext()).getX(contentValues);
                frontPoint.E = PointManager.getInstance(getApplicationContext()).getY(contentValues);
                frontPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(contentValues);
                edStationName.setText(frontPoint.pointName, false);
                // The azimuth is derived from the station and backsight coordinates only in
                // backsight-point mode; in azimuth mode the user's typed value is kept.
                if (!rdBackAngle.isChecked()) {
                    double amuiuth = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(completionMedian(ControlGlobalConstant.showAngleText(amuiuth)));
                }
            }

            @Override
            public void onDefaultSelect(ContentValues contentValues) {
                // A null value leaves frontPoint as it was and recomputes nothing.
                if (contentValues != null) {
                    frontPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(contentValues);
                    frontPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(contentValues);
                    frontPoint.N = PointManager.getInstance(getApplicationContext()).getX(contentValues);
                    frontPoint.E = PointManager.getInstance(getApplicationContext()).getY(contentValues);
                    frontPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(contentValues);
                    if (!rdBackAngle.isChecked()) {
                        // Unlike onItemSelect, the azimuth is recomputed 50 ms later through the
                        // radio button's handler, and the name field text is not rewritten here.
                        rdBackAngle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                double amuiuth = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                                angleEdtext.setText(completionMedian(ControlGlobalConstant.showAngleText(amuiuth)));
                            }
                        }, 50);
                    }

                }

            }
        });
        editTextBackPointName.setText(backSignPoint.pointName, false);
        // Mirrors the station field for the backsight, writing into backSignPoint and recomputing
        // the azimuth in backsight-point mode.
        editTextBackPointName.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onItemSelect(ContentValues contentValues) {
                backSignPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(contentValues);
                backSignPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(contentValues);
                backSignPoint.N = PointManager.getInstance(getApplicationContext()).getX(contentValues);
                backSignPoint.E = PointManager.getInstance(getApplicationContext()).getY(contentValues);
                backSignPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(contentValues);
                if (!rdBackAngle.isChecked()) {
                    double amuiuth = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(completionMedian(ControlGlobalConstant.showAngleText(amuiuth)));
                }
            }

            @Override
            public void onDefaultSelect(ContentValues contentValues) {
                // A null value leaves backSignPoint unchanged.
                if (contentValues != null) {
                    backSignPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(contentValues);
                    backSignPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(contentValues);
                    backSignPoint.N = PointManager.getInstance(getApplicationContext()).getX(contentValues);
                    backSignPoint.E = PointManager.getInstance(getApplicationContext()).getY(contentValues);
                    backSignPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(contentValues);
                    if (!rdBackAngle.isChecked()) {
                        rdBackAngle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                double amuiuth = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                                angleEdtext.setText(completionMedian(ControlGlobalConstant.showAngleText(amuiuth)));
                            }
                        }, 50);
                    }
                }
            }
        });
        angleEdtext.SetShowString(ControlGlobalConstant.textDegreeShow());
        // The azimuth field opens with the backsight's last stored azimuth, padded by
        // completionMedian.
        angleEdtext.setText(completionMedian(ControlGlobalConstant.showAngleText(backSignPoint.amuazimuth)));
        ((TextView) tvUnits[2]).setText(ControlGlobalConstant.getAngleUnit());

        // Checking a radio button fires onCheckedChanged. That handler unchecks the partner button
        // and enables either the backsight name field or the azimuth field.
        signType = SurveyPointInfoManager.GetInstance(this).getBuildStationType();
        rdBackPoint.setChecked(signType == 0);
        rdBackAngle.setChecked(signType != 0);


        edTargetHeight.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Blank text is ignored, so clearing the field keeps the last stored height rather
                // than writing zero. The value goes to SurveyPointInfoManager for later visits and
                // to backSignPoint.targetHigh, which buildStation sends to the service.
                if (!editable.toString().trim().isEmpty()) {
                    SurveyPointInfoManager.GetInstance(CustomStationKnowActivity.this).setSurveryBackTargetHeight((float) ControlGlobalConstant.StringToDouble1(editable.toString()));
                    backSignPoint.targetHigh = StringToDouble(R.id.edTargetHeight);
                }
            }
        });

        edDeviceHeight.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule for the device height, which is stored in frontPoint.deviceHigh. The
                // laser button also reaches this path by writing into the field.
                if (!editable.toString().trim().isEmpty()) {
                    SurveyPointInfoManager.GetInstance(CustomStationKnowActivity.this).setSurveryDeviceHeight((float) ControlGlobalConstant.StringToDouble1(editable.toString()));
                    frontPoint.deviceHigh = StringToDouble(R.id.edDeviceHeight);
                }
            }
        });


        // In radar-export mode the multi-backsight checkbox and the target row are hidden, but
        // multiBacksign still reads the checkbox's checked state.
        if (ProgramConfigWrapper.GetInstance(getApplicationContext()).isExportRadar()) {
            userMultiB.setVisibility(View.INVISIBLE);
            findViewById(R.id.llTarget).setVisibility(View.GONE);
        }


        // Airport mode forces backsight-point mode, hides the azimuth row and the backsight
        // picker, and locks the backsight name field. In this mode the backsight comes from the
        // intent extras instead.
        if (ProgramConfigWrapper.GetInstance(getApplication()).isAirport()) {
            rdBackPoint.setChecked(true);
            findViewById(R.id.llBackAngle).setVisibility(View.INVISIBLE);
            findViewById(R.id.tvGetBackPoint).setVisibility(View.INVISIBLE);
            editTextBackPointName.setEnabled(false);
            editTextBackPointName.setFocusableInTouchMode(false);
            editTextBackPointName.setFocusable(false);
            editTextBackPointName.setBackground(getResources().getDrawable(R.drawable.skin_et_bg_un_enable));

            try {
                // If the bundle is missing, requireNonNull throws; the exception is caught and
                // printed, and bgPoint stays null.
                Bundle bundle = getIntent().getExtras();
                bgPoint = Objects.requireNonNull(bundle).getStringArray("extraData");
                if (bgPoint != null) {
                    editTextBackPointName.setText(bgPoint[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        TextView view = findViewById(R.id.tvHaTip);
        // This label matches the display in onAngleRecieveCallBack: status 0 shows the raw
        // reading, and any other status shows 360 minus it.
        if (ControlGlobalConstant.p.HorizontalAngleStatue == 0) {
            view.setText(R.string.current_hr);
        } else {
            view.setText(R.string.current_hl);
        }
    }


    private void initData() {
        // Slots 0 and 1 show the distance unit and slots 2 and 3 show the angle unit; initUI fills
        // them.
        tvUnits = new TextView[4];
        tvUnits[0] = findViewById(R.id.tvUnit1);
        tvUnits[1] = findViewById(R.id.tvUnit2);
        tvUnits[2] = findViewById(R.id.tvUnit3);
        tvUnits[3] = findViewById(R.id.tvUnit4);
        tvContain1 = findViewById(R.id.tvContain1);
        tvGetPont = findViewById(R.id.tvGetPoint);
        tvGetBackPont = findViewById(R.id.tvGetBackPoint);
        btSetting = findViewById(R.id.btSetting);


        // Registers this activity as the receiver of angle and coordinate callbacks. Streaming
        // itself starts in onResume and stops in finish.
        SurveyDataRefreshManager.getInstance(this).setiDataRecieve(this);
        // Both fields are references to objects held in the station data, so every field write in
        // this class lands in those same objects.
        frontPoint = SurveyPointInfoManager.getStationData().surveyFrontPoint;
        backSignPoint = SurveyPointInfoManager.getStationData().backSignPoint;

        edTargetHeight = findViewById(R.id.edTargetHeight);
        // Restricts entry for both height fields to the range dMin to dMax.
        edTargetHeight.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        edDeviceHeight = findViewById(R.id.edDeviceHeight);
        edDeviceHeight.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);

        angleEdtext = findViewById(R.id.EditTextAngleDegree);
        edStationName = findViewById(R.id.edContain1);
        editTextBackPointName = findViewById(R.id.editTextBackPointName);
        rdBackPoint = findViewById(R.id.rdBackPoint);
        rdBackPoint.setOnCheckedChangeListener(this);
        rdBackAngle = findViewById(R.id.rdBackAngle);
        rdBackAngle.setOnCheckedChangeListener(this);

        userMultiB = findViewById(R.id.checkMultiB);
        btnLaserDistance = findViewById(R.id.btnLaserDistance);
        // The laser button is shown only when the config reports an HJ total station.
        btnLaserDistance.setVisibility(ProgramConfigWrapper.GetInstance(this).isHJTotalStation() ? View.VISIBLE : View.GONE);
        btnLaserDistance.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvGetPoint) {
            // bit records the target before the shared source dialog opens. Every later select,
            // create or collect result is routed by it.
            bit = 0;
            onClickPoint();
        } else if (view.getId() == R.id.tvGetBackPoint) {
            bit = 1;
            onClickPoint();
        } else if (view.getId() == R.id.btSetting) {

            // An empty station name only shows a toast; nothing is resolved or sent.
            if (!TextUtils.isEmpty(edStationName.getText().toString())) {
                // A lookup is needed only when the typed name differs from the point already held.
                // When the names match, the held coordinates are used unchanged.
                if (frontPoint.pointName.compareTo(edStationName.getText().toString()) != 0) {
                    FeatureCursor cursor = SurveyManager.InstanceManger(this.getApplicationContext()).getSurveyDao().queryForEq("PointName", edStationName.getText().toString());
                    // If no row has that name, a create-point dialog opens with the name prefilled
                    // and the method returns. onCreateFrontPointEndListener continues the build
                    // once the point is entered.
                    if (!cursor.moveToNext()) {
                        cursor.close();
                        CreatePointView createPointView = new CreatePointView(this, onCreateFrontPointEndListener);
                        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_create_point, createPointView, Gravity.CENTER);
                        createPointView.setEtPointName(edStationName.getText().toString());
                        dialog.show();
                        return;
                    } else {
                        // The geometry's Y becomes N and its X becomes E. The cursor is closed on
                        // both branches.
                        FeatureRow row = cursor.getRow();
                        frontPoint.pointName = (String) row.getValue("PointName");
                        frontPoint.pointCode = (String) row.getValue("Code");
                        Point point = (Point) row.getGeometry().getGeometry();
                        frontPoint.N = point.getY();
                        frontPoint.E = point.getX();
                        frontPoint.Z = point.getZ();
                        cursor.close();
                    }
                }
                if (!ProgramConfigWrapper.GetInstance(getApplication()).isAirport()) {
                    // checkBackSignPoin returns false after a toast or after opening its own
                    // create dialog. In the dialog case, that dialog's listener builds the station
                    // later.
                    if (!checkBackSignPoin()) {
                        return;
                    }
                } else {
                    // Airport mode takes the backsight from bgPoint and recomputes the azimuth
                    // every time, because the azimuth row is hidden there.
                    backSignPoint.pointName = editTextBackPointName.getText().toString();
                    backSignPoint.pointCode = bgPoint[1];
                    backSignPoint.N = Double.parseDouble(bgPoint[2]);
                    backSignPoint.E = Double.parseDouble(bgPoint[3]);
                    backSignPoint.Z = Double.parseDouble(bgPoint[4]);
                    double amuiuth = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(completionMedian(ControlGlobalConstant.showAngleText(amuiuth)));
                }
                if (frontPoint != null && backSignPoint != null) {
                    buildStation();
                }
            } else {
                Toast.makeText(this.getApplicationContext(), getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.btnLaserDistance) {
            TServiceAIDLBoardControlManager onHJBoardManager = TServiceAIDLBoardControlManager.getInstance(this);
            // Switches the board into laser-distance mode. getLaserDistance is then polled in a
            // loop on the click thread, with the button disabled, until the exit test below
            // passes.
            onHJBoardManager.setCurrentChange(1, "HJ_Laser_Dis_Survey");
            long timeStart = System.currentTimeMillis();
            btnLaserDistance.setClickable(false);
            btnLaserDistance.setFocusable(false);
            double laserDis = onHJBoardManager.getLaserDistance();
            while (true) {
                long timeNow = System.currentTimeMillis();
                // The loop exits on a positive distance, on a code from -4 to -1, or after 2000
                // ms. For example, -4, or a timeout holding 0, leaves the loop and falls through
                // to the generic failure toast.
                if ((laserDis > 0) ||
                        ((laserDis <= -1) && (laserDis >= -4)) ||
                        (timeNow - timeStart) >= 2000) {
                    break;
                }
                laserDis = onHJBoardManager.getLaserDistance();
            }
            btnLaserDistance.setClickable(true);
            btnLaserDistance.setFocusable(true);
            // Codes -1, -2 and -3 each show their own message. A positive distance is written to
            // the device-height field, whose text watcher then also updates SurveyPointInfoManager
            // and frontPoint.deviceHigh.
            if (laserDis == -1) {
                Toast.makeText(this, getString(R.string.low_light_laser), Toast.LENGTH_SHORT).show();
            } else if (laserDis == -2) {
                Toast.makeText(this, getString(R.string.high_light_laser), Toast.LENGTH_SHORT).show();
            } else if (laserDis == -3) {
                Toast.makeText(this, getString(R.string.outside_work_space), Toast.LENGTH_SHORT).show();
            } else if (laserDis > 0) {
                edDeviceHeight.setText(laserDis + "");
                Toast.makeText(this, getString(R.string.laser_survey_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.laser_survey_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Azimuth entry. buildStation parses its text as the orientation sent to the service and
     * stored on the backsight.
     */
    CustomEditTextForNumeral angleEdtext;
    CustomSkinAutoCompleteEditext edStationName;
    private SkinCustomDistanceEditext edTargetHeight;
    private SkinCustomDistanceEditext edDeviceHeight;
    private CustomSkinAutoCompleteEditext editTextBackPointName;
    private RadioButton rdBackPoint = null;
    RadioButton rdBackAngle = null;

    private TextView btSetting;
    private TextView tvContain1;
    private TextView tvGetPont;
    private TextView tvGetBackPont;
    private TextView btnLaserDistance;

    private CheckBox userMultiB;
    private TextView[] tvUnits;
    /**
     * Last array from onAngleRecieveCallBack. Index 0 is the horizontal angle that buildStation
     * copies into mbOldHa.
     */
    private double[] angle;

    @Override
    public void onAngleRecieveCallBack(double[] angles, TServiceAIDLBoardControlManager aidlBoardControlManager) {
        // A null array is ignored, keeping the previous reading. For example, a raw 30 with a
        // non-zero angle status displays as 330. Index 4 is cast to int and stored as SurfaceUnit
        // on both points.
        if (angles != null) {
            angle = angles;
            if (ControlGlobalConstant.p.HorizontalAngleStatue == 0) {
                tvContain1.setText(ControlGlobalConstant.showAngleText(angles[0]));
            } else {
                tvContain1.setText(ControlGlobalConstant.showAngleText(360 - angles[0]));
            }
            frontPoint.SurfaceUnit = (int) angles[4];
            backSignPoint.SurfaceUnit = (int) angles[4];
        }
    }

    @Override
    public void onCoordRecieveCallBack(int type, double[] coords, TServiceAIDLBoardControlManager aidlBoardControlManager) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK is handled. The "gnssPointBean" extra is cast to SurveyPoint, and a null
        // intent makes requireNonNull throw.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_GNSS) {
                SurveyData.SurveyPoint surveyPoint = (SurveyData.SurveyPoint) Objects.requireNonNull(data).getSerializableExtra("gnssPointBean");
                // When bit is 0 the station receives the name, code and N/E/Z; any other bit value
                // sends them to the backsight.
                if (bit == 0) {
                    frontPoint.pointName = surveyPoint.pointName;
                    frontPoint.pointCode = surveyPoint.pointCode;
                    frontPoint.N = surveyPoint.N;
                    frontPoint.E = surveyPoint.E;
                    frontPoint.Z = surveyPoint.Z;
                    edStationName.setText(frontPoint.pointName, false);
                    if (!rdBackAngle.isChecked()) {
                        double amuiuth = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                        angleEdtext.setText(completionMedian(ControlGlobalConstant.showAngleText(amuiuth)));
                    }
                } else {
                    backSignPoint.pointName = surveyPoint.pointName;
                    backSignPoint.pointCode = surveyPoint.pointCode;
                    backSignPoint.N = surveyPoint.N;
                    backSignPoint.E = surveyPoint.E;
                    backSignPoint.Z = surveyPoint.Z;
                    editTextBackPointName.setText(surveyPoint.pointName, false);
                    if (!rdBackAngle.isChecked()) {
                        double amuiuth = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                        angleEdtext.setText(completionMedian(ControlGlobalConstant.showAngleText(amuiuth)));
                    }
                }
            }
        }
    }

    SurveyData.BackSignPoint backSignPoint;
    SurveyData.SurveyFrontPoint frontPoint;
    /**
     * Handles the source dialog: 0 opens the point list, 1 opens the create dialog, and 4 starts
     * CustomCollectActivity for a result. Other values do nothing, and each case picks the station
     * or backsight listener by bit.
     */
    GetDataSourceView.OnSelectSourceListener onSelectSourceListener = new GetDataSourceView.OnSelectSourceListener() {
        @Override
        public void onSelect(int i) {
            switch (i) {
                case 0:
                    if (bit == 0) {
                        showSelectPointDialog(onSelectFrontPointListener);
                    } else {
                        showSelectPointDialog(onSelectBaskPointListener);
                    }
                    break;
                case 1:
                    if (bit == 0) {
                        showCreatePointDialog(onCreateFrontPointListener);
                    } else {
                        showCreatePointDialog(onCreateBackPointListener);
                    }
                    break;
                case 4: {
                    Intent intent = new Intent();
                    intent.setClass(CustomStationKnowActivity.this, CustomCollectActivity.class);
                    // The collect screen is flagged for point selection, and bit chooses the
                    // "isStation" or "isBack" flag.
                    intent.putExtra("Enter", 8);
                    intent.putExtra("IsSelectPoint", true);
                    if (bit == 0) {
                        intent.putExtra("isStation", true);
                    } else {
                        intent.putExtra("isBack", true);
                    }
                    startActivityForResult(intent, REQUEST_CODE_GNSS);
                }
                break;
            }
        }
    };

    CreatePointView.OnCreatePointListener onCreateFrontPointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint surveyPoint) {
            // The point is saved to the survey table as an input point with an empty third field.
            // Only a successful save copies it into frontPoint and, in competition mode, uploads
            // it; a failed save leaves the station and its field untouched.
            boolean bRet = PointManager.getInstance(getApplicationContext()).savePointInfoToSurveyTable(
                    surveyPoint.pointName,
                    surveyPoint.pointCode,
                    "",
                    SurveyPointType.type_input_point,
                    surveyPoint.N, surveyPoint.E, surveyPoint.Z);
            if (bRet) {
                frontPoint.pointName = surveyPoint.pointName;
                frontPoint.pointCode = surveyPoint.pointCode;
                frontPoint.N = surveyPoint.N;
                frontPoint.E = surveyPoint.E;
                frontPoint.Z = surveyPoint.Z;
                edStationName.setText(frontPoint.pointName, false);
                if (!rdBackAngle.isChecked()) {
                    double amuiuth = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(completionMedian(ControlGlobalConstant.showAngleText(amuiuth)));
                }

                if (ProgramConfigWrapper.GetInstance(CustomStationKnowActivity.this).isCompetition()) {
                    String machineId = RegisterManage.GetInstance(CustomStationKnowActivity.this.getApplicationContext()).getMachineID();
                    String projectName = ProjectManage.GetInstance().GetProjectName();
                    List<ContentValues> values = PointManager.getInstance(CustomStationKnowActivity.this).getPointList();
                    // The key joins the machine ID, the project name, the literal "2001" and the
                    // FID of the last entry returned by getPointList() at this moment.
                    String DataKey = machineId + projectName + "2001" + PointManager.getInstance(CustomStationKnowActivity.this).getFID(values.get(values.size() - 1));
                    JSONObject json = new JSONObject();
                    try {
                        json.put("PointName", surveyPoint.pointName);
                        json.put("Code", surveyPoint.pointCode);
                        json.put("North", surveyPoint.N);
                        json.put("East", surveyPoint.E);
                        json.put("High", surveyPoint.Z);
                        String jsonstr = json.toString();
                        // The JSON holds the name, code and N/E/Z and is sent as a
                        // multipart/form-data body. A JSONException is printed and the upload is
                        // skipped.
                        RequestBody bodyPot = RequestBody.create(MediaType.parse("multipart/form-data"), jsonstr);
                        CloudUpdateManager.getInstance(CustomStationKnowActivity.this).RefreshData(machineId, "A", DataKey, projectName, bodyPot);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    };

    CreatePointView.OnCreatePointListener onCreateBackPointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint surveyPoint) {
            // Backsight twin of the station create listener: the same save, copy into
            // backSignPoint, azimuth recompute and competition upload.
            boolean bRet = PointManager.getInstance(getApplicationContext()).savePointInfoToSurveyTable(
                    surveyPoint.pointName,
                    surveyPoint.pointCode,
                    "",
                    SurveyPointType.type_input_point,
                    surveyPoint.N, surveyPoint.E, surveyPoint.Z);
            if (bRet) {
                backSignPoint.pointName = surveyPoint.pointName;
                backSignPoint.pointCode = surveyPoint.pointCode;
                backSignPoint.N = surveyPoint.N;
                backSignPoint.E = surveyPoint.E;
                backSignPoint.Z = surveyPoint.Z;

                editTextBackPointName.setText(surveyPoint.pointName, false);
                if (!rdBackAngle.isChecked()) {
                    double amuiuth = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(completionMedian(ControlGlobalConstant.showAngleText(amuiuth)));
                }

                if (ProgramConfigWrapper.GetInstance(CustomStationKnowActivity.this).isCompetition()) {
                    String machineId = RegisterManage.GetInstance(CustomStationKnowActivity.this.getApplicationContext()).getMachineID();
                    String projectName = ProjectManage.GetInstance().GetProjectName();
                    List<ContentValues> values = PointManager.getInstance(CustomStationKnowActivity.this).getPointList();
                    String DataKey = machineId + projectName + "2001" + PointManager.getInstance(CustomStationKnowActivity.this).getFID(values.get(values.size() - 1));
                    JSONObject json = new JSONObject();
                    try {
                        json.put("PointName", surveyPoint.pointName);
                        json.put("Code", surveyPoint.pointCode);
                        json.put("North", surveyPoint.N);
                        json.put("East", surveyPoint.E);
                        json.put("High", surveyPoint.Z);
                        String jsonstr = json.toString();
                        RequestBody bodyPot = RequestBody.create(MediaType.parse("multipart/form-data"), jsonstr);
                        CloudUpdateManager.getInstance(CustomStationKnowActivity.this).RefreshData(machineId, "A", DataKey, projectName, bodyPot);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    };

    /**
     * Used when the set button found no stored station under the typed name. It copies the entered
     * point into frontPoint without calling savePointInfoToSurveyTable itself, re-checks the
     * backsight, and builds the station only if that check passes.
     */
    CreatePointView.OnCreatePointListener onCreateFrontPointEndListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint surveyPoint) {
            frontPoint.pointName = surveyPoint.pointName;
            frontPoint.pointCode = surveyPoint.pointCode;
            frontPoint.N = surveyPoint.N;
            frontPoint.E = surveyPoint.E;
            frontPoint.Z = surveyPoint.Z;
            edStationName.setText(frontPoint.pointName, false);
            if (checkBackSignPoin()) {
                if (signType == 0) {
                    if (!rdBackAngle.isChecked()) {
                        double amuiuth = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                        angleEdtext.setText(completionMedian(ControlGlobalConstant.showAngleText(amuiuth)));
                    }
                }
                buildStation();
            }
        }
    };

    /**
     * Opened by checkBackSignPoin. It copies the entered point into backSignPoint, recomputes the
     * azimuth in point mode, and builds the station without another check.
     */
    CreatePointView.OnCreatePointListener onCreateBackSignPointEndListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint surveyPoint) {
            backSignPoint.pointName = surveyPoint.pointName;
            backSignPoint.pointCode = surveyPoint.pointCode;
            backSignPoint.N = surveyPoint.N;
            backSignPoint.E = surveyPoint.E;
            backSignPoint.Z = surveyPoint.Z;

            editTextBackPointName.setText(backSignPoint.pointName, false);
            if (!rdBackAngle.isChecked()) {
                double amuiuth = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                angleEdtext.setText(completionMedian(ControlGlobalConstant.showAngleText(amuiuth)));
            }
            buildStation();
        }
    };


    SelectPointView.OnSelectPointListener onSelectFrontPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> values, int position) {
            // Copies the row at the chosen position, taking N from getX and E from getY, and
            // refreshes the field and, in point mode, the azimuth.
            ContentValues contentValues = values.get(position);
            frontPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(contentValues);
            frontPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(contentValues);
            frontPoint.N = PointManager.getInstance(getApplicationContext()).getX(contentValues);
            frontPoint.E = PointManager.getInstance(getApplicationContext()).getY(contentValues);
            frontPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(contentValues);
            edStationName.setText(frontPoint.pointName, false);
            if (!rdBackAngle.isChecked()) {
                double amuiuth = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                angleEdtext.setText(completionMedian(ControlGlobalConstant.showAngleText(amuiuth)));
            }
        }
    };

    SelectPointView.OnSelectPointListener onSelectBaskPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> values, int position) {
            // Same copy for the backsight from the chosen list row.
            ContentValues contentValues = values.get(position);
            backSignPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(contentValues);
            backSignPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(contentValues);
            backSignPoint.N = PointManager.getInstance(getApplicationContext()).getX(contentValues);
            backSignPoint.E = PointManager.getInstance(getApplicationContext()).getY(contentValues);
            backSignPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(contentValues);
            editTextBackPointName.setText(backSignPoint.pointName, false);
            if (!rdBackAngle.isChecked()) {
                double amuiuth = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                angleEdtext.setText(completionMedian(ControlGlobalConstant.showAngleText(amuiuth)));
            }
        }
    };

    private void onClickPoint() {
        GetDataSourceView view = new GetDataSourceView(onSelectSourceListener);
        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_get_stakeout_point, view, Gravity.CENTER);
        // The manual input option is always hidden. The collect option (case 4) is shown only when
        // the config is not a total station and app_identifier is not 52.
        view.setInputButtonVisible(false);
        if (!ProgramConfigWrapper.GetInstance(this.getApplicationContext()).isTotalStation() && ControlDataSourceGlobalUtil.app_identifier!=52) {
            view.setGnssButtonVisible(true);
        }
        dialog.show();
    }

    public boolean checkBackSignPoin() {
        // Azimuth mode passes at once. In point mode a blank name shows a toast and fails. A name
        // that differs from the held backsight is looked up: a found row is loaded with Y to N and
        // X to E, and a missing one opens a prefilled create dialog and fails. A matching name
        // passes with the held coordinates.
        if (signType == 0) {
            if (editTextBackPointName.getText().toString().trim().isEmpty()) {
                Toast.makeText(this.getApplicationContext(), getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
                return false;
            } else {
                if (backSignPoint.pointName.compareTo(editTextBackPointName.getText().toString()) != 0) {
                    FeatureCursor cursor = SurveyManager.InstanceManger(this.getApplicationContext()).getSurveyDao().queryForEq("PointName", editTextBackPointName.getText().toString());
                    if (!cursor.moveToNext()) {
                        cursor.close();
                        CreatePointView createPointView = new CreatePointView(this, onCreateBackSignPointEndListener);
                        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_create_point, createPointView, Gravity.CENTER);
                        createPointView.setEtPointName(editTextBackPointName.getText().toString());
                        dialog.show();
                        return false;
                    } else {
                        FeatureRow row = cursor.getRow();
                        backSignPoint.pointName = (String) row.getValue("PointName");
                        backSignPoint.pointCode = (String) row.getValue("Code");
                        Point point = (Point) row.getGeometry().getGeometry();
                        backSignPoint.N = point.getY();
                        backSignPoint.E = point.getX();
                        backSignPoint.Z = point.getZ();
                        cursor.close();
                    }
                }
            }
        }
        return true;
    }

    private void buildStation() {
        // Without any angle callback, mbOldHa keeps its previous value, initially -1.
        if (angle != null) {
            mbOldHa = angle[0];
        }

        double dAmuiuth = ControlGlobalConstant.stringToTransAngle(angleEdtext.getText().toString());
        // The service receives the angle in transAngleLeft form, while backSignPoint keeps the
        // parsed value.
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setAzimuth(ControlGlobalConstant.transAngleLeft(dAmuiuth));
        backSignPoint.amuazimuth = dAmuiuth;
        // Names are re-read from the fields. Azimuth mode blanks the backsight name so no
        // backsight point is implied.
        frontPoint.pointName = edStationName.getText().toString();
        if (signType == 0) {
            backSignPoint.pointName = editTextBackPointName.getText().toString();
        } else {
            backSignPoint.pointName = "";
        }
        // Heights, backsight and station reach the service before
        // changeSetting("Setting_Azimuth"). The same points are then saved to SharedPreferences.
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setDeviceHight(frontPoint.deviceHigh);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setTargetHight(backSignPoint.targetHigh);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setBackSight(backSignPoint);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setStationPoint(frontPoint);
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(), "Setting_Azimuth");
        SharedPreferencesWrapper.GetInstance(getApplicationContext()).setSurveyStation(frontPoint);
        SharedPreferencesWrapper.GetInstance(getApplicationContext()).setBackSignSurveyStation(backSignPoint);
        SurveyPointInfoManager.GetInstance(this).setCurrentSelectBackType(signType);
        SurveyPointInfoManager.GetInstance(this).setStationTime();
        long utcTime = SouthLocation.GetInstance().getUtcTime();

        // The station record uses frontPoint's coordinates, mbOldHa and the UTC time as text. A
        // negative return stops here, with no backsight record, no upload and no finish.
        int nRet = PointManager.getInstance(this).saveStationInfo(edStationName.getText().toString(),
                "station",
                SurveyPointType.type_station_point,
                new Coordinate(frontPoint.N, frontPoint.E, frontPoint.Z), SurveyPointType.type_station, mbOldHa,
                "station", String.valueOf(utcTime));
        if (nRet < 0) {
            return;
        }

        //后视坐标为2，其余按后视点为1
        int nSaveSource = signType == 1 ? SurveyPointType.type_backsign_angle : SurveyPointType.type_backsign;

        // The name, code and coordinates of this backsight record come from SurveyPointInfoManager
        // getters; only the azimuth comes from backSignPoint. In azimuth mode the name is empty,
        // and both records share utcTime.
        PointManager.getInstance(this).saveStationInfo(
                signType == 1 ? "" : SurveyPointInfoManager.GetInstance(this).getSurveryBackPtName(),
                SurveyPointInfoManager.GetInstance(this).getSurveryBackPtCode(),
                SurveyPointType.type_backsign_point,
                new Coordinate(SurveyPointInfoManager.GetInstance(this).getSurveryBackPtNorth(),
                        SurveyPointInfoManager.GetInstance(this).getSurveryBackPtEast(),
                        SurveyPointInfoManager.GetInstance(this).getSurveryBackPtHight()),
                nSaveSource,
                backSignPoint.amuazimuth,
                "backsign", String.valueOf(utcTime));

        if (ProgramConfigWrapper.GetInstance(this).isCompetition()) {
            String machineId = RegisterManage.GetInstance(this.getApplicationContext()).getMachineID();
            String projectName = ProjectManage.GetInstance().GetProjectName();
            List<ContentValues> values = PointManager.getInstance(this).getPointList();
            // Same key scheme as the point uploads, with the literal "1000" in place of "2001".
            String DataKey = machineId + projectName + "1000" + PointManager.getInstance(this).getFID(values.get(values.size() - 1));
            JSONObject json = new JSONObject();
            try {
                json.put("PointName", frontPoint.pointName);
                json.put("Code", frontPoint.pointCode);
                json.put("North", frontPoint.N);
                json.put("East", frontPoint.E);
                json.put("High", frontPoint.Z);
                json.put("HA", mbOldHa);
                json.put("Azimuth", backSignPoint.amuazimuth);
                // Backsight fields are uploaded only in point mode; the azimuth and HA are always
                // sent.
                if (signType == 0) {
                    json.put("BackPointName", backSignPoint.pointName);
                    json.put("BackPointCode", backSignPoint.pointCode);
                    json.put("BackNorth", backSignPoint.N);
                    json.put("BackEast", backSignPoint.E);
                    json.put("BackHigh", backSignPoint.Z);
                }
                String jsonstr = json.toString();
                RequestBody bodyPot = RequestBody.create(MediaType.parse("multipart/form-data"), jsonstr);
                CloudUpdateManager.getInstance(this).RefreshData(machineId, "A", DataKey, projectName, bodyPot);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (ProgramConfigWrapper.GetInstance(this).isExportRadar()) {
            ProgramConfigWrapper.GetInstance(this).setChangePointName(true);
        }

        multiBacksign();
    }

    private void multiBacksign() {
        // With multi-backsight checked, the activity finishes first and then opens
        // MultipointDirectionActivity. The overridden finish still stops the stream and sets
        // RESULT_OK.
        if (userMultiB.isChecked()) {
            finish();
            MultipointDirectionActivity.launch(this);
        } else {
            Toast.makeText(this.getApplicationContext(), getResources().getString(R.string.buildStationSuccess), Toast.LENGTH_SHORT).show();
            // Subscribers are told the station was built before the activity closes.
            EventBus.getDefault().post(new AirCustomEvent.BuildStationEvent(true));
            finish();
        }
    }

    /*
        对话框函数封装
     */
    private void showCreatePointDialog(CreatePointView.OnCreatePointListener onCreatePointListener) {
        // Opens an empty create dialog; unlike the set-button and backsight-check paths, no name
        // is prefilled.
        CreatePointView view = new CreatePointView(this, onCreatePointListener);
        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_create_point, view, Gravity.CENTER);
        dialog.show();
    }

    private void showSelectPointDialog(SelectPointView.OnSelectPointListener onSelectPointListener) {
        // The list offers every coordinate point PointManager returns.
        SelectPointView view = new SelectPointView(this, PointManager.getInstance(CustomStationKnowActivity.this.getApplicationContext()).getAllCoordinatePoint(), onSelectPointListener);
        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_select_point, view, Gravity.CENTER);
        dialog.show();
    }

    @Override
    public void finish() {
        // Every finish through this override stops angle streaming and reports RESULT_OK to the
        // caller.
        SurveyDataRefreshManager.getInstance(this).stop();
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        edTargetHeight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this).getSurveryBackTargetHeight()));
        edDeviceHeight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this).getSurveryDeviceHeight()));
        // Streaming restarts on each resume, so readings begin again after returning from the
        // collect screen.
        SurveyDataRefreshManager.getInstance(this).startGetAngle(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the checked event acts. The partner button's uncheck arrives with b false and is
        // ignored, so signType follows whichever button is checked.
        if (compoundButton.getId() == R.id.rdBackPoint) {
            if (b) {
                signType = 0;
                rdBackAngle.setChecked(false);
                editTextBackPointName.setEnabled(true);
                editTextBackPointName.setBackground(getResources().getDrawable(R.drawable.skin_et_bg));
                tvGetBackPont.setEnabled(true);
                tvGetBackPont.setBackground(getResources().getDrawable(R.drawable.skin_choose_button));

                // In point mode the azimuth is computed from coordinates, so its field is disabled
                // while the backsight inputs are enabled.
                angleEdtext.setEnabled(false);
                angleEdtext.setBackground(getResources().getDrawable(R.drawable.skin_et_bg_un_enable));
            }
        } else if (compoundButton.getId() == R.id.rdBackAngle) {
            if (b) {
                signType = 1;
                rdBackPoint.setChecked(false);
                // In azimuth mode the backsight name field and picker are disabled and the azimuth
                // field takes input.
                editTextBackPointName.setEnabled(false);
                editTextBackPointName.setBackground(getResources().getDrawable(R.drawable.skin_et_bg_un_enable));
                tvGetBackPont.setEnabled(false);
                tvGetBackPont.setBackground(getResources().getDrawable(R.drawable.skin_choose_pressed));
                angleEdtext.setEnabled(true);
                angleEdtext.setBackground(getResources().getDrawable(R.drawable.skin_et_bg));
            }
        }
    }


    /**
     * 角度补0
     *
     * @param culateString 待补0的字符串
     * @return 补0后的字符串
     */
    final String completionMedian(String culateString) {
        String outString = culateString;
        // Pads to ten characters: a length-8 input gains "00" and a length-9 input gains "0". Any
        // other length, for example 7 or 10, is returned unchanged, and a null input throws.
        if (culateString.length() == 8) {
            outString = "00" + culateString;
        } else if (culateString.length() == 9) {
            outString = "0" + culateString;
        }
        return outString;
    }
}
