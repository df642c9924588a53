/*
 * Connects this app to a total-station instrument in one of two ways, chosen by the static
 * connectMode: through a bound remote service (Aidl) or by reading frames straight from a serial
 * port (SerialPort). A lazily created singleton binds in its constructor and registers with
 * EventBus. In Aidl mode the service connection caches the remote interface, registers
 * callbackListener and pushes the current station setup. The callback then turns comma-separated
 * text messages into GNSS events, motor and ATR listener calls, control-point imports, screen
 * frames and cloud logins. In SerialPort mode, raw bytes are buffered as hex text, split into
 * framed commands and decoded into angle and coordinate arrays posted to SurveyDataRefreshManager
 * live data. GNSS fixes flow back to the server through onLocationChanged, and most other methods
 * forward to the remote interface only when it is non-null, swallowing errors.
 */
package com.peldeno.boardaidl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.peldeno.blockplugin.Implementer.database.iml.SurveyPointTableIml;
import com.peldeno.common.DeviceControl;
import com.peldeno.custombasicui.R;
import com.peldeno.event.MixNetEvent;
import com.peldeno.event.setting.ATRLockEvent;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.CryptographicUtil;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.utils.sdk.GnssControlManager;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.basiccommon.ProgramConfigGNSS;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.connect.ConnectListener;
import com.garnovex.connect.SerialPortTopIO;
import com.garnovex.connect.TopDataIOFactory;
import com.garnovex.connect.TopDataIOListener;
import com.garnovex.connect.TopDeviceManage;
import com.garnovex.event.MainUIEvent;
import com.garnovex.location.SouthLocation;
import com.garnovex.project.ProjectManage;
import com.garnovex.southcloud.SouthCloudHelper;
import com.garnovex.southcloud.SpUtils4SouthCloud;
import com.garnovex.southcloud.bean.HttpErrorBean;
import com.garnovex.southcloud.bean.LoginBean;
import com.garnovex.southcloud.bean.MenuPermissionBean;
import com.garnovex.southcloud.network.repository.AccountRepository;
import com.garnovex.southcloud.network.utils.HttpResponseMapper;
import com.garnovex.southcloud.network.utils.HttpSimpleResponseObserver;
import com.garnovex.totalStationServer.CallbackListener;
import com.garnovex.totalStationServer.TotalStationAIDL;
import com.garnovex.util.StringUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

/**
 * aidl control
 */

public class TServiceAIDLBoardControlManager implements TopDeviceManage.OnLocationListener {

    /**
     * Action set on the bind intent in bindService; the intent is also pinned to the server
     * package by name.
     */
    private static final String GNSS_GPSBOARDCONTROL = "COM.GARNOVEX.TOTALSTATION.SERVER";

    /**
     * Face indices returned by judgeSide: 0 for the left face, 1 for the right.
     */
    private static final int SIDE_LEFT = 0;
    private static final int SIDE_RIGHT = 1;

    /**
     * Rotation codes passed as the last argument of the remote gotoHaAndVaWithDiff.
     */
    private static final int COUNTER_CLOCK_WISE = 0;
    private static final int CLOCK_WISE = 1;

    /**
     * Created once by getInstance and then reused, so the context from the first call is the one
     * kept.
     */
    private static TServiceAIDLBoardControlManager mService;

    /**
     * When true, a failed start of the server activity in openTotalServer falls back to installing
     * the bundled APK.
     */
    public static boolean isNeedInstallTS = true;

    /**
     * Static and read at call time by nearly every method, so changing it only switches which
     * branch later calls take; nothing here disconnects the other transport when it changes.
     */
    public static TSConnectMode connectMode = TSConnectMode.Aidl;

    /**
     * Used only as the host for the reconnect dialog after a rebind; set through setActivity.
     */
    private Activity activity;
    private Context mContext;
    /**
     * Bind intent from the last Aidl bindService; stopService does nothing while it is still null.
     */
    private Intent intent = null;

    /**
     * Keeps the disconnect dialog from appearing on the very first bind, so it shows only on later
     * reconnects.
     */
    private boolean isFirstBindService = true;

    /**
     * Receives motor status codes 1, 2 or 4 parsed from server messages; calls are posted through
     * mainHandler.
     */
    public interface OnRotateListener {
        /**
         * @param status
         * 1 电机停止，表示转到位，
         * 2 电机超时，0电机转动超时可能需要重新转动。
         * 4 电机停止，表示转到位，但是转得停下不一定到位需要重新转动
         */
        void onRotateStatus(int status);
    }

    /**
     * Receives 1 or 2 from the atrSuccess and atrFail messages; calls are posted through
     * mainHandler.
     */
    public interface OnAtrListener {

        /**
         * @param status
         * 1 ATR锁定成功，
         * 2 ATR锁定失败
         */
        void onAtrStatus(int status);
    }

    private OnRotateListener onRotateListener;
    private OnAtrListener onAtrListener;

    /**
     * Bound to the looper of the thread that first builds the singleton, so getInstance must first
     * be called on a looper thread, normally the main one, for posted listener calls to reach the
     * UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.myLooper());
    /**
     * Null until onServiceConnected and again after onServiceDisconnected, which is why every
     * forwarding method checks it first.
     */
    private TotalStationAIDL iTotalstation;
    /**
     * Used only in SerialPort mode; bindService closes and replaces it on every call in that mode.
     */
    private SerialPortTopIO serialPort = null;
    /**
     * Turns serial bytes into space-separated hex text and parses complete frames into
     * slash-separated values.
     */
    private AndroidTotalAnalysisManager analysisManager = new AndroidTotalAnalysisManager();

    private CalculateTransformManager mCalculate = new CalculateTransformManager();
    private BaseCalculateManager calculate = new BaseCalculateManager();

    /**
     * Set once bindService has asked to bind, and cleared by unbindService, so a second unbind
     * call does nothing.
     */
    private boolean mIsBound = false;
    /**
     * Kept so that a dialog already on screen is reused instead of stacking another one.
     */
    private SimpleInputDialog deviceDisconnectDialog;

