/*
 * Sets up a free station on a robotic total station and takes test measurements from it. The user
 * names a station point and a back-sight point, each resolved against the survey point table or
 * picked, created or collected through dialogs, and buildStation then sends heights, both points
 * and a zero azimuth to the instrument service and records the station under a new stationID.
 * Angle readings arrive through onAngleRecieveCallBack once onResume starts them. The survey
 * button stores the instrument's robot, EDM and survey modes, forces fixed values and starts a
 * distance measurement, and onCoordRecieveCallBack restores the stored modes. ReductionThread,
 * getData, reduction and updateEtsTable rewrite the coordinates and horizontal angles of points
 * recorded under the current stationID.
 */
package com.garnovex.moudleStation.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.event.AirCustomEvent;
import com.peldeno.event.ReduceEvent;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.ui.widget.CustomSkinAutoCompleteEditext;
import com.peldeno.ui.widget.GetDataSourceView;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ContentProviderManager;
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
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.location.SouthLocation;
import com.vividsolutions.jts.geom.Coordinate;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mil.nga.geopackage.features.user.FeatureRow;
import mil.nga.geopackage.geom.GeoPackageGeometryData;
import mil.nga.sf.Point;

import org.locationtech.jts.geom.util.AffineTransformation;

/**
 * Registered under this ARouter path so other modules can open the screen by route string rather
 * than by class.
 */
