/*
 * Settings screen for the GNSS receiver. It connects or disconnects the receiver, turns the timer,
 * NTRIP auto-connect and the HRMS, VRMS and PDOP limits on or off, and picks a minimum fix status,
 * saving each choice in ProgramConfigWrapper or ProgramConfigGNSS. initUI copies the saved values
 * into the rows and starts a one-second polling handler. While the receiver is connected, that
 * handler reads its firmware version and can stop to offer an upgrade. Value rows open input or
 * list dialogs whose callbacks check, save and show the entry. Connection results and parameter
 * resets come through EventBus on the main thread, registered in onCreate and unregistered in
 * onDestroy.
 */
package com.garnovex.moudleSetting.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.event.setting.ResetParamsEvent;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.gnss.GNSSTimer;
import com.peldeno.utils.sdk.GnssControlManager;
import com.garnovex.basiccommon.ProgramConfigGNSS;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.ISettingService;
import com.garnovex.connect.ConnectListener;
import com.garnovex.connect.TopDeviceManage;
import com.garnovex.event.MainUIEvent;
import com.garnovex.register.RegisterManage;
import com.garnovex.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Objects;

//GNSS信息
public class GNSSSettingFragment extends Fragment implements View.OnClickListener {

    /**
     * Provider fetched in onCreateView; it supplies the layout resource id, so it must be set
     * before inflation.
     */
    private ISettingService iml;

    /**
     * Switch icons: selected means the feature is on. Each is paired with a text label and a
     * clickable row below.
     */
    private ImageView ivOpenGps, ivGNSSAuto, ivHRMS, ivVRMS, ivPDOP, ivGNSSTime;
    private TextView tvHRMS, tvVRMS, tvPDOP, tvStatus, tvGNSSTime;
    /**
     * Rows stay disabled while their feature is off, so their value dialog cannot be opened then.
     */
    private View llHRMS, llVRMS, llPDOP, llStatus, llGNSSTime, llGNSSAuto;
    /**
     * Fix-status labels in a fixed order; the stored limit state is used as an index into this
     * list.
     */
    private ArrayList<String> statusData;

    private DoDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before any view exists because initUI and onClickStatus index into it. The stored
        // state must stay within 0 to 3, or get throws.
        statusData = new ArrayList<>();
        statusData.add(getString(R.string.ST_GPS_FIX));
        statusData.add(getString(R.string.ST_DGPS_FIX));
        statusData.add(getString(R.string.ST_FRTK_FIX));
        statusData.add(getString(R.string.ST_RTK_FIX));

        // Registration lets the two onEventMainThread methods receive connection and reset events;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        iml = ImlProviderCreator.getSettingControlProvider();
        // Inflated with a null root, so layout parameters from a parent container are not applied
        // to the root view.
        View view = inflater.inflate(iml.getGNSSSettingViewID(), null);

        ivOpenGps = view.findViewById(R.id.openGPS);
        ivOpenGps.setOnClickListener(this);

        tvGNSSTime = view.findViewById(R.id.tvGNSSTime);
        llGNSSTime = view.findViewById(R.id.llGNSSTime);
        llGNSSTime.setOnClickListener(this);
        ivGNSSTime = view.findViewById(R.id.ivGNSSTime);
        ivGNSSTime.setOnClickListener(this);

        ivGNSSAuto = view.findViewById(R.id.ivGNSSAuto);
        ivGNSSAuto.setOnClickListener(this);

        tvHRMS = view.findViewById(R.id.tvHRMS);
        llHRMS = view.findViewById(R.id.llHRMS);
        llHRMS.setOnClickListener(this);
        ivHRMS = view.findViewById(R.id.ivHRMS);
        ivHRMS.setOnClickListener(this);

        tvVRMS = view.findViewById(R.id.tvVRMS);
        llVRMS = view.findViewById(R.id.llVRMS);
        llVRMS.setOnClickListener(this);
        ivVRMS = view.findViewById(R.id.ivVRMS);
        ivVRMS.setOnClickListener(this);

        tvPDOP = view.findViewById(R.id.tvPDOP);
        llPDOP = view.findViewById(R.id.llPDOP);
        llPDOP.setOnClickListener(this);
        ivPDOP = view.findViewById(R.id.ivPDOP);
        ivPDOP.setOnClickListener(this);

        tvStatus = view.findViewById(R.id.tvStatus);
        llStatus = view.findViewById(R.id.llStatus);
        llStatus.setOnClickListener(this);

