/*
 * Measures a target's true angle from two horizontal-angle readings in a two-step sequence: target
 * first, then the back sight. onResume powers the device on, loads the parameters and starts the
 * angle stream. Each angle callback keeps the latest reading in angle. A survey click at step 0
 * takes a distance; its coordinate callback records the target angle and schedules a second click
 * one second later. That click runs step 1, and its callback records the back-sight angle,
 * computes targetTrue and sets step back to 0.
 */
package com.garnovex.moudleStation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.common.DeviceControl;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.moudleStation.R;

@Route(path = "/MoudleStation/StationMissileAct")
public class StationMissileAct extends SimpleToolbarActivity implements View.OnClickListener, SurveyDataRefreshManager.IDataRecieve {
    private TextView tvBackTrue, tvBackHA, tvTargetHA, tvTargetTrue, tvCurrentHA;
    private TextView btnGetAngle, btnSurvey;
    /**
     * backHA and targetHA are the horizontal angles captured when each step's coordinate callback
     * arrives.
     */
    private double backTrue, targetTrue, backHA, targetHA;
    /**
     * Set only by the scheduled click, so that click keeps step 1 and the shown readings instead
     * of starting over.
     */
    private boolean isAuto = false;
    /**
     * 0 waits for the target reading and 1 waits for the back-sight reading.
     */
    private int step = 0;
    private Parmas mPrams = null;
    private TServiceAIDLBoardControlManager mServer = null;
    private double[] angle;
    private boolean isSurvey = false;
    /**
     * Stays true until the scheduled click runs, so onResume can post it again if a pause removed
     * it.
     */
    private boolean autoPending = false;
    private final Runnable autoSurvey = () -> {
        autoPending = false;
        step = 1;
        isAuto = true;
        btnSurvey.performClick();
    };

    private void scheduleAutoSurvey() {
        // Removing any earlier post first keeps only one pending automatic click.
        autoPending = true;
        btnSurvey.removeCallbacks(autoSurvey);
        btnSurvey.postDelayed(autoSurvey, 1000);
    }

    private void calculateTargetTrueAngle() {
        // For example, backTrue 30, backHA 100 and targetHA 50 give -20, which wraps to 340; the
        // result stays within 0 to 360.
        targetTrue = backTrue - backHA + targetHA;

        if (targetTrue > 360) {
            targetTrue -= 360;
        } else if (targetTrue < 0) {
            targetTrue += 360;
        }
    }

    private void initSerialPort() {
        // Only refreshes the button state.
        updateUI();
    }

    private void initViews() {
        tvBackTrue = findViewById(R.id.tvBackSignTrueAngle);
        tvCurrentHA = findViewById(R.id.tvCurrentHA);
        tvTargetHA = findViewById(R.id.tvTargetPointHA);
        tvBackHA = findViewById(R.id.tvBackSignHA);
        tvTargetTrue = findViewById(R.id.tvTargetTrueAngle);
        TextView[] tvUnits = new TextView[]{findViewById(R.id.tvUnit0), findViewById(R.id.tvUnit1)
                , findViewById(R.id.tvUnit2), findViewById(R.id.tvUnit3), findViewById(R.id.tvUnit4)};
        for (TextView t : tvUnits) {
            t.setText(ControlGlobalConstant.getAngleUnit());
        }
        btnGetAngle = findViewById(R.id.btnGetAngle);
        btnSurvey = findViewById(R.id.btnSurvey);
        btnGetAngle.setOnClickListener(this);
        btnSurvey.setOnClickListener(this);
    }

    @Override
    public int inflateLayout() {
        return R.layout.skin_act_station_missile;
    }

    @Override
    public void onAngleRecieveCallBack(double[] s, TServiceAIDLBoardControlManager mServer) {
        if (s == null) {
            return;
        }
        // Keeps the latest reading so a coordinate callback can take its horizontal angle from
        // element 0.
        angle = s;
        tvCurrentHA.setText(ControlGlobalConstant.showAngleText(s[0]));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSurvey) {
            isSurvey = true;
            // A manual click restarts the sequence at step 0 and clears the readings; the
            // scheduled click keeps step 1.
            if (isAuto) {
                isAuto = false;
            } else {
                step = 0;
                tvBackHA.setText("");
                tvTargetHA.setText("");
                tvTargetTrue.setText("");
            }
            // Step 0 sets RobotMode 1, EDM 2 and SurveyMode 3 and stores them under parameter id 1
            // before the distance starts.
            if (step == 0) {
                mPrams.RobotMode = 1;
                mPrams.EDM = 2;
                mPrams.SurveyMode = 3;
                ContentProviderManager.Instance(this).update(1, mPrams);
                ControlGlobalConstant.changeSetting(mServer, "EDM");
                SurveyDataRefreshManager.getInstance(this).startGetDistance(this, btnSurvey);
            } else if (step == 1) {
                // Step 1 turns RobotMode off and blocks the calling thread for 500 ms before it
                // starts the distance.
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
            // Only flips the state that updateUI shows on the angle button.
            isSurvey = !isSurvey;
        }
        updateUI();
    }

    @Override
    public void onCoordRecieveCallBack(int errorID, double[] s, TServiceAIDLBoardControlManager mServer) {
        if (s == null) {
            return;
        }
        if (step == 0) {
            // Relies on an angle callback having filled angle before this coordinate result
            // arrives.
            targetHA = angle[0];
            tvTargetHA.setText(ControlGlobalConstant.showAngleText(targetHA));
            scheduleAutoSurvey();
        } else if (step == 1) {
            backHA = angle[0];
            tvBackHA.setText(ControlGlobalConstant.showAngleText(backHA));
            calculateTargetTrueAngle();
            tvTargetTrue.setText(ControlGlobalConstant.showAngleText(targetTrue));
            // Back to step 0 so the next manual click starts a new measurement.
            step = 0;
            ShowTipsInfo(getString(R.string.missileMeasure));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.missileTest));
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pending click is removed, but autoPending stays set so onResume can post it again.
        btnSurvey.removeCallbacks(autoSurvey);
        DeviceControl deviceControl = new DeviceControl();
        deviceControl.PowerOffDD();
        deviceControl.close();
        SurveyDataRefreshManager.getInstance(getApplicationContext()).stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DeviceControl deviceControl = new DeviceControl();
        deviceControl.PowerOnDD();
        deviceControl.close();
        isSurvey = false;
        initSerialPort();
        mServer = SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL();
        // Parameters are read again on each resume, and the survey steps change and store this
        // object.
        mPrams = ContentProviderManager.query(1);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).startGetAngle(StationMissileAct.this);
        if (autoPending) {
            scheduleAutoSurvey();
        }
    }

    private void updateUI() {
        // The angle button's label and background follow isSurvey.
        if (isSurvey) {
            btnGetAngle.setText(getString(R.string.setting_rtk_serial_debug_data_start));
            btnGetAngle.setBackground(getResources().getDrawable(R.drawable.skin_btn_deep_yellow_selector));
        } else {
            btnGetAngle.setText(getString(R.string.setting_rtk_serial_debug_data_pause));
            btnGetAngle.setBackground(getResources().getDrawable(R.drawable.skin_btn_pink_selector));
        }
    }
}
