/*
 * Drives the About settings page, which shows registration status, update availability, software
 * info and a cloud account login row, with every row tap routed through onClick. On view creation
 * it picks a layout, hides or shows rows from program configuration, binds two remote services of
 * a separate cloud-service app, and starts the update and registration checks. Login state lives
 * in the token and mobile stored in ProgramConfigWrapper. checkCloudLogin redraws the login row
 * from them and is re-run after the account service checks the token, after logout, and on a
 * CloudLoginSuccessEvent. Results from service and update callbacks are posted through a
 * main-looper Handler before they touch views, and onDestroyView undoes the EventBus registration
 * and service bindings made in onCreateView.
 */
package com.peldeno.ui.activity.custom.setting.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.peldeno.bean.CloudErrorBean;
import com.peldeno.cloudservice.IAccountInterface;
import com.peldeno.cloudservice.IFileSyncInterface;
import com.peldeno.cloudservice.IResponseListener;
import com.peldeno.custombasicui.R;
import com.peldeno.event.CloudLoginSuccessEvent;
import com.peldeno.ui.activity.custom.project.CloudProjectHelper;
import com.peldeno.ui.activity.custom.setting.LoginActivity;
import com.peldeno.ui.activity.custom.setting.SettingRegisterActivity;
import com.peldeno.ui.activity.custom.setting.view.SoftwareInfoDialog;
import com.peldeno.ui.activity.custom.update.NewVersionDialog;
import com.peldeno.ui.activity.custom.update.UpdateHelp;
import com.peldeno.ui.activity.custom.update.UpdateListener;
import com.peldeno.ui.activity.custom.update.UpdateService;
import com.peldeno.ui.activity.custom.update.VersionBean;
import com.peldeno.ui.activity.custom.widget.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.project.ProjectManage;
import com.garnovex.register.RegisterManage;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Objects;

/**
 * Implements OnClickListener itself, so one onClick dispatches every row tap by view id.
 */
public class AboutFragment extends Fragment implements View.OnClickListener {

    private TextView textTime;
    RelativeLayout mRlNewVersion;
    TextView tvUpdate;
    private LinearLayout mLlLogin;
    private TextView mTvLogin;
    private TextView mTvLoginAccount;
    private LinearLayout mLlLogout;
    private TextView mTvLogout;

    /**
     * Bound to the main looper so runOnUiThread can post work from binder or listener callbacks.
     * Posting always queues, even on the main thread, so the runnable runs later rather than
     * inline.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set only by the update listener; it decides whether tapping the update row opens the
     * download dialog or queries again.
     */
    boolean hasNewVersion;

    /**
     * Set true in onDestroyView and false in onCreateView; late update results check it before
     * touching views of a destroyed view.
     */
    boolean isDestroy = false;

    private IAccountInterface mAccountInterface;
    /**
     * These flags record that bindService was called, not that a connection exists, so
     * unBindService knows which connections to release.
     */
    private boolean mAccountBound = false;
    private boolean mFileBound = false;
    CloudProjectHelper mCloudProjectHelper;
    IFileSyncInterface mFileSyncInterface;

    /**
     * Read once per view creation and used only to choose between the two About layouts.
     */
    private boolean isMonitor = false;

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflate, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        isDestroy = false;
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice, so each view must be destroyed before the next one registers.
        EventBus.getDefault().register(this);

        isMonitor = ProgramConfigWrapper.GetInstance(getActivity()).isMonitor();

        View view;
        if (isMonitor) {
            view = inflate.inflate(R.layout.skin_setting_frag_about_new, null);
        } else {
            view = inflate.inflate(R.layout.skin_setting_fragment_about, null);
        }


