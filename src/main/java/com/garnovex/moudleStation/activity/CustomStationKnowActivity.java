/*
 * Sets up an instrument station on a known point: the user supplies a station point and, when
 * stationType is 0, a back-sight point, and the chosen coordinates are written into
 * StationViewModel fields. Points come from a source dialog: stored points, manual entry, GNSS
 * collection, project points or cloud task points, with the field bit deciding which of the two
 * points a result fills. Pressing the setting button resolves the typed names against stored
 * coordinate points, then startBuildStation either starts ATR aiming behind a progress dialog or
 * calls buildStation directly. buildStation orients the instrument, saves station and back-sight
 * records under one timestamp, stores the last point names and finishes, possibly opening
 * multi-point orientation. Coordinate updates open a back-sight check dialog whose confirm button
 * also leads to multiBacksign.
 */
package com.garnovex.moudleStation.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.ui.widget.SelectCloudPointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.ui.widget.dialog.CollectDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.viewmodel.BackSignCheckViewModel;
import com.peldeno.viewmodel.StationViewModel;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;
import com.garnovex.componentthirdfram.interfaces.IStationKnowService;
import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;
import com.garnovex.location.SouthLocation;
import com.garnovex.moduleCloud.CloudApiManager;
import com.garnovex.moduleCloud.view.SelectCloudPointDialog;
import com.garnovex.moudleStation.R;
import com.garnovex.southcloud.SpUtils4SouthCloud;
import com.garnovex.southcloud.bean.cloudcollaboration.TaskPointInfoBean;
import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import mil.nga.sf.Point;

/**
 * 已知点建站
 */
@Route(path = "/MoudleStation/CustomStationKnowActivity")
public class CustomStationKnowActivity extends DrawerToolBarActivity implements View.OnClickListener {
    /**
     * Request code for the GNSS collect screen opened from source option 4; its result is read in
     * onActivityResult and fills the station or back fields according to bit.
     */
    private static final int REQUEST_CODE_GNSS = 1315;
    /**
     * Request code handed to dialogService for stored-point picking; its result reaches
     * onActivityResult's else branch and goes back to dialogService.
     */
    private static final int REQUEST_CODE_DATA = 1316;

    /**
     * Provides the layout ID, data binding, view model and click wiring; inflateLayout
     * dereferences it, so onCreate assigns it ahead of super.onCreate.
     */
    private IStationKnowService service;
    private IDialogSourceService dialogService;
    private StationViewModel stationViewModel;
    private BackSignCheckViewModel backSignCheckViewModel;
    /**
     * 0 when the station point is being picked, 1 for the back-sight point, -1 before either pick
     * button is pressed; every branch that reads it treats any value other than 0 as the back
     * point.
     */
    private int bit = -1;
    /**
     * Horizontal angle captured as angle[0] when buildStation runs; if no angle reading has
     * arrived yet it keeps -1.0, and that value is saved with the station record.
     */
    private double mbOldHa = -1.0;
    /**
     * Latest reading from the angleData observer, null until the first one arrives; index 0 is the
     * horizontal angle.
     */
    private double[] angle;
    /**
     * Name of the last resolved point, loaded from preferences in initData; when the typed name
     * equals it, the checks skip the database lookup and keep the fields as they are.
     */
    private String lastSurveyPointName = "";
    private String lastBackPointName = "";
    /**
     * Back-sight check dialog, built on the first coordinate update and reused afterwards.
     */
    private Dialog dialog = null;
    IBaseWithBindingService checkBackSignDialogService;

    private CheckBox userMultiB;
    private SelectCloudPointDialog selectCloudPointDialog;
    private CollectDialog collectDialog;
    /**
     * True from the moment startBuildStation starts ATR until the ATR listener gets a result or
     * the progress dialog is cancelled; while false, ATR results are ignored.
     */
    private boolean isAtrBeforeBuild = false;
    /**
     * Assigned only when the laser is down, so it stays null otherwise.
     */
    private TextView btnLaserDistance;

