/*
 * Collects a start mileage, a mileage interval and left/right and up/down offsets, designs the
 * road on a background thread, and then starts road stakeout. After the design runs, the worker
 * stores roadError and posts ProgressBarEvent 1 or 0. onEventMainThread handles that event on the
 * main thread: it either shows the error or turns the offsets into signed values and launches
 * CustomStakeoutActivity. isLeft and isUp are set by the radio listener and read when launching.
 * onPause saves extra stakes into the project and re-stakes the current road file.
 */
package com.peldeno.ui.activity.custom.road;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.activity.custom.stakeout.CustomStakeoutActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DoubleUtil;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.RoadStakeManage;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.event.ProgressBarEvent;
import com.garnovex.project.ProjectManage;
import com.garnovex.project.RoadConfigManager;
import com.garnovex.road.DesignMode;
import com.garnovex.road.RoadError;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RoadStakeoutGuideActivity extends DrawerToolBarActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private EditText etStartMileage;
    private EditText etIntervalMileage;
    private TextView[] tvUnits;
    private EditText etLR, etUD;
    /**
     * Written by the worker thread before it posts its event, then read by onEventMainThread on
     * failure.
     */
    private RoadError roadError;
    private double lr = 0;
    private double ud = 0;
    /**
     * Both start true; onCheckedChanged updates them and onEventMainThread turns them into the
     * offset signs.
     */
    private boolean isLeft = true;
    private boolean isUp = true;
    /**
     * Filled by getValidIndexList in onPause.
     */
    private List<Integer> mIndexListvectorInt = new ArrayList<>();

    @Override
    public int inflateLayout() {
        return R.layout.skin_road_activity_stakeout_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For app identifier 52, RoadDesignManage is seeded from RoadConfigManager before initUI
        // reads the values back into the fields.
        if (ControlDataSourceGlobalUtil.app_identifier == 52) {
            RoadDesignManage.GetInstance().setStartMileage(RoadConfigManager.getInstance().getStartMileage());
            RoadDesignManage.GetInstance().setMileageInterval(RoadConfigManager.getInstance().getMileageInterval());
        }
        initData();
        initUI();
    }

    private void initData() {
        // Holds the four distance-unit labels, each given the current distance unit in initUI.
        tvUnits = new TextView[4];
    }

    private void initUI() {
        etStartMileage = (EditText) findViewById(R.id.etStartMileage);
        etIntervalMileage = (EditText) findViewById(R.id.etIntervalMileage);
        tvUnits[0] = (TextView) findViewById(R.id.tvUnit1);
        tvUnits[1] = (TextView) findViewById(R.id.tvUnit2);
        tvUnits[2] = (TextView) findViewById(R.id.tvUnit3);
        tvUnits[3] = (TextView) findViewById(R.id.tvUnit4);


        for (int i = 0; i < tvUnits.length; i++) {
            tvUnits[i].setText(ControlGlobalConstant.getDistanceUnit());

        }

        // The one-element arrays act as output parameters for the manager's getters.
        double stepDistance[] = new double[1];
        RoadDesignManage.GetInstance().getMakeStakeInfo(stepDistance);
        double startMileage[] = new double[1];
        RoadDesignManage.GetInstance().getRoadMileage(startMileage);
        etStartMileage.setText(ControlGlobalConstant.showDistanceText(startMileage[0]));
        etIntervalMileage.setText(ControlGlobalConstant.showDistanceText(stepDistance[0]));
        findViewById(R.id.tvNextStep).setOnClickListener(this);
        RadioGroup rgLR = (RadioGroup) findViewById(R.id.rgLR);
        RadioGroup rgUD = (RadioGroup) findViewById(R.id.rgUD);
        rgLR.setOnCheckedChangeListener(this);
        rgUD.setOnCheckedChangeListener(this);

        etLR = (EditText) findViewById(R.id.etLR);
        etUD = (EditText) findViewById(R.id.etUD);

        // For distance units 3 and 4, the layout's input type is kept. Any other unit limits all
        // four fields to decimal numbers.
        if (ControlGlobalConstant.p.DistanceUnit == 3
                || ControlGlobalConstant.p.DistanceUnit == 4) {
        } else {
            etLR.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            etUD.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            etStartMileage.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            etIntervalMileage.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvNextStep) {
            // Only emptiness is checked here; the text is turned into numbers later by
            // StringToDouble1.
            if (TextUtils.isEmpty(etStartMileage.getText().toString().trim())) {
                Toast.makeText(this, getResources().getString(R.string.input_mielage_tips), Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(etIntervalMileage.getText().toString().trim())) {
                Toast.makeText(this, getResources().getString(R.string.input_step_tips), Toast.LENGTH_SHORT).show();
                return;
            }
            // The loading dialog opens before the worker starts. The failure path closes it with
            // HideLoadingDialog.
            showDialog("");
            // The design mode is chosen by whether any intersection points exist: intersection
            // mode if so, element mode otherwise.
            if (RoadDesignManage.GetInstance().getIntersectionCount() > 0) {
                RoadDesignManage.GetInstance().setDesignMode(DesignMode.DESIGN_MODE_INTERSECTION);
            } else {
                RoadDesignManage.GetInstance().setDesignMode(DesignMode.DESIGN_MODE_ELEMENT);
            }
            // Both values must be stored before designRoad runs on the worker thread.
            RoadDesignManage.GetInstance().setStartMileage(ControlGlobalConstant.StringToDouble1(etStartMileage.getText().toString()));
            RoadDesignManage.GetInstance().setMileageInterval(ControlGlobalConstant.StringToDouble1(etIntervalMileage.getText().toString()));

            new Thread() {
                @Override
                public void run() {
                    roadError = RoadDesignManage.GetInstance().designRoad();
                    // A missing vertical curve counts as success and posts 1; every other error
                    // posts 0.
                    if (RoadError.ROAD_DESIGN_SUCCEED == roadError || roadError == RoadError.ERROR_LACK_VERTICAL_CURVE) {
                        EventBus.getDefault().post(new ProgressBarEvent(1));
                    } else {
                        EventBus.getDefault().post(new ProgressBarEvent(0));
                    }
                }
            }.start();

        }
    }

    public void onEventMainThread(ProgressBarEvent progressBarEvent) {
        showContent();
        if (progressBarEvent != null) {
            if (progressBarEvent.getMessage() == 0) {
                String[] errors = getResources().getStringArray(R.array.roadError);
                HideLoadingDialog();
                // The error's swigValue indexes the roadError string array; a value past the end
                // falls back to a generic failure message. Example: with 5 strings, value 3 shows
                // errors[3] and value 7 shows the fallback.
                int errorIndex = roadError.swigValue();
                if (errorIndex < errors.length) {
                    ShowTipsInfo(errors[errorIndex]);
                } else {
                    ShowTipsInfo(getString(R.string.CustomCaculateFaile));
                }
            } else {
                // The design data is updated only when the road was changed.
                if (RoadDesignManage.GetInstance().isChangeRoad()) {
                    RoadDesignManage.GetInstance().updateData();
                }
                double paraLil[] = new double[2];
                // Left becomes negative and right positive; up is positive and down negative.
                // Example: "2.5" with left checked gives -2.5.
                paraLil[0] = isLeft ? -DoubleUtil.parse(etLR.getText().toString()) : DoubleUtil.parse(etLR.getText().toString());
                paraLil[1] = isUp ? DoubleUtil.parse(etUD.getText().toString()) : -DoubleUtil.parse(etUD.getText().toString());
                CustomStakeoutActivity.launchRoadStakeout(this, paraLil);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the activity is gone.
        EventBus.getDefault().unregister(this);

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both radio groups share this listener, and the checked id tells which group changed.
        if (checkedId == R.id.rdLeft) {
            isLeft = true;
        } else if (checkedId == R.id.rdRight) {
            isLeft = false;
        } else if (checkedId == R.id.rdup) {
            isUp = true;
        } else if (checkedId == R.id.rddown) {
            isUp = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The path is the road data directory, then "/", then the name of the file currently
        // staked.
        String filepath = ProjectManage.GetInstance().GetRoadDataDirectory() + "/" + RoadStakeManage.GetInstance().getStakeRoadFile();
        RoadDesignManage.GetInstance().setFilePath(filepath);
        // If saving fails, a tip is shown and re-staking is skipped.
        if (!RoadDesignManage.GetInstance().saveExtraStakeToProject()) {
            ShowTipsInfo(getString(R.string.global_save_fail));
            return;
        }
        // Re-stakes the file by the design manager's file name, then refreshes the valid index
        // list with all three flags set.
        RoadStakeManage.GetInstance().StakeRoadFile(RoadDesignManage.GetInstance().getFileName());
        RoadStakeManage.GetInstance().getValidIndexList(mIndexListvectorInt, true, true, true);
    }
}
