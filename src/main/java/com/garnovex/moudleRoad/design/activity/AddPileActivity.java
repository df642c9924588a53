/*
 * Screen for adding a temporary pile from a point name, mileage, offset and azimuth. Any edit, or
 * a toggle of the checkbox, reruns calculate, which asks RoadStakeManage for the curve node at
 * that mileage and shows its north, east and azimuth. Save and stake-out are enabled only when
 * that lookup succeeds. Both buttons run onSure, which repeats the lookup, adds the height from
 * RoadDesignManage, stores the node with RoadStakeManage.AddCurveNodeItem and appends the new
 * point to the coordinate array from the intent. Stake-out then makes the last valid stake index
 * current and opens the road stake-out activity.
 */
package com.garnovex.moudleRoad.design.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.RoadStakeManage;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.curvelib.tagCurveNode;
import com.garnovex.project.RoadConfigManager;
import com.garnovex.road.SettingOutMode;
import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;
import java.util.List;

public class AddPileActivity extends SimpleToolbarActivity implements View.OnClickListener {//添加临时桩

    private SkinCustomDistanceEditext et_mileage;//里程
    private SkinCustomDistanceEditext et_offset;//偏距
    private CustomEditTextForNumeral et_azimuth;//方位角
    private SkinCustomEditext et_pointName;//点名
    private TextView[] tvUnit;//单位
    private TextView tv_save;//保存
    private TextView tv_stakeOut;//放样
    private TextView tv_calculate;//计算
    private TextView tv_startMileage;//起始里程
    private TextView tv_endMileage;//结束里程
    /**
     * Read once in onCreate from the "offetset" key of the "data" bundle, defaulting to 0. It is
     * added to the displayed east value and sent first in extra_data at stake-out, but it is not
     * applied to the stored node or to the coordinates.
     */
    private double midlineOffset = 0;//中线偏距
    /**
     * Built by onSure as a copy of the intent's coordinates with the new node as the last entry (x
     * holds north, y holds east). It stays null until onSure succeeds and is sent unchanged to the
     * stake-out screen.
     */
    private Coordinate[] coordinates;//线上点坐标
    private TextView tv_result;//结果
    /**
     * Its checked state becomes the special flag (1 or 0) passed to both the node lookup and the
     * height lookup.
     */
    private CheckBox checkSpecial;

    /**
     * Starts the screen with an empty "data" bundle, so midlineOffset stays 0 and the "from" value
     * reads as -1.
     */
    public static void lanch(Context con){
        con.startActivity(new Intent(con,AddPileActivity.class).putExtra("data", new Bundle()));
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_add_pile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushes the project's start mileage and mileage interval into RoadDesignManage before
        // initUI and initdata run, because initdata reads the mileage range back from it.
        RoadDesignManage.GetInstance().setStartMileage(RoadConfigManager.getInstance().getStartMileage());
        RoadDesignManage.GetInstance().setMileageInterval(RoadConfigManager.getInstance().getMileageInterval());
        // getBundleExtra("data") must be present; lanch always supplies one.
        this.midlineOffset = getIntent().getBundleExtra("data").getDouble("offetset", 0);
        setTitle(R.string.add_pile_1);
        initUI();
    }