@Route(path = "/MoudleStation/StationRobotAct")
public class StationRobotAct extends DrawerToolBarActivity implements
        View.OnClickListener, SurveyDataRefreshManager.IDataRecieve, CompoundButton.OnCheckedChangeListener{
    /**
     * Instrument parameter record read from content provider row 1 in onResume. The survey button
     * and the step-3 branch of the coordinate callback edit its mode fields and write it back to
     * row 1. It stays null until onResume has run.
     */
    private Parmas mPrams =null;
    private SkinCustomDistanceEditext edTargetHight ;
    private SkinCustomDistanceEditext edDeviceHight ;
    private TextView tvContain1 ;
    private CustomEditTextForNumeral angleEdtext ;
    /**
     * Instrument service handle, refreshed from SurveyDataRefreshManager in onResume and passed to
     * changeSetting when the survey button switches modes.
     */
    private TServiceAIDLBoardControlManager mServer = null;
    //是否选择后视方向
    private int signType= 0;
    /**
     * The two radio buttons behave as one choice: onCheckedChanged unchecks the other and sets
     * signType to 0 for the back-point mode or 1 for the back-angle mode.
     */
    private RadioButton rdBackPoint=null, rdBackAngle=null;

    /*后视点数据*/
    private SurveyData.BackSignPoint backSignPoint=null;
    /**
     * The station name field is compared with frontPoint.pointName when Setting is pressed; a
     * different text triggers a table lookup. The back-sight field is compared with
     * backSignPoint.pointName in the same way in checkBackSignPoin.
     */
    private CustomSkinAutoCompleteEditext edStationName, editTextBackPointName;
    private SurveyData.SurveyFrontPoint frontPoint=null;

    /**
     * Latest angle array from onAngleRecieveCallBack: index 0 is the horizontal angle (shown and
     * snapshotted), index 1 the vertical angle, index 4 a surface unit cast to int. It is null
     * until the first reading, which the calibration button and buildStation check.
     */
    private double[] angle = null;
    /**
     * Latest coordinate array from onCoordRecieveCallBack; savePoints reads indexes 0 to 5 as Hd,
     * Sd, Vd, N, E and Z. The survey click clears it before a new measurement starts.
     */
    private double[] coord = null;
    private TextView tvGetPont ;
    private TextView tvGetBackPont ;
    private TextView btSetting;
    /**
     * Tells the shared data-source dialog which point to fill: 0 fills the station point, any
     * other value the back-sight point. onClick sets it just before opening the dialog, and
     * onActivityResult reads it for the GNSS route.
     */
    private int bit =-1;

    /**
     * Unit labels: slots 0 and 1 show the distance unit for the two heights, slots 2 and 3 the
     * angle unit.
     */
    private TextView[] tvUnits;
    /**
     * Progress dialog that ReductionThread dismisses once it has finished.
     */
    private DoDialog doDialog;
    /**
     * Private "robotStation" preferences, opened in onResume. They hold "firstPointHa" as a
     * string, which putAngle writes and getAngle reads.
     */
    private SharedPreferences preferences;
    //锁定水平角
    private double mbOldHa=-1;

    /**
     * Survey button; it stays disabled until buildStation has succeeded.
     */
    private TextView btnSurvey;

    /**
     * Horizontal angle of the first point in points, set by getFirstPointHa before reduction runs.
     */
    private double firstPointHa;

    /**
     * Rows gathered by getData on the reduction thread and then iterated by reduction; each row
     * carries FID, names, geo_x/geo_y/geo_z and metadata.
     */
    private List<ContentValues> points;

    /**
     * Measurement stage. At 0 the survey click stores the current modes. At 3 the stored modes
     * wait to be restored by the next coordinate reading. Stages 1 and 2 save each reading and
     * then measure again.
     */
    private int step = 0;

    /**
     * Main-looper handler that lets ReductionThread post toast and dialog work back onto the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * True between onCreate and onDestroy. The runnable posted by ReductionThread checks it so it
     * does not touch views of a destroyed screen.
     */
    private boolean isAlive = false;
    /**
     * Binds views, loads the stored station and back-sight objects and registers this screen as
     * the receiver of angle and coordinate callbacks. It must run before initUI, which reads
     * tvUnits, frontPoint, backSignPoint and the edit fields set here.
     */
    private void initData() {
        tvUnits = new TextView[4];
        tvUnits[0] = findViewById(R.id.tvUnit1);
        tvUnits[1] = findViewById(R.id.tvUnit2);
        tvUnits[2] = findViewById(R.id.tvUnit3);
        tvUnits[3] = findViewById(R.id.tvUnit4);
        tvContain1 = findViewById(R.id.tvContain1);
        tvGetPont = findViewById(R.id.tvGetPoint);
        tvGetBackPont = findViewById(R.id.tvGetBackPoint);
        btSetting = findViewById(R.id.btSetting);
        SurveyDataRefreshManager.getInstance(this).setiDataRecieve(this);

        // All later selection and creation handlers write into these two objects, and buildStation
        // sends them to the instrument.
        frontPoint = SurveyPointInfoManager.getStationData().surveyFrontPoint;
        backSignPoint = SurveyPointInfoManager.getStationData().backSignPoint;

        edTargetHight = findViewById(R.id.edTargetHight);
        // setRegion bounds both height fields to ControlGlobalConstant.dMin..dMax.
        edTargetHight.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        edDeviceHight = findViewById(R.id.edDeviceHeight);
        edDeviceHight.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        angleEdtext = findViewById(R.id.EditTextAngleDegree);
        edStationName = findViewById(R.id.edContain1);
        editTextBackPointName = findViewById(R.id.editTextBackPointName);
        rdBackPoint = findViewById(R.id.rdBackPoint);
        rdBackPoint.setOnCheckedChangeListener(this);
        rdBackAngle = findViewById(R.id.rdBackAngle);
        rdBackAngle.setOnCheckedChangeListener(this);
        findViewById(R.id.checkMultiB).setVisibility(View.GONE);
    }

    /**
     * Fills the unit labels and stored heights, wires the autocomplete callbacks and height
     * listeners, starts in back-point mode, hides the back-point and back-angle rows and leaves
     * the survey button disabled.
     */
    private void initUI(){
        tvUnits[0].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[1].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[2].setText(ControlGlobalConstant.getAngleUnit());
        tvUnits[3].setText(ControlGlobalConstant.getAngleUnit());
        tvGetPont.setOnClickListener(this);
        tvGetBackPont.setOnClickListener(this);
        btSetting.setOnClickListener(this);
        findViewById(R.id.btCalibrationBack).setOnClickListener(this);

        // Stored heights are shown through showDistanceText, so they appear in the current
        // distance unit.
        edTargetHight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance
                (this).getSurveryBackTargetHeight()));
        edDeviceHight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance
                (this).getSurveryDeviceHeight()));

        edStationName.setText(frontPoint.pointName, false);
        // onDefaultSelect fills the station only when a match is supplied and runs the azimuth
        // recalculation 50 ms later through postDelayed on the radio button. onItemSelect fills
        // it, writes the name back with setText(..., false) and recalculates at once.
        edStationName.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onDefaultSelect(ContentValues selectFeatureConent) {
                if (selectFeatureConent != null) {
                    frontPoint.pointName = PointManager.getInstance(getApplicationContext())
                            .getPointName(selectFeatureConent);
                    frontPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(selectFeatureConent);
                    frontPoint.N = PointManager.getInstance(getApplicationContext()).getX(selectFeatureConent);
                    frontPoint.E = PointManager.getInstance(getApplicationContext()).getY(selectFeatureConent);
                    frontPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(selectFeatureConent);

                    // In back-point mode the azimuth from station to back sight is recomputed from
                    // both points' coordinates; in back-angle mode the angle field keeps what the
                    // user typed.
                    if (!rdBackAngle.isChecked()) {
                        rdBackAngle.postDelayed(() -> {
                            double calculateAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                            angleEdtext.setText(ControlGlobalConstant.showAngleText(calculateAngle));
                        }, 50);
                    }
                }
            }

            @Override
            public void onItemSelect(ContentValues itemContent) {
                frontPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(itemContent);
                frontPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(itemContent);
                frontPoint.N = PointManager.getInstance(getApplicationContext()).getX(itemContent);
                frontPoint.E = PointManager.getInstance(getApplicationContext()).getY(itemContent);
                frontPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(itemContent);

                edStationName.setText(frontPoint.pointName,false);
                if (!rdBackAngle.isChecked()) {
                    double calculateAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(ControlGlobalConstant.showAngleText(calculateAngle));
                }
            }
        });
        // The back-sight field mirrors the station field: both callbacks copy the chosen row into
        // backSignPoint and recompute the azimuth only while back-angle mode is off.
        editTextBackPointName.setText(backSignPoint.pointName, false);
        editTextBackPointName.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onDefaultSelect(ContentValues selectFeatureConent) {
                if (selectFeatureConent != null) {
                    backSignPoint.pointName = PointManager.getInstance(getApplicationContext())
                            .getPointName(selectFeatureConent);
                    backSignPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(selectFeatureConent);
                    backSignPoint.N = PointManager.getInstance(getApplicationContext()).getX(selectFeatureConent);
                    backSignPoint.E = PointManager.getInstance(getApplicationContext()).getY(selectFeatureConent);
                    backSignPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(selectFeatureConent);
                    if (!rdBackAngle.isChecked()) {
                        rdBackAngle.postDelayed(() -> {
                            double calculateAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                            angleEdtext.setText(ControlGlobalConstant.showAngleText(calculateAngle));
                        }, 50);
                    }
                }
            }

            @Override
            public void onItemSelect(ContentValues itemContent) {
                backSignPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(itemContent);
                backSignPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(itemContent);
                backSignPoint.N = PointManager.getInstance(getApplicationContext()).getX(itemContent);
                backSignPoint.E = PointManager.getInstance(getApplicationContext()).getY(itemContent);
                backSignPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(itemContent);
                editTextBackPointName.setText(backSignPoint.pointName,false);
                if (!rdBackAngle.isChecked()) {
                    double calculateAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(ControlGlobalConstant.showAngleText(calculateAngle));
                }
            }
        });

        // The angle field starts from the stored back-sight azimuth, shown in the current angle
        // unit.
        angleEdtext.SetShowString(ControlGlobalConstant.textDegreeShow());
        angleEdtext.setText(ControlGlobalConstant.showAngleText(backSignPoint.amuazimuth));
        tvUnits[2].setText(ControlGlobalConstant.getAngleUnit());

        // signType starts from the stored build type. setChecked(true) on rdBackPoint then fires
        // onCheckedChanged when the state changes, which sets it to 0.
        signType = SurveyPointInfoManager.GetInstance(this).getBuildStationType();
        rdBackPoint.setChecked(true);
        rdBackAngle.setChecked(false);
        findViewById(R.id.llBackAngle).setVisibility(View.INVISIBLE);

        // Empty or blank text is ignored, so clearing the field keeps the previous targetHigh.
        // StringToDouble parses the field looked up by id.
        edTargetHight.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().trim().isEmpty()) {
                    backSignPoint.targetHigh = StringToDouble(R.id.edTargetHight);
                }
            }
        });

        // A device height change is written both to SurveyPointInfoManager (as float) and to
        // frontPoint.deviceHigh, which buildStation sends to the instrument.
        edDeviceHight.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().trim().isEmpty()){
                    SurveyPointInfoManager.GetInstance(StationRobotAct.this).setSurveryDeviceHeight((float) ControlGlobalConstant.StringToDouble1(s.toString()));
                    frontPoint.deviceHigh = StringToDouble(R.id.edDeviceHeight);
                }
            }
        });

        // Setup here uses only the two point names, so the back-point and back-angle rows, the tip
        // and the calibration button are hidden.
        findViewById(R.id.checkMultiB).setVisibility(View.GONE);
        findViewById(R.id.llBackPoint).setVisibility(View.GONE);
        findViewById(R.id.llBackAngle).setVisibility(View.GONE);

        findViewById(R.id.tv_tip).setVisibility(View.INVISIBLE);
        findViewById(R.id.btCalibrationBack).setVisibility(View.GONE);

        TextView tvHaTip = findViewById(R.id.tvHaTip);
        // HorizontalAngleStatue 0 selects the current_hr label; any other value selects
        // current_hl.
        if (ControlGlobalConstant.p.HorizontalAngleStatue == 0){
            tvHaTip.setText(R.string.current_hr);
        }
        else {
            tvHaTip.setText(R.string.current_hl);
        }

        btnSurvey = findViewById(R.id.btnSurvey);
        btnSurvey.setVisibility(View.VISIBLE);
        btnSurvey.setFocusable(false);
        btnSurvey.setEnabled(false);
        // The first click (step 0) stores RobotMode, EDM and SurveyMode in the static fields and
        // sets step to 3. Every click then forces 0, 2 and 3, pushes them with changeSetting "EDM"
        // and writes row 1. onResume must have loaded mPrams. For example, stored modes 1/1/0 are
        // replaced by 0/2/3 and come back once a coordinate arrives.
        btnSurvey.setOnClickListener(v -> {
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
            ContentProviderManager.Instance(this).update(1,mPrams);
            // coord is cleared unless the label currently equals the skin_stop string, so a new
            // measurement never reuses a stale reading.
            if (btnSurvey.getText().toString().compareTo(getString(R.string.skin_stop)) != 0) {
                coord = null;
            }
            // The button is passed along so the refresh manager can drive its state during
            // measurement.
            SurveyDataRefreshManager.getInstance(this).startGetDistance(this, btnSurvey);
        });
    }

    @Override
    public int inflateLayout() {
        return R.layout.skin_program_activity_station_robot;
    }

    /**
     * Builds the data-source chooser with its manual input button hidden. The GNSS button is shown
     * only when the configuration is not a total station and app_identifier is not 52.
     */
    private void onClickPoint(){
        GetDataSourceView getDataSourceView = new GetDataSourceView(onSelectSourceListener);
        Dialog dialog = DialogFactory.createDialog(this,
                R.layout.skin_stakeout_dialog_get_stakeout_point, getDataSourceView, Gravity.CENTER);
        getDataSourceView.setInputButtonVisible(false);
        if (!ProgramConfigWrapper.GetInstance(getApplicationContext()).isTotalStation() && ControlDataSourceGlobalUtil.app_identifier != 52) {
            getDataSourceView.setGnssButtonVisible(true);
        }
        dialog.show();
    }

    /**
     * Source 0 lists all coordinate points and 1 opens a point creation form. Source 5 lists
     * project points, and 4 opens the collect activity with Enter 8 and IsSelectPoint true; its
     * answer comes back through onActivityResult under REQUEST_CODE_GNSS. bit picks the station or
     * back-sight listener, and any other value does nothing.
     */
    GetDataSourceView.OnSelectSourceListener onSelectSourceListener = new GetDataSourceView.OnSelectSourceListener() {
        @Override
        public void onSelect(int selectSourceType) {
            switch (selectSourceType) {
                case 0:
                    if (bit == 0) {
                        showSelectPointDialog(onSelectFrontPointListener);
                    } else {
                        showSelectPointDialog(onSelectBaskPointListener);
                    }
                    break;
                case 4:
                    ARouter.getInstance().build("/MoudleCollect/CustomCollectActivity")
                            .withInt("Enter", 8)
                            .withBoolean("IsSelectPoint", true)
                            .navigation(StationRobotAct.this, REQUEST_CODE_GNSS);
                    break;
                case 1:
                    if (bit == 0) {
                        showCreatePointDialog(onCreateFrontPointListener);
                    } else {
                        showCreatePointDialog(onCreateBackPointListener);
                    }
                    break;
                case 5:
                    if (bit == 0) {
                        showProjectSelectPointDialog(onSelectFrontPointListener);
                    } else {
                        showProjectSelectPointDialog(onSelectBaskPointListener);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The new point is first saved to the survey table as an input point; only when the save
     * returns true is it copied into frontPoint. A failed save leaves the station unchanged.
     */
    CreatePointView.OnCreatePointListener onCreateFrontPointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint surveyPoint) {
            boolean br = PointManager.getInstance(getApplicationContext()).savePointInfoToSurveyTable(surveyPoint.pointName,
                    surveyPoint.pointCode, "", SurveyPointType.type_input_point, surveyPoint.N, surveyPoint.E, surveyPoint.Z);
            if (br) {
                frontPoint.pointName = surveyPoint.pointName;
                frontPoint.pointCode = surveyPoint.pointCode;
                frontPoint.N = surveyPoint.N;
                frontPoint.E = surveyPoint.E;
                frontPoint.Z = surveyPoint.Z;

                edStationName.setText(frontPoint.pointName, false);
                if (!rdBackAngle.isChecked()) {
                    double calculateAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(ControlGlobalConstant.showAngleText(calculateAngle));
                }
            }
        }
    };

    /**
     * Same flow as the station version: save first, then copy into backSignPoint and refresh the
     * azimuth only on a successful save.
     */
    CreatePointView.OnCreatePointListener onCreateBackPointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint surveyPoint) {
            boolean br = PointManager.getInstance(getApplicationContext()).savePointInfoToSurveyTable(surveyPoint.pointName,
                    surveyPoint.pointCode, "", SurveyPointType.type_input_point, surveyPoint.N, surveyPoint.E, surveyPoint.Z);
            if (br) {
                backSignPoint.pointName = surveyPoint.pointName;
                backSignPoint.pointCode = surveyPoint.pointCode;
                backSignPoint.N = surveyPoint.N;
                backSignPoint.E = surveyPoint.E;
                backSignPoint.Z = surveyPoint.Z;
                editTextBackPointName.setText(backSignPoint.pointName, false);
                if (!rdBackAngle.isChecked()) {
                    double calculateAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(ControlGlobalConstant.showAngleText(calculateAngle));
                }
            }
        }
    };


    /**
     * Used when Setting found no station with the typed name. It copies the form into frontPoint
     * without saving it to the survey table and then continues the build: the back sight is
     * checked, the azimuth is recomputed only for signType 0 outside back-angle mode, and the
     * station is built. If the back-sight check opens its own dialog, that dialog's listener
     * finishes the build.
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

                if (checkBackSignPoin()){
                    if (signType == 0 && !rdBackAngle.isChecked()) {
                        double calculateAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                        angleEdtext.setText(ControlGlobalConstant.showAngleText(calculateAngle));
                    }
                    buildStation();
                }
        }
    };

    /**
     * Completes a build deferred by checkBackSignPoin when no back-sight point matched. It copies
     * the form, refreshes the azimuth outside back-angle mode and always calls buildStation.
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
                double calculateAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                angleEdtext.setText(ControlGlobalConstant.showAngleText(calculateAngle));
            }
            buildStation();
        }
    };

    /**
     * The view passes the whole list and the chosen index; the row at that index is copied into
     * frontPoint and the azimuth is refreshed as in the other handlers.
     */
    SelectPointView.OnSelectPointListener onSelectFrontPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> allPoints, int index) {
            ContentValues selectPoint = allPoints.get(index);
            frontPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(selectPoint);
            frontPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(selectPoint);
            frontPoint.N = PointManager.getInstance(getApplicationContext()).getX(selectPoint);
            frontPoint.E = PointManager.getInstance(getApplicationContext()).getY(selectPoint);
            frontPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(selectPoint);
            edStationName.setText(frontPoint.pointName, false);
            if (!rdBackAngle.isChecked()) {
                double calculateAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                angleEdtext.setText(ControlGlobalConstant.showAngleText(calculateAngle));
            }
        }
    };

    /**
     * Back-sight counterpart of the list selection handler, writing into backSignPoint and its
     * name field.
     */
    SelectPointView.OnSelectPointListener onSelectBaskPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> allPoints, int index) {
            ContentValues selectPoint = allPoints.get(index);
            backSignPoint.pointName = PointManager.getInstance(getApplicationContext()).getPointName(selectPoint);
            backSignPoint.pointCode = PointManager.getInstance(getApplicationContext()).getPointCode(selectPoint);
            backSignPoint.N = PointManager.getInstance(getApplicationContext()).getX(selectPoint);
            backSignPoint.E = PointManager.getInstance(getApplicationContext()).getY(selectPoint);
            backSignPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(selectPoint);
            editTextBackPointName.setText(backSignPoint.pointName, false);
            if (!rdBackAngle.isChecked()) {
                double calculateAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                angleEdtext.setText(ControlGlobalConstant.showAngleText(calculateAngle));
            }
        }
    };

    /**
     * Loads every coordinate point before the dialog opens and passes the chosen listener through
     * to the list view.
     */
    private void showSelectPointDialog(SelectPointView.OnSelectPointListener onSelectPointListener) {
        List<ContentValues> allCoordinatePoint = PointManager.getInstance(getApplicationContext()).getAllCoordinatePoint();
        SelectPointView selectPointView = new SelectPointView(this, allCoordinatePoint, onSelectPointListener);
        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_select_point
                , selectPointView, Gravity.CENTER);
        dialog.show();
    }

    /**
     * Same as the list dialog, but the project view loads its own points.
     */
    private void showProjectSelectPointDialog(SelectPointView.OnSelectPointListener onSelectPointListener) {
        ProjectSelectPointView projectSelectPointView = new ProjectSelectPointView(this, onSelectPointListener);
        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_project_select_point
                , projectSelectPointView, Gravity.CENTER);
        dialog.show();
    }

    /**
     * Opens an empty creation form; the listener decides whether the new point is saved and
     * whether the build continues.
     */
    private void showCreatePointDialog(CreatePointView.OnCreatePointListener onCreatePointListener) {
        CreatePointView createPointView = new CreatePointView(onCreatePointListener);
        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_create_point
                , createPointView, Gravity.CENTER);
        dialog.show();
    }

    /**
     * Returns true when the build may go on. A blank name shows a toast and returns false. A name
     * equal to backSignPoint.pointName skips the lookup. Otherwise the first LIKE match fills
     * backSignPoint. With no match, signType 0 opens a prefilled creation dialog and returns
     * false. signType 1 keeps only the typed name, leaving the previous coordinates, and returns
     * true.
     */
    public boolean checkBackSignPoin(){
        if (signType == 0){
            if (editTextBackPointName.getText().toString().trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
                return false;
            }
            else {
                if (backSignPoint.pointName.compareTo(editTextBackPointName.getText().toString()) != 0) {
                    // sqlEscapeString wraps the name in quotes and doubles embedded quotes, so A'1
                    // becomes 'A''1'. LIKE still treats % and _ as wildcards, so P_1 can match
                    // PA1, and only the first row is used.
                    ArrayList<FeatureRow> features = ((IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation())
                            .query(String.format("%s like %s", "PointName", DatabaseUtils.sqlEscapeString(editTextBackPointName.getText().toString())));
                    if (features.size() > 0) {
                        FeatureRow surveyPoint = features.get(0);
                        backSignPoint.pointName = (String) surveyPoint.getValue("PointName");
                        backSignPoint.pointCode = (String) surveyPoint.getValue("Code");
                        // The geometry is cast to a Point; its X is stored as N and its Y as E.
                        Point point = (Point)surveyPoint.getGeometry().getGeometry();
                        backSignPoint.N = point.getX();
                        backSignPoint.E = point.getY();
                        backSignPoint.Z = point.getZ();
                    } else {
                        CreatePointView createPointView = new CreatePointView(onCreateBackSignPointEndListener);
                        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_create_point
                                , createPointView, Gravity.CENTER);
                        createPointView.setEtPointName(editTextBackPointName.getText().toString());
                        dialog.show();
                        return false;
                    }
                }
            }
        }
        else {
            if (editTextBackPointName.getText().toString().trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
                return false;
            }
            else {
                // The back-angle branch repeats the lookup; only the no-match case below differs.
                if (backSignPoint.pointName.compareTo(editTextBackPointName.getText().toString()) != 0) {
                    ArrayList<FeatureRow> features = ((IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation())
                            .query(String.format("%s like %s", "PointName", DatabaseUtils.sqlEscapeString(editTextBackPointName.getText().toString())));
                    if (features.size() > 0) {
                        FeatureRow surveyPoint = features.get(0);
                        backSignPoint.pointName = (String) surveyPoint.getValue("PointName");
                        backSignPoint.pointCode = (String) surveyPoint.getValue("Code");
                        Point point = (Point)surveyPoint.getGeometry().getGeometry();
                        backSignPoint.N = point.getX();
                        backSignPoint.E = point.getY();
                        backSignPoint.Z = point.getZ();
                    } else {
                        // With no match in back-angle mode only the typed name is kept; the
                        // coordinates stay as they were.
                        backSignPoint.pointName = editTextBackPointName.getText().toString();
                    }
                }
            }
        }
        return true;
    }

    /**
     * Applies the station to the instrument and records it. The order matters: the horizontal
     * angle is snapshotted first, the service receives azimuth, heights, back sight and station
     * before the Setting_Azimuth change is applied, and both records are saved under one fresh
     * stationID.
     */
    private void buildStation() {
        // mbOldHa keeps its previous value, -1 on a new screen, when no angle has arrived yet.
        if (angle != null)
            mbOldHa = angle[0];

        // signType is forced to 1 and the instrument azimuth to transAngleLeft(0), so the current
        // pointing direction becomes zero; amuazimuth is set to 0 to match.
        signType = 1;
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL()
        .setAzimuth(ControlGlobalConstant.transAngleLeft(0));
        backSignPoint.amuazimuth = 0;

        // Names are taken from the text fields, so a typed edit overrides the name of any earlier
        // selection.
        frontPoint.pointName = edStationName.getText().toString();
        backSignPoint.pointName = editTextBackPointName.getText().toString();

        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setDeviceHight(frontPoint.deviceHigh);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setTargetHight(backSignPoint.targetHigh);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setBackSight(backSignPoint);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setStationPoint(frontPoint);

        // changeSetting with "Setting_Azimuth" applies the azimuth and points pushed above through
        // the same service handle.
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(), "Setting_Azimuth");

        // Both points are persisted through SharedPreferencesWrapper so later screens can reload
        // this station.
        SharedPreferencesWrapper.GetInstance(getApplicationContext()).setSurveyStation(frontPoint);
        SharedPreferencesWrapper.GetInstance(getApplicationContext()).setBackSignSurveyStation(backSignPoint);

        Toast.makeText(getApplicationContext(), getResources().getString(R.string.buildStationSuccess), Toast.LENGTH_SHORT)
                .show();

        SurveyPointInfoManager.GetInstance(this).setCurrentSelectBackType(signType);
        SurveyPointInfoManager.GetInstance(this).setStationTime();
        // stationID is the current UTC time. It is static, so it outlives this activity instance
        // within the process. Both saved records carry it as a string, and getData later selects
        // ETSTable rows by it.
        stationID = SouthLocation.GetInstance().getUtcTime();
        // The station record stores the snapshotted horizontal angle mbOldHa as its angle.
        PointManager.getInstance(this)
                .saveStationInfo(edStationName.getText().toString(), "station", SurveyPointType.type_station_point,
                        new Coordinate(frontPoint.N, frontPoint.E, frontPoint.Z),
                        SurveyPointType.type_any_site_station, mbOldHa, "station", String.valueOf(stationID));
        // signType is already 1 from the start of this method, so bs becomes type_backsign_angle
        // here. The back-sight record takes its code and coordinates from the
        // SurveyPointInfoManager getters, not from backSignPoint.
        int bs = SurveyPointType.type_backsign;

        if (signType == 1)
            bs = SurveyPointType.type_backsign_angle;

        PointManager.getInstance(this)
                .saveStationInfo(editTextBackPointName.getText().toString(), SurveyPointInfoManager.GetInstance(this).getSurveryBackPtCode(), SurveyPointType.type_backsign_point,
                        new Coordinate(SurveyPointInfoManager.GetInstance(this).getSurveryBackPtNorth(),
                        SurveyPointInfoManager.GetInstance(this).getSurveryBackPtEast(),
                        SurveyPointInfoManager.GetInstance(this).getSurveryBackPtHight()), bs, backSignPoint.amuazimuth, "backsign"
                        , String.valueOf(stationID));

        // Listeners are told the station is built, and only then is the survey button enabled.
        EventBus.getDefault().post(new AirCustomEvent.BuildStationEvent(true));

        btnSurvey.setFocusable(true);
        btnSurvey.setEnabled(true);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (compoundButton.getId() == R.id.rdBackPoint){
            if (b){
                signType = 0;
                rdBackAngle.setChecked(false);
            }
        }
        else if (compoundButton.getId() == R.id.rdBackAngle){
            if (b){
                signType = 1;
                rdBackPoint.setChecked(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvGetPoint) {
            bit=0;
            onClickPoint();
        } else if (view.getId() == R.id.tvGetBackPoint) {
            bit=1;
            onClickPoint();
        } else if (view.getId() == R.id.btSetting) {
            // An empty station name shows the stationPointTip toast and builds nothing.
            if (!TextUtils.isEmpty(edStationName.getText().toString())){
                // The table is searched only when the typed name differs from the current station;
                // otherwise frontPoint keeps its existing coordinates.
                if (frontPoint.pointName.compareTo(edStationName.getText().toString()) != 0){
                    ArrayList<FeatureRow> features = ((IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation())
                            .query(String.format("%s like %s", "PointName", DatabaseUtils.sqlEscapeString(edStationName.getText().toString())));

                    if (features.size() > 0){
                        FeatureRow surveyPoint = features.get(0);
                        frontPoint.pointName = (String) surveyPoint.getValue("PointName");
                        frontPoint.pointCode = (String) surveyPoint.getValue("Code");
                        Point point = (Point)surveyPoint.getGeometry().getGeometry();
                        frontPoint.N = point.getX();
                        frontPoint.E = point.getY();
                        frontPoint.Z = point.getZ();
                    }
                    else {
                        // With no match a creation form prefilled with the name opens, and the
                        // method returns; onCreateFrontPointEndListener resumes the build.
                        CreatePointView createPointView = new CreatePointView(onCreateFrontPointEndListener);
                        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_create_point
                                , createPointView, Gravity.CENTER);
                        createPointView.setEtPointName(edStationName.getText().toString());
                        dialog.show();
                        return;
                    }
                }
                // checkBackSignPoin can also stop here and continue the build from its own dialog.
                if (frontPoint != null && checkBackSignPoin()){
                    buildStation();
                }
            }
            else {
                Toast.makeText(getApplicationContext(), getString(R.string.stationPointTip), Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.btCalibrationBack) {
            // The horizontal angle is captured when the button is pressed, so readings that arrive
            // while the dialog is open do not change the value saved on confirm. Confirming writes
            // it to the back-sight record, the manager's azimuth and the station data's
            // amuazimuth.
            if (angle != null) {
                final double d = angle[0];
                SimpleInputDialog dialog = new SimpleInputDialog(StationRobotAct.this, getString(R.string.DialogTip),
                        getString(R.string.calibration_back_tip),
                        out -> {
                            PointManager.getInstance(StationRobotAct.this).updataStationAngle(d, SurveyPointType.type_backsign_point);
                            SurveyPointInfoManager.GetInstance(getApplicationContext()).setAzimuth(d);
                            SurveyPointInfoManager.GetInstance(getApplicationContext()).stationData.backSignPoint.amuazimuth = d;
                        });
                dialog.setEdiable(false);
                dialog.show();
            }
            else {
                // Without any angle reading only an empty tip is shown.
                ShowTipsInfo("");
            }
        }
    }

    @Override
    public void onAngleRecieveCallBack(double[] angles, TServiceAIDLBoardControlManager mServer) {
        if (angles != null) {
            angle = angles;
            tvContain1.setText(ControlGlobalConstant.showAngleText(angles[0]));
            frontPoint.SurfaceUnit = (int) angles[4];
            backSignPoint.SurfaceUnit = (int) angles[4];
        }
    }

    @Override
    public void onCoordRecieveCallBack(int arg0, double[] coords, TServiceAIDLBoardControlManager manager) {
        if (coords != null) {
            coord = coords;
            switch (step) {
                case 1:
                case 2:
                    savePoints();
                    // performClick re-enters the survey handler with step not 0, so the stored
                    // modes are not overwritten, and starts the next measurement.
                    btnSurvey.performClick();
                    break;
                case 3:
                    // Puts back the modes saved on the first click, pushes them to the instrument
                    // and content provider, and returns to step 0 so the next click stores modes
                    // again.
                    mPrams.RobotMode = RobotMode;
                    mPrams.EDM = edm;
                    mPrams.SurveyMode = surveyMode;

                    ControlGlobalConstant.changeSetting(mServer, "EDM");
                    ContentProviderManager.Instance(this).update(1,mPrams);
                    step = 0;
                    break;
            }
        }
    }

    /**
     * Builds a point with a fixed name from the latest angle and coordinate arrays, both of which
     * must be non-null. Angles are converted with DegreedTosecond. A training configuration saves
     * through the context overload, otherwise through the plain overload.
     */
    private void savePoints(){
        SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
        surveyPoint.pointName = "测试目标点";
        surveyPoint.pointCode = "";
        surveyPoint.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
        surveyPoint.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
        surveyPoint.N = coord[3];
        surveyPoint.E = coord[4];
        surveyPoint.Z = coord[5];
        surveyPoint.Hd = coord[0];
        surveyPoint.Sd = coord[1];
        surveyPoint.Vd = coord[2];
        surveyPoint.SurfaceUnit = (int) angle[4];
        if (ProgramConfigWrapper.GetInstance(this).isTrain()) {
            ControlGlobalConstant.saveData(this, surveyPoint, SurveyPointType.type_normal_survey);
        } else {
            ControlGlobalConstant.saveData(surveyPoint, SurveyPointType.type_normal_survey);
        }
        // Listeners receive the saved point, and a save-success tip is shown.
        EventBus.getDefault().post(new SurveyData.SurveyRecive(surveyPoint));
        ShowTipsInfo(getString(R.string.global_save_success));
    }

    @Override
    public void finish() {
        super.finish();
        SurveyDataRefreshManager.getInstance(this).stop();
    }

    /**
     * Shared by all instances in the process; set only by buildStation and read by
     * ReductionThread.
     */
    private static long stationID;
    /**
     * Links the navigation in onSelect to the check in onActivityResult.
     */
    private  static final  int REQUEST_CODE_GNSS = 1315;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_GNSS){
            SurveyData.SurveyPoint surveyPoint = (SurveyData.SurveyPoint) Objects.requireNonNull(data).
                    getSerializableExtra(ControlGlobalConstant.CollectGnssFragment_EXTRA_BEAN);

            if (bit == 0) {
                frontPoint.pointName = surveyPoint.pointName;
                frontPoint.pointCode = surveyPoint.pointCode;
                frontPoint.N = surveyPoint.N;
                frontPoint.E = surveyPoint.E;
                frontPoint.Z = surveyPoint.Z;
                edStationName.setText(frontPoint.pointName, false);

                if (!rdBackAngle.isChecked()) {
                    double calculateAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(ControlGlobalConstant.showAngleText(calculateAngle));
                }
            } else {
                backSignPoint.pointName = surveyPoint.pointName;
                backSignPoint.pointCode = surveyPoint.pointCode;
                backSignPoint.N = surveyPoint.N;
                backSignPoint.E = surveyPoint.E;
                backSignPoint.Z = surveyPoint.Z;
                editTextBackPointName.setText(backSignPoint.pointName, false);

                if (!rdBackAngle.isChecked()) {
                    double calculateAngle = BaseCalculateManager.getInstance().calculateAmuize(frontPoint, backSignPoint);
                    angleEdtext.setText(ControlGlobalConstant.showAngleText(calculateAngle));
                }

            }
        }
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
    protected void onResume() {
        super.onResume();
        preferences = getSharedPreferences("robotStation", MODE_PRIVATE);
        mServer = SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL();
        mPrams = ContentProviderManager.query(1);
        edDeviceHight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance
                (this).getSurveryDeviceHeight()));
        SurveyDataRefreshManager.getInstance(this).startGetAngle(this);
    }

    /**
     * Worker thread for reduction. run loads the station's points, reads the first point's angle
     * (which needs at least one point), transforms and writes every point, clears PointManager's
     * temporary list, then after 50 ms shows a toast and dismisses doDialog on the main thread,
     * but only if the screen is still alive.
     */
    private class ReductionThread extends Thread{

        private final AffineTransformation transformation;

        public ReductionThread(AffineTransformation transformation){
            this.transformation = transformation;
        }

        @Override
        public void run() {
            points = getData(String.valueOf(stationID));
            getFirstPointHa();
            reduction(transformation);
            PointManager.getInstance(getApplicationContext()).clearTempList();
            PointManager.getInstance(getApplicationContext());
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
     * Modes saved by the first survey click and restored at step 3; static, so they are shared
     * across instances.
     */
    private static int RobotMode;
    private static int edm;
    private static int surveyMode;

    /**
     * Two-pass join. First it gathers the FIDs of ETSTable rows whose StationID matches value,
     * then it scans all of SurveyTable and keeps the rows whose first column is among them. With
     * no FIDs the second query is skipped and an empty list is returned.
     */
    private List<ContentValues> getData(String value) {
        List<ContentValues> values = new ArrayList<>();
        Cursor cursor, cursor1;
        String CEDataBaseName = "ETSTable";
        // value is inserted without quotes, so it must be a plain number such as
        // String.valueOf(stationID).
        String sql = String.format("select * from %s where (%s like %s)", CEDataBaseName, "StationID",
                value);
        cursor = ((IDatabaseService) ARouter.getInstance().build("/Server/TotalExtraServer").navigation()).rawQuery(sql);
        List<Long> fid = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Column index 1 of each ETSTable row is read as the survey point FID.
            fid.add(cursor.getLong(1));
        }
        cursor.close();
        if (fid.size() > 0) {
            cursor1 = ((IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation())
                    .rawQuery("select * from SurveyTable");
            while (cursor1.moveToNext()) {
                if (fid.contains(cursor1.getLong(0))) {
                    ContentValues value1 = new ContentValues();
                    value1.put("FID", cursor1.getLong(0));
                    value1.put("PointName", cursor1.getString(2));
                    value1.put("Code", cursor1.getString(3));
                    // The coordinates are read as strings first only to detect SQL NULL; a NULL
                    // becomes NaN, and reduction then skips the geometry update for that row.
                    String x = cursor1.getString(4), y = cursor1.getString(5), z = cursor1.getString(6);
                    if (x != null)
                        value1.put("geo_x", cursor1.getDouble(4));
                    else
                        value1.put("geo_x", Double.NaN);
                    if (y != null)
                        value1.put("geo_y", cursor1.getDouble(5));
                    else
                        value1.put("geo_y", Double.NaN);
                    if (z != null)
                        value1.put("geo_z", cursor1.getDouble(6));
                    else
                        value1.put("geo_z", Double.NaN);
                    value1.put("DateTime", cursor1.getString(7));
                    value1.put("Description", cursor1.getString(8));
                    value1.put("Type", cursor1.getLong(9));
                    values.add(value1);
                }
            }
            cursor1.close();
        }
        return values;
    }

    /**
     * For each point with all three coordinates, it applies the transformation, writes the new x
     * and y to the row, the GeoPackage geometry and the geo_x/geo_y columns, and posts a transform
     * event. Every point, including those skipped for NaN, then gets its ETS horizontal angle
     * rewritten.
     */
    private void reduction(AffineTransformation affineTransformation) {
        for (ContentValues compute : points) {
            double x = compute.getAsDouble("geo_x"),
                    y = compute.getAsDouble("geo_y"),
                    z = compute.getAsDouble("geo_z");
            long Fid = compute.getAsLong("FID");
            if (Double.isNaN(x) || Double.isNaN(y) || Double.isNaN(z)) {
            } else {
                org.locationtech.jts.geom.Coordinate built = new org.locationtech.jts.geom.Coordinate(x, y, z), coordinate_ = new org.locationtech
                        .jts.geom.Coordinate();
                // transform writes its result into coordinate_; only x and y are used, and z keeps
                // the original value.
                affineTransformation.transform(built, coordinate_);
                compute.put("geo_x", coordinate_.x);
                compute.put("geo_y", coordinate_.y);
//                Update db
                IDatabaseService database = (IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation();
                GeoPackageGeometryData geometryData = new GeoPackageGeometryData(SurveyManager.geoPackage.getFeatureDao(database.tablename()).getGeometryColumns().getSrsId());
                // The point is built with Z and without M, taking the transformed y as its X and
                // the transformed x as its Y; Z is the untransformed height.
                Point point = new Point(true, false, coordinate_.y ,coordinate_.x);
                point.setZ(compute.getAsDouble("geo_z"));
                geometryData.setGeometry(point);

                // The existing row is fetched by FID so that only geometry and geo_x/geo_y change
                // before the update.
                FeatureRow featureRow = SurveyManager.geoPackage.getFeatureDao(database.tablename()).queryForIdRow(Fid);
                featureRow.setGeometry(geometryData);
                featureRow.setValue("geo_x", coordinate_.x);
                featureRow.setValue("geo_y", coordinate_.y);

                database.update(featureRow);

                // The event carries the transformed x and y with the original height.
                coordinate_.z = z;
                EventBus.getDefault().post(new ReduceEvent.TransformatEvent(Fid, coordinate_));
            }
            updateEtsTable(Fid);
        }
    }

    /**
     * Parses the stored "firstPointHa" string; when the key is missing the default "0" yields 0.
     */
    private double getAngle() {
        return Double.parseDouble(preferences.getString("firstPointHa", "0"));
    }

    /**
     * Makes the point's HA relative to the back-sight azimuth, wraps it into [0,360), adds the
     * stored base angle and wraps again. For example, HA 10 with azimuth 350 gives -340, then 20,
     * and a base of 300 gives 320. With a base of 350 the sum 370 wraps to 10. One wrap each
     * suffices only while all inputs lie in [0,360).
     */
    private void updateEtsTable(long fid) {
        ContentValues values = getPointFromEtsTable(fid);
        double ha = values.getAsDouble("HA");

        ha -= backSignPoint.amuazimuth;
        if (ha >= 360)
            ha -= 360;
        else if (ha < 0)
            ha += 360;

        double ha2 = getAngle() + ha;

        if (ha2 >= 360)
            ha2 -= 360;
        else if (ha2 < 0)
            ha2 += 360;
        values.put("HA", ha2);
        if (values != null) {
            // The row is matched by the bound FID parameter and updated through the GeoPackage
            // connection's database directly.
            String whereBody = String.format("%s = ?", "FID");
            SurveyManager.geoPackage.getConnection().getDb()
                    .update("ETSTable", values, whereBody, new String[]{String.valueOf(fid)});
        }
    }

    /**
     * commit writes synchronously before returning.
     */
    private void putAngle(double ha) {
        preferences.edit().putString("firstPointHa", String.valueOf(ha)).commit();
    }

    /**
     * Reads the HA of the first row in points; points must not be empty.
     */
    private void getFirstPointHa() {
        long fid = points.get(0).getAsLong("FID");
        double ha = getPointFromEtsTable(fid).getAsDouble("HA");
        firstPointHa = ha;
    }

    /**
     * Reads the single ETSTable row for a survey point FID; pid is inserted unquoted. No row
     * returns null, and a second matching row throws IllegalArgumentException. Columns 1 to 8 map
     * to FID, StationID, HA, VA, SD, HD, VD and TargetHigh.
     */
    private ContentValues getPointFromEtsTable(long pid) {
        Cursor cursor = ((IDatabaseService) ARouter.getInstance().build("/Server/TotalExtraServer").navigation())
                .rawQuery(String.format("select * from %s where (%s like %s)", "ETSTable",
                "FID", pid));

        ContentValues values = null;
        while (cursor.moveToNext()) {
            if (values != null)
                throw new IllegalArgumentException("why has same the pid int estable ??");
            values = new ContentValues();
            values.put("FID", cursor.getLong(1));
            values.put("StationID", cursor.getString(2));
            values.put("HA", cursor.getDouble(3));
            values.put("VA", cursor.getDouble(4));
            values.put("SD", cursor.getDouble(5));
            values.put("HD", cursor.getDouble(6));
            values.put("VD", cursor.getDouble(7));
            values.put("TargetHigh", cursor.getDouble(8));

        }
        cursor.close();
        return values;
    }
}
