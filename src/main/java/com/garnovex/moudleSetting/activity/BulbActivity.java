/*
 * Shows the instrument's two-axis tilt as a bubble. Depending on the ENTRY extra, it only displays
 * the tilt, closes itself once the tilt is inside the limit, or runs a two-face compensator
 * correction. A 100 ms Timer posts to a main-thread Handler. The Handler reads the board angle
 * array, turns slots 7 and 8 into X and Y through the view model, and updates the bubble and the
 * over-limit warning. In correction mode the setting button stores one reading per face and turns
 * a robotic instrument to the other face; once both faces are held it computes a correction and
 * offers to save it. finish stops polling, restores the laser and reports the final compensator
 * state with X and Y.
 */
package com.garnovex.moudleSetting.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.CircleView;
import com.peldeno.ui.widget.dialog.CollectDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.service.CompensateControlManager;
import com.peldeno.viewmodel.BubbleViewModel;
import com.peldeno.viewmodel.InstViewModel;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.caculate.FactorySettingCalculate;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.moudleSetting.R;
import com.garnovex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/MoudleSetting/BulbActivity")
public class BulbActivity extends SimpleToolbarActivity implements View.OnClickListener {
    /**
     * Latest tilt values from the view model, refreshed on every handler tick and reported by
     * finish.
     */
    public double X;
    public double Y;
    private BubbleViewModel model;
    private IBaseWithBindingService service;
    private TServiceAIDLBoardControlManager serviceAIDLBoardControlManager = null;
    private CircleView circleView = null;
    /**
     * Face-change targets filled by getHaAndVa; vaAngle holds one or two vertical stops.
     */
    private double haAngle;
    private double vaAngle[];
    private TextView lastIndication;
    private View llX;
    private TextView tvShowCorrectTips;
    /**
     * Latest board angle array; slot 0 is used as the horizontal angle, 1 as the vertical angle, 4
     * as the face flag, 7 and 8 as the tilt inputs.
     */
    private double[] angle = null;
    private Timer timer = null;
    /**
     * ENTRY extra: 1 closes the screen once the tilt is within the limit, 2 enables the correction
     * controls, and any other value only displays.
     */
    private int currentEntry = 0;
    private LinearLayout.LayoutParams originalP;
    private LinearLayout.LayoutParams changeP;
    private FactorySettingCalculate calculate = null;
    /**
     * Two slots, 0 for the left-face reading and 1 for the right-face reading; null means not
     * captured yet.
     */
    private List<double[]> angles = null;
    private boolean isOver = false;
    /**
     * Set when the user toggles the laser here, so finish leaves the laser as the user chose.
     */
    private boolean isChange = false;
    private boolean isOpen = false;

