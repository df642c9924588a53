/*
 * Carries out the app-update flow through UpdateHelp.UpdateListener callbacks. onNewVersion posts
 * to the main thread to show a dialog. Confirming that dialog starts UpdateService when external
 * storage is mounted and shows a toast otherwise. The download callbacks share one
 * NotificationCompat builder and post under NOTIFY_ID: starting posts the notification, and
 * progress updates its bar and percent text. When the download finishes, the installer is launched
 * and the notification is removed. A cancel, or an error with code 6, also removes it.
 */
package com.peldeno.ui.activity.custom.update;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import androidx.core.app.NotificationCompat;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.custom.widget.SimpleInputDialog;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;

import java.io.File;

public class TotalStationUpdateListener implements UpdateHelp.UpdateListener {

    private Context context;
    private NewVersionDialog newVersionDialog;
    /**
     * Bound to the main looper, so posted dialog work runs on the UI thread whatever thread the
     * callback arrives on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Start, progress, finish, cancel and error all use this one id, so they update or remove the
     * same notification.
     */
    private static final int NOTIFY_ID = 1314;
    private NotificationCompat.Builder builder;
    private NotificationManager manager;

    public TotalStationUpdateListener(Context context) {
        this.context = context;
        this.builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.skin_logo_total);
        builder.setContentTitle(context.getResources().getString(R.string.setting_item_check_update_content_down_ing));
        builder.setContentText("0%");
        manager = (NotificationManager) context.
                getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @SuppressLint("StringFormatInvalid")
    private void showNewVersionDialog(String version, String information) {
        if (newVersionDialog != null) {
            newVersionDialog.dismiss();
            newVersionDialog = null;
        }
        // Full-width and ASCII semicolons both become line breaks, so each release-note item gets
        // its own line.
        information = information.replace("；", "\n")
                .replace(";", "\n");
        // Versions containing "ANDROID_TSERVER" get a read-only SimpleInputDialog with a fixed
        // message, and the information text is not shown.
        if (version.contains("ANDROID_TSERVER")) {
            SimpleInputDialog inputDialog = new SimpleInputDialog(context,
                    context.getString(R.string.DialogTip), context.getResources().getString(R.string.update_ts), view -> {
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(context, context.getString(R.string.setting_item_check_update_down_file_failed_of_sd), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, R.string.setting_item_check_update_content_down_ing,
                            Toast.LENGTH_SHORT).show();
                    UpdateService.startDownload(context);
                }
            });
            inputDialog.setEdiable(false);
            inputDialog.setMultiLine();
            inputDialog.show();
            inputDialog.setlayoutWidth(CommonFunction.dip2px(context, 400), CommonFunction.dip2px(context, 250));
            inputDialog.setSureButtongText(context.getString(R.string.setting_item_check_update_button_tip));
        } else {
            newVersionDialog = new NewVersionDialog(context,
                    String.format(context.getString(R.string.setting_item_check_update_content_success), version.replace("." + ControlDataSourceGlobalUtil.registerName, ""))
                    , information, () -> {
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(context, context.getString(R.string.setting_item_check_update_down_file_failed_of_sd), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, R.string.setting_item_check_update_content_down_ing,
                            Toast.LENGTH_SHORT).show();
                    UpdateService.startDownload(context);
                }
                // Clears the reference once the dialog's confirm callback has run.
                newVersionDialog = null;
            });
            newVersionDialog.show();
        }

    }

    /**
     * Does nothing when there is no context or the APK file does not exist. FLAG_ACTIVITY_NEW_TASK
     * lets startActivity work from a context that is not an Activity.
     */
    private void showInstallApkUI(String apkPath) {
        if (context == null) return;
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    @Override
    public void onError(int code) {
        if (code == 6) {
            manager.cancel(NOTIFY_ID);
        }
    }

    @Override
    public void onNewVersion(boolean hasNewVersion, String version, String information) {
        if (hasNewVersion) {
            this.handler.post(() -> showNewVersionDialog(version, information));
        }
    }

    @Override
    public void onDownload(boolean isFinished, long total, long current) {
        // The multiplication is done in long before the cast. For example, current=512 and
        // total=2048 gives 25. The result is capped at 100.
        int percent = (int) (current * 100 / total);
        percent = percent > 100 ? 100 : percent;
        builder.setProgress(100, percent, false);
        manager.notify(NOTIFY_ID, builder.build());
        builder.setContentText(percent + "%");
        if (isFinished) {
            // The install path is read from VersionBean, not passed in by the callback.
            showInstallApkUI(VersionBean.getInstance(context).getInstallPath());
            manager.cancel(NOTIFY_ID);
        }
    }

    @Override
    public void onCancelDownload() {
        manager.cancel(NOTIFY_ID);
    }


    @Override
    public void onStartDownload() {
        manager.notify(NOTIFY_ID, builder.build());
        // The notification is posted first; the zeroed progress on the builder is shown from the
        // next notify onward.
        builder.setProgress(100, 0, false);
    }
}
