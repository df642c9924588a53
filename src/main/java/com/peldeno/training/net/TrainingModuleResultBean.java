package com.peldeno.training.net;

import com.google.gson.JsonElement;

/**
 * Reply of selectTask: status 0 is success; data is the task's module data, kept as JSON text.
 */
public class TrainingModuleResultBean {
    private int status;
    private String message;
    private JsonElement data;

    public int getStatus() {
        return this.status;
    }

    public String getMessage() {
        return this.message;
    }

    public String getData() {
        if (this.data == null || this.data.isJsonNull()) {
            return "";
        }
        return this.data.isJsonPrimitive() ? this.data.getAsString() : this.data.toString();
    }
}