        mLlLogin = view.findViewById(R.id.llLogin);
        // The login row appears only when app_identifier equals 51; for other values it is gone
        // and login taps never reach onClick.
        if (ControlDataSourceGlobalUtil.app_identifier == 51) {
            mLlLogin.setVisibility(View.VISIBLE);
        } else {
            mLlLogin.setVisibility(View.GONE);
        }
        mTvLogin = view.findViewById(R.id.tvLogin);
        mTvLoginAccount = view.findViewById(R.id.tvLoginAccount);
        mLlLogout = view.findViewById(R.id.llLogout);
        mTvLogout = view.findViewById(R.id.tvLogout);

        mRlNewVersion = view.findViewById(R.id.rlNewVersion);

        mTvLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvLogin.getPaint().setAntiAlias(true); //抗锯齿
        mTvLogout.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvLogout.getPaint().setAntiAlias(true); //抗锯齿

        mLlLogin.setOnClickListener(this);
        mLlLogout.setOnClickListener(this);

        view.findViewById(R.id.llSoftwareInfo).setOnClickListener(this);
        view.findViewById(R.id.llUpdate).setOnClickListener(this);
        // Three separate checks can hide the update row: competition here, road custom or robot
        // temperature below, and export radar at the end. Any one is enough, and none shows the
        // row again.
        if (ProgramConfigWrapper.GetInstance(getActivity()).isCompetition()) {
            view.findViewById(R.id.llUpdate).setVisibility(View.GONE);
        }

        view.findViewById(R.id.llRegister).setOnClickListener(this);
        // The register row is only ever made visible here, so otherwise its visibility comes from
        // the layout.
        if (ControlGlobalConstant.isNeedRegister()) {
            view.findViewById(R.id.llRegister).setVisibility(View.VISIBLE);
        }

        if (ProgramConfigWrapper.GetInstance(getActivity()).isRoadCustom() || ProgramConfigWrapper.GetInstance(getActivity()).isRobotTemperature()) {
            view.findViewById(R.id.llUpdate).setVisibility(View.GONE);
        }

        tvUpdate = view.findViewById(R.id.tvUpdate);
        textTime = view.findViewById(R.id.tvRegister);

        // Both binds run on every view creation but only while their interface field is null; the
        // interfaces arrive later in connectionAccount and connectionFile.
        bindAccountService();
        bindFileService();
        String  mToken =
                ProgramConfigWrapper.GetInstance(getActivity()).getToken();
        // With no stored token the login row is drawn at once; with a token, drawing waits until
        // the account service connects and checkLoginStatus validates it.
        if (mToken == null || mToken.isEmpty()) {
            // 没有登录使用默认
            checkCloudLogin();
        }

        // The register text is refreshed again in onResume, while the update state only changes
        // when a new query reports back.
        checkNewVersion();
        checkRegister();

