/*
 * Sets up a free station: the user picks, creates or collects a station point, enters the
 * instrument and target heights, and then builds the station with the backsight azimuth fixed at
 * zero. initData copies the current station and backsight data into the local frontPoint and
 * backSignPoint objects, and initUI wires the fields and buttons to them. Point dialogs, the GNSS
 * collect screen and the height watchers all write into those two objects. While the screen is
 * resumed, horizontal angles stream in through onAngleRecieveCallBack. The settings button
 * resolves the typed station name to a stored point and then runs buildStation. buildStation
 * pushes the set-up to the board service, stores it in preferences and the point table, posts an
 * event and closes the screen.
 */
package com.garnovex.moudleStation.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.event.AirCustomEvent;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.ui.widget.GetDataSourceView;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SimpleTexChangeListener;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;
import com.garnovex.location.SouthLocation;
import com.garnovex.moudleStation.R;
import com.vividsolutions.jts.geom.Coordinate;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Opened through ARouter by this path, and registered as the angle receiver of the shared
 * SurveyDataRefreshManager.
 */
@Route(path = "/MoudleStation/StationFreedomActivity")
public class StationFreedomActivity extends DrawerToolBarActivity implements View.OnClickListener, SurveyDataRefreshManager.IDataRecieve {
    /**
     * Request code for the GNSS collect screen; onActivityResult only accepts a result that
     * carries this code.
     */
    private static final int REQUEST_CODE_GNSS = 1315;

    /**
     * Unit labels: entries 0 and 1 show the distance unit and entries 2 and 3 the angle unit, as
     * set in initUI.
     */
    private TextView[] tvUnits;
    private TextView tvContain1;
    private TextView tvGetPoint;
    private TextView tvGetBackPoint;
    private TextView btSetting;

    private SkinCustomEditext edStationName;
    private SkinCustomEditext editTextBackPointName;

    private CustomEditTextForNumeral angleEditText;
    private SkinCustomDistanceEditext edTargetHeight;
    private SkinCustomDistanceEditext edDeviceHeight;
    private TextView btnLaserDistance;

    /**
     * Last angle array from the board; it stays null until the first callback, and buildStation
     * checks for that before reading it.
     */
    private double[] angle;

    /**
     * Back-sight type passed to setCurrentSelectBackType when the station is built.
     */
    private final int signType = 1;

    /**
     * Working copies of the backsight and station; nothing reaches the shared station data until
     * buildStation sends them to the service and preferences.
     */
    private SurveyData.BackSignPoint backSignPoint;
    private SurveyData.SurveyFrontPoint frontPoint;
    /**
     * Horizontal angle captured at build time and stored with the station record; it stays -1.0 if
     * no angle has arrived yet.
     */
    private double mbOldHa = -1.0;

    private RadioButton rdBackPoint = null;
    private RadioButton rdBackAngle = null;

    /**
     * Name of the point last resolved into frontPoint. When the name field still equals it, the
     * settings button skips the lookup by name.
     */
    private String lastSurveyPointName = "";

