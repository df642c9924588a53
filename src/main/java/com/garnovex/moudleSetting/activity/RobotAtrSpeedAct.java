/*
 * Toggles a robot mode and edits an ATR speed. Tapping the toggle writes RobotMode and EDM into
 * the shared ControlGlobalConstant.p, saves them through ContentProviderManager, pushes the EDM
 * setting to the board service, and powers ATR up or down. Each valid edit of the speed field is
 * stored in ProgramConfigWrapper and sent to the board manager. The survey button runs the same
 * checks with error toasts before it starts distance measurement. onResume re-reads the shared
 * state into the views.
 */
package com.garnovex.moudleSetting.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.custombasicui.databinding.RobotAtrSpeedDataBinding;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.CustomEditText;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SimpleTexChangeListener;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;

@Route(path = "/MoudleSetting/RobotAtrSpeedAct")
public class RobotAtrSpeedAct extends SimpleToolbarActivity {

    private ImageView ivOpenDemo;
    private LinearLayout llAtrSpeed;
    private CustomEditText etSpeed;
    private TextView btnSurvey;

    /**
     * Obtained in initData, which onCreate calls before initViews because the listeners use it.
     */
    private TServiceAIDLBoardControlManager tServiceAIDLBoardControlManager = null;

    private void initData() {
        tServiceAIDLBoardControlManager = TServiceAIDLBoardControlManager.getInstance(getApplicationContext());
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        ivOpenDemo = findViewById(R.id.ivOpenDemo);
        llAtrSpeed = findViewById(R.id.llAtrSpeed);
        etSpeed = findViewById(R.id.etSpeed);
        etSpeed.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        btnSurvey = findViewById(R.id.btnSurvey);
        // Selected means power on, RobotMode 2, EDM 2 and a visible speed row; deselected means
        // power off, RobotMode -1 and an INVISIBLE row that still keeps its layout space. EDM is
        // left as it was on deselect.
        ivOpenDemo.setOnClickListener(v -> {
            ivOpenDemo.setSelected(!ivOpenDemo.isSelected());
            if (ivOpenDemo.isSelected()) {
                powerOnAtr();
                ControlGlobalConstant.p.RobotMode = 2;
                ControlGlobalConstant.p.EDM = 2;
                llAtrSpeed.setVisibility(View.VISIBLE);
            } else {
                powerOffAtr();
                ControlGlobalConstant.p.RobotMode = -1;
                llAtrSpeed.setVisibility(View.INVISIBLE);
            }
            // The updated p is saved before the EDM change is pushed to the board.
            ContentProviderManager.Instance(getApplicationContext()).update(1, ControlGlobalConstant.p);

            ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, "EDM");
        });
        etSpeed.setActivity(this);
        etSpeed.setText(""+ ProgramConfigWrapper.GetInstance(this).getAtrSpeed());
        // Saves on every edit, but only text that parses and is in range; out-of-range values are
        // dropped without a toast. On API 29, typing "4", "45", "450" saves each one and "4500"
        // saves nothing; on API 30+, the limit is 100.
        etSpeed.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String speed = etSpeed.getText().toString();
                if(!isAvailableParam(speed)){
                    return;
                }
                int speedValue = Integer.parseInt(speed);
                if(Build.VERSION.SDK_INT>=30){
                    if(speedValue < 0 || speedValue > 100){
                        return;
                    }
                }else{
                    if(speedValue < 0 || speedValue > 450){
                        return;
                    }
                }
                ProgramConfigWrapper.GetInstance(RobotAtrSpeedAct.this).setAtrSpeed(speedValue);
                tServiceAIDLBoardControlManager.setAtrSpeed(speedValue);
            }
        });
        // Repeats the parse and range checks with a toast for each limit; while the button text
        // equals skin_stop, the click starts nothing.
        btnSurvey.setOnClickListener(v -> {
            String speed = etSpeed.getText().toString();
            if(!isAvailableParam(speed)){
                return;
            }
            int speedValue = Integer.parseInt(speed);
            if(Build.VERSION.SDK_INT>=30){
                if(speedValue < 0 || speedValue > 100){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.speedError2), Toast.LENGTH_SHORT).show();
                    return;
                }
            }else{
                if(speedValue < 0 || speedValue > 450){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.speedError), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if(btnSurvey.getText().toString().compareTo(getString(R.string.skin_stop)) != 0){
                SurveyDataRefreshManager.getInstance(this).startGetDistance(this,btnSurvey);
            }
        });
    }

    /**
     * True only for non-empty text that Integer.parseInt accepts: "-5" passes here and is rejected
     * by the range checks, while "99999999999" overflows and returns false.
     */
    private boolean isAvailableParam(String value){
        if(TextUtils.isEmpty(value)){
            return false;
        }else {
            try {
                Integer.parseInt(value);
            }catch(Exception e){
                return false;
            }
        }
        return true;
    }

    private void powerOffAtr() {
        // Both power commands go through SurveyDataRefreshManager's service, not
        // tServiceAIDLBoardControlManager.
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(), "atrDownPower");
    }

    private void powerOnAtr() {
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(), "atrUpPower");
    }

    @SuppressLint("SetTextI18n")
    private void refreshUI() {
        ivOpenDemo.setSelected(ControlGlobalConstant.p.RobotMode == 2);
        llAtrSpeed.setVisibility(ControlGlobalConstant.p.RobotMode == 2 ? View.VISIBLE : View.INVISIBLE);
        etSpeed.setText(""+ ProgramConfigWrapper.GetInstance(this).getAtrSpeed());
    }

    @Override
    public int inflateLayout() {
        return R.layout.skin_setting_activity_atr_demo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.demo));
        // Binds the first child of containLayout, the view inflated from inflateLayout, to the
        // shared view model.
        RobotAtrSpeedDataBinding binding = DataBindingUtil.bind(containLayout.getChildAt(0));
        binding.setModel(ControlGlobalConstant.instViewModel);
        initData();
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUI();
    }
}