    @Override
    public int inflateLayout() {
        // Called from super.onCreate, so onCreate must assign service before that call.
        return service.getRootViewID();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate because inflateLayout reads the provider's root view id.
        service = ImlProviderCreator.getBulbActivityProvider();
        super.onCreate(savedInstanceState);
        setTitle(R.string.ElectronBubble);
        service.getDatabind(containLayout.getChildAt(0));
        model = (BubbleViewModel) service.createViewModel(this);
        // initData starts the timer before the views are found, but the handler runs on this main
        // thread, so its first tick waits until onCreate returns.
        initData();
        // Remembers whether the laser pointer was already on when the screen opened, so that
        // finish restores that state.
        isOpen = ControlGlobalConstant.instViewModel.laserPointStatue.get() == InstViewModel.switchStatue.open;
        findViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing message 1 drops ticks already queued, so the handler does not touch views after
        // destroy.
        timer.cancel();
        handler.removeMessages(1);
        // finish() has already stopped the angle poll; a destroy without it (e.g. a rotation) stops it here.
        if (!isFinishing()) SurveyDataRefreshManager.getInstance(getApplicationContext()).stopGetAngle();
        CompensateControlManager.getInstance(this).setInfront(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forces the laser on whenever the screen is shown; finish turns it back off if it was off
        // on entry.
        if (ControlGlobalConstant.instViewModel.laserPointStatue.get() != InstViewModel.switchStatue.open)
            ControlGlobalConstant.instViewModel.switchCurrentLaserPoint(InstViewModel.switchStatue.open);

        CompensateControlManager.getInstance(this).setInfront(true);
    }

    private void findViews() {
        circleView = (CircleView) findViewById(R.id.cvCompensate);
        lastIndication = findViewById(R.id.lastIndication);
        lastIndication.setOnClickListener(this);
        findViewById(R.id.setting).setOnClickListener(this);
        llX = findViewById(R.id.llX);
        // Correction mode hides the laser toggle and shows the correction layout, the tip text and
        // the setting button.
        if (currentEntry == 2) {
            lastIndication.setVisibility(View.GONE);
            findViewById(R.id.layoutCorrect).setVisibility(View.VISIBLE);
            tvShowCorrectTips = findViewById(R.id.tvShowtips);
            tvShowCorrectTips.setVisibility(View.VISIBLE);
            findViewById(R.id.setting).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rotations left in the current face change: 2 when the move passes through 270 degrees first,
     * otherwise 1.
     */
    private double loop = 1;

    private void getHaAndVa(double ha, double va) {
        // The horizontal target is the opposite direction wrapped into 0 to 360; for example, ha
        // 30 gives -150, then 210.
        haAngle = ha - 180;
        if (haAngle < 0) haAngle += 360;
        vaAngle = new double[2];
        // The vertical target mirrors the angle about 180; for example, va 90 gives 90, and va 270
        // gives -90, then 270.
        double vavalue = 180 - va;
        if (vavalue < 0) vavalue += 360;
        if (ProgramConfigWrapper.GetInstance(this).isRobotTemperature()) {
            // On this model a vertical angle strictly between 0 and 180 is turned in two steps,
            // first to 270 and then to the mirrored value; for example, va 100 goes to 270, then
            // 80.
            if (va > 0 && va < 180) {
                loop = 2;
                vaAngle[0] = 270;
                vaAngle[1] = vavalue;
            } else {
                loop = 1;
                if (va == 270) vaAngle[0] = 270;
                else vaAngle[0] = vavalue;
            }
        } else {
            loop = 1;
            vaAngle[0] = vavalue;
        }
    }

    private void gotoHaAndVa(double ha, double va) {
        // Only robotic instruments are turned; on others the face change is left to the user.
        if (!ProgramConfigWrapper.GetInstance(this).isRobot()) return;
        Log.e("转动测试", "转动前" + ha + "," + va);
        getHaAndVa(ha, va);
        Log.e("转动测试", "转动一次" + haAngle + "," + vaAngle[0]);
        CollectDialog collectDialog = new CollectDialog(this, new CollectDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                SurveyDataRefreshManager.getInstance(BulbActivity.this).setFacing(false);
                ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(null), "Robot_atr_unlock");
            }
        });
        collectDialog.refreshTips(getString(R.string.rotating));
        collectDialog.show();
        // Facing stays true while the motors turn and is cleared on a rotate callback or on
        // cancel.
        SurveyDataRefreshManager.getInstance(BulbActivity.this).setFacing(true);
        TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(haAngle, vaAngle[0]);
        TServiceAIDLBoardControlManager.getInstance(null).setOnRotateListener(new TServiceAIDLBoardControlManager.OnRotateListener() {
            @Override
            public void onRotateStatus(int state) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissed through runOnUiThread, so it runs on the UI thread whichever
                        // thread delivers the callback.
                        collectDialog.dismiss();
                    }
                });
                SurveyDataRefreshManager.getInstance(BulbActivity.this).setFacing(false);
                // States 1, 2 and 4 end a rotation step. With loop 2, the first end gives 1 and
                // starts the second move to vaAngle[1]. The next end gives 0 and shows the result
                // tip: 1 for finished, 2 for failed, 4 for stopped.
                if (state == 1 || state == 2 || state == 4) {
                    loop--;
                    if (loop == 1) {
                        Log.e("转动测试", "转动二次" + haAngle + "," + vaAngle[1]);
                        TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(haAngle, vaAngle[1]);
                    } else {
                        if (state == 1) showTip(getString(R.string.correctRotateFinish));
                        else if (state == 2) showTip(getString(R.string.correctRotateFail));
                        else showTip(getString(R.string.stop_switch_face_fail));
                    }
                }
            }
        });
    }

    private void initData() {
        SurveyDataRefreshManager.getInstance(getApplicationContext()).startGetAngle(this);
        serviceAIDLBoardControlManager = SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL();
        currentEntry = getIntent().getIntExtra("ENTRY", 0);
        if (timer == null) {
            timer = new Timer();
            // Fires at once and then every 100 ms; each tick only posts message 1, so the work
            // runs on the handler's thread.
            timer.schedule(timerTask, 0, 100);
        }
        calculate = new FactorySettingCalculate();
        angles = new ArrayList<>();
        // Pre-filled with two nulls so that set(0) and set(1) work before any reading is captured.
        angles.add(null);
        angles.add(null);
        originalP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        originalP.topMargin = 80;
        changeP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        changeP.topMargin = 40;
        if (currentEntry == 2) {
            changeP.topMargin = 20;
        }
    }

    private final TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    };

    @Override
    public void finish() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        timer.cancel();
        SurveyDataRefreshManager.getInstance(getApplicationContext()).stopGetAngle();
        // Turns the laser off only if it was off on entry, the user never toggled it, and it is on
        // now; onClick flips the current state.
        if (!isChange && !isOpen && ControlGlobalConstant.instViewModel.laserPointStatue.get() == InstViewModel.switchStatue.open) {
            onClick(lastIndication);
        }
        // Paired lists: each key in settingType matches the value at the same index in
        // settingString.
        List<String> settingType = new ArrayList<>();
        List<String> settingString = new ArrayList<>();
        settingType.add("compensateStatus");
        settingString.add(ControlGlobalConstant.p.CompensateState + "");
        settingType.add("compensateX");
        settingString.add(X + "");
        settingType.add("compensateY");
        settingString.add(Y + "");
        settingType.add("compensateTime");
        settingString.add(StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss"));
        TrainingResultManager.getInstance(this).tellUploadSettingChange(this, "对中整平", settingType, settingString);
        super.finish();
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            angle = serviceAIDLBoardControlManager.getAngle();
            if (ProgramConfigWrapper.GetInstance(BulbActivity.this).isDemoing()) {
                // Demo mode replaces the reading with random tilts from 0 to 10 in slots 7 and 8;
                // every other slot stays 0, so the face flag reads as the right face.
                angle = new double[9];
                angle[8] = Math.random() * 10;
                angle[7] = Math.random() * 10;
            }
            // Readings shorter than nine values are ignored, and the previous bubble position
            // stays.
            if (angle != null && angle.length >= 9) {
                Y = model.getY(angle[8]);
                X = model.getX(angle[7]);
                // The bubble is drawn at the negated tilt.
                circleView.setPosition(X * -1, Y * -1);
                if (ProgramConfigWrapper.GetInstance(getApplicationContext()).isRobotTemperature())
                    model.throed = 2700;
                isOver = model.isOverThroed(X, Y);
                if (isOver) findViewById(R.id.llOver).setVisibility(View.VISIBLE);
                else findViewById(R.id.llOver).setVisibility(View.GONE);
                if (currentEntry == 1) {
                    // Entry 1 closes the screen on the first tick whose tilt is within the limit.
                    if (!model.isOverThroed(X, Y)) finish();
                } else if (currentEntry == 2) {
                    tvShowCorrectTips.setText(getString(R.string.correct_left));
                    // A face flag of 1 is treated as the left face; any other value as the right.
                    if (angle[4] != 1) {
                        tvShowCorrectTips.setText(getString(R.string.correct_right));
                    }
                }
            }
        }
    };

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lastIndication) {
            isChange = true;
            ControlGlobalConstant.instViewModel.switchCurrentLaserPoint(ControlGlobalConstant.instViewModel.laserPointStatue.get() == InstViewModel.switchStatue.close ? InstViewModel.switchStatue.open : InstViewModel.switchStatue.close);
        } else if (v.getId() == R.id.setting) {
            // Before the first valid tick, or with a short reading, nothing can be captured.
            if (angle == null || angle.length < 9) {
                showTip(getString(R.string.angle_is_null));
                return;
            }
            if (angle[4] == 1) {
                // The reading is stored only if the view model accepts its vertical angle for the
                // current face; the slot keeps that same array object.
                if (model.sideLeft(angle[1])) angles.set(0, angle);
                else
                    showTip(String.format(getString(R.string.correct_tips), getString(R.string.left)));
            } else {
                if (model.sideRight(angle[1])) angles.set(1, angle);
                else
                    showTip(String.format(getString(R.string.correct_tips), getString(R.string.right)));
            }
            // Until both slots are filled, every press turns the instrument to the other face,
            // including a press whose reading was not stored above.
            if (angles.get(0) == null || angles.get(1) == null) {
                //直接转动
                gotoHaAndVa(angle[0], angle[1]);
            } else if (calculate.calculateCorrectIndex(angles) == 0) {
                // A correction beyond the calculator's limits discards both readings and resets
                // its flags, so the procedure starts again from the first face.
                if (calculate.isHadjOver() || calculate.isVadjOver()) {
                    showTip(getString(R.string.correctBulbError));
                    angles.set(0, null);
                    angles.set(1, null);
                    calculate.freshOverBool();
                    return;
                }
                // Both corrections are formatted with anglePrintf for a read-only, multi-line
                // confirmation dialog.
                String show = getResources().getString(R.string.horizontalCompensateCorrect) + ": " + BaseCalculateManager.getInstance().anglePrintf(calculate.getHadj(), 3, 2) + '\n' +
                        getResources().getString(R.string.verticalCompensateCorrect) + ": " + BaseCalculateManager.getInstance().anglePrintf(calculate.getVadj(), 3, 2);
                SimpleInputDialog simpleInputDialog = new SimpleInputDialog(this, getString(R.string.sure), show, new SimpleInputDialog.OnInputListener() {
                    @Override
                    public void onCompleteInput(String value) {
                        // Saving happens only on confirm; afterwards both slots are cleared for a
                        // new correction.
                        model.saveCompensatorCorrect(calculate.getHadj(), calculate.getVadj());
                        showTip(getString(R.string.correct_success));
                        angles.set(0, null);
                        angles.set(1, null);
                    }
                });
                simpleInputDialog.setEdiable(false);
                simpleInputDialog.setMultiLine();
                simpleInputDialog.show();
            }
        }
    }
}
