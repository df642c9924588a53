/*
 * Lets the user pick a bin file from the external storage root and flashes it to the GPS receiver
 * over a serial port, with most steps driven by EventBus events handled on the main thread. The
 * upgrade click connects the port, power-cycles the receiver, then polls it for device info every
 * 500 ms. A positive DeviceInfo event stops the polling and sends the start command, and
 * DeviceUploadStart begins the upload. Pack and DeviceFinishComfirm events are written to the
 * port, DeviceUploadEnd queries the device details, and a successful DeviceCurEquipmentEvent
 * stores the new version and finishes. mHandler holds the delayed steps and a failure watchdog
 * that each progress event restarts, while isClick blocks a second start until refreshUI clears
 * it.
 */
package com.garnovex.moudleCollect.firmware.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.common.DeviceControl;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.sdk.GnssControlManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.event.MainUIEvent;
import com.garnovex.moudleCollect.activity.CustomCollectActivity;
import com.garnovex.moudleCollect.firmware.FirmwareConnectPortManage;
import com.garnovex.moudleCollect.firmware.FirmwareParseSICCommand;
import com.garnovex.moudleCollect.firmware.FirmwareUpdateManage;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * GPS 设备的固件升级.
 */

@Route(path = "/MoudleCollect/FirmwareGPSUpgradeAct")
public class FirmwareGPSUpgradeAct extends SimpleToolbarActivity implements View.OnClickListener {
    private static final String TAG = "SettingUpdataFirmwareAc";

    /**
     * Folder scanned for firmware. initView sets it to the external storage root, and the spinner
     * joins it with the chosen name to load the file.
     */
    private String strPath = "";

    private TextView mButton, textView_versionName, textView_path, tvrawdata, percentText;
    Spinner spinner;
    private NestedScrollView scrollView;
    private FirmwareConnectPortManage connectPortManager = null;
    private ProgressBar progressBar = null;
    private final DeviceControl deviceControl = new DeviceControl();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Timer mUpdateTimer;
    private TimerTask mUpdateTimeTask;
    /**
     * Ticks of the polling task before it reports failure; at 500 ms per tick that is about 15 s.
     */
    private static final int OVER_COUNT = 30;//重连接最大尝试次数
    /**
     * Set by the upgrade click and cleared only by refreshUI, so a second click in between just
     * shows a toast.
     */
    boolean isClick = false;
    /**
     * Passed back as the Enter extra when finish opens CustomCollectActivity; onCreate overwrites
     * it from the incoming extras.
     */
    private int tag = 8;
    /**
     * Set only by a successful upgrade, which makes finish open CustomCollectActivity; onResume
     * clears it.
     */
    private boolean isUpgrade = false;

    private String[] GetUpgradeFile() {
        ArrayList<File> listFiles = new ArrayList<>();
        File file = new File(strPath);
        File[] files = file.listFiles();
        if (files != null)
            for (File file1 : files)
                if (file1.isFile()) {
                    String name = file1.getName();
                    // Names shorter than three characters can't hold the suffix and would make
                    // substring throw.
                    if (name.length() < 3) {
                        continue;
                    }
                    // Keeps any name whose last three characters are bin in any case, so both
                    // a.BIN and a name like xbin without a dot pass.
                    String type = name.substring(name.length() - 3);
                    if (type.compareToIgnoreCase("bin") == 0) {
                        listFiles.add(file1);
                    }
                }
        // Returns names only, and callers join them with strPath again; a missing or unlistable
        // folder gives an empty array.
        String[] Files = new String[listFiles.size()];
        int nIndex = 0;
        for (File listFile : listFiles) {
            Files[nIndex++] = listFile.getName();
        }
        return Files;
    }

    private void ShowToast(String packet) {
        Toast.makeText(FirmwareGPSUpgradeAct.this, packet, Toast.LENGTH_SHORT).show();
    }

    private void cancelTimer() {
        if (mUpdateTimer != null) {
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }
        if (mUpdateTimeTask != null) {
            mUpdateTimeTask.cancel();
            mUpdateTimeTask = null;
        }
    }

