/*
 * Immutable outcome that userLogin and userLogout post on EventBus; both use the two-argument
 * form.
 */
package com.peldeno.training.bean;

public class TrainingResultEvent {
    private final boolean isSucceed;
    private final String message;
    private final String data;

    /**
     * Sets data to an empty string, so getData never returns null for events built this way.
     */
    public TrainingResultEvent(boolean isSucceed, String message) {
        this.isSucceed = isSucceed;
        this.message = message;
        this.data = "";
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

    public TrainingResultEvent(boolean isSucceed, String message, String data) {
        this.isSucceed = isSucceed;
        this.message = message;
        this.data = data;
    }
}
