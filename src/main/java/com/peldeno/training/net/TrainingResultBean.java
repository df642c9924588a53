package com.peldeno.training.net;

/**
 * Reply of the training server: status 0 is success, message is the server's text and data the
 * payload (the token after a login).
 */
public class TrainingResultBean {
    private int status;
    private String message;
    private String data;

    public int getStatus() {
        return this.status;
    }

    public String getMessage() {
        return this.message;
    }

    public String getData() {
        return this.data;
    }
}