        // Must run after every view lookup above, because initUI writes into all of them.
        initUI();
        return view;
    }


    private void initUI() {
        // Shows the switch as on when the device manager already reports a successful connection,
        // e.g. after returning to this screen.
        ivOpenGps.setSelected(TopDeviceManage.GetInstance(getActivity()).GetConnectedStatus() == ConnectListener.CommanderStatus.SUCCESS);

        tvStatus.setText(statusData.get(ProgramConfigWrapper.GetInstance(getActivity()).getLimitState()));

        // Each init call also applies its side effect: the GNSS timer is restarted and the
        // auto-connect flag is pushed to GnssControlManager, even though nothing was changed.
        initGNSSTime(ProgramConfigWrapper.GetInstance(getActivity()).isEnableGNSSTime());
        initGNSSAuto(ProgramConfigGNSS.GetInstance(getActivity()).isNTRIPAutoConnect());
        initHRMSUI(ProgramConfigWrapper.GetInstance(getActivity()).isEnableHRMS());
        initVRMSUI(ProgramConfigWrapper.GetInstance(getActivity()).isEnableVRMS());
        initPDOPUI(ProgramConfigWrapper.GetInstance(getActivity()).isEnablePDOP());

        // Drops any pending tick before posting a new one, so calling initUI again, as on a reset
        // event, leaves only one polling loop running.
        refreshUI.removeMessages(1);
        refreshUI.sendEmptyMessage(1);
    }

    /**
     * Polling loop driven by message 1: each tick reposts itself after 1000 ms, except when the
     * upgrade prompt is shown, which ends the loop until initUI runs again.
     */
    @SuppressLint("HandlerLeak")
    Handler refreshUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stops quietly once the fragment has no activity, since the config singletons and
            // strings below all need it.
            if (getActivity() == null) return;
            if (TopDeviceManage.GetInstance(getActivity()).GetConnectedStatus() == ConnectListener.CommanderStatus.SUCCESS) {
                // On machine ids starting with "ST90", or while no firmware version is stored, the
                // receiver is asked for its version again on every tick and no check is made.
                if (RegisterManage.GetInstance(getActivity()).getMachineID().startsWith("ST90") ||
                        ProgramConfigWrapper.GetInstance(getActivity()).getGNSSFirmwareVersion().isEmpty()) {
                    GnssControlManager.openGnssForVerion(getActivity());
                } else {
                    // The last six characters of the cleaned version string are read as two-digit
                    // year, month and day. Example: ending "210815" gives year 21 and month 8,
                    // before 21/9/23, so the prompt appears; "210923" passes.
                    String version = StringUtil.getStringExtractString(ProgramConfigWrapper.GetInstance(getActivity()).getGNSSFirmwareVersion());
                    if(version.length()>=8)
                    {
                        version = version.substring(version.length() - 6);

                        int year = Integer.parseInt(version.substring(0, 2));
                        int month = Integer.parseInt(version.substring(2, 4));
                        int day = Integer.parseInt(version.substring(4, 6));
                        if (year < 21 || year == 21 && month < 9 || year == 21 && month == 9 && day < 23) {

                            // Read-only, multi-line notice. Confirming opens the firmware upgrade
                            // screen through ARouter; cancelling disconnects the receiver.
                            SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.tip), getResources().getString(R.string.newFirmwareVersion),
                                    text -> ARouter.getInstance().build("/MoudleCollect/FirmwareGPSUpgradeAct")
                                            .navigation());
                            dialog.setCancleListener(() -> disConnectGps());
                            dialog.setEdiable(false);
                            dialog.setMultiLine();
                            dialog.show();
                            // Returning here skips the reschedule at the end, so the prompt is not
                            // shown again each second.
                            return;
                        }
                    }
                    else{
                        // A version shorter than eight characters is cleared, so the next tick
                        // takes the empty branch and asks the receiver again.
                        ProgramConfigWrapper.GetInstance(getActivity()).setGNSSFirmwareVersion("");
                    }

                }
            }
            // Also reached when the receiver is not connected, so polling continues until a
            // connection appears.
            refreshUI.sendEmptyMessageDelayed(1, 1000);
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.openGPS) {
            // In demo mode the connect switch only shows a toast and leaves the connection as it
            // is.
            if (ProgramConfigWrapper.GetInstance(getActivity()).isDemoing()) {
                Toast.makeText(getActivity(), R.string.demo_tips, Toast.LENGTH_SHORT).show();
                return;
            }
            onClickGPS();
        } else if (id == R.id.llGNSSTime) {
            onClickGNSSTime();
        } else if (id == R.id.llGNSSAuto) {
            // nothing to do for the auto-connect row itself
        } else if (id == R.id.llHRMS) {
            onClickHRMS();
        } else if (id == R.id.llVRMS) {
            onClickVRMS();
        } else if (id == R.id.llPDOP) {
            onClickPDOP();
        } else if (id == R.id.llStatus) {
            onClickStatus();
        } else if (id == R.id.ivGNSSTime) {
            // Each switch branch reads the stored flag, saves its opposite, then redraws the row
            // from that new value rather than reading the config again.
            boolean gnssTimeStatus = ProgramConfigWrapper.GetInstance(getActivity()).isEnableGNSSTime();
            ProgramConfigWrapper.GetInstance(getActivity()).setEnableGNSSTime(!gnssTimeStatus);
            initGNSSTime(!gnssTimeStatus);
        } else if (id == R.id.ivGNSSAuto) {
            boolean gnssAutoStatus = ProgramConfigGNSS.GetInstance(getActivity()).isNTRIPAutoConnect();
            ProgramConfigGNSS.GetInstance(getActivity()).setNTRIPAutoConnect(!gnssAutoStatus);
            initGNSSAuto(!gnssAutoStatus);
        } else if (id == R.id.ivHRMS) {
            boolean hrms = ProgramConfigWrapper.GetInstance(getActivity()).isEnableHRMS();
            ProgramConfigWrapper.GetInstance(getActivity()).setEnableHRMS(!hrms);
            initHRMSUI(!hrms);
        } else if (id == R.id.ivVRMS) {
            boolean vrms = ProgramConfigWrapper.GetInstance(getActivity()).isEnableVRMS();
            ProgramConfigWrapper.GetInstance(getActivity()).setEnableVRMS(!vrms);
            initVRMSUI(!vrms);
        } else if (id == R.id.ivPDOP) {
            boolean pdop = ProgramConfigWrapper.GetInstance(getActivity()).isEnablePDOP();
            ProgramConfigWrapper.GetInstance(getActivity()).setEnablePDOP(!pdop);
            initPDOPUI(!pdop);
        }
    }

    /**
     * Enabled shows the stored interval followed by the unit string; disabled shows the closed
     * label and locks the row.
     */
    @SuppressLint("SetTextI18n")
    private void initGNSSTime(boolean isEnable) {
        if (isEnable) {
            ivGNSSTime.setSelected(true);
            llGNSSTime.setEnabled(true);
            tvGNSSTime.setText(ProgramConfigWrapper.GetInstance(getActivity()).getGNSSTime() + getString(R.string.gnssTimerUnit));
        } else {
            ivGNSSTime.setSelected(false);
            llGNSSTime.setEnabled(false);
            tvGNSSTime.setText(getString(R.string.BritnessValueClose));
        }
        // Cancel then start, so a changed interval or switch state takes effect without leaving a
        // second timer running.
        GNSSTimer.cancelTimer(Objects.requireNonNull(getActivity()).getApplicationContext());
        GNSSTimer.startTimer(getActivity().getApplicationContext());
    }

    private void initGNSSAuto(boolean isEnable) {
        ivGNSSAuto.setSelected(isEnable);
        // Called on every redraw, including from initUI, so the manager is told the flag again
        // whenever this screen loads.
        GnssControlManager.autoConnectCors(getActivity(), isEnable);
    }

    private void initHRMSUI(boolean isEnable) {
        if (isEnable) {
            ivHRMS.setSelected(true);
            llHRMS.setEnabled(true);
            // Shows the stored limit as a number, e.g. 0.05 becomes "0.05"; the noLimit text is
            // shown only when the row is locked.
            tvHRMS.setText(String.valueOf(ProgramConfigWrapper.GetInstance(getActivity()).getLimitHRMS()));
        } else {
            ivHRMS.setSelected(false);
            llHRMS.setEnabled(false);
            tvHRMS.setText(R.string.noLimit);
        }
    }

    private void initPDOPUI(boolean isEnable) {
        if (isEnable) {
            ivPDOP.setSelected(true);
            llPDOP.setEnabled(true);
            // Same pattern as the HRMS row, using the stored PDOP limit.
            tvPDOP.setText(String.valueOf(ProgramConfigWrapper.GetInstance(getActivity()).getLimitPDOP()));
        } else {
            ivPDOP.setSelected(false);
            llPDOP.setEnabled(false);
            tvPDOP.setText(R.string.noLimit);
        }
    }

    private void initVRMSUI(boolean isEnable) {
        if (isEnable) {
            ivVRMS.setSelected(true);
            llVRMS.setEnabled(true);
            // Same pattern as the HRMS row, using the stored VRMS limit.
            tvVRMS.setText(String.valueOf(ProgramConfigWrapper.GetInstance(getActivity()).getLimitVRMS()));
        } else {
            ivVRMS.setSelected(false);
            llVRMS.setEnabled(false);
            tvVRMS.setText(R.string.noLimit);
        }
    }

    private void onClickStatus() {
        // The list dialog opens with the stored state selected; the chosen index is shown and
        // saved as the new state.
        new SimpleListSelectDialog(getActivity(), getString(R.string.statusLimit),
                statusData, ProgramConfigWrapper.GetInstance(getActivity()).getLimitState(), index -> {
            tvStatus.setText(statusData.get(index));
            ProgramConfigWrapper.GetInstance(getActivity()).setLimitState(index);
        }).show();
    }

    private void onClickGNSSTime() {
        // The unit suffix is removed from the shown text so the dialog opens with just the number,
        // e.g. "5" plus the unit becomes "5".
        String gnssTime = tvGNSSTime.getText().toString()
                .replaceAll(getString(R.string.gnssTimerUnit), "");
        SimpleInputDialog dialog = new SimpleInputDialog(getActivity(),
                getString(R.string.timeSet), gnssTime,
                text -> {
                    // An empty entry closes the dialog without saving.
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    try {
                        int gnssTime1 = Integer.parseInt(text);
                        // Zero is rejected; a non-integer entry lands in the catch and shows the
                        // same message.
                        if (gnssTime1 == 0) {
                            Toast.makeText(getActivity(), R.string.cannotBeZero, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ProgramConfigWrapper.GetInstance(getActivity()).setGNSSTime(gnssTime1);
                        // Shows the bare number without the unit until initGNSSTime next runs.
                        tvGNSSTime.setText(String.valueOf(gnssTime1));
                        // Restarting the timer here applies the new interval at once.
                        GNSSTimer.cancelTimer(Objects.requireNonNull(getActivity()).getApplicationContext());
                        GNSSTimer.startTimer(getActivity().getApplicationContext());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity(), R.string.cannotBeZero, Toast.LENGTH_SHORT).show();
                    }
                });
        dialog.setTextUnit(getString(R.string.gnssTimerUnitTip));
        dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog.show();
    }

    private void onClickPDOP() {
        String curPDOP = tvPDOP.getText().toString();
        SimpleInputDialog dialog = new SimpleInputDialog(getActivity(),
                getString(R.string.pdopLimit), curPDOP,
                text -> {
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    try {
                        // Zero or negative values are rejected; text that is not a float shows the
                        // same toast and returns before the second parse below.
                        float pdop = Float.parseFloat(text);
                        if (pdop <= 0) {
                            Toast.makeText(getActivity(), R.string.cannotBeZero, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ProgramConfigWrapper.GetInstance(getActivity()).setLimitPDOP(pdop);
                        tvPDOP.setText(String.valueOf(pdop));
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity(), R.string.cannotBeZero, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Reached only after the try block saved a positive value. The same text is
                    // parsed and saved again, and the label ends up showing the text as typed,
                    // e.g. "2.50" rather than "2.5".
                    float pdop = Float.parseFloat(text);
                    if (pdop <= 0) {
                        Toast.makeText(getActivity(), R.string.cannotBeZero, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ProgramConfigWrapper.GetInstance(getActivity()).setLimitPDOP(pdop);
                    tvPDOP.setText(text);
                });
        // Number keyboard with decimals allowed, so limits like 1.5 can be typed.
        dialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        dialog.show();
    }

    private void onClickVRMS() {
        String curVRMS = tvVRMS.getText().toString();
        SimpleInputDialog dialog = new SimpleInputDialog(getActivity(),
                getString(R.string.vrmsLimit), curVRMS,
                text -> {
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    try {
                        // A value of zero or below is refused; a parse failure falls through to
                        // the catch with the same toast.
                        float vrms = Float.parseFloat(text);
                        if (vrms <= 0) {
                            Toast.makeText(getActivity(), R.string.cannotBeZero, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ProgramConfigWrapper.GetInstance(getActivity()).setLimitVRMS(vrms);
                        // Shows the parsed float, so "3" is displayed as "3.0".
                        tvVRMS.setText(String.valueOf(vrms));
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity(), R.string.cannotBeZero, Toast.LENGTH_SHORT).show();
                    }

                });
        dialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        dialog.show();
    }

    private void onClickHRMS() {
        String curHRMS = tvHRMS.getText().toString();
        SimpleInputDialog dialog = new SimpleInputDialog(getActivity(),
                getString(R.string.hrmsLimit), curHRMS,
                text -> {
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    try {
                        // Same checks as VRMS: empty is ignored, zero or below and non-numbers are
                        // refused.
                        float hrms = Float.parseFloat(text);
                        if (hrms <= 0) {
                            Toast.makeText(getActivity(), R.string.cannotBeZero, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ProgramConfigWrapper.GetInstance(getActivity()).setLimitHRMS(hrms);
                        // Shows the parsed float, e.g. "0.020" is displayed as "0.02".
                        tvHRMS.setText(String.valueOf(hrms));
                        // Among the limits, only an HRMS change restarts the timer. VRMS and PDOP
                        // changes are only saved.
                        GNSSTimer.cancelTimer(Objects.requireNonNull(getActivity()).getApplicationContext());
                        GNSSTimer.startTimer(getActivity().getApplicationContext());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity(), R.string.cannotBeZero, Toast.LENGTH_SHORT).show();
                    }

                });
        dialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        dialog.show();
    }

    private void onClickGPS() {
        // Created once and reused. It stays up until a connection result event dismisses it.
        if (dialog == null) {
            dialog = new DoDialog(getActivity());
        }
        dialog.show();
        // The dialog is shown before the toggle starts, so it covers the time until the result
        // event arrives.
        connectOrDisConnectGps();
    }

    private void connectOrDisConnectGps() {
        // The current connection state picks the action, so one switch both connects and
        // disconnects.
        if (TopDeviceManage.GetInstance(getActivity()).GetConnectedStatus() == ConnectListener.CommanderStatus.SUCCESS) {
            disConnectGps();
        } else {
            connectGps();
        }
    }

    private void connectGps() {
        // make sure the GNSS configuration instance exists before opening
        ProgramConfigGNSS.GetInstance(getActivity());
        // Opening runs on a worker thread; the outcome comes back later as a
        // DeviceConnectResultStatus event.
        new Thread() {
            @Override
            public void run() {
                GnssControlManager.openGnss(Objects.requireNonNull(getActivity()));
            }
        }.start();
    }

    private void disConnectGps() {
        // Taken on the UI thread, since the fragment may be detached before the worker runs.
        final Context context = Objects.requireNonNull(getActivity()).getApplicationContext();
        new Thread() {
            @Override
            public void run() {
                // The receiver is closed first, then the timer is cancelled, both on the worker
                // thread.
                GnssControlManager.closeGnss(context);
                GNSSTimer.cancelTimer(context);
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the pending tick so the polling loop ends with the fragment.
        refreshUI.removeMessages(1);
    }


    /**
     * Handles the result of a connect attempt on the main thread; the progress dialog is closed
     * whatever the outcome.
     */
    public void onEventMainThread(MainUIEvent.DeviceConnectResultStatus status) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (status.getIsConnectSuccess()) {
            // On success the timer is started, the switch is shown as on, and a GET query for
            // DEVICE.CUR_DATALINK, ending in CR LF, is sent to the receiver.
            GNSSTimer.startTimer(Objects.requireNonNull(getActivity()).getApplicationContext());
            ivOpenGps.setSelected(true);
            GnssControlManager.requestCommand(getActivity(), "#SIC,,GET,DEVICE.CUR_DATALINK\r\n");
        } else {
            // A failed attempt only turns the switch off; nothing is retried.
            ivOpenGps.setSelected(false);
        }

    }

    /**
     * After a parameter reset, every row is read again from the config and the polling loop
     * restarts; a null event is ignored.
     */
    public void onEventMainThread(ResetParamsEvent event) {
        if (event != null)
            initUI();
    }

}
