/*
 * Shows the receiver's live grid position, satellite use and accuracy, refreshed once a second by
 * the refreshUI handler, and records points from that feed. The save button runs openGnss, the
 * point-name and solution checks and checkLimit, then collect either stores one live position
 * through savvePoint or, when the configured smoothing count exceeds one, lets
 * smoothCollectHandler average that many qualifying one-second samples before storing. The
 * complete button passes the same gates and hands a SurveyPoint back to the calling activity in
 * invoke. mN, mE, mZ and gnssValues hold the latest record and are shared by the save paths,
 * button4 and onPause. EventBus registration happens in onResume and is undone in onDestroy, which
 * also stops both handler loops.
 */
package com.garnovex.moudleCollect.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CodeSelectView;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.dialog.CollectDialog;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.AudioPlayerManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SimpleTexChangeListener;
import com.peldeno.utils.StringManage;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.gnss.GNSSTimer;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RepeatNameHandleUtil;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.utils.sdk.GnssControlManager;
import com.garnovex.basiccommon.ProgramConfigGNSS;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.connect.ConnectListener;
import com.garnovex.connect.TopDeviceManage;
import com.garnovex.connect.cors.CorsStatueManage;
import com.garnovex.event.MainUIEvent;
import com.garnovex.event.NetConfigNtripEvent;
import com.garnovex.location.SouthLocation;
import com.garnovex.moudleCollect.activity.CustomCollectActivity;
import com.garnovex.moudleCollect.firmware.activity.FirmwareGPSUpgradeAct;
import com.garnovex.moudleCollect.gps.activity.SkinCollectGnssPageGnssInfoActivity;
import com.garnovex.moudleCollect.gps.activity.SkinCollectGnssPageSettingGpsActivity;
import com.garnovex.project.ProjectManage;
import com.garnovex.register.RegisterManage;
import com.garnovex.util.StringUtil;
import com.garnovex.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Locale;

/**
 * Lifecycle callbacks and savePoint are overridden here, while repeatNameTip works through the
 * instance returned by RepeatNameHandleUtil.getInstance for its duplicate-name handling.
 */
public class CollectGnssFragment extends RepeatNameHandleUtil implements View.OnClickListener {

    /**
     * Unit labels beside the coordinate readouts; initUI sets all four to the current distance
     * unit once and nothing in this class updates them later.
     */
    private TextView[] tvUnit = null;
    /**
     * Five readouts indexed as N, E, Z, satellite summary and solution state, rewritten by
     * refreshUI on each tick while connected.
     */
    private TextView[] tvContain = null;
    private View rootView = null;
    private EditText edPointname = null;// 点名
    private SkinCustomDistanceEditext edDeviceTarger = null;// 仪器高
    /**
     * Latest record built by savvePoint, the smoothing handler or the averaging helpers; onPause
     * re-posts it with the current code and button4 saves it again, and it stays null until the
     * first collection.
     */
    private ContentValues gnssValues = null;
    /**
     * Solution type captured when a record is built; checkLimit reads its own local copy instead
     * of this field.
     */
    private int gpsSolve = -1;
    private DoDialog doDialog;
    /**
     * Last formatted vertical accuracy, kept between ticks, so when the receiver's extra info has
     * too few fields the previous value, or 0.000 at first, stays on screen.
     */
    private String vrms = "0.000";
    private Toast toast = null;
    /**
     * Intent extra key under which invoke returns the SurveyPoint to the calling activity.
     */
    public static final String EXTRA_BEAN = "gnssPointBean";

    private CollectDialog collectDialog;

    @SuppressLint("HandlerLeak")
    private final Handler smoothCollectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                // Read again on every tick, so a settings change mid-run moves the target; the
                // final division uses the value read on the last tick.
                int smoothCollectionTime = ProgramConfigWrapper.GetInstance(getActivity()).getSmoothCollectionTime();

                // A sample that fails the solution or accuracy limits is skipped without advancing
                // the count, so the run waits; with a count of 5 and two failing ticks, saving
                // happens on the seventh tick.
                String tips = checkLimit(true);
                if (!TextUtils.isEmpty(tips)) {
                    ToastUtil.showToast(getActivity(), tips, Toast.LENGTH_SHORT);
                } else {
                    currentCollectTimes++;

                    boolean targetPositiveNorth = ProgramConfigWrapper.GetInstance(getActivity()).getPositiveNorth();
                    boolean targetPositiveEast = ProgramConfigWrapper.GetInstance(getActivity()).getPositiveEast();
                    // The north and east signs are applied per sample, so the means come out in
                    // the displayed orientation; height and the geodetic values are summed
                    // unchanged.
                    smoothNorth += targetPositiveNorth ? SouthLocation.GetInstance().getNorth() : -SouthLocation.GetInstance().getNorth();
                    smoothEast += targetPositiveEast ? SouthLocation.GetInstance().getEast() : -SouthLocation.GetInstance().getEast();
                    smoothNHight += SouthLocation.GetInstance().getHight();

                    smoothLongitude += SouthLocation.GetInstance().getLongitude();
                    smoothLatitude += SouthLocation.GetInstance().getLatitude();
                    smoothAltitude += SouthLocation.GetInstance().getAltitude();

                    smoothHrms += SouthLocation.GetInstance().getHrms();
                    smoothVrms += SouthLocation.GetInstance().getVrms();
                    smoothHdop += SouthLocation.GetInstance().getHdop();
                    smoothVdop += SouthLocation.GetInstance().getVdop();
                    smoothPdop += SouthLocation.GetInstance().getPdop();

                    // Progress toast, for example 2/5 with the collecting text, and 5/5 with the
                    // completion text on the last sample.
                    if (currentCollectTimes < smoothCollectionTime) {
                        ToastUtil.showToast(getActivity(), currentCollectTimes + "/" + smoothCollectionTime + "," + getString(R.string.collecing), Toast.LENGTH_SHORT);
                    } else {
                        ToastUtil.showToast(getActivity(), currentCollectTimes + "/" + smoothCollectionTime + "," + getString(R.string.collectCompelte), Toast.LENGTH_SHORT);
                    }
                }

