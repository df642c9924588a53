/*
 * Screen for designing a road's vertical curves. It shows the road's start and end mileage, shows
 * the elevation at a mileage the user types, and hosts a list fragment for the current curve mode.
 * onCreate runs initUI first, which finds the views, sets unit labels, adds the mode-switch link
 * and shows the list. It then runs initData, which reads the mileage range and attaches the
 * elevation watcher. Switching mode deletes every vertical curve, stores the new mode in the
 * RoadDesignManage singleton, and then refreshUI reads that mode back to pick the fragment.
 */
package com.garnovex.moudleRoad.design.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.moudleRoad.design.frament.VerticalCurveListFragment;
import com.garnovex.moudleRoad.design.frament.VerticalCurveModeListFrag;
import com.garnovex.road.RoadError;
import com.garnovex.road.VerticalCurveMode;

import java.util.Objects;

@Route(path = "/MoudleRoad/VerticalCurveDesignActivity")
public class VerticalCurveDesignActivity extends SimpleToolbarActivity {
    private TextView tv_startMileage;
    private TextView tv_endMileage;
    private SkinCustomDistanceEditext et_mileage;
    private TextView tv_elevation;
    private TextView tvCurrentMode;
    /**
     * One-element out array that getRoadMileage fills with the start mileage. It stays null until
     * the mileage is read, and when the road was changed that only happens after the background
     * design finishes.
     */
    double[] dStartMileage;
    double endMileage;
    /**
     * This default is overwritten by refreshUI, which reads the mode back from RoadDesignManage.
     */
    private VerticalCurveMode mode = VerticalCurveMode.CIRCLE_CURVE;

