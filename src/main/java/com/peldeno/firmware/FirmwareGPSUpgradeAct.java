/*
 * Runs a firmware upgrade of the GNSS receiver over a serial port, using .bin files found in the
 * external storage root. On start it powers the receiver on. After 3 s it powers it off and polls
 * for device info every 500 ms. After 6 s it presses the upgrade button itself, which powers the
 * receiver on again and arms a 10 s failure watchdog. FirmwareParseSICCommand decodes the replies,
 * and they return as EventBus events on the main thread, so each step (info reply, start command,
 * upload start, block progress, upload end, info queries, serial-number reply) is set off by the
 * previous event. All delayed steps share mHandler, and success saves the new version, finishes
 * and opens CustomCollectActivity.
 */
package com.peldeno.firmware;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.common.DeviceControl;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.activity.custom.data.collect.CustomCollectActivity;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.gnss.glue.MainUIEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 固件升级界面
 */
public class FirmwareGPSUpgradeAct extends SimpleToolbarActivity implements View.OnClickListener {
    /**
     * Upper bound on device-info polls by the timer task; at one poll per 500 ms the task gives up
     * after about 15 s and reports failure.
     */
    private static final int OVER_COUNT = 30;
    private static final String TAG = "SettingUpdataFirmwareAc";
    Spinner spinner;
    /**
     * Shared port manager from FirmwareConnectPortManage.getInstance; every command this screen
     * sends to the receiver goes through it.
     */
    FirmwareConnectPortManage connectPortManager = null;
    /**
     * Directory scanned for .bin images and prefixed to the selected file name; set to the
     * external storage root in initView.
     */
    private String strPath = "";
    private ProgressBar progressBar = null;
    private TextView textView_path;
    private TextView tvrawdata;
    private TextView textView_versionName;
    private TextView mButton;
    private TextView percentText;
    /**
     * Switches receiver power through the given GPIO sysfs path; PowerOnGPS and PowerOffGPS are
     * called at fixed points of the upgrade sequence.
     */
    private final DeviceControl deviceControl = new DeviceControl("/sys/class/misc/mtgpio/pin");
    /**
     * Timer and task are created together by startUpDataTask and cleared together by cancelTimer;
     * both being null is what lets a new polling task start.
     */
    private TimerTask mUpdateTimeTask;
    private Timer mUpdateTimer;
    private NestedScrollView scrollView;
    /**
     * Main-looper handler for the startup delays, the failure watchdogs and the delayed start
     * command; removeCallbacksAndMessages(null) cancels all of them at once.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards against starting the upgrade twice; once true, further clicks only show a toast.
     */
    boolean isClick = false;
    /**
     * Entry code forwarded as the Enter extra to CustomCollectActivity; it stays 8 when the intent
     * has no extras, because requireNonNull throws and the catch keeps the default, and becomes 0
     * when extras exist without that key.
     */
    private int tag = 8;
    /**
     * Set only after a successful version check; finish() reads it to decide whether to open the
     * collection screen.
     */
    private boolean isUpgrade = false;


