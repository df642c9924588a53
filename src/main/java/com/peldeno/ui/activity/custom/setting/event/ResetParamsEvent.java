/*
 * Immutable event that carries one Parmas instance, fixed at construction and read back through
 * getParmas.
 */
package com.peldeno.ui.activity.custom.setting.event;

import com.peldeno.contentProvider.Parmas;

/**
 * 发布参数更新事件
 */

public class ResetParamsEvent {


    private final Parmas parmas;

    public ResetParamsEvent(Parmas parmas) {
        this.parmas = parmas;
    }

    public Parmas getParmas() {
        return parmas;
    }
}