                // The next sample is scheduled even after a failing tick; only exitSmoothCollect
                // or onDestroy removes the pending message.
                if (currentCollectTimes < smoothCollectionTime) {
                    smoothCollectHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    // Sums become means by dividing by the target count; e.g. three samples with
                    // north 100.0, 100.2 and 100.4 sum to 300.6 and give 100.2. The float accuracy
                    // sums are divided the same way.
                    smoothNorth /= smoothCollectionTime;
                    smoothEast /= smoothCollectionTime;
                    smoothNHight /= smoothCollectionTime;

                    smoothLongitude /= smoothCollectionTime;
                    smoothLatitude /= smoothCollectionTime;
                    smoothAltitude /= smoothCollectionTime;

                    smoothHrms /= smoothCollectionTime;
                    smoothVrms /= smoothCollectionTime;
                    smoothHdop /= smoothCollectionTime;
                    smoothVdop /= smoothCollectionTime;
                    smoothPdop /= smoothCollectionTime;

                    // The averaged grid values go into the shared fields, so button4 can store
                    // them again later.
                    mN = smoothNorth;
                    mE = smoothEast;
                    mZ = smoothNHight;
                    // The solution type stored with the average is the one current at the last
                    // sample, not one drawn from all the samples.
                    gpsSolve = SouthLocation.GetInstance().getStatusType();

                    gnssValues = new ContentValues();
                    gnssValues.put("PointName", edPointname.getText().toString());
                    gnssValues.put("Code", codeSelectView.getCode());
                    gnssValues.put("Longitude", smoothLongitude);
                    gnssValues.put("Latitude", smoothLatitude);
                    gnssValues.put("Altitude", smoothAltitude);
                    gnssValues.put("North", mN);
                    gnssValues.put("East", mE);
                    gnssValues.put("High", mZ);
                    gnssValues.put("HRMS", smoothHrms);
                    gnssValues.put("Vrms", smoothVrms);
                    gnssValues.put("HDOP", smoothHdop);
                    gnssValues.put("VDOP", smoothVdop);
                    gnssValues.put("PDOP", smoothPdop);
                    // Age of differential and the times come from the latest position rather than
                    // being averaged.
                    gnssValues.put("AgeOfDiff", SouthLocation.GetInstance().getAgeOfDiff());
                    gnssValues.put("UTCTime", SouthLocation.GetInstance().getUtcTime());
                    gnssValues.put("LocalDate", SouthLocation.GetInstance().getLocalTime());
                    gnssValues.put("HeightOfAntenna", SurveyPointInfoManager.GetInstance(getContext()).getSurveryBackTargetHeight());
                    gnssValues.put("TypeOfDiff", SouthLocation.GetInstance().getStatus(gpsSolve));
                    // The survey-table row is written directly here, without the duplicate-name
                    // step that single saves take through repeatNameTip.
                    PointManager.getInstance(getActivity()).savePointInfoToSurveyTable(edPointname.getText().toString(), codeSelectView.getCode(), edPointname.getText().toString(), SurveyPointType.type_gnss_point, mN, mE, mZ);
                    if (gnssValues != null) {
                        PointManager.getInstance(getActivity()).saveGnssInfos(gnssValues);
                    }
                    // The name field advances to whatever PointManager reports as its last name,
                    // ready for the next point.
                    edPointname.setText(PointManager.getInstance(getActivity()).getLastName());
                    AudioPlayerManager.getInstance(getActivity().getApplicationContext()).playDistanceSound();
                    ToastUtil.showToast(getActivity(), "平滑点保存", Toast.LENGTH_SHORT);
                    // Posted after both saves, so listeners receive the averaged record that was
                    // stored.
                    EventBus.getDefault().post(new SurveyData.SurveyRecive(gnssValues));
                    // Clears the pending message and the flag and re-enables the buttons disabled
                    // at the start.
                    exitSmoothCollect();
                }
            }
        }
    };

    /**
     * Qualifying samples taken in the current smoothing run; enterSmoothCollect resets it to zero.
     */
    private int currentCollectTimes = 0;
    /**
     * Running sums while smoothing, turned into means by the final division; enterSmoothCollect
     * zeroes all of them.
     */
    private double smoothNorth = 0;
    private double smoothEast = 0;
    private double smoothNHight = 0;

    private double smoothLongitude = 0;
    private double smoothLatitude = 0;
    private double smoothAltitude = 0;

    /**
     * Accuracy and dilution sums are floats, matching the float getters they accumulate.
     */
    private float smoothHrms = 0;
    private float smoothVrms = 0;
    private float smoothHdop = 0;
    private float smoothVdop = 0;
    private float smoothPdop = 0;

    /**
     * True between enterSmoothCollect and exitSmoothCollect; the exit event reads it to ask before
     * leaving.
     */
    private boolean smoothCollecting = false;

    /**
     * Supplies the code stored with each point; the click paths call updateJCodeToCode before
     * reading it.
     */
    private CodeSelectView codeSelectView;

    /**
     * Read only as a non-null check in the save event handler, which shows whether initUI has run.
     */
    private TextView button2;
    private TextView tvHrmsVrms;

    /**
     * Binds the views, preloads the height and point name and starts the refresh loop; it needs
     * rootView inflated first, which onCreateView does before calling it.
     */
    private void initUI() {

        button2 = (TextView) rootView.findViewById(R.id.button2);

        tvUnit = new TextView[4];
        tvUnit[0] = (TextView) rootView.findViewById(R.id.tvUnit1);
        tvUnit[1] = (TextView) rootView.findViewById(R.id.tvUnit2);
        tvUnit[2] = (TextView) rootView.findViewById(R.id.tvUnit3);
        tvUnit[3] = (TextView) rootView.findViewById(R.id.tvUnit6);
        tvUnit[0].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit[1].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit[2].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit[3].setText(ControlGlobalConstant.getDistanceUnit());

        tvContain = new TextView[5];
        tvContain[0] = (TextView) rootView.findViewById(R.id.tvContain1);//N
        tvContain[1] = (TextView) rootView.findViewById(R.id.tvContain2);//E
        tvContain[2] = (TextView) rootView.findViewById(R.id.tvContain3);//Z
        tvContain[3] = (TextView) rootView.findViewById(R.id.tvContain4);//其他
        tvContain[4] = (TextView) rootView.findViewById(R.id.tvContain5);//解类型

        tvHrmsVrms = (TextView) rootView.findViewById(R.id.tvHrmsVrms);

        rootView.findViewById(R.id.button1).setOnClickListener(this);
        rootView.findViewById(R.id.button2).setOnClickListener(this);
        rootView.findViewById(R.id.button3).setOnClickListener(this);
        rootView.findViewById(R.id.button4).setOnClickListener(this);
        rootView.findViewById(R.id.tvComplete).setOnClickListener(this);

        // 点名
        edPointname = (EditText) rootView.findViewById(R.id.edContain1);
        // 仪器高
        edDeviceTarger = (SkinCustomDistanceEditext) rootView.findViewById(R.id.edContain2);
        // Limits instrument-height input to the global distance range.
        edDeviceTarger.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);

        codeSelectView = (CodeSelectView) rootView.findViewById(R.id.codeSelectView);

        // The height is prefilled before the listener is attached, so the prefill does not write
        // itself back.
        edDeviceTarger.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryDeviceHeight()));

        edDeviceTarger.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is ignored, so clearing the field leaves the stored and service
                // heights unchanged; otherwise the parsed height goes both to local storage and to
                // the AIDL service.
                if (!editable.toString().isEmpty()) {
                    SurveyPointInfoManager.GetInstance(getActivity()).setSurveryDeviceHeight((float) ControlGlobalConstant.StringToDouble1(editable.toString()));
                    SurveyDataRefreshManager.getInstance(getActivity()).getServiceAIDL().setDeviceHight(ControlGlobalConstant.StringToDouble1(editable.toString()));
                }
            }
        });

        // Default name comes from PointManager; the launching intent can override it just below.
        edPointname.setText(PointManager.getInstance(getActivity()).getLastName());

        Intent intent = getActivity().getIntent();
        // isStation is checked first, so it wins when both flags are set.
        if (intent.getBooleanExtra("isStation", false)) {
            edPointname.setText(R.string.centerPoint2);
        } else if (intent.getBooleanExtra("isBack", false)) {
            edPointname.setText(R.string.BackSightPoint);
        }

        // First refresh runs as soon as the message is handled; each later one is scheduled by the
        // handler itself.
        refreshUI.sendEmptyMessage(1);

        if (ProgramConfigWrapper.GetInstance(getActivity()).isDemoing()) {
            rootView.findViewById(R.id.llSetting).setVisibility(View.GONE);
        }
    }

    /**
     * 刷新接收机状态
     */
    @SuppressLint("HandlerLeak")
    Handler refreshUI = new Handler() {
        // Each tick updates the readouts only while the receiver is connected, then re-sends
        // message 1 after one second; the loop ends on a detached fragment, on the firmware
        // prompt, or when onDestroy removes the message.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Once detached, the handler returns without rescheduling, so the loop ends with the
            // fragment.
            if (getActivity() == null) {
                return;
            }

            if (TopDeviceManage.GetInstance(getActivity()).GetConnectedStatus() == ConnectListener.CommanderStatus.SUCCESS) {
                // The firmware date check runs only for machine IDs not starting with ST90 and
                // only once a version is stored; otherwise the receiver is asked for its version,
                // which a later tick can then check.
                if (!RegisterManage.GetInstance(getActivity()).getMachineID().startsWith("ST90") &&
                        !ProgramConfigWrapper.GetInstance(getActivity()).getGNSSFirmwareVersion().isEmpty()) {
                    String extractstring = StringUtil.getStringExtractString(ProgramConfigWrapper.GetInstance(getActivity()).getGNSSFirmwareVersion());
                    // The extracted string needs at least eight characters; its last six are read
                    // as two-digit year, month and day, e.g. a string ending in 210815 gives 21, 8
                    // and 15.
                    if (extractstring.length() >= 8) {
                        extractstring = extractstring.substring(extractstring.length() - 6);
                        int year = Integer.parseInt(extractstring.substring(0, 2));
                        int mon = Integer.parseInt(extractstring.substring(2, 4));
                        int day = Integer.parseInt(extractstring.substring(4, 6));
                        Intent intent = new Intent();
                        // Anything dated before 210923 in this yymmdd form counts as old: 210815
                        // fails on the month, while 210923 and 220101 pass.
                        if (year < 21 || (year == 21 && mon < 9) || (year == 21 && mon == 9 && day < 23)) {
                            SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.tip), getResources().getString(R.string.newFirmwareVersion), new SimpleInputDialog.OnInputListener() {
                                @Override
                                public void onCompleteInput(String inputText) {
                                    intent.setClass(getActivity(), FirmwareGPSUpgradeAct.class);
                                    startActivity(intent);
                                    // the upgrade opens the collect screen anew when it ends
                                    getActivity().finish();
                                }
                            });
                            simpleInputDialog.setCancleListener(new SimpleInputDialog.OnCancleListener() {
                                @Override
                                public void onCancleInput() {
                                    getActivity().finish();
                                }
                            });
                            simpleInputDialog.setEdiable(false);
                            simpleInputDialog.setMultiLine();
                            simpleInputDialog.show();
                            // Returning here skips the reschedule at the bottom, so the refresh
                            // loop stops while the prompt is shown; both of its choices finish the
                            // activity.
                            return;
                        }
                    } else {
                        // A version string too short to hold a date is cleared, so the next tick
                        // falls to the version-query branch.
                        ProgramConfigWrapper.GetInstance(getActivity()).setGNSSFirmwareVersion("");
                    }
                } else {
                    //查询下版本信息
                    GnssControlManager.openGnssForVerion(getActivity());
                }
                // The display applies the configured north and east signs; height is shown as
                // reported.
                boolean targetPositiveNorth = ProgramConfigWrapper.GetInstance(getActivity()).getPositiveNorth();
                boolean targetPositiveEast = ProgramConfigWrapper.GetInstance(getActivity()).getPositiveEast();

                tvContain[0].setText(ControlGlobalConstant.showDistanceText(targetPositiveNorth ? SouthLocation.GetInstance().getNorth() : -SouthLocation.GetInstance().getNorth()));
                tvContain[1].setText(ControlGlobalConstant.showDistanceText(targetPositiveEast ? SouthLocation.GetInstance().getEast() : -SouthLocation.GetInstance().getEast()));
                tvContain[2].setText(ControlGlobalConstant.showDistanceText(SouthLocation.GetInstance().getHight()));

                // Builds the satellite summary: each non-zero in-lock count adds its letter,
                // joined by +, and J also carries its count; e.g. G at 8, C at 10, the rest at 0
                // and 18 in total show (G+C/18).
                String iSatInLockString = "";
                if (TopDeviceManage.GetInstance(getActivity()).getiGpsInLock() > 0) {
                    iSatInLockString += "G";
                }
                if (TopDeviceManage.GetInstance(getActivity()).getiBdInLock() > 0) {
                    if (iSatInLockString.length() != 0) {
                        iSatInLockString += "+";
                    }
                    iSatInLockString += "C";
                }
                if (TopDeviceManage.GetInstance(getActivity()).getiGlonassInLock() > 0) {
                    if (iSatInLockString.length() != 0) {
                        iSatInLockString += "+";
                    }
                    iSatInLockString += "R";
                }
                if (TopDeviceManage.GetInstance(getActivity()).getiGaileoInLock() > 0) {
                    if (iSatInLockString.length() != 0) {
                        iSatInLockString += "+";
                    }
                    iSatInLockString += "E";
                }
                if (TopDeviceManage.GetInstance(getActivity()).getiQzssInLock() > 0) {
                    if (iSatInLockString.length() != 0) {
                        iSatInLockString += "+";
                    }
                    iSatInLockString += "J" + TopDeviceManage.GetInstance(getActivity()).getiQzssInLock();
                }
                // With no per-system counts the total is used on both sides, giving for example
                // (12/12).
                if (iSatInLockString.length() == 0) {
                    iSatInLockString += TopDeviceManage.GetInstance(getActivity()).getiSatInLock();
                }

                tvContain[3].setText("(" + iSatInLockString + "/" + TopDeviceManage.GetInstance(getActivity()).getiSatInLock() + ")");
                tvContain[4].setText(StringManage.GetInstance(getActivity()).GetLocalLanguage(TopDeviceManage.GetInstance(getActivity()).getCurSolutionState()));

                // Formatted with an English locale so the decimal separator is a dot whatever the
                // device language.
                String hrms = String.format(Locale.ENGLISH, "%.3f", TopDeviceManage.GetInstance(getActivity()).getAccuracy());

                String ohhter = TopDeviceManage.GetInstance(getActivity()).getGnssOtherInfo();
                // The extra info is a |-separated string; its first field is taken as the vertical
                // value only when there are more than three fields, and a non-numeric first field
                // makes parseDouble throw here.
                String[] otherV = ohhter.split("\\|");

                if (otherV.length > 3) {
                    vrms = String.format(Locale.ENGLISH, "%.3f", Double.parseDouble(otherV[0]));
                }
                tvHrmsVrms.setText(hrms + "/" + vrms);
            }

            refreshUI.sendEmptyMessageDelayed(1, 1000);
        }
    };

    /**
     * Grid coordinates of the latest collected point, which savePoint and button4 write to the
     * survey table; savvePoint and the smoothing path store sign-adjusted values, addLPoint stores
     * them as reported.
     */
    private double mN;
    private double mE;
    private double mZ;

    //增加一个平均点
    private ContentValues addAveragePoint(List<ContentValues> listPoints) {
        // Averages the given records and derives longitude, latitude and altitude from the mean
        // grid values through the project's coordinate transform. The list must not be empty,
        // since the integer age average divides by its size. Also overwrites the shared gnssValues
        // and gpsSolve.
        double mN = 0;
        double mE = 0;
        double mZ = 0;
        double mLongitude;
        double mlatitude;
        double mAltitude;
        float mHRMS = 0;
        float mVRMS = 0;
        float mHorizontalFactor = 0f;
        float mVerticalFatctor = 0f;
        float mSpaceFactor = 0f;
        int mAgeOfDiff = 0;
        for (ContentValues pitem : listPoints) {
            //临时都变为整体的N,E坐标
            mN = mN + pitem.getAsDouble("North");
            mE = mE + pitem.getAsDouble("East");
            mZ = mZ + pitem.getAsDouble("High");
            mHRMS = (float) (mHRMS + pitem.getAsDouble("HRMS"));
            mVRMS = (float) (mVRMS + pitem.getAsDouble("Vrms"));
            mHorizontalFactor = (float) (mHorizontalFactor + pitem.getAsDouble("HDOP"));
            mVerticalFatctor = (float) (mVerticalFatctor + pitem.getAsDouble("VDOP"));
            mSpaceFactor = (float) (mSpaceFactor + pitem.getAsDouble("PDOP"));
            // The age sum is truncated to int after each addition, so ages 1.6 and 2.6 sum to 1
            // and then 3, and the average is 3 / 2 = 1.
            mAgeOfDiff = (int) (mAgeOfDiff + pitem.getAsDouble("AgeOfDiff"));

        }
        mN = mN / listPoints.size();
        mE = mE / listPoints.size();
        mZ = mZ / listPoints.size();
        mHRMS = mHRMS / listPoints.size();
        mVRMS = mVRMS / listPoints.size();
        mHorizontalFactor = mHorizontalFactor / listPoints.size();
        mVerticalFatctor = mVerticalFatctor / listPoints.size();
        mSpaceFactor = mSpaceFactor / listPoints.size();
        mAgeOfDiff = mAgeOfDiff / listPoints.size();

        //计算平均点的经纬度，高程
        double[] des = new double[1];
        double[] sourceL = new double[1];
        double[] sourceB = new double[1];

        // The transform fills one-element out arrays; the code reads des as latitude, sourceL as
        // longitude and sourceB as altitude.
        ProjectManage.GetInstance().getCoordTransform().xyhtoBLH_2(mN, mE, mZ, des, sourceL, sourceB);

        mLongitude = sourceL[0];
        mlatitude = des[0];
        mAltitude = sourceB[0];
        // Solution type and times come from the current position, not from the averaged records.
        gpsSolve = SouthLocation.GetInstance().getStatusType();

        gnssValues = new ContentValues();
        gnssValues.put("PointName", edPointname.getText().toString());
        gnssValues.put("Code", codeSelectView.getCode());
        gnssValues.put("Longitude", mLongitude);
        gnssValues.put("Latitude", mlatitude);
        gnssValues.put("Altitude", mAltitude);
        gnssValues.put("North", mN);
        gnssValues.put("East", mE);
        gnssValues.put("High", mZ);
        gnssValues.put("HRMS", mHRMS);
        gnssValues.put("Vrms", mVRMS);
        gnssValues.put("HDOP", mHorizontalFactor);
        gnssValues.put("VDOP", mVerticalFatctor);
        gnssValues.put("PDOP", mSpaceFactor);
        gnssValues.put("AgeOfDiff", mAgeOfDiff);
        gnssValues.put("UTCTime", SouthLocation.GetInstance().getUtcTime());
        gnssValues.put("LocalDate", SouthLocation.GetInstance().getLocalTime());
        gnssValues.put("HeightOfAntenna", SurveyPointInfoManager.GetInstance(getContext()).getSurveryBackTargetHeight());
        gnssValues.put("TypeOfDiff", SouthLocation.GetInstance().getStatus(gpsSolve));

        return gnssValues;
    }

    //增加一个平均点
    private ContentValues addAveragePoint1(List<ContentValues> listPoints) {
        //判断方向，剩余不相关的属性赋值
        boolean targetPositiveNorth = ProgramConfigWrapper.GetInstance(getActivity()).getPositiveNorth();
        // Same averaging and conversion as addAveragePoint, except that the stored North and East
        // take the configured signs after the mean; the BLH conversion still uses the unsigned
        // means.
        boolean targetPositiveEast = ProgramConfigWrapper.GetInstance(getActivity()).getPositiveEast();

        double mN = 0;
        double mE = 0;
        double mZ = 0;
        double mLongitude;
        double mlatitude;
        double mAltitude;
        float mHRMS = 0;
        float mVRMS = 0;
        float mHorizontalFactor = 0f;
        float mVerticalFatctor = 0f;
        float mSpaceFactor = 0f;
        int mAgeOfDiff = 0;
        for (ContentValues pitem : listPoints) {
            //临时都变为整体的N,E坐标
            mN = mN + pitem.getAsDouble("North");
            mE = mE + pitem.getAsDouble("East");
            mZ = mZ + pitem.getAsDouble("High");
            mHRMS = (float) (mHRMS + pitem.getAsDouble("HRMS"));
            mVRMS = (float) (mVRMS + pitem.getAsDouble("Vrms"));
            mHorizontalFactor = (float) (mHorizontalFactor + pitem.getAsDouble("HDOP"));
            mVerticalFatctor = (float) (mVerticalFatctor + pitem.getAsDouble("VDOP"));
            mSpaceFactor = (float) (mSpaceFactor + pitem.getAsDouble("PDOP"));
            mAgeOfDiff = (int) (mAgeOfDiff + pitem.getAsDouble("AgeOfDiff"));

        }
        mN = mN / listPoints.size();
        mE = mE / listPoints.size();
        mZ = mZ / listPoints.size();
        mHRMS = mHRMS / listPoints.size();
        mVRMS = mVRMS / listPoints.size();
        mHorizontalFactor = mHorizontalFactor / listPoints.size();
        mVerticalFatctor = mVerticalFatctor / listPoints.size();
        mSpaceFactor = mSpaceFactor / listPoints.size();
        mAgeOfDiff = mAgeOfDiff / listPoints.size();

        //计算平均点的经纬度，高程
        double[] des = new double[1];
        double[] sourceL = new double[1];
        double[] sourceB = new double[1];

        ProjectManage.GetInstance().getCoordTransform().xyhtoBLH_2(mN, mE, mZ, des, sourceL, sourceB);

        mLongitude = sourceL[0];
        mlatitude = des[0];
        mAltitude = sourceB[0];
        gpsSolve = SouthLocation.GetInstance().getStatusType();

        gnssValues = new ContentValues();
        gnssValues.put("PointName", edPointname.getText().toString());
        gnssValues.put("Code", codeSelectView.getCode());
        gnssValues.put("Longitude", mLongitude);
        gnssValues.put("Latitude", mlatitude);
        gnssValues.put("Altitude", mAltitude);
        // Sign applied only to the stored values, e.g. a mean north of 100.2 with negative north
        // configured is stored as -100.2.
        gnssValues.put("North", (targetPositiveNorth ? mN : -mN));
        gnssValues.put("East", (targetPositiveEast ? mE : -mE));
        gnssValues.put("High", mZ);
        gnssValues.put("HRMS", mHRMS);
        gnssValues.put("Vrms", mVRMS);
        gnssValues.put("HDOP", mHorizontalFactor);
        gnssValues.put("VDOP", mVerticalFatctor);
        gnssValues.put("PDOP", mSpaceFactor);
        gnssValues.put("AgeOfDiff", mAgeOfDiff);
        gnssValues.put("UTCTime", SouthLocation.GetInstance().getUtcTime());
        gnssValues.put("LocalDate", SouthLocation.GetInstance().getLocalTime());
        gnssValues.put("HeightOfAntenna", SurveyPointInfoManager.GetInstance(getContext()).getSurveryBackTargetHeight());
        gnssValues.put("TypeOfDiff", SouthLocation.GetInstance().getStatus(gpsSolve));

        return gnssValues;
    }
    // 添加L点
    private ContentValues addLPoint() {
        // Stores the live position exactly as reported, with no north or east sign applied, and
        // updates the shared fields and gnssValues.
        mN = SouthLocation.GetInstance().getNorth();
        mE = SouthLocation.GetInstance().getEast();
        mZ = SouthLocation.GetInstance().getHight();
        gpsSolve = SouthLocation.GetInstance().getStatusType();

        gnssValues = new ContentValues();
        gnssValues.put("PointName", edPointname.getText().toString());
        gnssValues.put("Code", codeSelectView.getCode());
        gnssValues.put("Longitude", SouthLocation.GetInstance().getLongitude());
        gnssValues.put("Latitude", SouthLocation.GetInstance().getLatitude());
        gnssValues.put("Altitude", SouthLocation.GetInstance().getAltitude());
        gnssValues.put("North", mN);
        gnssValues.put("East", mE);
        gnssValues.put("High", mZ);
        gnssValues.put("HRMS", SouthLocation.GetInstance().getHrms());
        gnssValues.put("Vrms", SouthLocation.GetInstance().getVrms());
        gnssValues.put("HDOP", SouthLocation.GetInstance().getHdop());
        gnssValues.put("VDOP", SouthLocation.GetInstance().getVdop());
        gnssValues.put("PDOP", SouthLocation.GetInstance().getPdop());
        gnssValues.put("AgeOfDiff", SouthLocation.GetInstance().getAgeOfDiff());
        gnssValues.put("UTCTime", SouthLocation.GetInstance().getUtcTime());
        gnssValues.put("LocalDate", SouthLocation.GetInstance().getLocalTime());
        gnssValues.put("HeightOfAntenna", SurveyPointInfoManager.GetInstance(getContext()).getSurveryBackTargetHeight());
        gnssValues.put("TypeOfDiff", SouthLocation.GetInstance().getStatus(gpsSolve));

        return gnssValues;
    }

    /**
     * This returns an empty string when every enabled check passes, and a joined message
     * otherwise. Any exception gives the closing prompt, so the limits are not treated as met.
     */
    private String checkLimit(boolean isSmooth) {
        // Solution gating runs first and returns its own message, so accuracy problems are
        // reported only once the solution type is acceptable.
        try {

            int state = ProgramConfigWrapper.GetInstance(getActivity()).getLimitState();
            float limitHRMS = ProgramConfigWrapper.GetInstance(getActivity()).getLimitHRMS();
            float limitVRMS = ProgramConfigWrapper.GetInstance(getActivity()).getLimitVRMS();
            float limitPDOP = ProgramConfigWrapper.GetInstance(getActivity()).getLimitPDOP();

            // This local copy shadows the field, so the check does not change the stored solution
            // type.
            int gpsSolve = SouthLocation.GetInstance().getStatusType();
            float hrms = TopDeviceManage.GetInstance(getActivity()).getAccuracy();
            float vrms = 0;
            float pdop = 0;
            String ohhter = TopDeviceManage.GetInstance(getActivity()).getGnssOtherInfo();
            String[] otherV = ohhter.split("\\|");

            // Vertical and PDOP stay 0 when the extra info has three or fewer fields, which passes
            // any non-negative limit; non-numeric fields throw and land in the catch.
            if (otherV.length > 3) {
                vrms = Float.parseFloat(otherV[0]);
                pdop = Float.parseFloat(otherV[1]);
            }

            // The limit state picks the accepted solution types: 0 accepts 1 to 5, 1 accepts 2 to
            // 5, 2 accepts 4 or 5, 3 accepts 4 or 8, and any other state skips this check.
            // Smoothing and single saves use different message strings.
            if (state == 0) {
                if ((gpsSolve == 1) || (gpsSolve == 2)
                        || (gpsSolve == 3)
                        || (gpsSolve == 4)
                        || (gpsSolve == 5)) {
                } else {
                    return isSmooth ? getString(R.string.noReachedSolution1) : getString(R.string.gpsSaveTip1);
                }
            } else if (state == 1) {
                if ((gpsSolve == 2)
                        || (gpsSolve == 3)
                        || (gpsSolve == 4)
                        || (gpsSolve == 5)) {
                } else {
                    return isSmooth ? getString(R.string.noReachedSolution2) : getString(R.string.gpsSaveTip2);
                }
            } else if (state == 2) {
                if ((gpsSolve == 4) || (gpsSolve == 5)) {
                } else {
                    return isSmooth ? getString(R.string.noReachedSolution3) : getString(R.string.gpsSaveTip3);
                }
            } else if (state == 3) {
                if ((gpsSolve == 4) || (gpsSolve == 8)) {
                } else {
                    return isSmooth ? getString(R.string.noReachedSolution4) : getString(R.string.gpsSaveTip4);
                }
            }

            // An enabled limit counts as exceeded only by more than 0.0001, e.g. an HRMS limit of
            // 0.020 with 0.025 reported adds the HRMS message, while a reading equal to the limit
            // passes. Messages are comma-joined in HRMS, VRMS, PDOP order.
            StringBuilder stringBuilder = new StringBuilder();
            if (ProgramConfigWrapper.GetInstance(getActivity()).isEnableHRMS() && hrms - limitHRMS > 0.0001) {
                stringBuilder.append(getString(R.string.gpsSaveTip5));
            }
            if (ProgramConfigWrapper.GetInstance(getActivity()).isEnableVRMS() && vrms - limitVRMS > 0.0001) {
                if (TextUtils.isEmpty(stringBuilder)) {
                    stringBuilder.append(getString(R.string.gpsSaveTip6));
                } else {
                    stringBuilder.append(",");
                    stringBuilder.append(getString(R.string.gpsSaveTip6));
                }
            }
            if (ProgramConfigWrapper.GetInstance(getActivity()).isEnablePDOP() && pdop - limitPDOP > 0.0001) {
                if (TextUtils.isEmpty(stringBuilder)) {
                    stringBuilder.append(getString(R.string.gpsSaveTip7));
                } else {
                    stringBuilder.append(",");
                    stringBuilder.append(getString(R.string.gpsSaveTip7));
                }
            }

            // Single saves get the closing prompt appended because onClick shows the result in a
            // confirm dialog; smoothing only toasts the joined messages.
            if (!TextUtils.isEmpty(stringBuilder) && !isSmooth) {
                stringBuilder.append(",");
                stringBuilder.append(getString(R.string.gpsSaveTip));
                return stringBuilder.toString();
            }

            return stringBuilder.toString();

        } catch (Exception e) {
        }

        return getString(R.string.gpsSaveTip);
    }

    /**
     * Chooses the path by the configured smoothing count: more than one sample starts the
     * averaging handler, otherwise one live position is stored at once.
     */
    private void collect() {
        int collectionTimes = ProgramConfigWrapper.GetInstance(getActivity()).getSmoothCollectionTime();

        if (collectionTimes > 1) {
            enterSmoothCollect();
            // Handled on a later pass of the main looper, so the first sample is taken after
            // onClick returns.
            smoothCollectHandler.sendEmptyMessage(0);
        } else {
            // savvePoint stores the position and may advance the name; the sound and the post then
            // use the gnssValues it just built.
            savvePoint();

            AudioPlayerManager.getInstance(getActivity().getApplicationContext()).playDistanceSound();
            EventBus.getDefault().post(new SurveyData.SurveyRecive(gnssValues));
        }
    }

    /**
     * Opens the receiver connection off the UI thread; the DeviceConnectResultStatus handler below
     * dismisses the progress dialog shown by openGnss.
     */
    private void connectGps() {
        // The config instance is obtained on the calling thread before the background open starts.
        ProgramConfigGNSS.GetInstance(getActivity());
        new Thread() {
            @Override
            public void run() {
                GnssControlManager.openGnss(getActivity());
            }
        }.start();
    }

    /**
     * Zeroes every sum and the counter so a new run never mixes with the previous one, then
     * disables the save and settings buttons until exitSmoothCollect.
     */
    private void enterSmoothCollect() {
        currentCollectTimes = 0;
        smoothNorth = 0;
        smoothEast = 0;
        smoothNHight = 0;

        smoothLongitude = 0;
        smoothLatitude = 0;
        smoothAltitude = 0;

        smoothHrms = 0;
        smoothVrms = 0;
        smoothHdop = 0;
        smoothVdop = 0;
        smoothPdop = 0;
        smoothCollecting = true;

        rootView.findViewById(R.id.button1).setEnabled(false);
        rootView.findViewById(R.id.button3).setEnabled(false);
    }

    private void exitSmoothCollect() {
        smoothCollecting = false;
        // Removing message 0 stops a run cut short by the exit dialog; the buttons come back in
        // either case.
        smoothCollectHandler.removeMessages(0);
        rootView.findViewById(R.id.button1).setEnabled(true);
        rootView.findViewById(R.id.button3).setEnabled(true);
    }


    /**
     * Every action first calls openGnss, which starts a connection and returns false while the
     * receiver is not connected, so the user repeats the tap once it connects.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button1) {//保存点位

            // Pending code text is committed before any path reads getCode.
            codeSelectView.updateJCodeToCode();
            if(!openGnss()){
                return;
            }

            if (TextUtils.isEmpty(edPointname.getText().toString())) {
                Toast.makeText(getActivity(), getResources().getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
                return;
            }
            // Status types below 1 are rejected before the limit check, so checkLimit only sees a
            // solution type of 1 or higher from here.
            if (SouthLocation.GetInstance().getStatusType() < 1) {
                Toast.makeText(getActivity(), getString(R.string.ST_INVALID_FIX), Toast.LENGTH_SHORT).show();
                return;
            }

            // Failed limits are shown in a confirm dialog and confirming still collects, so limits
            // warn rather than block single saves; a smoothing run started this way still skips
            // samples that fail them.
            String tips = checkLimit(false);
            if (!TextUtils.isEmpty(tips)) {
                SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), tips, new SimpleInputDialog.OnInputListener() {
                    @Override
                    public void onCompleteInput(String inputText) {
                        collect();
                    }
                });
                simpleInputDialog.setEdiable(false);
                simpleInputDialog.setMultiLine();
                simpleInputDialog.show();
            } else {
                collect();
            }
        } else if (v.getId() == R.id.button2) {//详情
            if(!openGnss()){
                return;
            }
            Intent intent = new Intent(getActivity(), SkinCollectGnssPageGnssInfoActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.button3) {//设置

            if(!openGnss()){
                return;
            }
            // Asks the receiver for its current data link before opening settings; the command
            // string ends with CR LF.
            GnssControlManager.requestCommand(getActivity(), "#SIC,,GET,DEVICE.CUR_DATALINK\r\n");
            Intent intent = new Intent();
            intent.setClass(getActivity(), SkinCollectGnssPageSettingGpsActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.button4) {
            if (!openGnss()) {
                return;
            }
            boolean targetPositiveNorth = ProgramConfigWrapper.GetInstance(getActivity()).getPositiveNorth();
            boolean targetPositiveEast = ProgramConfigWrapper.GetInstance(getActivity()).getPositiveEast();
            // Writes the shared mN, mE, mZ and gnssValues again under the current name and code;
            // before any collection these are 0 and null, so no GNSS info row is written.
            PointManager.getInstance(getActivity()).savePointInfoToSurveyTable(edPointname.getText().toString(), codeSelectView.getCode(), edPointname.getText().toString(), SurveyPointType.type_gnss_point, mN, mE, mZ);
            if (gnssValues != null) {
                PointManager.getInstance(getActivity()).saveGnssInfos(gnssValues);
            }
        } else if (v.getId() == R.id.tvComplete) {//完成
            // Same gates as button1, but ends in invoke, which returns the point to the calling
            // activity instead of staying on this screen.
            codeSelectView.updateJCodeToCode();
            if(!openGnss()){
                return;
            }

            if (TextUtils.isEmpty(edPointname.getText().toString())) {
                Toast.makeText(getActivity(), getResources().getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
                return;
            }
            if (SouthLocation.GetInstance().getStatusType() < 1) {
                Toast.makeText(getActivity(), getString(R.string.ST_INVALID_FIX), Toast.LENGTH_SHORT).show();
                return;
            }

            String tips = checkLimit(false);
            if (!TextUtils.isEmpty(tips)) {
                SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), tips, new SimpleInputDialog.OnInputListener() {
                    @Override
                    public void onCompleteInput(String inputText) {
                        invoke();
                    }
                });
                simpleInputDialog.setEdiable(false);
                simpleInputDialog.setMultiLine();
                simpleInputDialog.show();
            } else {
                invoke();
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout from the provider, runs initUI, then picks the button rows from the
     * launching intent: IsSelectPoint adds complete and leaves the rest as laid out, OnlyComplete
     * shows only complete, and otherwise complete is hidden while save, detail and settings show.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(ImlProviderCreator.getCustomCollectActivityProvider().getCollectGnssFragmentViewID(),
                container,
                false);
        initUI();
        if (getActivity().getIntent().getBooleanExtra("IsSelectPoint", false)) {
            rootView.findViewById(R.id.llComplete).setVisibility(View.VISIBLE);
        } else {
            if (getActivity().getIntent().getBooleanExtra("OnlyComplete", false)) {
                rootView.findViewById(R.id.llComplete).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.llSave).setVisibility(View.GONE);
                rootView.findViewById(R.id.llDetail).setVisibility(View.GONE);
                rootView.findViewById(R.id.llSetting).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.llComplete).setVisibility(View.GONE);
                rootView.findViewById(R.id.llSave).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.llDetail).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.llSetting).setVisibility(View.VISIBLE);
            }
        }
        return rootView;
    }


    /**
     * Restarts the timer that onResume cancelled, then stops both handler loops and unregisters
     * from EventBus so no more events reach this destroyed fragment.
     */
    @Override
    public void onDestroy() {
        GNSSTimer.startTimer(getActivity().getApplicationContext());
        super.onDestroy();

        refreshUI.removeMessages(1);
        smoothCollectHandler.removeMessages(0);
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(MainUIEvent.DeviceConnectResultStatus deviceConnectResultStatus) {
        // doDialog is created only by openGnss, so this handler expects openGnss to have shown it
        // first.
        doDialog.dismiss();
        GnssControlManager.requestCommand(getActivity(), "#SIC,,GET,DEVICE.CUR_DATALINK\r\n");
        // After a successful connect with NTRIP auto-connect on, a CORS connection is requested
        // unless one is already up.
        if (ProgramConfigGNSS.GetInstance(getActivity()).isNTRIPAutoConnect() && deviceConnectResultStatus.getIsConnectSuccess()) {
            if(!CorsStatueManage.GetInstance().IsConnected()){
                GnssControlManager.requestControl(getActivity(), "cors_connect");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // On leaving, the latest record is re-posted with the current code, so listeners see a
        // code edited after saving.
        if (gnssValues != null) {
            codeSelectView.updateJCodeToCode();
            gnssValues.put("Code", codeSelectView.getCode());
            EventBus.getDefault().post(new SurveyData.SurveyRecive(gnssValues));
        }
    }

    @Override
    public void onResume() {

        // Called for its connecting side effect; the result is ignored here.
        openGnss();

        // Cancels the GNSS timer while this screen is visible; onDestroy restarts it.
        GNSSTimer.cancelTimer(getActivity().getApplicationContext());

        // onResume runs on every return to the screen and EventBus throws when a subscriber
        // registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        super.onResume();
    }

    /**
     * Shows a progress dialog and starts a background connect when not connected, then reads the
     * status again, so a connect that has not finished yet returns false.
     */
    public boolean openGnss(){
        if (TopDeviceManage.GetInstance(getActivity()).GetConnectedStatus() != ConnectListener.CommanderStatus.SUCCESS) {
            doDialog = new DoDialog(getActivity());
            doDialog.show();
            connectGps();
        }
        return TopDeviceManage.GetInstance(getActivity()).GetConnectedStatus() == ConnectListener.CommanderStatus.SUCCESS;
    }

    /**
     * Writes the survey-table row from the shared mN, mE, mZ, which savvePoint must set first,
     * then moves the name field on and confirms with a toast.
     */
    @Override
    public void savePoint() {
        boolean targetPositiveNorth = ProgramConfigWrapper.GetInstance(getActivity()).getPositiveNorth();
        boolean targetPositiveEast = ProgramConfigWrapper.GetInstance(getActivity()).getPositiveEast();
        PointManager.getInstance(getActivity()).savePointInfoToSurveyTable(edPointname.getText().toString(), codeSelectView.getCode(), edPointname.getText().toString(), SurveyPointType.type_gnss_point, mN, mE, mZ);
        edPointname.setText(PointManager.getInstance(getActivity()).getLastName());
        Toast.makeText(getActivity(), getResources().getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the result point from the current name and code, sets the activity result and
     * finishes the activity.
     */
    private void invoke() {
        SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();
        point.pointCode = codeSelectView.getCode();
        point.pointName = edPointname.getText().toString();
        // With "savePoint" set, the live point is stored and its N, E and Z are read back from
        // GNSSTable. Otherwise the live values are returned with the north and east sign applied.
        boolean isSavePoint = getActivity().getIntent().getBooleanExtra("savePoint", false);
        // The name was captured into the point before savvePoint can advance the name field, so
        // the query looks up the name that was just saved.
        if (isSavePoint) {
            savvePoint();
            // single quotes in the point name are doubled so the literal stays intact
            String querytSql = String.format("select * from %s where (%s like '%s')", "GNSSTable", "PointName", point.pointName.replace("'", "''"));
            // The database service is looked up by route path through ARouter and cast to
            // IDatabaseService.
            IDatabaseService gnssPointServer = (IDatabaseService) ARouter.getInstance().build("/Server/GnssPointServer").navigation();
            Cursor db = gnssPointServer.rawQuery(querytSql);
            // Columns 6, 7 and 8 are read by position; when several rows match, the last one read
            // wins, and with none this loop leaves N, E and Z unset.
            while (db.moveToNext()) {
                point.N = db.getDouble(6);
                point.E = db.getDouble(7);
                point.Z = db.getDouble(8);
            }
            db.close();
        } else {

            point.N = ProgramConfigWrapper.GetInstance(getActivity()).getPositiveNorth() ? SouthLocation.GetInstance().getNorth() : -SouthLocation.GetInstance().getNorth();
            point.E = ProgramConfigWrapper.GetInstance(getActivity()).getPositiveEast() ? SouthLocation.GetInstance().getEast() : -SouthLocation.GetInstance().getEast();
            point.Z = SouthLocation.GetInstance().getHight();
        }

        Intent intent = new Intent();
        intent.putExtra(EXTRA_BEAN, point);
        Intent intentOld = getActivity().getIntent();
        // RETURN_BLH adds the live latitude, longitude and altitude, not values read from the
        // table.
        boolean isReturnBlh = intentOld.getBooleanExtra("RETURN_BLH", false);
        if (isReturnBlh) {
            intent.putExtra("Latitude", SouthLocation.GetInstance().getLatitude());
            intent.putExtra("Longitude", SouthLocation.GetInstance().getLongitude());
            intent.putExtra("Altitude", SouthLocation.GetInstance().getAltitude());
        }
        // RESULT_OK is set on both paths of this method; the checks that can stop a return sit
        // earlier, in onClick.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * With duplicate-name tips enabled the decision goes to RepeatNameHandleUtil, which gets
     * savePoint as its save callback; otherwise the row is written at once.
     */
    private void repeatNameTip() {
        if (ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips()) {
        	RepeatNameHandleUtil.getInstance(getContext()).setOnSavePointListener(new OnSavePointListener() {
				@Override
				public void onSavePoint() {
					savePoint();
				}
			});
        	RepeatNameHandleUtil.getInstance(getContext()).repeatNameMethod4Gnss(getActivity(), edPointname.getText().toString(), codeSelectView.getCode(), SurveyPointType.type_gnss_point, mN, mE, mZ);
        } else {
            savePoint();
        }
    }

    /**
     * Builds gnssValues from the live position with the configured signs, e.g. north 3500000.0
     * with negative north configured is stored as -3500000.0, then hands the survey row to
     * repeatNameTip.
     */
    private void savvePoint(){
        boolean targetPositiveNorth = ProgramConfigWrapper.GetInstance(getActivity()).getPositiveNorth();
        boolean targetPositiveEast = ProgramConfigWrapper.GetInstance(getActivity()).getPositiveEast();

        mN = SouthLocation.GetInstance().getNorth();
        mE = SouthLocation.GetInstance().getEast();
        mZ = SouthLocation.GetInstance().getHight();

        if (!targetPositiveNorth) {
            mN = -mN;
        }

        if (!targetPositiveEast) {
            mE = -mE;
        }

        gpsSolve = SouthLocation.GetInstance().getStatusType();

        gnssValues = new ContentValues();
        gnssValues.put("PointName", edPointname.getText().toString());
        gnssValues.put("Code", codeSelectView.getCode());
        gnssValues.put("Longitude", SouthLocation.GetInstance().getLongitude());
        gnssValues.put("Latitude", SouthLocation.GetInstance().getLatitude());
        gnssValues.put("Altitude", SouthLocation.GetInstance().getAltitude());
        gnssValues.put("North", mN);
        gnssValues.put("East", mE);
        gnssValues.put("High", mZ);
        gnssValues.put("HRMS", SouthLocation.GetInstance().getHrms());
        gnssValues.put("Vrms", SouthLocation.GetInstance().getVrms());
        gnssValues.put("HDOP", SouthLocation.GetInstance().getHdop());
        gnssValues.put("VDOP", SouthLocation.GetInstance().getVdop());
        gnssValues.put("PDOP", SouthLocation.GetInstance().getPdop());
        gnssValues.put("AgeOfDiff", SouthLocation.GetInstance().getAgeOfDiff());
        gnssValues.put("UTCTime", SouthLocation.GetInstance().getUtcTime());
        gnssValues.put("LocalDate", SouthLocation.GetInstance().getLocalTime());
        gnssValues.put("HeightOfAntenna", SurveyPointInfoManager.GetInstance(getContext()).getSurveryBackTargetHeight());
        gnssValues.put("TypeOfDiff", SouthLocation.GetInstance().getStatus(gpsSolve));

        repeatNameTip();

        // The GNSS info row is saved right after repeatNameTip returns, whether or not its survey
        // row has been written yet.
        if (gnssValues != null) {
            PointManager.getInstance(getActivity()).saveGnssInfos(gnssValues);
        }
    }

    /**
     * Confirming stops smoothing and clears the progress toast; the activity stays open.
     */
    private void showExitCollectDialog() {
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), getResources().getString(R.string.exitCollect), new SimpleInputDialog.OnInputListener() {
            @Override
            public void onCompleteInput(String inputText) {
                exitSmoothCollect();

                ToastUtil.cancle();
            }
        });
        simpleInputDialog.setEdiable(false);
        simpleInputDialog.show();
    }

    /**
     * Leaving during smoothing asks first; otherwise the activity finishes straight away.
     */
    public void onEventMainThread(CustomCollectActivity.ExitEvent event) {
        if (smoothCollecting) {
            showExitCollectDialog();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Routes an outside save request through button1's click so it passes the same checks; a
     * disabled button, as during smoothing, shows a tip instead.
     */
    public void onEventMainThread(CustomCollectActivity.SavePoint event) {
        if (button2 != null) {
            View saveButton = rootView.findViewById(R.id.button1);
            if(saveButton.isEnabled()){
                saveButton.performClick();
            }else{
                showToast(getString(R.string.measure_tip_3));
            }
        }
    }

    /**
     * A null event is ignored, and only a true status shows the disconnected toast.
     */
    public void onEventMainThread(NetConfigNtripEvent.DeviceNTRIPDisConnectEvent event) {
        if (event == null) {
            return;
        }

        if (event.getStatus()) {
            showToast(getString(R.string.cors_disconnected));
        }
    }

    public void onEventMainThread(NetConfigNtripEvent.DeviceNTRIPConnectEvent event) {
        if (event == null) {
            return;
        }

        // Any open collect dialog closes on each connect result; a false status then shows the
        // disconnected toast.
        if (collectDialog != null && collectDialog.isShowing()) {
            collectDialog.dismiss();
        }

        if (!event.getStatus()) {
            // 连接失败
            showToast(getString(R.string.cors_disconnected));
        }
    }

    @SuppressLint("ShowToast")
    private void showToast(String tip) {
        if(getActivity() == null){
            return;
        }

        // One Toast is reused and only its text replaced, so quick successive messages update a
        // single toast instead of queuing several.
        if (toast == null) {
            toast = Toast.makeText(getActivity(), tip, Toast.LENGTH_SHORT);
        } else {
            toast.setText(tip);
        }
        toast.show();
    }
}
