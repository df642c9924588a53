/*
 * Screen that turns the cross light on or off and picks one of four BrightnessValue levels,
 * working on the settings record with id 1 from ContentProviderManager. onResume loads the record
 * and initUI draws the switch and the checked level from it. The switch and the four options edit
 * the record, write it back, and call ControlGlobalConstant.changeSetting with the changed field's
 * name through the board control manager. CrossLightFunc events posted on EventBus update the
 * switch and the level panel while the activity is registered, between onCreate and onDestroy.
 */
package com.peldeno.ui.activity.custom.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.activity.custom.setting.keyFunc.CrossLightFunc;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import de.greenrobot.event.EventBus;

public class CrossLightActivity extends SimpleToolbarActivity implements View.OnClickListener {

    private ImageView ivSwitch;
    /**
     * Row holding the four level options; it is visible only while the switch is selected.
     */
    private View llLightLevel;
    /**
     * Options for BrightnessValue 0 to 3 in this order; updateCtvViews keeps at most one of them
     * checked.
     */
    private CheckedTextView ctv1;
    private CheckedTextView ctv2;
    private CheckedTextView ctv3;
    private CheckedTextView ctv4;

    /**
     * Settings record with id 1. The views read it, and every change writes the whole object back
     * with update(1, ...).
     */
    private Parmas mParams = null;

    private TServiceAIDLBoardControlManager tServiceAIDLBoardControlManager = null;

    @Override
    public int inflateLayout() {
        return R.layout.skin_setting_activity_cross_light;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.CrossLight);
        EventBus.getDefault().register(this);
        initData();
        findViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the record on every resume, so values changed elsewhere while the screen was
        // away are shown; initUI must come after this because it reads only mParams.
        mParams = ContentProviderManager.query(1);
        initUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        mParams = ContentProviderManager.query(1);
        tServiceAIDLBoardControlManager = TServiceAIDLBoardControlManager.getInstance(getApplicationContext());
    }

    private void findViews() {
        ivSwitch = findViewById(R.id.ivSwitch);
        llLightLevel = findViewById(R.id.llLightLevel);
        ctv1 = findViewById(R.id.ctv1);
        ctv2 = findViewById(R.id.ctv2);
        ctv3 = findViewById(R.id.ctv3);
        ctv4 = findViewById(R.id.ctv4);
        ctv1.setOnClickListener(this);
        ctv2.setOnClickListener(this);
        ctv3.setOnClickListener(this);
        ctv4.setOnClickListener(this);
        ivSwitch.setOnClickListener(v -> {
            // The selection is flipped first because the branch below reads the new state.
            ivSwitch.setSelected(!ivSwitch.isSelected());
            if (ivSwitch.isSelected()) {
                mParams.CrossLight = 1;
                llLightLevel.setVisibility(View.VISIBLE);
                // When isRobotTemperature() is true, turning the light on also forces level 3:
                // that level is saved and pushed before the CrossLight change, so two updates go
                // out in that order.
                if (ProgramConfigWrapper.GetInstance(CrossLightActivity.this).isRobotTemperature()){
                    mParams.BrightnessValue = 3;
                    ctv1.setChecked(false);
                    ctv2.setChecked(false);
                    ctv3.setChecked(false);
                    ctv4.setChecked(true);
                    mParams.ID_FILED = "BrightnessValue";
                    mParams.ID_Change = 1;
                    ContentProviderManager.Instance(this.getApplicationContext()).update(1, mParams);
                    ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, "BrightnessValue");
                }
            } else {
                mParams.CrossLight = 0;
                llLightLevel.setVisibility(View.INVISIBLE);
            }
            // Set after the branch, so ID_FILED names CrossLight even when the branch above had
            // set it to BrightnessValue.
            mParams.ID_FILED = "CrossLight";
            mParams.ID_Change = 1;
            ContentProviderManager.Instance(this.getApplicationContext()).update(1, mParams);
            ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, "CrossLight");
        });
    }

    private void initUI() {
        updateSwitchView();
        updateCtvViews();
    }

    /**
     * EventBus delivers this on the main thread. Only the views follow the event; mParams keeps
     * its old CrossLight value until the next onResume reloads it.
     */
    public void onEventMainThread(CrossLightFunc.OnCrossLightChangedEvent event) {
        ivSwitch.setSelected(event.isOn());
        if (!event.isOn()) {
            llLightLevel.setVisibility(View.INVISIBLE);
        } else {
            llLightLevel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each option stores its index 0 to 3, redraws the checks and sends at once; any other id
        // does nothing.
        int id = v.getId();
        if (id == R.id.ctv1) {
            mParams.BrightnessValue = 0;
            updateCtvViews();
            sendCMD();
        } else if (id == R.id.ctv2) {
            mParams.BrightnessValue = 1;
            updateCtvViews();
            sendCMD();
        } else if (id == R.id.ctv3) {
            mParams.BrightnessValue = 2;
            updateCtvViews();
            sendCMD();
        } else if (id == R.id.ctv4) {
            mParams.BrightnessValue = 3;
            updateCtvViews();
            sendCMD();
        }
    }

    private void updateSwitchView() {
        if (mParams.CrossLight == 0) {
            ivSwitch.setSelected(false);
            llLightLevel.setVisibility(View.INVISIBLE);
        } else {
            ivSwitch.setSelected(true);
            llLightLevel.setVisibility(View.VISIBLE);
        }
    }

    private void updateCtvViews() {
        // Shifted by one, so BrightnessValue 2 gives case 3 and checks only ctv3. A value outside
        // 0 to 3 matches no case and leaves the checks as they were.
        switch (mParams.BrightnessValue + 1) {
            case 1:
                ctv1.setChecked(true);
                ctv2.setChecked(false);
                ctv3.setChecked(false);
                ctv4.setChecked(false);
                break;
            case 2:
                ctv1.setChecked(false);
                ctv2.setChecked(true);
                ctv3.setChecked(false);
                ctv4.setChecked(false);
                break;
            case 3:
                ctv1.setChecked(false);
                ctv2.setChecked(false);
                ctv3.setChecked(true);
                ctv4.setChecked(false);
                break;
            case 4:
                ctv1.setChecked(false);
                ctv2.setChecked(false);
                ctv3.setChecked(false);
                ctv4.setChecked(true);
                break;
        }
    }

    /**
     * Names the changed field, raises the change flag and writes the record to the provider before
     * changeSetting pushes "BrightnessValue" through the board manager.
     */
    private void sendCMD() {
        mParams.ID_FILED = "BrightnessValue";
        mParams.ID_Change = 1;
        ContentProviderManager.Instance(this.getApplicationContext()).update(1, mParams);
        ControlGlobalConstant.changeSetting(tServiceAIDLBoardControlManager, "BrightnessValue");
    }
}
