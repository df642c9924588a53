/*
 * Drives angle and distance measurement on an instrument board reached through
 * TServiceAIDLBoardControlManager, as a process-wide singleton. One handler polls the board for
 * angle samples, or makes up samples in demo mode, and publishes them to angleData and the
 * IDataRecieve listener. A second handler runs a poll loop on message 2 that waits for distance
 * results and handles them according to p.SurveyMode. The start methods share a 500 ms debounce
 * and stop the survey when one is already running; most of them also check levelling against the
 * compensation corrections before they arm the board and start the loop. The stop methods and
 * onCancel end the loop and reset the board, and refreshUI restores the button from the text and
 * background saved at the start.
 */
package com.peldeno.utils.methods;

import static com.peldeno.utils.ControlGlobalConstant.p;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.CollectDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.service.CompensateControlManager;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;

import java.util.Random;

/**
 * Acts as the CollectDialog cancel listener, so cancelling the progress dialog shown during a
 * survey runs onCancel, which stops the board and restores the button.
 */
public class SurveyDataRefreshManager implements CollectDialog.OnCancelListener {
    @SuppressLint("StaticFieldLeak")
    private static volatile SurveyDataRefreshManager manager;
    @SuppressLint("StaticFieldLeak")
    private static TServiceAIDLBoardControlManager serviceAIDL;
    /**
     * Context of the most recent start call; checkVail, stop and stopGetAngle use it, so it is
     * null until some start method has run.
     */
    private Context context = null;
    /**
     * Text survey button stored by the text-button start variants. refreshUI uses it whenever it
     * is non-null and only falls back to imgSurvey otherwise; nothing sets it back to null, so
     * after one text-button start the image branch of refreshUI is not taken again.
     */
    private TextView tvSurvey;
    /**
     * Image survey button stored by startGetDistance(Context, ImageView, View[]); refreshUI swaps
     * its background only while tvSurvey is null.
     */
    private ImageView imgSurvey;
    /**
     * Single data listener; each callback is skipped while it is null.
     */
    private IDataRecieve iDataRecieve = null;
    /**
     * Readings still owed in single mode (SurveyMode 0). It is loaded from p.SurveyTime at each
     * start and decremented per accepted reading. stopGetDistance sets it to zero, and the next
     * poll then ends the run.
     */
    private int surveyTime = 0;
    /**
     * Millisecond timestamp of the latest arming of the board or accepted reading.
     */
    private long lSurveyTime = 0;
    /**
     * Latest angle sample from the board, the demo generator or onCompleteInput. The start methods
     * read entries 7 and 8 in their level check and then set it to null, so the next start has to
     * wait until the angle loop has stored a fresh sample.
     */
    private double[] angle = null;
    /**
     * Working copy of the latest distance result. An array longer than two whose first entry is
     * NaN carries an error code in its second entry (see checkVail). It is set back to null once
     * each result has been handled.
     */
    private double[] coordinate = null;
    /**
     * Set by refreshVoiceCommand; every start method that passes the debounce resets it to false.
     */
    boolean controlVoice = false;
    /**
     * True from refreshUI(true), or a direct assignment in the dialog-only variants, until
     * refreshUI(false), stop or setSurveying(false). Every start method reads it to decide between
     * starting and stopping.
     */
    private boolean isSurveying = false;
    /**
     * Progress dialog shown while waiting for a reading, with this instance as its cancel
     * listener. A new one is built for each start that uses a dialog, and the poll loop dismisses
     * and drops it once a result arrives.
     */
    private CollectDialog collectDialog;
    /**
     * Background captured from the survey button at start; refreshUI(false) puts it back. Before
     * any start it is null.
     */
    private Drawable oldDrawable;
    /**
     * Button label captured at start, restored by refreshUI(false).
     */
    private String oldText;
    /**
     * Views that refreshUI locks while surveying and unlocks afterwards; null means there are
     * none.
     */
    private View[] others = null;
    /**
     * Receives each error that checkVail decodes.
     */
    private IErrorListener iErrorListener = null;
    /**
     * Level limit compared with the compensation offsets taken from angle[7] and angle[8]. The
     * variants that check isRobotTemperature raise it to 3000, and nothing lowers it again, so the
     * higher limit then applies to every later check in every variant.
     */
    private int constant = 2400;
    /**
     * Angle samples for observers; the angle loop and onCompleteInput use setValue, and
     * stopGetAngle posts null.
     */
    public MutableLiveData<double[]> angleData = new MutableLiveData<>();
    /**
     * Each accepted distance result; stopGetDistance and stopGetDistanceStartMonitor post null to
     * clear it.
     */
    public MutableLiveData<double[]> coordinateData = new MutableLiveData<>();
    /**
     * Holds only the final reading of a run: every observation-mode result, and in single mode the
     * reading delivered while surveyTime is 1.
     */
    public MutableLiveData<double[]> lastCoordinateC = new MutableLiveData<>();
    private boolean isFacing = false;
    /**
     * Set by startGetDistanceCustomTip; refreshUI(true) shows customTip instead of the stop label
     * and then clears this flag, so the tip is used only once.
     */
    private boolean isCustomTip = false;
    private String customTip = "";
    /**
     * Source of the fake angles in demo mode and of the jitter added in showInputDialog.
     */
    Random random = new Random();