    private void getDeviceInfoDetail() {
        String command = "";
        // All four queries go out in one write, each ended by CRLF.
        command += "#SIC,,GET,DEVICE.INFO.PID\r\n";
        command += "#SIC,,GET,DEVICE.EXPIRE_DATE\r\n";
        command += "#SIC,,GET,DEVICE.INFO.APP_VER\r\n";
        command += "#SIC,,GET,DEVICE.INFO.SN\r\n";
        connectPortManager.SendCommand(command);
    }

    private void goToGNSSCollectAct() {
        ShowToast(getString(R.string.updateSuccess));
        reflashButtonStatus(getString(R.string.newestFirmwareVersion), false);

        deviceControl.PowerOnGPS();
        isUpgrade = true;
        finish();
    }

    private void showWantToExit() {
        String strDide = getString(R.string.sureToExit);
        if (connectPortManager != null) {
            if (connectPortManager.isStartAnalyse()) {
                strDide = getString(R.string.sureExitUpdating);
            }
        }
        // The dialog's confirm callback calls finish, which also disconnects the port and stops
        // polling.
        SimpleInputDialog dialog = new SimpleInputDialog(this, getString(R.string.tip), strDide, s -> finish());

        dialog.setEdiable(false);
        dialog.show();
    }

    private void startUpDataTask() {
        // Builds a new timer and task only when both are null, so a second call doesn't replace a
        // pending pair. The task is not scheduled here, only after power returns in onClick.
        if (mUpdateTimer == null && mUpdateTimeTask == null) {
            mUpdateTimer = new Timer();
            mUpdateTimeTask = new TimerTask() {
                int count = 0;

                @Override
                public void run() {
                    // Each tick asks for device info over the port. From tick 31 on it posts
                    // upDateFail to the main thread, whose cancelTimer stops the timer.
                    if (count < OVER_COUNT) {
                        count++;
                        connectPortManager.SendCommand(FirmwareUpdateManage.getInstance(getApplicationContext()).getDeviceInfo());
                    } else {
                        mHandler.post(() -> upDateFail());
                    }
                }
            };
        }
    }

    private void upDateFail() {
        cancelTimer();
        if (connectPortManager != null)
            connectPortManager.unRegister();
        progressBar.setProgress(0);
        //进度百分比就显示error
        percentText.setTextColor(getResources().getColor(R.color.colorAccent));
        percentText.setText(getString(R.string.unknownError));
        reflashButtonStatus(getString(R.string.updateFailed), false);
    }

    @Override
    public void finish() {
        // Disconnects and stops polling before super.finish. It starts the next screen afterwards
        // only when isUpgrade was set by a successful upgrade.
        if (connectPortManager != null) {
            connectPortManager.getSerialPortTopIO().DisConnect();
        }
        cancelTimer();

        super.finish();
        if (isUpgrade) {
            Intent intent = new Intent();
            intent.setClass(FirmwareGPSUpgradeAct.this,
                    CustomCollectActivity.class);
            intent.putExtra("Enter", tag);
            startActivity(intent);
        }
    }

    @Override
    public int inflateLayout() {
        return R.layout.act_gps_firmware_upgrade;
    }

