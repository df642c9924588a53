/*
 * Collects a start mileage, a mileage interval and a left/right and up/down offset, runs the road
 * design on a background thread and, on success, opens the road stakeout screen with the offsets.
 * onClick validates the two mileage fields and writes them into the RoadDesignManage singleton. It
 * then starts a thread that stores the design result in roadError and posts a ProgressBarEvent, 1
 * for success and 0 for failure. onEventMainThread receives that event on the UI thread, reads
 * roadError, and either reports the error or navigates onward. onPause saves the extra stake data
 * back to the project file named by RoadStakeManage.
 */
package com.garnovex.moudleRoad.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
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

/**
 * @desc 自定义里程/高程坐标放样
 */
@Route(path = "/MoudleRoad/RoadStakeoutGuideActivity")
public class RoadStakeoutGuideActivity extends DrawerToolBarActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private double lr = 0.0, ud = 0.0;
    /**
     * Side flags set by the radio groups; they decide the sign of each offset, and both start
     * true.
     */
    private boolean isLeft = true, isUp = true;
    private TextView[] tvUnits;
    private EditText etStartMileage, etIntervalMileage, etLR, etUD;

    private List<Integer> mIndexListvectorInt = new ArrayList<>();

    /**
     * Allocates the four unit labels; this must run before initUI fills them.
     */
    private void initData() {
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

        // RoadDesignManage returns values through one-element arrays: the interval comes from
        // getMakeStakeInfo and the start mileage from getRoadMileage.
        double[] pfMileageInterval = new double[1];

        RoadDesignManage.GetInstance().getMakeStakeInfo(pfMileageInterval);

        double[] pfPlantToSetoutDist = new double[1];
        RoadDesignManage.GetInstance().getRoadMileage(pfPlantToSetoutDist);

        etStartMileage.setText(ControlGlobalConstant.showDistanceText(pfPlantToSetoutDist[0]));
        etIntervalMileage.setText(ControlGlobalConstant.showDistanceText(pfMileageInterval[0]));

        findViewById(R.id.tvNextStep).setOnClickListener(this);
        RadioGroup rgLR = (RadioGroup) findViewById(R.id.rgLR);
        RadioGroup rgUD = (RadioGroup) findViewById(R.id.rgUD);
        rgLR.setOnCheckedChangeListener(this);
        rgUD.setOnCheckedChangeListener(this);

        etLR = (EditText) findViewById(R.id.etLR);
        etUD = (EditText) findViewById(R.id.etUD);
        int distanceUnit = ControlGlobalConstant.p.DistanceUnit;
        // For distance unit codes other than 3 and 4, the four fields get a decimal keypad without
        // the signed flag, so no minus can be typed and the radio groups carry the sign; for 3 and
        // 4 the layout's input type stays.
        if (distanceUnit != 3 && distanceUnit != 4) {
            etLR.setInputType((InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
            etUD.setInputType((InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
            etStartMileage.setInputType((InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
            etIntervalMileage.setInputType((InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
        }
    }

    @Override
    public int inflateLayout() {
        return R.layout.skin_road_activity_stakeout_guide;
    }

    /**
     * Written by the design thread and read in onEventMainThread; the event is posted only after
     * this assignment.
     */
    private RoadError roadError;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When app_identifier equals 52, the stored start mileage and interval from
        // RoadConfigManager are copied into RoadDesignManage before initUI reads them back into
        // the fields.
        if (ControlDataSourceGlobalUtil.app_identifier == 52) {
            RoadDesignManage.GetInstance().setStartMileage(RoadConfigManager.getInstance().getStartMileage());
            RoadDesignManage.GetInstance().setMileageInterval(RoadConfigManager.getInstance().getMileageInterval());
        }
        // initData must precede initUI, which writes into the tvUnits array allocated there.
        initData();
        initUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery of ProgressBarEvent to this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The onEventMainThread name makes greenrobot EventBus deliver this on the main thread, so the
     * UI can be touched here; showContent runs first on both outcomes.
     */
    public void onEventMainThread(ProgressBarEvent progressBarEvent) {
        showContent();
        if (null != progressBarEvent) {
            if (progressBarEvent.getMessage() == 0) {
                // Maps the SWIG enum value to the roadError string array when it is in range; a
                // value past the end falls back to the generic failure text. For example, with a
                // 10-entry array, value 3 shows entry 3 and value 12 shows the fallback.
                String[] roadErrorArray = getResources().getStringArray(R.array.roadError);
                int roadErrorNum = roadError.swigValue();
                if (roadErrorNum < roadErrorArray.length) {
                    ShowTipsInfo(roadErrorArray[roadErrorNum]);
                    return;
                }
                ShowTipsInfo(getString(R.string.CustomCaculateFaile));
            } else {
                // Pushes pending road changes into the design data before leaving for stakeout.
                if (RoadDesignManage.GetInstance().isChangeRoad()) {
                    RoadDesignManage.GetInstance().updateData();
                }
                // Left and down are stored as negative. For example, left selected with "2.5" and
                // down selected with "1" gives [-2.5, -1.0].
                double[] pdLRUD = new double[2];
                pdLRUD[0] = (isLeft ? -DoubleUtil.parse(etLR.getText().toString()) : DoubleUtil.parse(etLR.getText().toString()));
                pdLRUD[1] = isUp ? DoubleUtil.parse(etUD.getText().toString()) : -DoubleUtil.parse(etUD.getText().toString());

                // The first build only supplies a Postcard's extras Bundle as a container; the
                // second build attaches it with the offsets, stakeout type 4 and isHoleOrOvercut
                // false, and the with* calls set stakeoutType and isHoleOrOvercut again.
                Bundle intent = ARouter.getInstance().build("/MoudleRoad/RoadStakeoutActivity"
                ).getExtras();
                intent.putDoubleArray("extra_data", pdLRUD);
                intent.putInt("extra_stakeout", 4);
                intent.putBoolean("isHoleOrOvercut", false);

                ARouter.getInstance().build("/MoudleRoad/RoadStakeoutActivity"
                ).with(intent).withBoolean("isHoleOrOvercut", false).withInt("stakeoutType", 4).navigation();


            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvNextStep) {
            // Both mileage fields must be non-blank; an empty field shows a toast and stops before
            // any design work.
            if (TextUtils.isEmpty(etStartMileage.getText().toString().trim())) {
                Toast.makeText(RoadStakeoutGuideActivity.this, getResources().getString(R.string.input_mielage_tips), Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(etIntervalMileage.getText().toString().trim())) {
                Toast.makeText(RoadStakeoutGuideActivity.this, getResources().getString(R.string.input_step_tips), Toast.LENGTH_SHORT).show();
                return;
            }

            showDialog("");
            // Any intersections present select intersection mode; otherwise element mode is used.
            if (RoadDesignManage.GetInstance().getIntersectionCount() > 0) {
                RoadDesignManage.GetInstance().setDesignMode(DesignMode.DESIGN_MODE_INTERSECTION);
            } else {
                RoadDesignManage.GetInstance().setDesignMode(DesignMode.DESIGN_MODE_ELEMENT);
            }
            double startMileage = ControlGlobalConstant.StringToDouble1(etStartMileage.getText().toString());
            double mileageInterval = ControlGlobalConstant.StringToDouble1(etIntervalMileage.getText().toString());
            RoadDesignManage.GetInstance().setStartMileage(startMileage);
            RoadDesignManage.GetInstance().setMileageInterval(mileageInterval);
            // designRoad runs off the UI thread. A missing vertical curve still counts as success
            // and posts 1; any other error posts 0.
            new Thread() {
                public void run() {
                    roadError = RoadDesignManage.GetInstance().designRoad();
                    if (RoadError.ROAD_DESIGN_SUCCEED == roadError || roadError == RoadError.ERROR_LACK_VERTICAL_CURVE) {
                        EventBus.getDefault().post(new ProgressBarEvent(1));
                    } else {
                        EventBus.getDefault().post(new ProgressBarEvent(0));
                    }
                }
            }.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Rebuilds the current stake file's path in the road data directory so that
        // saveExtraStakeToProject writes to it. On success the file is reloaded into
        // RoadStakeManage under RoadDesignManage's file name, and its valid index list is fetched
        // again.
        String filePath = ProjectManage.GetInstance().GetRoadDataDirectory() + "/" + RoadStakeManage.GetInstance().getStakeRoadFile();
        RoadDesignManage.GetInstance().setFilePath(filePath);
        if (!RoadDesignManage.GetInstance().saveExtraStakeToProject()) {
            ShowTipsInfo(getString(R.string.global_save_fail));
        } else {
            RoadStakeManage.GetInstance().StakeRoadFile(RoadDesignManage.GetInstance().getFileName());
            RoadStakeManage.GetInstance().getValidIndexList(mIndexListvectorInt, true, true, true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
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
}
