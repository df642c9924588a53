/*
 * Wraps a single activity string, set at construction and read through its only getter.
 */
package com.peldeno.event.setting;

/**
 * 更新Activity
 */
public class ActivityEvent {

    private String activity;

    public ActivityEvent(String activity) {
        this.activity = activity;
    }

    public String getActivity() {
        return activity;
    }

}
