/*
 * A settings screen with a demo toggle and an ATR speed field. Tapping the toggle powers the
 * device on or off. It also writes RobotMode and EDM into params record 1 through the content
 * provider and pushes the "EDM" setting to the board service. A typed speed is saved to program
 * config and sent to the board only when it is an int from 0 to 450. The survey button starts a
 * distance fetch. onResume registers this activity for data callbacks and starts angle polling,
 * and onPause stops it.
 */
package com.peldeno.ui.activity.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.common.DeviceControl;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CustomEditText;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SimpleTexChangeListener;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;

public class RobotAtrSpeedAct extends SimpleToolbarActivity implements SurveyDataRefreshManager.IDataRecieve {


    private ImageView ivOpenDemo;

    private LinearLayout llAtrSpeed;
    private CustomEditText etSpeed;
    private TextView btnSurvey;

    /**
     * Record 1, loaded once in initData; the toggle handler edits it and writes it back, and
     * refreshUI reads its RobotMode.
     */
    private Parmas mParams = null;

    private TServiceAIDLBoardControlManager tServiceAIDLBoardControlManager = null;

    @Override
    public int inflateLayout() {
        return R.layout.skin_setting_activity_atr_demo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.demo));
        initData();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is set before polling starts, so callbacks reach this activity; the stop in
        // onPause pairs with this.
        SurveyDataRefreshManager.getInstance(RobotAtrSpeedAct.this).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(RobotAtrSpeedAct.this).startGetAngle(RobotAtrSpeedAct.this);
        refreshUI();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SurveyDataRefreshManager.getInstance(RobotAtrSpeedAct.this).stop();
    }

    @Override
    public void onAngleRecieveCallBack(double[] angle, TServiceAIDLBoardControlManager tServiceAIDLBoardControlManager) {
    }

    @Override
    public void onCoordRecieveCallBack(int mode, double[] coord, TServiceAIDLBoardControlManager tServiceAIDLBoardControlManager) {
    }


    private void initData() {
        SurveyDataRefreshManager.getInstance(RobotAtrSpeedAct.this);
        mParams = ContentProviderManager.query(1);
        tServiceAIDLBoardControlManager = TServiceAIDLBoardControlManager.getInstance(getApplicationContext());
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        ivOpenDemo = findViewById(R.id.ivOpenDemo);
        llAtrSpeed = findViewById(R.id.llAtrSpeed);
        etSpeed = findViewById(R.id.etSpeed);
        btnSurvey = findViewById(R.id.btnSurvey);
        ivOpenDemo.setOnClickListener(v -> {

            // The selection flips first and the branch reads the new state, so selected means the
            // mode was just turned on.
            ivOpenDemo.setSelected(!ivOpenDemo.isSelected());
            DeviceControl deviceControl = new DeviceControl(ControlGlobalConstant.path);
            if (ivOpenDemo.isSelected()) {
                deviceControl.PowerOn73();
                // RobotMode 2 is the value refreshUI treats as on; EDM is written only when
                // turning on, so turning off leaves it unchanged.
                mParams.RobotMode = 2;
                mParams.EDM = 2;
                llAtrSpeed.setVisibility(View.VISIBLE);
            } else {
                deviceControl.PowerOff73();
                mParams.RobotMode = -1;
                llAtrSpeed.setVisibility(View.INVISIBLE);
            }
            // Record 1 is persisted and the board is told about "EDM" on both branches.
            ContentProviderManager.Instance(getApplicationContext()).update(1, mParams);
            ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, "EDM");
        });

        etSpeed.setActivity(this);
        // refreshUI sets this text again on each resume, which also fires the watcher below.
        etSpeed.setText("" + ProgramConfigWrapper.GetInstance(this).getAtrSpeed());
        etSpeed.addTextChangedListener(new SimpleTexChangeListener()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Reads the whole field rather than s; for example "120" is saved and sent, while
                // "500" or "abc" is ignored without feedback.
                String param = etSpeed.getText().toString();
                if (!isAvailableParam(param))
                    return;

                int speed = Integer.parseInt(param);
                if (speed < 0 || speed > 450)
                    return;
                ProgramConfigWrapper.GetInstance(RobotAtrSpeedAct.this).setAtrSpeed(speed);
                tServiceAIDLBoardControlManager.setAtrSpeed(speed);
            }
        });

        btnSurvey.setOnClickListener(v -> {
            String param = etSpeed.getText().toString();
            if (!isAvailableParam(param))
                return;

            int speed = Integer.parseInt(param);
            // Same 0 to 450 range as the watcher, but here a rejected value shows a toast.
            if (speed < 0 || speed > 450) {
                Toast.makeText(RobotAtrSpeedAct.this.getApplicationContext(), getResources().getString(R.string.speedError), Toast.LENGTH_SHORT).show();
                return;
            }

            // The fetch starts only when the button label differs from the stop text; when it
            // matches, the click does nothing more.
            if (btnSurvey.getText().toString().compareTo(getString(R.string.skin_stop)) != 0) {
                SurveyDataRefreshManager.getInstance(RobotAtrSpeedAct.this).startGetDistance(RobotAtrSpeedAct.this, btnSurvey);
            }

        });
    }

    /**
     * Accepts any non-empty text that parses as an int.
     */
    private boolean isAvailableParam(String param) {
        if (TextUtils.isEmpty(param))
            return false;

        try {
            // parseInt accepts a leading sign, so "-5" passes here and is rejected by the range
            // check, while "1.5" or a number beyond int range fails.
            Integer.parseInt(param);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @SuppressLint("SetTextI18n")
    private void refreshUI() {
        // Uses the cached mParams, so it reflects what this screen last wrote rather than a fresh
        // query.
        ivOpenDemo.setSelected(mParams.RobotMode == 2);

        llAtrSpeed.setVisibility((mParams.RobotMode == 2) ? View.VISIBLE : View.INVISIBLE);
        etSpeed.setText("" + ProgramConfigWrapper.GetInstance(this).getAtrSpeed());
    }

}
