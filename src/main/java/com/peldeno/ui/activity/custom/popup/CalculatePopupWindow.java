/*
 * Shows the calculation tools menu, opens the chosen tool, and stores the coordinate-system
 * parameters that two of the tools return. initUI builds a list of tag and label pairs, which
 * differs by whether the device is a total station, and turns each pair into a clickable TextView
 * that carries its tag. onClick switches on that tag to launch an activity, show the reduction
 * dialog or start the calculator. The transform- and correction-parameter tools are started for a
 * result. onActivityResult copies those results into the project's CoordinateSystemParameter,
 * saves it and rebuilds the coordinate transform.
 */
package com.peldeno.ui.activity.custom.popup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.BaseActivity;
import com.peldeno.ui.activity.custom.calculate.conversion.AngleConversionActivity;
import com.peldeno.ui.activity.custom.calculate.conversion.UnitConversionActivity;
import com.peldeno.ui.activity.custom.calculate.coordinate.AverageCoordinateActivity;
import com.peldeno.ui.activity.custom.calculate.coordinate.CoordinateInverseActivity;
import com.peldeno.ui.activity.custom.calculate.coordinate.CoordinateMeasureActivity;
import com.peldeno.ui.activity.custom.calculate.distance.AreaAndPerimeterCalculateActivity;
import com.peldeno.ui.activity.custom.calculate.distance.EqualDistanceActivity;
import com.peldeno.ui.activity.custom.calculate.distance.TwoPointDistanceCalculateActivity;
import com.peldeno.ui.activity.custom.calculate.reduction.anysite.AnySiteStationListActivity;
import com.peldeno.ui.activity.custom.calculate.reduction.freedom.FreedomStationReductionActivity;
import com.peldeno.ui.activity.custom.calculate.triangle.IncludedAngleCalculateActivity;
import com.peldeno.ui.activity.custom.calculate.triangle.TriangleCalculateActivity;
import com.peldeno.ui.activity.custom.data.collect.wire.balance.WireBalanceActivity;
import com.peldeno.ui.activity.custom.tool.ToolCustomCalculateCorrectParamActivity;
import com.peldeno.ui.activity.custom.tool.ToolCustomCalculateTransformParamActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.coordtransform.CoordinateSystemParameter;
import com.garnovex.coordtransform.CorrectParm;
import com.garnovex.coordtransform.FitParm;
import com.garnovex.coordtransform.TranParm;
import com.garnovex.coordtransform.TranParm4;
import com.garnovex.project.ProjectCoordSystemManage;
import com.garnovex.project.ProjectManage;

import java.util.ArrayList;

public class CalculatePopupWindow extends BaseActivity implements View.OnClickListener{

