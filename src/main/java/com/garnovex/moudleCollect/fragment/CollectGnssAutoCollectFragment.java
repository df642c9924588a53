/*
 * Drives a GNSS point-collection screen. A handler refreshes position, solution state and
 * HRMS/VRMS once a second, and the buttons start a multi-round control-point measurement, save its
 * result, open GNSS settings, or return the live position to the calling activity. The measurement
 * runs as an RxJava loop on an I/O thread: it samples qualifying fixes into three nested lists
 * (epochs per group, groups per round, rounds) and averages each level with addAveragePoint. It
 * sends integer progress codes to a main-thread observer, which updates the counters and toasts. A
 * run is stopped by clearing next or by bumping runGeneration, both read by isCurrentRun between
 * steps; its final average lands in controlContentValuse, which the save button requires. onResume
 * opens the device connection and registers for EventBus connection, NTRIP, exit and save events;
 * onDestroy clears next, removes the refresh tick and unregisters.
 */
package com.garnovex.moudleCollect.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldeno.bean.SurveyData;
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
import com.garnovex.connect.ConnectListener;
import com.garnovex.connect.DeviceParManage;
import com.garnovex.connect.TopDeviceManage;
import com.garnovex.connect.cors.CorsStatueManage;
import com.garnovex.event.MainUIEvent;
import com.garnovex.event.NetConfigNtripEvent;
import com.garnovex.location.SouthLocation;
import com.garnovex.moudleCollect.activity.CustomCollectActivity;
import com.garnovex.moudleCollect.firmware.activity.FirmwareGPSUpgradeAct;
import com.garnovex.moudleCollect.gps.activity.SkinCollectGnssPageSettingGpsActivity;
import com.garnovex.project.ProjectManage;
import com.garnovex.register.RegisterManage;
import com.garnovex.util.StringUtil;
import com.garnovex.util.ToastUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
* GNSS 控制点自动采集：按设置的次数多轮测量取平均，得到控制点坐标并保存
*/
public class CollectGnssAutoCollectFragment extends RepeatNameHandleUtil implements View.OnClickListener {
    /**
     * Counter cells for a measurement run: current round, current group, epochs taken in this
     * group, and countdown seconds. They are filled from the count array whenever progress code 4
     * arrives.
     */
    private TextView tvPoint_1, tvPoint_2, tvPoint_3, tvPoint_4;
    /**
     * llControlPoint shows the run counters while measuring, and llPoint is shown instead when
     * idle; controlPointMeasure and its observer swap the two.
     */
    private LinearLayout llPoint, llControlPoint;

    /**
     * button1 both starts and stops a measurement; controlPointMeasure tells which by comparing
     * its current text with the stop string.
     */
    private TextView button1, button2;

    /**
     * tvUnit holds four distance-unit labels; tvContain holds five value cells, of which refreshUI
     * writes index 0–2 with N/E/height and index 4 with the solution state.
     */
    private TextView[] tvUnit = null;
    private TextView[] tvContain = null;
    private TextView tvHrmsVrms;
    private View rootView = null;
    private EditText edPointname = null;
    private SkinCustomDistanceEditext edDeviceTarger = null;
    private CodeSelectView codeSelectView = null;
    /**
     * Progress dialog shown while openGnss starts a connection; the DeviceConnectResultStatus
     * handler dismisses it.
     */
    private DoDialog doDialog;
    /**
     * Intent extra key under which invoke returns the SurveyPoint to the calling activity.
     */
    public static final String EXTRA_BEAN = "gnssPointBean";

    /**
     * Most recently built point record. savvePoint, addLPoint, both average methods and the smooth
     * handler each replace it with a new ContentValues, so after a measurement run it holds the
     * final average; onPause reposts it.
     */
    private ContentValues gnssValues = null;
    /**
     * Projected coordinates read by savePoint and the button4 save. savvePoint and addLPoint set
     * them from live values, the smooth handler from its average, and button2 from
     * controlContentValuse.
     */
    private double mN;
    private double mE;
    private double mZ;
    /**
     * Last solution status read before building a record; its text form is stored under
     * TypeOfDiff.
     */
    private int gpsSolve = -1;
    /**
     * Last VRMS text parsed from the GNSS info string. refreshUI keeps the previous value when the
     * string has too few fields, so the display starts at 0.000 until a valid string arrives.
     */
    private String vrms = "0.000";
    private TextView button3;
    private Toast toast = null;

    /**
     * Averaging levels: lList gets single qualifying epochs, nList one average per finished group,
     * mList one average per finished round. The loop fills them on the I/O thread, and a new start
     * clears all three.
     */
    private List<ContentValues> mList = new ArrayList<>();
    private List<ContentValues> nList = new ArrayList<>();
    private List<ContentValues> lList = new ArrayList<>();
    /**
     * Cleared to stop the measurement loop (by stop, error, completion or onDestroy) and set again
     * when a run starts; isCurrentRun needs it together with a matching generation.
     */
    private boolean next = true;
    /**
     * Incremented at the start of every run, so that a loop from an earlier run stops.
     */
    private volatile int runGeneration = 0;
    /**
     * Final averaged control point of the last completed run. It is null until onComplete sets it
     * and is reset to null at every start, so button2 refuses to save while a run is unfinished.
     */
    private ContentValues controlContentValuse = null;

