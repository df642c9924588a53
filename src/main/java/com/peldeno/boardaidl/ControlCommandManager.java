/*
 * Polls the instrument for horizontal angle, vertical angle and the two tilt axes on a background
 * Timer, and holds a set of mode flags that other code reads and writes. startAngle replaces any
 * existing timer with a fresh one; each run sends four commands through
 * TServiceAIDLBoardControlManager, 30 ms apart, while the stop flag is false. stopAngle sets stop,
 * cancels the timer and, 200 ms later on the main thread, stops audio playback. The single
 * instance comes from Instance, which also creates the static BaseCalculateManager the task uses
 * to build commands.
 */
package com.peldeno.boardaidl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.peldeno.utils.AudioPlayerManager;
import com.garnovex.caculate.BaseCalculateManager;

import java.util.Timer;
import java.util.TimerTask;

public class ControlCommandManager {

    private static volatile ControlCommandManager controlCommandManager;
    private Timer timer = null;
    /**
     * Starts true, so nothing is sent until startAngle or setControlStop(false) clears it; the
     * task checks it once at the start of each run.
     */
    private boolean stop = true;

    /**
     * A TimerTask cannot be scheduled again once cancelled, which is why startAngle replaces this
     * object.
     */
    private tTask timerTask = new tTask();

    private static Context mcontext;

    private static BaseCalculateManager baseCalculateManager;

    /**
     * Lets stopAngle run the audio stop on the main thread whichever thread calls it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean isAtr = false;

    private boolean isDistance = false;

    private boolean isLegal = false;

    private boolean isUnlockATR = false;

    private boolean isUnlockPS = false;

    private boolean isUnlockRotate = false;

    private boolean isMotorRotate = false;
    private boolean isMotorRotateDiff = false;

    private boolean isCalibration = false;


    /**
     * 周期性发送读取水平角、垂直角和倾斜的命令
     */
    private class tTask extends TimerTask {

        /**
         * Each command is built from a group code, 0 and a text command, then sent; any exception,
         * including a missing sender, is printed and ends only the current run, so the next tick
         * tries again.
         */
        @Override
        public void run() {

            if (!stop) {
                try {
                    String command = baseCalculateManager.createCommand2(
                            CommandConstantUtil.CMD_AGL_H_R, 0,
                            CommandConstantUtil.agl_h_Ra);
                    TServiceAIDLBoardControlManager.getInstance(null).getOnSendCommand().onSendCommand(command);
                    // Spaces the commands 30 ms apart, so one run sleeps at least 120 ms.
                    Thread.sleep(30);
                    String command1 = baseCalculateManager.createCommand2(
                            CommandConstantUtil.CMD_AGL_V_R, 0,
                            CommandConstantUtil.agl_v_Ra);
                    TServiceAIDLBoardControlManager.getInstance(null).getOnSendCommand().onSendCommand(command1);
                    Thread.sleep(30);
                    String command2 = baseCalculateManager.createCommand2(
                            CommandConstantUtil.CMD_TILT_R, 0,
                            CommandConstantUtil.tilt_Rx);
                    TServiceAIDLBoardControlManager.getInstance(null).getOnSendCommand().onSendCommand(command2);
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    String command3 = baseCalculateManager.createCommand2(
                            CommandConstantUtil.CMD_TILT_R, 0,
                            CommandConstantUtil.tilt_Ry);
                    TServiceAIDLBoardControlManager.getInstance(null).getOnSendCommand().onSendCommand(command3);
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Double-checked locking on the volatile field creates one instance; the context and
     * calculator are set only then, so contexts passed on later calls are ignored.
     */
    public static ControlCommandManager Instance(Context context) {
        if (controlCommandManager == null) {
            synchronized (ControlCommandManager.class) {
                if (controlCommandManager == null) {
                    controlCommandManager = new ControlCommandManager();
                    baseCalculateManager = new BaseCalculateManager();
                    mcontext = context;
                }
            }
        }
        return controlCommandManager;
    }

    public boolean isAtr() {
        return isAtr;
    }

    public boolean isDistance() {
        return isDistance;
    }

    public boolean isLegal() {
        return isLegal;
    }

    public boolean isMotorRotate() {
        return isMotorRotate;
    }

    public boolean isMotorRotateDiff() {
        return isMotorRotateDiff;
    }

    public boolean isStop() {
        return stop;
    }

    public boolean isUnlockATR() {
        return isUnlockATR;
    }

    public boolean isUnlockPS() {
        return isUnlockPS;
    }

    public boolean isUnlockRotate() {
        return isUnlockRotate;
    }

    public void setAtr(boolean atr) {
        isAtr = atr;
    }

    /**
     * Pauses or resumes sending without touching the timer, which keeps ticking.
     */
    public void setControlStop(boolean isControl) {
        stop = isControl;
    }


    public void setDistance(boolean distance) {
        isDistance = distance;
    }

    public void setIsCalibration(boolean isCalibration) {
        this.isCalibration = isCalibration;
    }

    public void setIsLegal(boolean legal) {
        isLegal = legal;
    }

    public void setIsMotorRotate(boolean isMotor) {
        isMotorRotate = isMotor;
    }

    public void setIsMotorRotateDiff(boolean isMotor) {
        isMotorRotateDiff = isMotor;
    }

    public void setUnlockATR(boolean UnlockATR) {
        isUnlockATR = UnlockATR;
    }
    public void setUnlockPS(boolean UnlockPS) {
        isUnlockPS = UnlockPS;
    }

    public void setUnlockRotate(boolean UnlockRotate) {
        isUnlockRotate = UnlockRotate;
    }

    /**
     * Cancels any previous task and timer first, so only one polling timer exists.
     */
    public void startAngle() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        timerTask = new tTask();
        timer = new Timer();
        // First run at once, then each run 150 ms after the previous one started, all on the
        // Timer's own thread.
        timer.schedule(timerTask, 0, 150);
        stop = false;
        // Blocks the calling thread for 100 ms before returning.
        SystemClock.sleep(100);
    }

    public void stopAngle() {
        // Does nothing when already stopped, so repeated calls do not post more audio stops.
        if(!stop) {
            // Set before cancelling; a run already in progress still finishes its four sends,
            // since Timer.cancel does not interrupt it.
            stop = true;
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AudioPlayerManager.getInstance(mcontext).stopPlay();
                }
            },200);
            if (timerTask != null) {
                timerTask.cancel();
            }
            if (timer != null) {
                timer.cancel();
            }
            timerTask = null;
            timer = null;
        }
    }
}
