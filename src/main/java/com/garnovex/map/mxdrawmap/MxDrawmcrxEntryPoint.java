/*
 * Reports engine callbacks to the map view and keeps two of its flags up to date. Before any
 * listener check, mInOpen is set when an "MDOpenFile" command ends and cleared on openComplete,
 * and mIsMxInited is set on initComplete or openComplete. These flag updates need only the map
 * view, so they are recorded even while the activity or listener is still missing. The asset-copy
 * methods hand off to LandaRexHelper without any check. The rest of the callbacks do nothing
 * except return a fixed answer: false, true, an empty string or zero.
 */
package com.garnovex.map.mxdrawmap;

import android.util.Log;

import com.LandaRex.LandaRexDragEntity;
import com.LandaRex.LandaRexWorldDraw;
import com.LandaRex.MxFunction;

/**
 * Forwards drawing-engine callbacks to the listener of LandaRexHelper.sLandaRexMapView through the
 * shared static instance. Each forward is skipped when isLoaded() is false, so events that arrive
 * before setup are dropped.
 */
public class MxDrawmcrxEntryPoint {

    /**
     * Single shared instance; regenStart checks readiness through it rather than through this.
     */
    public static MxDrawmcrxEntryPoint instance = new MxDrawmcrxEntryPoint();

    /**
     * All three references must be non-null. The check is repeated on every call rather than
     * cached, so a listener set or cleared later takes effect on the next event.
     */
    private boolean isLoaded() {
        return LandaRexHelper.sActivity != null && LandaRexHelper.sLandaRexMapView != null && LandaRexHelper.sLandaRexMapView.mLandaRexListener != null;
    }

    public void commandEnded(String command) {
        // Uses an exact, case-sensitive match on the command name. The flag is raised even when
        // isLoaded() is false; openComplete lowers it again.
        if (LandaRexHelper.sLandaRexMapView != null && "MDOpenFile".equals(command))
            LandaRexHelper.sLandaRexMapView.mInOpen = true;
        if (isLoaded()) {
            LandaRexHelper.sLandaRexMapView.mLandaRexListener.commandEnded(command);
        }
    }

    public void commandEvent(int param) {
        if (isLoaded()) {
            LandaRexHelper.sLandaRexMapView.mLandaRexListener.commandEvent(param);
            // Logged only after a successful forward, so nothing is logged for dropped events.
            Log.v("MxDrawmcrxEntryPoint", "iCommand");
        }
    }

    /**
     * Runs without any readiness check, so it can be used before the map view or listener exists.
     */
    public void copyAssetsDwgFileToSdcard(String assetsDwgFilePath, String desDwgFilePath) {
        LandaRexHelper.copyAssetsFileToSdcard2(assetsDwgFilePath, desDwgFilePath);
    }

    public void copyAssetsShxFile(String shxPathIn) {
        LandaRexHelper.copyShxFile2(shxPathIn);
    }

    public boolean dynWorldDraw(LandaRexWorldDraw pWorldDraw, LandaRexDragEntity dragEntity) {
        // Always reports false and never touches either argument.
        return false;
    }

    public void displayOutOfRange() {
        if (isLoaded()) {
            LandaRexHelper.sLandaRexMapView.mLandaRexListener.displayOutOfRange();
        }
    }

    public void displayScaleChange() {
        if (isLoaded()) {
            LandaRexHelper.sLandaRexMapView.mLandaRexListener.displayScaleChange();
        }
    }

    public void fastDrawComplete(boolean bLandaRexProcess, String bitMapFileNameIn, String text) {
        if (isLoaded()) {
            LandaRexHelper.sLandaRexMapView.mLandaRexListener.fastDrawComplete(bLandaRexProcess, bitMapFileNameIn, text);
        }
    }

    public boolean hideMxCAD() {
        // Always reports true and performs no action.
        return true;
    }

