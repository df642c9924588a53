package com.peldeno.net;

/**
 * Outcome of a data upload or delete of CloudUpdateManager, posted on EventBus. code is the
 * server's code, -1 when no reply came.
 */
public class UpdateEvent {
    private final boolean isSucceed;
    private final int code;
    private final String message;

    public UpdateEvent(boolean isSucceed, int code, String message) {
        this.isSucceed = isSucceed;
        this.code = code;
        this.message = message;
    }

    public boolean isSucceed() {
        return isSucceed;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
