/*
 * Runs a calibration screen in one of three modes picked by the ENTRY extra (1 view, 2 horizontal
 * error, 3 index error). It collects angle readings step by step and saves the computed
 * correction. Angles arrive through SurveyDataRefreshManager once onResume registers the activity.
 * A tap on tvSetting arms isCollectAngle so the next callback hands one reading to
 * FactorySettingCalculate, whose return code decides whether to warn, advance a step (rotating a
 * robotic instrument) or show the result. Confirming writes the result into the shared Parmas p,
 * persists it, pushes the settings to the service and finishes; cancelling goes back to step one.
 */
package com.peldeno.ui.activity.custom.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.dialog.BaseFrameDialog;
import com.peldeno.dialog.BaseTipDialog;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.activity.custom.setting.view.CorrectViewDialog;
import com.peldeno.ui.activity.custom.widget.SimpleInputDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.caculate.BaseCalculateManager;
import com.peldeno.utils.caculate.FactorySettingCalculate;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import java.util.Locale;
import java.util.Objects;

public class CorrectViewActivity extends SimpleToolbarActivity implements View.OnClickListener, SurveyDataRefreshManager.IDataRecieve {

    /**
     * Step counter. In modes 1 and 3 it is wrapped back to 1 once it passes 2. In mode 2 it counts
     * readings 1 to 10 within each pass.
     */
    private int index = 1;
    /**
     * One-shot flag set by tvSetting and cleared by the next angle callback, so each tap consumes
     * a single reading.
     */
    private boolean isCollectAngle = false;
    private FactorySettingCalculate factorySettingCalculate;
    private int enter = 1;//取值见 enter_correct_view_index / enter_correct_horrizontal_index / enter_correct_index
    /**
     * Mode 2 only: false during the first pass of ten readings, true during the second; it toggles
     * each time index reaches 11.
     */
    private boolean secondTime = false;
    private Toast toast;

    /**
     * Mode values matched against the ENTRY extra and against the switch cases in showTipDialog
     * and clickConfirm, which use the literals 1, 2 and 3.
     */
    private final int enter_correct_index = 3;
    private final int enter_correct_view_index = 1;
    private final int enter_correct_horrizontal_index = 2;
    private Parmas p;
    /**
     * Horizontal correction to restore in finish. It is static, so it is shared by every instance
     * of this activity.
     */
    private static double oldHaError;

    private TextView textViewStepOne, textViewStepTwo, textViewTipsRight;
    private boolean isMonitor = false;

    private TextView[] tvContains;

    /**
     * Rotation targets computed by getHaOrVa. vaAngle holds one or two vertical targets, and loop
     * counts how many rotation completions are still expected.
     */
    private double[] vaAngle;
    private double haAngle;
    private double loop = 1;

