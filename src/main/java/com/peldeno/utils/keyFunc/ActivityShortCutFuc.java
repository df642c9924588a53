package com.peldeno.utils.keyFunc;

import android.content.Context;

import com.peldeno.event.setting.ActivityEvent;

import de.greenrobot.event.c;

/**
 * Key action that sends an ActivityEvent with the route path it was given.
 */
public class ActivityShortCutFuc extends KeyFunc {

    private String activity;

    public ActivityShortCutFuc(String activity) {
        this.activity = activity;
    }

    @Override
    public void funDo(Context context) {
        c.c().k(new ActivityEvent(activity));
    }
}
