/*
 * Watches tilt-compensation readings from the board service and, once they stay outside a
 * threshold while the instrument is idle, opens the bulb through the bulb provider. A lazily
 * created singleton keeps one context. startCompensate stores the board manager and starts a
 * Handler loop in which message 1 runs a check and reschedules itself every 200 ms, and message 2
 * counts a retry and runs the check at once. isInFront blocks repeated triggers until setInfront
 * clears it.
 */
package com.peldeno.utils.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IBulbService;

public class CompensateControlManager {
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    @SuppressLint("StaticFieldLeak")
    private static volatile CompensateControlManager manager;
    private TServiceAIDLBoardControlManager serviceAIDLBoardControlManager = null;
    /**
     * Becomes true when the bulb is opened. After that, out-of-range readings no longer trigger it
     * until setInfront(false) is called.
     */
    private boolean isInFront = false;
    /**
     * Counts consecutive out-of-range checks. An in-range check or a compensation state of 0
     * resets it.
     */
    private int Count = 0;

    /**
     * Uses double-checked locking on a volatile field. Only the call that creates the instance
     * records its context, and later callers' contexts are ignored.
     */
    public static CompensateControlManager getInstance(Context c) {
        if (manager == null) {
            synchronized (CompensateControlManager.class) {
                if (manager == null) {
                    manager = new CompensateControlManager();
                    if (c instanceof Activity) {
                        context = c.getApplicationContext();
                    } else {
                        context = c;
                    }
                }
            }
        }
        return manager;
    }


    public void setInfront(boolean isInFront) {
        this.isInFront = isInFront;
    }

    public void startCompensate(TServiceAIDLBoardControlManager serviceAIDLBoardControlManager) {
        this.serviceAIDLBoardControlManager = serviceAIDLBoardControlManager;
        // Clearing pending messages first stops a repeated start from running two loops side by
        // side. The first check comes after one second.
        stopComensate();
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    public void stopComensate() {
        handler.removeMessages(2);
        handler.removeMessages(1);
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    Count++;
                    handler.sendEmptyMessage(1);
                    return;
                case 1:
                    break;
                default:
                    return;
            }

            TServiceAIDLBoardControlManager serviceAIDLBoardControlManager = TServiceAIDLBoardControlManager.getInstance(context);
            // The check runs only while no survey, facing or observation is in progress,
            // isSurveyStop() is not 1 and getISAtr() is false. These conditions use the manager
            // from getInstance, while the angle read uses the one given to startCompensate.
            if ((!SurveyDataRefreshManager.getInstance(context).isSurvying()) && serviceAIDLBoardControlManager.isSurveyStop() != 1
                    && (!serviceAIDLBoardControlManager.getISAtr()) && (!SurveyDataRefreshManager.getInstance(context).isFacing()) && (!SurveyDataRefreshManager.getInstance(context).isObserve())) {
                if (!ControlGlobalConstant.isOnScreenOpening) {
                    double[] angle = CompensateControlManager.this.serviceAIDLBoardControlManager.getAngle();
                    // Indices 7 and 8 are compared below, so arrays shorter than nine skip the
                    // check.
                    if (angle != null && angle.length >= 9) {
                        int Threshold = 2400;

                        // Example: a correction of 1000 and a reading of 3500 differ by 2500,
                        // which is out of range at 2400 but in range at 2700.
                        if (ProgramConfigWrapper.GetInstance(context).isRobotTemperature()) {
                            Threshold = 2700;
                        }
                        if (ControlGlobalConstant.p.CompensateState != 0) {
                            if ((Math.abs(angle[7] - ControlGlobalConstant.p.VerticalCompensateCorrect) < Threshold) && (Math.abs(angle[8] - ControlGlobalConstant.p.HorizontalCompensateCorrect) < Threshold)) {
                                Count = 0;
                            } else {
                                // Each retry waits 200 ms, then message 2 raises Count and reruns
                                // the check. When a check finds Count at 15, after about three
                                // seconds of steady drift, the bulb opens and Count resets.
                                if (!isInFront && Count < 15) {
                                    handler.sendEmptyMessageDelayed(2, 200);
                                    return;
                                } else {
                                    if (!isInFront) {
                                        Count = 0;

                                        IBulbService imlBulbServiceProvider = ImlProviderCreator.getBulbProvider();
                                        if (imlBulbServiceProvider != null) {
                                            imlBulbServiceProvider.openBlub();
                                        }

                                        isInFront = true;
                                    }
                                }
                            }
                        } else {
                            Count = 0;
                        }
                    }
                }
            }
            // Every path of a check ends here except the retry above, so the loop runs every 200
            // ms until stopComensate is called.
            handler.sendEmptyMessageDelayed(1, 200);
        }
    };
}
