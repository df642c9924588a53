/*
 * Runs a two-shot horizontal-angle transfer on the instrument screen. A serial callback keeps the
 * back-sight true angle from "TRA" sentences, the angle refresher reports the current horizontal
 * angle, and the survey button drives two distance measurements. The first measurement (step 0)
 * records the target horizontal angle and schedules an automatic second shot one second later. The
 * second (step 1) records the back-sight horizontal angle and derives the target true angle.
 * onResume powers on, connects the port and registers the callbacks; onPause powers off, stops
 * refreshing and cancels any pending timer.
 */
package com.peldeno.ui.activity.custom.program;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.common.DeviceControl;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.firmware.FirmwareConnectPortManage;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;

import java.util.Timer;
import java.util.TimerTask;

public class StationMissileAct extends SimpleToolbarActivity implements View.OnClickListener, SurveyDataRefreshManager.IDataRecieve {

    private TextView tvBackTrue, tvCurrentHA, tvTargetHA, tvBackHA, tvTargetTrue;
    private TextView btnGetAngle;
    TextView btnSurvey;
    /**
     * Latest angle array from the refresher; index 0 is read as the horizontal angle whenever a
     * measurement completes.
     */
    private double[] angle;
    /**
     * Set only by the timer's simulated click, so onClick keeps step at 1 instead of resetting to
     * 0 and clearing the results.
     */
    boolean isAuto = false;
    int step = 0;
    private Parmas mPrams = null;
    private TServiceAIDLBoardControlManager mServer = null;  //串口服务接口
    /**
     * While true, back-sight values arriving on the serial port update the field but are not
     * written to tvBackTrue; btnGetAngle toggles it and a survey click sets it.
     */
    private boolean isSurvey = false;
    private Timer surveyTimer;
    /**
     * Set when the first shot completes and kept across onPause, so onResume can reschedule the
     * second shot after the timer was cancelled.
     */
    private boolean autoPending = false;

    private double backTrue, backHA, targetHA, targetTrue;