    @Override
    public int inflateLayout() {
        return R.layout.skin_program_activity_station_know_point;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.any_site_station));

        // initData must run first because initUI uses the views and the frontPoint and
        // backSignPoint objects that it creates.
        initData();
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the device height on each resume, because the stored value can change while this
        // screen is in the background.
        edDeviceHeight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this).getSurveryDeviceHeight()));
        // Starts the angle stream whose callbacks fill angle; finish stops it again.
        SurveyDataRefreshManager.getInstance(this).startGetAngle(this);
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // Array order matters: initUI gives indices 0 and 1 the distance unit and indices 2 and 3
        // the angle unit.
        tvUnits = new TextView[4];
        tvUnits[0] = findViewById(R.id.tvUnit1);
        tvUnits[1] = findViewById(R.id.tvUnit2);
        tvUnits[2] = findViewById(R.id.tvUnit3);
        tvUnits[3] = findViewById(R.id.tvUnit4);
        tvContain1 = findViewById(R.id.tvContain1);
        tvGetPoint = findViewById(R.id.tvGetPoint);
        tvGetBackPoint = findViewById(R.id.tvGetBackPoint);
        btSetting = findViewById(R.id.btSetting);

        // Registers this activity before the stream starts in onResume, so callbacks have a
        // receiver.
        SurveyDataRefreshManager.getInstance(this).setiDataRecieve(this);

        // Copies the fields one by one into a new object, so edits made here leave the shared
        // station data alone until the build.
        frontPoint = new SurveyData.SurveyFrontPoint();
        frontPoint.pointName = SurveyPointInfoManager.getStationData().surveyFrontPoint.pointName;
        frontPoint.pointCode = SurveyPointInfoManager.getStationData().surveyFrontPoint.pointCode;
        frontPoint.N = SurveyPointInfoManager.getStationData().surveyFrontPoint.N;
        frontPoint.E = SurveyPointInfoManager.getStationData().surveyFrontPoint.E;
        frontPoint.Z = SurveyPointInfoManager.getStationData().surveyFrontPoint.Z;
        frontPoint.deviceHigh = SurveyPointInfoManager.getStationData().surveyFrontPoint.deviceHigh;
        frontPoint.SurfaceUnit = SurveyPointInfoManager.getStationData().surveyFrontPoint.SurfaceUnit;

        // Copies the backsight the same way; buildStation later overwrites its name and its
        // amuazimuth, which is set to 0.
        backSignPoint = new SurveyData.BackSignPoint();
        backSignPoint.pointName = SurveyPointInfoManager.getStationData().backSignPoint.pointName;
        backSignPoint.pointCode = SurveyPointInfoManager.getStationData().backSignPoint.pointCode;
        backSignPoint.N = SurveyPointInfoManager.getStationData().backSignPoint.N;
        backSignPoint.E = SurveyPointInfoManager.getStationData().backSignPoint.E;
        backSignPoint.Z = SurveyPointInfoManager.getStationData().backSignPoint.Z;
        backSignPoint.amuazimuth = SurveyPointInfoManager.getStationData().backSignPoint.amuazimuth;
        backSignPoint.targetHigh = SurveyPointInfoManager.getStationData().backSignPoint.targetHigh;
        backSignPoint.SurfaceUnit = SurveyPointInfoManager.getStationData().backSignPoint.SurfaceUnit;

        edTargetHeight = findViewById(R.id.edTargetHeight);
        // Limits both height fields to the global distance range.
        edTargetHeight.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        edDeviceHeight = findViewById(R.id.edDeviceHeight);
        edDeviceHeight.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);

        angleEditText = findViewById(R.id.EditTextAngleDegree);
        edStationName = findViewById(R.id.edContain1);
        editTextBackPointName = findViewById(R.id.editTextBackPointName);
        // Default backsight name; buildStation saves whatever this field holds when it runs.
        editTextBackPointName.setText("backSign");

        rdBackPoint = findViewById(R.id.rdBackPoint);
        rdBackAngle = findViewById(R.id.rdBackAngle);

        // Hides the multi-backsight option and both backsight input blocks, leaving only the
        // station point and heights to fill in.
        findViewById(R.id.checkMultiB).setVisibility(View.GONE);
        findViewById(R.id.tvMultiB).setVisibility(View.GONE);
        findViewById(R.id.llBackPoint).setVisibility(View.GONE);
        findViewById(R.id.llBackAngle).setVisibility(View.GONE);
        findViewById(R.id.tv_tip).setVisibility(View.INVISIBLE);

        // Restores the name saved by the last successful build; if the field still shows it, the
        // lookup by name is skipped.
        lastSurveyPointName = SharedPreferencesWrapper.GetInstance(this).getLastSurveyPointName();
    }

    private void initUI() {
        // The laser button stays hidden and has no listener unless the global laser flag is set;
        // onClick only reaches its branch after this.
        if (ControlGlobalConstant.isIsLaserDown()) {
            btnLaserDistance = findViewById(R.id.btnLaserDistance);
            btnLaserDistance.setVisibility(View.VISIBLE);
            btnLaserDistance.setOnClickListener(this);
        }

        // Unit labels follow the current global distance and angle units.
        tvUnits[0].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[1].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[2].setText(ControlGlobalConstant.getAngleUnit());
        tvUnits[3].setText(ControlGlobalConstant.getAngleUnit());
        tvGetPoint.setOnClickListener(this);
        tvGetBackPoint.setOnClickListener(this);
        btSetting.setOnClickListener(this);

        edTargetHeight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this).getSurveryBackTargetHeight()));
        edDeviceHeight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this).getSurveryDeviceHeight()));
        edStationName.setText(frontPoint.pointName);
        angleEditText.SetShowString(ControlGlobalConstant.textDegreeShow());
        angleEditText.setText(ControlGlobalConstant.showAngleText(backSignPoint.amuazimuth));

        tvUnits[2].setText(ControlGlobalConstant.getAngleUnit());

        // Starts with the angle option checked, so the point listeners skip recomputing the
        // azimuth from the two points unless rdBackPoint is chosen.
        rdBackPoint.setChecked(false);
        rdBackAngle.setChecked(true);

        findViewById(R.id.llBackAngle).setVisibility(View.INVISIBLE);

        edTargetHeight.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Empty or blank text is ignored, so clearing the field keeps the previous
                // targetHigh.
                if (!s.toString().trim().isEmpty()) {
                    backSignPoint.targetHigh = StringToDouble(R.id.edTargetHeight);
                }
            }
        });
        edDeviceHeight.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().trim().isEmpty()) {
                    // The device height goes both to the shared SurveyPointInfoManager, as a
                    // float, and to frontPoint.deviceHigh, which buildStation sends to the
                    // service.
                    SurveyPointInfoManager.GetInstance(StationFreedomActivity.this).setSurveryDeviceHeight((float) ControlGlobalConstant.StringToDouble1(s.toString()));
                    frontPoint.deviceHigh = StringToDouble(R.id.edDeviceHeight);
                }
            }
        });

        TextView tvHaTip = findViewById(R.id.tvHaTip);
        if (ControlGlobalConstant.p.HorizontalAngleStatue == 0) {
            // 右手系
            tvHaTip.setText(R.string.current_hr);
        } else {
            // 左手系
            tvHaTip.setText(R.string.current_hl);
        }
    }

    @Override
    public void finish() {
        // Leaving the screen by any path that calls finish, including a completed build, stops the
        // angle stream.
        super.finish();
        SurveyDataRefreshManager.getInstance(this).stop();
    }

    private void onClickPoint() {
        GetDataSourceView view = new GetDataSourceView(onSelectSourceListener);
        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_get_stakeout_point, view, Gravity.CENTER);
        view.setInputButtonVisible(false);
        // The GNSS source button is shown only when the program is not in total-station mode and
        // app_identifier is not 52.
        if (!ProgramConfigWrapper.GetInstance(getApplicationContext()).isTotalStation() && ControlDataSourceGlobalUtil.app_identifier != 52) {
            view.setGnssButtonVisible(true);
        }
        dialog.show();
    }

    GetDataSourceView.OnSelectSourceListener onSelectSourceListener = new GetDataSourceView.OnSelectSourceListener() {
        @Override
        public void onSelect(int result) {
            // 0 picks a stored point, 1 creates one, 4 opens the collect screen for a result, and
            // 5 picks from the project list; any other value does nothing.
            switch (result) {
                case 0:
                    showSelectPointDialog(onSelectFrontPointListener);
                    break;
                case 1:
                    showCreatePointDialog(onCreateFrontPointListener);
                    break;
                case 4:
                    ARouter.getInstance().build("/MoudleCollect/CustomCollectActivity")
                            .withInt("Enter", 8)
                            .withBoolean("IsSelectPoint", true)
                            .navigation(StationFreedomActivity.this, REQUEST_CODE_GNSS);
                    break;
                case 5:
                    showProjectSelectPointDialog(onSelectFrontPointListener);
                    break;
            }
        }
    };

    private void showCreatePointDialog(CreatePointView.OnCreatePointListener listener) {
        CreatePointView view = new CreatePointView(listener);
        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_create_point, view, Gravity.CENTER);
        dialog.show();
    }

    CreatePointView.OnCreatePointListener onCreateFrontPointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint point) {
            // The new point is first written to the survey table. If that save fails, the method
            // returns and frontPoint keeps its previous values.
            boolean isSaveOK = PointManager.getInstance(getApplicationContext()).savePointInfoToSurveyTable(point.pointName, point.pointCode, "", SurveyPointType.type_input_point, point.N, point.E, point.Z);
            if (!isSaveOK) {
                return;
            }
            frontPoint.pointName = point.pointName;
            frontPoint.pointCode = point.pointCode;
            frontPoint.N = point.N;
            frontPoint.E = point.E;
            frontPoint.Z = point.Z;
            edStationName.setText(frontPoint.pointName);
            lastSurveyPointName = frontPoint.pointName;
            // The azimuth from station to backsight is recomputed only when the angle option is
            // not checked.
            if (!rdBackAngle.isChecked()) {
                double amuize = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                angleEditText.setText(ControlGlobalConstant.showAngleText(amuize));
            }
        }
    };

    private void showProjectSelectPointDialog(SelectPointView.OnSelectPointListener listener) {
        ProjectSelectPointView view = new ProjectSelectPointView(this, listener);
        Dialog dialog = DialogFactory.createDialog(this, com.peldeno.custombasicui.R.layout.skin_stakeout_dialog_project_select_point, view, Gravity.CENTER);
        dialog.show();
    }

    /**
     * Used when the settings button finds no stored point with the typed name: the created point
     * becomes the station and the build follows at once. Unlike onCreateFrontPointListener, it
     * writes nothing to the survey table here.
     */
    CreatePointView.OnCreatePointListener onCreateFrontPointEndListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint point) {
            frontPoint.pointName = point.pointName;
            frontPoint.pointCode = point.pointCode;
            frontPoint.N = point.N;
            frontPoint.E = point.E;
            frontPoint.Z = point.Z;
            edStationName.setText(frontPoint.pointName);
            lastSurveyPointName = frontPoint.pointName;
            // checkBackSignPoint returns true in every case, so this always builds.
            if (checkBackSignPoint()) {
                buildStation();
            }
        }
    };

    private void showSelectPointDialog(SelectPointView.OnSelectPointListener listener) {
        SelectPointView view = new SelectPointView(this, PointManager.getInstance(getApplicationContext()).getAllCoordinatePoint(), listener);
        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_select_point, view, Gravity.CENTER);
        dialog.show();
    }

    /**
     * Returns true unconditionally, so neither caller ever stops at this check.
     */
    public boolean checkBackSignPoint() {
        return true;
    }

    SelectPointView.OnSelectPointListener onSelectFrontPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> pointList, int position) {
            // The position indexes the list the dialog was built with; the name, code and N, E, Z
            // of that row are copied into frontPoint.
            ContentValues contentValues = pointList.get(position);

            frontPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(contentValues);
            frontPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(contentValues);
            frontPoint.N = PointManager.getInstance(getApplicationContext()).getX(contentValues);
            frontPoint.E = PointManager.getInstance(getApplicationContext()).getY(contentValues);
            frontPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(contentValues);
            edStationName.setText(frontPoint.pointName);
            lastSurveyPointName = frontPoint.pointName;
            if (!rdBackAngle.isChecked()) {
                double amuize = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                angleEditText.setText(ControlGlobalConstant.showAngleText(amuize));
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled collect screen, or a result for any other request, leaves frontPoint
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_GNSS) {
            // requireNonNull throws if the OK result comes back without an intent; the point comes
            // from the serialized extra.
            SurveyData.SurveyPoint point = (SurveyData.SurveyPoint) Objects.requireNonNull(data).getSerializableExtra(ControlGlobalConstant.CollectGnssFragment_EXTRA_BEAN);
            frontPoint.pointName = point.pointName;
            frontPoint.pointCode = point.pointCode;
            frontPoint.N = point.N;
            frontPoint.E = point.E;
            frontPoint.Z = point.Z;
            edStationName.setText(frontPoint.pointName);
            lastSurveyPointName = frontPoint.pointName;
            if (!rdBackAngle.isChecked()) {
                double amuize = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                angleEditText.setText(ControlGlobalConstant.showAngleText(amuize));
            }
        }
    }

    @Override
    public void onAngleRecieveCallBack(double[] angles, TServiceAIDLBoardControlManager boardControlManager) {
        // A null array is ignored, so angle keeps the last good reading.
        if (angles != null) {
            angle = angles;
            // Element 0 is shown as the current horizontal angle, and buildStation stores it as
            // mbOldHa.
            tvContain1.setText(ControlGlobalConstant.showAngleText(angle[0]));
            // Element 4, truncated to int, becomes the SurfaceUnit of both points, so later
            // readings update them before a build.
            frontPoint.SurfaceUnit = (int) angle[4];
            backSignPoint.SurfaceUnit = (int) angle[4];
        }
    }

    /**
     * Coordinate callbacks are not used on this screen.
     */
    @Override
    public void onCoordRecieveCallBack(int type, double[] coords, TServiceAIDLBoardControlManager boardControlManager) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvGetPoint) {
            onClickPoint();
        } else if (v.getId() == R.id.btSetting) {
            // An empty name shows the stationPointTip toast and builds nothing.
            String stationPointName = edStationName.getText().toString();
            if (!TextUtils.isEmpty(stationPointName)) {
                // Names match only when they are exactly equal, because compareTo == 0 is
                // case-sensitive. A match builds with the frontPoint already held, for example one
                // chosen in a dialog.
                if (lastSurveyPointName.compareTo(stationPointName) == 0) {
                    checkBackAndBuild();
                } else {
                    List<ContentValues> mList = PointManager.getInstance(this).getAllCoordinatePoint();
                    List<ContentValues> saveOrUpdateItems = new ArrayList<>();
                    // Collects every stored coordinate point whose name is exactly the typed name,
                    // to decide among the three cases below.
                    for (int i = 0; i < mList.size(); i++) {
                        ContentValues contentValues = mList.get(i);
                        if (PointManager.getInstance(this).getPointName(contentValues).compareTo(stationPointName) == 0)
                            saveOrUpdateItems.add(contentValues);
                    }
                    IDialogSourceService dialogSourceService = ImlProviderCreator.getDialogSourceProvider();
                    // No match opens the create dialog with the typed name filled in; the build
                    // then runs from onCreateFrontPointEndListener.
                    if (saveOrUpdateItems.size() == 0) {
                        CreatePointView view = new CreatePointView(this, onCreateFrontPointEndListener);
                        Dialog dialog = DialogFactory.createDialog(this, dialogSourceService.returnCreatePointView(), view, Gravity.CENTER);
                        view.setEtPointName(stationPointName);
                        dialog.show();
                    } else if (saveOrUpdateItems.size() > 1) {
                        // several points share the name: let the user pick one
                        SelectPointView view = new SelectPointView(this, saveOrUpdateItems, ((pointList, position) -> {
                            useFrontPoint(pointList.get(position));
                        }));
                        Dialog dialog = DialogFactory.createDialog(this, dialogSourceService.returnInvokePointView(), view, Gravity.CENTER);
                        dialog.show();
                    } else {
                        // A single match is used at once; for example, typing "P1" when one stored
                        // point is named "P1" builds on that point without a dialog.
                        useFrontPoint(saveOrUpdateItems.get(0));
                    }
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.stationPointTip), Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.btnLaserDistance) {
            TServiceAIDLBoardControlManager manager = TServiceAIDLBoardControlManager.getInstance(this);
            // Switches the board into laser distance mode before the first reading.
            manager.setCurrentChange(1, "HJ_Laser_Dis_Survey");
            long startMillis = System.currentTimeMillis();

            // The button stays disabled while the worker thread polls, and the UI thread
            // re-enables it once polling ends.
            btnLaserDistance.setClickable(false);
            btnLaserDistance.setFocusable(false);

            // poll until a valid distance, an error code (-1..-4) or a timeout of 8 s
            new Thread(() -> {
            double reading = manager.getLaserDistance();
            while (true) {
                long currentMillis = System.currentTimeMillis();
                // Example: a reading of 0 keeps the loop polling, while 1.523 or -2 ends it; after
                // 8000 ms it ends with whatever the last reading was.
                if (reading > 0 || (reading <= -1 && reading >= -4) || (currentMillis - startMillis) >= 8 * 1000) {
                    break;
                } else {
                    reading = manager.getLaserDistance();
                }
            }
            final double dis = reading;
            runOnUiThread(() -> {
            btnLaserDistance.setClickable(true);
            btnLaserDistance.setFocusable(true);

            // Codes -1, -2 and -3 each show their own message and leave the device height
            // unchanged.
            if (dis == -1) {
                Toast.makeText(this, getString(R.string.low_light_laser), Toast.LENGTH_SHORT).show();
                return;
            } else if (dis == -2) {
                Toast.makeText(this, getString(R.string.high_light_laser), Toast.LENGTH_SHORT).show();
                return;
            } else if (dis == -3) {
                Toast.makeText(this, getString(R.string.outside_work_space), Toast.LENGTH_SHORT).show();
                return;
            }

            // Only a positive distance fills the device height field, and its watcher then stores
            // the value. A -4, or a timeout reading that is zero or below, shows the failure
            // toast.
            if (dis > 0) {
                edDeviceHeight.setText(ControlGlobalConstant.showDistanceText(dis));
                Toast.makeText(this, getString(R.string.laser_survey_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.laser_survey_fail), Toast.LENGTH_SHORT).show();
            }
            });
            }).start();
        }
    }

    /**
     * The station is the stored point: its name, code and coordinates, then the set-up is built.
     */
    private void useFrontPoint(ContentValues contentValues) {
        // Copies name, code and N, E, Z from the row. deviceHigh and SurfaceUnit keep the values
        // already held in frontPoint.
        frontPoint.pointName = PointManager.getInstance(null).getPointName(contentValues);
        frontPoint.pointCode = PointManager.getInstance(null).getPointCode(contentValues);
        frontPoint.N = PointManager.getInstance(null).getX(contentValues);
        frontPoint.E = PointManager.getInstance(null).getY(contentValues);
        frontPoint.Z = PointManager.getInstance(null).getZ(contentValues);
        lastSurveyPointName = frontPoint.pointName;
        checkBackAndBuild();
    }

    private void checkBackAndBuild() {
        // The check always passes today, so this return is never taken.
        if (!checkBackSignPoint()) {
            return;
        }
        if (frontPoint != null && backSignPoint != null) {
            buildStation();
        }
    }

    private void buildStation() {
        // Without an angle reading, mbOldHa keeps its -1.0 default.
        if (angle != null)
            mbOldHa = angle[0];
        // In a free station the backsight azimuth is always set to zero; the same 0 goes to
        // setAzimuth and into the backsight record.
        backSignPoint.amuazimuth = 0.00;
        // Both names are taken from the fields at build time, so they replace any name copied from
        // a selected point.
        frontPoint.pointName = edStationName.getText().toString();
        backSignPoint.pointName = editTextBackPointName.getText().toString();
        // Sends device height, target height, backsight and station to the service, then the zero
        // azimuth. changeSetting with "Setting_Azimuth" follows the setAzimuth call.
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setDeviceHight(frontPoint.deviceHigh);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setTargetHight(backSignPoint.targetHigh);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setBackSight(backSignPoint);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setStationPoint(frontPoint);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setAzimuth(0.00);
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(), "Setting_Azimuth");
        // Stores both points in preferences once they have been sent to the service.
        SharedPreferencesWrapper.GetInstance(getApplicationContext()).setSurveyStation(frontPoint);
        SharedPreferencesWrapper.GetInstance(getApplicationContext()).setBackSignSurveyStation(backSignPoint);
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.buildStationSuccess), Toast.LENGTH_SHORT).show();

        // Records the back-sight type and the station time in the shared SurveyPointInfoManager.
        SurveyPointInfoManager.GetInstance(this).setCurrentSelectBackType(signType);

        SurveyPointInfoManager.GetInstance(this).setStationTime();
        // One UTC time is taken here so both saved records carry the same timestamp.
        long currentTimeMillis = SouthLocation.GetInstance().getUtcTime();

        // The station record is saved with the coordinates of frontPoint and the horizontal angle
        // captured in mbOldHa.
        PointManager.getInstance(this).saveStationInfo(edStationName.getText().toString(),
                "station", SurveyPointType.type_station_point,
                new Coordinate(frontPoint.N, frontPoint.E, frontPoint.Z), SurveyPointType.type_freedom_station,
                mbOldHa, "station", String.valueOf(currentTimeMillis));
        // The backsight record takes its code and coordinates from the values stored in
        // SurveyPointInfoManager, not from backSignPoint, and its angle is the 0 set above.
        PointManager.getInstance(this).saveStationInfo(editTextBackPointName.getText().toString(),
                SurveyPointInfoManager.GetInstance(this).getSurveryBackPtCode(), SurveyPointType.type_backsign_point,
                new Coordinate(SurveyPointInfoManager.GetInstance(this).getSurveryBackPtNorth(), SurveyPointInfoManager.GetInstance(this).getSurveryBackPtEast(), SurveyPointInfoManager.GetInstance(this).getSurveryBackPtHight()), SurveyPointType.type_backsign_angle,
                backSignPoint.amuazimuth, "backsign", String.valueOf(currentTimeMillis));

        // Saving the name lets the next visit skip the lookup if the same station name is kept.
        SharedPreferencesWrapper.GetInstance(this).setLastSurveyPointName(lastSurveyPointName);

        // Posts a success event so other screens learn that a station was built.
        EventBus.getDefault().post(new AirCustomEvent.BuildStationEvent(true));

        // Closing the screen also stops the angle stream through the finish override.
        finish();
    }
}
