package com.peldeno.event;

/**
 * A numbered tip for the main screen to show; the number picks the tip.
 */
public class TipsMessageEvent {

    private int message;

    public TipsMessageEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