    @Override
    public int inflateLayout() {
        return R.layout.skin_act_station_missile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.missileTest));
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        new DeviceControl().PowerOnDD();
        isSurvey = false;
        initSerialPort();
        mServer = SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL();
        mPrams = ContentProviderManager.query(1);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).startGetAngle(this);
        // Re-arms the automatic second shot if the activity was paused between the two
        // measurements.
        if (autoPending) scheduleAutoSurvey();
    }

    @Override
    protected void onPause() {
        super.onPause();
        new DeviceControl().PowerOffDD();
        SurveyDataRefreshManager.getInstance(getApplicationContext()).stop();
        if (surveyTimer != null) {
            surveyTimer.cancel();
            surveyTimer = null;
        }
    }

    /**
     * Replaces any pending timer and, after 1000 ms, posts a simulated survey click with step 1
     * and isAuto set. The identity check drops a firing from a timer that was superseded or
     * cleared after its task had already started, for example by onPause setting surveyTimer to
     * null.
     */
    private void scheduleAutoSurvey() {
        if (surveyTimer != null) surveyTimer.cancel();
        final Timer t = new Timer();
        surveyTimer = t;
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs once, so it stops its own timer thread.
                t.cancel();
                runOnUiThread(() -> {
                    if (surveyTimer != t) return;
                    surveyTimer = null;
                    autoPending = false;
                    step = 1;
                    isAuto = true;
                    btnSurvey.performClick();
                });
            }
        }, 1000);
    }

    private void initViews() {
        tvBackTrue = findViewById(R.id.tvBackSignTrueAngle);
        tvCurrentHA = findViewById(R.id.tvCurrentHA);
        tvTargetHA = findViewById(R.id.tvTargetPointHA);
        tvBackHA = findViewById(R.id.tvBackSignHA);
        tvTargetTrue = findViewById(R.id.tvTargetTrueAngle);
        TextView[] units = new TextView[5];
        units[0] = findViewById(R.id.tvUnit0);
        units[1] = findViewById(R.id.tvUnit1);
        units[2] = findViewById(R.id.tvUnit2);
        units[3] = findViewById(R.id.tvUnit3);
        units[4] = findViewById(R.id.tvUnit4);
        for (TextView t : units) {
            t.setText(ControlGlobalConstant.getAngleUnit());
        }
        btnGetAngle = findViewById(R.id.btnGetAngle);
        btnGetAngle.setOnClickListener(this);
        btnSurvey = findViewById(R.id.btnSurvey);
        btnSurvey.setOnClickListener(this);

    }

    /**
     * Each buffer from the port is decoded as one string; buffers containing "TRA" are split on
     * commas and field 3 is parsed as the back-sight true angle. An unparsable field stores 0, and
     * a 0 value blanks the view rather than showing "0".
     */
    private void initSerialPort() {
        FirmwareConnectPortManage.getInstance(this).connectSeriraport();
        FirmwareConnectPortManage.getInstance(this).setOnDDDataCallback((buf, length) -> {
            String data = new String(buf);
            if (data.contains("TRA")) {
                String[] strings = data.split(",");
                try {
                    backTrue = Double.parseDouble(strings[3]);
                } catch (NumberFormatException e) {
                    backTrue = 0;
                }
                runOnUiThread(() -> {
                    if (!isSurvey) {
                        tvBackTrue.setText(backTrue == 0 ? "" : strings[3]);
                    }
                });
            }

        });
        updateUI();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A manual click resets to step 0 and clears the three result fields. Step 0 sets robot
        // mode 1, EDM 2 and survey mode 3, pushes the EDM setting and saves the parameters before
        // measuring. Step 1 saves robot mode 0, then blocks the UI thread for 500 ms before
        // measuring.
        if (id == R.id.btnSurvey) {
            isSurvey = true;
            if (isAuto) {
                isAuto = false;
            } else {
                step = 0;
                tvBackHA.setText("");
                tvTargetHA.setText("");
                tvTargetTrue.setText("");
            }
            if (step == 0) {
                mPrams.RobotMode = 1;
                mPrams.EDM = 2;
                mPrams.SurveyMode = 3;
                ControlGlobalConstant.changeSetting(mServer, "EDM");
                ContentProviderManager.Instance(this).update(1, mPrams);
                SurveyDataRefreshManager.getInstance(this).startGetDistance(this, btnSurvey);
            } else if (step == 1) {
                mPrams.RobotMode = 0;
                ContentProviderManager.Instance(this).update(1, mPrams);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                SurveyDataRefreshManager.getInstance(this).startGetDistance(this, btnSurvey);
            }
        } else if (id == R.id.btnGetAngle) {
            // Toggles whether live back-sight values are shown.
            isSurvey = !isSurvey;
        }
        updateUI();
    }

    /**
     * The label names the action the button will take: the pause text while live display is on
     * (isSurvey false), the start text while it is frozen.
     */
    private void updateUI() {
        if (!isSurvey) {
            btnGetAngle.setText(getString(R.string.setting_rtk_serial_debug_data_pause));
            btnGetAngle.setBackground(getResources().getDrawable(R.drawable.skin_btn_pink_selector));
        } else {
            btnGetAngle.setText(getString(R.string.setting_rtk_serial_debug_data_start));
            btnGetAngle.setBackground(getResources().getDrawable(R.drawable.skin_btn_deep_yellow_selector));
        }
    }

    @Override
    public void onAngleRecieveCallBack(double[] angle, TServiceAIDLBoardControlManager server) {
        if (angle == null) return;
        this.angle = angle;
        tvCurrentHA.setText(ControlGlobalConstant.showAngleText(angle[0]));
    }

    /**
     * The measured coordinates are used only as a null check; the angle recorded is the last
     * horizontal angle received. Step 0 stores the target angle and arms the automatic step 1.
     * Step 1 stores the back-sight angle, computes and shows the result, and returns to step 0.
     */
    @Override
    public void onCoordRecieveCallBack(int type, double[] xyz, TServiceAIDLBoardControlManager server) {
        if (xyz == null) return;

        if (step == 0) {
            targetHA = angle[0];
            tvTargetHA.setText(ControlGlobalConstant.showAngleText(targetHA));
            autoPending = true;
            scheduleAutoSurvey();
        } else if (step == 1) {
            backHA = angle[0];
            tvBackHA.setText(ControlGlobalConstant.showAngleText(backHA));
            calculateTargetTrueAngle();
            tvTargetTrue.setText(ControlGlobalConstant.showAngleText(targetTrue));
            step = 0;
            ShowTipsInfo(getString(R.string.missileMeasure));
        }
    }

    private void calculateTargetTrueAngle() {
        // Example: backTrue 350, backHA 10, targetHA 40 gives 380, which wraps to 20. Example:
        // backTrue 10, backHA 50, targetHA 20 gives -20, which wraps to 340. Only one wrap is
        // applied, and exactly 360 is kept as 360.
        targetTrue = backTrue - backHA + targetHA;
        if (targetTrue > 360) targetTrue -= 360;
        else if (targetTrue < 0) targetTrue += 360;
    }
}
