/*
 * Head-hole computation screen: the user picks an outline type, a template, design and/or round
 * modes, an interval and an optional mileage. On calculate, the coordinates are computed on an
 * RxJava io thread and the list is passed to HoleCoordinateActivity. getMoudles rebuilds the
 * template lists whenever the outline type changes, and MoudleIndex always comes from moudleIds.
 * Without a mileage each item holds length and height. With a mileage each item also gets a plane
 * position and an elevation from the road design.
 */
package com.peldeno.moduletunnel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peldeno.bean.HoleItem;
import com.peldeno.moduletunnel.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SelectWindow;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.road.HeadHole;
import com.garnovex.road.RoadMoudleName;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 掌子面计算
 */

public class HoleComputingActivity extends SimpleToolbarActivity implements View.OnClickListener {

    private TextView tvCalculate;
    private CheckBox cbDesign;
    private CheckBox cbRound;
    private LinearLayout llMode;
    private LinearLayout llChangeMode;
    private EditText etInterval;
    private EditText etMileage;
    private TextView tvMode;
    private TextView tvSelect;
    private DoDialog doDialog;
    private TextView tvInterval;
    private TextView tvUnit;
    /**
     * Position in the three-entry list of showLineStyles; 0 selects the first entry.
     */
    private int OutLineType = 0;
    /**
     * Stays -1 until getMoudles finds a template whose remark can be read.
     */
    private int MoudleIndex = -1;
    /**
     * Parallel to moudleIds: entry k names the template whose index is moudleIds.get(k).
     */
    private final List<RoadMoudleName> nameList = new ArrayList<>();
    private final List<Integer> moudleIds = new ArrayList<>(); // template index for each nameList entry