    private void initData() {
        // A changed road is redesigned on a worker thread before its mileage is read. Otherwise
        // the mileage is read right away on the UI thread.
        if (RoadDesignManage.GetInstance().isChangeRoad()) {
            new Thread() {
                @Override
                public void run() {
                    RoadError roadError = RoadDesignManage.GetInstance().designRoad();
                    // A missing vertical curve is accepted along with success, so the range still
                    // shows for a road that has no curves yet. Any other error leaves both mileage
                    // labels unset.
                    if (RoadError.ROAD_DESIGN_SUCCEED == roadError || roadError == RoadError.ERROR_LACK_VERTICAL_CURVE) {
                        // The labels may only be touched on the UI thread, so the result is posted
                        // back there.
                        runOnUiThread(() -> {
                            dStartMileage = new double[1];
                            // getRoadMileage returns the end mileage and writes the start mileage
                            // into slot 0 of the array.
                            endMileage = RoadDesignManage.GetInstance().getRoadMileage(dStartMileage);
                            tv_startMileage.setText(ControlGlobalConstant.showDistanceText(dStartMileage[0]));
                            tv_endMileage.setText(ControlGlobalConstant.showDistanceText(endMileage));
                        });
                    }
                }
            }.start();
        } else {
            dStartMileage = new double[1];
            endMileage = RoadDesignManage.GetInstance().getRoadMileage(dStartMileage);
            tv_startMileage.setText(ControlGlobalConstant.showDistanceText(dStartMileage[0]));
            tv_endMileage.setText(ControlGlobalConstant.showDistanceText(endMileage));
        }

        et_mileage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    double dMileage;
                    // When the typed text equals a displayed endpoint, the stored double is used
                    // instead of a value parsed back from the formatted text.
                    if (Objects.requireNonNull(et_mileage.getText()).toString().equals(tv_startMileage.getText().toString())) {
                        dMileage = dStartMileage[0];
                    } else if (et_mileage.getText().toString().equals(tv_endMileage.getText().toString())) {
                        dMileage = endMileage;
                    } else {
                        dMileage = ControlGlobalConstant.StringToDouble1(et_mileage.getText().toString());
                    }

                    // getHeight writes the elevation for dMileage into slot 0.
                    double[] dheight = new double[1];
                    RoadDesignManage.GetInstance().getHeight(dMileage, dheight);
                    tv_elevation.setText(ControlGlobalConstant.showDistanceText(dheight[0]));
                } catch (Exception e) {
                    // Any failure, such as unparsable text or a start mileage that has not been
                    // read yet, blanks the elevation instead of showing a stale value.
                    tv_elevation.setText("");
                }
            }
        });
        // The listener is already attached, so setting this text fires afterTextChanged at once
        // and shows the elevation at mileage 0 when the screen opens.
        et_mileage.setText(ControlGlobalConstant.showDistanceText(0.0));
    }

    private void initUI() {

        TextView[] textViews = new TextView[5];
        textViews[0] = findViewById(R.id.tvUnit0);
        textViews[1] = findViewById(R.id.tvUnit1);
        textViews[2] = findViewById(R.id.tvUnit2);
        textViews[3] = findViewById(R.id.tvUnit3);

        textViews[0].setText(ControlGlobalConstant.getDistanceUnit());
        textViews[1].setText(ControlGlobalConstant.getDistanceUnit());
        textViews[2].setText(ControlGlobalConstant.getDistanceUnit());
        textViews[3].setText(ControlGlobalConstant.getDistanceUnit());

        tv_startMileage = findViewById(R.id.tv_startMileage);
        tv_endMileage = findViewById(R.id.tv_endMileage);
        et_mileage = findViewById(R.id.et_mileage);
        tv_elevation = findViewById(R.id.tv_elevation);

        // Label in the toolbar that refreshUI fills with the name of the current curve mode.
        this.tvCurrentMode = getExtra2();

        TextView tvExtra = getExtra();
        tvExtra.setTextColor(getResources().getColor(R.color.colorEEB621));
        tvExtra.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvExtra.getPaint().setAntiAlias(true);
        tvExtra.setText(getString(R.string.changeMethod));

        // The dialog's message offers the mode the user is not in. Confirming it deletes every
        // existing curve before the mode changes.
        tvExtra.setOnClickListener(view -> {
            SimpleInputDialog simpleInputDialog = new SimpleInputDialog(this, getString(R.string.DialogTip),
                    mode == VerticalCurveMode.CIRCLE_CURVE ? getString(R.string.changeSecondParaCurve) : getString(R.string.changeCircleCurve),
                    editString -> {
                        // Deletes from the highest index down so the lower indices stay valid.
                        // With count 3, the pre-decrement loop deletes 2, 1 and 0, then stops at
                        // -1.
                        int count = RoadDesignManage.GetInstance().getVerticalCurveCount();
                        while (--count >= 0) {
                            RoadDesignManage.GetInstance().deleteVerticalCurve(count);
                        }
                        // Toggles between the two modes.
                        mode = mode == VerticalCurveMode.CIRCLE_CURVE ? VerticalCurveMode.SECONDPARA_CURVE
                                : VerticalCurveMode.CIRCLE_CURVE;
                        RoadDesignManage.GetInstance().setVerticalCurveMode(mode);
                        refreshUI();
                    });
            simpleInputDialog.setMultiLine(2);
            // The input field is disabled, so the dialog acts only as a confirmation prompt.
            simpleInputDialog.setEdiable(false);
            simpleInputDialog.show();
        });

        // Shows the list fragment for the stored mode when the screen first opens.
        refreshUI();
    }

    public static void lanch(Context context) {
        Intent intent = new Intent(context, VerticalCurveDesignActivity.class);
        context.startActivity(intent);
    }

    private void refreshUI() {
        // RoadDesignManage holds the mode, so the field is re-synced from it before the fragment
        // is chosen.
        mode = RoadDesignManage.GetInstance().getVerticalCurveMode();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mode == VerticalCurveMode.CIRCLE_CURVE) {
            tvCurrentMode.setText(getString(R.string.circleCurve));
            // replace removes whichever list fragment was in frameTop before, so only one mode's
            // list is ever shown.
            transaction.replace(R.id.frameTop, new VerticalCurveListFragment());
        } else {
            tvCurrentMode.setText(getString(R.string.secondParaCurve));
            transaction.replace(R.id.frameTop, new VerticalCurveModeListFrag());
        }
        transaction.commit();
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_vertical_curve_design;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.vertical_curve_design);
        initUI();
        // Runs after initUI because it uses the views that initUI looks up.
        initData();
    }
}
