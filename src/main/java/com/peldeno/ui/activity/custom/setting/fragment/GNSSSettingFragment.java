/*
 * Lets the user switch the GNSS receiver connection on or off and edit four quality limits kept in
 * the ProgramConfigWrapper singleton: the HRMS, VRMS and PDOP thresholds and a required fix state.
 * onCreate builds the fix-state labels and registers with EventBus, and onCreateView wires the
 * click targets and calls initUI to show the current config. Each toggle or dialog writes the
 * config first and then redraws its own row. A connect or disconnect request runs on a background
 * thread behind a DoDialog, and its result comes back as a DeviceConnectResultStatus event that
 * closes the dialog and sets the icon. A ResetParamsEvent redraws the whole page, and onDestroy
 * unregisters from the bus.
 */
package com.peldeno.ui.activity.custom.setting.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.common.DeviceControl;
import com.peldeno.custombasicui.R;
import com.peldeno.firmware.FirmwareGPSUpgradeAct;
import com.peldeno.ui.activity.custom.gps.GNSSTimer;
import com.peldeno.ui.activity.custom.setting.event.ResetParamsEvent;
import com.peldeno.ui.activity.custom.widget.DoDialog;
import com.peldeno.ui.activity.custom.widget.SimpleInputDialog;
import com.peldeno.ui.activity.custom.widget.SimpleListSelectDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.sdk.GnssControlManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.gnss.customs.ProgramConfigGNSS;
import com.garnovex.gnss.glue.MainUIEvent;
import com.garnovex.gnss.topdevice.ConnectListener;
import com.garnovex.gnss.topdevice.TopDeviceManage;
import com.garnovex.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Objects;

public class GNSSSettingFragment extends Fragment implements View.OnClickListener{

    /**
     * Each limit has a row (ll*) that opens an edit dialog, a value label (tv*) and a toggle icon
     * (iv*). The row is enabled only while its toggle is on, so a disabled row ignores taps and
     * its value cannot be edited.
     */
    private View llHRMS,llVRMS,llPDOP, llStatus;
    private TextView tvHRMS, tvVRMS, tvPDOP, tvStatus;
    private ImageView ivOpenGps , ivHRMS, ivVRMS, ivPDOP;
    /**
     * Progress dialog for connect and disconnect requests. It is created once on first use in
     * onClickGPS, reused after that, and closed by the connect-result event handler.
     */
    private DoDialog dialog;
    private DeviceControl deviceControl;
    /**
     * Labels indexed by the stored limit state. initUI and onClickStatus use the value from
     * getLimitState directly as a list position, so a stored value outside 0..3 makes get() throw.
     */
    private ArrayList<String> statusData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order of these four entries is the mapping between index and stored state.
        // Reordering them changes what every saved value means.
        statusData = new ArrayList<>();
        statusData.add(getString(R.string.ST_GPS_FIX));
        statusData.add(getString(R.string.ST_DGPS_FIX));
        statusData.add(getString(R.string.ST_FRTK_FIX));
        statusData.add(getString(R.string.ST_RTK_FIX));
        // Registered here and unregistered in onDestroy. Between those two calls the two
        // onEventMainThread handlers below receive events.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.skin_setting_fragment_gnss, null);

