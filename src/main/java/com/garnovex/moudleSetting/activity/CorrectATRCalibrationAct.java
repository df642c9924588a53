/*
 * Runs an ATR calibration loop for the instrument's horizontal and vertical calibration
 * parameters. Each resume gets the board service from SurveyDataRefreshManager, streams angles
 * into onAngleRecieveCallBack, sets the ATR and rotate listeners and enters calibration mode;
 * onPause stops the stream. A round starts when parameters are written. ATR aims on the first face
 * and that reading is saved. The face is switched and the rotate listener restarts ATR. The second
 * aim's reading then feeds calError. The errors are shown and, on continue, folded into hParam and
 * vParam, written back, and a new round begins; cancel ends the screen.
 */
package com.garnovex.moudleSetting.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.CustomEditText;
import com.peldeno.ui.widget.dialog.CollectDialog;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.viewmodel.InstViewModel;
import com.garnovex.moudleSetting.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class CorrectATRCalibrationAct extends SimpleToolbarActivity implements View.OnClickListener, SurveyDataRefreshManager.IDataRecieve {

    private CustomEditText etHParam;
    private CustomEditText etVParam;
    private TextView btnGetParam;
    private TextView btnWriteParam;
    private TextView tvAngleUnit1;
    private TextView tvAngleUnit2;
    private TextView tvHA;
    private TextView tvVA;

    /**
     * Board control service, fetched from SurveyDataRefreshManager on each resume. initUI and the
     * button handlers dereference it, so they depend on onResume having assigned it first.
     */
    private TServiceAIDLBoardControlManager serviceAIDL=null;
    /**
     * Calibration parameters of the current round; -1 means not yet set. The write button fills
     * them from the edit fields, and the continue action adjusts them in place, so each round's
     * correction builds on the values last written.
     */
    private int hParam=-1;
    private int vParam=-1;
    private CollectDialog searchDialog=null;
    /**
     * True while the next successful ATR aim is the first face of a round. The ATR listener sets
     * it to false after storing that reading, and writing parameters sets it back to true.
     */
    private boolean isFirst=false;
    /**
     * Two slots: index 0 holds the reading taken on the first face and index 1 the one taken after
     * the face switch. A null slot means that reading is still missing.
     */
    private ArrayList<double[]>records=null;
    private SimpleInputDialog tipDialog=null;
    /**
     * Latest reading from the angle callback that holds the face. Index 0 is horizontal and index
     * 1 is vertical. Index 4 is the face, 1 left and 2 right.
     */
    private double[]angles=null;
    @Override
    public int inflateLayout() {
        return R.layout.act_correct_atr_calibration;
    }

    /**
     * 计算标定误差
     */
    private double[]calError(){
        // With fewer than two readings (a slot still empty, as after the screen is made again in
        // a round) this returns null, and the caller reports that as a calculation failure.
        if(records==null||records.size()<2||records.get(0)==null||records.get(1)==null){
            return null;
        }
        // Angles are treated as degrees with a full turn of 360. Index 0 of each reading is
        // horizontal and index 1 is vertical.
        double h1=records.get(0)[0];
        double vK1=records.get(0)[1];
        double h2=records.get(1)[0];
        // The two vertical readings are summed, and a sum above 360 is brought down once. vA ends
        // up as half its distance from 180: readings of 90.001 and 90.001 sum to 180.002, so vA
        // becomes -0.001.
        double vK=vK1+records.get(1)[1];
        double vA;
        if(vK>360){
            vA=vK-360;
        }else {
            vA=vK;
        }
        vA=(180-vA)/2;
        double e2C=0;
        // The horizontal difference is kept in the 0 to 360 range, so a reading that wraps past
        // zero still counts forward. For example, h1 350 and h2 170.002 give 360-179.998 =
        // 180.002, and half its distance from 180 gives a 2C error of 0.001.
        if(h2>h1){
            e2C=h2-h1;
        }else {
            e2C=360-(h1-h2);
        }
        e2C=(e2C-180)/2;
        double eIAngle=vA;
        // A round that starts on face right takes its second reading on face left (1 at index 4):
        // both errors then come out with the other sign and are turned back.
        if(records.get(1)[4]==1){
            eIAngle=-eIAngle;
            e2C=-e2C;
        }
        // Degrees times 3600 gives seconds, so 0.001 becomes 3.6. Index 0 is the 2C error and
        // index 1 the i-angle error.
        return new double[]{e2C*3600,eIAngle*3600};
    }
    private void findViews() {
        tvHA=(TextView)findViewById(R.id.tvHA);
        tvVA=(TextView)findViewById(R.id.tvVA);
        tvAngleUnit1=(TextView)findViewById(R.id.tvAngleUnit1);
        tvAngleUnit2=(TextView)findViewById(R.id.tvAngleUnit2);
        etHParam=(CustomEditText)findViewById(R.id.etHParam);
        etVParam=(CustomEditText)findViewById(R.id.etVParam);
        btnGetParam=(TextView)findViewById(R.id.btnGetParam);
        btnWriteParam=(TextView)findViewById(R.id.btnWriteParam);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.atrCalibration));
        findViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SurveyDataRefreshManager.getInstance(this).stop();
    }

    /**
     * Sets the unit labels and click handlers. On every call it also builds a new search dialog
     * and sets the service's ATR and rotate listeners again, so each resume binds them to this
     * screen.
     */
    private void initUI(){
        String angleUnit=ControlGlobalConstant.getAngleUnit();
        tvAngleUnit1.setText(angleUnit);
        tvAngleUnit2.setText(angleUnit);
        // An empty unit string hides both unit labels.
        tvAngleUnit1.setVisibility(angleUnit.isEmpty()? View.GONE: View.VISIBLE);
        tvAngleUnit2.setVisibility(angleUnit.isEmpty()? View.GONE: View.VISIBLE);

        btnGetParam.setOnClickListener(this);
        btnWriteParam.setOnClickListener(this);
        // The callback given here turns facing off and stops the refresh manager, which ends any
        // search in progress.
        searchDialog=new CollectDialog(this, () -> {
            SurveyDataRefreshManager.getInstance(this).setFacing(false);
            SurveyDataRefreshManager.getInstance(this).stop();
        });
        searchDialog.refreshTips(getString(R.string.tipATRSearching));
        // Status 2 is a failed aim: it only closes the dialog and leaves the round where it was.
        // Status 1 is a successful aim, and its handling depends on isFirst.
        serviceAIDL.setOnAtrListener((status)->{
            if(status==2){
                ToastUtils.showShort(getString(R.string.aimFail));
                if(searchDialog!=null&&searchDialog.isShowing()){
                    searchDialog.dismiss();
                }
            }else if(status==1){
                ToastUtils.showShort(getString(R.string.aimSuccess));
                if(!isFirst){
                    //盘右照准完成，计算误差
                    records.set(1,angles);
                    searchDialog.dismiss();
                    double[]results=calError();
                    if(results==null||results.length!=2){
                        ToastUtils.showShort(getString(R.string.calibrationCalError));
                        return;
                    }
                    Log.e("标定测试","2C误差："+ String.format(Locale.ENGLISH,"%.03f",results[0])+"s,\ni角误差："+ String.format(Locale.ENGLISH,"%.03f",results[1])+"s,\n");
                    // The dialog is read-only and shows both errors. Its continue action corrects
                    // and writes the parameters and starts the next round; its cancel action ends
                    // calibration.
                    tipDialog=new SimpleInputDialog(this,
                            getString(R.string.tip),getString(R.string.error2C)+String.format(Locale.ENGLISH,"%.03f",results[0])+"s,\n"+getString(R.string.errorIAngle)+String.format(Locale.ENGLISH,"%.03f",results[1])+"s,\n"+getString(R.string.resetParamContinue),(input)->{
                        // Errors of 3 seconds or less leave a parameter alone. Larger ones move it
                        // by 100 units per 6.5 seconds, truncated to int by the compound
                        // assignment: a 2C error of 13 adds 200 to hParam, and an i-angle error of
                        // 6.5 subtracts 100 from vParam.
                        if(Math.abs(results[0])>3){
                            hParam +=(results[0]/6.5)*100;
                        }
                        if(Math.abs(results[1])>3){
                            vParam -=(results[1]/6.5)*100;
                        }
                        ControlGlobalConstant.changeSettingWithParam(serviceAIDL,"writeCalibrationParameter",new int[]{hParam,vParam});
                        // Same restart as the write button: the next aim counts as the first face,
                        // both readings are cleared and ATR searches again.
                        isFirst=true;
                        records.set(0,null);
                        records.set(1,null);
                        if(!searchDialog.isShowing()){
                            searchDialog.show();
                        }
                        SurveyDataRefreshManager.getInstance(this).startAtr(this);
                    });
                    tipDialog.setCancleListener(()->{
                        ToastUtils.showShort(getString(R.string.calibrationFinish));
                        finish();
                    });
                    tipDialog.setEdiable(false);
                    tipDialog.setMultiLine(3);
                    tipDialog.setTvSureText(getString(R.string.globalContinue));
                    tipDialog.setTvCancelText(getString(R.string.menu_setting));
                    tipDialog.show();
                }else {
                    //进行盘右标定
                    SurveyDataRefreshManager.getInstance(this).setFacing(true);
                    isFirst=false;
                    // Stores the first-face reading. With isFirst now false, the next successful
                    // aim is handled as the second face.
                    records.set(0,angles);
                    searchDialog.refreshTips(getString(R.string.switch_face_tips));
                    searchDialog.show();
                    serviceAIDL.switchFace();
                }
            }
        });
        // Status 1 means the face switch finished, so ATR starts again to aim on the other face.
        // Status 2 ends the switch without a new search and leaves the search dialog as it was.
        serviceAIDL.setOnRotateListener((status)->{
            if(status==1){
                SurveyDataRefreshManager.getInstance(this).setFacing(false);
                showTip(getString(R.string.correctRotateFinish));
                searchDialog.refreshTips(getString(R.string.tipATRSearching));
                SurveyDataRefreshManager.getInstance(this).startAtr(this);
            }else if(status==2){
                SurveyDataRefreshManager.getInstance(this).setFacing(false);
                showTip(getString(R.string.correctRotateFail));
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The initializing dialog is closed by a timer after 5 seconds, not by any ready signal
        // from the calls below.
        DoDialog waitDialog=new DoDialog(this,getString(R.string.initializing));
        waitDialog.show();
        Timer timer=new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(()->{
                    // A screen left or turned within the 5 seconds has lost the dialog's window,
                    // and dismissing the dialog then throws.
                    if(!isDestroyed()){
                        waitDialog.dismiss();
                    }
                });
            }
        },5*1000);
        // Settings record 1 is read only for its robot mode. Any mode other than 4 selects the ATR
        // mode before calibration mode is entered.
        Parmas params=ContentProviderManager.query(1);
        serviceAIDL= SurveyDataRefreshManager.getInstance(this).getServiceAIDL();
        // The receiver is registered before the angle stream starts, so the first readings reach
        // onAngleRecieveCallBack.
        SurveyDataRefreshManager.getInstance(this).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(this).startGetAngle(this);
        initUI();
        // Records are made on the first resume only, so a round in progress keeps its face-left
        // reading across a pause.
        if(records==null){
            records=new ArrayList<>();
            records.add(null);//盘左
            records.add(null);//盘右
        }
        if(params.RobotMode!=4){
            ControlGlobalConstant.instViewModel.setCurrentAtrMode(InstViewModel.robotType.atr);
        }
        ControlGlobalConstant.changeSetting(serviceAIDL,"enterCalibrationMode");
    }
    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.btnGetParam){
            // When the latest reading has a face (index 4) and it is 2, reading the parameters is
            // refused with the tipCalibrationLeft message. With no such reading yet, the parameters
            // are read.
            if(angles!=null&&angles.length>4&&angles[4]==2){
                ToastUtils.showShort(getString(R.string.tipCalibrationLeft));
                return;
            }
            //获取标定参数
            btnGetParam.setEnabled(false);
            ControlGlobalConstant.changeSetting(serviceAIDL,"getCalibrationParameter");
            // The request and the read are separate steps: the parameters are fetched 500 ms later
            // on the UI thread. A null result leaves the fields unchanged, and a zero in either
            // value is reported as a failed read.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        runOnUiThread(()->{
                            int[]params=serviceAIDL.getCalibrationParameters();
                            if (params!= null) {
                                if(params[0]==0||params[1]==0){
                                    ToastUtils.showShort(getString(R.string.getParamFail));
                                }else {
                                    etHParam.setText(String.valueOf(params[0]));
                                    etVParam.setText(String.valueOf(params[1]));
                                }
                            }
                            btnGetParam.setEnabled(true);
                        });
                    }catch (Exception e){
                        ToastUtils.showShort(getString(R.string.getParamFail)+e.getMessage());
                    }
                }
            },500);

        }else if(view.getId()==R.id.btnWriteParam){
            // -1 marks a field that is empty or not an integer. A typed -1 is therefore refused
            // the same way, with the getParamFirst message.
            hParam=-1;
            vParam=-1;
            try {
                hParam=Integer.parseInt(etHParam.getText().toString());
                vParam=Integer.parseInt(etVParam.getText().toString());
            }catch (NumberFormatException e){
            }
            // Writing starts a calibration round: the first successful ATR aim after this is
            // stored as the first-face reading.
            if(hParam!=-1&&vParam!=-1){
                ControlGlobalConstant.changeSettingWithParam(serviceAIDL,"writeCalibrationParameter",new int[]{hParam,vParam});
                //写标定参数参数
                isFirst=true;
                records.set(0,null);
                records.set(1,null);
                if(!searchDialog.isShowing()){
                    searchDialog.show();
                }
                SurveyDataRefreshManager.getInstance(this).startAtr(this);
            }else {
                ToastUtils.showShort(getString(R.string.getParamFirst));
            }
        }
    }

    @Override
    public void onAngleRecieveCallBack(double[] result, TServiceAIDLBoardControlManager serviceAIDL) {
        // Only a reading that holds the face (index 4) is stored, so a null or short one keeps the
        // last full reading. The labels update only when it has more than five entries.
        if(result!=null&&result.length>4){
            angles=result;
        }
        if(angles!=null&&angles.length>5){
            tvHA.setText(ControlGlobalConstant.showAngleText(angles[0]));
            tvVA.setText(ControlGlobalConstant.SkinVerticalAngleDisplay(angles[1]));
        }
    }

    /**
     * Coordinate readings play no part in calibration.
     */
    @Override
    public void onCoordRecieveCallBack(int mode, double[] result, TServiceAIDLBoardControlManager serviceAIDL) {}
}
