/*
 * Sets up a free station. The user picks, creates or GNSS-collects a station point and enters the
 * instrument and target heights. Confirming sends a backsight with a zero azimuth to the board
 * service, saves the station and backsight records, posts a build event and closes. frontPoint and
 * backSignPoint hold references to the shared station data, so every edit here changes that shared
 * object directly. Angle readings arrive through onAngleRecieveCallBack once onResume starts
 * polling, and finish stops polling. initData must run before initUI, because initUI uses the
 * views and points that initData assigns.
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
 * Screen that collects the station point and heights, then writes them to the board service and to
 * storage when btSetting is pressed.
 */
public class StationFreedomActivity extends DrawerToolBarActivity implements View.OnClickListener, SurveyDataRefreshManager.IDataRecieve {
    /**
     * Request code for CustomCollectActivity; onActivityResult reads a returned point only when
     * the code and RESULT_OK both match.
     */
    private static final int REQUEST_CODE_GNSS = 1315;
    private final int signType = 1;
    /**
     * Last angle reading from the service, or null until the first callback. Index 0 is shown in
     * tvContain1 and index 4 holds the surface unit.
     */
    private double[] angle;
    /**
     * Horizontal angle saved with the station record; it stays -1 when no reading has arrived
     * before buildStation runs.
     */
    private double mbOldHa = -1;
    /**
     * Four unit labels: the first two show the distance unit and the last two the angle unit.
     */
    private TextView[] tvUnits;
    private TextView tvContain1;
    private SkinCustomDistanceEditext edTargetHeight, edDeviceHeight;
    CustomEditTextForNumeral angleEditText;
    private CustomSkinAutoCompleteEditext editTextBackPointName;
    CustomSkinAutoCompleteEditext edStationName;
    private TextView tvGetPoint, tvGetBackPoint, btSetting;
    private RadioButton rdBackPoint = null;
    RadioButton rdBackAngle = null;
    SurveyData.BackSignPoint backSignPoint;
    SurveyData.SurveyFrontPoint frontPoint;