    @Override
    public int inflateLayout() {
        return R.layout.act_gps_firmware_upgrade;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.firmwareUpgrade));
        // The 3 s task below powers the receiver off and starts polling, and the 6 s automatic
        // click powers it on again.
        deviceControl.PowerOnGPS();
        try{
            Bundle extras = getIntent().getExtras();
            tag=Objects.requireNonNull(extras).getInt("Enter",0);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Toolbar back arrow, back key and onBackPressed all lead to the same confirmation dialog
        // instead of closing at once.
        setOnClickBackListener(this::showWantToExit);
        initView();
        initData();
        initListener();
        // The sequence depends on these two delays: polling starts at 3 s, before the automatic
        // upgrade click at 6 s.
        mHandler.postDelayed(() -> {
            deviceControl.PowerOffGPS();
            startUpDataTask();
        }, 3000);
        // The simulated tap goes through onClick, so the checks for an upgrade in progress and for
        // at least one .bin file still apply.
        mHandler.postDelayed(() -> mButton.performClick(), 6000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on each resume so an earlier success does not make finish() open the collection
        // screen.
        isUpgrade=false;

    }

    public void initView() {
        // Registered before any command is sent so replies reach the onEventMainThread handlers;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);

        textView_versionName = (TextView) findViewById(R.id.textView_currentVersion);
        percentText = (TextView) findViewById(R.id.percentText);
        spinner = (Spinner) findViewById(R.id.spinner);
        connectPortManager = FirmwareConnectPortManage.getInstance(getApplicationContext());
        connectPortManager.connectSeriraport();
        mButton = (TextView) findViewById(R.id.button_upgrade);
        strPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Creates the storage root if it is missing, so listFiles below has a directory to read.
        if (!new File(strPath).exists()) {
            new File(strPath).mkdirs();
        }

        String[] dataList = GetUpgradeFile();
        // Comparator returns -1 when o1 sorts after o2 ignoring case, giving descending order,
        // e.g. B.bin listed before a.bin.
        Arrays.sort(dataList, (o1, o2) -> o1.compareToIgnoreCase(o2) > 0 ? -1 : 1);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1, dataList);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen entry's full path, storage root plus separator plus name, is loaded
                // into FirmwareUpdateManage as the upgrade image.
                FirmwareUpdateManage.getInstance(getApplicationContext()).LoadUpgradeFile(String.format("%s%s%s", strPath, File.separator, parent.getAdapter().getItem(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        textView_path = (TextView) findViewById(R.id.textView_path);
        tvrawdata = (TextView) findViewById(R.id.rawdata);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        findViewById(R.id.refresh).setOnClickListener(v -> {
            // Version queries are refused while the port manager is analysing upload traffic, so
            // they cannot interleave with firmware blocks.
            if (connectPortManager.isStartAnalyse()) {
                ShowToast(getString(R.string.canNotGetVersionBecauseOfUpdating));
                return;
            }

            connectPortManager.SendCommand("#SIC,,GET,DEVICE.INFO.APP_VER\r\n");
        });
    }


    public void initData() {
        String command = "";

        // command grows on each pass, so the three sends carry one, two and three copies of the
        // APP_VER query, six queries in all.
        for (int i = 0; i <= 2; i++) {
            command += "#SIC,,GET,DEVICE.INFO.APP_VER\r\n";
            connectPortManager.SendCommand(command);
        }
        // Shows whatever version the parser singleton already holds, which may still be empty; the
        // DeviceVer event updates it once a reply arrives.
        textView_versionName.setText(FirmwareParseSICCommand.getInstance().getmStrRTKAppVer());
        textView_path.setText(String.format(getString(R.string.firmwarePath), strPath));
    }

    public void initListener() {
        mButton.setOnClickListener(this);
    }

    /**
     * 获取升级文件(.bin)列表
     */
    private String[] GetUpgradeFile() {
        // Keeps regular files whose last three characters equal bin ignoring case, so any name
        // ending in those letters qualifies; names shorter than 3 are skipped, and a null listing
        // gives an empty array.
        List<File> listfile = new ArrayList<>();
        File[] Files = new File(strPath).listFiles();
        int i = 0;
        if (Files != null) {
            for (File file : Files) {
                if (file.isFile()) {
                    String fileName = file.getName();
                    if (fileName.length() < 3) {
                        continue;
                    }
                    String str_tag = fileName.substring(fileName.length() - 3);
                    if (str_tag.compareToIgnoreCase("bin") == 0) {
                        listfile.add(file);
                    }
                }
            }
        }
        String[] tag = new String[listfile.size()];
        for (File file : listfile) {
            tag[i++] = file.getName();
        }
        return tag;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_upgrade){
            if (isClick) {
                ShowToast(getString(R.string.firmwareUpdating));
                return;
            }
            GetUpgradeFile();
            // With no matching file the upgrade stops here, before the receiver is powered or the
            // watchdog is armed.
            if (0 == GetUpgradeFile().length){
                ShowToast(getString(R.string.noFirmwareVersion));
                return;
            }
            // After the upgrade is marked started and the receiver powered, a 10 s watchdog calls
            // upDateFail unless a progress event or the upload end clears mHandler first.
            isClick = true;
            deviceControl.PowerOnGPS();
            mHandler.postDelayed(this::upDateFail, 10000);

        }
    }

    private void startUpDataTask() {
        // Only one polling task may exist; a call while one is active does nothing.
        if (mUpdateTimer == null && mUpdateTimeTask == null) {
            mUpdateTimer = new Timer();
            mUpdateTimeTask = new TimerTask() {
                int count = 0;
                @Override
                public void run() {
                    if (count < OVER_COUNT) { // 未超过次数则继续请求硬件info，否则判定升级失败
                        count++;
                        Log.d(TAG, "startUpDataTask run: ");
                        // Each tick resends the device-info request; a DeviceInfo event cancels
                        // the timer, otherwise the 31st tick, at about 15 s, reports failure.
                        connectPortManager.SendCommand(FirmwareUpdateManage.getInstance(getApplicationContext()).getDeviceInfo());
                    } else {
                        // The timer runs on its own thread, which must not touch views, so the
                        // failure handler is posted to the main looper.
                        mHandler.post(FirmwareGPSUpgradeAct.this::upDateFail);
                    }
                }
            };

            // First run is immediate, then one every 500 ms.
            mUpdateTimer.schedule(mUpdateTimeTask, 0, 500);
        }
    }

    /**
     * Null checks let this run more than once, from finish, onDestroy, upDateFail and the
     * DeviceInfo handler.
     */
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

    /**
     * 开始上传文件
     */
    public void onEventMainThread(MainUIEvent.DeviceUploadStart event) {
        // A failed or missing start acknowledgement re-enables the button and releases the port.
        if (event==null||!event.getIsSuccess()) {
            refreshUI();
            ShowToast(getString(R.string.restartFailed));
            return;
        }
        // Puts the port manager into upload analysis before blocks go out; the refresh button
        // checks this state.
        connectPortManager.startAnalyse();
        Log.d(TAG, "上传数据");
        FirmwareUpdateManage.getInstance(getApplicationContext()).uploadMessage();//上传数据
        Log.d(TAG, "进度条总数: " + FirmwareUpdateManage.getInstance(getApplicationContext()).getBlockCount());
        // The bar's maximum is the block count, the same total the percent text shows progress
        // against.
        progressBar.setMax(FirmwareUpdateManage.getInstance(getApplicationContext()).getBlockCount());
    }

    /**
     * 上传数据成功 结束标志
     */
    public void onEventMainThread(MainUIEvent.DeviceUploadEnd event) {
        if (event == null || !event.getIsEnd()) {
            refreshUI();
            return;
        }
        connectPortManager.unRegister();
        // Clears the 5 s progress watchdog and any other pending delayed step, so a finished
        // upload is not later marked failed.
        mHandler.removeCallbacksAndMessages(null);
        Log.d(TAG, "升级结束");
        ShowToast(getString(R.string.updatingFinishQuickly));
        getDeviceInfoDetail();
    }


    private void getDeviceInfoDetail() {
        // Queries PID, expiry date, version and serial number in one write; the serial-number
        // reply raises DeviceCurEquipmentEvent, which completes the upgrade.
        String command = "";
        command += "#SIC,,GET,DEVICE.INFO.PID\r\n";
        command += "#SIC,,GET,DEVICE.EXPIRE_DATE\r\n";
        command += "#SIC,,GET,DEVICE.INFO.APP_VER\r\n";
        command += "#SIC,,GET,DEVICE.INFO.SN\r\n";
        connectPortManager.SendCommand(command);
    }

    public void onEventMainThread(MainUIEvent.DeviceCurEquipmentEvent event) {
        // Button and port are restored whatever the result; only a successful reply saves the
        // version and leaves the screen.
        refreshUI();
        if (event != null && event.getIsSuccess()) {
            String currentVersion = FirmwareParseSICCommand.getInstance().getmStrRTKAppVer();
            textView_versionName.setText(currentVersion);
            // Saves the version read back from the receiver through the parser singleton.
            ProgramConfigWrapper.GetInstance(this).setGNSSFirmwareVersion(currentVersion);
            ShowToast(getString(R.string.updateSuccess));
            reflashButtonStatus(getString(R.string.newestFirmwareVersion), false);
            deviceControl.PowerOnGPS();
            // isUpgrade must be true before finish() so the overridden finish opens
            // CustomCollectActivity with the entry tag.
            isUpgrade=true;
            finish();
        }
    }

    /**
     * Re-enables the upgrade button and unregisters the port manager; used on the failure branches
     * of the upload, reset and info events and after the serial-number reply.
     */
    public void refreshUI() {
        mButton.setEnabled(true);
        mButton.setClickable(true);
        connectPortManager.unRegister();
    }


    /**
     * 进度
     */
    @SuppressLint("SetTextI18n")
    public void onEventMainThread(MainUIEvent.DeviceUploadProgress event) {
        if (event == null) return;
        Log.d(TAG, "刷新进度条:" + event.getProgress());

        progressBar.setProgress(event.getProgress());
        percentText.setText(event.getProgress() + "/" + FirmwareUpdateManage.getInstance(getApplicationContext()).getBlockCount());
        // Each progress event restarts a 5 s watchdog, and upDateFail runs if no further progress
        // or end arrives in time; clearing all callbacks also drops the initial 10 s watchdog.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(this::upDateFail, 5000);
    }

    /**
     * 收到硬件重新启动完成
     * 获取硬件信息
     */
    public void onEventMainThread(MainUIEvent.DeviceReset event) {
        if (event == null) return;
        if (event.isReset()) {
            Log.d(TAG, "重置完成进来发送info");
            // After the receiver reports a reset, the info request is sent again, which leads back
            // into the DeviceInfo handler and the start command.
            connectPortManager.SendCommand(FirmwareUpdateManage.getInstance(getApplicationContext()).getDeviceInfo());
        } else {
            refreshUI();
        }


    }


    /**
     * 获取硬件信息，开始发送开始上传文件命令
     */
    public void onEventMainThread(MainUIEvent.DeviceInfo event) {
        Log.d(TAG, "DeviceInfo 获取数据成功返回");
        if (event == null) return;
        if (event.getInfo()) {
            // Polling stops once info is confirmed; the start-update command follows 500 ms later,
            // and its BEGIN,OK reply sets off the upload.
            cancelTimer();
            mHandler.postDelayed(() -> connectPortManager.SendCommand(FirmwareUpdateManage.getInstance(getApplicationContext()).startUpdate()), 500);
        } else {
            refreshUI();
        }
    }


    public void onEventMainThread(MainUIEvent.DeviceVer event) {
        if (event == null) return;

        textView_versionName.setText(event.getVersion());
        textView_path.setText(String.format(getString(R.string.firmwarePath), strPath));
    }

    public void onEventMainThread(MainUIEvent.Pack event){
    	if(event==null)
    	    return;
    	// Raw data takes priority; the command string is sent only when the event has no data.
    	if(event.getData()!=null)
    		connectPortManager.SendCommand(event.getData());
    	else if(event.getCommand()!=null)
    		connectPortManager.SendCommand(event.getCommand());

    }


    public void onEventMainThread(MainUIEvent.DeviceFinishComfirm event) {
        if (event == null) return;

        // Sends the event's confirmation string back to the receiver.
        connectPortManager.SendCommand(event.getStrend());
    }

    /**
     * Receives every String posted on the bus, including the parser's whole accumulated buffer on
     * each read, so the same text can appear more than once.
     */
    public void onEventMainThread(String recieverstring) {
        if (recieverstring == null) return;

        // The log is emptied once it passes 1000 characters, then the new text is appended and the
        // view scrolled to the end.
        if (tvrawdata.getText().length() > 1000)
            tvrawdata.setText("");
        tvrawdata.append(recieverstring);
        scrollView.fullScroll(View.FOCUS_DOWN);
    }


    @Override
    protected void onDestroy() {
        // Stops polling and pending delayed steps before teardown so none of them touches
        // destroyed views.
        cancelTimer();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onBackPressed() {
        showWantToExit();
    }



    @Override
    public void finish() {
        // The serial link is closed on every finish, whether it comes from the exit dialog or from
        // a successful upgrade.
        connectPortManager.getSerialPortTopIO().DisConnect();
        cancelTimer();
        super.finish();
        // The collection screen opens only after a successful upgrade; a plain exit just closes
        // this screen.
        if (isUpgrade){
            Intent intent = new Intent();
            intent.setClass(this, CustomCollectActivity.class);
            intent.putExtra("Enter",tag);
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            showWantToExit();
        }
        return false;
    }

    private void showWantToExit() {
        SimpleInputDialog dialog = new SimpleInputDialog(this, getString(R.string.tip),
                getResources().getString(R.string.sureToExit), s -> finish());
        dialog.setEdiable(false);
        dialog.show();
    }

    public void reflashButtonStatus(String txt, boolean enabled) {
        mButton.setEnabled(enabled);
        mButton.setClickable(enabled);
        mButton.setText(txt);
    }

    /**
     * Common failure end state: polling stopped, port released, progress cleared, an error shown
     * in the accent colour, and the button disabled with a failure label.
     */
    final void upDateFail() {
        cancelTimer();
        connectPortManager.unRegister();
        progressBar.setProgress(0);
        percentText.setTextColor(getResources().getColor(R.color.colorAccent));
        percentText.setText(getString(R.string.unknownError));
        reflashButtonStatus(getString(R.string.updateFailed), false);


    }
    private void ShowToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
