/*
 * Carries one int compensation state, set at construction and read through its getter.
 */
package com.peldeno.event.setting;

/**
 * Bulb配置时，运行状态时要结束运行
 */
public class BulbEvent {

    private int compensateState;

    public BulbEvent(int compensateState) {
        this.compensateState = compensateState;
    }

    public int getCompensateState() {
        return compensateState;
    }
}
