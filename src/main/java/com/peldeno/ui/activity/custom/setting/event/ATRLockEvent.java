/*
 * Event object carrying one boolean ATR lock flag, set at construction and changeable through its
 * setter.
 */
package com.peldeno.ui.activity.custom.setting.event;

public class ATRLockEvent {
    public ATRLockEvent( boolean atrLock ) {
        this.atrLock = atrLock;
    }

    public void setAtrLock( boolean atrLock ) {
        this.atrLock = atrLock;
    }

    public boolean isAtrLock() {
        return atrLock;
    }

    private boolean atrLock = false;
}
