/*
 * Sets up a station: the user enters or picks a station point and a back-sight point, sees the
 * horizontal distance between them, and on confirmation saves both points and reports the setup.
 * onCreate resolves the provider services and view models, initView wires the widgets, and
 * initdata copies the current station data and starts a focus-polling timer. The timer writes
 * fouceTtype, which onEventMainThread uses to decide which group an incoming "DATA" record fills.
 * The set button runs startBuildStation; in RobotMode 4 or 5 it starts ATR and defers buildStation
 * to the ATR listener registered in onResume, otherwise it calls buildStation at once.
 */
package com.garnovex.moudleSurvey.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.peldeno.bean.LocalPointBean;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.event.MsmtDataEvent;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.widget.CodeSelectView;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.dialog.CollectDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.LocalPointManager;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.viewmodel.BackSignCheckViewModel;
import com.peldeno.viewmodel.StationViewModel;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;
import com.garnovex.location.SouthLocation;
import com.garnovex.moudleSurvey.R;
import com.garnovex.util.StringUtil;
import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/MoudleSurvey/StationModifyActivity")
public class StationModifyActivity extends DrawerToolBarActivity implements View.OnClickListener {

    /**
     * Passed to the point picker; onActivityResult forwards every result to iDialogSourceService,
     * which lets the picker deliver its choice.
     */
    private static final int REQUEST_CODE_DATA = 1316;
    /**
     * Supplies the layout id, the data binding and the StationViewModel. It is assigned before
     * super.onCreate, so it is already set if the base class calls inflateLayout there.
     */
    private IBaseWithBindingService service;
    private StationViewModel stationViewModel;
    /**
     * Recreated on each onResume and shown while ATR searches; its cancel callback clears
     * isAtrBeforeBuild and stops ATR.
     */
    private CollectDialog collectDialog;
    /**
     * Assigned only when the check dialog is first built, inside the coordinate observer.
     */
    private IBaseWithBindingService checkBackSignDialogService;
    private IDialogSourceService iDialogSourceService;
    /**
     * Receives the surveyed coordinates from coordinateData and computes their difference through
     * calCoordinateDiff.
     */
    private BackSignCheckViewModel backSignCheckViewModel;

    private SkinCustomDistanceEditext etN, etE, etZ, etBN, etBE, etBZ;
    private TextView tvBGetPoint, tvGetPoint, tvHD;
    private EditText edContain1, edContain2;
    private CodeSelectView codeStation, codeBacksign;
    private SurveyData.BackSignPoint backSignPoint;
    private SurveyData.SurveyFrontPoint frontPoint;
    private TextView btSetting;
    /**
     * Holds -1 until the timer first sees focus, then 0 for the station group or 1 for the
     * back-sight group. It keeps its last value after focus leaves both groups. It is volatile
     * because the Timer thread writes it and event handling reads it.
     */
    private volatile int fouceTtype = -1;
    /**
     * 150 ms focus poller started in initdata and cancelled in onDestroy.
     */
    private Timer timer = null;
    /**
     * Latest array from angleData, null until the first emission; buildStation uses index 0 as the
     * station azimuth.
     */
    private double[] angles;

    /**
     * Built on the first non-null coordinate and reused after that.
     */
    private Dialog dialog = null;
    /**
     * True only between startBuildStation starting ATR and the ATR listener or the collect
     * dialog's cancel; the listener ignores every state while it is false.
     */
    private boolean isAtrBeforeBuild = false;

    /**
     * Attached to the station and back-sight N and E fields, so editing any of the four recomputes
     * the distance shown in tvHD.
     */
    public class StationTextWathch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the edited field leaves tvHD at its previous value; the other fields may
            // still be empty when parsed below.
            if (TextUtils.isEmpty(s.toString())) {
                return;
            }

            // Arguments are ordered station N, station E, back-sight N, back-sight E.
            double hd = CommonFunction.GetDistance(ControlGlobalConstant.StringToDouble1(etN.getText().toString()), ControlGlobalConstant.StringToDouble1(etE.getText().toString()),
                    ControlGlobalConstant.StringToDouble1(etBN.getText().toString()), ControlGlobalConstant.StringToDouble1(etBE.getText().toString()));

