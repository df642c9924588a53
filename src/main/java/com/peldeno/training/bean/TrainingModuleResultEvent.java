package com.peldeno.training.bean;

/**
 * Result of fetching the modules of one task, posted on EventBus. data is the server's module
 * data as text.
 */
public class TrainingModuleResultEvent {
    private final boolean isSucceed;
    private final String message;
    private final String data;

    public TrainingModuleResultEvent(boolean isSucceed, String message, String data) {
        this.isSucceed = isSucceed;
        this.message = message;
        // Empty rather than null, so getData callers need no null check.
        this.data = data == null ? "" : data;
    }

    public String getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isSucceed() {
        return this.isSucceed;
    }
}
