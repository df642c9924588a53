/*
 * Runs one of three calibration flows on live angle readings, chosen by the ENTRY extra: 1 a face
 * deviation correction, 2 a horizontal correction, 3 an index error correction. onResume registers
 * the activity for angle callbacks. Each callback shows the angles and, once the setting button
 * has armed isCollectAngle, passes one reading to FactorySettingCalculate and acts on the code it
 * returns. Code -2 advances the step counter and may turn the instrument to the opposite face.
 * Code 0 opens a dialog with the computed value; confirming it writes the value into the shared
 * Parmas object p, persists it, pushes a "CONST" setting change and closes the screen.
 */
package com.garnovex.moudleSetting.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.CollectDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.caculate.FactorySettingCalculate;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.moudleSetting.R;
import com.garnovex.moudleSetting.view.CorrectViewDialog;

import java.util.Locale;
import java.util.Objects;

@Route(path = "/MoudleSetting/CorrectViewActivity")
public class CorrectViewActivity extends SimpleToolbarActivity implements View.OnClickListener, SurveyDataRefreshManager.IDataRecieve {

    /**
     * Target VA values for the one or two moves started by gotoHaAndVa; getHaAndVa fills them, and
     * index 1 is only set when two moves are planned.
     */
    private double[] vaAngle;
    /**
     * Target HA for the turn, set by getHaAndVa to the direction opposite the reading.
     */
    private double haAngle;

    /**
     * type is the entry mode (1, 2 or 3) and a is the value shown by showTipDialog. The value goes
     * into the matching field of p and is reported under its key. Type 2 also copies it into
     * oldHaError, because finish writes oldHaError back into CorrectHorizontalIndex and would
     * otherwise restore the value from before the screen opened.
     */
    private void clickConfirm(int type,double a){
        switch (type){
            case 1:{
                p.CorrectViewIndex = a;
                TrainingResultManager.getInstance(CorrectViewActivity.this).tellUploadSettingChange(
                        CorrectViewActivity.this,"correctViewIndex",p.CorrectViewIndex+"");
                toast.setText(getResources().getString(R.string.correctViewSuccess));
                toast.show();
            }
            break;
            case 2:{
                p.CorrectHorizontalIndex = a;
                oldHaError = a;
                TrainingResultManager.getInstance(CorrectViewActivity.this).tellUploadSettingChange(
                        CorrectViewActivity.this,"correctHorizontaiIndex",p.CorrectHorizontalIndex +"");
                toast.setText(getResources().getString(R.string.horizontalCorrectSuccess));
                toast.show();
            }
            break;
            case 3:{
                p.CorrectIndex = a;
                TrainingResultManager.getInstance(CorrectViewActivity.this).
                        tellUploadSettingChange(CorrectViewActivity.this,"correctIndex",p.CorrectIndex+"");
                toast.setText(getResources().getString(R.string.correctIndexSuccess));
                toast.show();
            }
            break;
        }
        // Set for every type, after the chosen field has been written.
        p.UseCorrect = 1f;
        ContentProviderManager.Instance(getApplicationContext()).update(1, p);
        ControlGlobalConstant.changeSetting(
                SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(),
                "CONST"
        );

        // Step state is cleared before closing; finish then persists and pushes p once more.
        resetUI();
        finish();
    }

    /**
     * Moves still to make in the current turn, set to 1 or 2 by getHaAndVa and decremented by the
     * rotate listener.
     */
    private double loop = 1;
    /**
     * Does nothing unless the config reports isRobot. It computes the targets, shows a progress
     * dialog whose callback clears facing and sends "Robot_atr_unlock", marks facing and starts
     * the first move. Completion arrives through the rotate listener.
     */
    private void gotoHaAndVa(double HA,double VA){
        if(!ProgramConfigWrapper.GetInstance(this).isRobot())return;

        getHaAndVa(HA,VA);

        CollectDialog collectDialog = new CollectDialog(this, ()->{
            SurveyDataRefreshManager.getInstance(CorrectViewActivity.this).setFacing(false);
            ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(null), "Robot_atr_unlock");
        });
        collectDialog.refreshTips(getString(R.string.rotating));
        collectDialog.show();

