/*
 * Checks a designed road in two directions: forward, from a mileage and offset to north and east
 * coordinates, heights and left and right cross-section widths, and back, from north and east to a
 * mileage and offset. Every query goes through the shared RoadDesignManage singleton. onCreate
 * runs initRoad before initUI. initRoad redesigns the road when the manager reports a change and
 * clears invail when there is no data or the design fails. initUI then reads the mileage range and
 * disables the calculate button if invail is false. The type popup stores select, which onClick
 * uses to run check or BackCalculation.
 */
package com.garnovex.moudleRoad.design.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SelectWindow;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.moudleRoad.R;
import com.garnovex.project.RoadConfigManager;
import com.garnovex.road.RoadError;
import com.garnovex.road.VectorPlate;

import java.util.ArrayList;

public class CheckCalculationActivity extends SimpleToolbarActivity implements View.OnClickListener {

    private TextView tv_type,tv_title,tv_startMileage,tv_endMileage,tv_result;
    private SkinCustomDistanceEditext et_mileage,et_offset;
    private CheckBox checkBox;

    /**
     * Position chosen in the type popup, matching the order of listData; 0 runs check and any
     * other value runs BackCalculation, so forward calculation is the default until the user
     * picks.
     */
    private int select = 0;
    private ArrayList<String> listData;
    /**
     * One-element array used as an out parameter: getRoadMileage writes the start mileage into
     * slot 0 and returns the end mileage, which is kept in endMileage.
     */
    private double[] dStartMileage;
    private double endMileage;
    private TextView[] tvUnits;

    /**
     * Set false by initRoad when there is nothing to design or the design fails; initUI reads it
     * to disable the calculate button. It starts true, so a road that needs no redesign leaves the
     * button enabled.
     */
    private boolean invail = true;