    @Override
    public int inflateLayout() {
        // isMonitor also decides later which result dialog is shown and how the step indicators
        // are styled.
        isMonitor = ProgramConfigWrapper.GetInstance(CorrectViewActivity.this).isMonitor();
        return isMonitor ? R.layout.skin_setting_activity_correct_view_new : R.layout.skin_setting_activity_correct_view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.CorrectViewSetting);
        // requireNonNull throws if the activity is started without any extras; a missing ENTRY key
        // falls back to mode 1.
        enter = Objects.requireNonNull(getIntent().getExtras()).getInt("ENTRY", 1);
        if (enter == enter_correct_horrizontal_index) {
            setTitle(R.string.HorizontalErrorSetting);
            findViewById(R.id.layout2).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutInput).setVisibility(View.VISIBLE);
            findViewById(R.id.tvInput).setOnClickListener(this);
        } else if (enter == enter_correct_index) {
            setTitle(R.string.CorrectIndexError);
            // Mode 3 uses only the vertical angle, so the VA row is hidden and the first row is
            // relabelled to show VA instead.
            findViewById(R.id.layoutVa).setVisibility(View.INVISIBLE);
            ((TextView) findViewById(R.id.tvTitle4)).setText("VA：");
        }

        p = ControlGlobalConstant.p;

        factorySettingCalculate = new FactorySettingCalculate();

        if (enter == enter_correct_horrizontal_index) {
            // The value saved here is written back by finish, so leaving the screen without
            // confirming puts the stored correction back as it was.
            oldHaError = p.CorrectHorizontalIndex;
            p.CorrectHorizontalIndex = 0;//设置为零，不然影响观测的角度值，计算
            ContentProviderManager.Instance(getApplicationContext()).update(1, p);
        }
        tvContains = new TextView[2];
        tvContains[0] = (TextView) findViewById(R.id.tvHA);
        tvContains[1] = (TextView) findViewById(R.id.tvVA);
        textViewStepOne = (TextView) findViewById(R.id.textViewStepOne);
        textViewStepTwo = (TextView) findViewById(R.id.textViewStepTwo);
        textViewTipsRight = (TextView) findViewById(R.id.textViewTipsRight);

        findViewById(R.id.tvSetting).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);

        // This local array shadows the field and only fills the two unit labels; the field keeps
        // the HA and VA value views.
        TextView[] tvContains = new TextView[2];
        tvContains[0] = (TextView) findViewById(R.id.tvUnit1);
        tvContains[1] = (TextView) findViewById(R.id.tvUnit2);
        tvContains[0].setText(ControlGlobalConstant.getAngleUnit());
        tvContains[1].setText(ControlGlobalConstant.getAngleUnit());

    }

    @Override
    public void onClick(View view) {
        // tvSetting does not read an angle itself; it only arms the flag checked in
        // onAngleRecieveCallBack.
        if (view.getId() == R.id.tvSetting) {
            isCollectAngle = true;
        } else if (view.getId() == R.id.tvCancel) {
            // Same reset as resetUI: back to step one with the calculator state cleared.
            index = 1;
            secondTime = false;
            isCollectAngle = false;
            factorySettingCalculate.reset();
            refreshUI();
        } else if (view.getId() == R.id.tvInput) {
            // tvInput is only made visible in mode 2, so the manual entry dialog is reached from
            // that mode alone.
            showCorrectViewDialog();
        }
    }

    private void showCorrectViewDialog() {
        new CorrectViewDialog(this, new CorrectViewDialog.IButtonClickListener() {
            @Override
            public void onButtonConfirm(double value) {
                // The stored value is ten times the entered one, matching the division by 10 in
                // showTipDialog (entering 1.5 stores 15). oldHaError is updated too, so finish
                // keeps the new value instead of restoring the old one.
                p.CorrectHorizontalIndex = value * 10;
                oldHaError = p.CorrectHorizontalIndex;
                ContentProviderManager.Instance(getApplicationContext()).update(1, p);
            }
        }).show();
    }

    /**
     * Coordinates are not used by this screen; only angle callbacks drive it.
     */
    @Override
    public void onCoordRecieveCallBack(int pointType, double[] coordinate, TServiceAIDLBoardControlManager mTServiceControl) {
    }

    @Override
    public void onAngleRecieveCallBack(double[] angle, TServiceAIDLBoardControlManager mTServiceControl) {
        // angle[0] is shown as HA and angle[1] as VA. In mode 3 the vertical angle goes into the
        // first view because the second row is hidden.
        if (angle != null) {
            if (enter == enter_correct_index) {
                tvContains[0].setText(ControlGlobalConstant.SkinVerticalAngleDisplay(angle[1]));
            } else {
                tvContains[0].setText(ControlGlobalConstant.showAngleText(angle[0]));
                tvContains[1].setText(ControlGlobalConstant.SkinVerticalAngleDisplay(angle[1]));
            }
            if (enter == enter_correct_view_index) {
                if (isCollectAngle) {
                    if (toast == null) {
                        // The toast is created before any calculation, so clickConfirm and
                        // clickConfirmTemperature can rely on it being non-null.
                        toast = Toast.makeText(CorrectViewActivity.this, getResources().getString(R.string.angleInvail), Toast.LENGTH_SHORT);
                    }
                    isCollectAngle = false;
                    // Keeps index at 1 or 2 so calculateCorrectView always receives a valid step
                    // number.
                    if (index > 2)
                        index = 1 ;
                    // Return codes: -1 invalid angle, 0 result ready, -2 step accepted, 1, 2 and 3
                    // are warnings shown as toasts that leave the step unchanged.
                    int mode = factorySettingCalculate.calculateCorrectView(angle, index);
                    switch (mode) {
                        case -1:
                            toast.setText(getResources().getString(R.string.angleInvail));
                            toast.show();
                            break;
                        case 0:
                            showTipDialog(enter);
                            break;
                        case 1:
                            toast.setText(getResources().getString(R.string.correctViewInvail));
                            toast.show();
                            break;
                        case -2:
                            // Moves to the next step and, on a robot, turns the instrument using
                            // the angles just read.
                            index++;
                            gotoHaAndVa(angle[0], angle[1]);
                            //转动
                            refreshUI();
                            break;
                        case 2:
                            toast.setText(getResources().getString(R.string.notes2));
                            toast.show();
                            break;
                        case 3:
                            toast.setText(getResources().getString(R.string.notes));
                            toast.show();
                            break;
                    }
                }
            } else if (enter == enter_correct_horrizontal_index) {
                if (isCollectAngle) {
                    if (toast == null) {
                        toast = Toast.makeText(CorrectViewActivity.this, getResources().getString(R.string.angleInvail), Toast.LENGTH_SHORT);
                    }
                    isCollectAngle = false;
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < 5; i++) {
                        stringBuilder.append(angle[i]);
                        stringBuilder.append(",");
                    }

                    // Returns -1 for an invalid reading, 0 when the result is ready, -2 for an
                    // accepted reading, 1 when the correction is too large (which restarts the
                    // whole procedure) and 2 for a warning.
                    int mode = factorySettingCalculate.calculateHorizontalCorrect(angle);
                    switch (mode) {
                        case -1:
                            toast.setText(getResources().getString(R.string.angleInvail));
                            toast.show();
                            break;
                        case 0:
                            showTipDialog(enter);
                            break;
                        case 1:
                            toast.setText(getResources().getString(R.string.overCorrect));
                            toast.show();
                            index = 1;
                            isCollectAngle = false;
                            secondTime = false;
                            factorySettingCalculate.reset();
                            refreshUI();
                            break;
                        case -2:
                            index++;
                            // After ten accepted readings the pass flips, the counter restarts at
                            // 01 and the instrument is rotated once for the other pass.
                            if (index >= 11) {
                                secondTime = !secondTime;
                                index = 1;
                                //转动
                                gotoHaAndVa(angle[0], angle[1]);
                            }
                            refreshUI();
                            break;
                        case 2:
                            toast.setText(getResources().getString(R.string.notes));
                            toast.show();
                            break;
                    }
                }

            } else if (enter == enter_correct_index) {
                if (isCollectAngle) {
                    if (toast == null) {
                        toast = Toast.makeText(CorrectViewActivity.this, getResources().getString(R.string.angleInvail), Toast.LENGTH_SHORT);
                    }
                    isCollectAngle = false;
                    if (index > 2) {
                        index = 1;
                    }
                    // Unlike mode 1, the step number is not passed to the calculator here; index
                    // only drives the step indicator.
                    int mode = factorySettingCalculate.calculateCorrectIndex(angle);
                    switch (mode) {
                        case -1:
                            toast.setText(getResources().getString(R.string.angleInvail));
                            toast.show();
                            break;
                        case 0:
                            showTipDialog(enter);
                            break;
                        case -2:
                            index++;
                            gotoHaAndVa(angle[0], angle[1]);
                            //转动
                            refreshUI();
                            break;
                        case 2:
                            toast.setText(getResources().getString(R.string.notes));
                            toast.show();
                            break;
                    }
                }
            }

        }
    }

    /**
     * Computes the rotation target from the current angles. HA becomes ha-180 wrapped into 0 to
     * 360. VA becomes 180-va, also wrapped. For example, ha=30 and va=90 give haAngle=210 and
     * _va=90. Because 90 lies inside the open range 0 to 180, the move is split: first to VA 270,
     * then to 90, with loop set to 2. For va=300 the target is 240, reached in one move.
     */
    private void getHaOrVa(double ha, double va) {
        haAngle = ha - 180;
        if (haAngle < 0) {
            haAngle += 360;
        }
        vaAngle = new double[2];
        double _va = 180 - va;
        if (_va < 0) {
            _va += 360;
        }
        if (va > 0 && va < 180) {
            loop = 2;
            vaAngle[0] = 270;
            vaAngle[1] = _va;
        } else {
            loop = 1;
            if (va == 270) {
                vaAngle[0] = 270;
            } else {
                vaAngle[0] = _va;
            }
        }
    }

    private void gotoHaAndVa(double ha, double va) {
        // Rotation commands are only sent when the robot config is on; otherwise the user turns
        // the instrument by hand.
        if (!ProgramConfigWrapper.GetInstance(this).isRobot()) {
            return;
        }

        Log.e("转动测试", "转动前" + ha + "," + va);
        getHaOrVa(ha, va);
        Log.e("转动测试", "转动一次" + haAngle + "," + vaAngle[0]);
        // The first move always goes to vaAngle[0]. The listener registered below issues the
        // second move when loop was 2.
        TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(haAngle, vaAngle[0]);

        TServiceAIDLBoardControlManager.getInstance(null).setOnRotateListener(new TServiceAIDLBoardControlManager.IRotateListener() {
            @Override
            public void onRotateState(int i) {
                // On each state 1 report, loop counts down. Starting from 2, the first report
                // triggers the move to vaAngle[1] and the second report shows the completion tip.
                // Starting from 1, the first report shows the tip straight away.
                if (i == 1) {
                    loop--;
                    if (loop == 1) {
                        Log.e("转动测试", "转动二次" + haAngle + "," + vaAngle[1]);
                        TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(haAngle, vaAngle[1]);
                    } else {
                        ShowTipsInfo("转动完成");
                    }
                }
            }
        });
    }

    /**
     * Builds the result message from the value the calculator kept for the mode. tmp is passed on
     * unscaled to be stored; only the displayed number is scaled.
     */
    private void showTipDialog(int enter) {
        String msg = "";
        double tmp = 0.0;
        switch (enter) {
            case 1:
                tmp = factorySettingCalculate.getFirsthor();
                // A raw value of 25 is displayed as 2.5.
                msg = String.format(Locale.ENGLISH, getResources().getString(R.string.viewCorrectTips), tmp / 10);
                break;
            case 2:
                tmp = factorySettingCalculate.getSecondvort();
                msg = String.format(Locale.ENGLISH, getResources().getString(R.string.horizontalCorrectTips), tmp / 10);
                break;
            case 3:
                tmp = factorySettingCalculate.getFirstVort();
                // For mode 3 the raw value divided by 36000 is formatted as an angle (a raw 36000
                // is shown through showAngleText(1.0)) and followed by the unit.
                String des = ControlGlobalConstant.showAngleText(tmp / 36000.0) + " " + ControlGlobalConstant.getAngleUnit();

                if (ProgramConfigWrapper.GetInstance(CorrectViewActivity.this).isRobotTemperature() || ProgramConfigWrapper.GetInstance(CorrectViewActivity.this).isHJTotalStation()) {
                    // The temperature and HJ configurations also report the two compensator
                    // adjustments, formatted by anglePrintf with the arguments 3 and 2.
                    String had = BaseCalculateManager.getInstance().anglePrintf(factorySettingCalculate.getHadj(), 3, 2);
                    String vad = BaseCalculateManager.getInstance().anglePrintf(factorySettingCalculate.getVadj(), 3, 2);
                    msg = String.format(Locale.ENGLISH, getString(R.string.correctIndexAndBulbTips), des, had, vad);
                } else {
                    msg = String.format(Locale.ENGLISH, getResources().getString(R.string.correctIndexTips), des);
                }
                break;
        }

        if (!isMonitor) {
            final double finalTmp = tmp;
            // Operator precedence makes flag true only when enter is 3 and either the temperature
            // or the HJ configuration is on.
            final boolean flag = !ProgramConfigWrapper.GetInstance(CorrectViewActivity.this).isRobotTemperature() && !ProgramConfigWrapper.GetInstance(CorrectViewActivity.this).isHJTotalStation() || enter != 3 ? false : true;
            SimpleInputDialog dialog = new SimpleInputDialog(this, getString(R.string.sure), msg, new SimpleInputDialog.IButtonClickListener() {
                @Override
                public void onButtonConfirm(String inputInfo) {
                    // With flag set, the compensator adjustments are saved along with the index
                    // value; otherwise only the mode's own correction is saved.
                    if (flag) {
                        clickConfirmTemperature(factorySettingCalculate.getVadj(), factorySettingCalculate.getHadj(), finalTmp);
                    } else {
                        clickConfirm(enter, finalTmp);
                    }
                }
            });
            dialog.setCancleListener(new SimpleInputDialog.ICancleClickListener() {
                @Override
                public void onCancleConfirm() {
                    // Cancelling discards the computed result and restarts at step one; nothing is
                    // saved.
                    resetUI();
                }
            });
            dialog.setEdiable(false);
            // Four lines leave room for the two extra adjustment values in the message.
            dialog.setMultiLine(flag ? 4 : 2);
            dialog.show();
        } else {
            final double finalTmp1 = tmp;
            // On the monitor layout the positive button calls clickConfirm in every mode,
            // including the case handled above by clickConfirmTemperature.
            new BaseTipDialog().createDialog(CorrectViewActivity.this, Gravity.CENTER, getString(R.string.DialogTip), msg, true, new BaseFrameDialog.ICoverContainLayer() {
                @Override
                public void onPositiveClick() {
                    clickConfirm(enter, finalTmp1);
                }

                @Override
                public void onNegativeClick() {
                    resetUI();
                }
            }).show();
        }
    }

    /**
     * value1 is the vertical adjustment, value2 the horizontal adjustment and value3 the raw index
     * value from the calculator.
     */
    private void clickConfirmTemperature(double value1, double value2, double value3) {
        p.VerticalCompensateCorrect = value1;
        p.HorizontalCompensateCorrect = value2;
        p.CorrectIndex = value3;
        ContentProviderManager.Instance(getApplicationContext()).update(1, p);
        toast.setText(getResources().getString(R.string.correctIndexSuccess));
        toast.show();
        // UseCorrect is set to 1.0 after the values are saved and persisted again, then the
        // settings are pushed to the service before the screen closes.
        p.UseCorrect = 1.0;
        ContentProviderManager.Instance(getApplicationContext()).update(1, p);
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(), "CONST");
        resetUI();
        finish();
    }

    /**
     * Stores the raw calculator value into the field for the mode and reports the change by key
     * through TrainingResultManager. Modes 1 and 2 are persisted by the update after the switch.
     */
    private void clickConfirm(int enter, double tmp) {
        switch (enter) {
            case 1:
                p.CorrectViewIndex = tmp;
                TrainingResultManager.getInstance(CorrectViewActivity.this).tellUploadSettingChange(CorrectViewActivity.this, "correctViewIndex", "" + p.CorrectViewIndex);
                toast.setText(getResources().getString(R.string.correctViewSuccess));
                toast.show();
                break;
            case 2:
                p.CorrectHorizontalIndex = tmp;
                // Updating oldHaError keeps finish from overwriting the newly confirmed horizontal
                // correction with the value saved on entry.
                oldHaError = p.CorrectHorizontalIndex;
                TrainingResultManager.getInstance(CorrectViewActivity.this).tellUploadSettingChange(CorrectViewActivity.this, "correctHorizontaiIndex", "" + p.CorrectHorizontalIndex);
                toast.setText(getResources().getString(R.string.horizontalCorrectSuccess));
                toast.show();
                break;
            case 3:
                p.CorrectIndex = tmp;
                ContentProviderManager.Instance(getApplicationContext()).update(1, p);
                TrainingResultManager.getInstance(CorrectViewActivity.this).tellUploadSettingChange(CorrectViewActivity.this, "correctIndex", "" + p.CorrectIndex);
                toast.setText(getResources().getString(R.string.correctIndexSuccess));
                toast.show();
                break;
        }
        p.UseCorrect = 1.0;
        ContentProviderManager.Instance(getApplicationContext()).update(1, p);
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(), "CONST");
        resetUI();
        finish();
    }

    /**
     * Used after a cancelled or confirmed result so the next capture starts again from step one
     * with a cleared calculator.
     */
    private void resetUI() {
        index = 1;
        secondTime = false;
        isCollectAngle = false;
        factorySettingCalculate.reset();
        refreshUI();
    }

    /**
     * Modes 1 and 3 show the step from index, where 1 is step one and anything else is step two.
     * Mode 2 shows the step from the pass flag and also shows the reading number as two digits,
     * for example 01 up to 10.
     */
    public void refreshUI() {

        if (enter != enter_correct_horrizontal_index) {
            if (index == 1) {
                updateUIStep1();
            } else {
                updateUIStep2();
            }
        } else {
            if (!secondTime) {
                updateUIStep1();
            } else {
                updateUIStep2();
            }
            textViewTipsRight.setText(index < 10 ? ("0" + index) : (index + ""));
        }
    }

    /**
     * Classic layout: step one is highlighted and step two greyed. Monitor layout: step two is
     * drawn with its unfinished circle.
     */
    private void updateUIStep1() {
        if (!isMonitor) {
            textViewStepOne.setTextColor(getResources().getColor(R.color.tips_deep_yellow));
            textViewStepTwo.setTextColor(getResources().getColor(R.color.skinGray));
        } else {
            ((TextView) (findViewById(R.id.textViewStepTwo0))).setTextColor(getResources().getColor(R.color.resSubTitleText1));
            textViewStepTwo.setTextColor(getResources().getColor(R.color.resSubTitleText1));
            textViewStepTwo.setBackground(getResources().getDrawable(R.drawable.setting_circle));
        }
    }

    /**
     * Classic layout: step two is highlighted. Monitor layout: step two is drawn with its finished
     * circle.
     */
    private void updateUIStep2() {
        if (!isMonitor) {
            textViewStepOne.setTextColor(getResources().getColor(R.color.skinGray));
            textViewStepTwo.setTextColor(getResources().getColor(R.color.tips_deep_yellow));
        } else {
            ((TextView) (findViewById(R.id.textViewStepTwo0))).setTextColor(getResources().getColor(R.color.resNormalText));
            textViewStepTwo.setTextColor(getResources().getColor(R.color.resNormalText));
            textViewStepTwo.setBackground(getResources().getDrawable(R.drawable.setting_circle_finished));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the angle stream started in onResume and drops the toast so no pending message
        // outlives the screen.
        SurveyDataRefreshManager.getInstance(this).stop();
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver must be registered before the stream starts so the first angles reach
        // onAngleRecieveCallBack.
        SurveyDataRefreshManager.getInstance(this).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(this).startGetAngle(this);
    }

    @Override
    public void finish() {
        // 只有横轴误差模式在进入时把该值清零过，需要还原
        if (enter == enter_correct_horrizontal_index) {
            p.CorrectHorizontalIndex = oldHaError;
            ContentProviderManager.Instance(getApplicationContext()).update(1, p);
        }
        // The settings are pushed to the service again on every exit, whether or not a result was
        // confirmed.
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(), "CONST");
        super.finish();
    }
}
