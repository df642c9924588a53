/*
 * Adds or edits one road intersection point. The caller's Intent extras prefill the form, and the
 * result Intent returns every field as a double under the same keys. Coordinates can come from
 * stored points, project points or a newly created point, each through a dialog chain that ends in
 * a listener filling the name, North and East fields. Each radius field has a checkbox that locks
 * it to the text "-1". When initData reads back a radius of exactly -1 it ticks that checkbox
 * again, so the locked state survives the round trip.
 */
package com.garnovex.moudleRoad.design.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.GetDataSourceView;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;

import java.util.List;
import java.util.Locale;

/**
 * 道路元素设计 - 交点添加界面
 */
@Route(path = "/MoudleRoad/RoadDesignAddIntersectPoint")

public class RoadDesignAddIntersectPoint extends SimpleToolbarActivity  implements CompoundButton.OnCheckedChangeListener{

    /**
     * Read from the "SelectIndex" extra (-1 when absent) and returned unchanged under the same
     * key, so the caller can match the result to the item it sent.
     */
    private int mnSelectItemInde = -1;
    //缓和曲线方式
    private CheckBox ckStart, ckEnd, ckR;
    /**
     * Seven labels found by id in initUI. Each one, plus the separate tvUnit11 label, shows the
     * current distance unit.
     */
    private TextView[] tvUnits;
    private ImageView imageView;
    /**
     * Bound in initUI, in this order, to the layout ids edContain1 through edContain8.
     */
    private SkinCustomEditext edPointName, edNorth, edEast, edR1, edLS1, edR, edLS2, edR2;

    /**
     * initUI must run before initData, because initData writes into the fields and checkboxes that
     * initUI looks up; reversing the calls would fail on null views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.RoadDesignAddIntersectTitle));
        initUI();
        initData();
    }

    @Override
    public int inflateLayout() {
        return R.layout.road_design_intersect_ele_add_point;
    }

    /**
     * With flag 0, or no flag (getInt falls back to 0), only the name is prefilled and the add
     * title stays. With flag 1 every numeric field is filled. For example, InputInfoRadius = -1.0
     * first writes "-1.0" into edR, then ticks ckR. That fires onCheckedChanged, which replaces
     * the text with "-1" and disables the field.
     */
    private void initData()
    {
        Bundle extras = getIntent().getExtras();
        if(extras !=null) {
            String szInterPtName = extras.getString("InputIntersectionName");
            mnSelectItemInde = extras.getInt("SelectIndex", -1);
            if (szInterPtName != null)
                edPointName.setText(szInterPtName);

            if (extras.getInt("flag") == 0) {
                setTitle(getString(R.string.RoadDesignAddIntersectTitle));
            } else if (extras.getInt("flag") == 1) {
                setTitle(getString(R.string.EditIntersectTitle));
                // A missing key falls back to 0, so the field shows "0.0" rather than staying
                // empty.
                String szNorth = String.valueOf(extras.getDouble("InputNorth", 0));
                edNorth.setText(szNorth);
                String szEast = String.valueOf(extras.getDouble("InputEast", 0));
                edEast.setText(szEast);
                String szA1 = String.valueOf(extras.getDouble("InputInfoA1", 0));
                edLS1.setText(szA1);
                String szA2 = String.valueOf(extras.getDouble("InputInfoA2", 0));
                edLS2.setText(szA2);
                String szR=String.valueOf(extras.getDouble("InputInfoRadius", 0.0));
                edR.setText(szR);
                // getDouble without a default gives 0.0 for a missing key, so only a stored value
                // of exactly -1 ticks the box.
                if(extras.getDouble("InputInfoRadius")==-1) {
                    ckR.setChecked(true);
                }
                String szStartR=String.valueOf(extras.getDouble("InputInfoStartRadius", 0.0));
                edR1.setText(szStartR);

                String szEndR=String.valueOf(extras.getDouble("InputInfoEndRadius", 0.0));
                edR2.setText(szEndR);
                if(extras.getDouble("InputInfoStartRadius")==-1) {
                    ckStart.setChecked(true);
                }
                if(extras.getDouble("InputInfoEndRadius")==-1) {
                    ckEnd.setChecked(true);
                }
                // Moves the cursor to the end of the prefilled name.
                edPointName.setSelection(edPointName.getText().length());
            }
        }
    }