    public void initView() {
        EventBus.getDefault().register(this);
        textView_versionName = (TextView) findViewById(R.id.textView_currentVersion);
        percentText = (TextView) findViewById(R.id.percentText);
        spinner = (Spinner) findViewById(R.id.spinner);
        mButton = (TextView) findViewById(R.id.button_upgrade);

        strPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (!new File(strPath).exists()) {
            new File(strPath).mkdirs();
        }

        String[] adapterStr = GetUpgradeFile();

        // Sorts names in descending order, ignoring case, so V2.bin is listed before v1.bin.
        Arrays.sort(adapterStr, (o1, o2) -> o1.compareToIgnoreCase(o2) > 0 ? -1 : 1);

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_activated_1, adapterStr);
        spinner.setAdapter(spinnerAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Loads the chosen file into the FirmwareUpdateManage singleton, the same instance
                // that later builds the start command and reports the block count.
                FirmwareUpdateManage.getInstance(getApplicationContext()).LoadUpgradeFile(strPath + File.separator + arg0.getAdapter().getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        textView_path = (TextView) findViewById(R.id.textView_path);
        tvrawdata = (TextView) findViewById(R.id.rawdata);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        textView_versionName.setText(ProgramConfigWrapper.GetInstance(this).getGNSSFirmwareVersion());
        textView_path.setText(String.format(getString(R.string.firmwarePath), strPath));
        findViewById(R.id.refresh).setOnClickListener(this);
        mButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        showWantToExit();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_upgrade) {
            if (isClick) {
                ShowToast(getString(R.string.firmwareUpdating));
                return;
            }
            // Rescans the folder rather than relying on the spinner, so an empty folder stops the
            // upgrade here.
            String[] files = GetUpgradeFile();
            if (files.length == 0) {
                ShowToast(getString(R.string.noFirmwareVersion));
                return;
            }
            isClick = true;

            reflashButtonStatus(getString(R.string.startUpgrade), false);

            // Drops any earlier connection before getting the manager singleton again and
            // reconnecting.
            if (connectPortManager != null) {
                connectPortManager.getSerialPortTopIO().DisConnect();
                connectPortManager = null;
            }

            connectPortManager = FirmwareConnectPortManage.getInstance(getApplicationContext());
            connectPortManager.connectSeriraport();

            // A cancelled Timer or TimerTask can't be scheduled again, so the old pair is
            // discarded before startUpDataTask builds fresh ones.
            cancelTimer();
            startUpDataTask();

            // Power-cycle the receiver. Power returns 3 s later without blocking the calling thread.
            deviceControl.PowerOffGPS();
            mHandler.postDelayed(() -> {
                deviceControl.PowerOnGPS();

                //开始工作
                if (mUpdateTimer != null)
                    mUpdateTimer.schedule(mUpdateTimeTask, 0, 500);
                // This 10 s fallback fails the upgrade unless a progress or end event clears
                // mHandler first. It fires before the polling task reaches its own limit of about
                // 15 s.
                mHandler.postDelayed(() -> upDateFail(), 10 * 1000);
            }, 3 * 1000);
        } else if (view.getId() == R.id.refresh) {
            // Before the first upgrade click connectPortManager is null, so this case also shows
            // the updating toast.
            if (connectPortManager != null && !connectPortManager.isStartAnalyse()) {
                String command = "#SIC,,GET,DEVICE.INFO.APP_VER\r\n";
                connectPortManager.SendCommand(command);
            } else {
                ShowToast(getString(R.string.canNotGetVersionBecauseOfUpdating));
            }
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.firmwareUpgrade));