    /**
     * Starts this screen from any context with no extras; all input comes from the road manager
     * and the user.
     */
    public static void lanch(Context context) {
        Intent intent = new Intent(context, CheckCalculationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_check_calculation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initRoad must come before initUI, because initUI reads invail and the road's mileage
        // range, and both depend on the design step.
        initRoad();
        setTitle(R.string.checking_calculation);
        initUI();

    }

    private void initRoad(){
        // The road is designed again only when the manager reports a change; otherwise the
        // existing design is used as it stands and invail keeps its value.
        if(RoadDesignManage.GetInstance().isChangeRoad()){
            // With no intersections, elements or coordinates there is nothing to design, so a
            // toast is shown and calculation is blocked.
            if (RoadDesignManage.GetInstance().getIntersectionCount() == 0 &&
                    RoadDesignManage.GetInstance().getElementCount() == 0 &&
                    RoadDesignManage.GetInstance().getCoordinateCount() == 0) {
                Toast.makeText(this, getResources().getString(R.string.TitleSettingStakeoutNoDataCanNotDoIt), Toast.LENGTH_SHORT).show();
                invail = false;
                return;
            }
            RoadError roadError = RoadDesignManage.GetInstance().designRoad();
            // ERROR_LACK_VERTICAL_CURVE is handled like success, so the road still counts as
            // usable; every other non-success result blocks calculation.
            if (RoadError.ROAD_DESIGN_SUCCEED != roadError && roadError != RoadError.ERROR_LACK_VERTICAL_CURVE) {
                String[] errorInfo = getResources().getStringArray(com.peldeno.custombasicui.R.array.roadError);
                // The error's numeric value indexes the roadError string array; for example, value
                // 3 with five entries shows the fourth message, while a value at or past the array
                // length falls back to the generic failure text.
                int index = roadError.swigValue();
                if (index < errorInfo.length) {
                    Toast.makeText(this, errorInfo[index], Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString(com.peldeno.custombasicui.R.string.CustomCaculateFaile), Toast.LENGTH_SHORT).show();
                }
                invail = false;
                return;
            }
            invail = true;
            // After a usable design, the start mileage and mileage interval from the project
            // configuration are copied into the manager.
            RoadDesignManage.GetInstance().setStartMileage(RoadConfigManager.getInstance().getStartMileage());
            RoadDesignManage.GetInstance().setMileageInterval(RoadConfigManager.getInstance().getMileageInterval());
        }
    }

    private void initUI() {
        // tv_title holds the label view whose id is tv_type, and tv_type holds the view with id
        // et_type that shows the chosen type name; the popup listener updates both.
        tv_title = (TextView) findViewById(R.id.tv_type);
        tv_type = (TextView) findViewById(R.id.et_type);
        et_mileage = (SkinCustomDistanceEditext) findViewById(R.id.et_mileage);
        et_offset = (SkinCustomDistanceEditext) findViewById(R.id.et_offset);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        tv_startMileage = (TextView) findViewById(R.id.tv_startMileage);
        tv_endMileage = (TextView) findViewById(R.id.tv_endMileage);
        tv_result = (TextView) findViewById(R.id.tv_result);

        listData = new ArrayList<>();
        dStartMileage = new double[1];
        // The start and end mileage are shown as formatted text; check later compares the user's
        // input against these exact strings.
        endMileage = RoadDesignManage.GetInstance().getRoadMileage(dStartMileage);
        tv_startMileage.setText(ControlGlobalConstant.showDistanceText(dStartMileage[0]));
        tv_endMileage.setText(ControlGlobalConstant.showDistanceText(endMileage));
        if (listData == null) {
            listData = new ArrayList<>();
        }
        // Insertion order fixes the popup indices: 0 is the forward solution and 1 is the back
        // calculation, which is how select is read in onClick.
        listData.add(getString(R.string.CoordinateTransformForwardSolution));
        listData.add(getString(R.string.CoordinateTransformBackCalculation));
        findViewById(R.id.iv_type).setOnClickListener(this);
        findViewById(R.id.tv_calculation).setOnClickListener(this);
        // All five unit labels show the current distance unit, so they stay in step with values
        // formatted by showDistanceText.
        tvUnits = new TextView[5];
        tvUnits[0] = (TextView) findViewById(R.id.tvUnit0);
        tvUnits[1] = (TextView) findViewById(R.id.tvUnit1);
        tvUnits[2] = (TextView) findViewById(R.id.tvUnit2);
        tvUnits[3] = (TextView) findViewById(R.id.tvUnit3);
        tvUnits[4] = (TextView) findViewById(R.id.tvUnit4);
        tvUnits[0].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[1].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[2].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[3].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[4].setText(ControlGlobalConstant.getDistanceUnit());

        // When the road could not be designed the calculate button is disabled, but the type popup
        // still works.
        if(!invail){
            TextView tv_calculation = (TextView) findViewById(R.id.tv_calculation);
            tv_calculation.setClickable(false);
            tv_calculation.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_type) {
            View view = this.findViewById(R.id.layouttype);
            // The listener stores the chosen index in select and swaps which input layout is
            // visible; the non-zero case adds two tabs before the label text.
            SelectWindow window = new SelectWindow(this, listData, new SelectWindow.OnCodeSelectListener() {
                @Override
                public void onCodeSelected(int id, String name) {
                    select = id;
                    if (select == 0) {
                        findViewById(R.id.layoutFor).setVisibility(View.GONE);
                        findViewById(R.id.layoutRevers).setVisibility(View.VISIBLE);
                        tv_title.setText(getString(R.string.TYPE));
                    } else {
                        findViewById(R.id.layoutFor).setVisibility(View.VISIBLE);
                        findViewById(R.id.layoutRevers).setVisibility(View.GONE);
                        tv_title.setText("\t\t" + getString(R.string.TYPE));
                    }

                    tv_type.setText(name);
                }
            });
            window.show(view);
        } else if (id == R.id.tv_calculation) {
            if (select == 0) {
                check();
            } else {
                BackCalculation();
            }
        }
    }

    /**
     * Back calculation reads north and east from two inputs and asks the manager for mileage and
     * offset through one-element out arrays. On success, a brokenChain value of 1 adds a
     * broken-chain note before the mileage and offset lines. On failure, a generic failure tip is
     * shown.
     */
    private void BackCalculation(){
        EditText et_n = ((EditText) findViewById(R.id.editTextDestCoorX));
        EditText et_e = ((EditText) findViewById(R.id.editTextDestCoorY));
        double n = StringToDouble(et_n.getText().toString().trim());
        double e = StringToDouble(et_e.getText().toString().trim());
        double[] mileage = new double[1];
        double[] offset = new double[1];
        int[] brokenChain = new int[1];
        if (RoadDesignManage.GetInstance().getMileageAndOffset(n, e, mileage, offset, brokenChain)) {
            StringBuffer sb = new StringBuffer();
            if(brokenChain[0] == 1){
                sb.append(getString(R.string.RoadDesignBrokenChainAfter)).append("\n");
            }
            sb.append(getString(R.string.MILEAGE))
                    .append(ControlGlobalConstant.showDistanceText(mileage[0]))
                    .append("\t").append(ControlGlobalConstant.getDistanceUnit()).append("\n")
                    .append(getString(R.string.OFFSET))
                    .append(ControlGlobalConstant.showDistanceText(offset[0]))
                    .append("\t").append(ControlGlobalConstant.getDistanceUnit()).append("\n");

            tv_result.setText(sb.toString());
        } else {
            ShowTipsInfo(getString(R.string.CustomCaculateFaile));
        }
    }

    /**
     * Forward calculation turns a mileage and offset into north and east, zero-offset and offset
     * heights, and left and right section widths. All lines are appended to one buffer that
     * replaces the result text. Nothing is shown but the failure tip if the position query fails.
     */
    private void check() {
        double[] n = new double[1];
        double[] e = new double[1];
        double[] azimuth = new double[1];
        double[] roadHeight = new double[1];
        double[] designHeight = new double[1];
        double mileage = 0.0;
        double offset = 0.0;
        VectorPlate vectorPlate = new VectorPlate();
        StringBuffer sb = new StringBuffer();
        // If the typed mileage equals the displayed end or start text exactly, the stored
        // unformatted value is used instead of parsing the text, so a typed boundary hits the
        // exact range end.
        if (et_mileage.getText().toString().trim().equals(tv_endMileage.getText().toString())) {
            mileage = endMileage;
        } else if (et_mileage.getText().toString().trim().equals(tv_startMileage.getText().toString())) {
            mileage = dStartMileage[0];
        } else {
            mileage = StringToDouble1(et_mileage.getText().toString().trim());
        }
        offset = StringToDouble1(et_offset.getText().toString().trim());
        // Side is 1 when the checkbox is ticked and 0 otherwise; the same value is passed to the
        // position query and both height queries.
        int side = 0;
        if (checkBox != null) {
            side = checkBox.isChecked() ? 1 : 0;
        }

        // The position and azimuth are written into the one-element arrays; the height and width
        // lines are built only when this query succeeds.
        if (RoadDesignManage.GetInstance().getPositionAndAzimuth(mileage, offset,
                90.0, n, e, azimuth, side)) {
            // The first height uses zero offset and the second uses the entered offset; each line
            // is appended only if its own query succeeded.
            boolean bHight = RoadDesignManage.GetInstance().getHeight(mileage, 0.0, 90.0, roadHeight, side);
            boolean bHight1 = RoadDesignManage.GetInstance().getHeight(mileage, offset, 90.0, designHeight, side);

            sb.append(getString(R.string.SurfaceManagerIteInfoCoorType1Head3))
                    .append("：").append(ControlGlobalConstant.showDistanceText(n[0])).append("\t").append(ControlGlobalConstant.getDistanceUnit()).append("\n")
                    .append(getString(R.string.SurfaceManagerIteInfoCoorType1Head4))
                    .append("：").append(ControlGlobalConstant.showDistanceText(e[0])).append("\t").append(ControlGlobalConstant.getDistanceUnit()).append("\n");
            if (bHight) {
                sb.append(getString(R.string.RoadHigh))
                        .append("：").append(ControlGlobalConstant.showDistanceText(roadHeight[0])).append("\t").append(ControlGlobalConstant.getDistanceUnit()).append("\n");
            }
            if (bHight1) {
                sb.append(getString(R.string.ToolsPanelDesignHigh))
                        .append("：").append(ControlGlobalConstant.showDistanceText(designHeight[0])).append("\t").append(ControlGlobalConstant.getDistanceUnit()).append("\n");
            }

            // side parts 2 and 4 make up the left section width
            double leftWidth = 0;
            // The left width line appears only if part 2 is found; part 4 adds to it when found as
            // well. For example, part 2 plates of 3.5 and 0.5 plus a part 4 plate of 2.0 give 6.0.
            if (RoadDesignManage.GetInstance().getRoadSide(mileage, 2, vectorPlate)) {
                for (int i = 0; i < vectorPlate.size(); ++i) {
                    leftWidth += vectorPlate.get(i).getWidth();
                }
                if (RoadDesignManage.GetInstance().getRoadSide(mileage, 4, vectorPlate)) {
                    for (int i = 0; i < vectorPlate.size(); ++i) {
                        leftWidth += vectorPlate.get(i).getWidth();
                    }
                }

                sb.append(getString(R.string.RoadDesignCrossSectionWidth)).append("(").append(getString(R.string.left_side_section)).append(")")
                        .append("：").append(ControlGlobalConstant.showDistanceText(leftWidth)).append("\t").append(ControlGlobalConstant.getDistanceUnit()).append("\n");
            }
            // side parts 1 and 3 make up the right section width
            double rightWidth = 0;
            // Same as the left side, using parts 1 and 3; the same vectorPlate object is filled
            // again by each getRoadSide call.
            if (RoadDesignManage.GetInstance().getRoadSide(mileage, 1, vectorPlate)) {
                for (int i = 0; i < vectorPlate.size(); ++i) {
                    rightWidth += vectorPlate.get(i).getWidth();
                }
                if (RoadDesignManage.GetInstance().getRoadSide(mileage, 3, vectorPlate)) {
                    for (int i = 0; i < vectorPlate.size(); ++i) {
                        rightWidth += vectorPlate.get(i).getWidth();
                    }
                }

                sb.append(getString(R.string.RoadDesignCrossSectionWidth)).append("(").append(getString(R.string.right_side_section)).append(")")
                        .append("：").append(ControlGlobalConstant.showDistanceText(rightWidth)).append("\t").append(ControlGlobalConstant.getDistanceUnit()).append("\n");
            }

            tv_result.setText(sb.toString());
        } else {
            ShowTipsInfo(getString(R.string.CustomCaculateFaile));
        }

    }


}
