/*
 * Wraps one int mode, set at construction and read through getMode.
 */
package com.peldeno.event.setting;

/**
 * 全站仪模式变更
 */
public class RobotModeEvent {

    private int mode;

    public RobotModeEvent(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

}