            tvHD.setText(ControlGlobalConstant.showDistanceText(hd));

        }
    }

    @Override
    public int inflateLayout() {
        return service.getRootViewID();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding here is what completes the point-selection flow started in onClick.
        iDialogSourceService.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both providers must exist before super.onCreate, which may inflate the layout through
        // inflateLayout.
        service = ImlProviderCreator.getStationModifyActivityProvider();
        iDialogSourceService = ImlProviderCreator.getDialogSourceProvider();
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.skin_build_station));
        // Binds the first child of viewContainer, which is only available after super.onCreate.
        service.getDatabind(viewContainer.getChildAt(0));
        stationViewModel = (StationViewModel) service.createViewModel(this);
        // Station type 0 is set before the view model is used by initdata and onClick.
        stationViewModel.setStationType(0);
        backSignCheckViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(BackSignCheckViewModel.class);
        // initView must run first, because initdata writes tvHD and the timer reads the focus of
        // these widgets.
        initView();
        initdata();
    }

    private void initView() {
        etN = (SkinCustomDistanceEditext) findViewById(R.id.etN);
        etE = (SkinCustomDistanceEditext) findViewById(R.id.etE);
        etBN = (SkinCustomDistanceEditext) findViewById(R.id.etBN);
        etBE = (SkinCustomDistanceEditext) findViewById(R.id.etBE);
        etZ = (SkinCustomDistanceEditext) findViewById(R.id.etZ);
        etBZ = (SkinCustomDistanceEditext) findViewById(R.id.etBZ);
        tvHD = (TextView) findViewById(R.id.tvHD);
        btSetting = (TextView) findViewById(R.id.btSetting);
        tvBGetPoint = (TextView) findViewById(R.id.tvBGetPoint);
        tvGetPoint = (TextView) findViewById(R.id.tvGetPoint);
        edContain1 = (EditText) findViewById(R.id.edContain1);
        edContain2 = (EditText) findViewById(R.id.edContain2);
        codeStation = (CodeSelectView) findViewById(R.id.codeSelectView);
        codeBacksign = (CodeSelectView) findViewById(R.id.codeSelectViewB);
        // The distance and azimuth rows are disabled because they only show computed values.
        findViewById(R.id.llHD).setEnabled(false);
        findViewById(R.id.llAzimuth).setEnabled(false);

        tvGetPoint.setOnClickListener(this);
        tvBGetPoint.setOnClickListener(this);
        btSetting.setOnClickListener(this);

        // Each field gets its own watcher instance; all of them update the same tvHD.
        etN.addTextChangedListener(new StationTextWathch());
        etE.addTextChangedListener(new StationTextWathch());

        etBN.addTextChangedListener(new StationTextWathch());
        etBE.addTextChangedListener(new StationTextWathch());

        // Codes are prefilled from the stored station and back-sight codes.
        codeStation.setCode(SurveyPointInfoManager.GetInstance(null).getSurveryPtCode());
        codeBacksign.setCode(SurveyPointInfoManager.GetInstance(null).getSurveryBackPtCode());

    }

    /**
     * Copies the current station and back-sight fields into new objects, so later edits here do
     * not touch the objects returned by getStationData.
     */
    private void initdata() {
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

        // Initial distance from the copied points, shown before any edit triggers the watcher.
        double SurveyFrontPointHD = CommonFunction.GetDistance(frontPoint.N, frontPoint.E, backSignPoint.N, backSignPoint.E);

        tvHD.setText(ControlGlobalConstant.showDistanceText(SurveyFrontPointHD));

        timer = new Timer();
        // Runs on the Timer's background thread every 150 ms, starting at once. The two checks are
        // independent; because only one view can hold focus, at most one of them assigns on a
        // tick.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (etN.isFocused()
                        || etE.isFocused()
                        || etZ.isFocused()
                        || edContain1.isFocused()
                        || codeStation.isFocused()) {
                    fouceTtype = 0;
                }

                if (etBN.isFocused()
                        || etBE.isFocused()
                        || etBZ.isFocused()
                        || edContain2.isFocused()
                        || codeBacksign.isFocused()) {
                    fouceTtype = 1;
                }
            }
        }, 0, 150);

        // Passes the station and back-sight E and N fields to the view model for observation.
        stationViewModel.addObservableForStation(stationViewModel.stationE, stationViewModel.stationN
                , stationViewModel.backE, stationViewModel.backN);

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Each picker callback stores the chosen ContentValues in the view model and copies that
        // point's code into the matching code selector.
        if (R.id.tvBGetPoint == viewId) {
            iDialogSourceService.setOnClickSelectPoint((data, pointType) -> {
                stationViewModel.setBackPoint((ContentValues) data);
                codeBacksign.setCode(PointManager.getInstance(this).getPointCode((ContentValues) data));
            }, this, REQUEST_CODE_DATA);
        } else if (R.id.tvGetPoint == viewId) {
            iDialogSourceService.setOnClickSelectPoint((data, pointType) -> {
                stationViewModel.setFrontPoint((ContentValues) data);
                codeStation.setCode(PointManager.getInstance(this).getPointCode((ContentValues) data));
            }, this, REQUEST_CODE_DATA);
        } else if (R.id.btSetting == viewId) {
            // Both point names are required; if either is empty a toast is shown and nothing is
            // built.
            if (TextUtils.isEmpty(edContain1.getText().toString()) || TextUtils.isEmpty(edContain2.getText().toString())) {
                Toast.makeText(getApplicationContext(), getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
            } else {
                startBuildStation();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The timer is stopped so its thread no longer polls the focus of destroyed views.
        timer.cancel();
        timer = null;
    }

    /**
     * Fills the focused group from a comma-separated record. Index 3 is east and index 4 is north,
     * so each is written to the crossed field. With fouceTtype 0 and "DATA,P1,C1,10.0,20.0,5.0",
     * edContain1 becomes P1, stationE gets 10.0, stationN gets 20.0 and stationZ gets 5.0, each
     * formatted by showDistanceText.
     */
    public void onEventMainThread(MsmtDataEvent event) {
        if (event == null) {
            return;
        }
        String data = event.getData();
        // Records that do not start with "DATA" are ignored.
        if (data.startsWith("DATA")) {
            // DATA,点名,编码,33.333,33.333,666.666
            // 依次是点名,编码,东坐标，北坐标，高程
            String[] arr = data.split(",");
            try {
                // While fouceTtype is still -1, the record is dropped.
                if (fouceTtype == 0) {
                    edContain1.setText(arr[1]);
                    codeStation.setCode(arr[2]);
                    stationViewModel.stationN.set(ControlGlobalConstant.showDistanceText(Double.parseDouble(arr[4])));
                    stationViewModel.stationE.set(ControlGlobalConstant.showDistanceText(Double.parseDouble(arr[3])));
                    stationViewModel.stationZ.set(ControlGlobalConstant.showDistanceText(Double.parseDouble(arr[5])));
                    stationViewModel.refreshCode(codeStation.getCode(), codeBacksign.getCode());
                    edContain2.requestFocus();

                } else if (fouceTtype == 1) {
                    edContain2.setText(arr[1]);
                    codeBacksign.setCode(arr[2]);
                    stationViewModel.backN.set(ControlGlobalConstant.showDistanceText(Double.parseDouble(arr[4])));
                    stationViewModel.backE.set(ControlGlobalConstant.showDistanceText(Double.parseDouble(arr[3])));
                    stationViewModel.backZ.set(ControlGlobalConstant.showDistanceText(Double.parseDouble(arr[5])));
                    stationViewModel.refreshCode(codeStation.getCode(), codeBacksign.getCode());
                    edContain1.requestFocus();
                }

            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                // A bad number or fewer than six fields stops processing here; fields set before
                // the failing index keep their new values.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops data refresh while paused; onResume starts angle acquisition again.
        SurveyDataRefreshManager.getInstance(getApplicationContext()).stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TServiceAIDLBoardControlManager.getInstance(null).setDistanceAndCoordinate();
        // Observers are registered on every resume, with this activity as the lifecycle owner.
        SurveyDataRefreshManager.getInstance(this).angleData.observe(this, angles -> {
            StationModifyActivity.this.angles = angles;
        });
        SurveyDataRefreshManager.getInstance(getApplicationContext()).coordinateData.observe(this, coord -> {
            if (coord != null) {
                // Indices 3, 4 and 5 of each coordinate array are taken as north, east and height;
                // both raw and formatted values are stored.
                backSignCheckViewModel.d_north_survey.set(coord[3]);
                backSignCheckViewModel.d_east_survey.set(coord[4]);
                backSignCheckViewModel.d_high_survey.set(coord[5]);

                backSignCheckViewModel.north_survey.set(ControlGlobalConstant.showDistanceText(coord[3]));
                backSignCheckViewModel.east_survey.set(ControlGlobalConstant.showDistanceText(coord[4]));
                backSignCheckViewModel.high_survey.set(ControlGlobalConstant.showDistanceText(coord[5]));

                backSignCheckViewModel.calCoordinateDiff(coord[3], coord[4], coord[5]);

                // The first coordinate builds the dialog; later coordinates only show it again if
                // it is hidden.
                if (dialog == null) {
                    checkBackSignDialogService = ImlProviderCreator.getCustomStationCheckBackSignDailogProvider();
                    dialog = DialogFactory.createDialog(this, checkBackSignDialogService.getRootViewID(),
                            (view, dialog) -> {
                                if (view == null) return;
                                checkBackSignDialogService.getDatabind(view);
                                checkBackSignDialogService.createViewModel(this);
                                // Confirming dismisses the dialog, shows the success toast and
                                // finishes the activity.
                                view.findViewById(R.id.tvSure).setVisibility(View.VISIBLE);
                                view.findViewById(R.id.tvSure).setOnClickListener(v1 -> {
                                    dialog.dismiss();
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.buildStationSuccess), Toast.LENGTH_SHORT).show();
                                    finish();
                                });
                                view.findViewById(R.id.tvCancel).setOnClickListener(v1 -> {
                                    // In SurveyMode 1 or 2, cancelling also stops distance
                                    // acquisition before dismissing.
                                    if (ControlGlobalConstant.p.SurveyMode == 1 || ControlGlobalConstant.p.SurveyMode == 2)
                                        SurveyDataRefreshManager.getInstance(this).stopGetDistance();
                                    dialog.dismiss();
                                });
                            }, Gravity.CENTER
                    );
                }
                if (!dialog.isShowing()) dialog.show();
            }

        });

        SurveyDataRefreshManager.getInstance(getApplicationContext()).startGetAngle(getApplicationContext());

        // A new dialog is created on each resume; its cancel callback ends the ATR wait.
        collectDialog = new CollectDialog(StationModifyActivity.this, () -> {
            // 取消ATR测量
            isAtrBeforeBuild = false;
            SurveyDataRefreshManager.getInstance(StationModifyActivity.this).stopAtr(StationModifyActivity.this);
        });

        // State 1 leads to the success message and buildStation, and state 2 to the failure
        // message. Any other state keeps the dialog open and the wait pending.
        TServiceAIDLBoardControlManager.getInstance(null).setOnAtrListener(atrState -> {
            if (isAtrBeforeBuild) {
                if (atrState == 1 || atrState == 2) {
                    collectDialog.dismiss();
                    isAtrBeforeBuild = false;
                    if (atrState == 2) {
                        ToastUtils.showLong(getString(R.string.stationPtAimFail));
                    } else {
                        ToastUtils.showLong(getString(R.string.stationPtAimSuccess));
                        buildStation();
                    }
                }
            }
        });
    }

    /**
     * Saves the station point, then the back-sight point, then reports the setup. The azimuth
     * stays -1.0 if no angles have arrived. The station coordinate is parsed from the view model's
     * N, E and Z strings. A return value of 0 or more counts as success.
     */
    private void buildStation() {
        double stationAzimuth = -1.0;
        if (angles != null) stationAzimuth = angles[0];
        stationViewModel.notifyAzimuth(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(), this.angles);
        long serverTime = SouthLocation.GetInstance().getUtcTime();
        boolean isSuccess = PointManager.getInstance(this).saveStationInfo(stationViewModel.stationName.get(),
                "station", SurveyPointType.type_station_point,
                new Coordinate(
                        ControlGlobalConstant.StringToDouble1(stationViewModel.stationN.get()),
                        ControlGlobalConstant.StringToDouble1(stationViewModel.stationE.get()),
                        ControlGlobalConstant.StringToDouble1(stationViewModel.stationZ.get())),
                SurveyPointType.type_station, stationAzimuth, "station", String.valueOf(serverTime)) >= 0;
        // If saving the station fails, the method returns with no message, and the activity stays
        // open.
        if (!isSuccess) return;
        // The selected back-sight code is stored first so that the next call reads it back.
        SurveyPointInfoManager.GetInstance(this).setSurveryBackPtCode(codeBacksign.getCode());
        PointManager.getInstance(this).saveStationInfo(SurveyPointInfoManager.GetInstance(this).getSurveryBackPtName(),
                SurveyPointInfoManager.GetInstance(this).getSurveryBackPtCode(), SurveyPointType.type_backsign_point,
                new Coordinate(
                        SurveyPointInfoManager.GetInstance(this).getSurveryBackPtNorth(),
                        SurveyPointInfoManager.GetInstance(this).getSurveryBackPtEast(),
                        SurveyPointInfoManager.GetInstance(this).getSurveryBackPtHight()),
                SurveyPointType.type_backsign, ControlGlobalConstant.stringToTransAngle(stationViewModel.azimuth.get()), "backsign", String.valueOf(serverTime));

        // Parallel lists: the value at index i belongs to the field at index i, so additions must
        // stay paired and in order.
        List<String> propertyFields = new ArrayList<>();
        List<String> propertyValues = new ArrayList<>();
        propertyFields.add("stationPointType");
        // Fixed type tags: 1000 for the station point and 1001 for the back-sight point.
        propertyValues.add("1000");
        propertyFields.add("stationPointName");
        propertyValues.add(edContain1.getText().toString());
        propertyFields.add("stationPointCode");
        propertyValues.add(codeStation.getCode());
        propertyFields.add("deviceHigh");
        propertyValues.add(SurveyPointInfoManager.GetInstance(this).getSurveryDeviceHeight() + "");
        propertyFields.add("stationPointN");
        propertyValues.add(stationViewModel.stationN.get() + "");
        propertyFields.add("stationPointE");
        propertyValues.add(stationViewModel.stationE.get() + "");
        propertyFields.add("stationPointZ");
        propertyValues.add(stationViewModel.stationZ.get() + "");
        propertyFields.add("backSignPointType");
        propertyValues.add("1001");
        propertyFields.add("backSignPointName");
        propertyValues.add(edContain2.getText().toString());
        propertyFields.add("backSignPointCode");
        propertyValues.add(codeBacksign.getCode());
        propertyFields.add("targetHigh");
        propertyValues.add(SurveyPointInfoManager.GetInstance(this).getSurveryBackTargetHeight() + "");
        propertyFields.add("backSignPointN");
        propertyValues.add(stationViewModel.backN.get() + "");
        propertyFields.add("backSignPointE");
        propertyValues.add(stationViewModel.backE.get() + "");
        propertyFields.add("backSignPointZ");
        propertyValues.add(stationViewModel.backZ.get() + "");
        propertyFields.add("azimuth");
        // The azimuth reported here is the one copied in initdata, not the measured angle saved
        // above.
        propertyValues.add(backSignPoint.amuazimuth + "");
        propertyFields.add("createTime");
        propertyValues.add(StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss"));

        TrainingResultManager.getInstance(this).tellUploadSettingChange(this, "建站", propertyFields, propertyValues);

        // In RobotMode 4 or 5 the activity starts distance-only measurement and stays open instead
        // of finishing; finishing is left to the check dialog's confirm button.
        int RobotMode = ContentProviderManager.query(1).RobotMode;
        if (RobotMode == 4 || RobotMode == 5) {
            SurveyDataRefreshManager.getInstance(this).startOnlyGetDistance(this);
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.buildStationSuccess), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Called only after both names have been checked. Robot modes 4 and 5 aim with ATR first, and
     * the listener in onResume calls buildStation on success.
     */
    private void startBuildStation() {
        int RobotMode = ContentProviderManager.query(1).RobotMode;
        if (RobotMode == 4 || RobotMode == 5) {
            isAtrBeforeBuild = true;
            SurveyDataRefreshManager.getInstance(this).startAtr(this);
            collectDialog.refreshTips(getString(R.string.tipATRSearching));
            collectDialog.show();
        } else {
            buildStation();
        }
    }

    /**
     * Lists the local points first, each tagged as a known point with geo_x set to N, geo_y to E
     * and geo_z to Z, then appends every coordinate point from the database.
     */
    private List<ContentValues> getAllCoordinatePoint() {
        List<ContentValues> paramList = new ArrayList<>();
        List<LocalPointBean> localPointBeans = LocalPointManager.getInstance().getLocalPointBeans();
        for (LocalPointBean localPointBean : localPointBeans) {
            ContentValues value = new ContentValues();
            value.put("geo_x", localPointBean.getN());
            value.put("geo_y", localPointBean.getE());
            value.put("geo_z", localPointBean.getZ());
            value.put("PointName", localPointBean.getPointName());
            value.put("Code", localPointBean.getCode());
            value.put("Type", SurveyPointType.type_known_point);
            paramList.add(value);
        }
        List<ContentValues> dbList = PointManager.getInstance(getApplicationContext()).getAllCoordinatePoint();
        paramList.addAll(dbList);
        return paramList;
    }

}
