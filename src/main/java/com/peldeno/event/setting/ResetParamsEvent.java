/*
 * Holds a final Parmas reference from the constructor and returns that same reference.
 */
package com.peldeno.event.setting;

import com.peldeno.contentProvider.Parmas;

public class ResetParamsEvent {

    private final Parmas parmas;

    public ResetParamsEvent(Parmas parmas) {
        this.parmas = parmas;
    }

    public Parmas getParmas() {
        return parmas;
    }
}
