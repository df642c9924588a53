/*
 * Runs the package download in a started service. startDownload sends an intent with the
 * UPDATE_DOWNLOAD extra, onCreate builds an UpdateHelp wired to a TotalStationUpdateListener, and
 * onStartCommand calls startDlPkg when that extra is present.
 */
package com.peldeno.utils.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class UpdateService extends Service {

    private UpdateHelp updateHelp;
    public static final String UPDATE_DOWNLOAD = "updateDownload";

    public static void startDownload(Context context) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra(UPDATE_DOWNLOAD, UPDATE_DOWNLOAD);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        updateHelp = new UpdateHelp(this);
        updateHelp.setUpdateListener(new TotalStationUpdateListener(this));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips the download.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String update = intent.getStringExtra(UPDATE_DOWNLOAD);
        // Repeated starts reuse the same UpdateHelp, whose isDownloading flag ignores a request
        // while a download is running.
        if (UPDATE_DOWNLOAD.equals(update)) {
            updateHelp.startDlPkg();
        }
        // The service is not restarted if the system kills it.
        return Service.START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
