/*
 * Shows the current road's name, prefix, curve form, start mileage and mileage interval, takes an
 * offset, and on confirm runs the road design and then opens the pile-by-pile coordinate list.
 * onCreate copies the saved start mileage and interval from RoadConfigManager into
 * RoadDesignManage before initUI fills the labels. The confirm click writes the displayed values
 * into both managers and runs designRoad on a worker thread, which keeps its result in roadError.
 * The outcome comes back to onEventMainThread as a ProgressBarEvent over EventBus, which then
 * either shows an error text or saves extra stakes and launches the list. The "from" extra sets
 * the title, decides whether the offset row shows, and is passed on to the list.
 */
package com.garnovex.moudleRoad.design.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.event.ProgressBarEvent;
import com.garnovex.moudleRoad.R;
import com.garnovex.project.RoadConfigManager;
import com.garnovex.road.RoadError;

import de.greenrobot.event.EventBus;

public class MidLineStakeOutActivity extends SimpleToolbarActivity implements View.OnClickListener {

    private TextView tv_routeName;

    private TextView[] tvUnit;

    private TextView tv_routePrefix;

    private TextView tv_curveForm;

    private TextView tv_startMileage;

    private TextView tv_mileageInterval;

    private SkinCustomDistanceEditext ed_offset;

    private TextView tv_confirm;

    private RelativeLayout rlSetover;

    /**
     * One-element array used as an out-parameter: getMakeStakeInfo fills index 0 with the interval
     * shown in the interval label.
     */
    private double[] mileageInterval = new double[1];

    /**
     * Holds the swigValue of the enum that getMakeStakeInfo returns in initData.
     */
    private int nMakeType = 0;

    /**
     * Out-parameter for getRoadMileage; index 0 holds the start mileage shown in the start-mileage
     * label.
     */
    double[] dStartMileage = new double[1];

    /**
     * Written by the design worker thread and read in onEventMainThread, which runs after that
     * thread posts its event, so it holds the result of the latest designRoad call.
     */
    private RoadError roadError;

    /**
     * Stays -1 when the intent carries no "from" extra. Any other value switches the title to
     * back-calculation and hides the offset row.
     */
    private int from = -1;