    /**
     * Container that initUI fills with one TextView per menu entry.
     */
    private LinearLayout linearLayout = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skin_popup_window);
        initUI();
    }

    private void initUI() {
        // Each ItemBean pairs the int tag that onClick switches on with the label shown; list
        // order is screen order.
        ArrayList<ItemBean> nameList = new ArrayList<>();
        // Only the non-total-station menu starts with the transform-parameter entry (tag 12).
        if( !ProgramConfigWrapper.GetInstance(getApplicationContext()).isTotalStation()) {
            nameList.add(new ItemBean(12, getResources().getString(R.string.CountToolTransformParameterTitle)));
            nameList.add(new ItemBean(0, getResources().getString(R.string.reduction)));
            // The wire balance entry (tag 14) needs isSouthDevice and none of the airport,
            // competition or robot-temperature modes; the total-station branch below skips the
            // robot-temperature test.
            if(ControlGlobalConstant.isSouthDevice()&& !ProgramConfigWrapper.GetInstance(getApplicationContext()).isAirport() && !ProgramConfigWrapper.GetInstance(getApplicationContext()).isCompetition()&& !ProgramConfigWrapper.GetInstance(getApplicationContext()).isRobotTemperature())
               nameList.add(new ItemBean(14, getResources().getString(R.string.wireBalance)));//钢尺拉力平差
            nameList.add(new ItemBean(1, getResources().getString(R.string.ToolCalculateCoordinateDirectTitle)));
            nameList.add(new ItemBean(2, getResources().getString(R.string.ToolCalculateCoordinateInverseTitle)));
            nameList.add(new ItemBean(4, getResources().getString(R.string.area_length)));
            nameList.add(new ItemBean(5, getResources().getString(R.string.ToolCalculateIntersectionAngleTitle)));
            nameList.add(new ItemBean(6, getResources().getString(R.string.SettingToolCalculatePageUnit)));
            nameList.add(new ItemBean(7, getResources().getString(R.string.ToolCalculateAngleMatrixingTitle)));
            nameList.add(new ItemBean(8, getResources().getString(R.string.ToolCalculateAverageCaculateTitle)));
            nameList.add(new ItemBean(9, getResources().getString(R.string.ToolCalculateEquiDistanceTitle)));
            nameList.add(new ItemBean(10, getResources().getString(R.string.ToolCalculateTriangleCalculateTitle)));
            nameList.add(new ItemBean(11, getResources().getString(R.string.calculator)));
        }else{
            nameList.add(new ItemBean(0, getResources().getString(R.string.reduction)));
            if(ControlGlobalConstant.isSouthDevice()&& !ProgramConfigWrapper.GetInstance(getApplicationContext()).isAirport() && !ProgramConfigWrapper.GetInstance(getApplicationContext()).isCompetition())
               nameList.add(new ItemBean(14, getResources().getString(R.string.wireBalance)));
            nameList.add(new ItemBean(1, getResources().getString(R.string.ToolCalculateCoordinateDirectTitle)));
            nameList.add(new ItemBean(2, getResources().getString(R.string.ToolCalculateCoordinateInverseTitle)));
            nameList.add(new ItemBean(4, getResources().getString(R.string.area_length)));
            nameList.add(new ItemBean(5, getResources().getString(R.string.ToolCalculateIntersectionAngleTitle)));
            nameList.add(new ItemBean(6, getResources().getString(R.string.SettingToolCalculatePageUnit)));
            nameList.add(new ItemBean(7, getResources().getString(R.string.ToolCalculateAngleMatrixingTitle)));
            nameList.add(new ItemBean(8, getResources().getString(R.string.ToolCalculateAverageCaculateTitle)));
            nameList.add(new ItemBean(9, getResources().getString(R.string.ToolCalculateEquiDistanceTitle)));
            nameList.add(new ItemBean(10, getResources().getString(R.string.ToolCalculateTriangleCalculateTitle)));
            nameList.add(new ItemBean(11, getResources().getString(R.string.calculator)));
        }

        linearLayout = (LinearLayout) findViewById(R.id.layoutContain);
        // The tag is stored as a boxed Integer, which onClick casts back to int; every entry uses
        // this activity as its click listener.
        for(ItemBean itemBean:nameList){
            TextView textView = new TextView(this);
            ControlGlobalConstant.setTextParams(textView, this);
            linearLayout.addView(textView);
            textView.setTag(itemBean.getTag());
            textView.setText(itemBean.getContent());
            textView.setOnClickListener(this);
        }
        ((TextView) findViewById(R.id.tvTitle)).setText(getResources().getString(R.string.tool_menu));
    }
    /**
     * Makes single-line, centred, 20sp, clickable text whose width and height come from the
     * drawer-width and popup-item-height dimensions.
     */
    private void setTextParams(TextView textView,int currentTag) {
        textView.setMaxLines(1);
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER);
        textView.setClickable(true);
        textView.setWidth((int) getResources().getDimension(R.dimen.drwer_width));
        textView.setHeight((int) getResources().getDimension(R.dimen.popupmenu_sigal_contain_high));

    }

    @Override
    public void onClick(View v) {
        int tag = (int)v.getTag();
        switch (tag){

            case 0://测站归算
            {
                // 获得inflater，将自定义布局转换为View对象
                View dialog_input_View = LayoutInflater.from(this)
                        .inflate(R.layout.skin_dialog_reduction, null, false);
                // The dialog offers the two reduction methods; each choice starts its own
                // activity.
                final Dialog dialog = new AlertDialog.Builder(this).setView(dialog_input_View).create();

                dialog_input_View.findViewById(R.id.tvFreedom).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CalculatePopupWindow.this, FreedomStationReductionActivity.class);
                        startActivity(intent);
                    }
                });
                // Captured because inside the anonymous listener `this` is the listener, while
                // launch needs the activity.
                final CalculatePopupWindow context = this;
                dialog_input_View.findViewById(R.id.tvAnySite).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnySiteStationListActivity.launch(context);
                    }
                });
                dialog.show();
            }
                break;
            case 1://坐标正算
                CoordinateMeasureActivity.launch(this);
                break;
            case 2://坐标反算
                CoordinateInverseActivity.launch(this);
                break;
            case 3:
                TwoPointDistanceCalculateActivity.launch(this);//两点间距离计算
                break;
            case 4://面积和周长计算
                AreaAndPerimeterCalculateActivity.launch(this);
                break;
            case 5:// 夹角计算
                IncludedAngleCalculateActivity.launch(this);
                break;
            case 6:// 单位换算
                UnitConversionActivity.launch(this);
                break;
            case 7:// 角度换算
                AngleConversionActivity.launch(this);
                break;
            case 8:// 平均坐标计算
                AverageCoordinateActivity.launch(this);
                break;
            case 9:// 等距点计算
                EqualDistanceActivity.launch(this);
                break;
            case 10:// 三角形计算
                TriangleCalculateActivity.launch(this);
                break;
            case 11://计算器
                launchCalculator2(this);
                break;
            case 12:
                // Started for a result; onActivityResult recognises the reply by
                // REQUEST_TRANSFORM_PARAM.
                ToolCustomCalculateTransformParamActivity.start(this,REQUEST_TRANSFORM_PARAM);
                break;
            case 13:
                // Started for a result; onActivityResult recognises the reply by
                // REQUEST_CORRECT_PARAM.
                ToolCustomCalculateCorrectParamActivity.start(this,REQUEST_CORRECT_PARAM);
                break;
            case 14://钢尺拉力平差
            {
                Intent intent = new Intent();
                intent.setClass(this, WireBalanceActivity.class);
                startActivity(intent);
            }
                break;
            default:
                break;
        }
    }

    /**
     * Starts the stock calculator by explicit package and class name. If that component is not
     * installed, startActivity throws ActivityNotFoundException, and its message is shown as a
     * toast instead of crashing.
     */
    public static void launchCalculator2(Context context){
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.calculator2",
                "com.android.calculator2.Calculator"));
        try {
            context.startActivity(intent);
        }catch (Exception e){
            Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Request codes that let onActivityResult tell the two parameter tools apart; other codes, and
     * any result other than RESULT_OK, are ignored.
     */
    private static final int REQUEST_TRANSFORM_PARAM = 10007;
    private static final int REQUEST_CORRECT_PARAM = 10009;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_TRANSFORM_PARAM && resultCode == RESULT_OK) {
            try {
                // Null data throws here and lands in the catch, so nothing is saved.
                Bundle bundle = data.getExtras();

                CoordinateSystemParameter coordinateSystemParameter = ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar();

                //七参数
                TranParm tranParm = coordinateSystemParameter.getSevenPar();
                // getBoolean returns false for a missing key, so an absent flag marks the
                // seven-parameter set invalid but keeps its previous values.
                boolean temParm = bundle.getBoolean("temParm");
                if (temParm) {
                    // Fixed order: indexes 0 to 2 are the X, Y, Z shifts, 3 to 5 the rotations, 6
                    // the scale. Each element is cast to Double, so an element of another type
                    // throws ClassCastException and nothing is saved.
                    ArrayList sevenParams = (ArrayList) bundle.getSerializable("SevenParam");
                    tranParm.setDbX((double) sevenParams.get(0));
                    tranParm.setDbY((double) sevenParams.get(1));
                    tranParm.setDbZ((double) sevenParams.get(2));
                    tranParm.setDbRotX((double) sevenParams.get(3));
                    tranParm.setDbRotY((double) sevenParams.get(4));
                    tranParm.setDbRotZ((double) sevenParams.get(5));
                    tranParm.setDbScl((double) sevenParams.get(6));
                }
                tranParm.setBValid(temParm);
                coordinateSystemParameter.setSevenPar(tranParm);

                //四参数
                TranParm4 tranParm4 = coordinateSystemParameter.getFourPar();
                boolean temParm4 = bundle.getBoolean("temParm4");
                if (temParm4) {
                    // Four values in order: N, E, rotation, scale.
                    ArrayList fourParams = (ArrayList) bundle.getSerializable("FourParam");
                    tranParm4.setDbN((double) fourParams.get(0));
                    tranParm4.setDbE((double) fourParams.get(1));
                    tranParm4.setDbRot((double) fourParams.get(2));
                    tranParm4.setDbScl((double) fourParams.get(3));
                }
                tranParm4.setBValid(temParm4);
                coordinateSystemParameter.setFourPar(tranParm4);

                //校正
                CorrectParm correctParm = coordinateSystemParameter.getCorrectPar();
                // Applying a new transform result always switches the correction parameters off.
                correctParm.setBValid(false);
                coordinateSystemParameter.setCorrectPar(correctParm);

                //高程拟合
                FitParm fitParm = coordinateSystemParameter.getHFitPar();
                boolean temFitParm = bundle.getBoolean("temFitParm");
                if (temFitParm) {
                    // Eight values: coefficients A0 to A5 at indexes 0 to 5, then N and E at
                    // indexes 6 and 7.
                    ArrayList heightsParams = (ArrayList) bundle.getSerializable("HeightFittingParam");
                    fitParm.setDbA0((double) heightsParams.get(0));
                    fitParm.setDbA1((double) heightsParams.get(1));
                    fitParm.setDbA2((double) heightsParams.get(2));
                    fitParm.setDbA3((double) heightsParams.get(3));
                    fitParm.setDbA4((double) heightsParams.get(4));
                    fitParm.setDbA5((double) heightsParams.get(5));
                    fitParm.setDbN((double) heightsParams.get(6));
                    fitParm.setDbE((double) heightsParams.get(7));
                }
                fitParm.setBValid(temFitParm);
                coordinateSystemParameter.setHFitPar(fitParm);

                // The updated parameters are set, persisted with Save, and only then used by
                // reSetCoordTransform to rebuild the transform. An exception at any earlier step
                // skips all three.
                ProjectCoordSystemManage.GetInstance().SetCoordinateSystemPar(coordinateSystemParameter);
                ProjectCoordSystemManage.GetInstance().Save();
                ProjectManage.GetInstance().reSetCoordTransform();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else if(requestCode == REQUEST_CORRECT_PARAM && resultCode == RESULT_OK) {
            try {
                CoordinateSystemParameter coordinateSystemParameter = ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar();

                // The three results arrive as strings. A missing one is null and Double.valueOf
                // throws; non-numeric text throws too. Both are caught below, with nothing saved.
                String dx = data.getStringExtra("CorrectParamCalculateResultX");
                String dy = data.getStringExtra("CorrectParamCalculateResultY");
                String dh = data.getStringExtra("CorrectParamCalculateResultH");

                double db_dx = Double.valueOf(dx);
                double db_dy = Double.valueOf(dy);
                double db_dh = Double.valueOf((dh));

                CorrectParm correctParm = coordinateSystemParameter.getCorrectPar();
                // X becomes N, Y becomes E, and the correction is marked valid; the
                // seven-parameter, four-parameter and height-fit settings are left unchanged.
                correctParm.setBValid(true);
                correctParm.setDbN(db_dx);
                correctParm.setDbE(db_dy);
                correctParm.setDbH(db_dh);
                coordinateSystemParameter.setCorrectPar(correctParm);

                ProjectCoordSystemManage.GetInstance().SetCoordinateSystemPar(coordinateSystemParameter);
                ProjectCoordSystemManage.GetInstance().Save();
                ProjectManage.GetInstance().reSetCoordTransform();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
