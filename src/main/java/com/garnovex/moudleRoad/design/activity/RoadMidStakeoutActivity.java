/*
 * Screen where the user sets up a road midline stakeout: a mileage range or the whole road, a pile
 * interval, side offsets, and which of the middle, left and right piles to calculate. On create it
 * reads the road's own mileage range and the saved preferences, then fills the fields. Calculate
 * validates the inputs and runs the road design on a worker thread. The result comes back as a
 * ProgressBarEvent on the main thread, which either shows an error or saves the stakes and
 * settings and opens the pile list. Pausing saves the extra stakes into the project's road data
 * directory.
 */
package com.garnovex.moudleRoad.design.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SelectWindow;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.RoadStakeManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.event.ProgressBarEvent;
import com.garnovex.project.ProjectManage;
import com.garnovex.road.DesignMode;
import com.garnovex.road.RoadError;
import com.garnovex.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class RoadMidStakeoutActivity extends SimpleToolbarActivity implements View.OnClickListener{
    private final Context context = this;
    private LinearLayout llMidPile;
    private LinearLayout llLeftPile;
    private LinearLayout llRightPile;
    private TextView tvCalculate;
    private SkinCustomDistanceEditext etEndMileage;
    private SkinCustomDistanceEditext etStartMileage;
    private SkinCustomDistanceEditext etMileageInterval;
    private SkinCustomDistanceEditext etLeftOffset;
    private SkinCustomDistanceEditext etRightOffset;
    private SkinCustomEditext etLeftPile;
    private SkinCustomEditext etMidPile;
    private SkinCustomEditext etRightPile;
    private ImageView ivAllLine;
    private  TextView tvAllLine;
    /**
     * Two choice labels shown by every pile picker. Index 0 means calculate and index 1 means do
     * not calculate, and the pick handlers depend on this order (position 0 becomes true).
     */
    private final ArrayList<String> calList = new ArrayList<>();
    /**
     * Full mileage range of the designed road, read once in initData; used as the bounds for the
     * user's range.
     */
    private double endMileage;
    private double startMileage;
    /**
     * Whether each pile type is calculated. Loaded from config and written back to config whenever
     * a picker changes.
     */
    private boolean isCalMidPile;
    private boolean isCalLeftPile;
    private boolean isCalRightPile;
    /**
     * Written by the design worker thread and read in onEventMainThread after the posted event
     * arrives, so it holds the result of the latest calculation.
     */
    private RoadError roadError;
    /**
     * When true, the range fields show the road's full range and are disabled, and the user range
     * is not persisted on success.
     */
    private boolean isStakeAllRoad;
    /**
     * Five labels that each show the current distance unit next to a distance field.
     */
    private TextView[] tvUnits;

    @Override
    public int inflateLayout() {
        return R.layout.act_road_mid_stakeout;
    }

    /**
     * The order matters: initData writes into the views found by findViews, and initUI reads the
     * range and flags that initData loads. Registering only when not yet registered avoids a
     * duplicate-registration error from EventBus.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.roadMidStakeout));
        findViews();
        initData();
        initUI();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Called on the main thread for the event posted by the Calculate worker. A message of 1 means
     * the design succeeded, which includes the tolerated missing-vertical-curve case; any other
     * value is treated as failure.
     */
    public void onEventMainThread(ProgressBarEvent progressBarEvent) {
        showContent();
        if (progressBarEvent != null) {
            // 0 means the road design failed
            if (progressBarEvent.getMessage() == 0) {
                // The error's native value indexes the roadError string array. For example, value
                // 3 shows allError[3]. One message is swapped for a shorter text, and values past
                // the array end fall back to a generic failure message.
                String[] allError = getResources().getStringArray(R.array.roadError);
                int errorCode = roadError.swigValue();
                if (errorCode < allError.length) {
                    if (allError[errorCode].equals(getString(R.string.MissingCoordinatesInCoordinateMethod))) {
                        ShowTipsInfo(getString(R.string.MissingCoordinates));
                    } else {
                        ShowTipsInfo(allError[errorCode]);
                    }
                } else {
                    ShowTipsInfo(getString(R.string.CustomCaculateFaile));
                }
            } else {
                // Even if saving fails, the offsets are still persisted and the pile list still
                // opens; the failure is only shown as a tip.
                boolean bSaveState = RoadDesignManage.GetInstance().saveExtraStakeToProject();
                if (!bSaveState) {
                    ShowTipsInfo(getString(R.string.global_save_fail));
                }
                double leftOffset = ControlGlobalConstant.StringToDouble1(etLeftOffset.getText().toString());
                double rightOffset = ControlGlobalConstant.StringToDouble1(etRightOffset.getText().toString());
                ProgramConfigWrapper.GetInstance(context).setLeftOffset(leftOffset);
                ProgramConfigWrapper.GetInstance(context).setRightOffset(rightOffset);
                // In whole-road mode the range fields just mirror the road's bounds, so only a
                // user-chosen range is stored for the pile list to read back.
                if (!isStakeAllRoad) {
                    double startMileage = ControlGlobalConstant.StringToDouble1(etStartMileage.getText().toString());
                    double endMileage = ControlGlobalConstant.StringToDouble1(etEndMileage.getText().toString());
                    ProgramConfigWrapper.GetInstance(context).setStartMileage(startMileage);
                    ProgramConfigWrapper.GetInstance(context).setEndMileage(endMileage);
                }
                RoadStakeoutPileListAct.launch(this, ivAllLine.isSelected());
            }
        }
    }

    /**
     * Caches every view and routes all clickable ones to onClick. The all-line text and its icon
     * both toggle the same flag.
     */
    private void findViews() {
        tvUnits = new TextView[5];
        tvUnits[0] = findViewById(R.id.tvUnit1);
        tvUnits[1] = findViewById(R.id.tvUnit2);
        tvUnits[2] = findViewById(R.id.tvUnit3);
        tvUnits[3] = findViewById(R.id.tvUnit4);
        tvUnits[4] = findViewById(R.id.tvUnit5);

        llMidPile = findViewById(R.id.llMidPile);
        llLeftPile = findViewById(R.id.llLeftPile);
        llRightPile = findViewById(R.id.llRightPile);

        etStartMileage = findViewById(R.id.etStartMileage);
        etEndMileage = findViewById(R.id.etEndMileage);
        etMileageInterval = findViewById(R.id.etMileageInterval);
        etMidPile = findViewById(R.id.etMidPile);
        etLeftPile = findViewById(R.id.etLeftPile);
        etRightPile = findViewById(R.id.etRightPile);
        etLeftOffset = findViewById(R.id.etLeftOffset);
        etRightOffset = findViewById(R.id.etRightOffset);

        tvAllLine = findViewById(R.id.tvAllLine);
        ivAllLine = findViewById(R.id.ivAllLine);
        tvCalculate = findViewById(R.id.tvCalculate);
        llMidPile.setOnClickListener(this);
        llLeftPile.setOnClickListener(this);
        llRightPile.setOnClickListener(this);
        tvAllLine.setOnClickListener(this);
        ivAllLine.setOnClickListener(this);
        tvCalculate.setOnClickListener(this);
    }

    private void initData() {
        isStakeAllRoad = ProgramConfigWrapper.GetInstance(this).getStakeAllRoad();
        // getRoadMileage returns the end mileage and writes the start into the one-element array
        // passed in.
        double[] temp = new double[1];
        endMileage = RoadDesignManage.GetInstance().getRoadMileage(temp);
        startMileage = temp[0];

        isCalMidPile = ProgramConfigWrapper.GetInstance(this).getCalMidPile();
        isCalLeftPile = ProgramConfigWrapper.GetInstance(this).getCalLeftPile();
        isCalRightPile = ProgramConfigWrapper.GetInstance(this).getCalRightPile();

        calList.add(getString(R.string.calculate));
        calList.add(getString(R.string.notCalculate));

        // The interval comes out through the same one-element out-array pattern.
        double[] mileageInterval = new double[1];
        RoadDesignManage.GetInstance().getMakeStakeInfo(mileageInterval);
        etMileageInterval.setText(ControlGlobalConstant.showDistanceText(mileageInterval[0]));

        etLeftOffset.setText(ControlGlobalConstant.showDistanceText(ProgramConfigWrapper.GetInstance(this).getLeftOffset()));
        etRightOffset.setText(ControlGlobalConstant.showDistanceText(ProgramConfigWrapper.GetInstance(this).getRightOffset()));
    }

    private void initUI() {
        String distanceUnit = ControlGlobalConstant.getDistanceUnit();
        for (TextView tv : tvUnits) {
            tv.setText(distanceUnit);
        }

        ivAllLine.setSelected(isStakeAllRoad);
        refreshStart2End();

        // Each pile field shows "calculate" or "not calculate" from calList according to its saved
        // flag.
        etMidPile.setText(calList.get(isCalMidPile ? 0 : 1));
        etLeftPile.setText(calList.get(isCalLeftPile ? 0 : 1));
        etRightPile.setText(calList.get(isCalRightPile ? 0 : 1));
    }

    /**
     * Whole-road mode always shows the road's bounds. Otherwise each saved value is applied only
     * if saved start < saved end and that value lies inside the road. For example, with road
     * 0–1000 and saved 200–1500, the start shows 200 but the end field keeps its previous text,
     * because 1500 exceeds 1000.
     */
    private void refreshStart2End() {
        if (isStakeAllRoad) {
            etStartMileage.setText(ControlGlobalConstant.showDistanceText(startMileage));
            etEndMileage.setText(ControlGlobalConstant.showDistanceText(endMileage));
        } else {
            double startMileage = ProgramConfigWrapper.GetInstance(this).getStartMileage();
            double endMileage = ProgramConfigWrapper.GetInstance(this).getEndMileage();
            if (startMileage < endMileage) {
                if (startMileage >= this.startMileage && startMileage < this.endMileage) {
                    etStartMileage.setText(ControlGlobalConstant.showDistanceText(startMileage));
                }

                if (endMileage <= this.endMileage && endMileage > this.startMileage) {
                    etEndMileage.setText(ControlGlobalConstant.showDistanceText(endMileage));
                }
            }
        }
        etStartMileage.setEnabled(!isStakeAllRoad);
        etEndMileage.setEnabled(!isStakeAllRoad);
    }

    /**
     * Resets the stakeout mode to -1 before the screen closes.
     */
    @Override
    public void finish() {
        RoadStakeManage.GetInstance().setStakeoutMode(-1);
        super.finish();
    }

    /**
     * Calculate runs three checks in order and stops at the first failure with a toast. Start must
     * be below end. The range must overlap the road: with road 0–1000, 1200–1500 is rejected but
     * 900–1500 passes. At least one pile type must be selected.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCalculate) {
            double startMileage = ControlGlobalConstant.StringToDouble1(etStartMileage.getText().toString().trim());
            double endMileage = ControlGlobalConstant.StringToDouble1(etEndMileage.getText().toString().trim());
            double mileageInterval = ControlGlobalConstant.StringToDouble1(etMileageInterval.getText().toString().trim());

            if (startMileage >= endMileage) {
                ToastUtil.showToast(context, getString(R.string.startMileageBigger));
                return;
            }

            if (startMileage >= this.endMileage || endMileage <= this.startMileage) {
                ToastUtil.showToast(context, getString(R.string.startEndOver));
                return;
            }

            if (!isCalMidPile && !isCalLeftPile && !isCalRightPile) {
                ToastUtil.showToast(context, getString(R.string.calLeastOnePile));
                return;
            }

            // Element design mode and the interval must be set before designRoad runs, because the
            // worker uses them.
            RoadDesignManage.GetInstance().setDesignMode(DesignMode.DESIGN_MODE_ELEMENT);
            RoadDesignManage.GetInstance().setMileageInterval(mileageInterval);
            showDialog(getString(R.string.ReCal));
            // designRoad runs off the main thread while a dialog shows. Its result is stored in
            // roadError before the event is posted, so the handler reads the current value.
            new Thread(() -> {
                roadError = RoadDesignManage.GetInstance().designRoad();
                EventBus.getDefault().post(new ProgressBarEvent(roadError == RoadError.ROAD_DESIGN_SUCCEED || roadError == RoadError.ERROR_LACK_VERTICAL_CURVE ? 1 : 0));
            }).start();
        } else if (v.getId() == R.id.llMidPile) {
            SelectWindow window = new SelectWindow(context, calList, (position, text) -> {
                etMidPile.setText(text);
                isCalMidPile = position == 0;
                ProgramConfigWrapper.GetInstance(context).setCalMidPile(isCalMidPile);
            });
            window.show(llMidPile);
        } else if (v.getId() == R.id.llLeftPile) {
            SelectWindow window = new SelectWindow(context, calList, (position, text) -> {
                etLeftPile.setText(text);
                isCalLeftPile = position == 0;
                ProgramConfigWrapper.GetInstance(context).setCalLeftPile(isCalLeftPile);
            });
            window.show(llLeftPile);
        } else if (v.getId() == R.id.llRightPile) {
            SelectWindow window = new SelectWindow(context, calList, (position, text) -> {
                etRightPile.setText(text);
                isCalRightPile = position == 0;
                ProgramConfigWrapper.GetInstance(context).setCalRightPile(isCalRightPile);
            });
            window.show(llRightPile);
        } else if (v.getId() == R.id.tvAllLine || v.getId() == R.id.ivAllLine) {
            // Flipping the flag saves it at once and refreshes the range fields and their enabled
            // state.
            isStakeAllRoad = !isStakeAllRoad;
            ProgramConfigWrapper.GetInstance(context).setStakeAllRoad(isStakeAllRoad);
            ivAllLine.setSelected(isStakeAllRoad);
            refreshStart2End();
        }
    }

    /**
     * The save path is the project's road data directory joined with the current stake road file
     * name. If saving fails, the method returns early and the current stake file is not reset.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // 1. 保存文件到工程中
        String roadDirectory = ProjectManage.GetInstance().GetRoadDataDirectory();
        String saveFile = roadDirectory + "/" + RoadStakeManage.GetInstance().getStakeRoadFile();
        RoadDesignManage.GetInstance().setFilePath(saveFile);
        boolean bSaveState = RoadDesignManage.GetInstance().saveExtraStakeToProject();
        if (!bSaveState) {
            ShowTipsInfo(getString(R.string.global_save_fail));
            return;
        }

        // 2. 设置current stake file
        RoadStakeManage.GetInstance().StakeRoadFile(RoadDesignManage.GetInstance().getFileName());

    }
}
