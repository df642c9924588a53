/*
 * Lets the user edit four bridge slope records (start and end, each for a left and a right side)
 * through one shared set of four input fields, then hands all four to a result screen. initData
 * loads the records from the RoadDesignManage singleton into four double arrays and fills the
 * fields with the left start record. Whenever the side selector or the two radio rows change,
 * onClick first parses the fields back into the array being left and then shows the array being
 * entered, so only the array currently shown can be out of date. Confirm captures that last array
 * before launching BridgeSlopeCalculateResultActivity, and finishing saves extra stakes through
 * RoadDesignManage.
 */
package com.peldeno.modulebridge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.peldeno.modulebridge.R;
import com.peldeno.modulebridge.fragment.BridgeSlopeDesignFragment;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.ui.widget.SelectWindow;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.RoadStakeManage;
import com.garnovex.road.SectionDirection;

import java.util.ArrayList;

public class BridgeSlopeDesignActivity extends SimpleToolbarActivity implements
        View.OnClickListener {
    private ImageView iv_1;
    private ImageView iv_2;
    private LinearLayout ll_1;
    private LinearLayout ll_2;
    private EditText edX0;
    private EditText edY0;
    private EditText ed_bridgeMoudleName;
    private CustomEditTextForNumeral edAzimuth;
    private CustomEditTextForNumeral edAngle;
    private LinearLayout llSelectBox;
    private TextView tvSelect;
    private Button btConfirm;
    /**
     * Selected side: 0 picks the left arrays and 1 the right ones. It equals the position picked
     * from stringList, whose first item is the left-side label.
     */
    private int direction = 0;
    /**
     * Selected point: 0 (row ll_1) shows the start arrays and 1 (row ll_2) the end arrays.
     * Together with direction it decides which of the four arrays the fields mirror.
     */
    private int location = 0;
    /**
     * Each of the four arrays holds {x, y, azimuth, angle} in that order, matching edX0, edY0,
     * edAzimuth and edAngle. initData makes all of them non-null.
     */
    private double[] leftStarts;//左侧起点设计的值
    private double[] rightStarts;
    private double[] leftEnds;//左侧终点设计的值
    private double[] rightEnds;
    /**
     * Labels for the SelectWindow. Their order, left then right, maps straight onto the values of
     * direction.
     */
    private ArrayList<String> stringList;
    /**
     * Stays null when the road file could not be opened, so every call on it is guarded.
     */
    private BridgeSlopeDesignFragment bridgeSlopeDesignFragment;
    private TextView tvX0Unit,tvY0Unit,tvAzimuthUnit,tvAngleUnit;

    @Override
    public int inflateLayout() {
        return R.layout.activity_bridge_slope_design;
    }

    /**
     * Saves the extra stakes through RoadDesignManage on every exit. A failed save only shows a
     * tip, and the activity still closes.
     */
    @Override
    public void finish() {
        if(!RoadDesignManage.GetInstance().saveExtraStakeToProject()) {
            ShowTipsInfo(getString(R.string.global_save_fail));
        }
        super.finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Return the current side and point selection, which both start at 0 (left, start).
     */
    public int getDirection() {
        return direction;
    }

    public int getLocation() {
        return location;
    }

    /**
     * Reads the four records through getBridgeSlop: a first argument of 0 fills the start arrays
     * and 1 fills the end arrays, with results written into the one-element out arrays. Each
     * record is copied into a fresh array right after its call, so reusing the out arrays across
     * the four calls does not mix records. A failed call leaves that record as four zeros.
     */
    public void initData() {
        double[] x0 = new double[1];
        double[] y0 = new double[1];
        double[] azimuth = new double[1];
        double[] angle = new double[1];

        if (RoadDesignManage.GetInstance().getBridgeSlop(0, SectionDirection.SECTION_DIRECTION_LEFT,
                x0, y0, azimuth, angle)) {
            leftStarts = new double[]{x0[0], y0[0], azimuth[0], angle[0]};
            // Only the left start record reaches the fields, since direction and location both
            // start at 0. If that read fails the fields are not written here, and confirm refuses
            // to continue while any of them is empty.
            edX0.setText(ControlGlobalConstant.showDistanceText(leftStarts[0]));
            edY0.setText(ControlGlobalConstant.showDistanceText(leftStarts[1]));
            edAzimuth.setText(ControlGlobalConstant.showAngleforRd(leftStarts[2]));
            edAngle.setText((ControlGlobalConstant.showAngleforRd(leftStarts[3])));
        } else {
            leftStarts = new double[]{0.0, 0.0, 0.0, 0.0};
        }

        if (RoadDesignManage.GetInstance().getBridgeSlop(0, SectionDirection.SECTION_DIRECTION_RIGHT,
                x0, y0, azimuth, angle)) {
            rightStarts = new double[]{x0[0], y0[0], azimuth[0], angle[0]};
        } else {
            rightStarts = new double[]{0.0, 0.0, 0.0, 0.0};
        }

        if (RoadDesignManage.GetInstance().getBridgeSlop(1, SectionDirection.SECTION_DIRECTION_LEFT,
                x0, y0, azimuth, angle)) {
            leftEnds = new double[]{x0[0], y0[0], azimuth[0], angle[0]};
        } else {
            leftEnds = new double[]{0.0, 0.0, 0.0, 0.0};
        }

        if (RoadDesignManage.GetInstance().getBridgeSlop(1, SectionDirection.SECTION_DIRECTION_RIGHT,
                x0, y0, azimuth, angle)) {
            rightEnds = new double[]{x0[0], y0[0], azimuth[0], angle[0]};
        } else {
            rightEnds = new double[]{0.0, 0.0, 0.0, 0.0};
        }
    }

    /**
     * Binds views, unit labels and listeners. It adds the list fragment only if RoadStakeManage
     * can open the road file named by RoadDesignManage.
     */
    public void initView() {
        setTitle(R.string.bridge_slope_design);
        iv_1 = (ImageView) findViewById(R.id.iv_1);
        iv_2 = (ImageView) findViewById(R.id.iv_2);
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        edX0 = (EditText) findViewById(R.id.edX0);
        edY0 = (EditText) findViewById(R.id.edY0);
        edAzimuth = (CustomEditTextForNumeral) findViewById(R.id.edAzimuth);
        edAzimuth.SetShowString(ControlGlobalConstant.textDegreeShowRd());
        edAngle = (CustomEditTextForNumeral) findViewById(R.id.edAngle);
        edAngle.SetShowString(ControlGlobalConstant.textDegreeShowRd());
        llSelectBox = (LinearLayout) findViewById(R.id.llSelectBox);
        tvSelect = (TextView) findViewById(R.id.tvSelect);
        btConfirm = (Button) findViewById(R.id.btConfirm);
        ed_bridgeMoudleName=(EditText) findViewById(R.id.ed_bridgeMoudleName);
        tvX0Unit =(TextView) findViewById(R.id.tvX0Unit);
        tvY0Unit=(TextView) findViewById(R.id.tvY0Unit);
        tvAzimuthUnit=(TextView) findViewById(R.id.tvAzimuthUnit);
        tvAngleUnit=(TextView) findViewById(R.id.tvAngleUnit);
        // The unit labels come from the same global settings used to format and parse the field
        // values, so the shown text and its unit agree.
        tvX0Unit.setText(ControlGlobalConstant.getDistanceUnit());
        tvY0Unit.setText(ControlGlobalConstant.getDistanceUnit());
        tvAzimuthUnit.setText(ControlGlobalConstant.getAngleUnit());
        tvAngleUnit.setText(ControlGlobalConstant.getAngleUnit());
        stringList = new ArrayList<>();
        stringList.add(getString(R.string.left_side));
        stringList.add(getString(R.string.right_side));
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        llSelectBox.setOnClickListener(this);
        btConfirm.setOnClickListener(this);
        if(RoadStakeManage.GetInstance().StakeRoadFile(RoadDesignManage.GetInstance().getFileName())){
            bridgeSlopeDesignFragment = new BridgeSlopeDesignFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.llReplace, bridgeSlopeDesignFragment);
            ft.commit();
        }
        else{
            ShowTipsInfo(getString(R.string.OpenFileFail));
        }
        // initData must run after the views are bound because it writes into the edit fields. It
        // runs even when the file failed to open.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result screen started from confirm (request 100) returning code 111 reloads the
        // fragment list. Other results are ignored.
        if (requestCode == 100 && resultCode == 111) {
            if (bridgeSlopeDesignFragment != null) bridgeSlopeDesignFragment.initListData();
        }
    }

    @Override
    public void onClick(View v) {
        // Every switch follows the same swap: parse the fields into the array for the old
        // (direction, location) pair, update the state, then show the array for the new pair.
        // Example: at left/start, tapping ll_2 stores the fields in leftStarts and shows leftEnds.
        // Choosing the right side next stores the fields in leftEnds and shows rightEnds.
        int id = v.getId();
        if (id == R.id.ll_1) {
                // Tapping the row that is already selected returns early, so the fields are never
                // saved over and reloaded from the same array.
                if(location==0) {
                    return;
                }else {
                    iv_1.setBackground(getResources().getDrawable(R.drawable.skin_radiobutton_check));
                    iv_2.setBackground(getResources().getDrawable(R.drawable.skin_radiobutton_normal));
                    location = 0;
                    // location is already updated when initListData runs here.
                    if (bridgeSlopeDesignFragment != null) bridgeSlopeDesignFragment.initListData();
                    // location was 1 before this tap, so the fields still hold an end record. They
                    // are saved into that side's end array before its start array is shown.
                    if(direction==0) {
                        leftEnds[0] = ControlGlobalConstant.StringToDouble1(edX0.getText().toString());
                        leftEnds[1] = ControlGlobalConstant.StringToDouble1(edY0.getText().toString());
                        leftEnds[2] = ControlGlobalConstant.stringToTransAngle(edAzimuth.getText().toString());
                        leftEnds[3] = ControlGlobalConstant.stringToTransAngle(edAngle.getText().toString());
                        edX0.setText(ControlGlobalConstant.showDistanceText(leftStarts[0]));
                        edY0.setText(ControlGlobalConstant.showDistanceText(leftStarts[1]));
                        edAzimuth.setText(ControlGlobalConstant.showAngleforRd(leftStarts[2]));
                        edAngle.setText(ControlGlobalConstant.showAngleforRd(leftStarts[3]));
                    }else {
                        rightEnds[0] = ControlGlobalConstant.StringToDouble1(edX0.getText().toString());
                        rightEnds[1] = ControlGlobalConstant.StringToDouble1(edY0.getText().toString());
                        rightEnds[2] = ControlGlobalConstant.stringToTransAngle(edAzimuth.getText().toString());
                        rightEnds[3] = ControlGlobalConstant.stringToTransAngle(edAngle.getText().toString());
                        edX0.setText(ControlGlobalConstant.showDistanceText(rightStarts[0]));
                        edY0.setText(ControlGlobalConstant.showDistanceText(rightStarts[1]));
                        edAzimuth.setText(ControlGlobalConstant.showAngleforRd(rightStarts[2]));
                        edAngle.setText(ControlGlobalConstant.showAngleforRd(rightStarts[3]));
                    }
                }
        } else if (id == R.id.ll_2) {
                if(location==1) {
                    return;
                }else {
                    iv_1.setBackground(getResources().getDrawable(R.drawable.skin_radiobutton_normal));
                    iv_2.setBackground(getResources().getDrawable(R.drawable.skin_radiobutton_check));
                    location = 1;
                    if (bridgeSlopeDesignFragment != null) bridgeSlopeDesignFragment.initListData();
                    // Mirror of the ll_1 branch: the fields held a start record, so they go into
                    // the current side's start array before its end array is shown.
                    if(direction==0) {
                        leftStarts[0] = ControlGlobalConstant.StringToDouble1(edX0.getText().toString());
                        leftStarts[1] = ControlGlobalConstant.StringToDouble1(edY0.getText().toString());
                        leftStarts[2] = ControlGlobalConstant.stringToTransAngle(edAzimuth.getText().toString());
                        leftStarts[3] = ControlGlobalConstant.stringToTransAngle(edAngle.getText().toString());
                        edX0.setText(ControlGlobalConstant.showDistanceText(leftEnds[0]));
                        edY0.setText(ControlGlobalConstant.showDistanceText(leftEnds[1]));
                        edAzimuth.setText(ControlGlobalConstant.showAngleforRd(leftEnds[2]));
                        edAngle.setText(ControlGlobalConstant.showAngleforRd(leftEnds[3]));
                    }else {
                        rightStarts[0] = ControlGlobalConstant.StringToDouble1(edX0.getText().toString());
                        rightStarts[1] = ControlGlobalConstant.StringToDouble1(edY0.getText().toString());
                        rightStarts[2] = ControlGlobalConstant.stringToTransAngle(edAzimuth.getText().toString());
                        rightStarts[3] = ControlGlobalConstant.stringToTransAngle(edAngle.getText().toString());
                        edX0.setText(ControlGlobalConstant.showDistanceText(rightEnds[0]));
                        edY0.setText(ControlGlobalConstant.showDistanceText(rightEnds[1]));
                        edAzimuth.setText(ControlGlobalConstant.showAngleforRd(rightEnds[2]));
                        edAngle.setText(ControlGlobalConstant.showAngleforRd(rightEnds[3]));
                    }
                }
        } else if (id == R.id.llSelectBox) {
                SelectWindow selectWindow = new SelectWindow(this, stringList, new SelectWindow.OnCodeSelectListener() {
                    @Override
                    public void onCodeSelected(int position, String code) {
                        // Picking the side that is already selected changes nothing. Otherwise the
                        // fields go into the old side's array at the current location, and the
                        // other side's array at that same location is shown.
                        if (direction != position) {
                            if(direction==0) {
                                if(location==0) {
                                    leftStarts[0] = ControlGlobalConstant.StringToDouble1(edX0.getText().toString());
                                    leftStarts[1] = ControlGlobalConstant.StringToDouble1(edY0.getText().toString());
                                    leftStarts[2] = ControlGlobalConstant.stringToTransAngle(edAzimuth.getText().toString());
                                    leftStarts[3] = ControlGlobalConstant.stringToTransAngle(edAngle.getText().toString());
                                    edX0.setText(ControlGlobalConstant.showDistanceText(rightStarts[0]));
                                    edY0.setText(ControlGlobalConstant.showDistanceText(rightStarts[1]));
                                    edAzimuth.setText(ControlGlobalConstant.showAngleforRd(rightStarts[2]));
                                    edAngle.setText(ControlGlobalConstant.showAngleforRd(rightStarts[3]));
                                }else {
                                    leftEnds[0] = ControlGlobalConstant.StringToDouble1(edX0.getText().toString());
                                    leftEnds[1] = ControlGlobalConstant.StringToDouble1(edY0.getText().toString());
                                    leftEnds[2] = ControlGlobalConstant.stringToTransAngle(edAzimuth.getText().toString());
                                    leftEnds[3] = ControlGlobalConstant.stringToTransAngle(edAngle.getText().toString());
                                    edX0.setText(ControlGlobalConstant.showDistanceText(rightEnds[0]));
                                    edY0.setText(ControlGlobalConstant.showDistanceText(rightEnds[1]));
                                    edAzimuth.setText(ControlGlobalConstant.showAngleforRd(rightEnds[2]));
                                    edAngle.setText(ControlGlobalConstant.showAngleforRd(rightEnds[3]));
                                }
                            }else {
                                if(location==0) {
                                    rightStarts[0] = ControlGlobalConstant.StringToDouble1(edX0.getText().toString());
                                    rightStarts[1] = ControlGlobalConstant.StringToDouble1(edY0.getText().toString());
                                    rightStarts[2] = ControlGlobalConstant.stringToTransAngle(edAzimuth.getText().toString());
                                    rightStarts[3] = ControlGlobalConstant.stringToTransAngle(edAngle.getText().toString());
                                    edX0.setText(ControlGlobalConstant.showDistanceText(leftStarts[0]));
                                    edY0.setText(ControlGlobalConstant.showDistanceText(leftStarts[1]));
                                    edAzimuth.setText(ControlGlobalConstant.showAngleforRd(leftStarts[2]));
                                    edAngle.setText(ControlGlobalConstant.showAngleforRd(leftStarts[3]));
                                }else {
                                    rightEnds[0] = ControlGlobalConstant.StringToDouble1(edX0.getText().toString());
                                    rightEnds[1] = ControlGlobalConstant.StringToDouble1(edY0.getText().toString());
                                    rightEnds[2] = ControlGlobalConstant.stringToTransAngle(edAzimuth.getText().toString());
                                    rightEnds[3] = ControlGlobalConstant.stringToTransAngle(edAngle.getText().toString());
                                    edX0.setText(ControlGlobalConstant.showDistanceText(leftEnds[0]));
                                    edY0.setText(ControlGlobalConstant.showDistanceText(leftEnds[1]));
                                    edAzimuth.setText(ControlGlobalConstant.showAngleforRd(leftEnds[2]));
                                    edAngle.setText(ControlGlobalConstant.showAngleforRd(leftEnds[3]));
                                }
                            }
                            // direction changes only after the save, because the branches above
                            // use its old value to pick the array being left.
                            direction = position;
                            tvSelect.setText(code);
                            if (bridgeSlopeDesignFragment != null) bridgeSlopeDesignFragment.initListData();
                        }
                    }
                });
                selectWindow.show(llSelectBox);
        } else if (id == R.id.btConfirm) {
                // All four fields must be non-empty before anything is parsed. Otherwise a tip is
                // shown and nothing is launched.
                if (TextUtils.isEmpty(edX0.getText().toString()) || TextUtils.isEmpty(edY0.getText().toString()) ||
                        TextUtils.isEmpty(edAzimuth.getText().toString()) || TextUtils.isEmpty(edAngle.getText().toString())) {
                    ShowTipsInfo("请填写坡顶设计");
                    return;
                }
                //设置当前页面数据
                if (location == 0) {
                    if (direction == 0) {
                        leftStarts[0] = ControlGlobalConstant.StringToDouble1(edX0.getText().toString());
                        leftStarts[1] = ControlGlobalConstant.StringToDouble1(edY0.getText().toString());
                        leftStarts[2] = ControlGlobalConstant.stringToTransAngle(edAzimuth.getText().toString());
                        leftStarts[3] = ControlGlobalConstant.stringToTransAngle(edAngle.getText().toString());
                    } else {
                        rightStarts[0] = ControlGlobalConstant.StringToDouble1(edX0.getText().toString());
                        rightStarts[1] = ControlGlobalConstant.StringToDouble1(edY0.getText().toString());
                        rightStarts[2] = ControlGlobalConstant.stringToTransAngle(edAzimuth.getText().toString());
                        rightStarts[3] = ControlGlobalConstant.stringToTransAngle(edAngle.getText().toString());
                    }
                } else {
                    if (direction == 0) {
                        leftEnds[0] = ControlGlobalConstant.StringToDouble1(edX0.getText().toString());
                        leftEnds[1] = ControlGlobalConstant.StringToDouble1(edY0.getText().toString());
                        leftEnds[2] = ControlGlobalConstant.stringToTransAngle(edAzimuth.getText().toString());
                        leftEnds[3] = ControlGlobalConstant.stringToTransAngle(edAngle.getText().toString());
                    } else {
                        rightEnds[0] = ControlGlobalConstant.StringToDouble1(edX0.getText().toString());
                        rightEnds[1] = ControlGlobalConstant.StringToDouble1(edY0.getText().toString());
                        rightEnds[2] = ControlGlobalConstant.stringToTransAngle(edAzimuth.getText().toString());
                        rightEnds[3] = ControlGlobalConstant.stringToTransAngle(edAngle.getText().toString());
                    }
                }
                // All four arrays travel as double[] extras, together with the module name text
                // under the key "tvEnd". Request code 100 is the value onActivityResult matches.
                Intent intent = new Intent(this, BridgeSlopeCalculateResultActivity.class);
                intent.putExtra("leftStarts", leftStarts);
                intent.putExtra("rightStarts", rightStarts);
                intent.putExtra("leftEnds", leftEnds);
                intent.putExtra("rightEnds", rightEnds);
                intent.putExtra("tvEnd",ed_bridgeMoudleName.getText().toString());
                startActivityForResult(intent, 100);
        }
    }
}