    /**
     * Angle polling loop. Any message runs one step, and each step schedules the next message 1,
     * so the loop keeps running until stopGetAngle removes message 1. The no-argument Handler
     * binds to the looper of the thread that built the singleton.
     */
    @SuppressLint("HandlerLeak")
    Handler refreshAngleData = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Demo mode makes up an 11-entry sample instead of reading the board.
            if (ProgramConfigWrapper.GetInstance(context).isDemoing()) {
                // Entries 0 and 1 fall in [0, 360), entries 2 to 4 are 1, and the remaining
                // entries are random integers or fractions within the bounds written here.
                angle = new double[]{random.nextInt(360) + random.nextDouble(), random.nextInt(360) + random.nextDouble(), 1, 1, 1,
                        random.nextInt(360000 * 36), random.nextInt(360000 * 36), random.nextInt(60 * 3000), random.nextInt(60 * 3000), random.nextInt(60) + random.nextDouble(), random.nextInt(1066) + 56 + random.nextDouble()};
                // Entry 4 is set to 1 when entry 1 is below 90 or above 270, the same rule that
                // onCompleteInput applies to entered angles.
                if (angle[1] < 90 || angle[1] > 270) {
                    angle[4] = 1;
                }
                if (iDataRecieve != null) {
                    iDataRecieve.onAngleRecieveCallBack(angle, serviceAIDL);
                }
                // setValue needs the main thread, which holds when the singleton was built there.
                angleData.setValue(angle);
                // Demo samples repeat every 1000 ms.
                refreshAngleData.sendEmptyMessageDelayed(1, 1000);
            } else {
                if (serviceAIDL != null) {
                    angle = serviceAIDL.getAngle();
                    // Board samples with two or fewer entries are skipped, but the loop still
                    // reschedules itself below.
                    if (angle != null && angle.length > 2) {
                        if (iDataRecieve != null) {
                            iDataRecieve.onAngleRecieveCallBack(angle, serviceAIDL);
                        }
                        angleData.setValue(angle);
                    }
                }
                // Board polling runs every 20 ms.
                refreshAngleData.sendEmptyMessageDelayed(1, 20);
            }
        }
    };

    private boolean isClick = false;

    /**
     * Double-checked locking: the unlocked check keeps later calls cheap, and the locked check
     * stops two threads from both creating the instance. The context passed to later calls is
     * ignored.
     */
    public static SurveyDataRefreshManager getInstance(Context mContext) {
        if (manager == null) {
            synchronized (SurveyDataRefreshManager.class) {
                if (manager == null) {
                    serviceAIDL = TServiceAIDLBoardControlManager.getInstance(mContext);
                    manager = new SurveyDataRefreshManager();
                }
            }
        }
        return manager;
    }

    /**
     * Wraps GetAngle so that message 1 of controlHandler can run it through post.
     */
    Runnable runnable = () -> GetAngle();

    /**
     * Survey control handler. Message 1 starts the angle loop, message 3 sends the atr_track
     * setting after an observation, and message 2 is one step of the distance poll loop, which
     * reschedules itself until a result, an error or a stop method ends the run.
     */
    @SuppressLint("HandlerLeak")
    Handler controlHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    // Skipped while no text button has been stored.
                    if (tvSurvey != null) {
                        ControlGlobalConstant.changeSetting(serviceAIDL, "atr_track");
                    }
                    break;
                case 1:
                    controlHandler.post(runnable);
                    break;
                case 2:
                    // Observation mode: waits until the board reports that the survey has stopped,
                    // then takes its single result.
                    if (ControlGlobalConstant.p.SurveyMode == 3) {// 观测
                        if (serviceAIDL.isSurveyStop() == 1) {
                            coordinate = serviceAIDL.getDistanceAndCoordinate();
                            if (collectDialog != null) {
                                collectDialog.dismiss();
                            }
                            // The button is restored before the result is checked, so it is
                            // restored even when the result is an error.
                            refreshUI(false);
                            if (checkVail(coordinate)) {
                                if (iDataRecieve != null) {
                                    // Observation results always reach the listener with survey
                                    // type 1.
                                    iDataRecieve.onCoordRecieveCallBack(1, coordinate, serviceAIDL);
                                }
                                coordinateData.setValue(coordinate);
                                lastCoordinateC.setValue(coordinate);
                            }
                            // Resets the board with the same pair of calls that the start methods
                            // make before arming it.
                            serviceAIDL.setReadyToSurvey();
                            serviceAIDL.setDistanceAndCoordinate();
                            // Drops any queued poll so the loop ends here.
                            controlHandler.removeMessages(2);
                            coordinate = null;
                            // Only robot mode 5 follows an observation with message 3, sent 2000
                            // ms later.
                            if (ControlGlobalConstant.p.RobotMode == 5) {
                                controlHandler.sendEmptyMessageDelayed(3, 2000);
                            }
                        } else {
                            // Board still busy: poll again in 100 ms.
                            controlHandler.sendEmptyMessageDelayed(2, 100);
                        }
                    } else if (ControlGlobalConstant.p.SurveyMode == 0) {// 单次
                        // When the board reports that it has stopped, the result is only checked
                        // so that an error code raises its toast and error callback. Nothing is
                        // published, and requestAngle restores the button.
                        if (serviceAIDL.isSurveyStop() == 1) {
                            coordinate = serviceAIDL.getDistanceAndCoordinate();
                            checkVail(coordinate);
                            if (collectDialog != null && collectDialog.isShowing()) {
                                collectDialog.dismiss();
                            }
                            controlHandler.removeMessages(2);
                            serviceAIDL.setReadyToSurvey();
                            serviceAIDL.setDistanceAndCoordinate();
                            coordinate = null;
                            requestAngle();
                        } else {
                            // Readings are still owed. Example with p.SurveyTime 3: the callbacks
                            // get survey types 3, 2 and 1, the third reading also goes to
                            // lastCoordinateC, and on the next poll surveyTime is 0, which sends
                            // STOP.
                            if (surveyTime != 0) {
                                // With no result yet the loop polls again in 20 ms; when one is
                                // present it is read a second time on the next line.
                                if (serviceAIDL.getDistanceAndCoordinate() != null) {
                                    coordinate = serviceAIDL.getDistanceAndCoordinate();
                                    // The dialog closes on the first reading, so the later
                                    // readings of a multi-reading run arrive without it.
                                    if (collectDialog != null && collectDialog.isShowing()) {
                                        collectDialog.dismiss();
                                        collectDialog = null;
                                    }
                                    // Called right after each read, the same call the start
                                    // methods make before arming the board.
                                    serviceAIDL.setDistanceAndCoordinate();
                                    // A result with two or fewer entries is not treated as a
                                    // reading; the loop waits 100 ms and tries again.
                                    if (coordinate.length > 2) {
                                        lSurveyTime = System.currentTimeMillis();
                                        // A NaN result ends the run: the laser point is stopped
                                        // and the button restored, and the loop is not
                                        // rescheduled.
                                        if (checkVail(coordinate)) {
                                            if (iDataRecieve != null) {
                                                iDataRecieve.onCoordRecieveCallBack(surveyTime, coordinate, serviceAIDL);
                                            }
                                            coordinateData.setValue(coordinate);
                                            if (surveyTime == 1) {
                                                lastCoordinateC.setValue(coordinate);
                                            }
                                            coordinate = null;
                                            // surveyTime counts down and is also passed to the
                                            // callback as its survey type.
                                            surveyTime--;
                                            controlHandler.sendEmptyMessageDelayed(2, 100);
                                        } else {
                                            //关激光 停止测量
                                            ControlGlobalConstant.stopSurveyPoint(serviceAIDL);
                                            controlHandler.removeMessages(2);
                                            serviceAIDL.setReadyToSurvey();
                                            serviceAIDL.setDistanceAndCoordinate();
                                            coordinate = null;
                                            requestAngle();
                                        }
                                    } else {
                                        controlHandler.sendEmptyMessageDelayed(2, 100);
                                    }
                                } else {
                                    controlHandler.sendEmptyMessageDelayed(2, 20);
                                }
                            } else {
                                // All readings have been delivered: stop the board, close the
                                // dialog and restore the button.
                                ControlGlobalConstant.changeSetting(serviceAIDL, "STOP");
                                if (collectDialog != null) {
                                    collectDialog.dismiss();
                                }
                                refreshUI(false);
                                controlHandler.removeMessages(2);
                                serviceAIDL.setReadyToSurvey();
                                serviceAIDL.setDistanceAndCoordinate();
                            }
                        }
                        // 连续测量
                    } else if (serviceAIDL.isSurveyStop() == 1) {
                        coordinate = serviceAIDL.getDistanceAndCoordinate();
                        // As in single mode, the final result is only checked for an error toast
                        // and is not published.
                        checkVail(coordinate);
                        if (collectDialog != null && collectDialog.isShowing()) {
                            collectDialog.dismiss();
                            collectDialog = null;
                        }
                        controlHandler.removeMessages(2);
                        serviceAIDL.setReadyToSurvey();
                        serviceAIDL.setDistanceAndCoordinate();
                        coordinate = null;
                        requestAngle();
                    } else {
                        if (serviceAIDL.getDistanceAndCoordinate() != null) {
                            coordinate = serviceAIDL.getDistanceAndCoordinate();
                            if (collectDialog != null && collectDialog.isShowing()) {
                                collectDialog.dismiss();
                                collectDialog = null;
                            }
                            if (coordinate.length > 2) {
                                lSurveyTime = System.currentTimeMillis();
                                if (checkVail(coordinate)) {
                                    if (iDataRecieve != null) {
                                        // Each continuous result is published with survey type 2;
                                        // lastCoordinateC is not touched in this mode.
                                        iDataRecieve.onCoordRecieveCallBack(2, coordinate, serviceAIDL);
                                    }
                                    coordinateData.setValue(coordinate);
                                    coordinate = null;
                                } else {
                                    //关激光 停止测量
                                    ControlGlobalConstant.stopSurveyPoint(serviceAIDL);
                                    controlHandler.removeMessages(2);
                                    serviceAIDL.setReadyToSurvey();
                                    serviceAIDL.setDistanceAndCoordinate();
                                    coordinate = null;
                                    requestAngle();
                                    // break skips the reschedule below, so the loop ends on an
                                    // error.
                                    break;
                                }
                            }
                        }
                        // Continuous mode polls again every 100 ms whether or not a result
                        // arrived.
                        controlHandler.sendEmptyMessageDelayed(2, 100);
                    }
                    break;
            }
        }
    };


    /**
     * Returns false for null and for an error result, and true otherwise, including any non-null
     * array of two or fewer entries. An error is an array longer than two whose first entry is
     * NaN; its second entry, cast to int, picks the message. Example: {NaN, 99, ...} shows
     * atrAimFail, and code 7 falls through to error6. Because the message is toasted, context must
     * already have been set by a start method.
     */
    public boolean checkVail(double[] coordinate) {
        if (coordinate == null) {
            return false;
        }
        if (coordinate.length > 2 && Double.isNaN(coordinate[0])) {
            String errorStr = "";
            switch ((int) coordinate[1]) {
                case 1:
                    errorStr += context.getResources().getString(R.string.error1);
                    break;
                case 2:
                    errorStr += context.getResources().getString(R.string.error2);
                    break;
                case 99:
                    errorStr += context.getResources().getString(R.string.atrAimFail);
                    break;
                case 100:
                    errorStr += context.getString(R.string.error01);
                    break;
                default:
                    errorStr += context.getResources().getString(R.string.error6);
                    break;
            }

            Toast.makeText(context, errorStr, Toast.LENGTH_SHORT).show();
            if (iErrorListener != null) {
                // The listener gets true, the decoded code and the same message that was toasted.
                iErrorListener.ErrorCallback(true, (int) coordinate[1], errorStr);
            }
            return false;
        } else {
            return true;
        }
    }

    public double[] getAngle() {
        return angle;
    }

    public TServiceAIDLBoardControlManager getServiceAIDL() {
        return serviceAIDL;
    }

    public boolean isClick() {
        return isClick;
    }

    public boolean isControlVoice() {
        return controlVoice;
    }

    public boolean isFacing() {
        return isFacing;
    }

    public boolean isObserve() {
        return isObserve;
    }

    public boolean isSurvying() {
        return isSurveying;
    }

    /**
     * Sets isSurveying to start and switches the stored button between its running look and its
     * idle look. A non-null tvSurvey is used before imgSurvey. The image branch toggles
     * clickability of others, and the text branch toggles their enabled state. With start false,
     * the text and background captured by the last start come back, which are null before the
     * first start.
     */
    private void refreshUI(boolean start) {
        isSurveying = start;
        if (tvSurvey == null) {
            if (imgSurvey != null) {
                if (start) {
                    imgSurvey.setBackgroundResource(R.drawable.custom_survey_stop_selector);
                    if (others != null) {
                        for (int i = 0; i < others.length; i++) {
                            others[i].setClickable(false);
                        }
                    }
                } else {
                    imgSurvey.setBackground(oldDrawable);
                    if (others != null) {
                        for (int i = 0; i < others.length; i++) {
                            others[i].setClickable(true);
                        }
                    }
                }
            }
        } else {
            if (start) {
                // A custom tip replaces the stop label only once and leaves the background as it
                // is.
                if (isCustomTip) {
                    tvSurvey.setText(customTip);
                    isCustomTip = false;
                } else {
                    tvSurvey.setText(context.getResources().getString(R.string.skin_stop));
                    tvSurvey.setBackground(context.getResources().getDrawable(R.drawable.skin_btn_pink_selector));
                }
                if (others != null) {
                    for (int i = 0; i < others.length; i++) {
                        others[i].setEnabled(false);
                    }
                }
            } else {
                tvSurvey.setText(oldText);
                tvSurvey.setBackground(oldDrawable);
                if (others != null) {
                    for (int i = 0; i < others.length; i++) {
                        others[i].setEnabled(true);
                    }
                }
            }
            // The text button is always enabled again here, which undoes the disable done by the
            // start methods that take a TextView, so the user can press it again to stop.
            tvSurvey.setEnabled(true);
            tvSurvey.setClickable(true);
        }
    }

    /**
     * Only closes the progress dialog, if there is one, and restores the idle button; it sends
     * nothing to the board. Called after every finished or failed run.
     */
    public void requestAngle() {
        if (collectDialog != null) {
            collectDialog.dismiss();
            collectDialog = null;
        }
        refreshUI(false);
    }

    /**
     * Time of the last start call that passed the debounce. It is shared by all start variants, so
     * any start within 500 ms of another is ignored.
     */
    private long time = 0;

    /**
     * Switches the board to angle output and starts the refreshAngleData loop; when
     * isAllowControlTS is false it only shows a toast using the stored context.
     */
    public void GetAngle() {
        if (ControlGlobalConstant.isAllowControlTS()) {
            ControlGlobalConstant.changeSetting(serviceAIDL, "Survey_Angle");
            refreshAngleData.sendEmptyMessage(1);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.RegisterDialogOverTime), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开启CPU板对角
     */
    public void startGetAngle(Context context) {
        // Same as GetAngle, but it uses the passed context and also starts compensation through
        // CompensateControlManager.
        if (ControlGlobalConstant.isAllowControlTS()) {
            ControlGlobalConstant.changeSetting(serviceAIDL, "Survey_Angle");
            refreshAngleData.sendEmptyMessage(1);
            CompensateControlManager.getInstance(context).startCompensate(serviceAIDL);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.RegisterDialogOverTime), Toast.LENGTH_SHORT).show();
        }
    }

    public void startAtr(Context context) {
        // Sends the atrWindow setting when control is allowed, otherwise it only shows a toast.
        if (ControlGlobalConstant.isAllowControlTS()) {
            ControlGlobalConstant.changeSetting(serviceAIDL, "atrWindow");
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.RegisterDialogOverTime), Toast.LENGTH_SHORT).show();
        }
    }

    public void stopAtr(Context context) {
        // Sends Robot_atr_unlock when control is allowed, otherwise it only shows a toast.
        if (ControlGlobalConstant.isAllowControlTS()) {
            ControlGlobalConstant.changeSetting(serviceAIDL, "Robot_atr_unlock");
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.RegisterDialogOverTime), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开启CPU板对测距
     */
    public void startGetDistance(Context context, TextView tvSurvey) {
        // Debounce: a call within 500 ms of the previous accepted start of any variant returns
        // before anything, including controlVoice, is changed.
        if (System.currentTimeMillis() - time <= 500) {
            return;
        }
        time = System.currentTimeMillis();
        controlVoice = false;
        if (ControlGlobalConstant.isAllowControlTS()) {
            // A press while a survey runs stops it: the button is restored, the poll loop ends,
            // the board is stopped and the dialog is closed.
            if (isSurveying) {
                refreshUI(false);
                controlHandler.removeMessages(2);
                ControlGlobalConstant.changeSetting(serviceAIDL, "STOP");
                ControlGlobalConstant.stopSurveyPoint(serviceAIDL);
                serviceAIDL.setReadyToSurvey();
                serviceAIDL.setDistanceAndCoordinate();
                if (collectDialog != null && collectDialog.isShowing()) {
                    collectDialog.dismiss();
                    collectDialog = null;
                }
                return;
            } else {
                // The level check applies only to robots with compensation on, and with no angle
                // sample yet the start is refused silently. Example with constant 2400: angle[8]
                // at 1000 and HorizontalCompensateCorrect at -1500 give 2500, so the start is
                // refused with the not_level toast.
                if (p.RobotMode >= 0 && ProgramConfigWrapper.GetInstance(context).isRobot()) {
                    if (p.CompensateState != 0) {
                        if (angle == null) {
                            return;
                        }
                        if (ProgramConfigWrapper.GetInstance(context).isRobotTemperature()) {
                            constant = 3000;
                        }
                        if (Math.abs(angle[8] - p.HorizontalCompensateCorrect) >= constant || Math.abs(angle[7] - p.VerticalCompensateCorrect) >= constant) {
                            Toast.makeText(context, context.getString(R.string.not_level), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                // refreshUI at the end of this method enables the button again.
                tvSurvey.setEnabled(false);
                tvSurvey.setClickable(false);
                this.context = null;
                this.context = context;
                this.tvSurvey = tvSurvey;
                // Captured before refreshUI(true) changes them, so that refreshUI(false) can put
                // them back.
                oldDrawable = tvSurvey.getBackground();
                oldText = tvSurvey.getText().toString();
                others = null;
                coordinate = null;
                // Cleared so that the next start's level check needs a fresh sample.
                angle = null;
                if (!ProgramConfigWrapper.GetInstance(context).isDemoing()) {
                    // Resets the board, arms the laser point and then starts polling.
                    serviceAIDL.setDistanceAndCoordinate();
                    serviceAIDL.setReadyToSurvey();
                    ControlGlobalConstant.readySurveyPoint(serviceAIDL);
                    lSurveyTime = System.currentTimeMillis();
                    if (collectDialog != null) {
                        // Any earlier dialog is dropped without being dismissed and is replaced.
                        collectDialog = null;
                    }
                    if (collectDialog == null) {
                        collectDialog = new CollectDialog(context, this);
                    }
                    // Posted before surveyTime is assigned; when this runs on the handler's
                    // thread, the message is handled only after the method returns, so the first
                    // poll already sees the new count.
                    controlHandler.sendEmptyMessage(2);
                    surveyTime = p.SurveyTime;
                    if (!collectDialog.isShowing()) {
                        collectDialog.show();
                    }
                    refreshUI(true);
                } else {
                    // Demo mode has no board: showInputDialog publishes a synthetic result at
                    // once, and its refreshUI(false) restores the button straight away.
                    refreshUI(true);
                    showInputDialog();
                }
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.RegisterDialogOverTime), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开启CPU板对测距
     */
    public void startGetDistance(Context context, TextView tvSurvey, View[] others) {
        // Same as startGetDistance(Context, TextView) but also keeps the given views, which
        // refreshUI disables while surveying. Its level check does not look at isRobotTemperature,
        // although constant may already be 3000 from another variant.
        if (System.currentTimeMillis() - time <= 500) {
            return;
        }
        time = System.currentTimeMillis();
        controlVoice = false;
        if (ControlGlobalConstant.isAllowControlTS()) {
            if (isSurveying) {
                refreshUI(false);
                controlHandler.removeMessages(2);
                ControlGlobalConstant.changeSetting(serviceAIDL, "STOP");
                ControlGlobalConstant.stopSurveyPoint(serviceAIDL);
                serviceAIDL.setReadyToSurvey();
                serviceAIDL.setDistanceAndCoordinate();
                if (collectDialog != null && collectDialog.isShowing()) {
                    collectDialog.dismiss();
                    collectDialog = null;
                }
                return;
            } else {
                if (p.RobotMode >= 0 && ProgramConfigWrapper.GetInstance(context).isRobot()) {
                    if (p.CompensateState != 0) {
                        if (angle == null) {
                            return;
                        }
                        if (Math.abs(angle[8] - p.HorizontalCompensateCorrect) >= constant || Math.abs(angle[7] - p.VerticalCompensateCorrect) >= constant) {
                            Toast.makeText(context, context.getString(R.string.not_level), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                tvSurvey.setEnabled(false);
                tvSurvey.setClickable(false);
                this.context = null;
                this.context = context;
                this.tvSurvey = tvSurvey;
                oldDrawable = tvSurvey.getBackground();
                oldText = tvSurvey.getText().toString();
                this.others = others;
                coordinate = null;
                this.angle = null;
                if (!ProgramConfigWrapper.GetInstance(context).isDemoing()) {
                    serviceAIDL.setDistanceAndCoordinate();
                    serviceAIDL.setReadyToSurvey();
                    ControlGlobalConstant.readySurveyPoint(serviceAIDL);
                    lSurveyTime = System.currentTimeMillis();
                    if (collectDialog != null) {
                        collectDialog = null;
                    }
                    if (collectDialog == null) {
                        collectDialog = new CollectDialog(context, this);
                    }
                    controlHandler.sendEmptyMessage(2);
                    surveyTime = p.SurveyTime;
                    if (!collectDialog.isShowing()) {
                        collectDialog.show();
                    }
                    refreshUI(true);
                } else {
                    refreshUI(true);
                    showInputDialog();
                }
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.RegisterDialogOverTime), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开启CPU板对测距
     */
    public void startGetDistance(Context context) {
        // Start without a button. The stop branch uses requestAngle, and a start sets isSurveying
        // directly instead of calling refreshUI(true), so any stored button keeps its idle look
        // until refreshUI(false) runs.
        if (System.currentTimeMillis() - time <= 500) {
            return;
        }
        time = System.currentTimeMillis();
        controlVoice = false;
        if (ControlGlobalConstant.isAllowControlTS()) {
            if (isSurveying) {
                controlHandler.removeMessages(2);
                ControlGlobalConstant.changeSetting(serviceAIDL, "STOP");
                ControlGlobalConstant.stopSurveyPoint(serviceAIDL);
                serviceAIDL.setReadyToSurvey();
                serviceAIDL.setDistanceAndCoordinate();
                requestAngle();
                if (collectDialog != null && collectDialog.isShowing()) {
                    collectDialog.dismiss();
                    collectDialog = null;
                }
                return;
            } else {
                // && binds tighter than ||, so outside demo mode the level check runs on every
                // device, and in demo mode only on robots with p.RobotMode of 0 or more.
                if (!ProgramConfigWrapper.GetInstance(context).isDemoing() || p.RobotMode >= 0 && ProgramConfigWrapper.GetInstance(context).isRobot()) {
                    if (p.CompensateState != 0) {
                        if (angle == null) {
                            return;
                        }
                        if (Math.abs(angle[8] - p.HorizontalCompensateCorrect) >= constant || Math.abs(angle[7] - p.VerticalCompensateCorrect) >= constant) {
                            Toast.makeText(context, context.getString(R.string.not_level), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                this.context = null;
                this.context = context;
                others = null;
                coordinate = null;
                this.angle = null;
                // The dialog is created even in demo mode, where it is never shown.
                if (collectDialog != null) {
                    collectDialog = null;
                }
                if (collectDialog == null) {
                    collectDialog = new CollectDialog(context, this);
                }
                if (!ProgramConfigWrapper.GetInstance(context).isDemoing()) {
                    // Here the point is armed before the reset calls, in the reverse order from
                    // the other variants.
                    ControlGlobalConstant.readySurveyPoint(serviceAIDL);
                    serviceAIDL.setDistanceAndCoordinate();
                    serviceAIDL.setReadyToSurvey();
                    lSurveyTime = System.currentTimeMillis();
                    controlHandler.sendEmptyMessage(2);
                    surveyTime = p.SurveyTime;
                    if (!collectDialog.isShowing()) {
                        collectDialog.show();
                    }
                    isSurveying = true;
                } else {
                    showInputDialog();
                }
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.RegisterDialogOverTime), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开启CPU板对测距
     */
    public void startGetDistanceMonitor(Context context) {
        // Monitor start: it has no level check and no dialog, and refreshUI(true) acts on
        // whichever button an earlier start stored. Its stop branch leaves any open dialog alone.
        if (System.currentTimeMillis() - time <= 500) {
            return;
        }
        time = System.currentTimeMillis();
        controlVoice = false;
        if (ControlGlobalConstant.isAllowControlTS()) {
            if (isSurveying) {
                refreshUI(false);
                controlHandler.removeMessages(2);
                ControlGlobalConstant.changeSetting(serviceAIDL, "STOP");
                ControlGlobalConstant.stopSurveyPoint(serviceAIDL);
                serviceAIDL.setReadyToSurvey();
                serviceAIDL.setDistanceAndCoordinate();
                return;
            } else {
                this.context = null;
                this.context = context;
                others = null;
                coordinate = null;
                angle = null;
                if (!ProgramConfigWrapper.GetInstance(context).isDemoing()) {
                    serviceAIDL.setDistanceAndCoordinate();
                    serviceAIDL.setReadyToSurvey();
                    ControlGlobalConstant.readySurveyPoint(serviceAIDL);
                    lSurveyTime = System.currentTimeMillis();
                    controlHandler.sendEmptyMessage(2);
                    surveyTime = p.SurveyTime;
                    refreshUI(true);
                } else {
                    refreshUI(true);
                    showInputDialog();
                }
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.RegisterDialogOverTime), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开启CPU板对测距
     */
    public void startGetDistanceWire(Context context, TextView tvSurvey, View[] others) {
        // Wire start with a button and views. It uses the same level check as
        // startGetDistance(Context, TextView), including the 3000 limit, but shows no progress
        // dialog and does not disable the button during set-up.
        if (System.currentTimeMillis() - time <= 500) {
            return;
        }
        time = System.currentTimeMillis();
        controlVoice = false;
        if (ControlGlobalConstant.isAllowControlTS()) {
            if (isSurveying) {
                refreshUI(false);
                controlHandler.removeMessages(2);
                ControlGlobalConstant.changeSetting(serviceAIDL, "STOP");
                ControlGlobalConstant.stopSurveyPoint(serviceAIDL);
                serviceAIDL.setReadyToSurvey();
                serviceAIDL.setDistanceAndCoordinate();
                return;
            } else {
                if (p.RobotMode >= 0 && ProgramConfigWrapper.GetInstance(context).isRobot()) {
                    if (p.CompensateState != 0) {
                        if (angle == null) {
                            return;
                        }
                        if (ProgramConfigWrapper.GetInstance(context).isRobotTemperature()) {
                            constant = 3000;
                        }
                        if (Math.abs(angle[8] - p.HorizontalCompensateCorrect) >= constant || Math.abs(angle[7] - p.VerticalCompensateCorrect) >= constant) {
                            Toast.makeText(context, context.getString(R.string.not_level), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                this.context = null;
                this.context = context;
                this.tvSurvey = tvSurvey;
                oldDrawable = tvSurvey.getBackground();
                oldText = tvSurvey.getText().toString();
                this.others = others;
                coordinate = null;
                angle = null;
                if (!ProgramConfigWrapper.GetInstance(context).isDemoing()) {
                    serviceAIDL.setDistanceAndCoordinate();
                    serviceAIDL.setReadyToSurvey();
                    ControlGlobalConstant.readySurveyPoint(serviceAIDL);
                    lSurveyTime = System.currentTimeMillis();
                    controlHandler.sendEmptyMessage(2);
                    surveyTime = p.SurveyTime;
                    refreshUI(true);
                } else {
                    refreshUI(true);
                    showInputDialog();
                }
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.RegisterDialogOverTime), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开启CPU板对测距
     */
    public void startGetDistanceWire(Context context, TextView tvSurvey) {
        // Same as the other wire start but without extra views; startGetDistanceCustomTip(Context,
        // TextView, String) starts through here.
        if (System.currentTimeMillis() - time <= 500) {
            return;
        }
        time = System.currentTimeMillis();
        controlVoice = false;
        if (ControlGlobalConstant.isAllowControlTS()) {
            if (isSurveying) {
                refreshUI(false);
                controlHandler.removeMessages(2);
                ControlGlobalConstant.changeSetting(serviceAIDL, "STOP");
                ControlGlobalConstant.stopSurveyPoint(serviceAIDL);
                serviceAIDL.setReadyToSurvey();
                serviceAIDL.setDistanceAndCoordinate();
                return;
            } else {
                if (p.RobotMode >= 0 && ProgramConfigWrapper.GetInstance(context).isRobot()) {
                    if (p.CompensateState != 0) {
                        if (angle == null) {
                            return;
                        }
                        if (ProgramConfigWrapper.GetInstance(context).isRobotTemperature()) {
                            constant = 3000;
                        }
                        if (Math.abs(angle[8] - p.HorizontalCompensateCorrect) >= constant || Math.abs(angle[7] - p.VerticalCompensateCorrect) >= constant) {
                            Toast.makeText(context, context.getString(R.string.not_level), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                this.context = null;
                this.context = context;
                this.tvSurvey = tvSurvey;
                oldDrawable = tvSurvey.getBackground();
                oldText = tvSurvey.getText().toString();
                others = null;
                coordinate = null;
                angle = null;
                if (!ProgramConfigWrapper.GetInstance(context).isDemoing()) {
                    serviceAIDL.setDistanceAndCoordinate();
                    serviceAIDL.setReadyToSurvey();
                    ControlGlobalConstant.readySurveyPoint(serviceAIDL);
                    lSurveyTime = System.currentTimeMillis();
                    controlHandler.sendEmptyMessage(2);
                    surveyTime = p.SurveyTime;
                    refreshUI(true);
                } else {
                    refreshUI(true);
                    showInputDialog();
                }
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.RegisterDialogOverTime), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Like startGetDistance(Context), but it arms the board with readyOnlySurveyPoint and runs the
     * level check only on robots.
     */
    public void startOnlyGetDistance(Context context) {
        if (System.currentTimeMillis() - time <= 500) {
            return;
        }
        time = System.currentTimeMillis();
        controlVoice = false;
        if (ControlGlobalConstant.isAllowControlTS()) {
            if (isSurveying) {
                controlHandler.removeMessages(2);
                ControlGlobalConstant.changeSetting(serviceAIDL, "STOP");
                ControlGlobalConstant.stopSurveyPoint(serviceAIDL);
                serviceAIDL.setReadyToSurvey();
                serviceAIDL.setDistanceAndCoordinate();
                requestAngle();
                if (collectDialog != null && collectDialog.isShowing()) {
                    collectDialog.dismiss();
                    collectDialog = null;
                }
                return;
            } else {
                if (p.RobotMode >= 0 && ProgramConfigWrapper.GetInstance(context).isRobot()) {
                    if (p.CompensateState != 0) {
                        if (angle == null) {
                            return;
                        }
                        if (Math.abs(angle[8] - p.HorizontalCompensateCorrect) >= constant || Math.abs(angle[7] - p.VerticalCompensateCorrect) >= constant) {
                            Toast.makeText(context, context.getString(R.string.not_level), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                this.context = null;
                this.context = context;
                others = null;
                coordinate = null;
                angle = null;
                if (collectDialog != null) {
                    collectDialog = null;
                }
                if (collectDialog == null) {
                    collectDialog = new CollectDialog(context, this);
                }
                if (!ProgramConfigWrapper.GetInstance(context).isDemoing()) {
                    ControlGlobalConstant.readyOnlySurveyPoint(serviceAIDL);
                    serviceAIDL.setDistanceAndCoordinate();
                    serviceAIDL.setReadyToSurvey();
                    lSurveyTime = System.currentTimeMillis();
                    controlHandler.sendEmptyMessage(2);
                    surveyTime = p.SurveyTime;
                    if (!collectDialog.isShowing()) {
                        collectDialog.show();
                    }
                    isSurveying = true;
                } else {
                    showInputDialog();
                }
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.RegisterDialogOverTime), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开启CPU板对测距
     */
    public void startOnlyGetDistance1(Context context) {
        // Dialog-free form of startOnlyGetDistance: the stop branch only calls requestAngle, and a
        // start shows no dialog.
        if (System.currentTimeMillis() - time <= 500) {
            return;
        }
        time = System.currentTimeMillis();
        controlVoice = false;
        if (ControlGlobalConstant.isAllowControlTS()) {
            if (isSurveying) {
                controlHandler.removeMessages(2);
                ControlGlobalConstant.changeSetting(serviceAIDL, "STOP");
                ControlGlobalConstant.stopSurveyPoint(serviceAIDL);
                serviceAIDL.setReadyToSurvey();
                serviceAIDL.setDistanceAndCoordinate();
                requestAngle();
                return;
            } else {
                if (p.RobotMode >= 0 && ProgramConfigWrapper.GetInstance(context).isRobot()) {
                    if (p.CompensateState != 0) {
                        if (angle == null) {
                            return;
                        }
                        if (Math.abs(angle[8] - p.HorizontalCompensateCorrect) >= constant || Math.abs(angle[7] - p.VerticalCompensateCorrect) >= constant) {
                            Toast.makeText(context, context.getString(R.string.not_level), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                this.context = null;
                this.context = context;
                others = null;
                coordinate = null;
                angle = null;
                if (!ProgramConfigWrapper.GetInstance(context).isDemoing()) {
                    ControlGlobalConstant.readyOnlySurveyPoint(serviceAIDL);
                    serviceAIDL.setDistanceAndCoordinate();
                    serviceAIDL.setReadyToSurvey();
                    lSurveyTime = System.currentTimeMillis();
                    controlHandler.sendEmptyMessage(2);
                    surveyTime = p.SurveyTime;
                    isSurveying = true;
                } else {
                    showInputDialog();
                }
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.RegisterDialogOverTime), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开启CPU板对测距
     */
    public void startGetDistance(Context context, ImageView imgSurvey, View[] others) {
        // Image-button start. When isAllowControlTS is false it does nothing and shows no toast.
        // Its level check first tests the offsets and, if they reach constant, tests the raw
        // angle[7] and angle[8] instead. Example with constant 2400: angle[8] at 2000 and
        // HorizontalCompensateCorrect at -1000 give an offset of 3000, but the raw 2000 is below
        // 2400, so the start can proceed.
        if (System.currentTimeMillis() - time <= 500) {
            return;
        }
        time = System.currentTimeMillis();
        controlVoice = false;
        if (ControlGlobalConstant.isAllowControlTS()) {
            if (isSurveying) {
                refreshUI(false);
                controlHandler.removeMessages(2);
                ControlGlobalConstant.changeSetting(serviceAIDL, "STOP");
                ControlGlobalConstant.stopSurveyPoint(serviceAIDL);
                serviceAIDL.setReadyToSurvey();
                serviceAIDL.setDistanceAndCoordinate();
                if (collectDialog != null && collectDialog.isShowing()) {
                    collectDialog.dismiss();
                    collectDialog = null;
                }
                return;
            } else {
                if ((angle == null || Math.abs(angle[8] - p.HorizontalCompensateCorrect) >= constant || Math.abs(angle[7] - p.VerticalCompensateCorrect) >= constant) && p.CompensateState != 0) {
                    if (angle == null) {
                        return;
                    }
                    if (Math.abs(angle[8]) >= constant || Math.abs(angle[7]) >= constant) {
                        Toast.makeText(context, context.getString(R.string.not_level), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                this.context = null;
                this.context = context;
                // Only used by refreshUI while tvSurvey is still null.
                this.imgSurvey = imgSurvey;
                oldDrawable = imgSurvey.getBackground();
                this.others = others;
                coordinate = null;
                this.angle = null;
                if (!ProgramConfigWrapper.GetInstance(context).isDemoing()) {
                    serviceAIDL.setDistanceAndCoordinate();
                    serviceAIDL.setReadyToSurvey();
                    ControlGlobalConstant.readySurveyPoint(serviceAIDL);
                    lSurveyTime = System.currentTimeMillis();
                    if (collectDialog != null) {
                        collectDialog = null;
                    }
                    if (collectDialog == null) {
                        collectDialog = new CollectDialog(context, this);
                    }
                    controlHandler.sendEmptyMessage(2);
                    surveyTime = p.SurveyTime;
                    if (!collectDialog.isShowing()) {
                        collectDialog.show();
                    }
                    refreshUI(true);
                } else {
                    refreshUI(true);
                    showInputDialog();
                }
            }
        }
    }

    /**
     * Starts or stops a survey from a voice command through the button-less startGetDistance,
     * using the map activity context held by ControlDataSourceGlobalUtil.
     */
    public void refreshVoiceCommand() {
        controlVoice = true;
        startGetDistance(ControlDataSourceGlobalUtil.map_activity_context);
    }

    /**
     * Horizontal angle, vertical angle and distance stored by setDemoHaVa for showInputDialog.
     */
    private double ha, va, sd;

    public void setDemoHaVa(double HA, double VA, double SD) {
        ha = HA;
        va = VA;
        sd = SD;
    }

    /**
     * Builds a demo reading without showing any dialog. Random jitter of less than one unit is
     * added to both angles, and a zero distance is replaced by a random value in [0, 10). The
     * three formatted strings then go through onCompleteInput with request code 1000, the same
     * path as typed angle input.
     */
    public void showInputDialog() {
        double angle_va = va + random.nextDouble();
        double angle_ha = ha + random.nextDouble();
        double distance_sd = sd;
        if (sd == 0) {
            distance_sd = Math.random() * 10;
        }

        String[] vas = new String[3];
        vas[0] = ControlGlobalConstant.showAngleText(angle_ha);
        vas[1] = ControlGlobalConstant.showAngleText(angle_va);
        vas[2] = ControlGlobalConstant.showDistanceText(distance_sd);
        onCompleteInput(1000, vas);
    }

    /**
     * 停止测距
     */
    public void stopGetDistance() {
        // Full stop: clears coordinateData, zeroes the countdown, ends the poll loop and closes
        // the dialog. stopSurveyPoint is sent only while isSurveying is true, so no stop is sent
        // to the board when no survey runs.
        if (ControlGlobalConstant.isAllowControlTS()) {
            // postValue delivers the null later on the main thread, so it can arrive after a value
            // that is set synchronously just after this call.
            coordinateData.postValue(null);
            surveyTime = 0;
            controlHandler.removeMessages(2);
            if (collectDialog != null) {
                collectDialog.dismiss();
                collectDialog = null;
            }
            if (isSurveying) {
                ControlGlobalConstant.stopSurveyPoint(serviceAIDL);
            }
            refreshUI(false);
        } else {
            // Before any start the context is null, and no toast is shown.
            if (context != null) {
                Toast.makeText(context, context.getResources().getString(R.string.RegisterDialogOverTime), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 停止测距
     */
    public void stopGetDistanceMonitor() {
        // Monitor stop: it always sends stopSurveyPoint and leaves coordinateData and the dialog
        // as they are.
        if (ControlGlobalConstant.isAllowControlTS()) {
            surveyTime = 0;
            controlHandler.removeMessages(2);
            ControlGlobalConstant.stopSurveyPoint(serviceAIDL);
            refreshUI(false);
        } else {
            if (context != null) {
                Toast.makeText(context, context.getResources().getString(R.string.RegisterDialogOverTime), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same as stopGetDistance, but it sends STOP instead of stopSurveyPoint when a survey runs.
     */
    public void stopGetDistanceStartMonitor() {
        if (ControlGlobalConstant.isAllowControlTS()) {
            coordinateData.postValue(null);
            surveyTime = 0;
            controlHandler.removeMessages(2);
            if (collectDialog != null) {
                collectDialog.dismiss();
                collectDialog = null;
            }
            if (isSurveying) {
                ControlGlobalConstant.changeSetting(serviceAIDL, "STOP");
            }
            refreshUI(false);
        } else {
            if (context != null) {
                Toast.makeText(context, context.getResources().getString(R.string.RegisterDialogOverTime), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Clears angle first, so the stored sample is dropped even on a mixed connection. In that case
     * the method returns without stopping the board, and the refreshAngleData loop keeps running
     * and stores new samples.
     */
    public void stopGetAngle() {
        angle = null;
        if (ProgramConfigWrapper.GetInstance(context).isMixConnected()) {
            return;
        }
        if (ControlGlobalConstant.isAllowControlTS()) {
            angleData.postValue(null);
            ControlGlobalConstant.changeSetting(serviceAIDL, "STOP_ANGLE");
            // Removing message 1 ends the self-rescheduling angle loop.
            refreshAngleData.removeMessages(1);
        } else {
            if (context != null) {
                Toast.makeText(context, context.getResources().getString(R.string.RegisterDialogOverTime), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sets the flag without touching the button, unlike refreshUI.
     */
    public void setSurveying(boolean surveying) {
        isSurveying = surveying;
    }

    /**
     * 数据获取接口
     */
    public interface IDataRecieve {
        /**
         * Called for every angle sample the loop accepts and for each result from onCompleteInput.
         */
        void onAngleRecieveCallBack(double[] angle, TServiceAIDLBoardControlManager serviceAIDL);

        /**
         * surveyType is 1 for observation mode and for entered results, 2 for continuous mode, and
         * in single mode the remaining countdown, from p.SurveyTime down to 1.
         */
        void onCoordRecieveCallBack(int surveyType, double[] coordinate, TServiceAIDLBoardControlManager serviceAIDL);
    }

    /**
     * Replaces the single listener; stop passes null.
     */
    public void setiDataRecieve(IDataRecieve iDataRecieve) {
        this.iDataRecieve = iDataRecieve;
    }

    /**
     * Runs when the progress dialog is cancelled: it stops the board, ends polling and restores
     * the button. collectDialog is set to null before requestAngle, so the dialog that is already
     * closing is not dismissed a second time.
     */
    @Override
    public void onCancel() {
        isClick = false;
        refreshUI(false);
        ControlGlobalConstant.changeSetting(serviceAIDL, "STOP");
        serviceAIDL.setReadyToSurvey();
        serviceAIDL.setDistanceAndCoordinate();
        controlHandler.removeMessages(2);
        collectDialog = null;
        coordinate = null;
        requestAngle();
    }

    public void setIsClick(boolean click) {
        isClick = click;
    }

    /**
     * 关闭测角测距
     */
    public void stop() {
        // stopGetDistance runs before isSurveying is cleared, because it sends stopSurveyPoint
        // only while that flag is true.
        stopGetDistance();
        stopGetAngle();
        setiDataRecieve(null);
        // Compensation is stopped using the context of the last start.
        CompensateControlManager.getInstance(context).stopComensate();
        isSurveying = false;
    }

    public void setFacing(boolean facing) {
        isFacing = facing;
    }

    public void setObserve(boolean observe) {
        isObserve = observe;
    }

    /**
     * Only read and written through isObserve and setObserve.
     */
    private boolean isObserve = false;

    /**
     * Turns entered or synthetic strings into an angle sample and a result and publishes both like
     * a board reading, with survey type 1. Code 1000 takes horizontal angle, vertical angle and
     * slope distance, and code 2000 takes three coordinates. For any other code the current angle
     * and coordinate fields are published as they are. The setValue calls need the main thread.
     */
    public void onCompleteInput(int requestCode, String[] vas) {
        if (requestCode == 1000) {//角度
            // When angleData already holds a sample, that array is reused and changed in place, so
            // observers holding it see the new angles; otherwise a 5-entry array is made.
            angle = new double[5];
            if (angleData.getValue() != null) {
                angle = angleData.getValue();
            }
            angle[0] = ControlGlobalConstant.stringToTransAngle(vas[0]);
            angle[1] = ControlGlobalConstant.stringToTransAngle(vas[1]);
            // Entry 4 is 2 unless the vertical angle is below 90 or above 270. Example: a vertical
            // angle of 300 sets it to 1, while one of 120 keeps 2.
            angle[4] = 2;
            if (angle[1] < 90 || angle[1] > 270) {
                angle[4] = 1;
            }
        } else if (requestCode == 2000) {// 大地坐标
            // Fixed angle values used for coordinate input.
            angle = new double[5];
            angle[0] = 30;
            angle[1] = 30;
            angle[4] = 1;
        }

        if (requestCode == 1000) {// 角度输入
            coordinate = new double[6];
            // The vertical angle, converted to seconds, and the entered distance go to
            // distanceCalculate. Its two results then feed coordinateCalculate together with the
            // horizontal angle in seconds, the grid settings, and the station and target heights
            // and position from SurveyPointInfoManager.
            double[] sur = BaseCalculateManager.getInstance().distanceCalculate(ControlGlobalConstant.DegreedTosecond(ControlGlobalConstant.stringToTransAngle(vas[1])),
                    ControlGlobalConstant.StringToDouble1(vas[2]), 1);

            double[] a = BaseCalculateManager.getInstance().coordinateCalculate(ControlGlobalConstant.DegreedTosecond(ControlGlobalConstant.stringToTransAngle(vas[0])), sur[1], sur[0], ControlGlobalConstant.p.FGrid, ControlGlobalConstant.p.GridSwitch, SurveyPointInfoManager.GetInstance(
                    context).getSurveryDeviceHeight(),
                    SurveyPointInfoManager.GetInstance(
                            context).getSurveryBackTargetHeight(), SurveyPointInfoManager.GetInstance(
                            context).getSurveryPtNorth(),
                    SurveyPointInfoManager.GetInstance(
                            context).getSurveryPtEast(),
                    SurveyPointInfoManager.GetInstance(
                            context).getSurveryPHight());
            // Layout of the result: sur[1], the entered distance, sur[0], then the three values
            // computed by coordinateCalculate.
            coordinate[0] = sur[1];
            coordinate[1] = ControlGlobalConstant.StringToDouble1(vas[2]);
            coordinate[2] = sur[0];
            coordinate[3] = a[0];
            coordinate[4] = a[1];
            coordinate[5] = a[2];
        } else if (requestCode == 2000) {// 大地坐标输入
            // Coordinate input leaves the first three entries at 0 and stores the three entered
            // values.
            coordinate = new double[6];
            coordinate[0] = 0;
            coordinate[1] = 0;
            coordinate[2] = 0;
            coordinate[3] = ControlGlobalConstant.StringToDouble1(vas[0]);
            coordinate[4] = ControlGlobalConstant.StringToDouble1(vas[1]);
            coordinate[5] = ControlGlobalConstant.StringToDouble1(vas[2]);
        }
        if (iDataRecieve != null) {
            iDataRecieve.onAngleRecieveCallBack(angle, serviceAIDL);
        }
        angleData.setValue(angle);
        // The button is restored between publishing the angle and publishing the result.
        refreshUI(false);
        if (iDataRecieve != null) {
            iDataRecieve.onCoordRecieveCallBack(1, coordinate, serviceAIDL);
        }
        coordinateData.setValue(coordinate);
    }

    /**
     * Single error listener; checkVail skips it while it is null.
     */
    public void setiErrorListener(IErrorListener iErrorListener) {
        this.iErrorListener = iErrorListener;
    }

    public interface IErrorListener {
        /**
         * Called by checkVail with true, the code taken from the result and the message that was
         * toasted.
         */
        void ErrorCallback(boolean isError, int errorCode, String errorInfo);
    }

    /**
     * Sets a label for the running state and starts through startGetDistanceWire; refreshUI uses
     * the label once and then clears the flag. If the start is stopped by the debounce or the
     * level check, the flag stays set and applies to the next start.
     */
    public void startGetDistanceCustomTip(Context context, TextView tvSurvey, String customTip) {
        isCustomTip = true;
        this.customTip = customTip;
        startGetDistanceWire(context, tvSurvey);
    }

    /**
     * Same as the other custom-tip start, with extra views that are disabled while surveying.
     */
    public void startGetDistanceCustomTip(Context context, TextView tvSurvey, String customTip, View[] others) {
        isCustomTip = true;
        this.customTip = customTip;
        startGetDistanceWire(context, tvSurvey, others);
    }

}
