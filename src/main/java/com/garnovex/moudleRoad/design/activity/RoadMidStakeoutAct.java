/*
 * Collects mid-line stakeout settings and runs the road design calculation. The settings are the
 * start and end mileage, the interval, the left and right offsets, and which of the middle, left
 * and right piles to compute. On Calculate, the inputs are checked against each other and against
 * the road's own range. The design mode and interval are then pushed into RoadDesignManage and
 * RoadConfigManager, and designRoad runs on a plain thread. That thread posts a ProgressBarEvent
 * through EventBus, which onEventMainThread handles on the UI thread. On success it saves the
 * inputs and opens RoadStakeoutPileListAct; on failure it turns the RoadError into a message.
 */
package com.garnovex.moudleRoad.design.activity;

import android.content.Context;
import android.content.Intent;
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
import com.garnovex.project.RoadConfigManager;
import com.garnovex.road.RoadError;
import com.garnovex.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class RoadMidStakeoutAct extends SimpleToolbarActivity implements View.OnClickListener {

    private final Context context = this;
    /**
     * Five unit labels, each set to the current distance unit in initUI; findViews fills all five
     * slots.
     */
    private TextView[] tvUnits;
    private LinearLayout llMidPile, llLeftPile, llRightPile;
    private SkinCustomDistanceEditext etStartMileage, etEndMileage, etMileageInterval;
    private SkinCustomEditext etMidPile, etLeftPile, etRightPile;
    private SkinCustomDistanceEditext etLeftOffset, etRightOffset;
    private ImageView ivAllLine;
    private TextView tvAllLine, tvCalculate;

    /**
     * When true, the start and end fields show the road's full range and cannot be edited.
     */
    private boolean isStakeAllRoad;
    /**
     * Together with endMileage, this is the road's own mileage range, read once in initData and
     * used as the bounds for the range the user enters.
     */
    private double startMileage;
    private double endMileage;
    private boolean isCalMidPile;
    private boolean isCalLeftPile;
    private boolean isCalRightPile;
    /**
     * Index 0 is "calculate" and 1 is "not calculate", so a selection maps to true exactly when
     * pos == 0.
     */
    private final ArrayList<String> calList = new ArrayList<>();
    /**
     * Written by the design thread and read on the main thread in onEventMainThread after the
     * event arrives.
     */
    private RoadError roadError;

    @Override
    public int inflateLayout() {
        return R.layout.act_road_mid_stakeout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.roadMidStakeout));

        // Done before initData, so RoadDesignManage already holds the stored start mileage and
        // interval when getRoadMileage is called.
        RoadDesignManage.GetInstance().setStartMileage(RoadConfigManager.getInstance().getStartMileage());
        RoadDesignManage.GetInstance().setMileageInterval(RoadConfigManager.getInstance().getMileageInterval());

        findViews();
        initData();
        initUI();

        // The check prevents registering twice; onDestroy removes the registration, so events stop
        // reaching a destroyed activity.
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
        // getRoadMileage returns the end mileage and writes the start mileage into this
        // one-element array.
        double[] mileages = new double[1];
        endMileage = RoadDesignManage.GetInstance().getRoadMileage(mileages);
        startMileage = mileages[0];
        isCalMidPile = ProgramConfigWrapper.GetInstance(this).getCalMidPile();
        isCalLeftPile = ProgramConfigWrapper.GetInstance(this).getCalLeftPile();
        isCalRightPile = ProgramConfigWrapper.GetInstance(this).getCalRightPile();

        calList.add(getString(R.string.calculate));
        calList.add(getString(R.string.notCalculate));

        etMileageInterval.setText(ControlGlobalConstant.showDistanceText(
                RoadConfigManager.getInstance().getMileageInterval()));
        etLeftOffset.setText(ControlGlobalConstant.showDistanceText(
                ProgramConfigWrapper.GetInstance(this).getLeftOffset()));
        etRightOffset.setText(ControlGlobalConstant.showDistanceText(
                ProgramConfigWrapper.GetInstance(this).getRightOffset()));
    }

    private void initUI() {
        String unitName = ControlGlobalConstant.getDistanceUnit();
        for (TextView tvUnit : tvUnits) {
            tvUnit.setText(unitName);
        }

        ivAllLine.setSelected(isStakeAllRoad);
        refreshStart2End();
        etMidPile.setText(calList.get(isCalMidPile ? 0 : 1));
        etLeftPile.setText(calList.get(isCalLeftPile ? 0 : 1));
        etRightPile.setText(calList.get(isCalRightPile ? 0 : 1));
    }

    private void refreshStart2End() {
        // For a partial range, each saved value is shown only if it falls inside the road. With
        // road 0–1000 and saved 200–1200, start 200 is shown, but end 1200 is rejected and the
        // field keeps its old text. A saved start at or above the saved end shows neither value.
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

    @Override
    public void finish() {
        // Stakeout mode is reset to -1 whenever this screen finishes, whatever path closes it.
        RoadStakeManage.GetInstance().setStakeoutMode(-1);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tvCalculate) {
            double startMileage = ControlGlobalConstant.StringToDouble1(etStartMileage.getText().toString().trim());
            double endMileage = ControlGlobalConstant.StringToDouble1(etEndMileage.getText().toString().trim());
            double mileage = ControlGlobalConstant.StringToDouble1(etMileageInterval.getText().toString().trim());

            // Ranges are checked in order. With road 0–1000, input 1200–1500 fails the second
            // check because 1200 ≥ 1000. Input 500–1500 passes both, since only overlap with the
            // road is required.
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

            // These values are set before the thread starts, so designRoad runs with the new
            // design mode and interval.
            RoadDesignManage.GetInstance().setDesignMode(RoadConfigManager.getInstance().getDesignMode());
            RoadDesignManage.GetInstance().setMileageInterval(mileage);

            RoadConfigManager.getInstance().setMileageInterval(mileage);

            showDialog(getString(R.string.ReCal));
            // The ReCal dialog stays up until onEventMainThread handles the posted event;
            // ERROR_LACK_VERTICAL_CURVE is treated as success here.
            new Thread(() -> {
                roadError = RoadDesignManage.GetInstance().designRoad();

                // 线
                if (roadError == RoadError.ROAD_DESIGN_SUCCEED
                        || roadError == RoadError.ERROR_LACK_VERTICAL_CURVE) {
                    // 逐桩
                    EventBus.getDefault().post(new ProgressBarEvent(1));

                } else {
                    // 返回错误
                    EventBus.getDefault().post(new ProgressBarEvent(0));

                }
            }).start();
        } else if (vId == R.id.llMidPile) {
            // Each selection updates the label and the flag, and persists the choice at once
            // rather than waiting for Calculate.
            new SelectWindow(context, calList, (pos, content) -> {
                etMidPile.setText(content);
                isCalMidPile = pos == 0;
                ProgramConfigWrapper.GetInstance(context).setCalMidPile(isCalMidPile);
            }).show(llMidPile);
        } else if (vId == R.id.llLeftPile) {
            new SelectWindow(context, calList, (pos, content) -> {
                etLeftPile.setText(content);
                isCalLeftPile = pos == 0;
                ProgramConfigWrapper.GetInstance(context).setCalLeftPile(isCalLeftPile);
            }).show(llLeftPile);
        } else if (vId == R.id.llRightPile) {
            new SelectWindow(context, calList, (pos, content) -> {
                etRightPile.setText(content);
                isCalRightPile = pos == 0;
                ProgramConfigWrapper.GetInstance(context).setCalRightPile(isCalRightPile);
            }).show(llRightPile);
        } else if (vId == R.id.tvAllLine || vId == R.id.ivAllLine) {
            // Toggling persists the choice and refreshes the range fields, which also switches
            // whether they are editable.
            isStakeAllRoad = !isStakeAllRoad;
            ProgramConfigWrapper.GetInstance(context).setStakeAllRoad(isStakeAllRoad);
            ivAllLine.setSelected(isStakeAllRoad);
            refreshStart2End();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The success branch of onEventMainThread never calls showContent, so this call covers
        // coming back from the pile list.
        showContent();
    }

    public void onEventMainThread(ProgressBarEvent event) {
        if (event != null) {
            // A non-zero message is the success event; the thread posts 1 for success and 0 for
            // errors.
            if (event.getMessage() != 0) {
                // 道路线设计结束后,对逐桩计算相关缓存数据进行处理
                if (!RoadDesignManage.GetInstance().saveExtraStakeToProject()) {
                    ShowTipsInfo(getString(R.string.global_save_fail));
                    RoadConfigManager.getInstance().setVali(false);
                } else {
                    RoadConfigManager.getInstance().setVali(true);
                }

                // Offsets, and a partial start/end range, are stored only after a successful
                // design. Skipping the range in whole-road mode keeps the saved custom range from
                // being overwritten by the road's full range.
                double leftOffset = ControlGlobalConstant.StringToDouble1(etLeftOffset.getText().toString());
                double rightOffset = ControlGlobalConstant.StringToDouble1(etRightOffset.getText().toString());
                ProgramConfigWrapper.GetInstance(context).setLeftOffset(leftOffset);
                ProgramConfigWrapper.GetInstance(context).setRightOffset(rightOffset);

                if (!isStakeAllRoad) {
                    ProgramConfigWrapper.GetInstance(context).setStartMileage(
                            ControlGlobalConstant.StringToDouble1(etStartMileage.getText().toString()));
                    ProgramConfigWrapper.GetInstance(context).setEndMileage(
                            ControlGlobalConstant.StringToDouble1(etEndMileage.getText().toString()));
                }

                Intent intent = new Intent(context, RoadStakeoutPileListAct.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                return;
            }

            // The error's swigValue indexes the roadError string array: value 3 with ten entries
            // shows rr[3]. Values past the end fall back to the generic failure text, and the
            // coordinate-method message is swapped for the shorter MissingCoordinates text.
            String[] rr = getResources().getStringArray(R.array.roadError);
            int res = roadError.swigValue();
            showContent();
            if (res < rr.length) {
                if (rr[res].equals((getString(R.string.MissingCoordinatesInCoordinateMethod)))) {
                    ShowTipsInfo(getString(R.string.MissingCoordinates));
                } else {
                    ShowTipsInfo(rr[res]);
                }
            } else {
                ShowTipsInfo(getString(R.string.CustomCaculateFaile));
            }
        }
    }

}
