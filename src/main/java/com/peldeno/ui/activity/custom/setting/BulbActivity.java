/*
 * Lets the user watch and set the tilt compensator: a 100 ms timer wakes a main-thread handler
 * that reads the board's angle array, subtracts the stored correction offsets and shows X/Y as
 * text and as a dot in a circle. Settings live in the shared record p, which is read from the
 * content provider, edited here and written back, and each change is also pushed to the board by
 * key. The intent's ENTRY value changes the flow: entry 1 closes the screen once both axes are
 * within range, and entry 2 shows a two-reading correction procedure. Laser centering is switched
 * on for the visit and switched off again in finish when it was off on entry and the user never
 * toggled it.
 */
package com.peldeno.ui.activity.custom.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.activity.custom.setting.event.BulbEvent;
import com.peldeno.ui.activity.custom.widget.SimpleInputDialog;
import com.peldeno.ui.weight.CircleView;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.caculate.BaseCalculateManager;
import com.peldeno.utils.caculate.FactorySettingCalculate;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.service.CompensateControlManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BulbActivity extends SimpleToolbarActivity implements View.OnClickListener {
    public static final String EXTRA_SHOW_WARNING = "extra_show_warning";
    private TServiceAIDLBoardControlManager serviceAIDLBoardControlManager=null;
    private CircleView circleView =null;
    private double[] angle=null;
    private Timer timer=null;
    private int currentEntry=0;
    private FactorySettingCalculate calculate=null;
    private List<double[]>angles=null;
    public double X;
    public double Y;
    private TextView lastIndication;
    private boolean isChange=false;
    private boolean isOpen=false;
    private boolean isMonitor=false;

    @Override
    public int inflateLayout() {
          // isMonitor is set here and read later by findViews and the handler to pick between the
          // two layouts' controls.
          isMonitor=ProgramConfigWrapper.GetInstance(this).isMonitor();
          int layoutRes= isMonitor?R.layout.skin_setting_activity_bulb_new:R.layout.skin_setting_activity_bulb;
          return layoutRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ElectronBubble);
        initData();
        isChange=false;
        // Remembers whether laser centering was already on before onResume forces it on, so finish
        // can restore the off state.
        isOpen=p.LaserCentering==1;
        findViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forces laser centering on while this screen is in front, persisting it and notifying the
        // board; lastIndication is already bound because findViews ran in onCreate.
        if(p.LaserCentering==0){
            p.LaserCentering=1;
            lastIndication.setText(getString(R.string.LaserCentering_open));
            ContentProviderManager.Instance(getApplicationContext()).update(1, p);

           ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(null),"LaserCentering");
        }
        // Reloads p so edits from elsewhere are picked up before initUI syncs the radio buttons.
        p=ContentProviderManager.query(1);
        CompensateControlManager.getInstance(this).setInfront(true);
        initUI();
    }
    private final TimerTask timerTask=new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer thread, so it only posts message 1; all view work happens in the
            // handler on the main thread.
            handler.sendEmptyMessage(1);
        }
    };
    private Parmas p;
    /**
     * Built during construction on the main thread, so its messages run there, and the first one
     * runs only after onCreate has returned and findViews has bound the views.
     */
    private final Handler handler=new Handler(){
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            angle=serviceAIDLBoardControlManager.getAngle();
            if(ProgramConfigWrapper.GetInstance(BulbActivity.this).isDemoing()){
                // Demo mode replaces the reading with random values from 0 to 10 at indices 7 and
                // 8; every other index is 0, so the correction tip shows the right side.
                angle=new double[9];
                angle[8]=10*Math.random();
                angle[7]=10*Math.random();
            }
            if(angle==null||angle.length<9){
                return;
            }
            // Corrected axes are the raw readings minus the stored offsets; for example angle[8] =
            // 30 and HorizontalCompensateCorrect = 10 give Y = 20.
            Y =angle[8]-p.HorizontalCompensateCorrect;
            X =angle[7]-p.VerticalCompensateCorrect;
            tvY.setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed(Y)) + ControlGlobalConstant.getAngleUnit());
            tvX.setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed(X)) + ControlGlobalConstant.getAngleUnit());
            // The dot is drawn at the negated offsets.
            circleView.setPosition(-1*X,-1*Y);

            // Range limit: with a raw X of 2500, the over-range row shows at the 2400 limit but
            // stays hidden at the 2700 robot-temperature limit.
            int max = ProgramConfigWrapper.GetInstance(getApplicationContext()).isRobotTemperature() ? 2700 : 2400;
            if (Math.abs(X) >= max || Math.abs(Y) >= max) {
                findViewById(R.id.llOver).setVisibility(View.VISIBLE);

                // Only the non-monitor layout moves the X row, to 40 (or 20 for entry 2) instead
                // of 80 while the over-range row is visible.
                if(!isMonitor)
                     llX.setLayoutParams(changeP);
            } else {
                findViewById(R.id.llOver).setVisibility(View.GONE);
                if(!isMonitor)
                     llX.setLayoutParams(originalP);
            }

            // Entry 1 is a level check: the screen closes itself as soon as both axes are back
            // within range.
            if (currentEntry == 1){
                if (Math.abs(Y) < max && Math.abs(X) < max){

                    finish();
                }
            }else if (currentEntry == 2){

                // Entry 2 tells the user which face to take next from angle[4].
                tvShowCorrectTips.setText(R.string.correct_left);
                if (angle[4] != 1){
                    tvShowCorrectTips.setText(R.string.correct_right);
                }

            }
        }
    };
    private TextView tvY,tvX;
    private RadioGroup rgMode;
    private RadioButton rbX,rbXY,rbOff;
    private TextView tvShowCorrectTips;
    private View llX;
    private LinearLayout.LayoutParams originalP;

    private LinearLayout.LayoutParams changeP;
    /**
     * Must run before findViews, which needs p and currentEntry.
     */
    private void initData() {
        p=ContentProviderManager.query(1);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).startGetAngle(this);
        serviceAIDLBoardControlManager= SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL();
        currentEntry=getIntent().getIntExtra("ENTRY",0);
        // A TimerTask can be scheduled only once, so the timer is created and started just once.
        if(timer==null){
            timer=new Timer();
            timer.schedule(timerTask,0,100);
        }
        calculate=new FactorySettingCalculate();
        // Two slots for the correction readings: slot 0 holds a reading with angle[4] equal to 1
        // and slot 1 holds any other; null means not yet taken.
        angles=new ArrayList<>();
        angles.add(null);
        angles.add(null);
        originalP=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        originalP.topMargin=80;
        changeP=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        changeP.topMargin=40;
        if(currentEntry==2){
            changeP.topMargin=20;
        }
    }



    private void findViews() {
        tvX=findViewById(R.id.tvX);
        tvY=findViewById(R.id.tvY);
        rgMode=findViewById(R.id.rgMode);
        rbX=findViewById(R.id.rbX);
        rbXY=findViewById(R.id.rbXY);
        rbOff=findViewById(R.id.rbOff);
        // Maps the checked button to CompensateState (X only 1, X and Y 2, off 0), persists it,
        // notifies the board and posts a BulbEvent; initUI's setChecked also fires this when it
        // changes the checked button.
        rgMode.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId==R.id.rbX){
                p.CompensateState=1;
            }else if(checkedId==R.id.rbXY){
                p.CompensateState=2;
            }else if(checkedId==R.id.rbOff){
                p.CompensateState=0;
            }
            ContentProviderManager.Instance(BulbActivity.this).update(1, p);


            ControlGlobalConstant.changeSetting(serviceAIDLBoardControlManager, "CompensateState");
            EventBus.getDefault().post(new BulbEvent(p.CompensateState));
        });
        circleView =findViewById(R.id.cvCompensate);
        lastIndication=findViewById(R.id.lastIndication);
        lastIndication.setText(getString(R.string.LaserCentering_open));
        if(p.LaserCentering==0){
            lastIndication.setText(getString(R.string.LaserCentering_close));
        }
        lastIndication.setOnClickListener(this);
        findViewById(R.id.setting).setOnClickListener(this);
        llX=findViewById(R.id.llX);
        // Entry 2 hides the laser toggle and shows the correction controls; tvShowCorrectTips is
        // bound only here, and the handler uses it only for entry 2.
        if(currentEntry==2){
            lastIndication.setVisibility(View.GONE);
            if(!isMonitor)
                findViewById(R.id.layoutCorrect).setVisibility(View.VISIBLE);
            else{
                findViewById(R.id.tvShowtips).setVisibility(View.VISIBLE);
                findViewById(R.id.setting).setVisibility(View.VISIBLE);
            }
            tvShowCorrectTips=findViewById(R.id.tvShowtips);
        }
    }
    private void initUI(){
        // Values outside 0 to 2 leave the group as it is.
        switch (p.CompensateState){
            case 0:
                rbOff.setChecked(true);
                break;
            case 1:
                rbX.setChecked(true);
                break;
            case 2:
                rbXY.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        setResult(Activity.RESULT_OK, new Intent());
        timer.cancel();
        SurveyDataRefreshManager.getInstance(getApplicationContext()).stopGetAngle();
        // Restores laser centering to off when onResume turned it on and the user never used the
        // toggle; this must run before the upload so p holds the final state.
        if(!isChange&&!isOpen&&p.LaserCentering==1){
            onClick(lastIndication);
        }
        // Reports the compensation mode, the last corrected X and Y and a timestamp as parallel
        // key and value lists.
        List<String>keys=new ArrayList<>();
        List<String>values=new ArrayList<>();
        keys.add("compensateStatus");
        values.add(p.CompensateState+"");
        keys.add("compensateX");
        values.add(X+"");
        keys.add("compensateY");
        values.add(Y+"");
        keys.add("compensateTime");
        String dataTime= StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss");
        values.add(dataTime);
        TrainingResultManager.getInstance(this).tellUploadSettingChange(this,"对中整平",keys,values);
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CompensateControlManager.getInstance(this).setInfront(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        handler.removeMessages(1);
        // finish() has already stopped the angle poll; a destroy without it (e.g. a rotation) stops it here.
        if (!isFinishing()) SurveyDataRefreshManager.getInstance(getApplicationContext()).stopGetAngle();
        CompensateControlManager.getInstance(this).setInfront(false);
    }

    public static void launchWithWarning(Context context) {
        Intent intent = new Intent(context, BulbActivity.class);
        intent.putExtra(EXTRA_SHOW_WARNING, true);
        context.startActivity(intent);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.lastIndication){
            // Marks an explicit user choice so finish will not undo it.
            isChange=true;
            if(p.LaserCentering==0){
                p.LaserCentering=1;
                lastIndication.setText(getString(R.string.LaserCentering_open));
            }else{
                p.LaserCentering=0;
                lastIndication.setText(getString(R.string.LaserCentering_close));
            }
            ContentProviderManager.Instance(getApplicationContext()).update(1, p);
            ControlGlobalConstant.changeSetting(TServiceAIDLBoardControlManager.getInstance(null),"LaserCentering");
            return;
        }
        if (v.getId() == R.id.setting) {
            // Setting button: stores the current reading in the slot for its face, and once both
            // slots are filled it computes and offers new correction offsets.
            if(angle==null||angle.length<9){
                Toast.makeText(this,"数据为空，设置失败！",Toast.LENGTH_SHORT).show();
                return;
            }
            if (angle[4] == 1){
                // A reading with angle[4] equal to 1 is accepted only when angle[1] lies strictly
                // inside 0 to 90 or 270 to 360, e.g. 45 fills slot 0 while exactly 90 is rejected;
                // the other face needs angle[1] strictly between 90 and 270.
                if (angle[1] > 0 && angle[1] < 90 || angle[1] > 270 && angle[1] < 360){
                    angles.set(0,angle);
                } else {
                    Toast.makeText(this,String.format(getString(R.string.correct_tips),getString(R.string.left)),Toast.LENGTH_SHORT).show();
                }
            }else {
                if (angle[1] > 90 && angle[1] < 270){
                    angles.set(1,angle);
                } else {
                    Toast.makeText(this,String.format(getString(R.string.correct_tips),getString(R.string.right)),Toast.LENGTH_SHORT).show();
                }
            }
            if (angles.get(0) == null || angles.get(1) == null){
                Toast.makeText(getApplicationContext(),getString(R.string.notes),Toast.LENGTH_SHORT).show();
                return;
            }
            // Only a zero result opens the dialog; on any other result both slots stay filled, so
            // the next accepted reading replaces one slot and the calculation runs again.
            int result=calculate.calculateCorrectIndex(angles);
            if(result==0){
                String description=getResources().getString(R.string.horizontalCompensateCorrect)+": "+
                        BaseCalculateManager.getInstance().anglePrintf(calculate.getHadj(), 3, 2) +"\n"+
                        getResources().getString(R.string.verticalCompensateCorrect)+": "+BaseCalculateManager.getInstance().anglePrintf(calculate.getVadj(), 3, 2);
                SimpleInputDialog dialog = new SimpleInputDialog(this, getString(R.string.sure), description, name -> {
                    // Confirming stores the computed offsets, persists p, notifies the board under
                    // CONST and clears both slots so the next correction needs a fresh pair of
                    // readings.
                    p.VerticalCompensateCorrect = calculate.getVadj();
                    p.HorizontalCompensateCorrect = calculate.getHadj();
                    ContentProviderManager.Instance(getApplicationContext()).update(1, p);
                    ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(), "CONST");
                    Toast.makeText(getApplicationContext(),getString(R.string.correct_success),Toast.LENGTH_SHORT).show();
                    angles.set(0,null);
                    angles.set(1,null);
                });
                dialog.setEdiable(false);
                dialog.setMultiLine();
                dialog.show();
            }

        }
    }
}