        GnssControlManager.closeGnss(getApplicationContext());
        try {
            // Without extras, requireNonNull throws, the catch absorbs it and tag keeps 8; with
            // extras but no Enter key, tag becomes 0.
            Bundle bundle = Objects.requireNonNull(getIntent().getExtras());
            tag = bundle.getInt("Enter", 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        setOnClickBackListener(() -> showWantToExit());

        initView();
        // Creates the polling timer and task without scheduling them; onClick replaces them before
        // use.
        startUpDataTask();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(MainUIEvent.DeviceUploadStart event) {
        if (event != null && event.getIsSuccess()) {
            // startAnalyse changes what isStartAnalyse returns, which both the exit dialog and the
            // refresh button check.
            connectPortManager.startAnalyse();
            Log.d(TAG, "上传数据");
            FirmwareUpdateManage.getInstance(getApplicationContext()).uploadMessage();
            Log.d(TAG, "进度条总数: " + FirmwareUpdateManage.getInstance(getApplicationContext()).getBlockCount());
            // The bar's maximum is the block count, the same total the percent text divides by.
            progressBar.setMax(FirmwareUpdateManage.getInstance(getApplicationContext()).getBlockCount());
        } else {
            refreshUI();
            ShowToast(getString(R.string.restartFailed));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            showWantToExit();
        }
        // Returns false for every key, so this method marks none as handled.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears isUpgrade and powers the receiver on each time the activity returns to the
        // foreground.
        isUpgrade = false;
        deviceControl.PowerOnGPS();
    }

    public void reflashButtonStatus(String strFlag, boolean bStatus) {
        mButton.setEnabled(bStatus);
        mButton.setClickable(bStatus);
        mButton.setText(strFlag);
    }

    public void refreshUI() {
        // Re-enables the button but leaves its text unchanged.
        isClick = false;
        mButton.setEnabled(true);
        mButton.setClickable(true);

        connectPortManager.unRegister();
    }

    public void onEventMainThread(MainUIEvent.DeviceUploadEnd event) {
        if (event != null && event.getIsEnd()) {
            connectPortManager.unRegister();
            // Clears every pending runnable, including the failure watchdog, before asking for the
            // device details.
            mHandler.removeCallbacksAndMessages(null);
            Log.d(TAG, "升级结束");
            ShowToast(getString(R.string.updatingFinishQuickly));
            getDeviceInfoDetail();
        } else {
            refreshUI();
        }
    }

    public void onEventMainThread(MainUIEvent.DeviceCurEquipmentEvent event) {
        // Runs first, so the button is re-enabled and the port unregistered whatever the result.
        refreshUI();
        if (event != null && event.getIsSuccess()) {
            String version07 = FirmwareParseSICCommand.getInstance().getmStrRTKAppVer();
            textView_versionName.setText(version07);
            ProgramConfigWrapper.GetInstance(this).setGNSSFirmwareVersion(version07);
            // goToGNSSCollectAct sets isUpgrade before finish, so the finish override opens
            // CustomCollectActivity.
            goToGNSSCollectAct();
        }
    }

    @SuppressLint("SetTextI18n")
    public void onEventMainThread(MainUIEvent.DeviceUploadProgress event) {
        if (event != null) {
            Log.d(TAG, "刷新进度条:" + event.getProgress());
            progressBar.setProgress(event.getProgress());

            // Shows progress as sent/total, for example 12/40.
            percentText.setText("" + event.getProgress() + "/" + FirmwareUpdateManage.getInstance(getApplicationContext()).getBlockCount());
            // removeCallbacksAndMessages(null) drops every pending runnable on mHandler, not only
            // the watchdog. A new 5 s watchdog then starts, so each progress event must arrive
            // within 5 s of the previous one.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(() -> upDateFail(), 5 * 1000);
        }
    }

    public void onEventMainThread(MainUIEvent.DeviceReset event) {
        if (event != null) {
            if (event.isReset()) {
                Log.d(TAG, "重置完成进来发送info");
                // After a reset the device info query is sent once more, using the same command as
                // the polling task.
                connectPortManager.SendCommand(FirmwareUpdateManage.getInstance(getApplicationContext()).getDeviceInfo());
            } else {
                refreshUI();
            }
        }
    }

    public void onEventMainThread(MainUIEvent.DeviceInfo event) {
        Log.d(TAG, "DeviceInfo 获取数据成功返回");
        if (event != null) {
            if (event.getInfo()) {
                cancelTimer();
                // Polling stops first so no more info queries reach the device; the start command
                // follows 500 ms later.
                mHandler.postDelayed(() -> {
                    //此时应该发送数据包真正的开始升级
                    connectPortManager.SendCommand(FirmwareUpdateManage.getInstance(getApplicationContext()).startUpdate());
                }, 500);
            } else {
                refreshUI();
            }
        }
    }

    public void onEventMainThread(MainUIEvent.DeviceVer event) {
        if (event != null) {
            textView_versionName.setText(event.getVersion());
            textView_path.setText(String.format(getString(R.string.firmwarePath), strPath));
        }
    }

    public void onEventMainThread(MainUIEvent.Pack event) {
        if (event != null) {
            // Pack data takes precedence; the text command is sent only when there is no data.
            if (event.getData() != null)
                connectPortManager.SendCommand(event.getData());
            else
                if (event.getCommand() != null)
                    connectPortManager.SendCommand(event.getCommand());
        }
    }

    public void onEventMainThread(MainUIEvent.DeviceFinishComfirm event) {
        if (event != null) {
            connectPortManager.SendCommand(event.getStrend());
        }
    }

    public void onEventMainThread(String event) {
        if (event != null) {
            // Once the log holds more than 1000 characters it is emptied before the new text is
            // appended, and the view then scrolls to the newest line.
            if (tvrawdata.getText().length() > 1000) {
                tvrawdata.setText("");
            }
            tvrawdata.append(event);
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }
}
