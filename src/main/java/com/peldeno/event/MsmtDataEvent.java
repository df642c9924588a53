package com.peldeno.event;

/**
 * Carries the text of a measurement data or control broadcast from the host.
 */
public class MsmtDataEvent {

    private String data;

    public MsmtDataEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
