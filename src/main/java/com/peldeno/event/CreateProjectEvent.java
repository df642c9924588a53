package com.peldeno.event;

/**
 * Posted after a project has been created; success tells whether it worked.
 */
public class CreateProjectEvent {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
