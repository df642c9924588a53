/*
 * Builds the settings "about" page, which shows the cloud-account login state, whether an update
 * is available and the registration status, and routes taps to login, logout, update download,
 * registration and software-info screens. When the view is created it registers with EventBus,
 * binds two remote services in the cloud-service package, starts the version query and fills in
 * the registration text. onDestroyView undoes the EventBus registration and the service bindings.
 * The account connection checks the stored token as soon as it connects and clears it when the
 * server reports expiry. A CloudLoginSuccessEvent refreshes the login row and either binds file
 * sync or re-checks the current project. Results from remote listeners and from the update helper
 * are posted to the main thread through a main-looper Handler, and a destroyed flag keeps late
 * update results away from views.
 */
package com.garnovex.moudleSetting.fragment;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.peldeno.bean.CloudErrorBean;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.cloudservice.IAccountInterface;
import com.peldeno.cloudservice.IFileSyncInterface;
import com.peldeno.cloudservice.IResponseListener;
import com.peldeno.custombasicui.R;
import com.peldeno.event.CloudLoginSuccessEvent;
import com.peldeno.net.CloudProjectHelper;
import com.peldeno.ui.widget.dialog.NewVersionDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.update.UpdateHelp;
import com.peldeno.utils.update.UpdateListener;
import com.peldeno.utils.update.UpdateService;
import com.peldeno.utils.update.VersionBean;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.ISettingService;
import com.garnovex.moudleSetting.activity.LoginActivity;
import com.garnovex.moudleSetting.activity.SettingRegisterActivity;
import com.garnovex.moudleSetting.view.SoftwareInfoDialog;
import com.garnovex.project.ProjectManage;
import com.garnovex.register.RegisterManage;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class AboutFragment extends Fragment implements View.OnClickListener {
    private LinearLayout mLlLogin;
    private LinearLayout mLlLogout;
    private TextView mTvLogin;
    private TextView mTvLoginAccount;
    private TextView mTvLogout;
    private RelativeLayout mRlNewVersion;
    private TextView tvUpdate;
    /**
     * Set only by the update listener; once true, tapping the update row opens the download dialog
     * instead of querying again.
     */
    private boolean hasNewVersion;
    private ISettingService settingService;
    private TextView textTime;

    /**
     * Main-looper handler used by runOnUiThread, so callbacks from binder or worker threads touch
     * views only on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reset in onCreateView and set in onDestroyView; only the update callback checks it, to skip
     * view work after the view is gone.
     */
    private boolean isDestroy = false;

    /**
     * The bind flags are set right after bindService is called, not when the connection arrives,
     * so unBindService also releases a binding whose connection never completed.
     */
    private boolean isMFileSyncInterfaceBind = false;
    private boolean isMAccountInterfaceBind = false;

    private IAccountInterface mAccountInterface;
    private IFileSyncInterface mFileSyncInterface;
    /**
     * Stays null until the file-sync service connects, which is why the login event handler checks
     * it before use.
     */
    private CloudProjectHelper mCloudProjectHelper;

    /**
     * Binds only while no account proxy is held; the explicit package lets the action-based intent
     * resolve to the cloud-service app.
     */
    private void bindAccountService() {
        if (mAccountInterface == null) {
            Intent intent = new Intent();
            intent.setAction("com.peldeno.cloudservice.service.AccountService");
            intent.setPackage("com.peldeno.cloudservice");
            requireActivity().bindService(intent, connectionAccount, Context.BIND_AUTO_CREATE);
            isMAccountInterfaceBind = true;
        }
    }

    private void bindFileService() {
        if (mFileSyncInterface == null) {
            Intent intent = new Intent();
            intent.setAction("com.peldeno.cloudservice.service.FileSyncService");
            intent.setPackage("com.peldeno.cloudservice");
            requireActivity().bindService(intent, connectionFile, Context.BIND_AUTO_CREATE);
            isMFileSyncInterfaceBind = true;
        }
    }

    /**
     * Chooses the login row state from the stored token: a null or empty token shows the login
     * link and hides the account label and the logout row; otherwise it shows the stored mobile
     * number as the account.
     */
    private void checkCloudLogin() {
        String token = ProgramConfigWrapper.GetInstance(getActivity()).getToken();
        if (token == null || token.isEmpty()) {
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

    /**
     * Called from onServiceConnected, so mAccountInterface is set when this runs; both listener
     * callbacks arrive off the main thread and post their view work through runOnUiThread.
     */
    private void checkLoginStatus() {
        String token = ProgramConfigWrapper.GetInstance(getActivity()).getToken();
        String mobile = ProgramConfigWrapper.GetInstance(getActivity()).getMobile();
        try {
            mAccountInterface.checkToken(token, mobile, new IResponseListener.Stub() {
                @Override
                public void onNext(String data) {
                    runOnUiThread(() -> checkCloudLogin());
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(String error) {
                    Gson gson = new Gson();
                    // The error string is parsed as JSON into CloudErrorBean before the UI decides
                    // what to do with it.
                    CloudErrorBean cloudError = gson.fromJson(error, CloudErrorBean.class);
                    runOnUiThread(() -> {
                        // Only a token-expiry error shows a toast and clears the stored token and
                        // mobile; any other error leaves the stored login untouched.
                        if (cloudError.isTokenExpired()) {
                            Toast.makeText(getActivity(), cloudError.getInfo(), Toast.LENGTH_SHORT).show();
                            ProgramConfigWrapper.GetInstance(getActivity()).setToken("");
                            ProgramConfigWrapper.GetInstance(getActivity()).setMobile("");
                            checkCloudLogin();
                        }
                    });
                }
            });
        } catch (RemoteException e) {
            // A failed remote call is only logged, so the login row keeps whatever state it
            // already had.
            e.printStackTrace();
        }
    }

    private void checkNewVersion() {
        // An app identifier of zero or below skips the query entirely, leaving the update row as
        // laid out.
        if (ControlDataSourceGlobalUtil.app_identifier <= 0) {
            return;
        }
        UpdateHelp updateHelp = new UpdateHelp(getActivity());
        updateHelp.setUpdateListener(new UpdateListener() {
            @Override
            public void onNewVersion(boolean hasNewVersion, String versionCode, String versionNote) {
                runOnUiThread(() -> {
                    // The query result can arrive after the view is destroyed; the flag and null
                    // check keep it from touching stale views.
                    if (tvUpdate == null || isDestroy) {
                        return;
                    }
                    AboutFragment.this.hasNewVersion = hasNewVersion;
                    if (hasNewVersion) {
                        // A version code containing "ANDROID_TSERVER" shows a red tip in the
                        // update text instead of the new-version badge.
                        if (versionCode.contains("ANDROID_TSERVER")){
                            tvUpdate.setText(getString(R.string.ts_update_tips));
                            tvUpdate.setTextColor(Color.RED);
                            tvUpdate.setVisibility(View.VISIBLE);
                        }else {
                            mRlNewVersion.setVisibility(View.VISIBLE);
                            tvUpdate.setVisibility(View.GONE);

                        }
                    } else {
                        // Up to date: the badge is hidden and the update text shows the "newest"
                        // message in gray.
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

    private void checkRegister(){
        // Returns early when no registration manager is available for this context; the later
        // calls pass null instead of a context.
        if(RegisterManage.GetInstance(getContext()) == null)
            return;
        if (RegisterManage.GetInstance(null).IsRegister()) {
            if(RegisterManage.GetInstance(null).IsOverRegisterDate())
            {
                textTime.setTextColor(Color.RED);
                textTime.setText(String.format("%s", getResources().getString(R.string.RegisterDialogOverTime)));
            }
            // year 2222 marks a perpetual registration
            else if(2222 == RegisterManage.GetInstance(null).GetRegisterYear())
            {
                textTime.setTextColor(getResources().getColor(R.color.ui_signal_perference_right_tips_text_color));
                textTime.setText(String.format("%s",  getResources().getString(R.string.setting_item_register_perpetual)));
            }
            else
            {
                textTime.setTextColor(getResources().getColor(R.color.ui_signal_perference_right_tips_text_color));
                // Locale.ENGLISH keeps ASCII digits whatever the device locale is; year 2025,
                // month 3 and day 7 format as "2025-03-07".
                textTime.setText(String.format(Locale.ENGLISH, "%04d-%02d-%02d",
                        RegisterManage.GetInstance(null).GetRegisterYear(),
                        RegisterManage.GetInstance(null).GetRegisterMonth(),
                        RegisterManage.GetInstance(null).GetRegisterDay()));
            }
        }
        else
        {
            if(RegisterManage.GetInstance(null).IsOverRegisterDate())
            {
                textTime.setTextColor(Color.RED);
                textTime.setText(String.format("%s",  getResources().getString(R.string.RegisterDialogNoRegister)));
            }
            else
            {
                textTime.setTextColor(getResources().getColor(R.color.ui_signal_perference_right_tips_text_color));
                textTime.setText(String.format(Locale.ENGLISH, "%04d-%02d-%02d",
                        RegisterManage.GetInstance(null).GetRegisterYear(),
                        RegisterManage.GetInstance(null).GetRegisterMonth(),
                        RegisterManage.GetInstance(null).GetRegisterDay()));
            }
        }
    }

    /**
     * Copies the CloudService.apk asset into the project installation directory, then hands it to
     * the system package installer.
     */
    private void installSouthCloud() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        String installationPath = ProjectManage.GetInstance().GetInstallation() + "/CloudService.apk";
        try (InputStream cloudInputStream = context.getAssets().open("CloudService.apk")) {
            IOFileManage.copyFile(cloudInputStream, installationPath);
        } catch (IOException e) {
            // On a copy failure the exception message is shown in an alert and the installer is
            // never launched.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(e.getMessage());
            builder.show();
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT < 24) {
            intent.setDataAndType(Uri.parse("file://" + installationPath), "application/vnd.android.package-archive");
        } else {
            Uri apkUri = FileProvider.getUriForFile(context, this.getActivity().getPackageName() + ".com_garnovex_ui_fileprovider", new File(installationPath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * Treats the cloud-service app as installed when the package lookup succeeds;
     * NameNotFoundException is logged and yields false.
     */
    private boolean isInstallSouthCloud() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.peldeno.cloudservice", 256);
            if (packageInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void onClickRegiter() {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), SettingRegisterActivity.class);
        startActivity(intent);
    }

    private void onClickSoftwareInfo() {
        // The dialog shows the machine ID taken from the registration manager.
        String deviceId = RegisterManage.GetInstance(getActivity()).getMachineID();
        SoftwareInfoDialog dialog = new SoftwareInfoDialog(getActivity(), deviceId);
        dialog.show();
    }

    /**
     * If no query has reported a new version yet, the tap runs the query again instead of opening
     * a dialog.
     */
    private void onClickUpdate() {
        if (hasNewVersion) {
            showNewVersionDialog();
        } else {
            checkNewVersion();
        }
    }

    /**
     * Always posts, even on the main thread, so the runnable runs after the current message
     * finishes.
     */
    private void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }

    @SuppressLint("StringFormatInvalid")
    private void showNewVersionDialog() {
        // Version code and note come from VersionBean, which the update helper fills during the
        // query.
        String verCode = VersionBean.getInstance(getActivity()).getVersionCode();
        String stringContent = VersionBean.getInstance(getActivity()).getVersionNote();
        // Full-width and ASCII semicolons in the note both become line breaks, so "a;b；c" is shown
        // as three lines.
        stringContent = stringContent.replace("；", "\n");
        stringContent = stringContent.replace(";", "\n");
        // A version code containing "ANDROID_TSERVER" gets a read-only, three-line text dialog
        // with a fixed version string formatted into its message, rather than the release-note
        // dialog.
        if (verCode.contains("ANDROID_TSERVER")) {
            SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip),
                    String.format(Locale.ROOT, getString(R.string.update_ts), "2.00.240626"),
                    new SimpleInputDialog.OnInputListener() {
                        @Override
                        public void onCompleteInput(String content) {
                            // The download starts only when external storage is mounted; otherwise
                            // a long toast explains the failure.
                            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                Toast.makeText(getActivity(), getString(R.string.setting_item_check_update_down_file_failed_of_sd), Toast.LENGTH_LONG).show();
                                return;
                            }
                            Toast.makeText(getActivity(), R.string.setting_item_check_update_content_down_ing, Toast.LENGTH_SHORT).show();
                            // The download runs in UpdateService, so this dialog only starts it
                            // and shows a toast.
                            UpdateService.startDownload(getActivity());
                        }
                    });
            simpleInputDialog.setEdiable(false);
            simpleInputDialog.setMultiLine(3);
            simpleInputDialog.show();
            simpleInputDialog.setlayoutWidth(CommonFunction.dip2px(requireActivity(), 400), CommonFunction.dip2px(getActivity(), 250));
            simpleInputDialog.setSureButtongText(getString(R.string.setting_item_check_update_button_tip));
        } else {
            NewVersionDialog newVersionDialog = new NewVersionDialog(getActivity(),
                    String.format(getString(R.string.setting_item_check_update_content_success),
                            verCode.replace("." + ControlDataSourceGlobalUtil.registerName, "")),
                    stringContent, new NewVersionDialog.NewVersionListener() {
                @Override
                public void onClickUpdate() {
                    // Same storage check as the other branch, so neither path starts a download
                    // without mounted storage.
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Toast.makeText(getActivity(), getString(R.string.setting_item_check_update_down_file_failed_of_sd), Toast.LENGTH_LONG).show();
                        return;
                    }
                    Toast.makeText(getActivity(), R.string.setting_item_check_update_content_down_ing, Toast.LENGTH_SHORT).show();
                    UpdateService.startDownload(getActivity());
                }
            });
            newVersionDialog.show();
        }
    }

    /**
     * Unbinds only what the flags say was bound. The proxies are cleared here because
     * onServiceDisconnected is not called for a voluntary unbind.
     */
    private void unBindService() {
        if (isMAccountInterfaceBind) {
            requireActivity().unbindService(connectionAccount);
            mAccountInterface = null;
            isMAccountInterfaceBind = false;
        }
        if (isMFileSyncInterfaceBind) {
            requireActivity().unbindService(connectionFile);
            mFileSyncInterface = null;
            isMFileSyncInterfaceBind = false;
        }

    }

    @Override
    public void onClick(View v) {
        // Taps are dispatched by view id; every clickable row registers this fragment as its
        // listener in onCreateView.
        final int id = v.getId();
        if (id == R.id.llSoftwareInfo) {
            onClickSoftwareInfo();
        } else if (id == R.id.llUpdate) {
            onClickUpdate();
        } else if (id == R.id.llRegister) {
            onClickRegiter();
        } else if (id == R.id.llLogin) {
            // The login row acts only while the login link is visible, that is, while no token is
            // stored.
            if (mTvLogin.getVisibility() == View.VISIBLE) {
                // Without the cloud-service app, the tap starts its installation and stops; login
                // is attempted on a later tap.
                if (!isInstallSouthCloud()) {
                    installSouthCloud();
                    return;
                }
                // Binds any missing service before opening the login screen, so the login result
                // can be followed up through the services.
                if (mAccountInterface == null) {
                    bindAccountService();
                }
                if (mFileSyncInterface == null) {
                    bindFileService();
                }
                LoginActivity.start(getActivity());
            }
        } else if (id == R.id.llLogout) {
            // Logout only clears the locally stored token and mobile; no remote call is made.
            ProgramConfigWrapper.GetInstance(getActivity()).setToken("");
            ProgramConfigWrapper.GetInstance(getActivity()).setMobile("");
            checkCloudLogin();
        }
    }

    /**
     * The layout id comes from the setting provider, so every view id looked up below must exist
     * in whichever layout it supplies.
     */
    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        isDestroy = false;
        // Paired with unregister in onDestroyView; EventBus rejects a second registration of the
        // same subscriber, so the pair must stay balanced.
        EventBus.getDefault().register(this);
        settingService = ImlProviderCreator.getSettingControlProvider();
        View aboutView = inflater.inflate(settingService.getAboutViewID(), null);
        settingService.setRootView(aboutView);
        mLlLogin = aboutView.findViewById(R.id.llLogin);
        // The login row is shown only for app identifier 51 and hidden for every other value.
        if (ControlDataSourceGlobalUtil.app_identifier == 51) {
            mLlLogin.setVisibility(View.VISIBLE);
        } else {
            mLlLogin.setVisibility(View.GONE);
        }
        mTvLogin = aboutView.findViewById(R.id.tvLogin);
        mTvLoginAccount = aboutView.findViewById(R.id.tvLoginAccount);
        mLlLogout = aboutView.findViewById(R.id.llLogout);
        mTvLogout = aboutView.findViewById(R.id.tvLogout);
        mRlNewVersion = aboutView.findViewById(R.id.rlNewVersion);
        mTvLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvLogin.getPaint().setAntiAlias(true);
        mTvLogout.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvLogout.getPaint().setAntiAlias(true);
        mLlLogin.setOnClickListener(this);
        mLlLogout.setOnClickListener(this);
        aboutView.findViewById(R.id.llSoftwareInfo).setOnClickListener(this);
        aboutView.findViewById(R.id.llUpdate).setOnClickListener(this);
        aboutView.findViewById(R.id.llRegister).setOnClickListener(this);
        // The register row is only ever made visible here; when no registration is needed it keeps
        // the layout's own visibility.
        if (ControlGlobalConstant.isNeedRegister()) {
            aboutView.findViewById(R.id.llRegister).setVisibility(View.VISIBLE);
        }
        // The update row is hidden for the robot-temperature, super-robot and mix configurations.
        if (ProgramConfigWrapper.GetInstance(getActivity()).isRobotTemperature() || ControlGlobalConstant.isSuperRobot() || ControlGlobalConstant.isMix()) {
            aboutView.findViewById(R.id.llUpdate).setVisibility(View.GONE);
        }
        tvUpdate = aboutView.findViewById(R.id.tvUpdate);
        textTime = aboutView.findViewById(R.id.tvRegister);
        bindAccountService();
        bindFileService();
        String token = ProgramConfigWrapper.GetInstance(getActivity()).getToken();
        // With no token the login row is set at once; with a token it is set after the account
        // service connects and the token check answers.
        if (token == null || token.isEmpty()) {
            checkCloudLogin();
        }
        checkNewVersion();
        // Registration text is filled here and again in onResume.
        checkRegister();
        return aboutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unBindService();
        // Set last, so update results already posted to the handler find the flag and skip their
        // view work.
        isDestroy = true;
    }

    /**
     * Wraps the binder in the account proxy and immediately validates the stored token against the
     * service.
     */
    private final ServiceConnection connectionAccount = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            mAccountInterface = IAccountInterface.Stub.asInterface(service);
            checkLoginStatus();
        }

        public void onServiceDisconnected(ComponentName name) {
            mAccountInterface = null;
        }
    };

    /**
     * On connection, builds the cloud project helper around the file-sync proxy; requireActivity
     * is used, so it must connect while the fragment is attached.
     */
    private final ServiceConnection connectionFile = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            mFileSyncInterface = IFileSyncInterface.Stub.asInterface(service);
            mCloudProjectHelper = new CloudProjectHelper(requireActivity(), mFileSyncInterface,
                    new CloudProjectHelper.OnOptionListener() {
                        @Override
                        public void showDialog(String info) {

                        }

                        @Override
                        public void closeDialog() {

                        }

                        @Override
                        public void reOpenCurrentProject(String projectName) {
                            // The only listener callback with behavior: a sync-success toast
                            // posted to the main thread; the others do nothing.
                            runOnUiThread(() -> Toast.makeText(getActivity(), R.string.cloud_sync_seccess, Toast.LENGTH_SHORT).show());
                        }

                        @Override
                        public void refreshCloudServiceUI() {

                        }

                        @Override
                        public void unBindService() {

                        }
                    });

        }

        // Clears the proxy when the service process goes away, so the next login event binds
        // again.
        public void onServiceDisconnected(ComponentName name) {
            mFileSyncInterface = null;
        }
    };

    /**
     * EventBus calls this on the main thread because of the method name, after a successful cloud
     * login.
     */
    public void onEventMainThread(CloudLoginSuccessEvent event) {
        if (event == null) {
            return;
        }
        checkCloudLogin();
        // If file sync is not bound yet, binding creates the helper when it connects; otherwise
        // the existing helper re-checks the current project.
        if (mFileSyncInterface == null) {
            bindFileService();
        } else {
            if (mCloudProjectHelper != null) {
                mCloudProjectHelper.initCheckCurrentProject();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the registration state each time the page resumes, so changes made on the
        // register screen appear on return.
        checkRegister();
    }
}