    // 连接状态监听
    private ServiceConnection conn = new ServiceConnection() {
        // On each bind it wraps the binder, registers the callback, resends the station setup and,
        // on any bind after the first, shows the disconnect dialog when the instrument link is
        // down. Synchronized on the anonymous connection object.
        @Override
        public synchronized void onServiceConnected(ComponentName arg0, IBinder arg1) {

            iTotalstation = TotalStationAIDL.Stub.asInterface(arg1);

            try {
                // If registration fails, the interface is still kept, so forwarding calls work but
                // no server messages arrive.
                iTotalstation.registerCallback(callbackListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // Sends heights, backsight and station point on every bind so the server holds the
            // app's current station setup.
            buildStation();

            // deviceConnected is itself a remote call, and the dialog is shown only when
            // setActivity supplied an Activity.
            if (!isFirstBindService && !deviceConnected() && activity != null) {
                showServerTipDialog(activity);
            }

            // Cleared after the check, so the first bind can never show the dialog.
            isFirstBindService = false;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {

            try {
                // Unregisters before dropping the reference; a remote failure here is only logged.
                iTotalstation.unRegisterCallback(callbackListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // With the reference gone, every forwarding method falls back to its default value
            // until the next connect.
            iTotalstation = null;
        }
    };

    // 多进程开关GNSS 拿数据
    private CallbackListener.Stub callbackListener = new CallbackListener.Stub() {

        // Decodes the first len bytes with the platform charset and dispatches on substrings.
        // Branches are tested in order and only the first match runs, so a message carrying
        // several keys is handled by the earliest one. This runs on a binder thread, so listener
        // and toast work is posted through runOnUiThread.
        @Override
        public void onCallback(byte[] data, int len) throws RemoteException {
            String msg_ = new String(data, 0, len);
            // If the local GNSS device is not connected, a connect is started; otherwise the
            // server is told at once that GNSS is up.
            if (msg_.contains("openGnss")) {
                if (TopDeviceManage.GetInstance(mContext).GetConnectedStatus() != ConnectListener.CommanderStatus.SUCCESS) {
                    connectGps();
                } else {
                    try {
                        iTotalstation.onGnssConnectStatus(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (msg_.contains("closeGnss")) {
                // When nothing is connected, false is reported directly; otherwise closeGnss
                // powers down and reports false itself.
                if (TopDeviceManage.GetInstance(mContext).GetConnectedStatus() != ConnectListener.CommanderStatus.SUCCESS) {
                    try {
                        iTotalstation.onGnssConnectStatus(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    closeGnss();
                }
            } else if (msg_.contains("GNSS,DATA")) {
                try {
                    // Expects "GNSS,DATA,status,lat,lon,alt,N,E,Z,..." with at least nine fields.
                    // For example, "GNSS,DATA,4,30.1,114.2,25.0,100.0,200.0,25.0" gives status 4
                    // and N 100.0. Shorter messages and parse errors are dropped silently.
                    final String[] msg___ = msg_.split(",");
                    if (msg___.length > 8) {
                        // The fields are private but can be written here because GnssEvent is
                        // nested in this class.
                        GnssEvent gnssEvent = new GnssEvent();
                        gnssEvent.status = Integer.parseInt(msg___[2]);
                        gnssEvent.latitude = Double.parseDouble(msg___[3]);
                        gnssEvent.longitude = Double.parseDouble(msg___[4]);
                        gnssEvent.altitude = Double.parseDouble(msg___[5]);
                        gnssEvent.N = Double.parseDouble(msg___[6]);
                        gnssEvent.E = Double.parseDouble(msg___[7]);
                        gnssEvent.Z = Double.parseDouble(msg___[8]);

                        EventBus.getDefault().post(gnssEvent);
                    }
                } catch (Exception e) {

                }
            } else if (msg_.contains("motorStop")) {
                // Status 1 tells the listener the motor stopped in position.
                runOnUiThread(() -> {
                    if (onRotateListener != null) {
                        onRotateListener.onRotateStatus(1);
                    }
                });
            } else if (msg_.contains("motorOutTime")) {
                // Status 2 tells the listener the motor timed out.
                runOnUiThread(() -> {
                    if (onRotateListener != null) {
                        onRotateListener.onRotateStatus(2);
                    }
                });
            } else if (msg_.contains("atrSuccess")) {
                runOnUiThread(() -> {
                    if (onAtrListener != null) {
                        onAtrListener.onAtrStatus(1);
                    }
                });
            } else if (msg_.contains("atrFail")) {
                // Status 2 tells the ATR listener that locking failed.
                runOnUiThread(() -> {
                    if (onAtrListener != null) {
                        onAtrListener.onAtrStatus(2);
                    }
                });
            } else if (msg_.contains("motorRotateStopFail")) {
                // Status 4 tells the listener the motor stopped, but the position may need another
                // turn.
                runOnUiThread(() -> {
                    if (onRotateListener != null) {
                        onRotateListener.onRotateStatus(4);
                    }
                });
            } else if (msg_.contains("mixConnectSuccess")) {
                // Marks the mix link as connected and starts periodic angle refresh on the main
                // thread.
                runOnUiThread(() -> {
                    ToastUtils.showShort(StringUtils.getString(R.string.mixConnect));
                    ProgramConfigWrapper.GetInstance(mContext).setMixConnected(true);
                    SurveyDataRefreshManager.getInstance(mContext).startGetAngle(mContext);
                });
            } else if (msg_.contains("mixConnectFail")) {
                // On a failed mix link, the stored cloud access token is also cleared when a user
                // is logged in.
                runOnUiThread(() -> {
                    ToastUtils.showShort(StringUtils.getString(R.string.mixDisconnect));
                    ProgramConfigWrapper.GetInstance(mContext).setMixConnected(false);
                    if (SpUtils4SouthCloud.getIsLogin()) {
                        SpUtils4SouthCloud.setToken4S4a(null);
                    }

                });
            } else if (msg_.startsWith("MIX,CONTROLPOINT")) {
                // After the two header fields, the payload is groups of name,x,y,z. The loop reads
                // four fields per step while i < length - 1; "MIX,CONTROLPOINT,P1,1,2,3" (length
                // 6) reads indices 2 to 5 and stops at i = 6. Groups with a non-numeric coordinate
                // are skipped. An incomplete last group throws, which is caught.
                final String msg[] = msg_.split(",");
                SurveyPointTableIml table = new SurveyPointTableIml();
                try {
                    // All inserts share one transaction, which is marked successful in finally, so
                    // rows written before an exception are kept.
                    SurveyManager.geoPackage.getFeatureDao(table.tablename()).getDatabaseConnection().getDb().beginTransaction();
                    for (int i = 2; i < msg.length - 1; ) {
                        final String pointName = msg[i++];
                        final String x = msg[i++];
                        final String y = msg[i++];
                        final String z = msg[i++];
                        if (StringUtil.isNumeric(x.trim()) && StringUtil.isNumeric(y.trim()) && StringUtil.isNumeric(z.trim())) {
                            PointManager.getInstance(null).savePointInfoToSurveyTable(pointName, "", "", SurveyPointType.type_inport_point, Double.parseDouble(x), Double.parseDouble(y), Double.parseDouble(z));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    SurveyManager.geoPackage.getFeatureDao(table.tablename()).getDatabaseConnection().getDb().setTransactionSuccessful();
                    SurveyManager.geoPackage.getFeatureDao(table.tablename()).getDatabaseConnection().getDb().endTransaction();
                }
            } else if (msg_.contains("atrUnLocking")) {
                // ATR states map to ATRLockEvent codes: unlocking 0, moving 1, locked 3, and
                // changeSetting 9.
                EventBus.getDefault().post(new ATRLockEvent(0));
            } else if (msg_.contains("atrMoving")) {
                EventBus.getDefault().post(new ATRLockEvent(1));
            } else if (msg_.contains("atrLocked")) {
                EventBus.getDefault().post(new ATRLockEvent(3));
            } else if (msg_.contains("changeSetting")) {
                EventBus.getDefault().post(new ATRLockEvent(9));
            } else if (msg_.contains("mixCapture")) {
                // Frames that arrive while the send flag is set are dropped. The flag is set here,
                // and a timer 1500 ms later clears it when the last post is more than 1000 ms old.
                // Because the post time is stamped just below, the gap is normally about 1500 ms,
                // so the flag clears.
                if (ControlDataSourceGlobalUtil.isSendMixScreen()) {
                    return;
                }
                IOFileManage.saveLog("实时画面", "mixCapture设置变量" + "true", "screenRecord.txt", false, false);
                Log.e("实时画面", "mixCapture设置变量" + "true");
                ControlDataSourceGlobalUtil.setIsSendMixScreen(true);
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        long t = System.currentTimeMillis() - ControlDataSourceGlobalUtil.getPostEventBus();
                        if (Math.abs(t) > 1000) {
                            Log.e("实时画面", "1.5秒设置变量" + "false");
                            ControlDataSourceGlobalUtil.setIsSendMixScreen(false);
                        }
                    }
                }, 1500);
                String base64 = "";
                int width = -1;
                try {
                    // Payload is "mixCapture,<base64>,<width>". If parsing fails, an empty image
                    // with width -1 is still posted, and the post time is always stamped.
                    String[] datas = msg_.split(",");
                    base64 = datas[1];
                    width = Integer.parseInt(datas[2]);
                } catch (Exception e) {
                    base64 = "";
                } finally {
                    ControlDataSourceGlobalUtil.setPostEventBus(System.currentTimeMillis());
                    EventBus.getDefault().post(new MixNetEvent(base64, width));
                }
                Log.e("实时画面", "EventBus post");
            } else if (msg_.contains("eduAccount")) {
                // Runs only when no cloud user is logged in. The second field is AES-decrypted
                // into "account,password,remember", and the login goes ahead only when remember is
                // 1. Any split, parse or decrypt failure is caught and logged.
                boolean isLogin = SouthCloudHelper.instance.getAccountInterface().isLogin();
                if (!isLogin) {
                    try {
                        String[] eduData = msg_.split(",");
                        String decryptAES = CryptographicUtil.decryptAES(eduData[1], "AES_KEY_PLACEHOLDER");
                        eduData = decryptAES.split(",");
                        //是否记住密码
                        if (Integer.parseInt(eduData[2]) == 1) {
                            String account = eduData[0];
                            String password = eduData[1];
                            AccountRepository repository = new AccountRepository();
                            NetworkUtils.isAvailableAsync(isNetwork -> {
                                if (!isNetwork) {
                                    ToastUtils.showShort(R.string.unable_to_connect_to_server);
                                } else {
                                    // Login runs on the io scheduler and its result on the main
                                    // thread; the overridden error and complete handlers only call
                                    // their super versions.
                                    repository
                                            .loginByPassword(account, password)
                                            .subscribeOn(Schedulers.io())
                                            .map(new HttpResponseMapper<>().getResponseMapper(LoginBean.class))
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new HttpSimpleResponseObserver<LoginBean>() {
                                                @Override
                                                public void onComplete() {
                                                    super.onComplete();
                                                }

                                                @Override
                                                public void onError(int code, @NonNull HttpErrorBean httpErrorBean) {
                                                    super.onError(code, httpErrorBean);
                                                }

                                                @Override
                                                public void onError(String msg) {
                                                    super.onError(msg);
                                                }

                                                @Override
                                                public void onNext(@NotNull LoginBean bean) {
                                                    // The phone number is stored as the contact, or the
                                                    // mail address when the phone is blank, together
                                                    // with the tokens, the user JSON and the expiry.
                                                    String phoneOrEmail = bean.getUserInfo().getPhone();
                                                    if (StringUtils.isTrimEmpty(phoneOrEmail)) {
                                                        phoneOrEmail = bean.getUserInfo().getMail();
                                                    }
                                                    Log.d("commandBluetooth", bean.getUserInfo().getUserName() + "::::" + bean.getUserInfo().getUsername());
                                                    SpUtils4SouthCloud.setUserMobile(phoneOrEmail);
                                                    SpUtils4SouthCloud.setToken4S4a(bean.getAccessToken());
                                                    SpUtils4SouthCloud.setRefreshToken4S4a(bean.getRefreshToken());
                                                    SpUtils4SouthCloud.setUserInfo4S4a(GsonUtils.toJson(bean));
                                                    SpUtils4SouthCloud.setTokenExpiresIn(bean.getExpiresIn());
                                                    ToastUtils.showShort(R.string.cloudAccountAutoLogon);
                                                    NetworkUtils.isAvailableAsync(isNetwork -> {
                                                        if (!isNetwork) {
                                                            ToastUtils.showShort(R.string.unable_to_connect_to_server);
                                                        } else {
                                                            // Permissions are reset to an empty list before the
                                                            // fetch, so a failed or pending fetch leaves none
                                                            // granted.
                                                            SpUtils4SouthCloud.setMenuPermissions(GsonUtils.toJson(new ArrayList<>()));
                                                            repository.getMenuPermissions().subscribeOn(Schedulers.io())
                                                                    .map(HttpResponseMapper.getMapper(MenuPermissionBean.class))
                                                                    .observeOn(AndroidSchedulers.mainThread())
                                                                    .subscribe(new Observer<MenuPermissionBean>() {
                                                                        @Override
                                                                        public void onSubscribe(@NotNull Disposable disposable) {

                                                                        }

                                                                        @Override
                                                                        public void onNext(@NotNull MenuPermissionBean menuBean) {
                                                                            // A successful fetch replaces the empty list with
                                                                            // the returned data as JSON.
                                                                            SpUtils4SouthCloud.setMenuPermissions(GsonUtils.toJson(menuBean.getData()));
                                                                        }

                                                                        @Override
                                                                        public void onError(@NotNull Throwable e) {
                                                                            SpUtils4SouthCloud.setMenuPermissions(GsonUtils.toJson(new ArrayList<>()));
                                                                        }

                                                                        @Override
                                                                        public void onComplete() {

                                                                        }
                                                                    });

                                                        }
                                                    });
                                                }
                                            });
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (msg_.contains("lock,lost,")) {
                try {
                    // "lock,lost,<type>" posts ATRLockEvent(type + 10), so type 2 becomes code 12;
                    // a non-numeric type is only logged.
                    final String[] msg___ = msg_.split(",");
                    final int lostType = Integer.parseInt(msg___[2]);
                    EventBus.getDefault().post(new ATRLockEvent(lostType + 10));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

    };

    /**
     * Powers the GNSS hardware off, disconnects the device manager, posts a failed connect result
     * and tells the server. The posted event also reaches onEventMainThread here, which sends
     * false to the server a second time.
     */
    private void closeGnss() {
        /**
         * 断开设备
         */
        DeviceControl deviceControl = new DeviceControl();
        deviceControl.PowerOffGPS();
        deviceControl.close();

        /**
         * 断开连接
         */
        TopDeviceManage.GetInstance(mContext).Disconnect(false);

        MainUIEvent.DeviceConnectResultStatus connectResultStatus = new MainUIEvent.DeviceConnectResultStatus(false, "");
        EventBus.getDefault().post(connectResultStatus);


        try {
            iTotalstation.onGnssConnectStatus(false);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects the serial linker on ttyMT1 at 115200 baud, then powers on and connects on a new
     * thread so the binder callback is not held for the 3 s wait. No status is sent to the server
     * from this method.
     */
    private void connectGps() {
        final TopDeviceManage mDevice = TopDeviceManage.GetInstance(mContext);
        ProgramConfigGNSS.GetInstance(mContext);
        mDevice.GetAvailableLikner();
        mDevice.SetSelectedDataLikner(TopDataIOFactory.DataLinkerType.SERIALPORT);
        mDevice.SetSelectedDevice("ttyMT1:115200");

        new Thread() {
            public void run() {
                DeviceControl deviceControl = new DeviceControl();
                deviceControl.PowerOnGPS();
                deviceControl.close();

                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }

                // Connect runs only after the power-on and the 3000 ms sleep; an interrupt cuts
                // the wait short but the connect still happens.
                mDevice.Connect();
            }
        }.start();
    }

    private TServiceAIDLBoardControlManager(Context context) {
        // Binding starts before EventBus registration, so connect-result events posted during
        // binding are not yet received.
        mContext = context;
        bindService();
        EventBus.getDefault().register(this);
    }


    public static TServiceAIDLBoardControlManager getInstance(Context context) {

        // The instance is not recreated, so later contexts passed here are ignored.
        if (mService == null) {
            mService = new TServiceAIDLBoardControlManager(context);
        }
        return mService;
    }

    // 是否安装Totalserver.apk
    public boolean isAppInstalled(Context context, String packagename) {
        // Matches by substring, so any installed package whose name contains packagename counts;
        // for example, "com.a.server.debug" matches "com.a.server". A null package list gives
        // false.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pkgies = pm.getInstalledPackages(0);
        if (pkgies != null) {
            for (int i = 0; i < pkgies.size(); i++) {
                PackageInfo pk = pkgies.get(i);
                String tempName = pk.packageName;
                if (tempName.contains(packagename)) {
                    return true;
                }
            }
        }


        return false;
    }

    // 将assets 目录下的totalStationServer.apk 复制到指定目录
    public static boolean copyAssetsFiletoDirectory(AssetManager assets, String assetDir, String destDir) {
        try {
            // Lists the given asset folder and copies only the first entry whose name contains
            // "totalStationServer.apk", returning that copy's result. It returns false when
            // nothing matches or on an IO error.
            String[] assetsManager = assets.list(assetDir);
            if (assetsManager == null) {
                return false;
            }

            for (String asset : assetsManager) {
                if (asset.contains("totalStationServer.apk")) {
                    InputStream is = assets.open(asset);
                    boolean iscopy = copyFile(is, destDir + "/" + asset);
                    // copyFile catches its own errors and does not close the input stream, so it
                    // is closed here.
                    is.close();
                    return iscopy;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    private boolean retrieveApkFromAssets(Context context, String fileName, String path) {
        // Copies from the root of the app's assets into path; mkdir creates only the last
        // directory level when it is missing.
        File file = new File(path);

        if (!file.exists()) {
            file.mkdir();
        }

        // 将assets 目录下的totalStationServer.apk复制到指定目录
        return copyAssetsFiletoDirectory(mContext.getAssets(), "", path);

    }

    /**
     * Any existing target file is deleted first, even when the stream is null. The stream is then
     * copied in 1024-byte chunks, and false is returned on a null stream or any exception.
     */
    public static boolean copyFile(InputStream is, String path) {
        int len = -1;
        byte[] buf = new byte[1024];
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        if (is == null) return false;
        try {
            FileOutputStream os = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            os.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void registerLocationListener() {
        // Needed before onLocationChanged will forward GNSS fixes to the server.
        TopDeviceManage.GetInstance(mContext).setOnLocationListener(this);
    }

    public void locationInstallAPK() {
        // Copies the bundled APK to <program root>/Files/totalStationServer.apk and opens the
        // system installer on it; nothing happens when the copy fails.
        Context context = mContext;
        if (context == null) {
            return;
        }

        // 将assets 目录下的totalStationServer.apk复制到程序根目录下的Files
        String outputPath = ProjectManage.GetInstance().GetProgramRootDir() + "/Files";
        File outputDir = new File(outputPath);
        String outputName = outputDir.getAbsolutePath() + "/totalStationServer.apk";

        boolean bret = retrieveApkFromAssets(context, "totalStationServer.apk", outputDir.getAbsolutePath());
        if (!bret) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;

        File outputFile = new File(outputName);
        // Below API 24 a file URI is used. From API 24, sharing file URIs throws, so a
        // FileProvider content URI with a read grant is used instead; the authority must match the
        // provider in the manifest.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            data = Uri.fromFile(outputFile);
        } else {
            String authority = context.getPackageName() + ".com_garnovex_ui_fileprovider";
            data = FileProvider.getUriForFile(context, authority, outputFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        intent.setDataAndType(data, "application/vnd.android.package-archive");
        // NEW_TASK is required because mContext may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public void openTotalServer(Context context, boolean moveToBack) {
        // In Aidl mode this launches the server activity with the flag extras, and a failure such
        // as the app being absent leads to an install when isNeedInstallTS is set. In SerialPort
        // mode it reopens the serial port.
        if (connectMode == TSConnectMode.Aidl) {
            Intent intent = new Intent();
            intent.setClassName("com.garnovex.totalStationServer", "com.garnovex.totalStationServer.TotalStationServerActivity");
            intent.putExtra("Tserver", true);
            intent.putExtra("moveToBack", moveToBack);
            intent.putExtra("uri", "com.garnovex.totalStationServer");
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                if (isNeedInstallTS) {
                    locationInstallAPK();
                }
            }
        } else if (connectMode == TSConnectMode.SerialPort) {
            bindService();
        }
    }

    public void openTotalServerC(Context context, boolean moveToBack) {
        // Starts the server as a launcher entry. On any failure it installs the APK, whatever
        // isNeedInstallTS or connectMode is.
        ComponentName componentName = new ComponentName(
                "com.garnovex.totalStationServer",
                "com.garnovex.totalStationServer.TotalStationServerActivity");

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.putExtra("Tserver", true);
        intent.putExtra("moveToBack", moveToBack);
        intent.putExtra("uri", "com.garnovex.totalStationServer");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            intent.setComponent(componentName);
            context.startActivity(intent);
        } catch (Exception e) {
            locationInstallAPK();
        }
    }

    /**
     * Posted to EventBus from "GNSS,DATA" messages and read-only for subscribers; status defaults
     * to 0.
     */
    public static class GnssEvent {
        private int status = 0;
        private double latitude;
        private double longitude;
        private double altitude;
        private double N;
        private double E;
        private double Z;

        public int getStatus() {
            return status;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getAltitude() {
            return altitude;
        }

        public double getN() {
            return N;
        }

        public double getE() {
            return E;
        }

        public double getZ() {
            return Z;
        }
    }

    /**
     * EventBus calls this on the main thread for every DeviceConnectResultStatus, including the
     * one from closeGnss. A null remote interface throws, and the error is caught and logged.
     */
    public void onEventMainThread(MainUIEvent.DeviceConnectResultStatus connectResultStatus) {
        try {
            boolean isConnectSuccess = connectResultStatus.getIsConnectSuccess();
            //用连接结果设置给 TotalServer
            iTotalstation.onGnssConnectStatus(isConnectSuccess);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopService() {
        // Aidl stops and unbinds only when a bind intent exists. SerialPort disconnects the port
        // but keeps the object, so serviceConnected still returns true.
        if (connectMode == TSConnectMode.Aidl) {
            if (intent != null && mContext != null) {
                mContext.stopService(intent);
                unbindService();
            }
        } else if (connectMode == TSConnectMode.SerialPort) {
            if (serialPort != null) {
                serialPort.DisConnect();
            }
        }
    }

    @Override
    public void onLocationChanged() {
        // Builds
        // "GNSS,DATA,status,lat,lon,alt,N,E,H,deviceHeight,Hrms,Vrms,HDOP,VDOP,PDOP,utc,ok\n".
        // Indices 2 to 8 line up with the fields that the callback's GNSS branch parses.
        int statusType = SouthLocation.GetInstance().getStatusType();
        final double Latitude = SouthLocation.GetInstance().getLatitude();
        final double Longitude = SouthLocation.GetInstance().getLongitude();
        final double Altitude = SouthLocation.GetInstance().getAltitude();
        final double North = SouthLocation.GetInstance().getNorth();
        final double East = SouthLocation.GetInstance().getEast();
        final double Hight = SouthLocation.GetInstance().getHight();
        final double deviceHight = SurveyPointInfoManager.GetInstance(mContext).getSurveryDeviceHeight();
        final double Hrms = SouthLocation.GetInstance().getHrms();
        final double Vrms = SouthLocation.GetInstance().getVrms();
        final double HDop = SouthLocation.GetInstance().getHdop();
        final double VDop = SouthLocation.GetInstance().getVdop();
        final double PDop = SouthLocation.GetInstance().getPdop();
        final long UTCTime = SouthLocation.GetInstance().getUtcTime();

        StringBuilder gnssBuilder = new StringBuilder();
        gnssBuilder.append("GNSS,DATA,").append(statusType).append(",");// 和Sothserver同步
        gnssBuilder.append(Latitude).append(",").append(Longitude).append(",").append(Altitude).append(",").append(North).append(",");
        gnssBuilder.append(East).append(",").append(Hight).append(",").append(deviceHight).append(",").append(Hrms).append(",");
        gnssBuilder.append(Vrms).append(",").append(HDop).append(",").append(VDop).append(",").append(PDop).append(",");
        gnssBuilder.append(UTCTime).append(",");
        gnssBuilder.append("ok\n");

        byte[] buffer = gnssBuilder.toString().getBytes();

        //把GNSS数据发送给 TotalServer
        try {
            // Called from the location thread; the remote interface may be null, and the resulting
            // exception is caught.
            iTotalstation.onGetGnssData(buffer, buffer.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定TotalStation服务或打开串口
     */
    public void bindService() {
        // Aidl mode needs a context and the installed server; BIND_AUTO_CREATE starts the service
        // if it is not running. mIsBound is set whatever bindService returns.
        if (connectMode == TSConnectMode.Aidl) {
            if (mContext== null){
                return;
            }
            if (!this.isAppInstalled(mContext, "com.garnovex.totalStationServer")) {
                return;
            }
            intent = new Intent("com.garnovex.totalStationServer");
            intent.setAction(GNSS_GPSBOARDCONTROL);
            intent.setPackage("com.garnovex.totalStationServer");
            mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
            //记mIsBound为true
            mIsBound = true;
        } else if (connectMode == TSConnectMode.SerialPort) {
            // Any previous port is closed first, so repeated calls never leave two ports open.
            if (serialPort != null) {
                serialPort.DisConnect();
                serialPort = null;
            }
            String tty;
            // The device model check picks the tty; both run at 115200 baud.
            if (StringUtil.isCT2_B()) {
                tty = "ttyS1";
            } else {
                tty = "ttyMT3";
            }
            serialPort = new SerialPortTopIO(115200, tty);
            GpsElectrifyManager.getInstance(mContext).initElectrify();
            // The command is hex text; HexCommandtoByte turns it into bytes before writing.
            onSendCommand = command -> {
                byte[] command_ = serialPort.HexCommandtoByte(command.getBytes());
                serialPort.SendData(command_.length, command_);
            };
            serialPort.RegIOListener(new TopDataIOListener() {

                @Override
                public void OnIOCallBack(int len, byte[] data) {
                    // Data is buffered as hex text. Trimming to the first frame head drops
                    // anything before it, including the "null" text from the field's starting
                    // value.
                    mRecieveData += analysisManager.ByteToHexString(data, len);
                    if (mRecieveData.contains(CommandConstantUtil.commandHead)) {
                        mRecieveData = mRecieveData.substring(mRecieveData.indexOf(CommandConstantUtil.commandHead));
                        // Each pass cuts one head-to-end frame and drops a single leading space
                        // from the rest; frames with fewer than 56 hex tokens are skipped.
                        while (mRecieveData.contains(CommandConstantUtil.commandHead) && mRecieveData.contains(CommandConstantUtil.commandEnd)) {
                            int commandEndIndex = mRecieveData.indexOf(CommandConstantUtil.commandEnd) + CommandConstantUtil.commandEnd.length();
                            String realData = mRecieveData.substring(mRecieveData.indexOf(CommandConstantUtil.commandHead), commandEndIndex);
                            mRecieveData = mRecieveData.substring(realData.length()).replaceFirst(" ", "");
                            String strings[] = realData.split(" ");
                            if (strings.length >= 56) {
                                try {
                                    String result = analysisManager.analysisData(realData, ControlGlobalConstant.p);
                                    String datas[] = result.split("/");

                                    // A NaN distance updates only the distance data, and return
                                    // leaves the whole callback, so later complete frames wait for
                                    // the next read.
                                    if (Double.isNaN(Double.parseDouble(datas[0]))) {
                                        saveDistance(datas);
                                        return;
                                    } else {
                                        // Fields 8 to 18 are the eleven angle values, so the
                                        // result needs at least 19 fields; fewer throws and is
                                        // caught.
                                        String angleDatas[] = new String[11];
                                        System.arraycopy(datas, 8, angleDatas, 0, 11);
                                        saveAngle(angleDatas);
                                        //存在距离为0，属于异常数据直接过滤
                                        if (!(datas.length > 7 && Double.parseDouble(datas[0]) == 0)) {
                                            saveDistance(datas);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
            // Connect runs after the listener is in place, so the first bytes read are not lost.
            serialPort.Connect();
        }
    }

    public void unbindService() {
        // Unbinds only after a bind request, because unbinding a connection that is not bound
        // throws.
        if (mContext != null && mIsBound) {
            mContext.unbindService(conn);
            mIsBound = false;
        }
    }

    /**
     * 判断是否为同一边
     *
     * @param verticalAngle
     * @param verticalAngleEnd
     * @return
     */
    private boolean isSameSide(double verticalAngle, double verticalAngleEnd) {
        // Two vertical angles are on the same face when judgeSide gives both the same index.
        int side = judgeSide(verticalAngle);
        int side2 = judgeSide(verticalAngleEnd);
        return side == side2;
    }

    /**
     * 获取当前的是盘左还是盘右
     *
     * @param verticalAngle
     * @return
     */
    private int judgeSide(double verticalAngle) {
        // The ranges 0 to 90 and 270 to 360 (ends included) count as left; everything else,
        // including negatives and values above 360, counts as right. For example, 95 gives right
        // and 300 gives left.
        if (verticalAngle >= 0 && verticalAngle <= 90 || (verticalAngle >= 270 && verticalAngle <= 360)) {
            return SIDE_LEFT;
        }
        return SIDE_RIGHT;
    }

    public void setActivity(Activity activity) {
        // Held so the reconnect dialog can be shown from onServiceConnected.
        this.activity = activity;
    }

    /**
     * 设置测站信息
     */
    public void buildStation() {
        // Order is device height, target height, backsight, then station point. A null station or
        // point throws, and the steps after it are skipped.
        try {
            setDeviceHight(SurveyPointInfoManager.getStationData().getSurveyFrontPoint().deviceHigh); //仪器高
            setTargetHight(SurveyPointInfoManager.getStationData().getBackSignPoint().targetHigh); //棱镜高
            //设置后视点
            setBackSight(SurveyPointInfoManager.getStationData().getBackSignPoint());
            //设置测站点及方向
            setStationPoint(SurveyPointInfoManager.getStationData().getSurveyFrontPoint());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDeviceHight(double deviceHight) {
        // In serial mode heights are not sent anywhere.
        if (connectMode == TSConnectMode.SerialPort) {
            //串口模式下不处理
        } else {
            try {
                if (iTotalstation != null) {
                    iTotalstation.setDeviceHeight(deviceHight);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void getDeviceHight() {
        // The remote value overwrites the local store; without a service or on error, the local
        // value is written back unchanged.
        double deviceHight = SurveyPointInfoManager.GetInstance(mContext).getSurveryDeviceHeight();
        try {
            if (iTotalstation != null) {
                deviceHight = iTotalstation.getDeviceHeight();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SurveyPointInfoManager.GetInstance(mContext).setSurveryDeviceHeight(deviceHight);
    }

    public void setTargetHight(double targetHight) {
        if (connectMode == TSConnectMode.SerialPort) {
            //串口模式下不处理
        } else {
            try {
                if (iTotalstation != null) {
                    iTotalstation.setTargetHeight(targetHight);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void getTargetHight() {
        // The value is narrowed to float when stored.
        double targetHight = SurveyPointInfoManager.GetInstance(mContext).getSurveryBackTargetHeight();
        try {
            if (iTotalstation != null) {
                targetHight = iTotalstation.getTargetHeight();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SurveyPointInfoManager.GetInstance(mContext).setSurveryBackTargetHeight((float) targetHight);
    }

    public void setAzimuth(double azimuth) {
        // Serial mode keeps the azimuth only in the local store; Aidl mode sends it to the server
        // and leaves the local store unchanged.
        if (connectMode == TSConnectMode.SerialPort) {
            SurveyPointInfoManager.GetInstance(mContext).setAzimuth(azimuth);
        } else if (connectMode == TSConnectMode.Aidl) {
            if (iTotalstation != null) {
                try {
                    iTotalstation.setAzimuth(azimuth);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public void getAzimuth() {
        // Same pattern as getDeviceHight: the remote value wins, otherwise the local value is
        // kept.
        double azimuth = SurveyPointInfoManager.GetInstance(mContext).getAzimuth();
        try {
            if (iTotalstation != null) {
                azimuth = iTotalstation.getAzimuth();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SurveyPointInfoManager.GetInstance(mContext).setAzimuth(azimuth);
    }

    public void switchFace() {
        if (iTotalstation != null) {
            try {
                iTotalstation.switchFace();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setAtrSpeed(int speed) {
        if (iTotalstation != null) {
            try {
                iTotalstation.setAtrSpeed(speed);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public double[] getDistanceAndCoordinate() {
        // Aidl gives null without a service or on error. Serial mode gives the latest posted
        // array, which is null after setDistanceAndCoordinate.
        if (connectMode == TSConnectMode.Aidl) {
            double data[] = null;
            if (iTotalstation != null) {
                try {
                    data = iTotalstation.getDistanceAndCoordinate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return data;
        } else if (connectMode == TSConnectMode.SerialPort) {
            return SurveyDataRefreshManager.getInstance(mContext).coordinateData.getValue();
        }
        return null;
    }

    public void setDistanceAndCoordinate() {
        if (connectMode == TSConnectMode.Aidl) {
            if (iTotalstation != null) {
                try {
                    iTotalstation.setDistanceAndCoordinate();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else if (connectMode == TSConnectMode.SerialPort) {
            // postValue is asynchronous, so getValue right after this may still return the
            // previous array.
            SurveyDataRefreshManager.getInstance(mContext).coordinateData.postValue(null);
        }
    }

    public double getLaserDistance() {
        // Returns 0 without a service and -4 when the remote call fails.
        double distance = 0;
        if (iTotalstation != null) {
            try {
                distance = iTotalstation.getLaserDistance();
            } catch (Exception e) {
                e.printStackTrace();
                distance = -4;
            }
        }
        return distance;
    }

    public double[] getAngle() {
        // Aidl gives null without a service or on error; serial mode gives the last array posted
        // by saveAngle.
        if (connectMode == TSConnectMode.Aidl) {
            double data[] = null;
            if (iTotalstation != null) {
                try {
                    data = iTotalstation.getAngle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return data;
        } else if (connectMode == TSConnectMode.SerialPort) {
            return SurveyDataRefreshManager.getInstance(mContext).angleData.getValue();
        }
        return null;
    }

    public void setAngle() {
        if (connectMode == TSConnectMode.Aidl) {
            if (iTotalstation != null) {
                try {
                    iTotalstation.setAngle();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else if (connectMode == TSConnectMode.SerialPort) {
            // Cleared through postValue, so the clear lands later on the main thread.
            SurveyDataRefreshManager.getInstance(mContext).angleData.postValue(null);
        }


    }

    public void gotoCoor(double x, double y, double z) {
        if (iTotalstation != null) {
            try {
                iTotalstation.gotoCoor(x, y, z);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setCurrentChange(int originalIndex, String destID) {
        // In serial mode an unconnected port is reopened and this command is dropped; only destID
        // is sent, and originalIndex is ignored.
        if (connectMode == TSConnectMode.Aidl) {
            if (iTotalstation != null) {
                try {
                    iTotalstation.setID_Change(originalIndex, destID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (connectMode == TSConnectMode.SerialPort) {
            if (serialPort == null || !serialPort.isConnect()) {
                bindService();
            } else {
                SettingManager.GetInstance(mContext).SendCommd(ControlGlobalConstant.p, destID);
            }


        }
    }

    public void setCurrentChangeWithParam(String command, int[] defaultState) {
        // In serial mode an unconnected port is reopened and this command is dropped; defaultState
        // is used only in Aidl mode.
        if (connectMode == TSConnectMode.Aidl) {
            if (iTotalstation != null) {
                try {
                    iTotalstation.setIDChangeWithParameters(command, defaultState);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (connectMode == TSConnectMode.SerialPort) {
            if (serialPort == null || !serialPort.isConnect()) {
                bindService();
            } else {
                SettingManager.GetInstance(mContext).SendCommd(ControlGlobalConstant.p, command);
            }

        }
    }

    public int isSurveyStop() {
        // Serial mode reports 1 only when SurveyMode is 3 and a coordinate is present; otherwise
        // it reports 0.
        int stopFlag = 0;
        if (connectMode == TSConnectMode.Aidl) {
            if (iTotalstation != null) {
                try {
                    stopFlag = iTotalstation.currentSurveryStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (connectMode == TSConnectMode.SerialPort) {
            if (ControlGlobalConstant.p.SurveyMode == 3) {
                if (null != SurveyDataRefreshManager.getInstance(mContext).coordinateData.getValue()) {
                    stopFlag = 1;
                }
            }
        }
        return stopFlag;
    }


    public int[] getCalibrationParameters() {
        // Available only in Aidl mode; null without a service.
        if (connectMode == TSConnectMode.Aidl) {
            int[] cab = null;
            if (iTotalstation != null) {
                try {
                    cab = iTotalstation.getCalibrationParameters();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return cab;
        }
        return null;
    }

    public boolean getISAtr() {
        // Returns false without a service or on error.
        boolean isAtr = false;
        if (iTotalstation != null) {
            try {
                isAtr = iTotalstation.getISAtr();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isAtr;
    }

    public Context getApplicationContext() {
        return mContext;
    }

    /**
     * 预备测量
     */
    public void setReadyToSurvey() {
        if (iTotalstation != null) {
            try {
                // Always sends 0 as the ready-survey argument.
                iTotalstation.setReadySurvery(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void gotoHaAndVa(double hAngle, double vAngle) {
        if (iTotalstation != null) {
            try {
                iTotalstation.gotoHaAndVa(hAngle, vAngle);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 匹配测量 定向角(Ha)和目标角（Va）
     */
    public boolean gotoHaAndVaWithDiff(double ha, double va, double aftHa, double diff) {
        // The ha argument is replaced by aftHa % 360, and angles of 180 or more are folded, so
        // aftHa 270 becomes ha 90 with diffDir counterclockwise. Without the robot setting, diff
        // 200 rotates clockwise and diff 100 counterclockwise. Returns false without a service or
        // when the remote call throws.
        if (iTotalstation != null) {
            //匹配两面 角度范围0-180
            ha = aftHa % 360;
            diff = diff % 360;

            int diffDir = CLOCK_WISE;
            if (ha >= 180) { //找同一个面 角度范围设置为0-180
                ha = 360 - ha;
                diffDir = COUNTER_CLOCK_WISE;
            }

            try {
                int rotateDir;
                if (ProgramConfigWrapper.GetInstance(mContext).isRobotTemperature()) {
                    //机器人镜头变换专用
                    double endVa = va + diff;
                    if (endVa >= 360) {
                        endVa = endVa - 360;
                    }

                    int startSide = judgeSide(va);
                    int endSide = judgeSide(endVa);
                    if (startSide == endSide) {
                        //同面转动方向 判断顺逆时针
                        if (startSide == SIDE_LEFT) {
                            //如果是左面 第四象限角度需要加360度再判断
                            if (va >= 0 && va <= 90) {
                                va = 360 + va;
                            }
                            if (va >= endVa) {
                                rotateDir = COUNTER_CLOCK_WISE;
                            } else {
                                rotateDir = CLOCK_WISE;
                            }
                        } else {
                            //右面逻辑 逆时针递增
                            if (va <= endVa) {
                                // Right face example: va 100 with diff 50 gives 150, and 100 ≤ 150
                                // gives counterclockwise.
                                rotateDir = COUNTER_CLOCK_WISE;
                            } else {
                                rotateDir = CLOCK_WISE;
                            }
                        }
                    } else {
                        // When the start and end faces differ, the direction depends only on the
                        // start face.
                        if (startSide == SIDE_LEFT) {
                            rotateDir = COUNTER_CLOCK_WISE;
                        } else {
                            rotateDir = CLOCK_WISE;
                        }
                    }
                } else {
                    rotateDir = (diff >= 180) ? CLOCK_WISE : COUNTER_CLOCK_WISE;
                }

                double diff1 = diff;
                // Both values are multiplied by the same fixed factor after folding and wrapping
                // in degrees.
                double ha1 = ha * 2.0464197530864197;
                diff1 = diff1 * 2.0464197530864197;
                iTotalstation.gotoHaAndVaWithDiff(ha1, diff1, diffDir, rotateDir);
            } catch (RemoteException exception) {
                exception.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    public String getSN() {
        // Returns an empty string without a service or on error.
        String sn = "";
        if (iTotalstation != null) {
            try {
                sn = iTotalstation.getSN();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return sn;
    }

    /**
     * 设置测站点及方向
     *
     * @param surveyFrontPoint
     */
    public void setStationPoint(SurveyData.SurveyFrontPoint surveyFrontPoint) {
        // Sends [N, E, Z, face] as one four-element array; a null point throws and the error is
        // caught.
        if (connectMode == TSConnectMode.SerialPort) {
            //串口模式下不处理
        } else {
            try {
                double Survery_PtNorth = surveyFrontPoint.N;
                double Survery_Pt_East = surveyFrontPoint.E;
                double Survery_PtHight = surveyFrontPoint.Z;
                double Survery_Pt_Side = surveyFrontPoint.SurfaceUnit;
                double[] stationPoit = new double[4];
                stationPoit[0] = Survery_PtNorth;
                stationPoit[1] = Survery_Pt_East;
                stationPoit[2] = Survery_PtHight;
                //0:盘左 1：盘右
                stationPoit[3] = Survery_Pt_Side;
                if (iTotalstation != null) {
                    iTotalstation.setStationPoint(stationPoit);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean connectTotalStationStatue() {
        // Asks the server to start with argument 11 and copies the result into
        // ControlGlobalConstant; no service or a remote error records false. Serial mode only
        // reports the port state.
        if (connectMode == TSConnectMode.Aidl) {
            if (iTotalstation != null) {
                try {
                    boolean bRet = iTotalstation.startTotalStationServer(11, "");
                    ControlGlobalConstant.setConnectTotalStationStatue(bRet);
                    return bRet;
                } catch (RemoteException e) {
                    ControlGlobalConstant.setConnectTotalStationStatue(false);
                    e.printStackTrace();
                }
            } else {
                ControlGlobalConstant.setConnectTotalStationStatue(false);
            }
        } else if (connectMode == TSConnectMode.SerialPort) {
            if (serialPort == null) return false;
            return serialPort.isConnect();
        }
        return false;
    }


    /**
     * Reports only that the service is bound or the port object exists, not that the instrument
     * answers.
     */
    public boolean serviceConnected() {
        if (connectMode == TSConnectMode.Aidl) {
            return iTotalstation != null;
        } else if (connectMode == TSConnectMode.SerialPort) {
            return serialPort != null;
        }
        return false;
    }

    /**
     * Makes the same remote query as connectTotalStationStatue but records nothing globally.
     */
    public boolean deviceConnected() {
        boolean bRet = false;
        if (connectMode == TSConnectMode.Aidl) {
            if (serviceConnected()) {//服务绑定成功
                //底层TS连接状态
                try {
                    bRet = iTotalstation.startTotalStationServer(11, "");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            return bRet;
        } else if (connectMode == TSConnectMode.SerialPort) {
            if (serialPort == null) return false;
            return serialPort.isConnect();
        }
        return false;
    }

    /**
     * 设置后视点
     *
     * @param backSignPoint
     */
    public void setBackSight(SurveyData.BackSignPoint backSignPoint) {
        if (connectMode == TSConnectMode.SerialPort) {
            //串口模式下不处理
        } else {
            // Sends [N, E, Z]; in Aidl mode a null point throws before the try block, so callers
            // such as buildStation handle it.
            double Survery_BackPtNorth = backSignPoint.N;
            double Survery_Back_East = backSignPoint.E;
            double Survery_BackPtHight = backSignPoint.Z;
            double[] backSight = new double[3];
            backSight[0] = Survery_BackPtNorth;
            backSight[1] = Survery_Back_East;
            backSight[2] = Survery_BackPtHight;
            try {
                if (iTotalstation != null) {
                    iTotalstation.setBackSight(backSight);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void getSurveyBackSignPoint() {
        double surveryBackSignPoint[] = null;
        try {
            if (iTotalstation != null) {
                surveryBackSignPoint = iTotalstation.getBackSight();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The local backsight is updated only when the server returned at least three values.
        if (surveryBackSignPoint != null && surveryBackSignPoint.length > 2) {
            SurveyPointInfoManager.GetInstance(mContext).setSurveryBackPtNorth(surveryBackSignPoint[0]);
            SurveyPointInfoManager.GetInstance(mContext).setSurveryBackPtEast(surveryBackSignPoint[1]);
            SurveyPointInfoManager.GetInstance(mContext).setSurveryBackPtHight(surveryBackSignPoint[2]);
        }

    }

    public void getSurveyStationPoint() {
        double surveryStationPoint[] = null;
        try {
            if (iTotalstation != null) {
                surveryStationPoint = iTotalstation.getStationPoint();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (surveryStationPoint != null && surveryStationPoint.length > 2) {
            // Copies station N, E, height and the face index from element 3 into the local store.
            SurveyPointInfoManager.GetInstance(mContext).setSurveryPtNorth(surveryStationPoint[0]);
            SurveyPointInfoManager.GetInstance(mContext).setSurveryPtEast(surveryStationPoint[1]);
            SurveyPointInfoManager.GetInstance(mContext).setSurveryPtHight(surveryStationPoint[2]);
            SurveyPointInfoManager.GetInstance(mContext).setSurveySide((int) surveryStationPoint[3]);
        }

    }

    public void setOnRotateListener(OnRotateListener rotateListener) {
        // Replaces any earlier listener; passing null stops rotation status delivery.
        onRotateListener = rotateListener;
    }

    public void setOnAtrListener(OnAtrListener listener) {
        onAtrListener = listener;
    }

    private void runOnUiThread(Runnable action) {
        // Posts to mainHandler's looper, which is the one in use when the singleton was built.
        mainHandler.post(action);
    }

    public void showServerTipDialog(Context context) {

        // A new dialog is built only when none is showing. Confirming reopens the server in Aidl
        // mode, then requests GNSS status from the timer's thread after 2000 ms; in serial mode it
        // reopens the port.
        if (deviceDisconnectDialog == null || !deviceDisconnectDialog.isShowing()) {
            deviceDisconnectDialog = new SimpleInputDialog(context, context.getString(R.string.DialogTip), valueInput -> {
                if (connectMode == TSConnectMode.Aidl) {
                    getInstance(getApplicationContext()).openTotalServer(context, true);
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            GnssControlManager.requestControl(context, "request_gnss_statue");

                        }
                    }, 2000);
                } else if (connectMode == TSConnectMode.SerialPort) {
                    bindService();
                }
            });

            deviceDisconnectDialog.setEdiable(false);
            deviceDisconnectDialog.setTvTip(context.getString(R.string.serverDisconnectTip));
            deviceDisconnectDialog.show();
        }
    }


    /**
     * Lets callers write raw hex commands to the serial port.
     */
    public interface ISerialPortSendCommand {
        void onSendCommand(String command);
    }

    public ISerialPortSendCommand getOnSendCommand() {
        // Null until bindService has run in SerialPort mode.
        return onSendCommand;
    }

    private ISerialPortSendCommand onSendCommand;

    public void closeDeviceDisconnectDialog() {
        // Dismisses only a dialog that is showing.
        if (deviceDisconnectDialog != null && deviceDisconnectDialog.isShowing()) {
            deviceDisconnectDialog.dismiss();
        }
    }

    /**
     * Hex-text receive buffer filled by the serial IO callback.
     */
    private String mRecieveData;

    /**
     * 存储角度,信号值，温度，摄像值
     */
    public void saveAngle(String[] angleDatas_) {
        // Converts the eleven angle strings to doubles and posts them; readers see the value only
        // after the main thread applies it.
        double angleDatas[] = mCalculate.angleTransDouble(angleDatas_);
        SurveyDataRefreshManager.getInstance(mContext).angleData.postValue(angleDatas);
    }

    /**
     * 保存距离，通过距离计算坐标后更新数据
     *
     * @param datas
     */
    public void saveDistance(String[] datas) {
        // Uses frame angles when there are at least 19 fields, and the last posted angles
        // otherwise. A NaN distance posts a coordinate carrying NaN, field 1 and field 7, and a
        // zero distance posts nothing. Only NumberFormatException is caught here.
        try {
            double distance = Double.parseDouble(datas[0]);
            int prismConstant = 0;
            double verticalAngle = 0;
            double[] angle = SurveyDataRefreshManager.getInstance(mContext).angleData.getValue();
            if (datas.length >= 19) {
                String[] frameAngle = new String[11];
                System.arraycopy(datas, 8, frameAngle, 0, 11);
                angle = mCalculate.angleTransDouble(frameAngle);
            }
            // If no angle is available, the vertical angle stays 0.
            if (angle != null) {
                // Converts the vertical angle for the current display mode; without angles the
                // vertical angle stays 0.
                verticalAngle = mCalculate.transCurrentVaMode(angle[1]);
            }
            double[] coordinateDatas = null;
            if (Double.isNaN(Double.parseDouble(datas[0]))) {
                coordinateDatas = mCalculate.transCoorAndDis(Double.NaN, Double.parseDouble(datas[1]), Double.parseDouble(datas[7]),
                        0, 0, 0,
                        0, 0, 0, 0,
                        0, 1);
                SurveyDataRefreshManager.getInstance(mContext).coordinateData.postValue(coordinateDatas);
            } else if (distance == 0) {
                return;
            } else {
                //计算平距高差
                double[] distances = mCalculate.transVD(verticalAngle, calculate.otherToMeter(distance, prismConstant),
                        ControlGlobalConstant.p.ICorrection);

                //转角计算坐标
                double hAngle = angle[0];
                double surfaceUnit = angle[2];
                // The horizontal angle is scaled by 36000 before conversion, so 90.5 becomes
                // 3258000; the surface unit comes from angle[2].
                double horAngle = calculate.horizontalAngleConversionL(SurveyPointInfoManager.GetInstance(null).getSurveySide(), (int) surfaceUnit, hAngle * 36000);
                double[] coordinate = mCalculate.transCoordinate(horAngle, distances[1], distances[0], ControlGlobalConstant.p.FGrid,
                        ControlGlobalConstant.p.GridSwitch, SurveyPointInfoManager.GetInstance(mContext).getSurveryDeviceHeight(),
                        SurveyPointInfoManager.GetInstance(mContext).getSurveryBackTargetHeight(),
                        SurveyPointInfoManager.GetInstance(mContext).getSurveryPtNorth(),
                        SurveyPointInfoManager.GetInstance(mContext).getSurveryPtEast(),
                        SurveyPointInfoManager.GetInstance(mContext).getSurveryPHight());
                //保留4位小数
                double ConvertValue = Math.round(distances[1] * 10000.0) / 10000.0;
                // For example, 12.345678 × 10000 = 123456.78, which rounds to 123457 and gives
                // 12.3457.
                double SlopeValue = Math.round(distances[0] * 10000.0) / 10000.0;
                coordinateDatas = mCalculate.transCoorAndDis(ConvertValue, calculate.otherToMeter(distance, prismConstant),
                        SlopeValue, coordinate[0], coordinate[1], coordinate[2],
                        angle[0],
                        angle[1], Integer.parseInt(datas[4]),
                        Integer.parseInt(datas[5]), Integer.parseInt(datas[6]), 1);

                // Fields 4 to 6 are parsed as integers for the coordinate record.
                SurveyDataRefreshManager.getInstance(mContext).coordinateData.postValue(coordinateDatas);
                // Reposts the frame angles; this needs 19 fields, and fewer throws
                // ArrayIndexOutOfBoundsException.
                if (datas.length > 7) {
                    final String angleDatas_[] = new String[11];
                    System.arraycopy(datas, 8, angleDatas_, 0, 11);
                    saveAngle(angleDatas_);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
