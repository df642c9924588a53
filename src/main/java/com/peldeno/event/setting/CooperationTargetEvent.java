/*
 * Wraps one int EDM value, set at construction and returned unchanged.
 */
package com.peldeno.event.setting;

/**
 * 协同目标事件
 */
public class CooperationTargetEvent {

    private int EDM;

    public CooperationTargetEvent(int EDM) {
        this.EDM = EDM;
    }

    public int getEDM() {
        return EDM;
    }

}
