/*
 * Turns update events from UpdateHelp into feedback the user can see: a progress notification
 * while the package downloads, an installer prompt once it finishes, and a dialog offering the
 * download when a newer version is reported. UpdateService creates one instance and registers it
 * on its UpdateHelp, which then calls these methods. onNewVersion switches to the main thread
 * before it builds a dialog. A dialog's confirm button starts UpdateService with the download
 * extra, which leads to UpdateHelp.startDlPkg and then back into onStartDownload, onDownload and
 * onError here. The install path is read from VersionBean, where UpdateHelp stored it before the
 * download began.
 */
package com.peldeno.utils.update;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.NewVersionDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;

import java.io.File;
import java.util.Locale;

public class TotalStationUpdateListener implements UpdateHelp.UpdateListener {

    private NotificationManager manager;
    private NotificationCompat.Builder builder;
    /**
     * One shared id, so each progress update replaces the same notification and cancel removes it.
     */
    private static final int NOTIFY_ID = 1314;

    /**
     * Kept so that a later report can dismiss the previous dialog before opening a new one.
     */
    private NewVersionDialog newVersionDialog;
    /**
     * Set to null when confirmed or cancelled, so the isShowing check lets a later report open it
     * again.
     */
    private SimpleInputDialog newTSVersionDialog;

    private Context context;
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread.
     */
    private Handler handler;



    public TotalStationUpdateListener(Context context) {
        handler =  new Handler(Looper.getMainLooper());

        this.context = context;

        // The builder is reused for every update, and only its progress and text change
        // afterwards.
        builder = new NotificationCompat.Builder(context, "channel_1");
        builder.setSmallIcon(R.drawable.skin_logo_total);
        builder.setContentTitle("SurveyStar");
        builder.setContentText("0%");

        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O a notification needs a channel, and its id must match the one given to
        // the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channel_1", "SurveyStar",
                    NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(notificationChannel);
        }
    }



    @Override
    public void onDownload(boolean completed, final long total, final long current) {
        // Scaled to a whole percent: current 500,000 of total 2,000,000 gives 25. The value is
        // clamped so an overshoot never shows more than 100.
        int progress = (int) (100 * current / total);
        if (progress > 100) {
            progress = 100;
        }
        builder.setProgress(100, progress, false);
        manager.notify(NOTIFY_ID, builder.build());
        // The text is set after notify, so each percentage appears on the next notification
        // update.
        builder.setContentText(progress + "%");
        // UpdateHelp passes completed=true only after a download that succeeded and was not
        // cancelled, with total and current both 100.
        if (completed) {
            VersionBean versionBean = VersionBean.getInstance(context);
            showInstallApkUI(versionBean.getInstallPath());
            manager.cancel(NOTIFY_ID);
        }
    }



    @Override
    public void onStartDownload() {
        manager.notify(NOTIFY_ID, builder.build());
        builder.setProgress(100, 0, false);
    }

    @Override
    public void onCancelDownload() {
        manager.cancel(NOTIFY_ID);
    }

    @Override
    public void onError(int msg) {
        // Only a download failure removes the notification. Other codes, such as the connect error
        // from a version check, leave it alone.
        if (msg == UpdateHelp.MSG_DOWN_ERROR) {
            manager.cancel(NOTIFY_ID);
        }
    }

    @Override
    public void onNewVersion(boolean hasNewVersion, final String version, final String msg) {

        if (hasNewVersion) {
            // Posting to the main looper lets the dialog be built on the UI thread, whatever
            // thread delivers this callback.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showNewVersionDialog(version, msg);
                }
            });
        }
    }


    /**
     * 安装软件
     *
     * @param path
     */

    private void showInstallApkUI(String path) {

        // Without a context, or when the downloaded file is gone, nothing happens and no installer
        // appears.
        if (context == null) {
            return;
        }

        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The context may be the service rather than an activity, and starting an activity from it
        // needs a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Uri uri;
            // Below Android N a plain file URI is used. From N on, the file goes through a
            // FileProvider whose authority is the package name plus a fixed suffix, and the
            // installer is granted read access to it.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                uri = Uri.fromFile(file);
            } else {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".com_garnovex_ui_fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            intent.setDataAndType(uri,
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("StringFormatInvalid")
    private void showNewVersionDialog(String version, String msg) {

        // Any earlier ordinary dialog is closed first, so only one is on screen.
        if (newVersionDialog != null) {
            newVersionDialog.dismiss();
            newVersionDialog = null;
        }

        // Both full-width and ASCII semicolons in the note become line breaks, so "a;b" shows as
        // two lines.
        msg = msg.replace("；", "\n").replace(";", "\n");

        // A version containing ANDROID_TSERVER selects the companion-server prompt. UpdateHelp
        // adds the same marker to the version it sends when the installed companion package is
        // below 2.00.240626.
        if (version.contains("ANDROID_TSERVER")) {
            // If a companion dialog is already visible, it is left in place rather than stacked.
            if (newTSVersionDialog != null && newTSVersionDialog.isShowing()) {
                return;
            }

            // The release note is not shown in this branch. The message states the fixed minimum
            // version, which is the threshold UpdateHelp.checkTSVersion compares against.
            newTSVersionDialog = new SimpleInputDialog(context,
                    context.getString(R.string.DialogTip),
                    String.format(Locale.ROOT, context.getResources().getString(R.string.update_ts), "2.00.240626"),
                    dialog -> {
                        // The download starts only when external storage is mounted. Otherwise a
                        // toast explains why nothing happens.
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            Toast.makeText(context, context.getString(R.string.setting_item_check_update_down_file_failed_of_sd), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, R.string.setting_item_check_update_content_down_ing, Toast.LENGTH_SHORT).show();
                            UpdateService.startDownload(context);
                        }
                        newTSVersionDialog = null;
                });
            newTSVersionDialog.setEdiable(false);
            newTSVersionDialog.setMultiLine();
            newTSVersionDialog.show();
            // Width and height are converted from dip to pixels and applied after show.
            newTSVersionDialog.setlayoutWidth(CommonFunction.dip2px(context, 400f), CommonFunction.dip2px(context, 250f));
            newTSVersionDialog.setSureButtongText(context.getString(R.string.setting_item_check_update_button_tip));
            newTSVersionDialog.setCancleListener(() -> newTSVersionDialog = null);
        } else {
            // The title strips "." plus registerName from the version, so "1.2.3.X" with
            // registerName "X" shows "1.2.3".
            newVersionDialog = new NewVersionDialog(context, String.format(context.getString(R.string.setting_item_check_update_content_success), version.replace("." + ControlDataSourceGlobalUtil.registerName, "")), msg, () -> {
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(context, context.getString(R.string.setting_item_check_update_down_file_failed_of_sd), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, R.string.setting_item_check_update_content_down_ing, Toast.LENGTH_SHORT).show();
                    UpdateService.startDownload(context);
                }
                newVersionDialog = null;
            });

            newVersionDialog.show();
        }

    }
}
