/*
 * Runs an unattended monitoring session on the instrument, loop after loop, with a configured
 * number of rounds in each loop. In each round it sights the learned points on the left face and
 * closes back on point 0, then opens the right face on point 0 and sights the points again in
 * reverse order. One singleton holds all run state, and a single Handler runs each step as a
 * message: countdown, rotate, level wait, ATR aiming, distance measurement, timeout polling and
 * turning home. Board and survey listeners, plus setCoords and setAngles, feed results back in and
 * choose the next message. Each accepted reading is stored and checked against the limits. A
 * failure retries the point, redoes a face or the round, or skips ahead once its retry budget runs
 * out.
 */
package com.peldeno.modulemonitor.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.modulemonitor.R;
import com.peldeno.modulemonitor.bean.LearnPointBean;
import com.peldeno.modulemonitor.bean.LimitBean;
import com.peldeno.modulemonitor.bean.LoopBean;
import com.peldeno.modulemonitor.bean.MonitorDataBean;
import com.peldeno.modulemonitor.bean.MonitorRoundSurvey;
import com.peldeno.modulemonitor.bean.MonitorSurvey;
import com.peldeno.modulemonitor.bean.ProjectBean;
import com.peldeno.modulemonitor.bean.StationBean;
import com.peldeno.modulemonitor.ui.activity.MonitorMainAct;
import com.peldeno.modulemonitor.util.MonitorAuxiliaryUtil;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton whose step bookkeeping (lastOperation, startOperationTime, bubbleCheckRemain) and
 * context are static, while the rest of the run state lives on the one instance.
 */
public class MonitorAutoCollectManager {
    /**
     * Handler code of the step most recently started. TIME_OUT uses it to pick the failure reason
     * and to spot a homing rotation, setCoords accepts readings only while it is MEAS_DISTANCE,
     * continueMonitor replays it, and NONE marks a stopped run.
     */
    private static int lastOperation = -1;
    /**
     * Wall-clock start of the current step; the TIME_OUT poll measures elapsed time against it.
     */
    private static long startOperationTime;
    /**
     * Milliseconds a rotate, ATR or distance step may take. The poll checks every 2 s, so a
     * stalled step is noticed between 12 and about 14 s after it starts.
     */
    private static final int timeOut = 12 * 1000;
    /**
     * Handler message codes are 0 and 10 upward. The FULL_CIRCLE_* values reuse 0 to 3 but are
     * only ever compared with lastPointType, so the shared value 0 causes no clash.
     */
    private static final int LOOP_TIMEPIECE = 0;
    /**
     * Point types kept in lastPointType: LEFT_NORMAL is a left-face point, LEFT_ZERO the left-face
     * closing sight on point 0, RIGHT_ZERO the right-face opening sight on point 0, and
     * RIGHT_NORMAL the remaining right-face points.
     */
    private static final int FULL_CIRCLE_LEFT_ZERO = 0;
    private static final int FULL_CIRCLE_LEFT_NORMAL = FULL_CIRCLE_LEFT_ZERO + 1;
    private static final int FULL_CIRCLE_RIGHT_NORMAL = FULL_CIRCLE_LEFT_ZERO + 2;
    private static final int FULL_CIRCLE_RIGHT_ZERO = FULL_CIRCLE_LEFT_ZERO + 3;
    private static final int BUBBLE_CHECK = 10;
    private static final int ROTATE_2_ANGLE = BUBBLE_CHECK + 1;
    private static final int ATR_SEARCH = BUBBLE_CHECK + 2;
    private static final int MEAS_DISTANCE = BUBBLE_CHECK + 3;
    /**
     * The three ROTATE_2_DEFAULT_* codes run the same homing rotation. They differ only in the
     * stop message and message type that refreshStop shows afterwards.
     */
    public static final int ROTATE_2_DEFAULT_CLICK = BUBBLE_CHECK + 4;
    private static final int ROTATE_2_DEFAULT_COMPLETE = BUBBLE_CHECK + 5;
    public static final int ROTATE_2_DEFAULT_LIMIT = BUBBLE_CHECK + 6;
    private static final int TIME_OUT = BUBBLE_CHECK + 10;
    /**
     * Matches no case in handleMessage, so sending it does nothing.
     */
    private static final int NONE = -1;
    /**
     * Context from the first getInstance call; every service lookup and string lookup here goes
     * through it.
     */
    private static Context mContext;
    private static volatile MonitorAutoCollectManager collectManager;

    private ProjectBean currentProjectBean;
    private StationBean currentStationBean;
    private LoopBean currentLoopBean;
    private LimitBean currentLimitBean;
    private Parmas parmas;
    private MonitorSurvey monitorSurvey;
    private MonitorRoundSurvey roundSurvey;
    private MonitorAuxiliaryUtil auxiliaryUtil;
    /**
     * Latest angle array from setAngles. Index 0 and 1 are checked against the target Ha and Va, 7
     * and 8 against the compensator corrections, and 5 to 8 are saved with each point.
     */
    private double[] angles = null;
    /**
     * Last reading accepted by setCoords, which requires at least six entries.
     */
    private double[] coords = null;
    /**
     * Points of the default group in left-face order; the right face walks them in reverse.
     */
    private List<LearnPointBean> learnPointBeans = new ArrayList<>();
    /**
     * Absolute loop number. It is shown to the user, stored with each point, and raised by
     * finishLoop.
     */
    private int currentLoop = 0;
    /**
     * Loop index the session began at; currentLoop minus startLoop counts the loops finished in
     * this session.
     */
    private int startLoop = 0;
    private int totalLoop;
    /**
     * One-based number of the round being measured. startNextLoop sets it to 0 just before the
     * first round begins.
     */
    private int indexMeasBack = -1;
    private int totalMeasBack;
    /**
     * Position within the current face; -1 means startNextPoint will begin at index 0.
     */
    private int indexCollect = -1;
    private LearnPointBean currentPoint;
    /**
     * Type of the point now being measured, which drives both the checks in setCoords and the
     * transitions in startNextPoint.
     */
    private int lastPointType;
    /**
     * Target angles for ROTATE_2_ANGLE, kept so that a retry turns to the same place again.
     */
    private double oriHa, oriVa;
    /**
     * Failed attempts at the current point; it is reset on a good reading or when the run moves to
     * another point.
     */
    private int measFailRetryCount = 0;
    private int reMeasLimit;
    /**
     * Redo counters for the left closing check, the right closing check and the round checks.
     * startNextBack resets them, so each budget is per round.
     */
    private int limitZeroLeft = 0;
    private int limitZeroRight = 0;
    private int limitOutRetryBack = 0;
    private int reLimitLimit;
    private int coordinateRetryCount = 0;
    private long timeIntervalRetry = 10000;
    private long loopInterval;
    private boolean useLimit;
    private long nextLoopStartTime;
    /**
     * Set while the user has paused; messages and listener events are dropped until
     * continueMonitor clears it.
     */
    private boolean isPause = false;
    /**
     * Set by stopWholeMonitor. While it is on, only the ROTATE_2_DEFAULT_CLICK message still gets
     * through the handler.
     */
    private boolean isStartStop = false;
    /**
     * Cleared when the attached activity is destroyed. It silences the handler and all listeners
     * until attachActivity is called again.
     */
    private boolean attachActivity = true;