        SurveyDataRefreshManager.getInstance(this).setFacing(true);
        TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(haAngle, vaAngle[0]);
        // The listener is replaced on each call and cleared in onDestroy. Each report dismisses
        // the dialog on the UI thread and clears facing.
        TServiceAIDLBoardControlManager.getInstance(null).setOnRotateListener(status -> {
            runOnUiThread(collectDialog::dismiss);
            SurveyDataRefreshManager.getInstance(CorrectViewActivity.this).setFacing(false);

            if(status==1||status==2||status==4){

                // Statuses other than 1, 2 and 4 leave loop unchanged and show no tip. With loop
                // 2, the first successful move drops it to 1 and starts the second move to
                // vaAngle[1]. Otherwise the tip for the reported status appears.
                loop--;

                if(loop==1 && status==1){
                    TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(haAngle, vaAngle[1]);
                }else{

                    if(status == 1)showTip(getString(R.string.correctRotateFinish));;
                    if(status == 2)showTip(getString(R.string.correctRotateFail));;
                    if(status == 4)showTip(getString(R.string.stop_switch_face_fail));;
                }
            }

        });
    }

    //计算转向的目标HA（对面）与VA，loop为需要转动的次数
    private void getHaAndVa(double HA,double VA){

        // Opposite direction, kept in 0..360: HA 30 gives -150, then 210; HA 200 gives 20.
        haAngle = HA - 180.0f;
        if(haAngle<0) haAngle = haAngle + 360.0f;

        vaAngle = new double[2];
        // VA is mirrored about 180: VA 90 gives 90, VA 0 gives 180, VA 270 gives -90 and then 270.
        double defaultVa = 180.0f - VA;
        if(defaultVa<0) defaultVa = defaultVa + 360.0f;
        // Without isRobotTemperature a single move is always planned.
        if(!ProgramConfigWrapper.GetInstance(this).isRobotTemperature()){
            loop = 1;
            vaAngle[0] = defaultVa;
        }else {
            //VA在0-180之间时先转到270，再转到目标VA
            if(VA>0&&VA<180){
                // Example: VA 60 plans two moves, first to 270 and then to 120.
                loop = 2;
                vaAngle[0] = 270;
                vaAngle[1] = defaultVa;
            }else {
                loop = 1;
                if(VA == 270){
                    vaAngle[0] = 270;
                }else {
                    vaAngle[0] = defaultVa;
                }
            }
        }
    }

    /**
     * Returns to step 1 with no pending reading and clears the calculator's collected data; the
     * cancel button does the same.
     */
    private void resetUI(){
        index = 1;
        secondTime = false;
        isCollectAngle = false;
        factorySettingCalculate.reset();
        refreshUI();
    }

    private TextView textViewStepOne, textViewStepTwo, textViewTipsRight;
    private TextView tvOne, tvTwo;

    /**
     * Step counter. Modes 1 and 3 use 1 and 2, and a value above 2 wraps back to 1 before the next
     * reading. Mode 2 counts readings 1 to 10 on each face.
     */
    private int index = 1;
    /**
     * One-shot flag set by the setting button; the next non-null angle callback in any mode clears
     * it, so each click consumes one reading.
     */
    private boolean isCollectAngle = false;

    private int enter = 1; //1表示正镜内外部偏差校正，2表示水平校正，3表示指标差

    /**
     * These hold the same numbers as the enter values; finish compares enter with the horizontal
     * one.
     */
    private final int enter_correct_index = 3;
    private final int enter_correct_view_index = 1;
    private final int enter_correct_horrizontal_index = 2;

    /**
     * Horizontal value that finish writes back. It is static and also kept in the saved instance
     * state, so a recreated activity reads it back in onCreate.
     */
    private static double oldHaError;

    private FactorySettingCalculate factorySettingCalculate;

    /**
     * Index 0 shows HA and index 1 shows VA; in mode 3 index 0 shows VA instead.
     */
    private TextView[] tvContains; //0,1 分别表示HA，VA

    /**
     * This is the object held in ControlGlobalConstant.p, so edits here are seen by other code
     * before they are persisted.
     */
    private Parmas p;
    /**
     * Created on the first armed reading. clickConfirm is only reached through a dialog opened
     * after such a reading, so it is set by then.
     */
    private Toast toast;

    private IBaseService iBaseService;

    @Override
    public int inflateLayout() {
        return iBaseService.getRootViewID();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        iBaseService = ImlProviderCreator.getCorrectViewActivityProvider();
        super.onCreate(savedInstanceState);

        setTitle(R.string.CorrectViewSetting);

        // Throws if the activity is started without extras; a missing ENTRY defaults to mode 1.
        Bundle bundle = Objects.requireNonNull(getIntent().getExtras());
        enter = bundle.getInt("ENTRY", 1);
        if(enter == 2){
            setTitle(R.string.HorizontalErrorSetting);
            findViewById(R.id.layout2).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutInput).setVisibility(View.VISIBLE);
            findViewById(R.id.tvInput).setOnClickListener(this);
        } else if(enter == 3){
            setTitle(R.string.CorrectIndexError);
            findViewById(R.id.layoutVa).setVisibility(View.GONE);
            findViewById(R.id.layoutVa).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.tvTitle4)).setText("VA：");
        }

        p = ControlGlobalConstant.p;
        factorySettingCalculate = new FactorySettingCalculate();

        // Horizontal mode saves the current value, or the saved one after recreation, into
        // oldHaError, then zeroes and persists the correction while the screen is open. finish
        // restores oldHaError.
        if(enter == 2){
            oldHaError = savedInstanceState == null ? p.CorrectHorizontalIndex
                    : savedInstanceState.getDouble("oldHaError", oldHaError); ///原始校正值
            p.CorrectHorizontalIndex = 0.0;
            ContentProviderManager.Instance(getApplicationContext()).update(1, p);
        }

        tvContains = new TextView[2];
        tvContains[0] = findViewById(R.id.tvHA);
        tvContains[1] = findViewById(R.id.tvVA);

        textViewStepOne = findViewById(R.id.textViewStepOne);
        textViewStepTwo = findViewById(R.id.textViewStepTwo);
        textViewTipsRight = findViewById(R.id.textViewTipsRight);

        tvOne = findViewById(R.id.tvOne);
        tvTwo = findViewById(R.id.tvTwo);

        findViewById(R.id.tvSetting).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);

        // Both unit labels are hidden when the angle unit string is empty.
        TextView tvUnit1 = findViewById(R.id.tvUnit1), tvUnit2 = findViewById(R.id.tvUnit2);
        for(TextView tv:new TextView[]{tvUnit1,tvUnit2}){
            if(ControlGlobalConstant.getAngleUnit().isEmpty())tv.setVisibility(View.GONE);
            else{
                tv.setVisibility(View.VISIBLE);
                tv.setText(ControlGlobalConstant.getAngleUnit());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is registered before the angle stream starts; onDestroy stops the stream.
        SurveyDataRefreshManager.getInstance(this).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(this).startGetAngle(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putDouble("oldHaError", oldHaError);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tvSetting){
            isCollectAngle = true;
        }else if(v.getId() == R.id.tvCancel){
            index = 1;
            secondTime = false;
            isCollectAngle = false;
            factorySettingCalculate.reset();
            refreshUI();
        }else if(v.getId() == R.id.tvInput){
            showCorrectViewDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SurveyDataRefreshManager.getInstance(this).stop();
        // With the listener cleared, a later rotation report no longer reaches this activity.
        TServiceAIDLBoardControlManager.getInstance(null).setOnRotateListener(null);
        if(toast !=null){
            toast.cancel();
            toast = null;
        }
    }

    @Override
    public void onAngleRecieveCallBack(double[] angle, TServiceAIDLBoardControlManager tServiceAIDLBoardControlManager) {
        if(angle != null){
            if(enter != 3) {
                tvContains[0].setText(ControlGlobalConstant.showAngleText(angle[0]));
                tvContains[1].setText(ControlGlobalConstant.SkinVerticalAngleDisplay(angle[1]));
            }else {
                tvContains[0].setText(ControlGlobalConstant.SkinVerticalAngleDisplay(angle[1]));
            }

            if(enter == 1) {
                if (isCollectAngle) {
                    if (toast == null) {
                        toast = Toast.makeText(CorrectViewActivity.this, getResources().getString(R.string.angleInvail), Toast.LENGTH_SHORT);
                    }
                    isCollectAngle = false;
                    if (index > 2) {
                        index = 1;
                    }
                    // The calculator keeps its own collected state across calls, and index tells
                    // it which step this reading is for. -2 means another reading is needed, 0
                    // means a result is ready, and the other codes only show a message.
                    int result = factorySettingCalculate.calculateCorrectView(angle, index);
                    switch (result) {
                        case -2:
                            index++;
                            gotoHaAndVa(angle[0],angle[1]);
                            refreshUI();
                            break;
                        case 0:
                            showTipDialog(enter);
                            break;
                        case -1:
                            toast.setText(getResources().getString(R.string.angleInvail));
                            toast.show();
                            break;
                        case 1:
                            toast.setText(getResources().getString(R.string.correctViewInvail));
                            toast.show();
                            break;
                        case 2:
                            toast.setText(getResources().getString(R.string.notes2));
                            toast.show();
                            break;
                        case 3:
                            toast.setText(getResources().getString(R.string.notes));
                            toast.show();
                            break;
                        default:
                            break;
                    }
                }
            }else if(enter == 2){
                if (isCollectAngle) {
                    if (toast == null) {
                        toast = Toast.makeText(CorrectViewActivity.this, getResources().getString(R.string.angleInvail), Toast.LENGTH_SHORT);
                    }
                    isCollectAngle = false;
                    StringBuilder sb = new StringBuilder();
                    // Reads the first five entries, so in mode 2 an array shorter than five throws
                    // here.
                    for (int i = 0; i < 5; i++) {
                        sb.append(angle[i]);
                        sb.append(",");
                    }
                    int result = factorySettingCalculate.calculateHorizontalCorrect(angle);

                    switch (result) {
                        case -2:
                            // The tenth -2 raises index to 11, which switches to the other face,
                            // restarts at 1 and turns the instrument. Two switches bring
                            // secondTime back to false.
                            index++;
                            if (index >= 11) {
                                secondTime = !secondTime;
                                index = 1;
                                gotoHaAndVa(angle[0],angle[1]);
                            }
                            refreshUI();
                            break;
                        case 0:
                            showTipDialog(enter);
                            break;
                        case -1:
                            toast.setText(getResources().getString(R.string.angleInvail));
                            toast.show();
                            break;
                        case 1:
                            toast.setText(getResources().getString(R.string.overCorrect));
                            // Code 1 discards the whole run, including the calculator state.
                            toast.show();
                            index = 1;
                            isCollectAngle = false;
                            secondTime = false;
                            factorySettingCalculate.reset();
                            refreshUI();
                            break;
                        case 2:
                            toast.setText(getResources().getString(R.string.notes));
                            toast.show();
                            break;
                        default:
                            break;
                    }
                }
            }else if(enter == 3){
                if (isCollectAngle) {
                    if (toast == null) {
                        toast = Toast.makeText(CorrectViewActivity.this, getResources().getString(R.string.angleInvail), Toast.LENGTH_SHORT);
                    }
                    isCollectAngle = false;
                    if (index > 2) {
                        index = 1;
                    }
                    // Mode 3 uses index only for the step display; the calculator gets just the
                    // angles.
                    int result = factorySettingCalculate.calculateCorrectIndex(angle);
                    switch (result) {
                        case -2:
                            index++;
                            gotoHaAndVa(angle[0],angle[1]);
                            refreshUI();
                            break;
                        case 0:
                            showTipDialog(enter);
                            break;
                        case -1:
                            toast.setText(getResources().getString(R.string.angleInvail));
                            toast.show();
                            break;
                        case 2:
                            toast.setText(getResources().getString(R.string.notes));
                            toast.show();
                            break;
                        default:
                            break;
                    }

                }
            }
        }
    }

    @Override
    public void onCoordRecieveCallBack(int i, double[] coord, TServiceAIDLBoardControlManager tServiceAIDLBoardControlManager) {

    }

    /**
     * Modes 1 and 3 choose the step from index, and mode 2 chooses it from secondTime.
     */
    public void refreshUI(){
        if(enter!=2) {
            if (index == 1) {
                updateUIStep1();
            } else {
                updateUIStep2();
            }
        }else {
            //水平校正：每采满10次切换到另一排
            if (!secondTime) {
                updateUIStep1();
            } else {
                updateUIStep2();
            }

            // Two-digit counter: index 3 shows "03", index 10 shows "10".
            textViewTipsRight.setText(index<10?("0"+ index) : (index+""));
        }
    }

    private boolean secondTime = false;

    private void updateUIStep1(){
        textViewStepOne.setEnabled(true);
        textViewStepTwo.setEnabled(false);

        tvOne.setEnabled(true);
        tvTwo.setEnabled(false);
    }

    private void updateUIStep2(){
        textViewStepOne.setEnabled(false);
        textViewStepTwo.setEnabled(true);

        tvOne.setEnabled(false);
        tvTwo.setEnabled(true);
    }

    /**
     * Picks the calculator value for the mode, formats it with anglePrintf(result, 3, 2) and puts
     * it into the mode's message. Confirming passes that value to clickConfirm, and cancelling
     * resets the flow. Any other type leaves an empty message and a value of 0.
     */
    private void showTipDialog(int type){
        double result = 0;
        String tips = "";

        switch (type){
            case 3:{
                result = factorySettingCalculate.getFirstVort();
                tips = BaseCalculateManager.getInstance().anglePrintf(result,3,2);
                tips = String.format(Locale.ENGLISH, getResources().getString(R.string.correctIndexTips), tips);
            }
                break;
            case 1:{
                result = factorySettingCalculate.getFirsthor();
                tips = BaseCalculateManager.getInstance().anglePrintf(result,3,2);
                tips = String.format(Locale.ENGLISH, getResources().getString(R.string.viewCorrectTips), tips);
            }
            break;
            case 2:{
                result = factorySettingCalculate.getSecondvort();
                tips = BaseCalculateManager.getInstance().anglePrintf(result,3,2);
                tips = String.format(Locale.ENGLISH, getResources().getString(R.string.horizontalCorrectTips), tips);
            }
            break;
        }

        // Copies for the confirm lambda, which needs effectively final values.
        int finalType = type;
        double finalResult = result;

        SimpleInputDialog inputDialog = new SimpleInputDialog(this, getString(R.string.sure), tips, result1 -> clickConfirm(finalType, finalResult));
        inputDialog.setCancleListener(()->{
            resetUI();
        });

        // The dialog is read-only, so the text given to the confirm callback is ignored in favour
        // of finalResult.
        inputDialog.setEdiable(false);
        inputDialog.setMultiLine(2);
        inputDialog.show();

    }

    private void showCorrectViewDialog(){
        // The entered value is multiplied by 10 and saved both in p and in oldHaError, so finish
        // writes the same value back. For example, 0.5 becomes 5.0.
        CorrectViewDialog dialog = new CorrectViewDialog(this, data -> {
            oldHaError = data * 10;
            p.CorrectHorizontalIndex = oldHaError;
            ContentProviderManager.Instance(getApplicationContext()).update(1, p);
        });
        dialog.show();
    }


    @Override
    public void finish() {
        // Runs on every exit, including through clickConfirm. The horizontal mode puts back what
        // oldHaError holds; then the settings are persisted and pushed.
        if (enter == enter_correct_horrizontal_index) {
            p.CorrectHorizontalIndex = oldHaError;
        }
        ContentProviderManager.Instance(getApplicationContext()).update(1, p);
        ControlGlobalConstant.changeSetting(
                SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(),
                "CONST"
        );
        super.finish();
    }
}
