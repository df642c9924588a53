/*
 * Opens a screen by posting an ActivityEvent that carries the route string given at construction,
 * for whichever EventBus subscriber handles it.
 */
package com.peldeno.utils.keyFunc;

import android.content.Context;

import com.peldeno.event.setting.ActivityEvent;

import de.greenrobot.event.EventBus;

public class ActivityShortCutFuc extends KeyFunc {

    private String activity;

    public ActivityShortCutFuc(String activity) {
        this.activity = activity;
    }

    @Override
    public void funDo(Context context) {
        EventBus.getDefault().post(new ActivityEvent(activity));
    }
}