    @Override
    public int inflateLayout() {
        return R.layout.activity_hole_computing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.hole_calculate));
        initView();
    }

    public void initView() {
        tvCalculate = findViewById(R.id.tvCalculate);
        cbDesign = findViewById(R.id.cbDesign);
        cbRound = findViewById(R.id.cbRound);
        llMode = findViewById(R.id.llMode);
        llChangeMode = findViewById(R.id.llChangeMode);
        etInterval = findViewById(R.id.etInterval);
        etMileage = findViewById(R.id.etMileage);
        tvMode = findViewById(R.id.tvMode);
        tvInterval = findViewById(R.id.tvInterval);
        // Interval label followed by the current distance unit in full-width parentheses.
        tvInterval.setText(String.format("%s（%s）", getString(R.string.interval_meter), ControlGlobalConstant.getDistanceUnit()));
        tvUnit = findViewById(R.id.tvUnit);
        tvUnit.setText(ControlGlobalConstant.getDistanceUnit());
        tvMode.setFocusable(false);
        tvMode.setText(getString(R.string.excavatoin_line));
        tvSelect = findViewById(R.id.tvSelect);
        tvSelect.setFocusable(false);
        // Must run after tvSelect is found, because it writes the first template name into it.
        getMoudles();

        tvCalculate.setOnClickListener(this);
        llMode.setOnClickListener(this);
        llChangeMode.setOnClickListener(this);
        findViewById(R.id.btnDesign).setOnClickListener(this);
        findViewById(R.id.btnRound).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCalculate) {
            // Checks run in order: a template exists, at least one vertical curve, at least two
            // outline elements, and at least one checkbox ticked. Each failure shows a tip and
            // stops.
            if (nameList.size() == 0) {
                ShowTipsInfo(getString(R.string.please_add_template));
                return;
            }
            if (RoadDesignManage.GetInstance().getVerticalCurveCount() < 1) {
                ShowTipsInfo(getString(R.string.RoadDesignNoVerticalCurveTips));
                return;
            }
            if (RoadDesignManage.GetInstance().getTunnelElementCount(OutLineType, MoudleIndex) < 2) {
                ShowTipsInfo(getString(R.string.TunnelElementCountLessThanTwoTips));
                return;
            }
            if (!cbDesign.isChecked() && !cbRound.isChecked()) {
                ShowTipsInfo(getString(R.string.back_break_hint_7));
                return;
            }
            doDialog = new DoDialog(this);
            doDialog.enableKeyBack(false);
            doDialog.show();
            // Filled on the io thread and read in onNext on the main thread after the single
            // emission.
            ArrayList<HoleItem> arrayList = new ArrayList<>();
            Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                // 0: design only, 1: round only, 2: both
                int type = 0;
                // Both boxes ticked gives type 2 and round alone gives 1. Design alone keeps 0,
                // since at least one box is already known to be ticked.
                if (cbDesign.isChecked() && cbRound.isChecked())
                    type = 2;
                if (!cbDesign.isChecked() && cbRound.isChecked())
                    type = 1;
                // A non-numeric interval makes parseDouble throw inside create, which goes to
                // onError. The dialog is then dismissed and no screen opens.
                int count = RoadDesignManage.GetInstance().getHeadHoleCoordsCount(OutLineType, MoudleIndex, type, Double.parseDouble(etInterval.getText().toString()));
                if (TextUtils.isEmpty(etMileage.getText())) {
                    for (int i = 0; i < count; i++) {
                        HeadHole headHole = new HeadHole();
                        RoadDesignManage.GetInstance().getHeadHoleCoords(OutLineType, MoudleIndex, i, type, Double.parseDouble(etInterval.getText().toString()), headHole);
                        arrayList.add(new HoleItem(headHole.getLength(), headHole.getHeight()));
                    }
                } else {
                    double[] x = new double[1], y = new double[1], azimuth = new double[1], Height1 = new double[1];
                    // Elevation at the mileage is read once and added to each hole height; for
                    // example, 100.0 plus height 3.0 gives 103.0.
                    RoadDesignManage.GetInstance().getHeight(ControlGlobalConstant.StringToDouble1(etMileage.getText().toString()), Height1);
                    for (int i = 0; i < count; i++) {
                        HeadHole headHole = new HeadHole();
                        RoadDesignManage.GetInstance().getHeadHoleCoords(OutLineType, MoudleIndex, i, type, Double.parseDouble(etInterval.getText().toString()), headHole);
                        // Position at the mileage with the hole length as offset and 90 as the
                        // angle argument; x and y receive the result.
                        RoadDesignManage.GetInstance().getPositionAndAzimuth(ControlGlobalConstant.StringToDouble1(etMileage.getText().toString()), headHole.getLength(), 90, x, y, azimuth, 0);
                        arrayList.add(new HoleItem(headHole.getLength(), headHole.getHeight(), x[0], y[0], Height1[0] + headHole.getHeight()));
                    }
                }
                // A single value signals that arrayList is complete; its content is ignored.
                emitter.onNext(0);
            }).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Integer integer) {
                            doDialog.dismiss();
                            Intent intent = new Intent(HoleComputingActivity.this, HoleCoordinateActivity.class);
                            // Passes the list, the raw mileage text and the current outline type
                            // and template index to the coordinate screen.
                            intent.putParcelableArrayListExtra("list", arrayList);
                            intent.putExtra("mileage", etMileage.getText().toString());
                            intent.putExtra("OutLineType", OutLineType);
                            intent.putExtra("MoudleIndex", MoudleIndex);
                            startActivity(intent);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Errors only close the dialog; no message is shown.
                            doDialog.dismiss();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if (id == R.id.btnDesign) {
            cbDesign.setChecked(!cbDesign.isChecked());
        } else if (id == R.id.btnRound) {
            cbRound.setChecked(!cbRound.isChecked());
        } else if (id == R.id.llMode) {
            showLineStyles();
        } else if (id == R.id.llChangeMode) {
            showMoudles();
        }
    }

    private void getMoudles() {
        // Both lists are rebuilt for the current OutLineType, and the label is cleared so no stale
        // name remains when none are found.
        int outLineMoudleCount = RoadDesignManage.GetInstance().getOutLineMoudleCount(OutLineType);
        nameList.clear();
        moudleIds.clear();
        tvSelect.setText("");
        RoadMoudleName moudleName;
        for (int i = 0; i < outLineMoudleCount; i++) {
            moudleName = new RoadMoudleName();
            if (RoadDesignManage.GetInstance().getOutLineRemark(OutLineType, i, moudleName)) {
                nameList.add(moudleName);
                moudleIds.add(i);
            }
        }
        // Selects the first available template. When none exists, MoudleIndex keeps its earlier
        // value.
        if (nameList.size() > 0) {
            MoudleIndex = moudleIds.get(0);
            tvSelect.setText(nameList.get(0).getName());
        }
    }

    private void showLineStyles() {
        ArrayList<String> data = new ArrayList<>();
        data.add(getString(R.string.excavatoin_line));
        data.add(getString(R.string.primary_branch));
        data.add(getString(R.string.two_lining));
        SelectWindow selectWindow = new SelectWindow(this, data, (position, content) -> {
            tvMode.setText(data.get(position));
            // The chosen position becomes the outline type, and the templates are reloaded for it.
            OutLineType = position;
            getMoudles();
        });
        selectWindow.show(llMode);
    }

    private void showMoudles() {
        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i < nameList.size(); i++) {
            data.add(nameList.get(i).getName());
        }
        SelectWindow selectWindow = new SelectWindow(HoleComputingActivity.this, data, (position, content) -> {
            tvSelect.setText(data.get(position));
            // MoudleIndex holds the template index of the picked list entry.
            MoudleIndex = moudleIds.get(position);
        });
        selectWindow.show(llChangeMode);
    }
}
