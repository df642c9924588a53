/*
 * Schedules a one-shot alarm that shuts GNSS down and disconnects the instrument after a
 * configured number of minutes. startTimer sets the alarm only when demo mode is off, no
 * SouthSerial recording is running, the GNSS time option is on and the device reports a successful
 * connection. When the alarm is received, onReceive closes GNSS, disconnects, and posts a failed
 * connect status so subscribers treat the link as down.
 */
package com.peldeno.utils.gnss;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.utils.AlarmUtil;
import com.peldeno.utils.sdk.GnssControlManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.connect.ConnectListener;
import com.garnovex.connect.TopDeviceManage;
import com.garnovex.event.MainUIEvent;

import de.greenrobot.event.EventBus;

public class GNSSTimer extends BroadcastReceiver {

    public static final String ACTION = "com.peldeno.surveystar.gnss";

    public static void cancelTimer(Context context)
    {
        AlarmUtil.cancelAlarm(context, ACTION);
    }
    public static void startTimer(final Context context)
    {
        if (ProgramConfigWrapper.GetInstance(context.getApplicationContext()).isDemoing()) return;

        if (SouthSerial.GetInstance(context).isMbConnectSucced()) return;

        if (!ProgramConfigWrapper.GetInstance(context).isEnableGNSSTime()) return;

        if (TopDeviceManage.GetInstance(context.getApplicationContext()).GetConnectedStatus() != ConnectListener.CommanderStatus.SUCCESS) return;

        // Cancelling first leaves at most one pending alarm for ACTION, so each call restarts the
        // countdown.
        cancelTimer(context);
        int min = ProgramConfigWrapper.GetInstance(context).getGNSSTime();
        // Converts minutes to milliseconds in long arithmetic, e.g. 5 gives 5 * 1000 * 60 = 300000
        // ms.
        long intervalMillis = min * 1000L * 60L;
        // ELAPSED_REALTIME counts time since boot, including sleep, and does not wake the device,
        // so a sleeping device gets the alarm late.
        AlarmUtil.setAlarm(context, AlarmManager.ELAPSED_REALTIME,  SystemClock.elapsedRealtime() + intervalMillis, ACTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ProgramConfigWrapper.GetInstance(context.getApplicationContext()).isDemoing()) return;

        // Only the toast depends on the connection; the shutdown steps below run either way.
        if (TopDeviceManage.GetInstance(context.getApplicationContext()).GetConnectedStatus() == ConnectListener.CommanderStatus.SUCCESS)
        {
            Toast.makeText(context, R.string.autoCloseGnss, Toast.LENGTH_SHORT).show();
        }
        GnssControlManager.closeGnss(context);
        TopDeviceManage.GetInstance(context.getApplicationContext()).Disconnect(false);
        MainUIEvent.DeviceConnectResultStatus result = new MainUIEvent.DeviceConnectResultStatus(false, "");
        EventBus.getDefault().post(result);
    }
}
