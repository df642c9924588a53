/*
 * Edits the distance meter's target type, the range-enhance switch and the prism constant on one
 * screen. The four target items act as one exclusive choice stored as EDM 0 to 3, and the
 * strong-survey item is an independent on/off stored as RangEnhance. Each change is written to the
 * content provider record, and target and range changes also post an event, notify the board and
 * upload the EDM value. The prism constant is saved and uploaded when input in its field finishes.
 */
package com.peldeno.ui.activity.custom.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.activity.custom.setting.event.CooperationTargetEvent;
import com.peldeno.ui.widget.DecimalDigitsInputFilter;
import com.peldeno.ui.weight.CustomEditText;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import de.greenrobot.event.EventBus;

public class CooperationTargetActivity extends SimpleToolbarActivity implements View.OnClickListener
{

    CustomEditText etConstant;
    CheckedTextView ctvReflect,ctvPrism,ctvNoCooperation,ctvStrongSurvey, ctvSuper;
    View llPrism;

    private Parmas mParmas = null;
    private TServiceAIDLBoardControlManager mServer = null;

    @Override
    public int inflateLayout()
    {
        return R.layout.skin_setting_activity_cooperation_target;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setTitle(R.string.cooperationTarget);
        initData();
        findViews();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        ContentProviderManager.Instance(this);
        mParmas = ContentProviderManager.query(1);
        initUI();
    }


    private void initData(){
        // Starts from the global record so findViews can fill the constant field; onResume then
        // replaces it with a fresh query.
        mParmas= ControlGlobalConstant.p;
        mServer = SurveyDataRefreshManager.getInstance(this.getApplicationContext()).getServiceAIDL();
    }

    @SuppressLint("SetTextI18n")
    private void findViews()
    {
        llPrism=findViewById(R.id.llPrism);
        etConstant=findViewById(R.id.etConstant);
        ctvReflect=findViewById(R.id.ctvReflect);
        ctvPrism=findViewById(R.id.ctvPrism);
        ctvNoCooperation=findViewById(R.id.ctvNoCooperation);
        ctvStrongSurvey=findViewById(R.id.ctvStrongSurvey);
        ctvReflect.setOnClickListener(this);
        ctvPrism.setOnClickListener(this);
        ctvNoCooperation.setOnClickListener(this);
        ctvStrongSurvey.setOnClickListener(this);
        ctvSuper = findViewById(R.id.ctvSuper);
        ctvSuper.setOnClickListener(this);
        // The field's text is checked and turned into IPsm by the finish-composing listener below.
        etConstant.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
        etConstant.setText(mParmas.IPsm +"");
        etConstant.setOnFinishComposingListener(name -> {
            try {
                // Magnitudes over 100 are refused and the field is reset to 0, so "150" stores 0
                // while "-12.5" stores -12.5; empty text stores 0.
                if(!etConstant.getText().toString().isEmpty()
                        && Math.abs(Double.parseDouble(etConstant.getText().toString()))>100){
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.constantErrorTip),Toast.LENGTH_SHORT).show();
                    etConstant.setText("0");
                }
                if (etConstant.getText().toString().isEmpty()){
                    mParmas.IPsm = 0;
                } else {
                    mParmas.IPsm = Float.parseFloat(etConstant.getText().toString());
                }

            } catch (NumberFormatException e) {
                // Text that does not parse leaves IPsm unchanged, but the record is still saved
                // and uploaded below.
                e.printStackTrace();
            }
            ContentProviderManager.Instance(getApplicationContext()).update(1,mParmas);

            TrainingResultManager.getInstance(this).tellUploadSettingChange(this,"psm",""+mParmas.IPsm);

        });
    }
    
    public void initUI()
    {
        // Only syncs the checks from the record; nothing is stored here.
        ctvStrongSurvey.setChecked(mParmas.RangEnhance !=0);
        if(mParmas.EDM==0){
            onClickNoCooperation();
        }else if(mParmas.EDM==1){
            onClickReflect();
        }else if(mParmas.EDM==2){
            onClickPrism();
        }else if(mParmas.EDM==3){
            onClickSurper();
        }
    }

    @Override
    public void onClick(View v)
    {
        final int htcConfigID=v.getId();
        ProgramConfigWrapper programManager=ProgramConfigWrapper.GetInstance(this.getApplicationContext());
        // A robot with RobotMode 0 or above ignores every click here, judged from the global
        // record and not mParmas.
        if(programManager.isRobot()&&ControlGlobalConstant.p.RobotMode>=0){
            return;
        }
        if(htcConfigID==R.id.ctvReflect){
            // Each target choice updates the checks first, then sets EDM and stores it.
            onClickReflect();
            mParmas.EDM=1;
            storeData();
        }else if(htcConfigID==R.id.ctvPrism){
            onClickPrism();
            mParmas.EDM=2;
            storeData();
        }else if(htcConfigID==R.id.ctvStrongSurvey){
            onClickStrongSurvey();
        }else if(htcConfigID==R.id.ctvNoCooperation){
            onClickNoCooperation();
            mParmas.EDM=0;
            storeData();
        } else if (htcConfigID == R.id.ctvSuper) {
            onClickSurper();
            mParmas.EDM=3;
            storeData();
        }

    }

    /**
     * Each target handler checks its own item and clears the other three, keeping the choice
     * exclusive.
     */
    private void onClickReflect(){
        ctvReflect.setChecked(true);
        ctvSuper.setChecked(false);
        ctvPrism.setChecked(false);
        ctvNoCooperation.setChecked(false);
        // INVISIBLE hides the prism constant row while keeping its space in the layout.
        llPrism.setVisibility(View.INVISIBLE);
       }
    private void onClickPrism(){
        ctvPrism.setChecked(true);
        ctvSuper.setChecked(false);
        ctvReflect.setChecked(false);
        ctvNoCooperation.setChecked(false);
        // Refreshes the field from the stored constant before the row is shown.
        etConstant.setText(mParmas.IPsm+"");
        llPrism.setVisibility(View.VISIBLE);
        }
    private void onClickNoCooperation(){
        ctvNoCooperation.setChecked(true);
        ctvSuper.setChecked(false);
        ctvReflect.setChecked(false);
        ctvPrism.setChecked(false);
        llPrism.setVisibility(View.INVISIBLE);
    }
    private  void onClickStrongSurvey(){
        // Toggles independently of the target choice; storeData also posts the EDM event and
        // notifies the board under EDM.
        ctvStrongSurvey.setChecked(!ctvStrongSurvey.isChecked());
        if(ctvStrongSurvey.isChecked()) mParmas.RangEnhance =1;
        else mParmas.RangEnhance =0;
        storeData();
    }

    /**
     * 超远距离
     */
    private void onClickSurper(){
        ctvSuper.setChecked(true);

        ctvNoCooperation.setChecked(false);
        ctvPrism.setChecked(false);
        ctvReflect.setChecked(false);
    }


    /**
     * The record is persisted before the event and the board notice, so anything that reads the
     * provider in response sees the new values.
     */
    private void storeData(){
        ContentProviderManager.Instance(getApplicationContext()).update(1, mParmas);
        EventBus.getDefault().post(new CooperationTargetEvent(mParmas.EDM));


        ControlGlobalConstant.changeSetting(mServer, "EDM");
        TrainingResultManager.getInstance(this).tellUploadSettingChange(this,"edm",""+mParmas.EDM);

    }
}