        ivOpenGps = view.findViewById(R.id.openGPS);
        ivOpenGps.setOnClickListener(this);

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
        // initUI must run after every findViewById above, because it writes to all labels and
        // icons.
        initUI();
        return view;
    }

    private void initUI(){
        // The connect icon's selected state mirrors whether TopDeviceManage reports SUCCESS at the
        // moment the view is built.
        if(TopDeviceManage.GetInstance(getActivity()).GetConnectedStatus() == ConnectListener.CommanderStatus.SUCCESS){
            ivOpenGps.setSelected(true);
        }else{
            ivOpenGps.setSelected(false);
        }
        tvStatus.setText(statusData.get(ProgramConfigWrapper.GetInstance(getActivity()).getLimitState()));
        initHRMSUI(ProgramConfigWrapper.GetInstance(getActivity()).isEnableHRMS());
        initVRMSUI(ProgramConfigWrapper.GetInstance(getActivity()).isEnableVRMS());
        initPDOPUI(ProgramConfigWrapper.GetInstance(getActivity()).isEnablePDOP());
    }

    /**
     * When enabled, shows the stored PDOP limit and enables the row; otherwise shows the noLimit
     * text and disables the row. Callers pass the new flag after a toggle, so the row updates
     * without reading the flag back from config.
     */
    private void initPDOPUI(boolean enablePDOP) {
        if(enablePDOP){
            ivPDOP.setSelected(true);
            llPDOP.setEnabled(true);
            tvPDOP.setText(String.valueOf(ProgramConfigWrapper.GetInstance(getActivity()).getLimitPDOP()));
        }else{
            ivPDOP.setSelected(false);
            llPDOP.setEnabled(false);
            tvPDOP.setText(R.string.noLimit);
        }
    }

    private void initVRMSUI(boolean enableVRMS) {
        if(enableVRMS){
            ivVRMS.setSelected(true);
            llVRMS.setEnabled(true);
            tvVRMS.setText(String.valueOf(ProgramConfigWrapper.GetInstance(getActivity()).getLimitVRMS()));
        }else{
            ivVRMS.setSelected(false);
            llVRMS.setEnabled(false);
            tvVRMS.setText(R.string.noLimit);
        }
    }

    /**
     * Same pattern as initPDOPUI, for the HRMS limit.
     */
    private void initHRMSUI(boolean enableHRMS) {
        if(enableHRMS){
            ivHRMS.setSelected(true);
            llHRMS.setEnabled(true);
            tvHRMS.setText(String.valueOf(ProgramConfigWrapper.GetInstance(getActivity()).getLimitHRMS()));
        }else{
            ivHRMS.setSelected(false);
            llHRMS.setEnabled(false);
            tvHRMS.setText(R.string.noLimit);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Demo mode only shows a toast. Total-station devices skip the firmware check and go
        // straight to onClickGPS. All other devices must pass the version check below first.
        if(id == R.id.openGPS){
            if(ProgramConfigWrapper.GetInstance(getActivity()).isDemoing()){
                Toast.makeText(getActivity(), R.string.demo_tips, Toast.LENGTH_SHORT).show();
                return ;
            }
            if(!ProgramConfigWrapper.GetInstance(getActivity()).isTotalStation()){
                String GNSSFirmwareVersion = ProgramConfigWrapper.GetInstance(getActivity()).getGNSSFirmwareVersion();

                Log.e("GNSS固件","需要时固件版本号"+GNSSFirmwareVersion);

                String firmwareVersionNumber= StringUtil.getStringExtractString(GNSSFirmwareVersion);

                // Fewer than eight characters means no usable version, so the else branch only
                // shows a toast and does not attempt a connection.
                if(firmwareVersionNumber.length()>=8){
                    // The last six characters are read as three two-digit fields and compared in
                    // order against 21, 9 and 23. For example, "…210922" gives 21, 9, 22, which is
                    // lower and triggers the upgrade prompt. "…211001" gives 21, 10, 1, which
                    // passes and connects. These parses assume all six characters are digits.
                    String substring = firmwareVersionNumber.substring(firmwareVersionNumber.length() - 6);
                    int i = Integer.parseInt(substring.substring(0, 2));
                    int i1 = Integer.parseInt(substring.substring(2, 4));
                    int i2 = Integer.parseInt(substring.substring(4, 6));
                    if ((i < 21) || ((i == 21) && (i1 < 9)) || ( (i == 21) && (i1 == 9) && (i2 < 23))) {
                            // This local dialog shadows the DoDialog field, which stays untouched.
                            // The prompt is read-only multi-line text, its input is ignored, and
                            // confirming opens FirmwareGPSUpgradeAct instead of connecting.
                            SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.tip),
                                    getResources().getString(R.string.newFirmwareVersion), input -> {
                                Intent intent = new Intent();
                                intent.setClass(Objects.requireNonNull(getActivity()), FirmwareGPSUpgradeAct.class);
                                startActivity(intent);
                            });
                            dialog.setMultiLine();
                            dialog.setEdiable(false);
                            dialog.show();

                    } else {
                        onClickGPS();
                    }
                }else{
                    Toast.makeText(getActivity(), getString(R.string.noFirmwareDetect), Toast.LENGTH_SHORT).show();
                }
                // This return keeps non-total-station devices from reaching the unconditional
                // onClickGPS call below.
                return;
            }
            onClickGPS();
        }else if(id == R.id.llHRMS){
               onClickHRMS();
        }else if(id == R.id.llVRMS){
                onClickVRMS();
        }else if(id == R.id.llPDOP){
               onClickPDOP();
        }else if(id == R.id.llStatus){
                 onClickStatus();
        }else if(id == R.id.ivHRMS){
            // Each toggle flips the stored flag, then redraws with the new value. The limit number
            // itself is not cleared, so re-enabling a limit shows its previous value.
            boolean enableHRMS = ProgramConfigWrapper.GetInstance(getActivity()).isEnableHRMS();
            ProgramConfigWrapper.GetInstance(getActivity()).setEnableHRMS(!enableHRMS);
            initHRMSUI(!enableHRMS);
        }else if(id == R.id.ivVRMS){
            boolean enableVRMS = ProgramConfigWrapper.GetInstance(getActivity()).isEnableVRMS();
            ProgramConfigWrapper.GetInstance(getActivity()).setEnableVRMS(!enableVRMS);
            initVRMSUI(!enableVRMS);
        }else if(id == R.id.ivPDOP){
            boolean enablePDOP = ProgramConfigWrapper.GetInstance(getActivity()).isEnablePDOP();
            ProgramConfigWrapper.GetInstance(getActivity()).setEnablePDOP(!enablePDOP);
            initPDOPUI(!enablePDOP);
        }
    }

    /**
     * The list opens with the current state preselected. Picking an entry updates both the label
     * and the stored state, using the same index.
     */
    private void onClickStatus() {
        SimpleListSelectDialog simpleListSelectDialog = new SimpleListSelectDialog(getActivity(), getString(R.string.statusLimit),
                statusData, ProgramConfigWrapper.GetInstance(getActivity()).getLimitState(), new SimpleListSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int index) {
                tvStatus.setText(statusData.get(index));
                ProgramConfigWrapper.GetInstance(getActivity()).setLimitState(index);
            }
        });
        simpleListSelectDialog.show();
    }

    /**
     * The dialog is prefilled with the label text. Empty input is ignored silently. Zero, negative
     * or unparseable input shows cannotBeZero and keeps the old limit. For example, "0.5" stores
     * 0.5f and the label shows "0.5", while "-1" is rejected.
     */
    private void onClickPDOP() {
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.pdopLimit), tvPDOP.getText().toString(), new SimpleInputDialog.OnInputListener() {
            @Override
            public void onCompleteInput(String text) {
                if (TextUtils.isEmpty(text)) return;
                try {
                    float value = Float.parseFloat(text);
                    if(value <= 0) {
                        Toast.makeText(getActivity(), R.string.cannotBeZero, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ProgramConfigWrapper.GetInstance(getActivity()).setLimitPDOP(value);
                    tvPDOP.setText(String.valueOf(value));
                }catch (NumberFormatException e){
                    Toast.makeText(getActivity(), R.string.cannotBeZero, Toast.LENGTH_SHORT).show();
                }
            }
        });
        simpleInputDialog.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        simpleInputDialog.show();
    }

    /**
     * Same input rules as onClickPDOP, but reads and writes the VRMS limit.
     */
    private void onClickVRMS() {
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.vrmsLimit), tvVRMS.getText().toString(), new SimpleInputDialog.OnInputListener() {
            @Override
            public void onCompleteInput(String text) {
                if (TextUtils.isEmpty(text)) return;
                try {
                    float value = Float.parseFloat(text);
                    if(value <= 0) {
                        Toast.makeText(getActivity(), R.string.cannotBeZero, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ProgramConfigWrapper.GetInstance(getActivity()).setLimitVRMS(value);
                    tvVRMS.setText(String.valueOf(value));
                }catch (NumberFormatException e){
                    Toast.makeText(getActivity(), R.string.cannotBeZero, Toast.LENGTH_SHORT).show();
                }

            }
        });
        simpleInputDialog.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        simpleInputDialog.show();
    }

    /**
     * Same input rules as onClickPDOP, but reads and writes the HRMS limit.
     */
    private void onClickHRMS() {
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.hrmsLimit), tvHRMS.getText().toString(), new SimpleInputDialog.OnInputListener() {
            @Override
            public void onCompleteInput(String text) {
                if (TextUtils.isEmpty(text)) return;
                try {
                    float value = Float.parseFloat(text);
                    if(value <= 0) {
                        Toast.makeText(getActivity(), R.string.cannotBeZero, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ProgramConfigWrapper.GetInstance(getActivity()).setLimitHRMS(value);
                    tvHRMS.setText(String.valueOf(value));
                }catch (NumberFormatException e){
                    Toast.makeText(getActivity(), R.string.cannotBeZero, Toast.LENGTH_SHORT).show();
                }
            }
        });
        simpleInputDialog.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        simpleInputDialog.show();
    }

    /**
     * The progress dialog is shown before the request starts and stays open until the
     * DeviceConnectResultStatus event closes it.
     */
    private void onClickGPS() {
        if(dialog == null){
            dialog = new DoDialog(getActivity());
        }
        dialog.show();

        connectOrDisConnectGps();
    }

    //连接或断开GPS
    private void connectOrDisConnectGps() {
        deviceControl = new DeviceControl(ControlGlobalConstant.path);
        // Toggles the connection: a SUCCESS status leads to a disconnect, and any other status
        // leads to a connect.
        if(TopDeviceManage.GetInstance(getActivity()).GetConnectedStatus() == ConnectListener.CommanderStatus.SUCCESS){
            disConnectGps();
        }else{
            connectGps();
        }
    }

    //断开GPS连接
    private void disConnectGps() {
        // The activity is captured on the UI thread before the worker starts, so the worker uses
        // that reference. After closing, the GNSSTimer that the connect handler started is
        // cancelled.
        final FragmentActivity activity = getActivity();
        Thread thread = new Thread() {
            @Override
            public void run() {
                GnssControlManager.closeGnss(activity);
                GNSSTimer.cancelTimer(activity.getApplicationContext());
            }
        };
        thread.start();
    }

    //连接GPS
    private void connectGps() {
        // Called on the UI thread and the result discarded, so this call completes before the
        // background open begins.
        ProgramConfigGNSS.GetInstance(getActivity());
        Thread thread = new Thread() {
            @Override
            public void run() {
                // The open runs off the UI thread. Its outcome arrives later as a
                // DeviceConnectResultStatus event, not as a return value.
                GnssControlManager.openGnss(getActivity());
            }
        };
        thread.start();
    }

    //设备连接结果返回状态处理
    public void onEventMainThread(MainUIEvent.DeviceConnectResultStatus status) {
        // EventBus delivers this on the main thread, so views can be touched directly. On success
        // it starts the GNSSTimer that disConnectGps later cancels.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (status.getIsConnectSuccess()) {
            GNSSTimer.startTimer(getActivity().getApplicationContext());
            ivOpenGps.setSelected(true);
        } else {
            ivOpenGps.setSelected(false);
        }
    }

    /**
     * Reloads every row from config, for example after the parameters have been reset elsewhere.
     */
    public void onEventMainThread(ResetParamsEvent event){
        initUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
