package com.garnovex.event;

/**
 * Asks the screen to show (1) or hide (0) its progress bar.
 */
public class ProgressBarEvent {

    private int message;

    public ProgressBarEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