    public void idleTimeCall() {
        if (isLoaded()) {
            LandaRexHelper.sLandaRexMapView.mLandaRexListener.idleTimeCall();
        }
    }

    public void initComplete() {
        // The flag is set before the listener check, so the view is marked initialised even if its
        // listener is attached later.
        if (LandaRexHelper.sLandaRexMapView != null) {
            LandaRexHelper.sLandaRexMapView.mIsMxInited = true;
        }
        if (isLoaded()) {
            LandaRexHelper.sLandaRexMapView.mLandaRexListener.initComplete();
        }
    }

    public void mcrxEntryPoint(int iCommand) {
        if (isLoaded()) {
            LandaRexHelper.sLandaRexMapView.mLandaRexListener.mcrxEntryPoint(iCommand);
            Log.v("MxDrawmcrxEntryPoint", "mcrxEntryPoint");
        }
    }

    public void objectGripEdit(long objectId, long objectHandle) {
        if (isLoaded()) {
            LandaRexHelper.sLandaRexMapView.mLandaRexListener.objectGripEdit(objectId, objectHandle);
        }
    }

    public String onCustomEvent(String command, String commandType) {
        if (isLoaded()) {
            return LandaRexHelper.sLandaRexMapView.mLandaRexListener.onCustomEvent(command, commandType);
        }
        // When the listener is unavailable the engine receives an empty string instead of a
        // listener reply.
        return "";
    }

    public void onKeyReleased(int param) {
        if (isLoaded()) {
            LandaRexHelper.sLandaRexMapView.mLandaRexListener.onKeyReleased(param);
        }
    }

    public void openComplete(boolean param) {
        // Clears the mInOpen flag raised in commandEnded for "MDOpenFile" and marks the engine
        // initialised, whether or not a listener is present.
        if (LandaRexHelper.sLandaRexMapView != null) {
            LandaRexHelper.sLandaRexMapView.mIsMxInited = true;
            LandaRexHelper.sLandaRexMapView.mInOpen = false;
        }
        if (isLoaded()) {
            LandaRexHelper.sLandaRexMapView.mLandaRexListener.openComplete(param);
        }
    }

    public void regenComplete() {
        if (isLoaded()) {
            LandaRexHelper.sLandaRexMapView.mLandaRexListener.regenComplete();
        }
    }

    public void regenStart() {
        // isLoaded reads only static fields, so calling it on instance gives the same result as
        // calling it on this.
        if (instance.isLoaded()) {
            LandaRexHelper.sLandaRexMapView.mLandaRexListener.regenStart();
        }
    }

    public boolean returnStart() {
        // The renderer is cleared on every call, before and regardless of the listener check. The
        // method reports true either way.
        MxFunction.rendererClear();
        if (isLoaded()) {
            LandaRexHelper.sLandaRexMapView.mLandaRexListener.returnStart();
        }
        return true;
    }

    public void savePreviewFileComplete(boolean bLandaRexProcess) {
        if (isLoaded()) {
            LandaRexHelper.sLandaRexMapView.mLandaRexListener.savePreviewFileComplete(bLandaRexProcess);
        }
    }

    /**
     * Nothing to do before the engine returns to its start state.
     */
    public void willBeReturnStart() {
    }

    /**
     * Whether the engine may run a paid command. None is allowed here.
     */
    public boolean isBuyExecution(int nCommandId, String strCommandName) {
        return false;
    }

    public boolean showMxCAD() {
        // Always reports true and performs no action.
        return true;
    }

    public void selectModified(long dblId) {
        if (isLoaded()) {
            LandaRexHelper.sLandaRexMapView.mLandaRexListener.selectModified(dblId);
        }
    }

    public int touchesEvent(int eventType, double xPos, double yPos) {
        if (isLoaded()) {
            return LandaRexHelper.sLandaRexMapView.mLandaRexListener.touchesEvent(eventType, xPos, yPos);
        }
        // A result of 0 is what the engine sees for every touch received before setup completes.
        return 0;
    }

}
