/*
 * Lets the user set up a surveying station by choosing a station point and a back-sight point,
 * then pushes that setup to the board service, stores it, and closes. Points come from one source
 * dialog (new point, point list, project list or a GNSS collect screen), and the shared field bit
 * tells each callback whether it fills frontPoint or backSignPoint. Live angles from
 * SurveyDataRefreshManager arrive in onAngleRecieveCallBack and feed both the displayed horizontal
 * angle and the back calibration. buildStation is the single exit that writes everything and calls
 * finish, which also stops the angle stream started in onResume.
 */
package com.garnovex.moudleStation.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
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
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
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
 * Routed screen reached through ARouter by its path; it receives angles through IDataRecieve,
 * handles every click itself, and keeps the two back-sight radio buttons mutually exclusive
 * through onCheckedChanged.
 */
@Route(path = "/MoudleStation/StationAnySiteActivity")
public class StationAnySiteActivity extends DrawerToolBarActivity implements
        View.OnClickListener, SurveyDataRefreshManager.IDataRecieve, CompoundButton.OnCheckedChangeListener {

    private TextView btnLaserDistance;
    /**
     * Four unit labels: entries 0 and 1 show the distance unit, entries 2 and 3 the angle unit,
     * set in initUI.
     */
    private TextView[] tvUnits;
    private SkinCustomDistanceEditext edTargetHight;
    private SkinCustomDistanceEditext edDeviceHight;
    private CustomEditTextForNumeral angleEdtext;
    // 0=后视点 1=后视角
    private int signType = 0;
    private TextView tvContain1;
    private TextView tvGetPont;
    private TextView tvGetBackPont;
    private TextView btSetting;
    private SkinCustomEditext edStationName;
    private SkinCustomEditext editTextBackPointName;
    /**
     * Working copy of the station point, filled in initData from the shared station data and then
     * overwritten by whichever point source the user picks.
     */
    private SurveyData.SurveyFrontPoint frontPoint;
    /**
     * Working copy of the back-sight point; its amuazimuth is reset to 0 in buildStation before
     * the records are saved.
     */
    private SurveyData.BackSignPoint backSignPoint;
    /**
     * Horizontal angle captured at build time from angle[0]; stays -1 if no angle was received
     * before buildStation, and is saved with the station record.
     */
    private double mbOldHa = -1;
    private RadioButton rdBackPoint = null;
    private RadioButton rdBackAngle = null;
    /**
     * Latest angle array from the refresh manager; null until the first callback, which is why
     * calibration and buildStation check it first.
     */
    private double[] angle;
    /**
     * Target selector: 0 means the next picked point fills frontPoint, 1 means backSignPoint;
     * onClick sets it before the source dialog opens and it is read again in onActivityResult
     * after the GNSS screen returns.
     */
    private int bit = -1;

    /**
     * Name of the last station point whose coordinates were loaded; btSetting compares the typed
     * station name with it to decide whether a database lookup is needed, and buildStation
     * persists it.
     */
    private String lastSurveyPointName = "";
    /**
     * Dispatches the source chosen in GetDataSourceView: 1 creates a new point, 0 picks from all
     * coordinate points, 4 opens the GNSS collect screen for a result, 5 picks from the project
     * list; any other type is ignored.
     */
    GetDataSourceView.OnSelectSourceListener onSelectSourceListener = new GetDataSourceView.OnSelectSourceListener() {
        @Override
        public void onSelect(int type) {
            switch (type) {
                case 1:
                    if (bit == 0) {
                        showCreatePointDialog(onCreateFrontPointListener);
                    } else {
                        showCreatePointDialog(onCreateBackPointListener);
                    }
                    break;
                case 0:
                    if (bit == 0) {
                        showSelectPointDialog(onSelectFrontPointListener);
                    } else {
                        showSelectPointDialog(onSelectBaskPointListener);
                    }
                    break;
                case 4:
                    // The chosen point comes back through onActivityResult under
                    // REQUEST_CODE_GNSS, where bit still decides which point it fills.
                    ARouter.getInstance().build("/MoudleCollect/CustomCollectActivity")
                            .withInt("Enter", 8)
                            .withBoolean("IsSelectPoint", true)
                            .navigation(StationAnySiteActivity.this, REQUEST_CODE_GNSS);
                    break;
                case 5:
                    if (bit == 0) {
                        showProjectSelectPointDialog(onSelectFrontPointListener);
                    } else {
                        showProjectSelectPointDialog(onSelectBaskPointListener);
                    }
                    break;
            }
        }
    };

    /**
     * Used from the source dialog for a new station point: the point is saved to the survey table
     * first, and the station fields change only when that save returns true.
     */
    CreatePointView.OnCreatePointListener onCreateFrontPointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint point) {
            if (PointManager.getInstance(getApplicationContext()).savePointInfoToSurveyTable(point.pointName, point.pointCode, "", SurveyPointType.type_input_point, point.N, point.E, point.Z)) {
                frontPoint.pointName = point.pointName;
                frontPoint.pointCode = point.pointCode;
                frontPoint.N = point.N;
                frontPoint.E = point.E;
                frontPoint.Z = point.Z;
                edStationName.setText(frontPoint.pointName);
                lastSurveyPointName = frontPoint.pointName;

                // With the back-angle radio unchecked, the azimuth from station to back point is
                // recomputed from both coordinate sets and shown in the angle field.
                if (!rdBackAngle.isChecked()) {
                    double dAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(ControlGlobalConstant.showAngleText(dAngle));
                }
            }
        }
    };

    /**
     * Same as the station variant but fills backSignPoint; lastSurveyPointName is untouched
     * because only the station name is tracked.
     */
    CreatePointView.OnCreatePointListener onCreateBackPointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint point) {
            if (PointManager.getInstance(getApplicationContext()).savePointInfoToSurveyTable(point.pointName, point.pointCode, "", SurveyPointType.type_input_point, point.N, point.E, point.Z)) {
                backSignPoint.pointName = point.pointName;
                backSignPoint.pointCode = point.pointCode;
                backSignPoint.N = point.N;
                backSignPoint.E = point.E;
                backSignPoint.Z = point.Z;
                editTextBackPointName.setText(point.pointName);

                if (!rdBackAngle.isChecked()) {
                    double dAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(ControlGlobalConstant.showAngleText(dAngle));
                }
            }
        }
    };

    /**
     * Used only when btSetting finds no stored point with the typed name: unlike
     * onCreateFrontPointListener it does not save to the survey table, and it goes straight on to
     * buildStation.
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

            // checkBackSignPoint always returns true, so this branch always builds the station.
            if (checkBackSignPoint()) {
                if (signType == 0 && !rdBackAngle.isChecked()) {
                    double dAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(ControlGlobalConstant.showAngleText(dAngle));
                }
                buildStation();
            }
        }
    };

    /**
     * End-of-flow variant for the back point: fills backSignPoint, refreshes the azimuth when the
     * angle radio is unchecked, and builds the station without saving the point to the survey
     * table.
     */
    CreatePointView.OnCreatePointListener onCreateBackSignPointEndListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint point) {
            backSignPoint.pointName = point.pointName;
            backSignPoint.pointCode = point.pointCode;
            backSignPoint.N = point.N;
            backSignPoint.E = point.E;
            backSignPoint.Z = point.Z;
            editTextBackPointName.setText(backSignPoint.pointName);

            if (!rdBackAngle.isChecked()) {
                double dAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                angleEdtext.setText(ControlGlobalConstant.showAngleText(dAngle));
            }

            buildStation();
        }
    };

    /**
     * Copies name, code and coordinates of the picked row into frontPoint; PointManager's getX,
     * getY and getZ map to N, E and Z in that order.
     */
    SelectPointView.OnSelectPointListener onSelectFrontPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> list, int pos) {
            ContentValues contentValues = list.get(pos);
            frontPoint.pointName = PointManager.getInstance(StationAnySiteActivity.this.getApplicationContext()).getPointName(contentValues);
            frontPoint.pointCode = PointManager.getInstance(StationAnySiteActivity.this.getApplicationContext()).getPointCode(contentValues);
            frontPoint.N = PointManager.getInstance(StationAnySiteActivity.this.getApplicationContext()).getX(contentValues);
            frontPoint.E = PointManager.getInstance(StationAnySiteActivity.this.getApplicationContext()).getY(contentValues);
            frontPoint.Z = PointManager.getInstance(StationAnySiteActivity.this.getApplicationContext()).getZ(contentValues);
            edStationName.setText(frontPoint.pointName);
            lastSurveyPointName = frontPoint.pointName;

            if (!rdBackAngle.isChecked()) {
                double dAndle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                angleEdtext.setText(ControlGlobalConstant.showAngleText(dAndle));
            }
        }
    };

    /**
     * Back-point twin of onSelectFrontPointListener; it does not build the station, so the user
     * still has to press btSetting.
     */
    SelectPointView.OnSelectPointListener onSelectBaskPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> list, int pos) {
            ContentValues contentValues = list.get(pos);
            backSignPoint.pointName = PointManager.getInstance(StationAnySiteActivity.this.getApplicationContext()).getPointName(contentValues);
            backSignPoint.pointCode = PointManager.getInstance(StationAnySiteActivity.this.getApplicationContext()).getPointCode(contentValues);
            backSignPoint.N = PointManager.getInstance(StationAnySiteActivity.this.getApplicationContext()).getX(contentValues);
            backSignPoint.E = PointManager.getInstance(StationAnySiteActivity.this.getApplicationContext()).getY(contentValues);
            backSignPoint.Z = PointManager.getInstance(StationAnySiteActivity.this.getApplicationContext()).getZ(contentValues);
            editTextBackPointName.setText(backSignPoint.pointName);

            if (!rdBackAngle.isChecked()) {
                double dAndle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                angleEdtext.setText(ControlGlobalConstant.showAngleText(dAndle));
            }
        }
    };


    @Override
    public int inflateLayout() {
        return R.layout.skin_program_activity_station_know_point;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initUI because initUI reads the views and point objects that
        // initData creates.
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.freedomStation));

        initData();
        initUI();
    }

    /**
     * Binds views and builds fresh frontPoint and backSignPoint objects from the shared station
     * data, so edits on this screen change only these new objects until buildStation writes them
     * out.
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

        // Registers this activity as the receiver of refreshed data; the angle stream itself only
        // starts in onResume.
        SurveyDataRefreshManager.getInstance(this).setiDataRecieve(this);
        frontPoint = new SurveyData.SurveyFrontPoint();
        frontPoint.pointName = SurveyPointInfoManager.getStationData().surveyFrontPoint.pointName;
        frontPoint.pointCode = SurveyPointInfoManager.getStationData().surveyFrontPoint.pointCode;
        frontPoint.N = SurveyPointInfoManager.getStationData().surveyFrontPoint.N;
        frontPoint.E = SurveyPointInfoManager.getStationData().surveyFrontPoint.E;
        frontPoint.Z = SurveyPointInfoManager.getStationData().surveyFrontPoint.Z;
        frontPoint.deviceHigh = SurveyPointInfoManager.getStationData().surveyFrontPoint.deviceHigh;
        frontPoint.SurfaceUnit = SurveyPointInfoManager.getStationData().surveyFrontPoint.SurfaceUnit;

        backSignPoint = new SurveyData.BackSignPoint();
        backSignPoint.pointName = SurveyPointInfoManager.getStationData().backSignPoint.pointName;
        backSignPoint.pointCode = SurveyPointInfoManager.getStationData().backSignPoint.pointCode;
        backSignPoint.N = SurveyPointInfoManager.getStationData().backSignPoint.N;
        backSignPoint.E = SurveyPointInfoManager.getStationData().backSignPoint.E;
        backSignPoint.Z = SurveyPointInfoManager.getStationData().backSignPoint.Z;
        backSignPoint.amuazimuth = SurveyPointInfoManager.getStationData().backSignPoint.amuazimuth;
        backSignPoint.targetHigh = SurveyPointInfoManager.getStationData().backSignPoint.targetHigh;
        backSignPoint.SurfaceUnit = SurveyPointInfoManager.getStationData().backSignPoint.SurfaceUnit;

        edTargetHight = (SkinCustomDistanceEditext) findViewById(R.id.edTargetHeight);
        // Both height fields accept values only within ControlGlobalConstant.dMin to dMax.
        edTargetHight.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        edDeviceHight = (SkinCustomDistanceEditext) findViewById(R.id.edDeviceHeight);
        edDeviceHight.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        angleEdtext = (CustomEditTextForNumeral) findViewById(R.id.EditTextAngleDegree);
        edStationName = (SkinCustomEditext) findViewById(R.id.edContain1);
        editTextBackPointName = (SkinCustomEditext) findViewById(R.id.editTextBackPointName);
        rdBackPoint = (RadioButton) findViewById(R.id.rdBackPoint);
        rdBackPoint.setOnCheckedChangeListener(this);
        rdBackAngle = (RadioButton) findViewById(R.id.rdBackAngle);
        rdBackAngle.setOnCheckedChangeListener(this);
        (findViewById(R.id.checkMultiB)).setVisibility(View.GONE);
        (findViewById(R.id.tvMultiB)).setVisibility(View.GONE);

        // Seeds the name comparison used by btSetting with the name saved by the previous build.
        lastSurveyPointName = SharedPreferencesWrapper.GetInstance(this).getLastSurveyPointName();
    }

    /**
     * Fills units and current values, hides the back-point and back-angle rows, shows the
     * calibration button and wires the height fields so typed values flow into the point objects.
     */
    private void initUI() {
        // The laser button exists only on devices where ControlGlobalConstant reports a laser;
        // elsewhere btnLaserDistance stays null.
        if (ControlGlobalConstant.isIsLaserDown()) {
            btnLaserDistance = (TextView) findViewById(R.id.btnLaserDistance);
            btnLaserDistance.setVisibility(View.VISIBLE);
            btnLaserDistance.setOnClickListener(this);
        }

        tvUnits[0].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[1].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[2].setText(ControlGlobalConstant.getAngleUnit());
        tvUnits[3].setText(ControlGlobalConstant.getAngleUnit());
        tvGetPont.setOnClickListener(this);
        tvGetBackPont.setOnClickListener(this);
        btSetting.setOnClickListener(this);
        findViewById(R.id.btCalibrationBack).setOnClickListener(this);

        edTargetHight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this).getSurveryBackTargetHeight()));
        edDeviceHight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this).getSurveryDeviceHeight()));
        edStationName.setText(frontPoint.pointName);
        editTextBackPointName.setText(backSignPoint.pointName);
        angleEdtext.SetShowString(ControlGlobalConstant.textDegreeShow());
        angleEdtext.setText(ControlGlobalConstant.showAngleText(backSignPoint.amuazimuth));
        tvUnits[2].setText(ControlGlobalConstant.getAngleUnit());
        // signType is loaded here, but checking rdBackPoint on the next line resets it to 0
        // through onCheckedChanged whenever that call changes the button's state.
        signType = SurveyPointInfoManager.GetInstance(this).getBuildStationType();
        rdBackPoint.setChecked(true);
        rdBackAngle.setChecked(false);
        (findViewById(R.id.llBackAngle)).setVisibility(View.INVISIBLE);


        // Blank or whitespace-only text is skipped, so clearing the field keeps the previous
        // targetHigh instead of setting zero.
        edTargetHight.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                if (!temp.trim().isEmpty()) {
                    backSignPoint.targetHigh = StringToDouble(R.id.edTargetHeight);
                }
            }
        });

        // Non-blank text updates both the stored device height, as a float, and
        // frontPoint.deviceHigh; setText calls from onResume and from the laser result also pass
        // through here.
        edDeviceHight.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {

                String temp = s.toString();
                if (!temp.trim().isEmpty()) {
                    SurveyPointInfoManager.GetInstance(StationAnySiteActivity.this).setSurveryDeviceHeight((float) (ControlGlobalConstant.StringToDouble1(temp)));
                    frontPoint.deviceHigh = StringToDouble(R.id.edDeviceHeight);
                }
            }
        });

        (findViewById(R.id.checkMultiB)).setVisibility(View.GONE);
        (findViewById(R.id.tvMultiB)).setVisibility(View.GONE);
        (findViewById(R.id.llBackPoint)).setVisibility(View.GONE);
        (findViewById(R.id.llBackAngle)).setVisibility(View.GONE);
        (findViewById(R.id.tv_tip)).setVisibility(View.INVISIBLE);
        (findViewById(R.id.btCalibrationBack)).setVisibility(View.VISIBLE);

        TextView tvHaTip = (TextView) findViewById(R.id.tvHaTip);
        // Picks the tip text for the current horizontal angle mode: a status of 0 shows
        // current_hr, any other value current_hl.
        if (ControlGlobalConstant.p.HorizontalAngleStatue == 0)
            tvHaTip.setText(R.string.current_hr);
        else
            tvHaTip.setText(R.string.current_hl);
    }

    @Override
    public void onClick(View view) {
        // Both point buttons share onClickPoint and differ only in the value written to bit first.
        if (view.getId() == R.id.tvGetPoint) {
            bit = 0;
            onClickPoint();

        } else if (view.getId() == R.id.tvGetBackPoint) {
            bit = 1;
            onClickPoint();

        } else if (view.getId() == R.id.btSetting) {
            // An empty station name ends the click silently with no message.
            String tempFrontPointName = edStationName.getText().toString();
            if (TextUtils.isEmpty(tempFrontPointName))
                return;

            // The lookup runs only when the typed name differs from the last station name. With no
            // match, the user creates the point and its listener builds the station. With several
            // matches, the user picks one. With exactly one match, its coordinates are loaded
            // into frontPoint before the build.
            if (lastSurveyPointName.compareTo(tempFrontPointName) != 0) {
                // Names are matched exactly and case-sensitively with compareTo, so several stored
                // points with the same name lead to the picker branch.
                List<ContentValues> contentValues = PointManager.getInstance(this).getAllCoordinatePoint();
                List<ContentValues> contentValueList = new ArrayList<ContentValues>();
                for (ContentValues temp : contentValues) {
                    if (PointManager.getInstance(this).getPointName(temp).compareTo(tempFrontPointName) == 0) {
                        contentValueList.add(temp);
                    }
                }

                IDialogSourceService dialogSourceService = ImlProviderCreator.getDialogSourceProvider();
                if (contentValueList.size() == 0) {
                    CreatePointView createPointView = new CreatePointView(StationAnySiteActivity.this, onCreateFrontPointEndListener);
                    Dialog dialog = DialogFactory.createDialog(StationAnySiteActivity.this,
                            dialogSourceService.returnCreatePointView(),
                            createPointView, Gravity.CENTER);
                    createPointView.setEtPointName(tempFrontPointName);
                    dialog.show();
                } else if (contentValueList.size() > 1) {


                    SelectPointView selectPointView = new SelectPointView(StationAnySiteActivity.this, contentValueList, new SelectPointView.OnSelectPointListener() {
                        @Override
                        public void onSelectPoint(List<ContentValues> list, int pos) {
                            ContentValues contentValues = list.get(pos);
                            // The picked row's name becomes lastSurveyPointName, so pressing the
                            // button again with the same name skips the lookup and builds
                            // directly.
                            lastSurveyPointName = PointManager.getInstance(StationAnySiteActivity.this).getPointName(contentValues);
                            frontPoint.pointName = PointManager.getInstance(null).getPointName(contentValues);
                            frontPoint.pointCode = PointManager.getInstance(null).getPointCode(contentValues);
                            frontPoint.N = PointManager.getInstance(null).getX(contentValues);
                            frontPoint.E = PointManager.getInstance(null).getY(contentValues);
                            frontPoint.Z = PointManager.getInstance(null).getZ(contentValues);
                            if (frontPoint != null) {
                                buildStation();
                            }
                        }
                    });
                    Dialog dialog = DialogFactory.createDialog(StationAnySiteActivity.this, dialogSourceService.returnInvokePointView(), selectPointView, Gravity.CENTER);
                    dialog.show();
                } else if (frontPoint != null) {
                    // With exactly one match the name already equals the typed text, so only code
                    // and coordinates are copied before building.
                    ContentValues contentValue = contentValueList.get(0);
                    lastSurveyPointName = PointManager.getInstance(StationAnySiteActivity.this).getPointName(contentValue);
                    frontPoint.pointCode = PointManager.getInstance(null).getPointCode(contentValue);
                    frontPoint.N = PointManager.getInstance(null).getX(contentValue);
                    frontPoint.E = PointManager.getInstance(null).getY(contentValue);
                    frontPoint.Z = PointManager.getInstance(null).getZ(contentValue);
                    buildStation();
                }
            } else if (frontPoint != null) {
                // Name unchanged since the last load: frontPoint already holds matching
                // coordinates, so the station is built as it is.
                buildStation();
            }


        } else if (view.getId() == R.id.btCalibrationBack) {
            // Calibration needs at least one angle callback; without one only a tip is shown.
            if (angle != null) {
                // The angle is captured when the button is pressed, so confirming the dialog later
                // stores this value even if the instrument has turned since.
                double dCurrentAngle = angle[0];
                SimpleInputDialog dialog = new SimpleInputDialog(this, getString(R.string.DialogTip), getString(R.string.calibration_back_tip), value -> {

                    // On confirm the captured angle is written to the stored back-sight record, to
                    // the manager's azimuth and to the static station data, keeping all three in
                    // step.
                    PointManager.getInstance(StationAnySiteActivity.this).updataStationAngle(dCurrentAngle, SurveyPointType.type_backsign_point);
                    SurveyPointInfoManager.GetInstance(getApplicationContext()).setAzimuth(dCurrentAngle);
                    SurveyPointInfoManager.GetInstance(getApplicationContext());
                    SurveyPointInfoManager.stationData.backSignPoint.amuazimuth = dCurrentAngle;
                });
                // The dialog only asks for confirmation; its input cannot be edited.
                dialog.setEdiable(false);
                dialog.show();
            } else
                ShowTipsInfo("");

        } else if (view.getId() == R.id.btnLaserDistance) {
            // Switches the board into laser distance mode before polling for a reading.
            TServiceAIDLBoardControlManager boardControlManager = TServiceAIDLBoardControlManager.getInstance(this);
            boardControlManager.setCurrentChange(1, "HJ_Laser_Dis_Survey");

            long laserTime = System.currentTimeMillis();
            // The button is disabled during measurement so a second tap cannot start a parallel
            // polling thread; it is enabled again on the UI thread whatever the outcome.
            btnLaserDistance.setClickable(false);
            btnLaserDistance.setFocusable(false);
            // Polling runs off the UI thread because getLaserDistance is called repeatedly until
            // the loop ends.
            new Thread(() -> {
            double reading = boardControlManager.getLaserDistance();
            // poll until a distance or an error code arrives, at most 8 seconds
            while (true) {
                long curTime = System.currentTimeMillis();
                if (reading > 0)
                    break;
                // Values from -4 to -1 are treated as finished error results; for example a
                // reading of -2 stops the loop at once and shows the high-light message.
                if (reading <= -1 && reading >= -4)
                    break;
                // The 8000 ms limit counts from the button press, not from the thread start; after
                // it the last reading is used whatever it is.
                if (curTime - laserTime >= 8000)
                    break;

                reading = boardControlManager.getLaserDistance();
            }
            final double dDistance = reading;
            // Views are touched only on the UI thread, so the result handling is posted back with
            // runOnUiThread.
            runOnUiThread(() -> {
            btnLaserDistance.setClickable(true);
            btnLaserDistance.setFocusable(true);

            if (dDistance == -1) {
                Toast.makeText(this, getString(R.string.low_light_laser), Toast.LENGTH_SHORT).show();
                return;
            }
            if (dDistance == -2) {
                Toast.makeText(this, getString(R.string.high_light_laser), Toast.LENGTH_SHORT).show();
                return;
            }
            if (dDistance == -3) {
                Toast.makeText(this, getString(R.string.outside_work_space), Toast.LENGTH_SHORT).show();
                return;
            }

            // A positive distance goes into the device height field, whose text listener then
            // stores it in frontPoint and the manager; -4, 0 or any other value left after the
            // timeout falls through to the failure toast.
            if (dDistance > 0) {
                edDeviceHight.setText(ControlGlobalConstant.showDistanceText(dDistance));
                Toast.makeText(this, getString(R.string.laser_survey_success), Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(this, getString(R.string.laser_survey_fail), Toast.LENGTH_SHORT).show();
            });
            }).start();
        }
    }

    /**
     * Ends the screen: pushes station and back sight to the board service, persists both locally,
     * saves station and back-sight records with a shared UTC timestamp, posts BuildStationEvent
     * and finishes.
     */
    private void buildStation() {
        if (angle != null) {
            // Keeps the current horizontal angle for the station record; without an angle callback
            // mbOldHa keeps its last value, -1 at first.
            mbOldHa = angle[0];
        }
        // signType is forced to 1 here and is the value handed to setCurrentSelectBackType and
        // tested when choosing the back point type below.
        signType = 1;

        // Azimuth is zeroed on the service and on backSignPoint, so the back-sight record saved
        // below carries 0 as its azimuth.
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setAzimuth(0);
        backSignPoint.amuazimuth = 0;
        // Names are reread from the edit fields, so text typed after a point was picked wins over
        // the picked point's name.
        frontPoint.pointName = edStationName.getText().toString();
        backSignPoint.pointName = editTextBackPointName.getText().toString();
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setDeviceHight(frontPoint.deviceHigh);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setTargetHight(backSignPoint.targetHigh);

        // Back sight is sent before the station point, and only then is Setting_Azimuth applied
        // through changeSetting.
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setBackSight(backSignPoint);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setStationPoint(frontPoint);

        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(), "Setting_Azimuth");

        // Local copies are saved so later screens can read the last station without the service.
        SharedPreferencesWrapper.GetInstance(getApplicationContext()).setSurveyStation(frontPoint);
        SharedPreferencesWrapper.GetInstance(getApplicationContext()).setBackSignSurveyStation(backSignPoint);
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.buildStationSuccess), Toast.LENGTH_SHORT).show();

        SurveyPointInfoManager.GetInstance(StationAnySiteActivity.this).setCurrentSelectBackType(signType);

        SurveyPointInfoManager.GetInstance(this).setStationTime();
        // One UTC time is taken once and stored as text on both records so the station and its
        // back sight share a timestamp.
        long time = SouthLocation.GetInstance().getUtcTime();
        //加入已知点
        PointManager.getInstance(StationAnySiteActivity.this).saveStationInfo(edStationName.getText().toString(), "station",
                SurveyPointType.type_station_point, new Coordinate(frontPoint.N, frontPoint.E, frontPoint.Z),
                SurveyPointType.type_any_site_station, mbOldHa, "station", String.valueOf(time));

        int iBackPointType = SurveyPointType.type_backsign;
        if (signType == 1) //后视角度
            iBackPointType = SurveyPointType.type_backsign_angle;
        // The back-sight record takes its code and coordinates from SurveyPointInfoManager
        // getters, not from backSignPoint, so a back point picked on this screen is recorded only
        // by its name.
        PointManager.getInstance(StationAnySiteActivity.this).saveStationInfo(editTextBackPointName.getText().toString(),
                SurveyPointInfoManager.GetInstance(StationAnySiteActivity.this).getSurveryBackPtCode(),
                SurveyPointType.type_backsign_point, new Coordinate(SurveyPointInfoManager.GetInstance(StationAnySiteActivity.this).getSurveryBackPtNorth(), SurveyPointInfoManager.GetInstance(StationAnySiteActivity.this).getSurveryBackPtEast(),
                        SurveyPointInfoManager.GetInstance(StationAnySiteActivity.this).getSurveryBackPtHight()), iBackPointType,
                backSignPoint.amuazimuth, "backsign", String.valueOf(time));

        SharedPreferencesWrapper.GetInstance(this).setLastSurveyPointName(lastSurveyPointName);
        // Listeners subscribed to EventBus learn the station was built before the activity closes.
        EventBus.getDefault().post(new AirCustomEvent.BuildStationEvent(true));
        // finish is overridden and also stops the angle refresh.
        finish();
    }


    /**
     * Opens the source chooser; its callback uses bit, which the caller sets beforehand.
     */
    private void onClickPoint() {
        GetDataSourceView gView = new GetDataSourceView(onSelectSourceListener);
        Dialog dialog = DialogFactory.createDialog(StationAnySiteActivity.this,
                R.layout.skin_stakeout_dialog_get_stakeout_point,
                gView, Gravity.CENTER);
        gView.setInputButtonVisible(false);
        // GNSS collection is offered only when the program is not in total station mode and the
        // app identifier is not 52.
        if (!ProgramConfigWrapper.GetInstance(getApplicationContext()).isTotalStation() && ControlDataSourceGlobalUtil.app_identifier != 52) {
            gView.setGnssButtonVisible(true);
        }
        dialog.show();
    }

    /**
     * Always returns true, so onCreateFrontPointEndListener builds the station after every created
     * point.
     */
    public boolean checkBackSignPoint() {
        return true;
    }


    private void showCreatePointDialog(CreatePointView.OnCreatePointListener onCreatePointListener) {
        // Uses the listener-only CreatePointView constructor, unlike the btSetting path, which
        // passes the activity and pre-fills the typed name.
        CreatePointView createPointView = new CreatePointView(onCreatePointListener);
        Dialog dialog = DialogFactory.createDialog(StationAnySiteActivity.this,
                R.layout.skin_stakeout_dialog_create_point,
                createPointView, Gravity.CENTER);
        dialog.show();
    }

    private void showProjectSelectPointDialog(SelectPointView.OnSelectPointListener onSelectPointListener) {
        ProjectSelectPointView tempSelectPointView = new ProjectSelectPointView(StationAnySiteActivity.this, onSelectPointListener);
        Dialog dialog = DialogFactory.createDialog(StationAnySiteActivity.this,
                com.peldeno.custombasicui.R.layout.skin_stakeout_dialog_project_select_point
                , tempSelectPointView, Gravity.CENTER);
        dialog.show();
    }

    private void showSelectPointDialog(SelectPointView.OnSelectPointListener onSelectPointListener) {
        // Reloads all coordinate points from PointManager each time, so points saved moments
        // earlier are listed too.
        SelectPointView selectPointView = new SelectPointView(StationAnySiteActivity.this, PointManager.getInstance(getApplicationContext()).getAllCoordinatePoint(), onSelectPointListener);
        Dialog dialog = DialogFactory.createDialog(StationAnySiteActivity.this,
                R.layout.skin_stakeout_dialog_select_point,
                selectPointView, Gravity.CENTER);
        dialog.show();
    }

    @Override
    public void onCoordRecieveCallBack(int i, double[] doubles, TServiceAIDLBoardControlManager boardControlManager) {

    }

    @Override
    public void onAngleRecieveCallBack(final double[] dAngle, TServiceAIDLBoardControlManager boardControlManager) {
        // A null array is dropped and the previous angle is kept.
        if (dAngle == null) {
            return;
        }
        // Stores the array for calibration and buildStation; index 0 is shown as the horizontal
        // angle and index 4, truncated to int, becomes SurfaceUnit on both points, so the array
        // needs at least five entries.
        angle = dAngle;
        tvContain1.setText(ControlGlobalConstant.showAngleText(dAngle[0]));
        frontPoint.SurfaceUnit = (int) dAngle[4];
        backSignPoint.SurfaceUnit = (int) dAngle[4];
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads device height on each resume, which also passes through the height field's text
        // listener.
        edDeviceHight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this).getSurveryDeviceHeight()));
        // Starts the angle stream on each resume; it is stopped in finish.
        SurveyDataRefreshManager.getInstance(this).startGetAngle(this);
    }

    @Override
    public void finish() {
        // Stopping the refresh after super.finish covers every exit path that calls finish,
        // including buildStation.
        super.finish();
        SurveyDataRefreshManager.getInstance(this).stop();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Radio buttons are kept exclusive by hand: checking one unchecks the other and sets
        // signType to 0 for back point or 1 for back angle; uncheck events change nothing.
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

    /**
     * Request code for the GNSS collect screen opened from the source dialog; onActivityResult
     * reacts to this code only.
     */
    private static final int REQUEST_CODE_GNSS = 1315;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //这里是从各种数据源获取数据的返回值
        if (resultCode == RESULT_OK) {
            SurveyData.SurveyPoint point;
            switch (requestCode) {
                case REQUEST_CODE_GNSS:
                    // requireNonNull throws if the collect screen returns RESULT_OK without an
                    // Intent.
                    point = (SurveyData.SurveyPoint) Objects.requireNonNull(data).getSerializableExtra(ControlGlobalConstant.CollectGnssFragment_EXTRA_BEAN);
                    // bit still holds the value set before the source dialog opened, selecting
                    // which point receives the GNSS result.
                    if (bit == 0) {
                        // Unlike the create listeners, a GNSS point is not saved to the survey
                        // table here; only the working point and its name field change.
                        frontPoint.pointName = point.pointName;
                        frontPoint.pointCode = point.pointCode;
                        frontPoint.N = point.N;
                        frontPoint.E = point.E;
                        frontPoint.Z = point.Z;
                        edStationName.setText(frontPoint.pointName);
                        lastSurveyPointName = frontPoint.pointName;

                        if (!rdBackAngle.isChecked()) {
                            double dAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                            angleEdtext.setText(ControlGlobalConstant.showAngleText(dAngle));
                        }
                    } else {
                        // Back-point branch; the azimuth is recomputed only when the back-angle
                        // radio is unchecked.
                        backSignPoint.pointName = point.pointName;
                        backSignPoint.pointCode = point.pointCode;
                        backSignPoint.N = point.N;
                        backSignPoint.E = point.E;
                        backSignPoint.Z = point.Z;
                        editTextBackPointName.setText(backSignPoint.pointName);

                        if (!rdBackAngle.isChecked()) {
                            double dAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                            angleEdtext.setText(ControlGlobalConstant.showAngleText(dAngle));
                        }
                    }
                    break;
            }
        }
    }



}