    /**
     * Each case starts one operation and then either queues the next step itself or leaves it to a
     * listener, setCoords or the timeout poll.
     */
    @SuppressLint("HandlerLeak")
    private final Handler surveyHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            saveLog("surveyHandler" + msg.what);
            // A message left in the queue after the activity is gone is dropped here instead of
            // driving the instrument.
            if (!attachActivity) {
                saveLog("activity 已经销毁了");
                return;
            }
            // Queued steps are discarded while paused; continueMonitor later resends the
            // interrupted step from its start.
            if (isPause && !isStartStop) {
                saveLog("surveyHandler 但是 isPause");
                return;
            }
            // After a stop click, any step still queued dies here, so only the homing rotation
            // runs.
            if (isStartStop && msg.what != ROTATE_2_DEFAULT_CLICK) {
                saveLog("surveyHandler 我已经点击了停止了");
                return;
            }
            switch (msg.what) {
                case LOOP_TIMEPIECE:
                    lastOperation = LOOP_TIMEPIECE;
                    saveLog("lastOperation = LOOP_TIMEPIECE");
                    long nowTime = System.currentTimeMillis();
                    // The seconds left are truncated. For example, 1500 ms left gives 1 and
                    // another tick, while 900 ms gives 0 and the loop starts now.
                    int remainTime = (int) ((nextLoopStartTime - nowTime) / 1000);
                    if (remainTime > 0) {
                        surveyHandler.sendEmptyMessageDelayed(LOOP_TIMEPIECE, 1000);
                    } else {
                        startNextLoop();
                    }
                    // The callback still gets the value after startNextLoop has run, so it can see
                    // 0 or a negative number.
                    if (callback != null) {
                        callback.timepieceRemain(remainTime);
                    }
                    break;
                case BUBBLE_CHECK:
                    if (callback != null) {
                        callback.refreshLoadingMsg(true, returnString(R.string.wait_for_bulb_stable));
                    }
                    boolean isNotLevel = checkNotLevel();
                    if (isNotLevel) {
                        // The count is reset by the rotate listener before each level wait. After
                        // the tenth failing check, about 10 s, it warns and carries on without
                        // waiting longer.
                        bubbleCheckRemain++;
                        if (bubbleCheckRemain >= 10) {
                            if (callback != null) {
                                callback.addMonitorMsg(returnString(R.string.compensatorStillNotLevel), 1);
                            }
                            // BUBBLE_CHECK does not change lastOperation, so it still shows
                            // whether a rotation led here. ATR aiming is used only after a
                            // rotation and only in RobotMode 4; otherwise it goes straight to
                            // distance measurement.
                            if (lastOperation == ROTATE_2_ANGLE && parmas.RobotMode == 4) {
                                surveyHandler.sendEmptyMessageDelayed(ATR_SEARCH, 50);
                            } else {
                                surveyHandler.sendEmptyMessageDelayed(MEAS_DISTANCE, 50);
                            }
                        } else {
                            surveyHandler.sendEmptyMessageDelayed(BUBBLE_CHECK, 1000);
                        }

                    } else {
                        if (lastOperation == ROTATE_2_ANGLE && parmas.RobotMode == 4) {
                            surveyHandler.sendEmptyMessageDelayed(ATR_SEARCH, 50);
                        } else {
                            surveyHandler.sendEmptyMessageDelayed(MEAS_DISTANCE, 50);
                        }
                    }
                    break;
                case ROTATE_2_ANGLE:
                    lastOperation = ROTATE_2_ANGLE;
                    saveLog("lastOperation = ROTATE_2_ANGLE");
                    if (callback != null) {
                        callback.refreshLoadingMsg(true, returnString(R.string.monitorRoting));
                    }
                    startOperationTime = System.currentTimeMillis();
                    TServiceAIDLBoardControlManager.getInstance(mContext).gotoHaAndVa(oriHa, oriVa);
                    // Polling starts at once; the rotate listener cancels it on success or
                    // failure.
                    surveyHandler.sendEmptyMessage(TIME_OUT);
                    break;
                case ATR_SEARCH:
                    lastOperation = ATR_SEARCH;
                    saveLog("lastOperation = ATR_SEARCH");
                    if (callback != null) {
                        callback.refreshLoadingMsg(true, returnString(R.string.monitorAiming));
                        callback.addMonitorMsg(String.format(returnString(R.string.aimAtPointN), currentPoint.getName()), 0);
                    }
                    startOperationTime = System.currentTimeMillis();
                    // The outcome arrives through the ATR listener set in initListeners.
                    SurveyDataRefreshManager.getInstance(mContext).startAtr(mContext);
                    surveyHandler.sendEmptyMessage(TIME_OUT);
                    break;
                case MEAS_DISTANCE:
                    lastOperation = MEAS_DISTANCE;
                    saveLog("lastOperation = MEAS_DISTANCE");
                    if (callback != null) {
                        callback.refreshLoadingMsg(true, returnString(R.string.surveyDoing));
                        callback.addMonitorMsg(String.format(mContext.getString(R.string.measuringAimPoint), currentPoint.getName()), 0);
                    }
                    startOperationTime = System.currentTimeMillis();
                    // The reading arrives through setCoords, and a failure through the survey
                    // error listener.
                    SurveyDataRefreshManager.getInstance(mContext).startOnlyGetDistance1(mContext);
                    surveyHandler.sendEmptyMessage(TIME_OUT);
                    break;
                case TIME_OUT:
                    saveLog("TIME_OUT");
                    // A stopped run ends polling here without queueing another check.
                    if (lastOperation == NONE) {
                        return;
                    }
                    long currentTime = System.currentTimeMillis();
                    // Math.abs means a clock that steps backwards still counts as elapsed time
                    // instead of keeping the poll alive forever.
                    if (Math.abs(currentTime - startOperationTime) > timeOut) {
                        surveyHandler.removeMessages(TIME_OUT);
                        // A homing rotation that never reports back still ends the run.
                        if (lastOperation == ROTATE_2_DEFAULT_CLICK || lastOperation == ROTATE_2_DEFAULT_COMPLETE || lastOperation == ROTATE_2_DEFAULT_LIMIT) {
                            refreshStop();
                            return;
                        }
                        // Any step other than a rotation or ATR search is reported as a
                        // measurement failure.
                        String reason = lastOperation == ROTATE_2_ANGLE ? "rotateFail" : (lastOperation == ATR_SEARCH ? "atrFail" : "measFail");
                        reMeasPoint(true, reason);
                    } else {
                        surveyHandler.sendEmptyMessageDelayed(TIME_OUT, 2000);
                    }
                    break;
                case ROTATE_2_DEFAULT_CLICK:
                case ROTATE_2_DEFAULT_COMPLETE:
                case ROTATE_2_DEFAULT_LIMIT:
                    // Records which stop this is, so that refreshStop can choose its message once
                    // the rotation ends.
                    lastOperation = msg.what;
                    saveLog("lastOperation =" + ((msg.what == ROTATE_2_DEFAULT_CLICK) ? "ROTATE_2_DEFAULT_CLICK" : (msg.what == ROTATE_2_DEFAULT_COMPLETE ? "ROTATE_2_DEFAULT_COMPLETE" : "ROTATE_2_DEFAULT_LIMIT")));
                    if (callback != null) {
                        callback.refreshLoadingMsg(true, returnString(R.string.monitorRoting));
                    }
                    startOperationTime = System.currentTimeMillis();
                    // Turns to the first learned point's Ha, or 0 when the list is empty, at Va
                    // 270; the rotate listener then calls refreshStop.
                    double needHa = learnPointBeans.size() > 0 ? learnPointBeans.get(0).getHa() : 0;
                    TServiceAIDLBoardControlManager.getInstance(mContext).gotoHaAndVa(needHa, 270);
                    surveyHandler.sendEmptyMessage(TIME_OUT);
                    break;
            }
        }
    };
    /**
     * UI sinks that are set and cleared from outside; every use checks callback for null first.
     */
    private NotificationCallback callback = null;
    private NotificationActCallback actCallback = null;

    /**
     * Double-checked lazy creation. Only the first caller's context is kept, and any context
     * passed later is ignored.
     */
    public static MonitorAutoCollectManager getInstance(Context context) {
        if (collectManager == null) {
            synchronized (MonitorAutoCollectManager.class) {
                if (collectManager == null) {
                    collectManager = new MonitorAutoCollectManager();
                    mContext = context;
                }
            }
        }
        return collectManager;
    }

    /**
     * Re-enables event handling and watches the given activity. Each call adds another observer,
     * and destroying any watched activity turns handling off again.
     */
    public void attachActivity(MonitorMainAct act) {
        attachActivity = true;
        act.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                //Activity 销毁后标记为未附着，之后不再响应
                if (event.equals(Lifecycle.Event.ON_DESTROY)) {
                    attachActivity = false;
                }
            }
        });
    }

    /**
     * Failing level checks in the current wait, shared by the handler and the rotate listener.
     */
    private static int bubbleCheckRemain;

    /**
     * Reports whether the instrument is off level. Demo mode and CompensateState 0 both skip the
     * check, and missing angles count as not level.
     */
    public boolean checkNotLevel() {
        boolean isFalseDemo = ProgramConfigWrapper.GetInstance(mContext).isDemoing();
        if (isFalseDemo) {
            return false;
        }
        boolean isNotCheckBubble = ContentProviderManager.query(1).CompensateState == 0;
        if (isNotCheckBubble) {
            return false;
        }

        if (angles == null) {
            return true;
        } else {
            // Either axis whose raw reading differs from its stored correction by 2400 or more
            // counts as off level.
            return Math.abs(angles[8] - ControlGlobalConstant.p.HorizontalCompensateCorrect) >= 2400
                    || Math.abs(angles[7] - ControlGlobalConstant.p.VerticalCompensateCorrect) >= 2400;
        }
    }

    /**
     * Wires the rotate, ATR and error callbacks that move the run forward. startMonitor calls it,
     * and deleteListeners unhooks all three when the run stops.
     */
    private void initListeners() {
        TServiceAIDLBoardControlManager.getInstance(mContext).setOnRotateListener(status -> {
            if (!attachActivity) {
                saveLog("activity 已经销毁了");
                return;
            }
            if (isPause && !isStartStop) {
                saveLog("setOnRotateListener 但是 isPause");
                return;
            }
            saveLog("setOnRotateListener status ==" + status);
            // Status 1 continues the run, status 2 is a failure, and any other status is ignored
            // while the timeout poll goes on.
            if (status == 1) {
                surveyHandler.removeMessages(TIME_OUT);
                // A homing rotation ends the run whatever the angles are.
                if (lastOperation == ROTATE_2_DEFAULT_CLICK || lastOperation == ROTATE_2_DEFAULT_COMPLETE || lastOperation == ROTATE_2_DEFAULT_LIMIT) {
                    refreshStop();
                    return;
                }
                boolean needRotateFail = !ProgramConfigWrapper.GetInstance(mContext).isDemoing();
                if (needRotateFail) {
                    double[] angles = MonitorAutoCollectManager.getInstance(mContext).getAngles();
                    // A reading counts as on target when it lies within 0.5 of the target on
                    // either side of the 0/360 wrap. For example, a target of 359.8 and a reading
                    // of 0.1 differ by 359.7, which is at least 359.5, so it passes.
                    if ((Math.abs(angles[0] - oriHa) > 0.5 && Math.abs(angles[0] - oriHa) < 360 - 0.5) || (Math.abs(angles[1] - oriVa) > 0.5 && Math.abs(angles[1] - oriVa) < 360 - 0.5)) {
                        reMeasPoint(true, "rotateFail");
                        return;
                    }
                }
                // A fresh level wait starts with its full ten tries.
                bubbleCheckRemain = 0;
                surveyHandler.sendEmptyMessage(BUBBLE_CHECK);
            } else if (status == 2) {
                surveyHandler.removeMessages(TIME_OUT);
                if (lastOperation == ROTATE_2_DEFAULT_CLICK || lastOperation == ROTATE_2_DEFAULT_COMPLETE || lastOperation == ROTATE_2_DEFAULT_LIMIT) {
                    refreshStop();
                    return;
                }
                reMeasPoint(true, "rotateFail");
            }
        });
        TServiceAIDLBoardControlManager.getInstance(mContext).setOnAtrListener(status -> {
            if (!attachActivity) {
                saveLog("activity 已经销毁了");
                return;
            }
            if (isPause && !isStartStop) {
                saveLog("setOnAtrListener 但是 isPause");
                return;
            }
            saveLog("setOnAtrListener status ==" + status);
            if (status == 1) {
                surveyHandler.removeMessages(TIME_OUT);
                if (callback != null) {
                    callback.addMonitorMsg(returnString(R.string.aimATRSuccess), 0);
                }
                // The 100 ms delay leaves time for the success message before distance measurement
                // starts.
                surveyHandler.sendEmptyMessageDelayed(MEAS_DISTANCE, 100);
            } else if (status == 2) {
                surveyHandler.removeMessages(TIME_OUT);
                reMeasPoint(true, "atrFail");
            }
        });
        SurveyDataRefreshManager.getInstance(mContext).setiErrorListener((singleBack, nType, strMsg) -> {
            if (!attachActivity) {
                saveLog("activity 已经销毁了");
                return;
            }
            if (isPause && !isStartStop) {
                saveLog("setiErrorListener 但是 isPause");
                return;
            }
            saveLog("setiErrorListener 发送超时重测");
            surveyHandler.removeMessages(TIME_OUT);
            // Type 99 only cancels the timeout poll. No retry is queued, so nothing here moves the
            // run on.
            if (nType == 99) {
                return;
            }
            reMeasPoint(true, "measFail");
        });
    }

    /**
     * With isCurrentPointFail true it retries or skips the current point. With false, the reason
     * names a failed closing or round check and it redoes that face or round, or gives up on the
     * loop.
     */
    private void reMeasPoint(boolean isCurrentPointFail, String reason) {
        if (isCurrentPointFail) {
            measFailRetryCount++;
            // Each point gets reMeasLimit attempts in all. With a limit of 3, the first two
            // failures rotate to the same target again and the third skips the point.
            if (measFailRetryCount < reMeasLimit) {
                if (callback != null) {
                    String failReasonStr = returnString(R.string.measDistanceFail);
                    if (reason.equals("rotateFail")) {
                        failReasonStr = returnString(R.string.rotateFail);
                    } else if (reason.equals("atrFail")) {
                        failReasonStr = returnString(R.string.aimATRFail);
                    }
                    callback.refreshLoadingMsg(true, returnString(R.string.waitingReMeas));
                    callback.addMonitorMsg(String.format(returnString(R.string.remainReMeasTip), reMeasLimit - measFailRetryCount), 1);
                }
                surveyHandler.sendEmptyMessage(ROTATE_2_ANGLE);
            } else {
                if (callback != null) {
                    callback.addMonitorMsg(String.format(returnString(R.string.remainReMeasUp), currentPoint.getName()), 1);
                }
                // The true flag lets startNextPoint end the round when the skipped point was the
                // last one on the right face.
                startNextPoint(true);
            }
        } else {
            switch (reason) {
                case "reMeasLeft":
                    roundSurvey.deletePoint(true);
                    limitZeroLeft++;
                    // With reLimitLimit 3, the left face is redone twice, and a third failed
                    // closing abandons the loop.
                    if (limitZeroLeft < reLimitLimit) {
                        // Restarts the left face: LEFT_NORMAL with index -1 makes startNextPoint
                        // begin at point 0.
                        indexCollect = -1;
                        lastPointType = FULL_CIRCLE_LEFT_NORMAL;
                        startNextPoint(true);
                        if (callback != null) {
                            callback.addMonitorMsg(returnString(R.string.monitorZeroLAgain), 1);
                            callback.addMonitorMsg(String.format(returnString(R.string.remainReLimitTip), reLimitLimit - limitZeroLeft), 1);
                        }
                    } else {
                        if (callback != null) {
                            callback.addMonitorMsg(returnString(R.string.monitorZeroLJump), 1);
                        }
                        // The loop is closed as failed; finishLoop still moves on to the next loop
                        // or stops the session.
                        finishLoop(false);
                    }
                    break;
                case "reMeasRight":
                    roundSurvey.deletePoint(false);
                    limitZeroRight++;
                    if (limitZeroRight < reLimitLimit) {
                        // RIGHT_ZERO with index 0 makes startNextPoint switch to RIGHT_NORMAL at
                        // index 0, so the right-face points are redone from the last learned
                        // point. With a single learned point the flag ends the round at once
                        // instead.
                        indexCollect = 0;
                        lastPointType = FULL_CIRCLE_RIGHT_ZERO;
                        startNextPoint(true);
                        if (callback != null) {
                            callback.addMonitorMsg(returnString(R.string.monitorZeroRAgain), 1);
                            callback.addMonitorMsg(String.format(returnString(R.string.remainReLimitTip), reLimitLimit - limitZeroRight), 1);
                        }
                    } else {
                        if (callback != null) {
                            callback.addMonitorMsg(returnString(R.string.monitorZeroRJump), 1);
                        }
                        finishLoop(false);
                    }
                    break;
                case "reMeasBack":
                    // A failed round check clears the round's readings and measures the whole
                    // round again from the left face.
                    roundSurvey.clearRound();
                    limitOutRetryBack++;
                    if (limitOutRetryBack < reLimitLimit) {
                        indexCollect = -1;
                        lastPointType = FULL_CIRCLE_LEFT_NORMAL;
                        startNextPoint(true);
                        if (callback != null) {
                            callback.addMonitorMsg(returnString(R.string.monitorBackAgain), 1);
                            callback.addMonitorMsg(String.format(returnString(R.string.remainReLimitTip), reLimitLimit - limitOutRetryBack), 1);
                        }
                    } else {
                        if (callback != null) {
                            callback.addMonitorMsg(returnString(R.string.monitorBackJump), 1);
                        }
                        finishLoop(false);
                    }
                    break;
            }
        }
    }

    /**
     * Closes the current loop as finished or failed, records the next loop in the loop and project
     * stores, and then either stops the session or starts the countdown.
     */
    private void finishLoop(boolean isFinish) {
        if (callback != null) {
            String loopTip = String.format(returnString(isFinish ? R.string.monitorNLoopFinish : R.string.monitorNLoopFail), currentLoop);
            callback.addMonitorMsg(loopTip, isFinish ? 2 : 1);
        }
        currentLoop++;
        LoopBean nextLoopBean = new LoopBean();
        nextLoopBean.cloneNextBean(currentLoopBean);
        MonitorLoopManager.getInstance(mContext).addLoop(nextLoopBean);
        currentLoopBean = nextLoopBean;
        currentProjectBean.setLoopID(currentLoopBean.getLoopId());
        MonitorProjectManager.getInstance(mContext).updateProject(currentProjectBean, false);
        // For example, with startLoop 5 and totalLoop 3, loops 5, 6 and 7 run; after loop 7,
        // currentLoop is 8 and 8 - 5 = 3 ends the session.
        if ((currentLoop - startLoop) == totalLoop) {
            if (callback != null) {
                callback.refreshLoopStr(String.valueOf(currentLoop), "1/" + totalLoop);
                callback.refreshMeasBackStr("1/" + totalMeasBack);
            }
            // A session that ended on a failed loop stops with the limit message; otherwise it
            // stops with the completion message.
            stopMonitor(isFinish ? ROTATE_2_DEFAULT_COMPLETE : ROTATE_2_DEFAULT_LIMIT);
        } else {
            if (callback != null) {
                callback.refreshLoopStr(String.valueOf(currentLoop), ((currentLoop - startLoop) + 1) + "/" + totalLoop);
                callback.refreshMeasBackStr("1/" + totalMeasBack);
                callback.refreshLoadingMsg(true, returnString(R.string.waitingNextLoop));
            }
            // The interval is counted from the end of this loop, not from its start.
            nextLoopStartTime = System.currentTimeMillis() + loopInterval;
            surveyHandler.sendEmptyMessage(LOOP_TIMEPIECE);
        }
    }

    /**
     * Final step of any stop, run after the homing rotation ends or times out. It picks the
     * message from lastOperation, then resets the flags and unhooks the listeners.
     */
    private void refreshStop() {
        if (callback != null) {
            actCallback.autoStart(false);
            String stopTip = returnString(R.string.monitorComplete);
            int type = 2;
            // Completion and a user click are shown as type 2, while a limit stop is shown as type
            // 1.
            if (lastOperation == ROTATE_2_DEFAULT_CLICK) {
                stopTip = returnString(R.string.monitorClickStop);
            }
            if (lastOperation == ROTATE_2_DEFAULT_LIMIT) {
                stopTip = returnString(R.string.monitorLimitStop);
                type = 1;
            }
            callback.addMonitorMsg(stopTip, type);
            callback.stopMonitor(false);
        }
        // NONE makes any TIME_OUT still queued end without effect.
        lastOperation = NONE;
        isStartStop = false;
        isPause = false;
        deleteListeners();
    }

    private void deleteListeners() {
        TServiceAIDLBoardControlManager.getInstance(mContext).setOnRotateListener(null);
        TServiceAIDLBoardControlManager.getInstance(mContext).setOnAtrListener(null);
        SurveyDataRefreshManager.getInstance(mContext).setiErrorListener(null);
    }

    public double[] getAngles() {
        return angles;
    }

    /**
     * The reading is kept as passed, so later changes to the array show up here; it is read again
     * when a point is saved.
     */
    public void setAngles(double[] angles) {
        this.angles = angles;
    }

    /**
     * Accepts a distance result only while a measurement step is active and the run is not paused.
     * A missing, short or NaN reading counts as a failed attempt.
     */
    public void setCoords(double[] coords) {
        if (lastOperation != MEAS_DISTANCE || isPause) {
            saveLog("serCoords 但是 isPause = ? " + isPause);
            return;
        }
        this.coords = coords;
        surveyHandler.removeMessages(TIME_OUT);
        if (coords == null || coords.length < 6) {
            reMeasPoint(true, "measFail");
            return;
        }
        if (Double.isNaN(coords[0])) {
            reMeasPoint(true, "measFail");
            return;
        }
        // A good reading resets the attempt count before the checks run.
        measFailRetryCount = 0;
        if (callback != null) {
            callback.addMonitorMsg(returnString(R.string.aimPtMeasSuccess), 0);
        }
        // Left-face readings are flagged plus; right-face readings are not.
        boolean plusBack = (lastPointType == FULL_CIRCLE_LEFT_NORMAL) || (lastPointType == FULL_CIRCLE_LEFT_ZERO);
        MonitorDataBean needSaveBean = new MonitorDataBean();
        int needReMeas = -1;//1 表示已触发重测

        needSaveBean.setMonitorPoint(currentPoint, plusBack, angles[0], angles[1], coords[3], coords[4], coords[5], coords[1], coords[0], coords[2]);
        List<String> limitInfo = new ArrayList<>();
        // Each branch saves the point. needReMeas becomes 1 when reMeasPoint has already chosen
        // the next step, and the code below then returns without advancing.
        switch (lastPointType) {
            case FULL_CIRCLE_LEFT_ZERO:
                // The closing point is added last and is compared with point 0 at index 0.
                // It is added only for this
                // comparison and removed again, so saveMonitPointIntoDB adds the single stored
                // copy.
                roundSurvey.addPoint(needSaveBean);
                MonitorDataBean zeroLeftPoint = roundSurvey.getPointBeans().get(0);
                MonitorDataBean zeroRight = roundSurvey.getPointBeans().get(roundSurvey.getPointBeans().size() - 1);
                String errorHaZ0 = auxiliaryUtil.checkHaZeroDiff(zeroLeftPoint, zeroRight, indexMeasBack);
                String errorVaZ0 = auxiliaryUtil.checkVaZeroDiff(zeroLeftPoint, zeroRight, indexMeasBack);
                if (!errorHaZ0.equals("")) {
                    limitInfo.add(errorHaZ0);
                    addErrorMsg(errorHaZ0, true);
                }
                if (!errorVaZ0.equals("")) {
                    limitInfo.add(errorVaZ0);
                    addErrorMsg(errorVaZ0, true);
                }
                roundSurvey.deleteLastPoint();
                // The point is saved flagged as a limit whenever a closing difference was found.
                saveMonitPointIntoDB(currentPoint, plusBack, coords, limitInfo, true);
                needReMeas = 1;
                if (errorHaZ0.equals("") && errorVaZ0.equals("")) {
                    needReMeas = 0;
                } else {
                    reMeasPoint(false, "reMeasLeft");
                }
                break;
            case FULL_CIRCLE_LEFT_NORMAL:
                saveMonitPointIntoDB(currentPoint, true, coords, limitInfo, false);
                needReMeas = 0;
                break;
            case FULL_CIRCLE_RIGHT_ZERO:
                saveMonitPointIntoDB(currentPoint, false, coords, limitInfo, false);
                needReMeas = 0;
                break;
            case FULL_CIRCLE_RIGHT_NORMAL:
                // Every right-face point before the last is just saved. Only the closing sight on
                // point 0 triggers the round checks.
                if (indexCollect < learnPointBeans.size() - 1) {
                    saveMonitPointIntoDB(currentPoint, false, coords, limitInfo, false);
                    needReMeas = 0;
                    break;
                }
                roundSurvey.addPoint(needSaveBean);
                List<MonitorDataBean> beans = roundSurvey.getPointBeans();
                roundSurvey.updateAverageMap(indexMeasBack);
                // For example, with three points the round holds P0, P1, P2 and the left closing
                // at 0 to 3, so index size + 1 = 4 is the right-face opening sight.
                MonitorDataBean startPoint = beans.get(learnPointBeans.size() + 1);
                MonitorDataBean endPoint = beans.get(beans.size() - 1);
                String errorHaZ = auxiliaryUtil.checkHaZeroDiff(startPoint, endPoint, indexMeasBack);
                String errorVaZ = auxiliaryUtil.checkVaZeroDiff(startPoint, endPoint, indexMeasBack);
                if (!errorHaZ.equals("") || !errorVaZ.equals("")) {
                    if (!errorHaZ.equals("")) {
                        limitInfo.add(errorHaZ);
                        addErrorMsg(errorHaZ, true);
                    }
                    if (!errorVaZ.equals("")) {
                        limitInfo.add(errorVaZ);
                        addErrorMsg(errorVaZ, true);
                    }
                    roundSurvey.deleteLastPoint();
                    saveMonitPointIntoDB(currentPoint, false, coords, limitInfo, true);
                    needReMeas = 1;
                    reMeasPoint(false, "reMeasRight");
                    break;
                }

                //用于 角度/距离等校验
                List<String> limitBackAngleRightInfoModel = auxiliaryUtil.checkMeasureBackHaDiff(indexMeasBack, monitorSurvey);
                List<String> limitBackAngleLeftInfoModel = auxiliaryUtil.checkMeasureBackVaDiff(indexMeasBack, monitorSurvey);
                List<String> limitBackSDInfoModel = auxiliaryUtil.checkSD(indexMeasBack, monitorSurvey);
                // These checks are tested only after the right closing passes; any finding saves
                // the point flagged and redoes the round.
                if (limitBackAngleRightInfoModel.size() > 0 || limitBackAngleLeftInfoModel.size() > 0 || limitBackSDInfoModel.size() > 0) {
                    if (limitBackAngleRightInfoModel.size() > 0) {
                        limitInfo.addAll(limitBackAngleRightInfoModel);
                        addErrorMsg(limitBackAngleRightInfoModel);
                    }
                    if (limitBackAngleLeftInfoModel.size() > 0) {
                        limitInfo.addAll(limitBackAngleLeftInfoModel);
                        addErrorMsg(limitBackAngleLeftInfoModel);
                    }
                    if (limitBackSDInfoModel.size() > 0) {
                        limitInfo.addAll(limitBackSDInfoModel);
                        addErrorMsg(limitBackSDInfoModel);
                    }
                    roundSurvey.deleteLastPoint();
                    saveMonitPointIntoDB(currentPoint, false, coords, limitInfo, true);
                    needReMeas = 1;
                    reMeasPoint(false, "reMeasBack");
                    break;
                }
                //检验 2C和指标差
                List<String> cCheckInfo = auxiliaryUtil.check2C(learnPointBeans.size(), indexMeasBack, beans);
                List<String> indexCheckInfo = auxiliaryUtil.checkIndexErrorDiff(learnPointBeans.size(), indexMeasBack, beans);
                if (cCheckInfo.size() > 0) {
                    limitInfo.addAll(cCheckInfo);
                    addErrorMsg(cCheckInfo);
                }
                if (indexCheckInfo.size() > 0) {
                    limitInfo.addAll(indexCheckInfo);
                    addErrorMsg(indexCheckInfo);
                }
                roundSurvey.deleteLastPoint();
                saveMonitPointIntoDB(currentPoint, false, coords, limitInfo, false);
                break;
        }
        if (callback != null) {
            callback.measReturn(coords);
        }
        if (needReMeas == 1) {
            return;
        }
        // Finishing the last right-face point ends the round; any other point moves to the next
        // one.
        if (lastPointType == FULL_CIRCLE_RIGHT_NORMAL && indexCollect >= learnPointBeans.size() - 1) {
            if (callback != null) {
                callback.addMonitorMsg(returnString(R.string.monitorSideFinishR), 2);
            }
            startNextBack();
        } else {
            startNextPoint(false);
        }
    }

    /**
     * Builds the stored record from the current angles and reading and adds it to both the data
     * store and the round. It is flagged as a limit only when isReturn is set and findings exist.
     */
    private void saveMonitPointIntoDB(LearnPointBean pointBean, boolean isPlus, double[] coords, List<String> limitList, boolean isReturn) {
        boolean isALimit = isReturn && limitList.size() > 0;
        StringBuilder limitInfo = new StringBuilder();
        if (limitList.size() > 0) {
            for (String s : limitList) {
                // Findings are joined with a trailing slash, so ["a", "b"] becomes "a/b/".
                limitInfo.append(s).append("/");
            }
        }
        double[] angles = MonitorAutoCollectManager.getInstance(mContext).getAngles();
        MonitorDataBean needSaveBean = new MonitorDataBean();
        needSaveBean.setMonitorPoint(pointBean, isPlus, angles[0], angles[1], coords[3], coords[4], coords[5], coords[1], coords[0], coords[2]);
        needSaveBean.setExtra(StringUtil.getStrWithoutE(angles[6]), StringUtil.getStrWithoutE(angles[5]), StringUtil.getStrWithoutE(angles[8]), StringUtil.getStrWithoutE(angles[7]));
        needSaveBean.setMeasBackInfo(currentProjectBean.getProjectName(), currentProjectBean.getLoopID(), pointBean.getPointID(), ControlGlobalConstant.getCurrentTime(), currentLoop, indexMeasBack);
        needSaveBean.setLimitInfo(currentProjectBean.getLimitID(), isALimit, limitInfo.toString());
        MonitorDataManager.getInstance(mContext).addData(needSaveBean);
        roundSurvey.addPoint(needSaveBean);
    }

    /**
     * Advances the face state and turns to the next target. For points P0, P1 and P2 the order is
     * P0 P1 P2 then P0 as LEFT_ZERO, then P0 as RIGHT_ZERO, then P2 P1 P0 as RIGHT_NORMAL.
     */
    private void startNextPoint(boolean isCurrentPointFail) {
        // The increment comes first, so index -1 leads to point 0 and each case then resets the
        // index when the face changes.
        indexCollect++;
        switch (lastPointType) {
            case FULL_CIRCLE_LEFT_ZERO:
                limitZeroLeft = 0;
                indexCollect = 0;
                if (callback != null) {
                    callback.addMonitorMsg(returnString(R.string.monitorSideFinishL), 2);
                    callback.addMonitorMsg(returnString(R.string.monitorRightSideStart), 2);
                }
                lastPointType = FULL_CIRCLE_RIGHT_ZERO;
                break;
            case FULL_CIRCLE_LEFT_NORMAL:
                if (indexCollect == learnPointBeans.size()) {
                    indexCollect = 0;
                    lastPointType = FULL_CIRCLE_LEFT_ZERO;
                }
                break;
            case FULL_CIRCLE_RIGHT_ZERO:
                indexCollect = 0;
                lastPointType = FULL_CIRCLE_RIGHT_NORMAL;
                break;
        }
        // When the skipped point was the final right-face one, the round ends without another
        // rotation.
        if (lastPointType == FULL_CIRCLE_RIGHT_NORMAL && indexCollect >= learnPointBeans.size() - 1 && isCurrentPointFail) {
            if (callback != null) {
                callback.addMonitorMsg(returnString(R.string.monitorSideFinishR), 2);
            }
            startNextBack();
            return;
        }
        currentPoint = learnPointBeans.get(indexCollect);
        switch (lastPointType) {
            case FULL_CIRCLE_LEFT_ZERO:
                currentPoint = learnPointBeans.get(0);
                oriHa = currentPoint.getHa();
                oriVa = currentPoint.getVa();
                break;
            case FULL_CIRCLE_LEFT_NORMAL:
                oriHa = currentPoint.getHa();
                oriVa = currentPoint.getVa();
                break;
            case FULL_CIRCLE_RIGHT_ZERO:
            case FULL_CIRCLE_RIGHT_NORMAL:
                int realIndex = 0;
                if (lastPointType == FULL_CIRCLE_RIGHT_NORMAL) {
                    // The right face runs in reverse: index 0 maps to the last point and index
                    // size - 1 back to point 0.
                    realIndex = learnPointBeans.size() - indexCollect - 1;
                }
                currentPoint = learnPointBeans.get(realIndex);
                // Right-face targets are transited. For example, Ha 200 gives 380 and wraps to 20,
                // Va 100 gives 80, and Va 200 gives -20, which wraps to 340.
                oriHa = currentPoint.getHa() + 180;
                if (oriHa > 360) {
                    oriHa -= 360;
                }
                oriVa = 180 - currentPoint.getVa();
                if (oriVa < 0) {
                    oriVa += 360;
                }
                break;
        }
        // A new target starts with its full attempt budget.
        measFailRetryCount = 0;
        surveyHandler.sendEmptyMessage(ROTATE_2_ANGLE);
    }

    /**
     * Moves to the next round, or closes the loop once every round is done. A new round gets a
     * fresh round survey and starts at the first left-face point.
     */
    private void startNextBack() {
        limitZeroLeft = 0;
        limitZeroRight = 0;
        limitOutRetryBack = 0;
        if (callback != null && indexMeasBack > 0) {
            callback.addMonitorMsg(String.format(returnString(R.string.monitorNBackFinish), indexMeasBack), 2);
        }
        indexMeasBack++;
        // With totalMeasBack 2, rounds 1 and 2 run and the third call finishes the loop.
        if (indexMeasBack > totalMeasBack) {
            finishLoop(true);
        } else {
            indexCollect = -1;
            // Each round keeps its own readings in the loop's survey, which the round checks
            // compare by position and against the earlier rounds.
            roundSurvey = new MonitorRoundSurvey();
            monitorSurvey.addRound(roundSurvey);
            if (callback != null) {
                callback.addMonitorMsg(String.format(returnString(R.string.monitorNBack), indexMeasBack), 2);
                callback.addMonitorMsg(returnString(R.string.monitorLeftSideStart), 2);
                callback.refreshMeasBackStr(indexMeasBack + "/" + totalMeasBack);
            }
            lastPointType = FULL_CIRCLE_LEFT_NORMAL;
            startNextPoint(false);
        }
    }

    /**
     * Starts a loop with a new survey that records the station and the current parameter readings,
     * saves the point count and those readings on the loop, then begins round 1.
     */
    private void startNextLoop() {
        indexMeasBack = 0;
        monitorSurvey = new MonitorSurvey();
        if (callback != null) {
            callback.addMonitorMsg(String.format(returnString(R.string.monitorNLoop), currentLoop), 2);
        }
        String startTime = StringUtil.getCurrentDataTime("yyyyMMdd_HHmmss");
        String projectName = currentStationBean.getStationName();
        monitorSurvey.setStationPointBean(currentStationBean);
        monitorSurvey.setMonitorSurvey(startTime + "(" + projectName + ")", projectName, startTime, parmas.ITemp, parmas.IPress, parmas.IPpm, parmas.IPsm);
        currentLoopBean.setExtraInfo(learnPointBeans.size(), parmas.ITemp, parmas.IPress, parmas.IPpm, parmas.IPsm);
        MonitorLoopManager.getInstance(mContext).updateLoop(currentLoopBean);
        startNextBack();
    }

    private String returnString(@StringRes int id) {
        return mContext.getString(id);
    }

    private void addErrorMsg(String errorMessage, boolean isLimit) {
        if (callback != null) {
            callback.addMonitorMsg(MonitorAuxiliaryUtil.getInstance(mContext).addMeasureBackStr(errorMessage, indexMeasBack, isLimit), 1);
        }
    }

    /**
     * Every finding in the list is reported as a limit.
     */
    private void addErrorMsg(List<String> errorMessages) {
        for (String errorMessage : errorMessages) {
            addErrorMsg(errorMessage, true);
        }
    }

    private void saveLog(String content) {
        Log.d("tagTestMonitor", content);
    }

    /**
     * Clears the pause and resends the interrupted step from its start; for example,
     * ROTATE_2_ANGLE turns to oriHa and oriVa again.
     */
    public void continueMonitor() {
        saveLog("continueMonitor isPause = ？" + isPause);
        isPause = false;
        saveLog("continueMonitor isPause = false");
        surveyHandler.sendEmptyMessage(lastOperation);
        if (callback != null) {
            callback.continueMonitor();
        }
    }

    /**
     * With pauseAuto false, the run keeps lastOperation and its listeners so that it can resume,
     * and the UI is told. With pauseAuto true, the run is torn down with no callback. stopMonitor
     * passes stopMonitor true so that isPause stays clear.
     */
    public void pauseMonitor(boolean pauseAuto, boolean stopMonitor) {
        saveLog("pauseMonitor isPause = ？" + isPause);
        if (!stopMonitor) {
            isPause = true;
            saveLog("pauseMonitor isPause = true");
        }
        stopCurrentOperation(pauseAuto);
        if (pauseAuto) {
            return;
        }
        if (callback != null) {
            callback.stopMonitor(true);
        }
    }

    /**
     * Cancels every queued step except the homing codes and tells the instrument service to stop.
     * With true it also forgets the step and unhooks the listeners.
     */
    private void stopCurrentOperation(boolean stopMonitor) {
        SurveyDataRefreshManager.getInstance(mContext).setSurveying(false);
        surveyHandler.removeMessages(TIME_OUT);
        surveyHandler.removeMessages(LOOP_TIMEPIECE);
        surveyHandler.removeMessages(BUBBLE_CHECK);
        surveyHandler.removeMessages(ROTATE_2_ANGLE);
        surveyHandler.removeMessages(ATR_SEARCH);
        surveyHandler.removeMessages(MEAS_DISTANCE);
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(mContext).getServiceAIDL(), "STOP");
        if (stopMonitor) {
            lastOperation = NONE;
            saveLog("pauseMonitor lastOperation = NONE");
            deleteListeners();
            isPause = false;
            isStartStop = false;
        }
    }

    /**
     * Sets the stop flag first so that queued steps are dropped, unlocks ATR, and queues the
     * homing rotation; refreshStop finishes once the rotation reports.
     */
    public void stopWholeMonitor() {
        isStartStop = true;
        TServiceAIDLBoardControlManager.getInstance(mContext).setCurrentChange(1, "Robot_atr_unlock");
        surveyHandler.sendEmptyMessageDelayed(ROTATE_2_DEFAULT_CLICK, 50);
    }

    /**
     * Loads the project, station, limit and loop settings, hooks the listeners, and then either
     * waits for the loop's start time or starts at once.
     */
    public void startMonitor(ProjectBean projectBean) {
        if (actCallback != null) {
            actCallback.autoStart(true);
        }
        initListeners();
        auxiliaryUtil = MonitorAuxiliaryUtil.getInstance(mContext);
        SurveyDataRefreshManager.getInstance(mContext).setObserve(true);
        parmas = ContentProviderManager.query(1);
        useLimit = ProgramConfigWrapper.GetInstance(mContext).getMonitorUseLimit();
        // The run works on its own copy of the default group's points.
        learnPointBeans = new ArrayList<>(LearnPointGroupManager.getInstance().getLearnPointsByName("default"));
        currentProjectBean = projectBean;
        currentStationBean = MonitorStationManger.getInstance(mContext).getStationBeanByID(currentProjectBean.getStationID());
        currentLimitBean = MonitorLimitManage.getInstance(mContext).getLimitBeanByID(projectBean.getLimitID());
        MonitorAuxiliaryUtil.getInstance(mContext).setLimitBean(currentLimitBean);
        currentLoopBean = MonitorLoopManager.getInstance(mContext).getLoopBeanByID(projectBean.getLoopID());
        totalLoop = currentLoopBean.getLoopCount();
        startLoop = currentLoopBean.getLoopIndex();
        totalMeasBack = currentProjectBean.getCurrentMeasBack();
        // Loop interval in minutes converted to milliseconds; for example, 30 gives 1,800,000.
        loopInterval = currentLoopBean.getLoopInterval() * 60L * 1000L;
        currentLoop = startLoop;
        reMeasLimit = currentProjectBean.getCurrentReMeasureFailCountLimit();
        reLimitLimit = currentProjectBean.getCurrentReLimitFailCountLimit();
        nextLoopStartTime = currentLoopBean.getLoopStartTime();
        saveLog("周期开始时间" + nextLoopStartTime + "::" + StringUtil.stampToDate(nextLoopStartTime));
        long currentTime = System.currentTimeMillis();
        // A start time in the future runs the one-second countdown; otherwise the loop starts now
        // and the UI is told that no time remains.
        if (nextLoopStartTime > currentTime) {
            if (callback != null) {
                callback.refreshLoadingMsg(true, returnString(R.string.waitingNextLoop));
            }
            surveyHandler.sendEmptyMessage(LOOP_TIMEPIECE);
        } else {
            startNextLoop();
            if (callback != null) {
                callback.timepieceRemain(-1);
            }
        }
    }

    public void setCallback(NotificationCallback callback) {
        this.callback = callback;
    }

    /**
     * Clears the callback only when it is the one currently registered, so a newer registration is
     * kept.
     */
    public void removeCallback(NotificationCallback callback) {
        if (this.callback == callback) {
            this.callback = null;
        }
    }

    public void setActCallback(NotificationActCallback actCallback) {
        this.actCallback = actCallback;
    }

    /**
     * Cancels the running steps but keeps the listeners, which the homing rotation needs so that
     * refreshStop can run, then turns home with the given stop code.
     */
    public void stopMonitor(int operationWhenStop) {
        pauseMonitor(false, true);
        surveyHandler.sendEmptyMessageDelayed(operationWhenStop, 50);
        if (callback != null) {
            callback.invisibleButtons();
            callback.refreshLoadingMsg(true, returnString(R.string.monitorRoting));
        }
    }

    /**
     * Notified when an automatic run starts (true) and when it ends (false).
     */
    public interface NotificationActCallback {
        void autoStart(boolean startAuto);
    }

    /**
     * UI hooks for progress. In addMonitorMsg, type 0 is used for routine progress, 1 for failures
     * and limits, and 2 for stage milestones.
     */
    public interface NotificationCallback {
        void timepieceRemain(int time);

        void refreshLoadingMsg(boolean isShow, String loadingMsg);

        void addMonitorMsg(String message, int type);

        void refreshLoopStr(String loop, String loopCount);

        void refreshMeasBackStr(String measBack);

        void stopMonitor(boolean isStopAuto);

        void invisibleButtons();

        void continueMonitor();

        void measReturn(double[] coordsModel);
    }
}
