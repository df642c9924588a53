/*
 * Holds one int ATR lock status, given at construction and replaceable through its setter, so it
 * can change after the event is created.
 */
package com.peldeno.event.setting;

/**
 * 修改ATR配置时，运行状态时要结束运行
 */
public class ATRLockEvent {

    private int atrLockStatus;

    public ATRLockEvent(int atrLockStatus) {
        this.atrLockStatus = atrLockStatus;
    }

    public int getAtrLockStatus() {
        return atrLockStatus;
    }

    public void setAtrLockStatus(int atrLockStatus) {
        this.atrLockStatus = atrLockStatus;
    }
}