    /**
     * Settings, button4 save and complete first call openGnss and return if the device is not yet
     * connected; button2 needs a finished measurement instead; button1 starts or stops a run
     * without either check.
     */
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.button1){
            controlPointMeasure();
        }else if (v.getId() == R.id.button2){
            if(controlContentValuse!=null){
                // Save path for a finished run: plays a sound, posts the averaged record, copies
                // its North/East/High into mN/mE/mZ so that savePoint writes the averaged
                // coordinates, then stores the full GNSS record.
                AudioPlayerManager.getInstance(getActivity().getApplicationContext()).playDistanceSound();
                EventBus.getDefault().post(new SurveyData.SurveyRecive(controlContentValuse));
                // The getAsDouble results unbox here; addAveragePoint1 always puts North, East and
                // High, so the keys are present.
                mN = controlContentValuse.getAsDouble("North");
                mE = controlContentValuse.getAsDouble("East");
                mZ = controlContentValuse.getAsDouble("High");
                savePoint();
                PointManager.getInstance(getActivity()).saveGnssInfos(controlContentValuse);
            }else {
                Toast.makeText(getActivity(), getString(R.string.please_measure),Toast.LENGTH_SHORT).show();
            }
        }else if (v.getId() == R.id.button3){
            // openGnss starts a connection when needed but reports only the status at call time,
            // so while disconnected the tap returns here and has to be repeated once connected.
            if (!openGnss()) return;
            // A query command is sent to the receiver before the settings screen opens.
            GnssControlManager.requestCommand(getActivity(),"#SIC,,GET,DEVICE.CUR_DATALINK\r\n");
            Intent intent = new Intent();
            intent.setClass(getActivity(), SkinCollectGnssPageSettingGpsActivity.class);
            startActivity(intent);
        }else if (v.getId() == R.id.button4){
            if (!openGnss()) return;
            ProgramConfigWrapper.GetInstance(getActivity()).getPositiveNorth();
            ProgramConfigWrapper.GetInstance(getActivity()).getPositiveEast();

            // Saves the last captured mN/mE/mZ with the typed name passed in all three text slots,
            // then stores the GNSS record if one has been built.
            PointManager.getInstance(getActivity()).savePointInfoToSurveyTable(
                    edPointname.getText().toString(),
                    edPointname.getText().toString(),
                    edPointname.getText().toString(),
                    SurveyPointType.type_control_point,
                    mN, mE, mZ);
            if (gnssValues!=null) {
                PointManager.getInstance(getActivity()).saveGnssInfos(gnssValues);
            }
        }else if (v.getId()==R.id.tvComplete){
            // Commits any pending code edit before invoke reads the code.
            codeSelectView.updateJCodeToCode();
            if (!openGnss()) return;
            if(TextUtils.isEmpty(edPointname.getText().toString())){
                Toast.makeText(getActivity(), getResources().getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();

                return;
            }

            // A status type below 1 is treated as no fix, so nothing is returned to the caller.
            if (SouthLocation.GetInstance().getStatusType() < 1) {
                Toast.makeText(getActivity(), getString(R.string.ST_INVALID_FIX), Toast.LENGTH_SHORT).show();
                return;
            }
            // checkLimit(false) gives save-time wording plus a confirmation suffix. A null result
            // (parse failure) counts as empty here, so invoke then runs without a dialog.
            final String warningInfo = checkLimit(false);
            if (!TextUtils.isEmpty(warningInfo)) {
                // The warning text is shown read-only; only the confirm callback goes on to
                // invoke.
                SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), warningInfo, new SimpleInputDialog.OnInputListener() {
                    @Override
                    public void onCompleteInput(String text) {
                        invoke();
                    }
                });
                dialog.setEdiable(false);
                dialog.setMultiLine();
                dialog.show();
            }else {
                invoke();
            }
        }
    }

    /**
     * 检查解状态及 HRMS/VRMS/PDOP 限差，返回提示信息；满足要求时返回空串，出错时返回 null
     *
     * @param needGPSSolution：true 时使用采集过程中的提示文字，且不追加保存确认提示
     */
    private String checkLimit(boolean needGPSSolution) {
        // Limits and switches come from ProgramConfigWrapper. HRMS is the device accuracy, and
        // VRMS/PDOP come from fields 0 and 1 of the '|'-separated info string. That string needs
        // more than three fields; otherwise both stay 0 and can only exceed a negative limit.
        try {
            int limitState = ProgramConfigWrapper.GetInstance(getActivity()).getLimitState();
            float limitHRMS = ProgramConfigWrapper.GetInstance(getActivity()).getLimitHRMS();
            float limitVRMS = ProgramConfigWrapper.GetInstance(getActivity()).getLimitVRMS();
            float limitPDOP = ProgramConfigWrapper.GetInstance(getActivity()).getLimitPDOP();
            // This local gpsSolve shadows the field of the same name; the field is not changed
            // here.
            int gpsSolve = SouthLocation.GetInstance().getStatusType();
            float accuracy = TopDeviceManage.GetInstance(getActivity()).getAccuracy();
            String otherInfo = TopDeviceManage.GetInstance(getActivity()).getGnssOtherInfo();
            String otherInfos[] = otherInfo.split("\\|");

            float vrms = 0.0f;
            float pdop = 0.0f;
            if (otherInfos.length > 3) {
                vrms = Float.parseFloat(otherInfos[0]);
                pdop = Float.parseFloat(otherInfos[1]);
            }

            // limitState picks the accepted solution statuses: 0 accepts 1–5, 1 accepts 2–5, 2
            // accepts 4 or 5, and 3 accepts 4 or 8. Any other value skips the status check. A
            // failing status returns at once, without the RMS and PDOP checks.
            if (limitState == 0) {
                if (gpsSolve != 1 && gpsSolve != 2 && gpsSolve != 3 && gpsSolve != 4 && gpsSolve != 5) {
                    return needGPSSolution ? getString(R.string.noReachedSolution1) : getString(R.string.gpsSaveTip1);
                }
            } else if (limitState == 1) {
                if (gpsSolve != 2 && gpsSolve != 3 && gpsSolve != 4 && gpsSolve != 5) {
                    return needGPSSolution ? getString(R.string.noReachedSolution2) : getString(R.string.gpsSaveTip2);
                }
            } else if (limitState == 2) {
                if (gpsSolve != 4 && gpsSolve != 5) {
                    return needGPSSolution ? getString(R.string.noReachedSolution3) : getString(R.string.gpsSaveTip3);
                }
            } else if (limitState == 3) {
                if (gpsSolve != 4 && gpsSolve != 8) {
                    return needGPSSolution ? getString(R.string.noReachedSolution4) : getString(R.string.gpsSaveTip4);
                }
            }

            StringBuilder builder = new StringBuilder();
            if (ProgramConfigWrapper.GetInstance(getActivity()).isEnableHRMS()) {
                // The 0.0001 margin lets a value equal to the limit pass. Accuracy 0.020 against a
                // limit of 0.020 gives a difference of 0 and no warning, while 0.021 gives 0.001
                // and adds the tip.
                if (accuracy - limitHRMS > 0.0001) {
                    builder.append(getString(R.string.gpsSaveTip5));
                }
            }
            if (ProgramConfigWrapper.GetInstance(getActivity()).isEnableVRMS()) {
                if (vrms - limitVRMS > 0.0001) {
                    // Tips are comma-joined, so HRMS and PDOP both over their limits give the text
                    // of tip5,tip7.
                    if (TextUtils.isEmpty(builder))
                        builder.append(getString(R.string.gpsSaveTip6));
                    else {
                        builder.append(",").append(getString(R.string.gpsSaveTip6));
                    }
                }
            }
            if (ProgramConfigWrapper.GetInstance(getActivity()).isEnablePDOP()) {
                if (pdop - limitPDOP > 0.0001) {
                    if (TextUtils.isEmpty(builder))
                        builder.append(getString(R.string.gpsSaveTip7));
                    else {
                        builder.append(",").append(getString(R.string.gpsSaveTip7));
                    }
                }
            }

            // Save-time checks end with the save question, giving tip5,tip7,gpsSaveTip for the
            // example above; an empty builder returns the empty string, meaning every check
            // passed.
            if (!TextUtils.isEmpty(builder)) {
                if (!needGPSSolution)
                    builder.append(",").append(getString(R.string.gpsSaveTip));
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Completes a selection request. It stores the live position first when the caller set
     * savePoint, then returns a SurveyPoint built from the live N/E/height, code and name, and
     * finishes the activity.
     */
    private void invoke() {
        if (getActivity().getIntent().getBooleanExtra("savePoint", false)) {
            savvePoint();
        }
        // These are raw live values; unlike savvePoint and the display, no positive-north/east
        // sign flip is applied.
        SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();
        point.N = SouthLocation.GetInstance().getNorth();
        point.E = SouthLocation.GetInstance().getEast();
        point.Z = SouthLocation.GetInstance().getHight();
        point.pointCode = codeSelectView.getCode();
        point.pointName = edPointname.getText().toString();
        Intent intent = new Intent();
        intent.putExtra(EXTRA_BEAN, point);
        // Latitude, longitude and altitude are added only when the caller asks for them.
        if (getActivity().getIntent().getBooleanExtra("RETURN_BLH", false)) {
            intent.putExtra("Latitude", SouthLocation.GetInstance().getLatitude());
            intent.putExtra("Longitude", SouthLocation.GetInstance().getLongitude());
            intent.putExtra("Altitude", SouthLocation.GetInstance().getAltitude());
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * When repeat-name tips are on, the helper singleton gets a listener that calls back into this
     * savePoint, so a save triggered from its dialog writes this fragment's current mN/mE/mZ.
     * Otherwise the point is saved directly.
     */
    private void repeatNameTip() {
        if (ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips()) {
            RepeatNameHandleUtil.getInstance(getContext()).setOnSavePointListener(new RepeatNameHandleUtil.OnSavePointListener() {
                @Override
                public void onSavePoint() {
                    CollectGnssAutoCollectFragment.this.savePoint();
                }
            });
            RepeatNameHandleUtil.getInstance(getContext()).repeatNameMethod4Gnss(getActivity(),
                    edPointname.getText().toString(), codeSelectView.getCode(), SurveyPointType.type_control_point, mN, mE, mZ);
        } else {
            savePoint();
        }
    }

    /**
     * Captures the live position as a control point. N and E are negated when the configured axis
     * is not positive, a full GNSS record is built in gnssValues, and the survey-table write goes
     * through repeatNameTip.
     */
    private void savvePoint() {
        boolean bolP = ProgramConfigWrapper.GetInstance(getActivity()).getPositiveNorth();
        boolean bolE = ProgramConfigWrapper.GetInstance(getActivity()).getPositiveEast();
        mN = SouthLocation.GetInstance().getNorth();
        mE = SouthLocation.GetInstance().getEast();
        mZ = SouthLocation.GetInstance().getHight();
        if (!bolP) {
            mN = -mN;
        }
        if (!bolE) {
            mE = -mE;
        }
        // Read once and reused for TypeOfDiff, so the stored text matches a single status sample.
        gpsSolve = SouthLocation.GetInstance().getStatusType();

        //定义保存的点数据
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

        // repeatNameTip may only open a dialog, so the survey-table write can come after the
        // saveGnssInfos call below.
        repeatNameTip();
        if (gnssValues != null) {
            PointManager.getInstance(getActivity()).saveGnssInfos(gnssValues);
        }
    }

    /**
     * Writes mN/mE/mZ with the current name and code to the survey table, then puts PointManager's
     * last name into the name field. It reads no live position, so callers must set mN/mE/mZ
     * first.
     */
    @Override
    public void savePoint(){
        ProgramConfigWrapper.GetInstance(getActivity()).getPositiveNorth();
        ProgramConfigWrapper.GetInstance(getActivity()).getPositiveEast();
        //保存到表中
        PointManager.getInstance(getActivity()).savePointInfoToSurveyTable(
                edPointname.getText().toString(), codeSelectView.getCode(), edPointname.getText().toString(),
                SurveyPointType.type_control_point,
                mN,mE,mZ);

        edPointname.setText(PointManager.getInstance(getActivity()).getLastName());
        Toast.makeText(getActivity(),getResources().getString(R.string.global_save_success),Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the GNSS connection on a new thread, and the caller returns at once; openGnss
     * therefore cannot see the result of this attempt.
     */
    private void connectGps() {
        ProgramConfigGNSS.GetInstance(getActivity());

        Thread connectThread = new Thread() {
            @Override
            public void run() {
                GnssControlManager.openGnss(getActivity());
            }
        };
        connectThread.start();
    }

    /**
     * Ends smooth collection: clears the flag, drops a pending tick so no further sample is taken,
     * and re-enables the two buttons.
     */
    private void exitSmoothCollect() {
        smoothCollecting = false;
        smoothCollectHandler.removeMessages(0);
        View smoothView = rootView.findViewById(R.id.button1);
        smoothView.setEnabled(true);

        smoothView = rootView.findViewById(R.id.button3);
        smoothView.setEnabled(true);
    }

    /**
     * Asks before abandoning a smooth collection; only the confirm callback stops it and cancels
     * the current toast.
     */
    private void showExitCollectDialog() {
        SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), getResources().getString(R.string.exitCollect), new SimpleInputDialog.OnInputListener() {
            @Override
            public void onCompleteInput(String text) {
                exitSmoothCollect();
                ToastUtil.cancle();
            }
        });
        dialog.setEdiable(false);
        dialog.show();
    }

    /**
     * Smooth-collection accumulators. The handler adds one sample per successful tick and divides
     * by the configured count at the end, so they hold sums during collection and averages
     * afterwards.
     */
    private int currentCollectTimes = 0;
    private double smoothNorth = 0;
    private double smoothEast = 0;
    private double smoothNHight = 0;
    private double smoothLongitude = 0;
    private double smoothLatitude = 0;
    private double smoothAltitude = 0;
    private float smoothHrms = 0;
    private float smoothVrms = 0;
    private float smoothHdop = 0;
    private float smoothVdop = 0;
    private float smoothPdop = 0;

    /**
     * True while smooth collection runs; an ExitEvent then asks for confirmation instead of
     * finishing the activity.
     */
    private boolean smoothCollecting = false;
    @SuppressLint("HandlerLeak")
    private Handler smoothCollectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The count is read on each tick, so a change made during collection applies
                    // to the remaining ticks and to the final division.
                    int smoothCollectionTime = ProgramConfigWrapper.GetInstance(getActivity()).getSmoothCollectionTime();
                    String warningInfo = checkLimit(true);
                    // A failed check shows the warning and takes no sample, but the tick is still
                    // rescheduled below, so collection waits for conditions to recover.
                    if (!TextUtils.isEmpty(warningInfo)) {
                        ToastUtil.showToast(getActivity(), warningInfo, Toast.LENGTH_SHORT);
                    } else {
                        // N and E are sign-flipped per sample the same way as the display, so the
                        // average is already in display orientation; heights, BLH and accuracy
                        // figures are summed raw.
                        currentCollectTimes++;
                        boolean bolP = ProgramConfigWrapper.GetInstance(getActivity()).getPositiveNorth();
                        boolean bolE = ProgramConfigWrapper.GetInstance(getActivity()).getPositiveEast();
                        smoothNorth += bolP ? SouthLocation.GetInstance().getNorth() : -SouthLocation.GetInstance().getNorth();
                        smoothEast += bolE ? SouthLocation.GetInstance().getEast() : -SouthLocation.GetInstance().getEast();
                        smoothNHight += SouthLocation.GetInstance().getHight();

                        smoothLongitude += SouthLocation.GetInstance().getLongitude();
                        smoothLatitude += SouthLocation.GetInstance().getLatitude();
                        smoothAltitude += SouthLocation.GetInstance().getAltitude();

                        smoothHrms += SouthLocation.GetInstance().getHrms();
                        smoothVrms += SouthLocation.GetInstance().getVrms();
                        smoothHdop += SouthLocation.GetInstance().getHdop();
                        smoothVdop += SouthLocation.GetInstance().getVdop();
                        smoothPdop += SouthLocation.GetInstance().getPdop();

                        if (currentCollectTimes < smoothCollectionTime) {
                            String msgText = currentCollectTimes + "/" + smoothCollectionTime + "," + getString(R.string.collecing);
                            ToastUtil.showToast(getActivity(), msgText, Toast.LENGTH_SHORT);
                        } else {
                            String msgText = currentCollectTimes + "/" + smoothCollectionTime + "," + getString(R.string.collectCompelte);
                            ToastUtil.showToast(getActivity(), msgText, Toast.LENGTH_SHORT);

                        }
                    }

                    // With a count of 3, samples on three passing ticks bring currentCollectTimes
                    // to 3, so the third tick divides each sum by 3 and saves instead of
                    // rescheduling.
                    if (currentCollectTimes < smoothCollectionTime) {
                        smoothCollectHandler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        // Divides by the configured count, which equals the number of samples
                        // taken unless the setting changed during collection.
                        smoothNorth = smoothNorth / (double) smoothCollectionTime;
                        smoothEast = smoothEast / (double) smoothCollectionTime;
                        smoothNHight = smoothNHight / (double) smoothCollectionTime;
                        smoothLongitude = smoothLongitude / (double) smoothCollectionTime;
                        smoothLatitude = smoothLatitude / (double) smoothCollectionTime;
                        smoothAltitude = smoothAltitude / (double) smoothCollectionTime;
                        smoothHrms = smoothHrms / (float) smoothCollectionTime;
                        smoothVrms = smoothVrms / (float) smoothCollectionTime;
                        smoothHdop = smoothHdop / (float) smoothCollectionTime;
                        smoothVdop = smoothVdop / (float) smoothCollectionTime;
                        smoothPdop = smoothPdop / (float) smoothCollectionTime;

                        mN = smoothNorth;
                        mE = smoothEast;
                        mZ = smoothNHight;
                        // Only the solution status, age of differential and the two times are live
                        // values; the rest of the record comes from the averages.
                        gpsSolve = SouthLocation.GetInstance().getStatusType();

                        //定义保存的点数据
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
                        gnssValues.put("AgeOfDiff", SouthLocation.GetInstance().getAgeOfDiff());
                        gnssValues.put("UTCTime", SouthLocation.GetInstance().getUtcTime());
                        gnssValues.put("LocalDate", SouthLocation.GetInstance().getLocalTime());
                        gnssValues.put("HeightOfAntenna", SurveyPointInfoManager.GetInstance(getContext()).getSurveryBackTargetHeight());
                        gnssValues.put("TypeOfDiff", SouthLocation.GetInstance().getStatus(gpsSolve));

                        // The survey-table write is done directly here, not through repeatNameTip,
                        // so no repeat-name prompt appears for a smoothed point.
                        PointManager.getInstance(getActivity()).savePointInfoToSurveyTable(
                                edPointname.getText().toString(), codeSelectView.getCode(), edPointname.getText().toString(),
                                SurveyPointType.type_control_point,
                                mN, mE, mZ);

                        if (gnssValues != null) {
                            PointManager.getInstance(getActivity()).saveGnssInfos(gnssValues);
                        }

                        edPointname.setText(PointManager.getInstance(getActivity()).getLastName());

                        AudioPlayerManager.getInstance(getActivity().getApplicationContext()).playDistanceSound();
                        ToastUtil.showToast(getActivity(), "平滑点保存", Toast.LENGTH_SHORT);

                        // The averaged record is posted to subscribers, then exitSmoothCollect
                        // stops further ticks and re-enables the buttons.
                        SurveyData.SurveyRecive event = new SurveyData.SurveyRecive(gnssValues);
                        EventBus.getDefault().post(event);

                        exitSmoothCollect();
                    }
                    break;
            }
        }
    };

    /**
     * 每秒刷新坐标、解状态与精度显示，并检查主板固件版本
     */
    @SuppressLint("HandlerLeak")
    Handler refreshUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the fragment is detached, returning here without reposting ends the
            // once-a-second loop.
            if(getActivity()==null){
                return;
            }
            // Nothing is refreshed or checked while disconnected, but the tick is still
            // rescheduled at the end.
            if (TopDeviceManage.GetInstance(getActivity()).GetConnectedStatus() == ConnectListener.CommanderStatus.SUCCESS) {
                // The firmware check runs only for machine IDs without the ST90 prefix that also
                // have a stored version; in every other connected case the version is requested
                // from the device on each tick.
                if (!RegisterManage.GetInstance(getActivity()).getMachineID().startsWith("ST90") && !ProgramConfigWrapper.GetInstance(getActivity()).getGNSSFirmwareVersion().isEmpty()) {
                    String verionString = ProgramConfigWrapper.GetInstance(getActivity()).getGNSSFirmwareVersion();
                    verionString = StringUtil.getStringExtractString(verionString);
                    // The last six characters are read as three two-digit numbers, so a string
                    // ending in 123456 gives 12, 34 and 56.
                    if (verionString.length() >= 8) {
                        verionString = verionString.substring(verionString.length() - 6);
                        int versionMaxValue = Integer.parseInt(verionString.substring(0, 2));
                        int versionMidValue = Integer.parseInt(verionString.substring(2, 4));
                        int versionMinValue = Integer.parseInt(verionString.substring(4, 6));
                        Intent intent = new Intent();

                        // Compares against 21.9.23 in major/mid/minor order: 12.34.56 and 21.8.99
                        // both raise the dialog, while 21.9.23 and 22.0.0 pass.
                        if (versionMaxValue < 21 || (versionMaxValue == 21 && versionMidValue < 9) || (versionMaxValue == 21 && versionMidValue == 9 && versionMinValue < 23)) {
                            // Both choices leave the screen: confirm opens the upgrade activity
                            // and finishes, cancel only finishes.
                            SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.tip), getResources().getString(R.string.newFirmwareVersion), new SimpleInputDialog.OnInputListener() {
                                @Override
                                public void onCompleteInput(String text) {
                                    intent.setClass(getActivity(), FirmwareGPSUpgradeAct.class);
                                    startActivity(intent);
                                    // the upgrade opens the collect screen anew when it ends
                                    getActivity().finish();
                                }
                            });
                            dialog.setCancleListener(() -> getActivity().finish());
                            dialog.setEdiable(false);
                            dialog.setMultiLine();
                            dialog.show();
                            // Returning without reposting stops the refresh loop while the dialog
                            // is up.
                            return;
                        }
                    } else {
                        // A stored version too short to parse is cleared, so the next tick takes
                        // the request branch and asks the device again.
                        ProgramConfigWrapper.GetInstance(getActivity()).setGNSSFirmwareVersion("");
                    }
                }else {
                    GnssControlManager.openGnssForVerion(getActivity());
                }
                // N and E are negated when the configured axis is not positive, the same way the
                // save paths do it.
                boolean isNorthP = ProgramConfigWrapper.GetInstance(getActivity()).getPositiveNorth();
                boolean isEastP = ProgramConfigWrapper.GetInstance(getActivity()).getPositiveEast();
                tvContain[0].setText(ControlGlobalConstant.showDistanceText(isNorthP ? SouthLocation.GetInstance().getNorth() : -SouthLocation.GetInstance().getNorth()));
                tvContain[1].setText(ControlGlobalConstant.showDistanceText(isEastP ? SouthLocation.GetInstance().getEast() : -SouthLocation.GetInstance().getEast()));
                tvContain[2].setText(ControlGlobalConstant.showDistanceText(SouthLocation.GetInstance().getHight()));
                tvContain[4].setText(StringManage.GetInstance(getActivity()).GetLocalLanguage(TopDeviceManage.GetInstance(getActivity()).getCurSolutionState()));
                // Shows HRMS, taken from the device accuracy with three decimals, and VRMS from
                // field 0 of the info string as hrms/vrms.
                String Hrms = String.format(Locale.ENGLISH, "%.3f", TopDeviceManage.GetInstance(getActivity()).getAccuracy());
                String otherinfo = TopDeviceManage.GetInstance(getActivity()).getGnssOtherInfo();
                String otherinfos[] = otherinfo.split("\\|");
                if (otherinfos.length > 3) {
                    vrms = otherinfos[0];
                }
                tvHrmsVrms.setText(Hrms + "/" + vrms);
            }

            // Self-rescheduling keeps the handler ticking once a second until onDestroy removes
            // message 1.
            refreshUI.sendEmptyMessageDelayed(1, 1000);
        }

    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup root, Bundle savedInstanceState) {
        // The calling intent picks the layout mode: IsSelectPoint adds the complete bar to the
        // normal controls, OnlyComplete shows just that bar, and the default hides it.
        // IsSelectPoint wins when both are set.
        rootView = inflater.inflate(R.layout.skin_data_activity_collect_gnss_point, root, false);

        initUI();
        if (getActivity().getIntent().getBooleanExtra("IsSelectPoint", false)) {
            rootView.findViewById(R.id.llComplete).setVisibility(View.VISIBLE);
        }else if(getActivity().getIntent().getBooleanExtra("OnlyComplete", false)){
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
        return rootView;
    }

    /**
     * Binds views and listeners, seeds the device height and the point name, and starts the
     * refresh loop; it needs rootView to be inflated already.
     */
    private void initUI() {
        button1 = rootView.findViewById(R.id.button1);
        button2 = rootView.findViewById(R.id.button2);
        button3 = rootView.findViewById(R.id.button3);
        llPoint = rootView.findViewById(R.id.llPoint);
        llControlPoint = rootView.findViewById(R.id.llControlPoint);
        tvPoint_1 = rootView.findViewById(R.id.tvPoint_1);
        tvPoint_2 = rootView.findViewById(R.id.tvPoint_2);
        tvPoint_3 = rootView.findViewById(R.id.tvPoint_3);
        tvPoint_4 = rootView.findViewById(R.id.tvPoint_4);
        rootView.findViewById(R.id.layout4).setVisibility(View.GONE);

        button1.setText(getString(R.string.MianBottomShowSurvey));
        button2 = rootView.findViewById(R.id.button2);
        button2.setText(getString(R.string.ToolCalculateSaveResult));
        tvUnit = new TextView[4];
        tvUnit[0] = rootView.findViewById(R.id.tvUnit1);
        tvUnit[1] = rootView.findViewById(R.id.tvUnit2);
        tvUnit[2] = rootView.findViewById(R.id.tvUnit3);
        tvUnit[3] = rootView.findViewById(R.id.tvUnit6);
        tvUnit[0].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit[1].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit[2].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit[3].setText(ControlGlobalConstant.getDistanceUnit());
        tvContain = new TextView[5];
        tvContain[0] = rootView.findViewById(R.id.tvContain1);
        tvContain[1] = rootView.findViewById(R.id.tvContain2);
        tvContain[2] = rootView.findViewById(R.id.tvContain3);
        tvContain[3] = rootView.findViewById(R.id.tvContain4);
        tvContain[4] = rootView.findViewById(R.id.tvContain5);
        tvHrmsVrms = rootView.findViewById(R.id.tvHrmsVrms);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        rootView.findViewById(R.id.button4).setOnClickListener(this);
        rootView.findViewById(R.id.tvComplete).setOnClickListener(this);

        edPointname = (EditText) rootView.findViewById(R.id.edContain1);
        edDeviceTarger = (SkinCustomDistanceEditext) rootView.findViewById(R.id.edContain2);
        // Restricts device-height input to the global minimum and maximum distance range.
        edDeviceTarger.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        codeSelectView = (CodeSelectView) rootView.findViewById(R.id.codeSelectView);
        edDeviceTarger.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryDeviceHeight()));
        edDeviceTarger.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Each non-empty edit is saved at once to SurveyPointInfoManager and pushed to the
                // service, so intermediate values typed along the way are applied too; empty text
                // is ignored.
                if (!editable.toString().isEmpty()) {
                    SurveyPointInfoManager.GetInstance(getActivity()).setSurveryDeviceHeight((float) ControlGlobalConstant.StringToDouble1(editable.toString()));
                    SurveyDataRefreshManager.getInstance(getActivity()).getServiceAIDL().setDeviceHight(ControlGlobalConstant.StringToDouble1(editable.toString()));
                }
            }
        });
        // The default name is PointManager's last name; station and backsight requests replace it
        // with fixed labels, and isStation takes precedence.
        edPointname.setText(PointManager.getInstance(getActivity()).getLastName());
        Intent intent = getActivity().getIntent();
        if (intent.getBooleanExtra("isStation",false)){
            edPointname.setText(R.string.centerPoint2);
        }else if (intent.getBooleanExtra("isBack",false)){
            edPointname.setText(R.string.BackSightPoint);
        }

        // Starts the refresh loop; message 1 is the only one refreshUI uses.
        refreshUI.sendEmptyMessage(1);
        if(ProgramConfigWrapper.GetInstance(getActivity()).isDemoing()) {
            rootView.findViewById(R.id.llSetting).setVisibility(View.GONE);
        }
    }

    /**
     * Handles the result of a connection attempt. It dismisses the progress dialog and queries the
     * datalink; with NTRIP auto-connect on and a successful connection, it starts a CORS
     * connection when none is active.
     */
    public void onEventMainThread(MainUIEvent.DeviceConnectResultStatus event) {
        doDialog.dismiss();
        GnssControlManager.requestCommand(getActivity(),"#SIC,,GET,DEVICE.CUR_DATALINK\r\n");
        if (ProgramConfigGNSS.GetInstance(getActivity()).isNTRIPAutoConnect()) {
            if (event.getIsConnectSuccess()) {
                if (!CorsStatueManage.GetInstance().IsConnected()) {
                    // The dialog's callback disconnects CORS if a connection has been made in the
                    // meantime.
                    collectDialog = new CollectDialog(getActivity(), () -> {
                        if (CorsStatueManage.GetInstance().IsConnected()) {
                            CorsStatueManage.GetInstance().setIsConnect(false);
                            GnssControlManager.requestControl(getActivity(), "cors_disconnect");
                        }
                    });
                    // DeviceNTRIPConnectEvent dismisses this dialog when a connect result arrives.
                    collectDialog.refreshTips(getString(R.string.cors_connecting));
                    collectDialog.show();
                    GnssControlManager.requestControl(getActivity(), "cors_connect");
                }
            }
        }
    }

    /**
     * Reposts the latest record with the current code, so subscribers see a code edited after the
     * point was captured.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (gnssValues != null) {
            codeSelectView.updateJCodeToCode();
            gnssValues.put("Code", codeSelectView.getCode());
            SurveyData.SurveyRecive event = new SurveyData.SurveyRecive(gnssValues);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Averages a list of records field by field and converts the mean N/E/height to latitude,
     * longitude and altitude with the project's coordinate transform. Name and code come from the
     * current fields and status/times from live values, and the result also replaces gnssValues.
     * It serves group and round averages alike, so a round average is the mean of its group means.
     */
    private ContentValues addAveragePoint(List<ContentValues> lList) {
        double totalNorth = 0;
        double totalEast = 0;
        double totalHigh = 0;
        float totalHrms = 0;
        float totalVrms = 0;
        float totalHdop = 0;
        float totalVdop = 0;
        float totalPdop = 0;
        // AgeOfDiff is summed into an int and each += truncates: ages 1.6 and 2.7 give 1 and then
        // 3, and 3 / 2 averages to 1.
        int totalAgeOfDiff = 0;
        for (ContentValues value : lList) {
            totalNorth += value.getAsDouble("North");
            totalEast += value.getAsDouble("East");
            totalHigh += value.getAsDouble("High");
            totalHrms += value.getAsDouble("HRMS");
            totalVrms += value.getAsDouble("Vrms");
            totalHdop += value.getAsDouble("HDOP");
            totalVdop += value.getAsDouble("VDOP");
            totalPdop += value.getAsDouble("PDOP");
            totalAgeOfDiff += value.getAsDouble("AgeOfDiff");
        }
        // An empty list makes the double and float averages NaN, and the integer division below
        // throws ArithmeticException.
        double n = totalNorth / lList.size();
        double e = totalEast / lList.size();
        double h = totalHigh / lList.size();
        float hrms = totalHrms / lList.size();
        float vrms = totalVrms / lList.size();
        float hdop = totalHdop / lList.size();
        float vdop = totalVdop / lList.size();
        float pdop = totalPdop / lList.size();
        int ageOfDiff = totalAgeOfDiff / lList.size();

        double[] b = new double[1];
        double[] l = new double[1];
        double[] s = new double[1];
        // b, l and s are one-element arrays that are read right after this call for latitude,
        // longitude and altitude.
        ProjectManage.GetInstance().getCoordTransform().xyhtoBLH_2(n, e, h, b, l, s);

        gpsSolve = SouthLocation.GetInstance().getStatusType();

        //定义保存的点数据
        gnssValues = new ContentValues();
        gnssValues.put("PointName", edPointname.getText().toString());
        gnssValues.put("Code", codeSelectView.getCode());
        gnssValues.put("Longitude", l[0]);
        gnssValues.put("Latitude", b[0]);
        gnssValues.put("Altitude", s[0]);
        gnssValues.put("North", n);
        gnssValues.put("East", e);
        gnssValues.put("High", h);
        gnssValues.put("HRMS", hrms);
        gnssValues.put("Vrms", vrms);
        gnssValues.put("HDOP", hdop);
        gnssValues.put("VDOP", vdop);
        gnssValues.put("PDOP", pdop);
        gnssValues.put("AgeOfDiff", ageOfDiff);
        gnssValues.put("UTCTime", SouthLocation.GetInstance().getUtcTime());
        gnssValues.put("LocalDate", SouthLocation.GetInstance().getLocalTime());
        gnssValues.put("HeightOfAntenna", SurveyPointInfoManager.GetInstance(getContext()).getSurveryBackTargetHeight());
        gnssValues.put("TypeOfDiff", SouthLocation.GetInstance().getStatus(gpsSolve));

        return gnssValues;
    }

    /**
     * Same averaging as addAveragePoint, but the stored North and East get the positive-north/east
     * sign flip. onComplete uses it once on the round averages, because sampled epochs hold raw
     * values; latitude, longitude and altitude still come from the unflipped means.
     */
    private ContentValues addAveragePoint1(List<ContentValues> lList) {
        boolean bolP = ProgramConfigWrapper.GetInstance(getActivity()).getPositiveNorth();
        boolean bolE = ProgramConfigWrapper.GetInstance(getActivity()).getPositiveEast();
        double totalNorth = 0;
        double totalEast = 0;
        double totalHigh = 0;
        float totalHrms = 0;
        float totalVrms = 0;
        float totalHdop = 0;
        float totalVdop = 0;
        float totalPdop = 0;
        int totalAgeOfDiff = 0;
        for (ContentValues value : lList) {
            totalNorth += value.getAsDouble("North");
            totalEast += value.getAsDouble("East");
            totalHigh += value.getAsDouble("High");
            totalHrms += value.getAsDouble("HRMS");
            totalVrms += value.getAsDouble("Vrms");
            totalHdop += value.getAsDouble("HDOP");
            totalVdop += value.getAsDouble("VDOP");
            totalPdop += value.getAsDouble("PDOP");
            totalAgeOfDiff += value.getAsDouble("AgeOfDiff");
        }
        double n = totalNorth / lList.size();
        double e = totalEast / lList.size();
        double h = totalHigh / lList.size();
        float hrms = totalHrms / lList.size();
        float vrms = totalVrms / lList.size();
        float hdop = totalHdop / lList.size();
        float vdop = totalVdop / lList.size();
        float pdop = totalPdop / lList.size();
        int ageOfDiff = totalAgeOfDiff / lList.size();

        double[] b = new double[1];
        double[] l = new double[1];
        double[] s = new double[1];
        ProjectManage.GetInstance().getCoordTransform().xyhtoBLH_2(n, e, h, b, l, s);

        gpsSolve = SouthLocation.GetInstance().getStatusType();

        //定义保存的点数据
        gnssValues = new ContentValues();
        gnssValues.put("PointName", edPointname.getText().toString());
        gnssValues.put("Code", codeSelectView.getCode());
        gnssValues.put("Longitude", l[0]);
        gnssValues.put("Latitude", b[0]);
        gnssValues.put("Altitude", s[0]);
        // With positive north off, a mean of 3000.5 is stored as -3000.5, and button2 then saves
        // that value.
        gnssValues.put("North", bolP ? n : -n);
        gnssValues.put("East", bolE ? e : -e);
        gnssValues.put("High", h);
        gnssValues.put("HRMS", hrms);
        gnssValues.put("Vrms", vrms);
        gnssValues.put("HDOP", hdop);
        gnssValues.put("VDOP", vdop);
        gnssValues.put("PDOP", pdop);
        gnssValues.put("AgeOfDiff", ageOfDiff);
        gnssValues.put("UTCTime", SouthLocation.GetInstance().getUtcTime());
        gnssValues.put("LocalDate", SouthLocation.GetInstance().getLocalTime());
        gnssValues.put("HeightOfAntenna", SurveyPointInfoManager.GetInstance(getContext()).getSurveryBackTargetHeight());
        gnssValues.put("TypeOfDiff", SouthLocation.GetInstance().getStatus(gpsSolve));

        return gnssValues;
    }

    /**
     * Snapshot of one qualifying epoch with raw, unflipped N/E; it also overwrites mN/mE/mZ and
     * gnssValues. Each call makes a new ContentValues, so the entries in lList stay distinct.
     */
    private ContentValues addLPoint() {
        mN = SouthLocation.GetInstance().getNorth();
        mE = SouthLocation.GetInstance().getEast();
        mZ = SouthLocation.GetInstance().getHight();
        gpsSolve = SouthLocation.GetInstance().getStatusType();

        //定义保存的点数据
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
     * Shows the progress dialog and starts a connection when the device is not connected, then
     * re-reads the status without waiting for the connection thread.
     */
    public boolean openGnss() {
        if (TopDeviceManage.GetInstance(getActivity()).GetConnectedStatus() != ConnectListener.CommanderStatus.SUCCESS) {
            doDialog = new DoDialog(getActivity());
            doDialog.show();
            connectGps();
        }
        return TopDeviceManage.GetInstance(getActivity()).GetConnectedStatus() == ConnectListener.CommanderStatus.SUCCESS;
    }

    @Override
    public void onResume() {
        // Connects on every resume, cancels GNSSTimer until onDestroy starts it again, and
        // registers only once, because onResume can run many times.
        openGnss();
        GNSSTimer.cancelTimer(getActivity().getApplicationContext());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops any measurement loop at its next check; the refresh tick is removed below.
        next = false;
        GNSSTimer.startTimer(getActivity().getApplicationContext());
        super.onDestroy();
        refreshUI.removeMessages(1);
        EventBus.getDefault().unregister(this);
    }

    /**
     * An exit request asks first during smooth collection and otherwise finishes the activity at
     * once; a running control-point measurement does not block it.
     */
    public void onEventMainThread(CustomCollectActivity.ExitEvent event) {
        if (smoothCollecting) {
            showExitCollectDialog();
        } else {
            getActivity().finish();
        }
    }

    /**
     * A save request reuses button2's path. button2 is disabled during a measurement run, so the
     * request is refused with a tip then.
     */
    public void onEventMainThread(CustomCollectActivity.SavePoint event) {
        if (button2 != null) {
            if (button2.isEnabled()) {
                button2.performClick();
            } else {
                showToast(getString(R.string.measure_tip_3));
            }
        }
    }

    private CollectDialog collectDialog;

    /**
     * True only for the loop of the latest start and only while next is set. A loop left from an
     * earlier start sees a newer generation and ends even after next has been set again.
     */
    private boolean isCurrentRun(int generation) {
        return next && generation == runGeneration;
    }

    @SuppressLint("ShowToast")
    private void showToast(String toastInfo){
        if(getActivity()==null){
            return;
        }
        if(toast == null){
            toast = Toast.makeText(getActivity(), toastInfo, Toast.LENGTH_SHORT);
        }else{
            toast.setText(toastInfo);
        }
        toast.show();
    }

    public void onEventMainThread(NetConfigNtripEvent.DeviceNTRIPDisConnectEvent event) {
        if (event == null)
            return;
        // Only a disconnect event with status true shows the tip.
        if (event.getStatus()) {
            showToast(getString(R.string.cors_disconnected));
        }
    }

    public void onEventMainThread(NetConfigNtripEvent.DeviceNTRIPConnectEvent event) {
        if (event == null)
            return;
        // Any connect result closes the connecting dialog, and a false status also shows the
        // disconnected tip.
        if (collectDialog != null && collectDialog.isShowing()) {
            collectDialog.dismiss();
        }
        if (!event.getStatus()) {
            showToast(getString(R.string.cors_disconnected));
        }
    }

    /**
     * Toggles the multi-round measurement. Stop only clears next and restores the idle UI; the
     * background loop ends at its next check, so a late counter update can still arrive. Start
     * reads M (rounds), N (groups per round), L (epochs per group), the countdown before the first
     * group, and the HRMS/VRMS limits.
     */
    public void controlPointMeasure(){
        if(getString(R.string.stop).equals(button1.getText().toString())){
            next = false;
            button2.setEnabled(true);
            button3.setEnabled(true);
            llControlPoint.setVisibility(View.GONE);
            llPoint.setVisibility(View.VISIBLE);
            button1.setText(getString(R.string.MianBottomShowSurvey));
        }else {
            // Clearing the last result keeps button2 from saving until this run completes.
            controlContentValuse = null;
            next = true;
            // The new generation makes a loop still sleeping from an earlier start exit at its
            // next check, even though next is true again.
            final int generation = ++runGeneration;
            int mCount = ProgramConfigWrapper.GetInstance(getActivity()).getControlPointCollectionMCount();
            int nCount = ProgramConfigWrapper.GetInstance(getActivity()).getControlPointCollectionNCount();
            int lCount = ProgramConfigWrapper.GetInstance(getActivity()).getControlPointCollectionLCount();
            int delayTime = ProgramConfigWrapper.GetInstance(getActivity()).getControlPointCollectionDelayTime();
            final float hlim = ProgramConfigWrapper.GetInstance(getActivity()).getControlPointCollectionHlim();
            final float vlim = ProgramConfigWrapper.GetInstance(getActivity()).getControlPointCollectionVlim();
            mList.clear();
            nList.clear();
            lList.clear();
            // count：当前 M 轮序号、当前 N 组序号、本组已采 L 点数、倒计时秒数
            final int[] count = {1,1,0,delayTime};
            // Emits 1 to switch to the running UI and 4 to show the starting counters. After that,
            // code 3 means no fixed solution, 4 refresh counters, 5 board re-initialisation, 6
            // HRMS over limit and 7 any other quality failure.
            Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(1);
                emitter.onNext(4);
                // next and the run generation are the only stop signals and are read between
                // steps. A stop therefore takes effect after the current sleep, which lasts up to
                // 4 s during re-initialisation.
                while (isCurrentRun(generation)){
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // One countdown step per second; when it reaches zero, a group of L epochs is
                    // sampled.
                    count[3]--;
                    emitter.onNext(4);
                    if(count[3] == 0){
                        for (int i = 0;i<lCount;i++){
                            String gnssOtherInfo = TopDeviceManage.GetInstance(getActivity()).getGnssOtherInfo();
                            String[] split = gnssOtherInfo.split("\\|");
                            // An epoch qualifies only with status 4 and, for each enabled check, a
                            // VRMS within vlim (read from field 0, which needs more than three
                            // fields) and a device accuracy within hlim.
                            if(SouthLocation.GetInstance().getStatusType() == 4 && (!ProgramConfigWrapper.GetInstance(getActivity()).isEnableVRMS() ||
                                    (split.length > 3 && Float.parseFloat(split[0])<=vlim)) && (!ProgramConfigWrapper.GetInstance(getActivity()).isEnableHRMS() ||
                                    TopDeviceManage.GetInstance(getActivity()).getAccuracy() <= hlim )){
                                if(isCurrentRun(generation)){
                                    lList.add(addLPoint());
                                    count[2] ++;
                                    emitter.onNext(4);
                                    // Accepted epochs are spaced one second apart, with no wait
                                    // after the last one.
                                    if(i!=lCount-1){
                                        try {
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }else {
                                    break;
                                }
                            }else {
                                if(isCurrentRun(generation)){
                                    // i-- retries the same slot after a one-second wait, so a
                                    // group waits as long as quality fails; only a stop ends it
                                    // early.
                                    i--;
                                    if(SouthLocation.GetInstance().getStatusType() != 4){
                                        // Picks the tip: no fix first, then HRMS over the limit,
                                        // and otherwise the VRMS tip.
                                        emitter.onNext(3);
                                    }else if(!(getActivity() == null) && ProgramConfigWrapper.GetInstance(getActivity()).isEnableHRMS() &&
                                            TopDeviceManage.GetInstance(getActivity()).getAccuracy() > hlim){
                                        emitter.onNext(6);
                                    }else {
                                        emitter.onNext(7);
                                    }
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }else {
                                    break;
                                }
                            }
                        }
                        // With N=3, the first group leaves one entry in nList, so count[1] becomes
                        // 2; after the third group it becomes 4, which equals N+1 and closes the
                        // round.
                        if(isCurrentRun(generation)){
                            nList.add(addAveragePoint(lList));
                            lList.clear();
                            count[1] = nList.size()+1;
                            if(count[1] == nCount+1){
                                // The round average is taken over the N group averages, and nList
                                // is emptied for the next round.
                                mList.add(addAveragePoint(nList));
                                nList.clear();
                                count[0] = mList.size()+1;
                                // With M=2, the second round makes count[0] equal 3, which is M+1,
                                // so the loop emits onComplete and exits.
                                if(count[0] == mCount+1){
                                    if(isCurrentRun(generation)){
                                        // onComplete is emitted before next is cleared, and only
                                        // while this run is still current.
                                        emitter.onComplete();
                                        next = false;
                                    }
                                    break;
                                }
                                if (isCurrentRun(generation)){
                                    // A new round restarts the full delayTime countdown at group 1
                                    // with no epochs taken.
                                    count[3] = delayTime;
                                    count[2] = 0;
                                    count[1] = 1;
                                    emitter.onNext(5);
                                    // 临时将截止角设为 89 度再恢复原值，使主板重新初始化
                                    int maskAngle = DeviceParManage.GetInstance().GetMaskAngle();
                                    String cutAngleCommand1 = String.format("#SIC,,SET,GNSS.CUTANGLE,%d\r\n", 89);
                                    GnssControlManager.requestCommand(getActivity(), cutAngleCommand1);
                                    try {
                                        Thread.sleep(4000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // The second request sends the 89-degree command again,
                                    // followed by the command that restores the saved mask angle,
                                    // in one string.
                                    String cutAngleCommand = String.format("#SIC,,SET,GNSS.CUTANGLE,%d\r\n", maskAngle);
                                    cutAngleCommand1 += cutAngleCommand;
                                    GnssControlManager.requestCommand(getActivity(), cutAngleCommand1);
                                }
                                // Skips the short between-group countdown below; the next loop
                                // pass runs the delayTime countdown.
                                continue;
                            }
                            // Between groups of the same round, the countdown is a fixed 3 seconds
                            // rather than delayTime.
                            count[3]=3;
                            count[2] = 0;
                            emitter.onNext(4);
                        }
                    }
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            // Kept so that onError and onComplete can dispose the subscription.
            Disposable disposable;
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(@NonNull Integer value) {
                // Runs on the main thread; code 4 shows the count array as it stands when handled,
                // against the totals read at start.
                switch (value){
                    case 1:
                        llControlPoint.setVisibility(View.VISIBLE);
                        llPoint.setVisibility(View.GONE);
                        button1.setText(getString(R.string.stop));
                        button2.setEnabled(false);
                        button3.setEnabled(false);
                        break;
                    case 3:
                        showToast(getString(R.string.measure_tip_not_fix));
                        break;
                    case 4:
                        tvPoint_1.setText(String.format("%s/%s", count[0], mCount));
                        tvPoint_2.setText(String.format("%s/%s", count[1], nCount));
                        tvPoint_3.setText(String.format("%s/%s", count[2], lCount));
                        tvPoint_4.setText(String.valueOf(count[3]));
                        break;
                    case 5:
                        showToast(getString(R.string.initialize_oem_mainboard));
                        break;
                    case 6:
                        showToast(getString(R.string.measure_tip_hrms));
                        break;
                    case 7:
                        showToast(getString(R.string.measure_tip_vrms));
                      break;
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Any exception thrown in the loop, such as a non-numeric info field, ends the run
                // here: next is cleared and the idle UI restored. The collected lists stay as they
                // are until the next start clears them.
                Toast.makeText(getActivity(),getString(R.string.measure_failed),Toast.LENGTH_SHORT).show();
                e.printStackTrace();
                next = false;
                button2.setEnabled(true);
                button3.setEnabled(true);
                llControlPoint.setVisibility(View.GONE);
                llPoint.setVisibility(View.VISIBLE);
                button1.setText(getString(R.string.MianBottomShowSurvey));
                disposable.dispose();
            }

            @Override
            public void onComplete() {
                // Turns the round averages into the final point with the sign flip applied;
                // setting controlContentValuse enables the button2 save, and mList is cleared
                // afterwards.
                Toast.makeText(getActivity(),getString(R.string.control_point_measure_complete),Toast.LENGTH_SHORT).show();
                controlContentValuse = addAveragePoint1(mList);
                mList.clear();
                button2.setEnabled(true);
                button3.setEnabled(true);
                llControlPoint.setVisibility(View.GONE);
                llPoint.setVisibility(View.VISIBLE);
                button1.setText(getString(R.string.MianBottomShowSurvey));
                disposable.dispose();
            }
        });
        }
    }
}