    private void initUI(){
        et_pointName = findViewById(R.id.et_pointName);
        et_mileage = findViewById(R.id.et_mileage);
        et_offset = findViewById(R.id.et_offset);
        et_azimuth = findViewById(R.id.ed_iazimuth);
        tv_startMileage = findViewById(R.id.tv_startMileage);
        tv_endMileage = findViewById(R.id.tv_endMileage);
        tv_calculate = findViewById(R.id.tv_calculate);
        tv_stakeOut = findViewById(R.id.tv_stakeOut);
        tv_save = findViewById(R.id.tv_save);
        checkSpecial = findViewById(R.id.checkBox);
        tv_result = findViewById(R.id.tv_result);
        tv_calculate.setOnClickListener(this);
        tv_stakeOut.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        et_azimuth.SetShowString(ControlGlobalConstant.textDegreeShowRd());
        et_azimuth.setText(ControlGlobalConstant.showAngleforRd(90));
        // Toggling changes the special flag, so the result is recomputed from the current texts of
        // the three fields.
        checkSpecial.setOnCheckedChangeListener((button, b) -> {
            calculate(et_mileage.getText().toString(),et_offset.getText().toString(),et_azimuth.getText().toString());
        });
        // All three input watchers work the same way: after any change they recompute from the
        // current mileage, offset and azimuth texts.
        et_mileage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calculate(et_mileage.getText().toString(),et_offset.getText().toString(),et_azimuth.getText().toString());
            }
        });
        et_offset.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calculate(et_mileage.getText().toString(),et_offset.getText().toString(),et_azimuth.getText().toString());
            }
        });
        et_azimuth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calculate(et_mileage.getText().toString(),et_offset.getText().toString(),et_azimuth.getText().toString());
            }
        });
        // The first two labels show the distance unit and the third shows the angle unit.
        this.tvUnit = new TextView[3];
        tvUnit[0] = findViewById(R.id.tvUnit0);
        tvUnit[1] = findViewById(R.id.tvUnit1);
        tvUnit[2] = findViewById(R.id.tvUnit2);
        this.tvUnit[0].setText(ControlGlobalConstant.getDistanceUnit());
        this.tvUnit[1].setText(ControlGlobalConstant.getDistanceUnit());
        this.tvUnit[2].setText(ControlGlobalConstant.getAngleUnit());
        initdata();
    }

    private void initdata(){//初始化里程
        // The azimuth watcher is already attached here, so this setText also triggers calculate,
        // which returns at once while mileage or offset is empty.
        et_azimuth.setText(ControlGlobalConstant.showAngleforRd(90));
        double [] startMileage = new double[1];
        // getRoadMileage writes the start mileage into the one-element array and returns the end
        // mileage; the two are shown as the road's range.
        double endMileage = RoadDesignManage.GetInstance().getRoadMileage(startMileage);
        tv_startMileage.setText(CommonFunction.GetValueString(startMileage[0]));
        tv_endMileage.setText(CommonFunction.GetValueString(endMileage));
    }

    private void calculate(String mileage,String offset,String azimuth){
        TextView tvSave = (TextView) findViewById(R.id.tv_save);
        TextView tvStake = (TextView) findViewById(R.id.tv_stakeOut);
        // An empty mileage or offset leaves both buttons and the result text as they were.
        if (null == mileage || null == offset || mileage.isEmpty() || offset.isEmpty()){
            return;
        }
        // A negative angle gains 360, then anything above 180 is taken mod 180. For example, -30
        // becomes 330 and then 150, and 200 becomes 20, while exactly 180 stays 180.
        double dAzimuth = ControlGlobalConstant.stringToTransAngle(azimuth);
        if (dAzimuth < 0) {
            dAzimuth += 360;
        }
        if (dAzimuth > 180) {
            dAzimuth = dAzimuth % 180;
        }
        final tagCurveNode node = new tagCurveNode();
        try {
            boolean success;
            int special = 0;
            if (checkSpecial != null) {
                special = checkSpecial.isChecked()?1:0;
            }
            // Fills node in place; the boolean tells whether the mileage, offset and azimuth
            // produced a point.
            success = RoadStakeManage.GetInstance().GetNodeFromMileage(ControlGlobalConstant.StringToDouble1(mileage), ControlGlobalConstant.StringToDouble1(offset), node, dAzimuth, special);
            if (!success) {
                tvSave.setEnabled(false);
                tvStake.setEnabled(false);
                tv_result.setText(getString(R.string.InputValueIsUnvalid));
                return;
            }
        }catch (Exception ex){
            tvSave.setEnabled(false);
            tvStake.setEnabled(false);
            return;
        }
        tvSave.setEnabled(true);
        tvStake.setEnabled(true);
        // The east line adds midlineOffset for display only, e.g. node east 100.0 with offset 2.5
        // is formatted as 102.5.
        String result = getString(R.string.SurfaceManagerIteInfoCoorType1Head3)+ "：" + ControlGlobalConstant.showDistanceText(node.getNorth()) + "\t"
                + ControlGlobalConstant.getDistanceUnit() + "\n" + getString(R.string.SurfaceManagerIteInfoCoorType1Head4) + "：" + ControlGlobalConstant.showDistanceText(node.getEast() + midlineOffset) + "\t"
                + ControlGlobalConstant.getDistanceUnit() + "\n" + getString(R.string.RoadDesignItemInfoAzimuth) + "：" + ControlGlobalConstant.showAngleforRd(node.getAzimuth()) + "\t"
                + ControlGlobalConstant.getAngleUnit() + "\n";
        tv_result.setText(result);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_calculate) {
            calculate(et_mileage.getText().toString(),et_offset.getText().toString(),et_azimuth.getText().toString());
        } else if (id == R.id.tv_stakeOut) {
            // onSure validates and stores the node first; if it returns false the screen stays
            // open and nothing is launched.
            if (onSure()) {
                List<Integer> indexlist = new ArrayList<Integer>();
                // Takes the last index of the valid list and sets it as the current stake before
                // the stake-out screen opens.
                RoadStakeManage.GetInstance().getValidIndexList(indexlist, false, false, true);
                int index = indexlist.get(indexlist.size()-1);
                RoadStakeManage.GetInstance().SetStake(SettingOutMode.SETTING_OUT_MODE_STAKE, index);
                Postcard postcard = ARouter.getInstance().build("/MoudleRoad/RoadStakeoutActivity");
                Bundle bundle = new Bundle();
                // extra_stakeout is 6 when the "data" bundle has no "from" value and 13 otherwise.
                bundle.putInt("extra_stakeout", getIntent().getBundleExtra("data").getInt("from",-1) == -1 ? 6:13);
                // extra_data holds midlineOffset followed by 0; coordinates is the array built by
                // onSure, including the new point.
                bundle.putDoubleArray("extra_data", new double[]{midlineOffset,0});
                bundle.putSerializable("coordinates", coordinates);
                postcard.with(bundle);
                postcard.navigation();
                finish();
            }
        } else if (id == R.id.tv_save) {
            // Save stores the node through onSure and closes only if that succeeded.
            if (onSure()) {
                finish();
            }
        }
    }

    /**
     * Returns false when the name, mileage or offset is empty or the node lookup fails; the caller
     * then stays on this screen. As in calculate, a negative azimuth is shifted by 360 and values
     * above 180 are reduced mod 180.
     */
    private boolean onSure(){
        String name = et_pointName.getText().toString().trim();
        String mileage = et_mileage.getText().toString().trim();
        String offset = et_offset.getText().toString().trim();
        if (name.isEmpty()) {
            ShowTipsInfo(getString(R.string.PleseInputPara));
            return false;
        }
        double dAzimuth = ControlGlobalConstant.stringToTransAngle(et_azimuth.getText().toString()) ;
        if (dAzimuth < 0) {
            dAzimuth += 360;
        }
        if (dAzimuth > 180) {
            dAzimuth = dAzimuth % 180;
        }
        if(null == mileage || null == offset || mileage.isEmpty() || offset.isEmpty()){
            return false;
        }
        tagCurveNode node = new tagCurveNode();
        boolean success;
        int special = 0;
        if (checkSpecial != null) {
            special = checkSpecial.isChecked()?1:0;
        }
        success = RoadStakeManage.GetInstance().GetNodeFromMileage(ControlGlobalConstant.StringToDouble1(mileage), ControlGlobalConstant.StringToDouble1(offset), node, dAzimuth, special);
        // A failed lookup returns false. No node is added and coordinates keep their previous
        // value.
        if (!success) {
            ShowTipsInfo(getString(R.string.InputValueIsUnvalid));
            return false;
        }
        node.setName(name);
        // getHeight writes its result into the one-element array. It uses the same mileage,
        // offset, normalised azimuth and special flag as the node lookup.
        double[] dHeight = new double[1];
        RoadDesignManage.GetInstance().getHeight(ControlGlobalConstant.StringToDouble1(mileage), ControlGlobalConstant.StringToDouble1(offset), dAzimuth, dHeight, special);
        node.setHeight(dHeight[0]);
        node.setType(tagCurveNode.eCurveNodeType.CURVE_NODE_TYPE_COOR_LIB);
        RoadStakeManage.GetInstance().AddCurveNodeItem(ControlGlobalConstant.StringToDouble1(offset), node);
        // Reads the coordinate array the caller put in the intent and copies each x and y into new
        // Coordinate objects in an array one longer. The new node fills the last slot as (north,
        // east).
        Coordinate[] coordinates1 = (Coordinate[]) getIntent().getSerializableExtra("coordinates");
        coordinates = new Coordinate[coordinates1.length+1];
        for (int i = 0; i < coordinates.length-1; i++) {
            coordinates[i] = new Coordinate(coordinates1[i].x,coordinates1[i].y);
        }
        coordinates[coordinates.length-1] = new Coordinate(node.getNorth(),node.getEast());
        return true;
    }

    @Override
    public void finish() {
        // Every exit through finish reports RESULT_OK with an empty intent, whether or not a pile
        // was added.
        setResult(RESULT_OK, new Intent());
        super.finish();
    }
}