    @Override
    public int inflateLayout() {
        return R.layout.skin_program_activity_station_know_point;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.any_site_station));

        // initData must come first, since initUI dereferences the views and points it assigns; the
        // reverse order throws a NullPointerException.
        initData();

        initUI();
    }

    private void initUI() {
        tvUnits[0].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[1].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[2].setText(ControlGlobalConstant.getAngleUnit());
        tvUnits[3].setText(ControlGlobalConstant.getAngleUnit());

        tvGetPoint.setOnClickListener(this);
        tvGetBackPoint.setOnClickListener(this);
        btSetting.setOnClickListener(this);

        // The target and device height fields start from the stored values; their text listeners
        // are attached further down, so these two setText calls do not fire them.
        edTargetHeight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this).getSurveryBackTargetHeight()));

        edDeviceHeight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this).getSurveryDeviceHeight()));

        edStationName.setText(frontPoint.pointName,false);
        // Both callbacks copy the chosen row into frontPoint, with X becoming N and Y becoming E,
        // matching the other point sources in this class.
        edStationName.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onItemSelect(ContentValues contentValues) {
                frontPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(contentValues);
                frontPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(contentValues);
                frontPoint.N = PointManager.getInstance(getApplicationContext()).getX(contentValues);
                frontPoint.E = PointManager.getInstance(getApplicationContext()).getY(contentValues);
                frontPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(contentValues);
                edStationName.setText(frontPoint.pointName,false);

                // The azimuth from station to backsight is recomputed only while back-angle mode
                // is off. initUI checks rdBackAngle, so this branch is skipped unless that check
                // is cleared.
                if (!rdBackAngle.isChecked()) {
                    double dff = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEditText.setText(ControlGlobalConstant.showAngleText(dff));
                }
            }

            @Override
            public void onDefaultSelect(ContentValues contentValues) {
                // A null row leaves frontPoint and the field unchanged.
                if (contentValues != null) {
                    frontPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(contentValues);
                    frontPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(contentValues);
                    frontPoint.N = PointManager.getInstance(getApplicationContext()).getX(contentValues);
                    frontPoint.E = PointManager.getInstance(getApplicationContext()).getY(contentValues);
                    frontPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(contentValues);
                    if (!rdBackAngle.isChecked()) {
                        // The azimuth update is posted to the UI thread 50 ms later, so it runs
                        // after this callback has returned rather than inline.
                        rdBackAngle.postDelayed(() -> {
                            double dff = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                            angleEditText.setText(ControlGlobalConstant.showAngleText(dff));
                        }, 50);
                    }
                }
            }
        });

        angleEditText.SetShowString(ControlGlobalConstant.textDegreeShow());
        // The angle field shows the stored backsight azimuth, although buildStation later
        // overwrites that azimuth with 0.
        angleEditText.setText(ControlGlobalConstant.showAngleText(backSignPoint.amuazimuth));
        tvUnits[2].setText(ControlGlobalConstant.getAngleUnit());

        // Back-angle mode is selected, which turns off every azimuth recompute in the point
        // callbacks.
        rdBackPoint.setChecked(false);
        rdBackAngle.setChecked(true);

        // INVISIBLE overrides the GONE set in initData, so the hidden row keeps its layout space.
        findViewById(R.id.llBackAngle).setVisibility(View.INVISIBLE);

        // Blank text is ignored, so clearing the field keeps the previous targetHigh instead of
        // writing 0.
        edTargetHeight.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().trim().isEmpty()) {
                    backSignPoint.targetHigh = StringToDouble(R.id.edTargetHeight);
                }
            }
        });

        // A non-blank device height is stored both in SurveyPointInfoManager (narrowed to float)
        // and in frontPoint.deviceHigh, which buildStation sends to the service.
        edDeviceHeight.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().trim().isEmpty()) {
                    SurveyPointInfoManager.GetInstance(StationFreedomActivity.this).setSurveryDeviceHeight((float) ControlGlobalConstant.StringToDouble1(s.toString()));
                    frontPoint.deviceHigh = StringToDouble(R.id.edDeviceHeight);
                }
            }
        });

        TextView tvHaTip = findViewById(R.id.tvHaTip);
        // A status of 0 selects the current_hr label; any other value selects current_hl.
        if (ControlGlobalConstant.p.HorizontalAngleStatue == 0) {
            tvHaTip.setText(R.string.current_hr);
        } else {
            tvHaTip.setText(R.string.current_hl);
        }
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // The array is sized to match the four unit labels that initUI fills.
        tvUnits = new TextView[4];
        tvUnits[0] = findViewById(R.id.tvUnit1);
        tvUnits[1] = findViewById(R.id.tvUnit2);
        tvUnits[2] = findViewById(R.id.tvUnit3);
        tvUnits[3] = findViewById(R.id.tvUnit4);
        tvContain1 = findViewById(R.id.tvContain1);

        tvGetPoint = findViewById(R.id.tvGetPoint);
        tvGetBackPoint = findViewById(R.id.tvGetBackPoint);
        btSetting = findViewById(R.id.btSetting);

        // Registers this activity as the receiver for angle and coordinate callbacks; it must be
        // in place before onResume calls startGetAngle.
        SurveyDataRefreshManager.getInstance(this).setiDataRecieve(this);

        // Plain reference assignments, not copies, so every later field write updates the shared
        // station data.
        frontPoint = SurveyPointInfoManager.getStationData().surveyFrontPoint;
        backSignPoint = SurveyPointInfoManager.getStationData().backSignPoint;

        edTargetHeight = findViewById(R.id.edTargetHeight);
        edTargetHeight.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);// edtarget高取值范围
        edDeviceHeight = findViewById(R.id.edDeviceHeight);
        edDeviceHeight.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);// 仪器高取值范围

        angleEditText = findViewById(R.id.EditTextAngleDegree);
        edStationName = findViewById(R.id.edContain1);

        editTextBackPointName = findViewById(R.id.editTextBackPointName);
        // Default backsight name. checkBackSignPoint looks this name up in the survey table when
        // it differs from backSignPoint.pointName.
        editTextBackPointName.setText("backSign");

        rdBackPoint = findViewById(R.id.rdBackPoint);
        rdBackAngle = findViewById(R.id.rdBackAngle);

        // The repeat-measurement check and both backsight input rows are hidden, leaving only the
        // station and height inputs.
        findViewById(R.id.checkMultiB).setVisibility(View.GONE);//是否重复测量
        findViewById(R.id.llBackPoint).setVisibility(View.GONE);
        findViewById(R.id.llBackAngle).setVisibility(View.GONE);

        findViewById(R.id.tv_tip).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // tvGetPoint opens the point-source dialog; btSetting validates the inputs and builds the
        // station.
        if (v.getId() == R.id.tvGetPoint) {
            onClickPoint();
        }
        else if (v.getId() == R.id.btSetting) {
            // An empty station name shows a toast and builds nothing.
            if (!TextUtils.isEmpty(edStationName.getText().toString())) {
                // The table lookup runs only when the typed name differs from frontPoint's name.
                // For example, typing P5 while frontPoint holds P3 queries PointName = P5.
                if (frontPoint.pointName.compareTo(edStationName.getText().toString()) != 0) {
                    FeatureCursor cursor = SurveyManager.InstanceManger(getApplicationContext()).getSurveyDao().queryForEq("PointName", edStationName.getText().toString());
                    boolean isExist = cursor.moveToNext();
                    // Found: the name, code and geometry come from the first matching row, with
                    // the point's X and Y becoming N and E.
                    if (isExist) {
                        FeatureRow featureRow = cursor.getRow();
                        frontPoint.pointName = (String) featureRow.getValue("PointName");
                        frontPoint.pointCode = (String) featureRow.getValue("Code");
                        Point point = (Point) featureRow.getGeometry().getGeometry();
                        frontPoint.N = point.getX();
                        frontPoint.E = point.getY();
                        frontPoint.Z = point.getZ();
                        cursor.close();
                    } else {
                        // Not found: a create-point dialog opens with the typed name filled in.
                        // Returning here hands the build to onCreateFrontPointEndListener.
                        cursor.close();
                        CreatePointView view = new CreatePointView(onCreateFrontPointEndListener);
                        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_create_point, view, Gravity.CENTER);
                        view.setEtPointName(edStationName.getText().toString());
                        dialog.show();
                        return;
                    }
                }

                // Stops when the backsight name is blank; checkBackSignPoint has already shown a
                // toast.
                if (!checkBackSignPoint()) {
                    return;
                }
                if (frontPoint == null || backSignPoint == null) {
                    return;
                }

                buildStation();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.stationPointTip), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCoordRecieveCallBack(int itype, double[] values, TServiceAIDLBoardControlManager service) {

    }

    /**
     * A null result is ignored. Otherwise the array must hold at least five values: result[0] is
     * displayed and result[4] is truncated to int, so 2.0 becomes surface unit 2 on both points.
     */
    @Override
    public void onAngleRecieveCallBack(double[] result, TServiceAIDLBoardControlManager service) {
        if (result != null) {
            angle = result;
            tvContain1.setText(ControlGlobalConstant.showAngleText(result[0]));

            frontPoint.SurfaceUnit = (int) result[4];
            backSignPoint.SurfaceUnit = (int) result[4];
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results are ignored; a missing Intent with RESULT_OK
        // throws from requireNonNull.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_GNSS) {
            // The collect screen returns the chosen point as the serializable extra gnssPointBean.
            SurveyData.SurveyPoint pointBean = (SurveyData.SurveyPoint) Objects.requireNonNull(data).getSerializableExtra("gnssPointBean");

            frontPoint.pointName = pointBean.pointName;
            frontPoint.pointCode = pointBean.pointCode;
            frontPoint.N = pointBean.N;
            frontPoint.E = pointBean.E;
            frontPoint.Z = pointBean.Z;
            edStationName.setText(frontPoint.pointName,false);

            if (!rdBackAngle.isChecked()) {
                double dff = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                angleEditText.setText(ControlGlobalConstant.showAngleText(dff));
            }
        }
    }

    /**
     * Opens the source dialog with manual input hidden. The GNSS button appears only when the
     * device is not a total station and app_identifier is not 52.
     */
    private void onClickPoint() {
        GetDataSourceView view = new GetDataSourceView(onSelectSourceListener);
        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_get_stakeout_point, view, Gravity.CENTER);
        view.setInputButtonVisible(false);

        if (!ProgramConfigWrapper.GetInstance(getApplicationContext()).isTotalStation() && ControlDataSourceGlobalUtil.app_identifier != 52) {
            view.setGnssButtonVisible(true);
        }

        dialog.show();
    }

    /**
     * Returns false only for a blank or whitespace name, after showing a toast. Otherwise it
     * returns true. The trimmed text is checked for emptiness, but the untrimmed text is compared
     * and queried.
     */
    public boolean checkBackSignPoint() {
        if (!editTextBackPointName.getText().toString().trim().isEmpty()) {
            if (backSignPoint.pointName.compareTo(editTextBackPointName.getText().toString()) != 0) {
                // A matching row supplies the backsight's name, code and coordinates. An unknown
                // name changes only pointName and keeps the old coordinates.
                FeatureCursor cursor = SurveyManager.InstanceManger(getApplicationContext()).getSurveyDao().queryForEq("PointName", editTextBackPointName.getText().toString());

                boolean isExist = cursor.moveToNext();
                if (isExist) {
                    FeatureRow featureRow = cursor.getRow();
                    backSignPoint.pointName = (String) featureRow.getValue("PointName");
                    backSignPoint.pointCode = (String) featureRow.getValue("Code");
                    Point point = (Point) featureRow.getGeometry().getGeometry();
                    backSignPoint.N = point.getX();
                    backSignPoint.E = point.getY();
                    backSignPoint.Z = point.getZ();
                    cursor.close();
                } else {
                    cursor.close();
                    backSignPoint.pointName = editTextBackPointName.getText().toString();
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), this.getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void buildStation() {
        // Takes the latest horizontal reading; without one, mbOldHa stays at -1 or its earlier
        // value.
        if (angle != null) {
            mbOldHa = angle[0];
        }
        // The backsight azimuth is forced to 0, so the service orientation and the saved backsight
        // angle are both 0 whatever the angle field shows.
        backSignPoint.amuazimuth = 0;

        // The field text overrides any name looked up earlier, so the stored names always match
        // what the user sees.
        frontPoint.pointName = edStationName.getText().toString();
        backSignPoint.pointName = editTextBackPointName.getText().toString();

        // The service gets the heights, backsight, station and azimuth in that order, and
        // changeSetting with Setting_Azimuth is called last, after the azimuth is set.
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setDeviceHight(frontPoint.deviceHigh);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setTargetHight(backSignPoint.targetHigh);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setBackSight(backSignPoint);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setStationPoint(frontPoint);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setAzimuth(backSignPoint.amuazimuth);
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(), "Setting_Azimuth");

        // The station and backsight are persisted to shared preferences so later screens can
        // reload them.
        SharedPreferencesWrapper.GetInstance(getApplicationContext()).setSurveyStation(frontPoint);

        SharedPreferencesWrapper.GetInstance(getApplicationContext()).setBackSignSurveyStation(backSignPoint);

        Toast.makeText(getApplicationContext(), getResources().getString(R.string.buildStationSuccess), Toast.LENGTH_SHORT).show();
        SurveyPointInfoManager.GetInstance(this).setCurrentSelectBackType(1);

        SurveyPointInfoManager.GetInstance(this).setStationTime();
        // A single UTC time is used for both records, so they carry the same timestamp.
        long utcDateTime = SouthLocation.GetInstance().getUtcTime();

        // The station record stores mbOldHa as its angle, for example 123.4 if that was the last
        // reading, or -1 with none.
        PointManager.getInstance(this).saveStationInfo(edStationName.getText().toString(), "station", SurveyPointType.type_station_point,
                new Coordinate(frontPoint.N, frontPoint.E, frontPoint.Z), SurveyPointType.type_freedom_station, mbOldHa, "station", String.valueOf(utcDateTime));
        // The backsight record takes its code and coordinates from SurveyPointInfoManager's stored
        // values, not from backSignPoint, and its angle is the zeroed azimuth.
        PointManager.getInstance(this).saveStationInfo(editTextBackPointName.getText().toString(),
                SurveyPointInfoManager.GetInstance(this).getSurveryBackPtCode(), SurveyPointType.type_backsign_point,
                new Coordinate(SurveyPointInfoManager.GetInstance(this).getSurveryBackPtNorth(), SurveyPointInfoManager.GetInstance(this).getSurveryBackPtEast(), SurveyPointInfoManager.GetInstance(this).getSurveryBackPtHight()), SurveyPointType.type_backsign_angle, backSignPoint.amuazimuth, "backsign", String.valueOf(utcDateTime));

        // Notifies subscribers that the build succeeded; finish then stops angle polling.
        EventBus.getDefault().post(new AirCustomEvent.BuildStationEvent(true));

        finish();
    }

    /**
     * Source type 0 selects an existing point, 1 creates one and 4 starts GNSS collection; any
     * other type is ignored.
     */
    GetDataSourceView.OnSelectSourceListener onSelectSourceListener = new GetDataSourceView.OnSelectSourceListener() {
        @Override
        public void onSelect(int type) {
            switch (type) {
                case 0:
                    showSelectPointDialog(onSelectFrontPointListener);
                    break;
                case 1:
                    showCreatePointDialog(onCreateFrontPointListener);
                    break;
                case 4:
                    Intent intent = new Intent();
                    intent.setClass(StationFreedomActivity.this, CustomCollectActivity.class);
                    // Extras read by CustomCollectActivity; with them the chosen point comes back
                    // through onActivityResult under REQUEST_CODE_GNSS.
                    intent.putExtra("Enter", 8);
                    intent.putExtra("IsSelectPoint", true);
                    startActivityForResult(intent, REQUEST_CODE_GNSS);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The passed listener decides what happens to the created point: either save it and fill the
     * field, or fill the field and build the station.
     */
    private void showCreatePointDialog(CreatePointView.OnCreatePointListener onCreatePointListener) {
        CreatePointView view = new CreatePointView(onCreatePointListener);
        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_create_point, view, Gravity.CENTER);
        dialog.show();
    }

    private void showSelectPointDialog(SelectPointView.OnSelectPointListener onSelectPointListener) {
        // The dialog lists every coordinate point from PointManager, and the listener gets that
        // list together with the chosen index.
        SelectPointView view = new SelectPointView(this, PointManager.getInstance(getApplicationContext()).getAllCoordinatePoint(), onSelectPointListener);
        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_select_point, view, Gravity.CENTER);
        dialog.show();
    }

    /**
     * The new point is first written to the survey table as an input point; frontPoint and the
     * field change only if the save returns true.
     */
    CreatePointView.OnCreatePointListener onCreateFrontPointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint surveyPoint) {
            boolean result = PointManager.getInstance(getApplicationContext()).savePointInfoToSurveyTable(surveyPoint.pointName, surveyPoint.pointCode, "", SurveyPointType.type_input_point,
                    surveyPoint.N, surveyPoint.E, surveyPoint.Z);
            if (result) {
                frontPoint.pointName = surveyPoint.pointName;
                frontPoint.pointCode = surveyPoint.pointCode;
                frontPoint.N = surveyPoint.N;
                frontPoint.E = surveyPoint.E;
                frontPoint.Z = surveyPoint.Z;

                edStationName.setText(frontPoint.pointName,false);

                if (!rdBackAngle.isChecked()) {
                    double dff = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEditText.setText(ControlGlobalConstant.showAngleText(dff));
                }
            }
        }
    };

    /**
     * Used only after btSetting found no point with the typed name. It fills frontPoint without
     * saving it to the survey table, then builds the station if the backsight name is valid.
     */
    CreatePointView.OnCreatePointListener onCreateFrontPointEndListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint surveyPoint) {
            frontPoint.pointName = surveyPoint.pointName;
            frontPoint.pointCode = surveyPoint.pointCode;
            frontPoint.N = surveyPoint.N;
            frontPoint.E = surveyPoint.E;
            frontPoint.Z = surveyPoint.Z;

            edStationName.setText(frontPoint.pointName,false);

            if (checkBackSignPoint()) {
                buildStation();
            }
        }
    };

    SelectPointView.OnSelectPointListener onSelectFrontPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> list, int index) {
            // The index refers to the list passed back by the dialog, so an index outside that
            // list throws.
            ContentValues values = list.get(index);
            frontPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(values);
            frontPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(values);
            frontPoint.N = PointManager.getInstance(getApplicationContext()).getX(values);
            frontPoint.E = PointManager.getInstance(getApplicationContext()).getY(values);
            frontPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(values);
            edStationName.setText(frontPoint.pointName,false);

            if (!rdBackAngle.isChecked()) {
                double dff = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                angleEditText.setText(ControlGlobalConstant.showAngleText(dff));
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        // Polling stops after every finish call, including the one at the end of buildStation.
        SurveyDataRefreshManager.getInstance(this).stop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the stored device height. Because the text listener is attached by now, this
        // setText also writes the value back to storage and to frontPoint.deviceHigh.
        edDeviceHeight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this).getSurveryDeviceHeight()));

        // Starts angle polling, whose readings arrive in onAngleRecieveCallBack through the
        // receiver registered in initData.
        SurveyDataRefreshManager.getInstance(StationFreedomActivity.this).startGetAngle(StationFreedomActivity.this);
    }
}