    /**
     * Looks up every view before any listener is attached. The checkbox listeners need edR, edR1
     * and edR2 to be bound already.
     */
    private void initUI() {
        tvUnits= new TextView[7];
        tvUnits[0]=findViewById(R.id.tvUnit0);
        tvUnits[1]=findViewById(R.id.tvUnit1);
        tvUnits[2]=findViewById(R.id.tvUnit2);
        tvUnits[3]=findViewById(R.id.tvUnit3);
        tvUnits[4]=findViewById(R.id.tvUnit4);
        tvUnits[5]=findViewById(R.id.tvUnit5);
        tvUnits[6]=findViewById(R.id.tvUnit6);
        tvUnits[0].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[1].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[2].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[3].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[4].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[5].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[6].setText(ControlGlobalConstant.getDistanceUnit());
        TextView textView=findViewById(R.id.tvUnit11);
        textView.setText(ControlGlobalConstant.getDistanceUnit());
        ckStart =findViewById(R.id.checkBoxStart);
        ckEnd=findViewById(R.id.checkBoxEnd);
        ckR=findViewById(R.id.checkBoxEmpty);
        edPointName=findViewById(R.id.edContain1);
        edNorth=findViewById(R.id.edContain2);
        edEast=findViewById(R.id.edContain3);
        edR1=findViewById(R.id.edContain4);
        edLS1=findViewById(R.id.edContain5);
        edR=findViewById(R.id.edContain6);
        edLS2=findViewById(R.id.edContain7);
        edR2 =findViewById(R.id.edContain8);
        // The activity itself is the single listener for all three checkboxes; onCheckedChanged
        // tells them apart by view id.
        ckStart.setOnCheckedChangeListener(this);
        ckEnd.setOnCheckedChangeListener(this);
        ckR.setOnCheckedChangeListener(this);
        findViewById(R.id.add).setOnClickListener(view -> onClickAddPoint());
        findViewById(R.id.tvComfirm).setOnClickListener(view -> comfirmResult());
    }
    /**
     * Opens the source chooser with its input button hidden. The user's choice is passed to
     * onSelectSourceListener.
     */
    private void onClickAddPoint() {
        GetDataSourceView getDataSourceView = new GetDataSourceView(this.onSelectSourceListener);
        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_get_stakeout_point, getDataSourceView, Gravity.CENTER);
        getDataSourceView.setInputButtonVisible(false);
        dialog.show();
    }

    /**
     * Index 0 lists all stored coordinate points, 1 opens the create-point form and 5 opens the
     * project point picker. Both pickers report back through onSelectPointListener. Any other
     * index does nothing.
     */
    GetDataSourceView.OnSelectSourceListener onSelectSourceListener = new GetDataSourceView.OnSelectSourceListener() {
        @Override
        public void onSelect(int Index) {
            switch (Index) {
                case 0:
                    showSelectPointDialog(onSelectPointListener);
                    break;
                case 1:
                    showCreatePointDialog(onCreatePointListener);
                    break;
                case 5:
                    showProjectSelectPointDialog(onSelectPointListener);
                    break;
            }
        }
    };

    /**
     * Fills the form from the chosen entry, taking PointManager's getX as North and getY as East.
     * Values are formatted to three decimals with Locale.ENGLISH, so the separator is always a
     * dot: 1234.5 becomes "1234.500".
     */
    SelectPointView.OnSelectPointListener onSelectPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> pointList, int Index) {
            ContentValues pointInfo = pointList.get(Index);
            Log.e("Index", Index + "," + PointManager.getInstance(getApplicationContext()).getY(pointInfo));
            final String pointName = PointManager.getInstance(getApplicationContext()).getPointName(pointInfo);
            final double N = PointManager.getInstance(getApplicationContext()).getX(pointInfo);
            final double E = PointManager.getInstance(getApplicationContext()).getY(pointInfo);
            edPointName.setText(pointName);
            edNorth.setText(String.format(Locale.ENGLISH, "%.3f", N));
            edEast.setText(String.format(Locale.ENGLISH, "%.3f", E));
        }
    };

    /**
     * The point list is loaded from PointManager each time the dialog opens, so it includes any
     * point saved earlier in this screen.
     */
    private void showSelectPointDialog(SelectPointView.OnSelectPointListener onSelectPointListener) {
        List<ContentValues> pointList = PointManager.getInstance(getApplicationContext()).getAllCoordinatePoint();
        SelectPointView selectPointView = new SelectPointView(this, pointList, onSelectPointListener);
        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_select_point, selectPointView, Gravity.CENTER);
        dialog.show();
    }
    private void showProjectSelectPointDialog(SelectPointView.OnSelectPointListener onSelectPointListener) {
        ProjectSelectPointView projectSelectPointView = new ProjectSelectPointView(this, onSelectPointListener);
        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_project_select_point,projectSelectPointView, Gravity.CENTER);
        dialog.show();
    }
    /**
     * The new point is first saved to the survey table as an input point. The form is filled only
     * when that save returns true, so a failed save leaves the fields as they were.
     */
    CreatePointView.OnCreatePointListener onCreatePointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint surveyPoint) {
            if (PointManager.getInstance(getApplicationContext()).savePointInfoToSurveyTable(surveyPoint.pointName,surveyPoint.pointCode,"",SurveyPointType.type_input_point,surveyPoint.N,surveyPoint.E,surveyPoint.Z)) {
                final String pointName = surveyPoint.pointName;
                final double N = surveyPoint.N;
                final double E = surveyPoint.E;
                edPointName.setText(pointName);
                edNorth.setText(String.format(Locale.ENGLISH, "%.3f", N));
                edEast.setText(String.format(Locale.ENGLISH, "%.3f", E));
            }
        }
    };
    private void showCreatePointDialog(CreatePointView.OnCreatePointListener onCreatePointListener) {
        CreatePointView createPointView = new CreatePointView(onCreatePointListener);
        Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_create_point, createPointView, Gravity.CENTER);
        dialog.show();
    }

    /**
     * Pairs checkBoxStart with edR1, checkBoxEnd with edR2 and checkBoxEmpty with edR. Ticking a
     * box writes "-1" and locks its field against editing and touch focus. Unticking clears the
     * field to empty and unlocks it. The "-1" text is what comfirmResult converts and initData
     * later tests for.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.checkBoxStart) {
            if (isChecked) {
                edR1.setText("-1");
                edR1.setEnabled(false);
                edR1.setFocusableInTouchMode(false);
            } else {
                edR1.setText("");
                edR1.setEnabled(true);
                edR1.setFocusableInTouchMode(true);
            }
        } else if (id == R.id.checkBoxEnd) {
            if (isChecked) {
                edR2.setText("-1");
                edR2.setEnabled(false);
                edR2.setFocusableInTouchMode(false);
            } else {
                edR2.setText("");
                edR2.setEnabled(true);
                edR2.setFocusableInTouchMode(true);
            }
        } else if (id == R.id.checkBoxEmpty) {
            if (isChecked) {
                edR.setText("-1");
                edR.setEnabled(false);
                edR.setFocusableInTouchMode(false);
            } else {
                edR.setText("");
                edR.setEnabled(true);
                edR.setFocusableInTouchMode(true);
            }
        }
    }

    /**
     * Stops with a tip, without finishing, when the trimmed name is empty or equals either
     * reserved start or end label. Otherwise it converts each field with StringToDouble1 and
     * finishes with RESULT_OK.
     */
    private void comfirmResult()
    {
        String lexxName =edPointName.getText().toString().trim();

        if (lexxName.isEmpty()) {
            ShowTipsInfo(getString(R.string.pleaseInputName));
            return;
        }
        // compareTo returning 0 means an exact, case-sensitive match with the localized strings.
        if(lexxName.compareTo(getString(R.string.origin))==0||lexxName.compareTo(getString(R.string.end_p))==0)
        {
            ShowTipsInfo(getString(R.string.pointCannotBeSOrE));
            return;
        }
        // Unlike the name, the numeric texts are passed to the converter untrimmed.
        String edPntN = edNorth.getText().toString();
        String edPntE = edEast.getText().toString();
        String edPntLS1 = edLS1.getText().toString();
        String edPntLS2= edLS2.getText().toString();
        String edPntRadius = edR.getText().toString();
        String edPntStartRadius = edR1.getText().toString();
        String edPntEndRadius = edR2.getText().toString();

        // These keys are the same ones initData reads, so a point returned here can be reopened in
        // edit mode with the same values.
        Intent output = new Intent();
        Bundle bd = new Bundle();
        bd.putString("InputIntersectionName",lexxName);
        bd.putDouble("InputNorth",ControlGlobalConstant.StringToDouble1(edPntN));
        bd.putDouble("InputEast",ControlGlobalConstant.StringToDouble1(edPntE));
        bd.putDouble("InputInfoA1",ControlGlobalConstant.StringToDouble1(edPntLS1));
        bd.putDouble("InputInfoA2",ControlGlobalConstant.StringToDouble1(edPntLS2));
        bd.putDouble("InputInfoRadius",ControlGlobalConstant.StringToDouble1(edPntRadius));
        bd.putDouble("InputInfoStartRadius",ControlGlobalConstant.StringToDouble1(edPntStartRadius));
        bd.putDouble("InputInfoEndRadius",ControlGlobalConstant.StringToDouble1(edPntEndRadius));
        bd.putInt("SelectIndex",mnSelectItemInde);
        output.putExtras(bd);
        RoadDesignAddIntersectPoint.this.setResult(Activity.RESULT_OK,output);
        RoadDesignAddIntersectPoint.this.finish();
    }
}