        if (ProgramConfigWrapper.GetInstance(getActivity()).isExportRadar()) {
            view.findViewById(R.id.llUpdate).setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Redraws the login row only from the stored token. A null or empty token shows the login link
     * and hides the account and logout views; otherwise the stored mobile is shown as the account
     * and logout is offered. No service call is made, so it can run after any credential change.
     */
    final void checkCloudLogin() {
        String mToken =
                ProgramConfigWrapper.GetInstance(getActivity()).getToken();
        if (mToken == null || mToken.isEmpty()) {
            mTvLogin.setVisibility(View.VISIBLE);
            mTvLoginAccount.setVisibility(View.GONE);
            mLlLogout.setVisibility(View.GONE);
        } else {
            mTvLogin.setVisibility(View.GONE);
            mTvLoginAccount.setVisibility(View.VISIBLE);
            mTvLoginAccount.setText(ProgramConfigWrapper.GetInstance(getActivity()).getMobile());
            mLlLogout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llSoftwareInfo) {
            onClickSoftwareInfo();
        } else if (id == R.id.llUpdate) {
            onClickUpdate();
        } else if (id == R.id.llRegister) {
            onClickRegiter();
        } else if (id == R.id.llLogin) {
            // A login tap only acts while the login link is shown, that is while no token is
            // stored; once logged in, logging out goes through llLogout.
            if (mTvLogin.getVisibility() == View.VISIBLE) {
                // If the cloud service app is missing, its bundled APK is handed to the installer
                // and login stops here; the user must tap again after installing.
                if (!isInstallSouthCloud()) {
                    installSouthCloud();
                    return;
                }

                // Earlier binds may have failed before the app was installed, or been cleared by a
                // disconnect, so they are retried before the login screen opens.
                if (mAccountInterface == null) {
                    bindAccountService();
                }
                if (mFileSyncInterface == null) {
                    bindFileService();
                }
                LoginActivity.start(getActivity());
            }
        } else if (id == R.id.llLogout) {
            // Empty strings are enough for checkCloudLogin to treat the user as logged out; the
            // account service is not called.
            ProgramConfigWrapper.GetInstance(getActivity()).setToken("");
            ProgramConfigWrapper.GetInstance(getActivity()).setMobile("");
            checkCloudLogin();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which falls
     * through to false; a detached fragment with no context also yields false.
     */
    private boolean isInstallSouthCloud() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.peldeno.cloudservice", PackageManager.GET_GIDS);
            if (info != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void installSouthCloud() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The bundled asset is copied to a file under the installation directory so the installer
        // can be given a URI for it. A failed copy shows the exception message in a dialog and
        // skips the install.
        String installFileName = ProjectManage.GetInstance().GetInstallation() + "/CloudService.apk";
        try (InputStream inputStream = context.getAssets().open("CloudService.apk")) {
            IOFileManage.copyFile(inputStream, installFileName);
        } catch (IOException e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(e.getMessage());
            builder.show();

            e.printStackTrace();
            return;
        }

        Intent install = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start from whatever Context getContext returns.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            //版本在7.0以上是不能直接通过uri访问的
            install.setDataAndType(Uri.parse("file://" + installFileName), "application/vnd.android.package-archive");
        } else {
            Uri uri = FileProvider.getUriForFile(context, "com.garnovex.fileprovider", new File(installFileName));
            // 给目标应用一个临时授权
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 安装应用
            install.setDataAndType(uri, "application/vnd.android.package-archive");
        }

        context.startActivity(install);
    }

    /**
     * requireNonNull throws NullPointerException at once if the fragment is detached.
     */
    private void onClickRegiter() {
        Intent intent = new Intent();
        intent.setClass(Objects.requireNonNull(getActivity()), SettingRegisterActivity.class);
        startActivity(intent);
    }

    /**
     * Until a query reports a new version, a tap only repeats the query; the dialog opens once the
     * listener has set hasNewVersion.
     */
    private void onClickUpdate() {
        if (hasNewVersion) {
            showNewVersionDialog();
        } else {
            checkNewVersion();
        }
    }

    /**
     * Reads versionCode and versionNote from the VersionBean singleton and shows one of two
     * download dialogs. Both start UpdateService only when external storage is mounted; otherwise
     * a toast reports the failure.
     */
    @SuppressLint("StringFormatInvalid")
    private void showNewVersionDialog() {
        String versionCode = VersionBean.getInstance(getActivity()).getVersionCode();
        String versionNote = VersionBean.getInstance(getActivity()).getVersionNote();
        // Both full-width and ASCII semicolons become line breaks, so a note "fix A；fix B;fix C"
        // shows as three lines.
        String updateTxt = versionNote.replace("；", "\n").replace(";", "\n");          //换行处理
        // Version codes containing ANDROID_TSERVER get the fixed update_ts text in a read-only
        // multi-line SimpleInputDialog instead of the release notes, and the method returns before
        // the normal dialog.
        if (versionCode.contains("ANDROID_TSERVER")) {
            SimpleInputDialog dlg = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), getResources().getString(R.string.update_ts), new SimpleInputDialog.OnSimpleInputDialogChangedListener() {
                @Override
                public void onAccept(String result) {
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Toast.makeText(getActivity(), getString(R.string.setting_item_check_update_down_file_failed_of_sd), Toast.LENGTH_LONG).show();
                        return;
                    }

                    Toast.makeText(getActivity(), R.string.setting_item_check_update_content_down_ing, Toast.LENGTH_SHORT).show();
                    UpdateService.startDownload(getActivity());
                }
            });
            dlg.setEdiable(false);
            dlg.setMultiLine();
            dlg.show();
            // The dialog is sized to 400 by 250 dp, converted to pixels by dip2px for the current
            // screen density.
            dlg.setlayoutWidth(CommonFunction.dip2px(Objects.requireNonNull(getActivity()), 400), CommonFunction.dip2px(getActivity(), 250));
            dlg.setSureButtongText(getString(R.string.setting_item_check_update_button_tip));
            return;
        }

