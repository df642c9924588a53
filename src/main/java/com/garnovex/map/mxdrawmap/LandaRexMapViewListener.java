/*
 * Callbacks the engine sends to a view's listener: drawing opened, regeneration, selection, grip
 * edits, commands, touches, keys, idle time and custom events. Most only notify, but touchesEvent,
 * onCustomEvent and returnStart must return a value.
 */
package com.garnovex.map.mxdrawmap;

/**
 * Receiver for LandaRex engine events, registered through setLandaRexListener; one listener per view.
 */
public interface LandaRexMapViewListener {
    void openComplete(boolean success);

    void regenStart();

    void regenComplete();

    void selectModified(long id);

    void commandEvent(int command);

    void displayOutOfRange();

    void objectGripEdit(long objectId, long gripId);

    void displayScaleChange();

    void commandEnded(final String command);

    int touchesEvent(int type, double x, double y);

    void onKeyReleased(int keyCode);

    void idleTimeCall();

    void savePreviewFileComplete(boolean success);

    void fastDrawComplete(boolean success, String first, String second);

    void initComplete();

    String onCustomEvent(String event, String param);

    void mcrxEntryPoint(int entry);

    boolean returnStart();
}
