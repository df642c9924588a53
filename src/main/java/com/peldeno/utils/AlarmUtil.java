package com.peldeno.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Arms and cancels one alarm per action; when it fires, the action is broadcast to this app's own
 * receivers.
 */
public class AlarmUtil {

    private static PendingIntent pendingIntent(Context context, String action) {
        Intent intent = new Intent(action);
        // Limited to this package, so a receiver declared in the manifest still gets it.
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * type is one of the AlarmManager types, triggerAtMillis in that type's clock. Setting again
     * with the same action replaces the pending alarm.
     */
    public static void setAlarm(Context context, int type, long triggerAtMillis, String action) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        alarmManager.set(type, triggerAtMillis, pendingIntent(context, action));
    }

    public static void cancelAlarm(Context context, String action) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        PendingIntent pendingIntent = pendingIntent(context, action);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }
}