    @Override
    public int inflateLayout() {
        return service.getRootViewID();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped without touching any field.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_GNSS) {
                // requireNonNull throws if a successful result carries no intent; the extra is
                // cast to a SurveyPoint, and bit 0 fills the station fields while any other value
                // fills the back fields.
                SurveyData.SurveyPoint surveyPoint = (SurveyData.SurveyPoint) Objects.requireNonNull(data).getSerializableExtra(ControlGlobalConstant.CollectGnssFragment_EXTRA_BEAN);
                if (bit == 0) {
                    lastSurveyPointName = surveyPoint.pointName;
                    stationViewModel.stationName.set(surveyPoint.pointName);
                    stationViewModel.stationCode.set(surveyPoint.pointCode);
                    stationViewModel.stationN.set(ControlGlobalConstant.showDistanceText(surveyPoint.N));
                    stationViewModel.stationE.set(ControlGlobalConstant.showDistanceText(surveyPoint.E));
                    stationViewModel.stationZ.set(ControlGlobalConstant.showDistanceText(surveyPoint.Z));
                } else {
                    lastBackPointName = surveyPoint.pointName;
                    stationViewModel.backName.set(surveyPoint.pointName);
                    stationViewModel.backCode.set(surveyPoint.pointCode);
                    stationViewModel.backN.set(ControlGlobalConstant.showDistanceText(surveyPoint.N));
                    stationViewModel.backE.set(ControlGlobalConstant.showDistanceText(surveyPoint.E));
                    stationViewModel.backZ.set(ControlGlobalConstant.showDistanceText(surveyPoint.Z));
                }
            } else {
                // Every other request code, REQUEST_CODE_DATA included, is left for dialogService
                // to handle.
                dialogService.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvGetPoint) {
            // bit must be set before onClickPoint, because the source listener and result handlers
            // read it later to pick the target fields.
            bit = 0;
            onClickPoint();
        } else if (view.getId() == R.id.tvGetBackPoint) {
            bit = 1;
            onClickPoint();
        } else if (view.getId() == R.id.btSetting) {
            // checkFrontStationPoint returns false in every path and starts the build by itself
            // once the points resolve, so this branch returns here.
            if (!checkFrontStationPoint()){
                return;
            }
            if (!checkBackSignPoint()){
                return;
            }

            startBuildStation();
        } else if (view.getId() == R.id.btnLaserDistance) {

            //切换到激光测距
            TServiceAIDLBoardControlManager instance = TServiceAIDLBoardControlManager.getInstance(this);
            // Puts the board into laser-distance mode before polling for a reading.
            instance.setCurrentChange(1, "HJ_Laser_Dis_Survey");

            // Start time for the 8-second polling limit.
            long tmsStamp = System.currentTimeMillis();
            // The button is disabled while polling so a second thread cannot start; the UI
            // callback re-enables it.
            btnLaserDistance.setClickable(false);
            btnLaserDistance.setFocusable(false);
            // Polling runs in a tight loop, so it is kept off the main thread.
            new Thread(() -> {
            double reading = instance.getLaserDistance();
            while (true) {
                long tmpStamp1 = System.currentTimeMillis();
                //得到结果或超过8秒时结束
                if (reading > 0 || (reading <= -1 && reading >= -4)
                        || tmpStamp1 - tmsStamp >= 1000 * 8) {
                    break;
                }
                reading = instance.getLaserDistance();
            }
            final double laserDistance = reading;
            // Button state, fields and toasts are changed back on the main thread.
            runOnUiThread(() -> {
            btnLaserDistance.setClickable(true);
            btnLaserDistance.setFocusable(true);

            // -1, -2 and -3 each get their own message; -4, or a value left over after the timeout
            // such as 0, falls through to the generic failure message.
            if (laserDistance == -1.0) {
                Toast.makeText(this, getString(R.string.low_light_laser), Toast.LENGTH_SHORT).show();
            } else if (laserDistance == -2.0) {
                Toast.makeText(this, getString(R.string.high_light_laser), Toast.LENGTH_SHORT).show();
            } else if (laserDistance == -3.0) {
                Toast.makeText(this, getString(R.string.outside_work_space), Toast.LENGTH_SHORT).show();
            } else if (laserDistance > 0.0) {
                // A positive reading becomes the instrument height shown in deviceH.
                stationViewModel.deviceH.set(ControlGlobalConstant.showDistanceText(laserDistance));
                Toast.makeText(this, getString(R.string.laser_survey_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.laser_survey_fail), Toast.LENGTH_SHORT).show();
            }
            });
            }).start();
        }
    }

    /**
     * 前视点输入校验
     * @return 始终为 false，后续建站在校验中自行触发
     */
    private boolean checkFrontStationPoint(){
        // Reads the typed station name; a null or empty name only shows a toast.
        String frontName = stationViewModel.stationName.get();
        if (!TextUtils.isEmpty(frontName)) {
            // A name that differs from the last resolved one is matched exactly (compareTo equal
            // to 0, so case-sensitive) against every stored coordinate point.
            if (lastSurveyPointName.compareTo(frontName) != 0) {
                List<ContentValues> list = PointManager.getInstance(this).getAllCoordinatePoint();
                List<ContentValues> readList = new ArrayList<>();
                for (ContentValues contentValues : list) {
                    String pName = PointManager.getInstance(this).getPointName(contentValues);
                    if (pName.compareTo(frontName) == 0) {
                        readList.add(contentValues);
                    }
                }
                //如果没找到录入
                if (readList.size() == 0) {
                    CreatePointView view = new CreatePointView(CustomStationKnowActivity.this, onCreateFrontPointEndListener);
                    Dialog dialog = DialogFactory.createDialog(CustomStationKnowActivity.this, dialogService.returnCreatePointView(), view, Gravity.CENTER);
                    view.setEtPointName(stationViewModel.stationName.get());
                    dialog.show();
                }else if(readList.size()>1){
                    //如果找到多个,让用户选择
                    SelectPointView view = new SelectPointView(CustomStationKnowActivity.this, readList, (contentValuesList, position) -> {
                        ContentValues values = contentValuesList.get(position);
                        lastSurveyPointName = PointManager.getInstance(CustomStationKnowActivity.this).getPointName(values);
                        stationViewModel.setFrontPoint(values);
                        if (checkBackSignPoint()){
                            startBuildStation();
                        }
                    });
                    DialogFactory.createDialog(CustomStationKnowActivity.this, dialogService.returnInvokePointView(), view, Gravity.CENTER).show();

                }else{
                    //找到直接赋值
                    ContentValues values = readList.get(0);
                    lastSurveyPointName = PointManager.getInstance(CustomStationKnowActivity.this).getPointName(values);
                    stationViewModel.setFrontPoint(values);
                    if (checkBackSignPoint()){
                        startBuildStation();
                    }
                }
            } else {
                // With the name unchanged, the station fields already hold that point, so only the
                // back-sight check remains.
                if (checkBackSignPoint()){
                    startBuildStation();
                }
            }
        }else{
            ToastUtils.showShort(getString(R.string.pleaseInputPointName));
        }
        return false;
    }

    /**
     * 后视点输入校验
     * @return checkpass true 自动跳转
     */
    private boolean checkBackSignPoint(){
        // Only stationType 0 needs a back-sight point; any other type returns true at once, and
        // the caller then starts the build using the azimuth field.
        if (stationViewModel.stationType.get() == 0) {
            String backName = stationViewModel.backName.get();
            if (!TextUtils.isEmpty(backName)) {
                // Same exact-name lookup as for the station point, but each resolved outcome goes
                // straight to startBuildStation.
                if (lastBackPointName.compareTo(backName) != 0) {
                    List<ContentValues> list = PointManager.getInstance(this).getAllCoordinatePoint();
                    List<ContentValues> readList = new ArrayList<>();
                    for (ContentValues contentValues : list) {
                        String pName = PointManager.getInstance(this).getPointName(contentValues);
                        if (pName.compareTo(backName) == 0) {
                            readList.add(contentValues);
                        }
                    }
                    //如果没找到录入
                    if (readList.size() == 0) {
                        // With no match, an entry dialog opens whose end listener fills the back
                        // fields and then starts the build.
                        CreatePointView view = new CreatePointView(CustomStationKnowActivity.this, onCreateBackSignPointEndListener);
                        Dialog dialog = DialogFactory.createDialog(CustomStationKnowActivity.this, dialogService.returnCreatePointView(), view, Gravity.CENTER);
                        view.setEtPointName(stationViewModel.backName.get());
                        dialog.show();
                    }else if(readList.size()>1){
                        //如果找到多个,让用户选择
                        SelectPointView view = new SelectPointView(CustomStationKnowActivity.this, readList, (contentValuesList, position) -> {
                            ContentValues values = contentValuesList.get(position);
                            lastBackPointName = PointManager.getInstance(CustomStationKnowActivity.this).getPointName(values);
                            stationViewModel.setBackPoint(values);
                            startBuildStation();
                        });
                        DialogFactory.createDialog(CustomStationKnowActivity.this, dialogService.returnInvokePointView(), view, Gravity.CENTER).show();

                    }else{
                        //找到直接赋值
                        ContentValues values = readList.get(0);
                        lastBackPointName = PointManager.getInstance(CustomStationKnowActivity.this).getPointName(values);
                        stationViewModel.setBackPoint(values);
                        startBuildStation();
                    }
                } else {
                    startBuildStation();
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
            }
            // For type 0 the build has already started or waits on a dialog, so false stops
            // callers from starting it a second time.
            return false;
        } else {
            //利用角度点可直接建站
            return true;
        }
    }

    //region calculate
    private String completionMedian(String s) {
        // Unchanged unless AngleUnit is 3; for that unit an 8-character value gets "00" in front
        // and a 9-character one gets "0", so "12345678" becomes "0012345678", and any other length
        // is returned as it is.
        if (ControlGlobalConstant.p.AngleUnit != 3) {
            return s;
        }
        //密位
        if (s.length() == 8) {
            s = "00" + s;
        } else if (s.length() == 9) {
            s = "0" + s;
        }
        return s;
    }
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        service = ImlProviderCreator.getStationKnowProvider();
        super.onCreate(savedInstanceState);
        // Child 0 of viewContainer is the inflated root; binding comes before createViewModel, and
        // both come before the click wiring.
        service.getDatabind(viewContainer.getChildAt(0));
        stationViewModel = (StationViewModel) service.createViewModel(CustomStationKnowActivity.this);

        service.initOnClick(this);
        service.setRootView(viewContainer.getChildAt(0));
        SharedPreferencesWrapper.GetInstance(this);
        dialogService = ImlProviderCreator.getDialogSourceProvider();
        // BackSignCheckViewModel comes from a NewInstanceFactory scoped to this activity, so the
        // coordinate observer and check dialog share one instance.
        backSignCheckViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(BackSignCheckViewModel.class);
        setTitle(getString(R.string.addStationTips));

        // initData finds views and registers LiveData observers, so it runs after the layout and
        // view models exist.
        initData();

        stationViewModel.addObservableForStation(stationViewModel.stationN, stationViewModel.stationE, stationViewModel.stationZ, stationViewModel.backN, stationViewModel.backE, stationViewModel.backZ);

        // The laser button stays hidden unless the laser is down, which is also the only case
        // where btnLaserDistance is assigned.
        if (ControlGlobalConstant.isIsLaserDown()) {
            btnLaserDistance = findViewById(R.id.btnLaserDistance);
            btnLaserDistance.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the data refresh and clears the ATR listener so no ATR result reaches the activity
        // while paused; onResume restores both.
        SurveyDataRefreshManager.getInstance(getApplicationContext()).stop();
        TServiceAIDLBoardControlManager.getInstance(null).setOnAtrListener(null);

        // Hides the cloud option in mixed mode; onClickPoint shows it again when cloud conditions
        // hold.
        if (ControlGlobalConstant.isMix()) {
            dialogService.visibleCloudInvoke(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts angle refresh each time the activity comes back to the front.
        SurveyDataRefreshManager.getInstance(getApplicationContext()).startGetAngle(this);
        TServiceAIDLBoardControlManager.getInstance(null).setDistanceAndCoordinate();

        // The dialog is recreated on every resume. Cancelling it stops ATR and drops its answer.
        // startBuildStation relies on it existing.
        collectDialog = new CollectDialog(this, () -> {
            isAtrBeforeBuild = false;
            SurveyDataRefreshManager.getInstance(this).stopAtr(this);
        });

        // Result 1 means the aim succeeded and leads to buildStation; 2 means it failed and leads
        // to a toast only. Other codes, or any result while isAtrBeforeBuild is false, are
        // ignored.
        TServiceAIDLBoardControlManager.getInstance(null).setOnAtrListener(res -> {
            if (isAtrBeforeBuild && (res == 1 || res == 2)) {
                collectDialog.dismiss();
                // Cleared before buildStation so a later repeated result cannot build again.
                isAtrBeforeBuild = false;
                if (res == 2) {
                    ToastUtils.showLong(getString(R.string.stationPtAimFail));
                } else {
                    ToastUtils.showLong(getString(R.string.stationPtAimSuccess));
                    buildStation();
                }
            }
        });
    }

    //region initData
    private void initData() {
        userMultiB = findViewById(R.id.checkMultiB);
        TextView tvContain1 = findViewById(R.id.tvContain1);
        // Each angle reading is kept for buildStation and shown; when HorizontalAngleStatue is not
        // 0 the shown value is 360 minus the reading, so 30 appears as 330.
        SurveyDataRefreshManager.getInstance(getApplicationContext()).angleData.observe(this, res -> {
            if (res != null) {
                angle = res;
                String temp = ControlGlobalConstant.p.HorizontalAngleStatue == 0 ?
                        ControlGlobalConstant.showAngleText(res[0]) :
                        ControlGlobalConstant.showAngleText(360 - res[0]);

                tvContain1.setText(temp);
            }
        });

        // Indices 3, 4 and 5 hold north, east and height; raw values and their formatted text both
        // go into the check view model before the differences are computed.
        SurveyDataRefreshManager.getInstance(getApplicationContext()).coordinateData.observe(this, res -> {
            if (res != null) {
                backSignCheckViewModel.d_north_survey.set(res[3]);
                backSignCheckViewModel.d_east_survey.set(res[4]);
                backSignCheckViewModel.d_high_survey.set(res[5]);


                backSignCheckViewModel.north_survey.set(ControlGlobalConstant.showDistanceText(res[3]));
                backSignCheckViewModel.east_survey.set(ControlGlobalConstant.showDistanceText(res[4]));
                backSignCheckViewModel.high_survey.set(ControlGlobalConstant.showDistanceText(res[5]));

                backSignCheckViewModel.calCoordinateDiff(res[3], res[4], res[5]);
                // The check dialog is built once, with its own binding provider, and then shown
                // again on later updates whenever it is not already showing.
                if (dialog == null) {
                    checkBackSignDialogService = ImlProviderCreator.getCustomStationCheckBackSignDailogProvider();
                    dialog = DialogFactory.createDialog(this, checkBackSignDialogService.getRootViewID(), new DialogFactory.DialogViewInflatedListener() {
                                @Override
                                public void onViewInflated(View view, Dialog dialog) {
                                    if (view == null) {
                                        return;
                                    }
                                    checkBackSignDialogService.getDatabind(view);
                                    checkBackSignDialogService.createViewModel(CustomStationKnowActivity.this);
                                    view.findViewById(R.id.tvSure).setVisibility(View.VISIBLE);
                                    // Confirming the check dismisses the dialog and finishes the
                                    // station through multiBacksign.
                                    view.findViewById(R.id.tvSure).setOnClickListener(view1 -> {
                                        dialog.dismiss();
                                        multiBacksign();
                                    });
                                    view.findViewById(R.id.tvCancel).setOnClickListener(view1 -> {
                                        // In survey modes 1 and 2 distance measuring is stopped
                                        // before the dialog closes.
                                        int surveyMode = ControlGlobalConstant.p.SurveyMode;
                                        if (surveyMode == 1 || surveyMode == 2) {
                                            SurveyDataRefreshManager.getInstance(CustomStationKnowActivity.this).stopGetDistance();
                                        }
                                        dialog.dismiss();
                                    });
                                }
                            },
                            Gravity.CENTER);
                }
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
        // Restores the last resolved names so an unchanged name skips the lookup.
        lastSurveyPointName = SharedPreferencesWrapper.GetInstance(this).getLastSurveyPointName();
        lastBackPointName = SharedPreferencesWrapper.GetInstance(this).getLastBackPointName();
    }
    //endregion

    /**
     * 多后视定向
     */
    final void multiBacksign() {
        // RESULT_OK is set first, so the caller sees success on every path below.
        setResult(RESULT_OK);
        // Without the multi-back-sight checkbox in the layout, the station is simply reported as
        // built.
        if (userMultiB == null) {
            ToastUtils.showLong(getString(R.string.buildStationSuccess));
            finish();
            return;
        }
        if (userMultiB.isChecked()) {
            // When checked, this screen closes and multi-point orientation opens with this
            // activity as context.
            finish();
            MultipointDirectionActivity.launch(this);
        } else {
            ToastUtils.showLong(getString(R.string.buildStationSuccess));
            finish();
        }
    }

    private void buildStation() {
        // Keeps -1.0 in mbOldHa when no angle reading has arrived.
        if (angle != null) {
            mbOldHa = angle[0];
        }

        // The azimuth text is converted up front; only non-zero station types pass it to the
        // instrument, while type 0 passes only the angle reading.
        double backSignAz = ControlGlobalConstant.stringToTransAngle(stationViewModel.azimuth.get());
        int type = stationViewModel.stationType.get();
        if (type == 0) {
            stationViewModel.notifyAzimuth(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(), angle);
        } else {
            stationViewModel.notifyAzimuthByKnown(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(), backSignAz, angle);
        }

        //在建站完成前记录采集时间
        long updateTime =  SouthLocation.GetInstance().getUtcTime();
        int frontPointId = PointManager.getInstance(CustomStationKnowActivity.this).saveStationInfo(stationViewModel.stationName.get(), "station", SurveyPointType.type_station_point, new Coordinate(ControlGlobalConstant.StringToDouble1(stationViewModel.stationN.get()), ControlGlobalConstant.StringToDouble1(stationViewModel.stationE.get()), ControlGlobalConstant.StringToDouble1(stationViewModel.stationZ.get())), SurveyPointType.type_station, mbOldHa, "station", String.valueOf(updateTime));
        // A negative ID from the station save ends here: no back-sight record is written and the
        // last names are not stored.
        if (frontPointId < 0) {
            return;
        }
        // z is the back-sight record type: type_backsign_angle for stationType 1, otherwise
        // type_backsign; type 1 also saves an empty name. The back coordinates come from
        // SurveyPointInfoManager, not from the view model fields.
        int z = stationViewModel.stationType.get() == 1 ? SurveyPointType.type_backsign_angle : SurveyPointType.type_backsign;
        PointManager.getInstance(CustomStationKnowActivity.this).saveStationInfo(stationViewModel.stationType.get() == 1 ? "" : SurveyPointInfoManager.GetInstance(CustomStationKnowActivity.this).getSurveryBackPtName(), SurveyPointInfoManager.GetInstance(CustomStationKnowActivity.this).getSurveryBackPtCode(), SurveyPointType.type_backsign_point, new Coordinate(SurveyPointInfoManager.GetInstance(CustomStationKnowActivity.this).getSurveryBackPtNorth(), SurveyPointInfoManager.GetInstance(CustomStationKnowActivity.this).getSurveryBackPtEast(), SurveyPointInfoManager.GetInstance(CustomStationKnowActivity.this).getSurveryBackPtHight()), z, ControlGlobalConstant.stringToTransAngle(stationViewModel.azimuth.get()), "backsign",String.valueOf(updateTime));

        // Stored so the next visit can skip the lookup for unchanged names.
        SharedPreferencesWrapper.GetInstance(CustomStationKnowActivity.this).setLastSurveyPointName(stationViewModel.stationName.get());
        SharedPreferencesWrapper.GetInstance(CustomStationKnowActivity.this).setLastBackPointName(stationViewModel.backName.get());

        Parmas parmas = ContentProviderManager.query(1);
        //RobotMode 为 4 或 5 时建站后只测距
        if (type == 0 && (parmas.RobotMode == 4 || parmas.RobotMode == 5)) {
            SurveyDataRefreshManager.getInstance(CustomStationKnowActivity.this).startOnlyGetDistance(this);
        } else {
            multiBacksign();
        }
    }

    private void onClickPoint() {
        // The listener is set before the dialog is shown so a choice can be routed by bit; entry
        // is shown, while input and survey are hidden.
        dialogService.setSourceListener(onSelectSourceListener);
        dialogService.showDialog(this);
        dialogService.visibleCreate(true);
        dialogService.visibleInput(false);
        dialogService.visibleSurvey(false);
        // GNSS is offered only on builds that are not total stations and whose app_identifier is
        // not 52.
        if (!ProgramConfigWrapper.GetInstance(getApplicationContext()).isTotalStation() &&
                ControlDataSourceGlobalUtil.app_identifier != 52) {
            dialogService.visibleGnss(true);
        }
        if (ControlGlobalConstant.isMix()) {
            // The cloud option needs mixed mode, a cloud login and a valid task; the cloud dialog
            // is created once and then reused.
            if (SpUtils4SouthCloud.getIsLogin() && Boolean.TRUE.equals(CloudApiManager.getInstance().validUsingTask.get())) {
                dialogService.visibleCloudInvoke(true);
                if (selectCloudPointDialog == null) {
                    selectCloudPointDialog = new SelectCloudPointDialog(CustomStationKnowActivity.this, onSelectPointListener);
                }
            }
        }
    }

    //region 选择来源
    OnSelectSourceListener onSelectSourceListener = new OnSelectSourceListener() {
        @Override
        public void onSelect(int position) {
            // 0 picks a stored point, 1 enters a new one, 4 collects by GNSS, 5 picks a project
            // point and 6 picks a cloud task point; 2, 3 and other values do nothing.
            switch (position) {
                case 0:
                    if (bit == 0) {
                        // The pick callback is built for the current bit, so the name it records
                        // matches the field it fills.
                        dialogService.setOnClickSelectPoint((object, position1) -> {
                            ContentValues data = (ContentValues) object;
                            lastSurveyPointName = PointManager.getInstance(CustomStationKnowActivity.this).getPointName(data);
                            stationViewModel.setFrontPoint(data);
                        }, CustomStationKnowActivity.this, REQUEST_CODE_DATA);

                    } else {
                        dialogService.setOnClickSelectPoint((object, position1) -> {
                            ContentValues data = (ContentValues) object;
                            lastBackPointName = PointManager.getInstance(CustomStationKnowActivity.this).getPointName(data);
                            stationViewModel.setBackPoint(data);
                        }, CustomStationKnowActivity.this, REQUEST_CODE_DATA);
                    }
                    break;
                case 1:
                    if (bit == 0) {
                        showCreatePointDialog(onCreateFrontPointListener);
                    } else {
                        showCreatePointDialog(onCreateBackPointListener);
                    }
                    break;
                case 2:
                    break;
                case 3:
                    break;
                case 4:
                    // Opens the collect screen in point-selecting, saving mode; isStation or
                    // isBack follows bit, and the result comes back through REQUEST_CODE_GNSS.
                    Postcard postcard = ARouter.getInstance().build("/MoudleCollect/CustomCollectActivity").withInt("Enter", 8).withBoolean("IsSelectPoint", true).withBoolean("savePoint", true);
                    if (bit == 0) {
                        postcard.withBoolean("isStation", true);
                    } else {
                        postcard.withBoolean("isBack", true);
                    }
                    postcard.navigation(CustomStationKnowActivity.this, REQUEST_CODE_GNSS);
                    break;
                case 5:
                    if (bit == 0) {
                        // These listeners belong to the view model, so the picks fill its fields
                        // without updating lastSurveyPointName or lastBackPointName here.
                        showProjectSelectPointDialog(stationViewModel.onSelectFrontPointListener);
                    } else {
                        showProjectSelectPointDialog(stationViewModel.onSelectBaskPointListener);
                    }
                    break;
                case 6:
                    // selectCloudPointDialog is created only in onClickPoint when the cloud option
                    // is made visible.
                    selectCloudPointDialog.showDialog();
                    break;
                default:
                    break;
            }
        }
    };

    private void showCreatePointDialog(CreatePointView.OnCreatePointListener onCreatePointListener) {
        CreatePointView view = new CreatePointView(this, onCreatePointListener);
        Dialog dialog = DialogFactory.createDialog(this, dialogService.returnCreatePointView(), view, Gravity.CENTER);
        // The dialog is handed to dialogService along with being shown.
        dialogService.setDialog(dialog);
        dialog.show();
    }

    private void showProjectSelectPointDialog(SelectPointView.OnSelectPointListener selectPointListener) {
        ProjectSelectPointView view = new ProjectSelectPointView(CustomStationKnowActivity.this, selectPointListener);
        Dialog dialog = DialogFactory.createDialog(CustomStationKnowActivity.this, com.peldeno.custombasicui.R.layout.skin_stakeout_dialog_project_select_point, view, Gravity.CENTER);
        dialog.show();
    }

    /**
     * Lists every stored coordinate point, not only those matching a name.
     */
    private void showSelectPointDialog(SelectPointView.OnSelectPointListener selectPointListener) {
        SelectPointView view = new SelectPointView(CustomStationKnowActivity.this, PointManager.getInstance(CustomStationKnowActivity.this.getApplicationContext()).getAllCoordinatePoint(), selectPointListener);
        Dialog dialog = DialogFactory.createDialog(CustomStationKnowActivity.this, dialogService.returnInvokePointView(), view, Gravity.CENTER);
        dialog.show();
    }
    //endregion

    //region complete calculate

    CreatePointView.OnCreatePointListener onCreateFrontPointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint surveyPoint) {
            // The point is stored as an input point first; the name and fields change only when
            // the save returns true.
            boolean b = PointManager.getInstance(getApplicationContext()).savePointInfoToSurveyTable(surveyPoint.pointName, surveyPoint.pointCode, "", SurveyPointType.type_input_point, surveyPoint.N, surveyPoint.E, surveyPoint.Z);
            if (b) {
                lastSurveyPointName = surveyPoint.pointName;
                stationViewModel.stationName.set(surveyPoint.pointName);
                stationViewModel.stationCode.set(surveyPoint.pointCode);
                stationViewModel.stationN.set(ControlGlobalConstant.showDistanceText(surveyPoint.N));
                stationViewModel.stationE.set(ControlGlobalConstant.showDistanceText(surveyPoint.E));
                stationViewModel.stationZ.set(ControlGlobalConstant.showDistanceText(surveyPoint.Z));
            }
        }
    };

    CreatePointView.OnCreatePointListener onCreateBackPointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint surveyPoint) {
            // Same as the station version, but fills the back fields and lastBackPointName.
            boolean b = PointManager.getInstance(getApplicationContext()).savePointInfoToSurveyTable(surveyPoint.pointName, surveyPoint.pointCode, "", SurveyPointType.type_input_point, surveyPoint.N, surveyPoint.E, surveyPoint.Z);
            if (b) {
                lastBackPointName = surveyPoint.pointName;
                stationViewModel.backName.set(surveyPoint.pointName);
                stationViewModel.backCode.set(surveyPoint.pointCode);
                stationViewModel.backN.set(ControlGlobalConstant.showDistanceText(surveyPoint.N));
                stationViewModel.backE.set(ControlGlobalConstant.showDistanceText(surveyPoint.E));
                stationViewModel.backZ.set(ControlGlobalConstant.showDistanceText(surveyPoint.Z));
            }
        }
    };


    //后视点录入完成
    CreatePointView.OnCreatePointListener onCreateBackSignPointEndListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint surveyPoint) {
            // Fills the back fields from the entry dialog opened by checkBackSignPoint and then
            // starts the build; lastBackPointName is not changed and nothing is saved to the
            // survey table here.
            stationViewModel.backName.set(surveyPoint.pointName);
            stationViewModel.backCode.set(surveyPoint.pointCode);
            stationViewModel.backN.set(ControlGlobalConstant.showDistanceText(surveyPoint.N));
            stationViewModel.backE.set(ControlGlobalConstant.showDistanceText(surveyPoint.E));
            stationViewModel.backZ.set(ControlGlobalConstant.showDistanceText(surveyPoint.Z));
            startBuildStation();
        }
    };

    //前视点录入完成
    CreatePointView.OnCreatePointListener onCreateFrontPointEndListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint surveyPoint) {
            // Fills the station fields from the entry dialog opened by checkFrontStationPoint,
            // then goes through the back-sight check just as the button path does.
            stationViewModel.stationName.set(surveyPoint.pointName);
            stationViewModel.stationCode.set(surveyPoint.pointCode);
            stationViewModel.stationN.set(ControlGlobalConstant.showDistanceText(surveyPoint.N));
            stationViewModel.stationE.set(ControlGlobalConstant.showDistanceText(surveyPoint.E));
            stationViewModel.stationZ.set(ControlGlobalConstant.showDistanceText(surveyPoint.Z));
            if (checkBackSignPoint()){
                startBuildStation();
            }
        }
    };

    private void startBuildStation() {
        // Parameter set 1 is queried each time, so a RobotMode change takes effect on the next
        // build.
        Parmas parmas = ContentProviderManager.query(1);
        //RobotMode 为 4 或 5 时先进行 ATR 照准
        if (parmas.RobotMode == 4 || parmas.RobotMode == 5) {
            // For RobotMode 4 or 5, ATR aiming runs first and the ATR listener set in onResume
            // calls buildStation on success. collectDialog must already exist, which onResume
            // guarantees.
            isAtrBeforeBuild = true;
            SurveyDataRefreshManager.getInstance(this).startAtr(this);
            collectDialog.refreshTips(getString(R.string.tipATRSearching));
            collectDialog.show();
        } else {
            buildStation();
        }
    }

    SelectCloudPointView.OnSelectPointListener onSelectPointListener = new SelectCloudPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<TaskPointInfoBean.TaskPointInfo> collectI, int position) {
            TaskPointInfoBean.TaskPointInfo taskPointInfo = collectI.get(position);
            // extension is JSON parsed into a raw map; its north, east and high entries are cast
            // to Double, so each must exist and be numeric.
            HashMap extMap = GsonUtils.fromJson(taskPointInfo.extension, HashMap.class);
            // The Point is built with Z and without M; x holds north and y holds east, which is
            // how they are read back below.
            Point point = new Point(true, false, (Double) extMap.get("north"), (Double) extMap.get("east"));
            point.setZ((Double) extMap.get("high"));
            // As with the other sources, bit 0 fills the station fields and any other value fills
            // the back fields, along with the matching last name.
            if (bit == 0) {
                lastSurveyPointName = taskPointInfo.pointName;
                stationViewModel.stationName.set(taskPointInfo.pointName);
                stationViewModel.stationCode.set(taskPointInfo.pointCoding);
                stationViewModel.stationN.set(ControlGlobalConstant.showDistanceText(point.getX()));
                stationViewModel.stationE.set(ControlGlobalConstant.showDistanceText(point.getY()));
                stationViewModel.stationZ.set(ControlGlobalConstant.showDistanceText(point.getZ()));
            } else {
                lastBackPointName = taskPointInfo.pointName;
                stationViewModel.backName.set(taskPointInfo.pointName);
                stationViewModel.backCode.set(taskPointInfo.pointCoding);
                stationViewModel.backN.set(ControlGlobalConstant.showDistanceText(point.getX()));
                stationViewModel.backE.set(ControlGlobalConstant.showDistanceText(point.getY()));
                stationViewModel.backZ.set(ControlGlobalConstant.showDistanceText(point.getZ()));
            }
        }
    };
    //endregion
}