    public static void lanch(Context context){
        context.startActivity(new Intent(context,MidLineStakeOutActivity.class));
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_mid_line_stake_out;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.from =  getIntent().getIntExtra("from",-1);

        setTitle(from ==-1?R.string.midline_stakeout:R.string.back_calculate_stake_out);

        // Done before initUI, so the design manager holds the project's saved start mileage and
        // interval when initData queries it.
        RoadDesignManage.GetInstance().setStartMileage(RoadConfigManager.getInstance().getStartMileage());
        RoadDesignManage.GetInstance().setMileageInterval(RoadConfigManager.getInstance().getMileageInterval());

        initUI();

        // Registration lets onEventMainThread receive the ProgressBarEvent posted by the design
        // thread. The isRegistered check skips a second register call, and onDestroy removes the
        // registration.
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

    private void initUI() {
        tv_routeName = findViewById(R.id.et_routeName);
        tv_routeName.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_routeName.setHorizontallyScrolling(true);
        tv_routePrefix = findViewById(R.id.et_routePrefix);
        tv_curveForm = findViewById(R.id.et_curveForm);
        tv_startMileage = findViewById(R.id.et_startMileage);
        tv_mileageInterval = findViewById(R.id.et_mileageInterval);
        ed_offset = findViewById(R.id.et_offset);
        tv_confirm = findViewById(R.id.tv_confirm);
        rlSetover = findViewById(R.id.rlSetover);
        tv_confirm.setOnClickListener(this);

        // Size-0 UNSPECIFIED specs let the start-mileage label report its natural width. The
        // offset label is then given that exact width, so the two labels line up.
        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        TextView testTextView = findViewById(R.id.tv_startMileage);
        testTextView.measure(width, height);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(testTextView.getMeasuredWidth(), RelativeLayout.LayoutParams.MATCH_PARENT);
        View tvOffset = findViewById(R.id.tv_offset);
        tvOffset.setLayoutParams(params);

        tvUnit = new TextView[3];
        tvUnit[0] = findViewById(R.id.tvUnit0);
        tvUnit[1] = findViewById(R.id.tvUnit1);
        tvUnit[2] = findViewById(R.id.tvUnit2);
        tvUnit[0].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit[1].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit[2].setText(ControlGlobalConstant.getDistanceUnit());

        // INVISIBLE rather than GONE, so the row still takes up its space in the layout when from
        // is set.
        rlSetover.setVisibility(from != -1?View.INVISIBLE:View.VISIBLE);

        initData();
    }

    private void initData() {
        tv_routeName.setText(RoadConfigManager.getInstance().getRoadName());
        tv_routePrefix.setText(RoadConfigManager.getInstance().getNameExt());
        nMakeType = RoadDesignManage.GetInstance().getMakeStakeInfo(mileageInterval).swigValue();

        RoadDesignManage.GetInstance().getRoadMileage(dStartMileage);

        tv_startMileage.setText(ControlGlobalConstant.showDistanceText(dStartMileage[0]));

        tv_mileageInterval.setText(ControlGlobalConstant.showDistanceText(mileageInterval[0]));
        // Design modes other than these three leave the curve-form text unchanged.
        switch (RoadConfigManager.getInstance().getDesignMode()) {
            case DESIGN_MODE_ELEMENT:
                tv_curveForm.setText(getText(R.string.TitleSettingRoadDesignTypeElement));
                break;
            case DESIGN_MODE_INTERSECTION:
                tv_curveForm.setText(getText(R.string.TitleSettingRoadDesignTypeIntersect));
                break;
            case DESIGN_MODE_COORDINATE:
                tv_curveForm.setText(getText(R.string.TitleSettingRoadDesignTypeCoordinate));
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {

            RoadDesignManage.GetInstance().setDesignMode(RoadConfigManager.getInstance().getDesignMode());
            // The values are parsed back from the labels' text, so what gets stored is the number
            // as showDistanceText rendered it.
            RoadDesignManage.GetInstance().setStartMileage(ControlGlobalConstant.StringToDouble1(tv_startMileage.getText().toString()));
            RoadDesignManage.GetInstance().setMileageInterval(ControlGlobalConstant.StringToDouble1(tv_mileageInterval.getText().toString()));

            // Also saved to the project config, so the next onCreate of this screen seeds the
            // design manager with these values.
            RoadConfigManager.getInstance().setStartMileage(ControlGlobalConstant.StringToDouble1(tv_startMileage.getText().toString()));
            RoadConfigManager.getInstance().setMileageInterval(ControlGlobalConstant.StringToDouble1(tv_mileageInterval.getText().toString()));


            // designRoad runs off the UI thread. Its result goes back through EventBus instead of
            // touching views here.
            new Thread() {
                @Override
                public void run() {
                    roadError = RoadDesignManage.GetInstance().designRoad();

                    // A missing vertical curve still counts as success and posts 1. Every other
                    // non-success result posts 0.
                    if (RoadError.ROAD_DESIGN_SUCCEED == roadError || roadError == RoadError.ERROR_LACK_VERTICAL_CURVE) {
                        EventBus.getDefault().post(new ProgressBarEvent(1));
                    } else {
                        EventBus.getDefault().post(new ProgressBarEvent(0));
                    }
                }
            }.start();
        }

    }


    /**
     * Because of the onEventMainThread name, EventBus calls this on the UI thread, so it can
     * update views and start activities.
     */
    public void onEventMainThread(ProgressBarEvent event) {
        showContent();
        if (event != null) {
            if (event.getMessage() == 0) {
                String[] dataSources = getResources().getStringArray(R.array.roadError);
                // The enum's swigValue indexes the roadError string array. For example, value 3
                // with a 10-entry array shows entry 3, while a value at or past the array length
                // falls back to the generic failure text.
                int casesSolved = roadError.swigValue();
                if (casesSolved < dataSources.length) {
                    // This one entry is replaced by the shorter missing-coordinates text.
                    if (dataSources[casesSolved].equals(getString(R.string.MissingCoordinatesInCoordinateMethod))){
                        ShowTipsInfo(getString(R.string.MissingCoordinates));
                    }else {
                        ShowTipsInfo(dataSources[casesSolved]);

                    }
                } else {
                    ShowTipsInfo(getString(R.string.CustomCaculateFaile));
                }
            } else {
                // The extra stakes are saved first and the project is marked valid or invalid. The
                // list opens in either case.
                if (RoadDesignManage.GetInstance().saveExtraStakeToProject()) {
                    RoadConfigManager.getInstance().setVali(true);
                } else {
                    ShowTipsInfo(getString(R.string.global_save_fail));
                    RoadConfigManager.getInstance().setVali(false);
                }

                String offsetText = ed_offset.getText().toString().trim();
                // An empty offset gives 0. Text such as "1.5" passes 1.5 on as the setover.
                double setover = offsetText.isEmpty() ? 0 : Double.parseDouble(offsetText);

                PileByPileCoordinateListActivity.lanch(this,setover ,from);
            }
        }
    }
}