        // The register name suffix is stripped from the shown version: with registerName "abc",
        // versionCode "2.1.0.abc" is shown as "2.1.0".
        NewVersionDialog newVersionDialog = new NewVersionDialog(getActivity(),
                String.format(getString(R.string.setting_item_check_update_content_success), versionCode.replace("." + ControlDataSourceGlobalUtil.registerName, "")),
                updateTxt, () -> {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Toast.makeText(getActivity(), getString(R.string.setting_item_check_update_down_file_failed_of_sd), Toast.LENGTH_LONG).show();
                return;
            }

            Toast.makeText(getActivity(), R.string.setting_item_check_update_content_down_ing, Toast.LENGTH_SHORT).show();
            UpdateService.startDownload(getActivity());
        });
        newVersionDialog.show();
    }

    private void checkNewVersion() {
        // No query runs for a non-positive app_identifier or for export radar builds, so
        // hasNewVersion stays false and update taps keep calling back here.
        if (ControlDataSourceGlobalUtil.app_identifier <= 0) {
            return;
        }

        if (ProgramConfigWrapper.GetInstance(getActivity()).isExportRadar()) {
            return;
        }

        UpdateHelp updateHelp = new UpdateHelp(getActivity());
        updateHelp.setUpdateListener(new UpdateListener() {
            @Override
            public void onNewVersion(boolean hasNewVersion, String versionCode, String content) {
                // The result is posted to the main thread, and the guard inside drops it if the
                // view was destroyed in the meantime.
                AboutFragment.this.runOnUiThread(() -> {
                    if (tvUpdate == null || isDestroy) return;
                    AboutFragment.this.hasNewVersion = hasNewVersion;
                    if (hasNewVersion) {
                        // An ANDROID_TSERVER version shows red tip text. Any other new version
                        // shows the new-version badge and hides the text. No new version hides the
                        // badge and shows the up-to-date text in grey.
                        if (versionCode.contains("ANDROID_TSERVER")) {
                            tvUpdate.setText(getString(R.string.ts_update_tips));
                            tvUpdate.setTextColor(Color.RED);
                            tvUpdate.setVisibility(View.VISIBLE);
                        } else
                        {
                            mRlNewVersion.setVisibility(View.VISIBLE);
                            tvUpdate.setVisibility(View.GONE);
                        }
                    } else {
                        mRlNewVersion.setVisibility(View.GONE);
                        tvUpdate.setVisibility(View.VISIBLE);
                        tvUpdate.setText(getString(R.string.setting_item_check_update_is_newest));
                        tvUpdate.setTextColor(getResources().getColor(R.color.color_666666));
                    }
                });
            }
        });

        updateHelp.queryNewVersion();
    }

    /**
     * Runs at view creation and in every onResume, so returning from SettingRegisterActivity shows
     * the new state. Later GetInstance calls pass null, after the first call with the context has
     * returned non-null.
     */
    private void checkRegister() {
        if (RegisterManage.GetInstance(getContext()) == null) {
            return;
        }

        // There are four outcomes. Registered but past date shows red over-time text. Registered
        // with year 2222 shows the perpetual text. Other registered dates, and unregistered but
        // within date, show the date. Unregistered and past date shows red not-registered text.
        if (RegisterManage.GetInstance(null).IsRegister()) {
            if (RegisterManage.GetInstance(null).IsOverRegisterDate()) {
                textTime.setTextColor(getResources().getColor(R.color.Red));
                textTime.setText(String.format("%s", getResources().getString(R.string.RegisterDialogOverTime)));
            } else {
                if (2222 == RegisterManage.GetInstance(null).GetRegisterYear()) {
                    textTime.setTextColor(getResources().getColor(R.color.main_text_grey_color));
                    textTime.setText(String.format("%s", getResources().getString(R.string.setting_item_register_perpetual)));
                } else {
                    textTime.setTextColor(getResources().getColor(R.color.main_text_grey_color));
                    // Locale.ENGLISH keeps the digits ASCII whatever the device language; %04d and
                    // %02d zero-pad, so month 3 and day 7 print as 03 and 07.
                    textTime.setText(String.format(Locale.ENGLISH, "%04d-%02d-%02d",
                            RegisterManage.GetInstance(null).GetRegisterYear(),
                            RegisterManage.GetInstance(null).GetRegisterMonth(),
                            RegisterManage.GetInstance(null).GetRegisterDay()));
                }
            }
        } else {
            if (RegisterManage.GetInstance(null).IsOverRegisterDate()) {
                textTime.setTextColor(getResources().getColor(R.color.Red));
                textTime.setText(String.format("%s", getResources().getString(R.string.RegisterDialogNoRegister)));
            } else {
                textTime.setTextColor(getResources().getColor(R.color.main_text_grey_color));
                textTime.setText(String.format(Locale.ENGLISH, "%04d-%02d-%02d",
                        RegisterManage.GetInstance(null).GetRegisterYear(),
                        RegisterManage.GetInstance(null).GetRegisterMonth(),
                        RegisterManage.GetInstance(null).GetRegisterDay()));
            }
        }
    }

    /**
     * Posts rather than running directly, so callers on binder or listener threads touch views
     * only on the main thread.
     */
    final void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }

    private void onClickSoftwareInfo() {
        String machineID = RegisterManage.GetInstance(getActivity()).getMachineID();
        SoftwareInfoDialog softwareInfoDialog = new SoftwareInfoDialog(getActivity(), machineID);
        softwareInfoDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the registration text after returning from another screen, such as the
        // register activity opened by onClickRegiter.
        checkRegister();
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name. After
     * redrawing the login row, it binds the file service if that is not connected, or else asks
     * the existing CloudProjectHelper to check the current project.
     */
    public void onEventMainThread(CloudLoginSuccessEvent event) {
        if(null == event){
            return;
        }
        checkCloudLogin();
        if (mFileSyncInterface == null) {
            bindFileService();
        } else if (mCloudProjectHelper != null){
            mCloudProjectHelper.initCheckCurrentProject();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This matches the register and binds in onCreateView, so a recreated view can register
        // and bind again.
        EventBus.getDefault().unregister(this);
        unBindService();

        isDestroy = true;
    }

    /**
     * Binds by action and explicit package, and does nothing while mAccountInterface is set.
     * mAccountBound is set as soon as bindService is called, before any connection arrives.
     */
    private void bindAccountService() {
        if (mAccountInterface == null) {
            Intent mIntent = new Intent();
            mIntent.setAction("com.peldeno.cloudservice.service.AccountService");
            mIntent.setPackage("com.peldeno.cloudservice");
            Objects.requireNonNull(getActivity()).bindService(mIntent, connectionAccount, Context.BIND_AUTO_CREATE);
            mAccountBound = true;
        }
    }

    private void bindFileService() {
        if (mFileSyncInterface == null) {
            Intent mIntent = new Intent();
            mIntent.setAction("com.peldeno.cloudservice.service.FileSyncService");
            mIntent.setPackage("com.peldeno.cloudservice");
            Objects.requireNonNull(getActivity()).bindService(mIntent, connectionFile, Context.BIND_AUTO_CREATE);
            mFileBound = true;
        }
    }

    private void unBindService() {
        // Only bound services are unbound, and the fields are cleared so a later bind goes
        // ahead.
        if (mAccountBound) {
            // unbindService throws IllegalArgumentException for a connection that is not bound, so
            // the flag check matters.
            Objects.requireNonNull(getActivity()).unbindService(connectionAccount);
            mAccountBound = false;
            mAccountInterface = null;
        }
        if (mFileBound) {
            Objects.requireNonNull(getActivity()).unbindService(connectionFile);
            mFileBound = false;
            mFileSyncInterface = null;
        }
    }

    private final ServiceConnection connectionAccount = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Once connected, the stored token is checked with the service, and the login row is
            // redrawn only from that callback.
            mAccountInterface = IAccountInterface.Stub.asInterface(service);
            checkLoginStatus();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the interface lets the next login tap bind again; mAccountBound stays set,
            // so unBindService still releases the connection.
            mAccountInterface = null;
        }
    };

    /**
     * Sends the stored token and mobile to the account service. Success redraws the login row. An
     * error is parsed from JSON into CloudErrorBean, and only a token-expired error clears the
     * stored credentials, toasts the error text and redraws. Other errors change nothing, and
     * onComplete does nothing.
     */
    private void checkLoginStatus() {
        String mToken =
                ProgramConfigWrapper.GetInstance(getActivity()).getToken();
        String mMobile =
                ProgramConfigWrapper.GetInstance(getActivity()).getMobile();
        try {
            mAccountInterface.checkToken(mToken, mMobile, new IResponseListener.Stub() {
                @Override
                public void onNext(String s) {
                    // Listener callbacks come in through the binder, so UI work is posted through
                    // runOnUiThread.
                    runOnUiThread(() -> checkCloudLogin());
                }

                @Override
                public void onError(String s) {
                    Gson gson = new Gson();
                    final CloudErrorBean error = gson.fromJson(s, CloudErrorBean.class);
                    runOnUiThread(()->{
                        if (error.isTokenExpired()) {
                            Toast.makeText(getActivity(), error.getInfo(), Toast.LENGTH_SHORT).show();

                            // Clears the credentials just as logout does, so checkCloudLogin then
                            // shows the login link.
                            ProgramConfigWrapper.GetInstance(getActivity()).setToken("");
                            ProgramConfigWrapper.GetInstance(getActivity()).setMobile("");

                            checkCloudLogin();
                        }
                    });
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private final ServiceConnection connectionFile = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mFileSyncInterface = IFileSyncInterface.Stub.asInterface(service);
            // A new CloudProjectHelper is built around the file sync interface on each connection,
            // and onEventMainThread uses it after later logins. Only reOpenCurrentProject acts
            // here, posting a success toast to the main thread; the other callbacks are empty.
            mCloudProjectHelper = new CloudProjectHelper(Objects.requireNonNull(getActivity()), mFileSyncInterface, new CloudProjectHelper.OnOptionListener() {
                @Override
                public void reOpenCurrentProject(String projectName) {
                    AboutFragment.this.runOnUiThread(()-> Toast.makeText(getActivity(), R.string.cloud_sync_seccess, Toast.LENGTH_SHORT).show());
                }

                @Override
                public void closeDialog() {
                }

                @Override
                public void showDialog(String msg) {
                }

                @Override
                public void refreshCloudServiceUI() {
                }

                @Override
                public void unBindService() {
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With the interface cleared, the next CloudLoginSuccessEvent or login tap binds again
            // instead of using mCloudProjectHelper.
            mFileSyncInterface = null;
        }
    };
}
