/*
 * Screen for entering one coordinate of the road design held by the RoadDesignManage singleton.
 * onCreate reads the IsAdd and Index extras, then initView shows the coordinate at Index-1 as the
 * read-only previous point and, in edit mode, loads the coordinate at Index into the input fields.
 * The line/curve radio group shows or hides the radius and direction rows, and the "more" link
 * opens a source picker whose listeners fill north and east from an existing point, a project
 * point or a newly created point. sure() builds a Coordinate from the fields, passes it to
 * RoadDesignManage according to IsAdd, and closes with RESULT_OK on success.
 */
package com.garnovex.moudleRoad.design.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.GetDataSourceView;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.road.Coordinate;
import com.garnovex.road.Element;

import java.util.List;
import java.util.Locale;

/**
 * The ARouter path lets other modules open this screen by route; callers pass the IsAdd and Index
 * extras read in onCreate.
 */
@Route(path = "/MoudleRoad/RoadDesignAddCoordinateActivity")
public class RoadDesignAddCoordinateActivity extends SimpleToolbarActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{
    private Bundle extras;
    /**
     * Mode from the IsAdd extra: 0 calls addCoordinate, 1 edits with setCoordinate at index, and 2
     * calls addCoordinate with index. Any other value makes sure() report failure.
     */
    private int isAdd = 0;
    /**
     * Position in the design's coordinate list; the coordinate at index-1 is shown as the previous
     * point.
     */
    private int index;

    private RadioGroup radioGroupType;
    private EditText edtPrePointNorth;
    private EditText edtPrePointEast;
    private EditText edtNorth;
    private EditText edtEast;
    private EditText edtRadius;
    private RadioButton radioLeft;
    private RadioButton radioRight;
    private TextView more;
    /**
     * Five unit labels, each set to the current distance unit so they match the values shown in
     * the fields.
     */
    private TextView tvUnits[];

    private void initView() {
        tvUnits = new TextView[5];
        tvUnits[0] = findViewById(R.id.tvUnit0);
        tvUnits[1] = findViewById(R.id.tvUnit1);
        tvUnits[2] = findViewById(R.id.tvUnit2);
        tvUnits[3] = findViewById(R.id.tvUnit3);
        tvUnits[4] = findViewById(R.id.tvUnit4);
        tvUnits[0].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[1].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[2].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[3].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[4].setText(ControlGlobalConstant.getDistanceUnit());
        findViewById(R.id.LayoutExternalobtain).setOnClickListener(this);
        findViewById(R.id.buttonSure).setOnClickListener(this);

        radioGroupType = findViewById(R.id.radioGroupElementItemInfoType);
        edtPrePointNorth = (EditText) findViewById(R.id.edtPrePointNorth);
        edtPrePointEast = (EditText) findViewById(R.id.edtPrePointEast);
        edtNorth = (EditText) findViewById(R.id.edtNorth);
        edtEast = (EditText) findViewById(R.id.edtEast);
        edtRadius = (EditText) findViewById(R.id.edtRadius);
        radioLeft = (RadioButton) findViewById(R.id.radioLeft);
        radioRight = (RadioButton) findViewById(R.id.radioRight);
        radioGroupType.setOnCheckedChangeListener(this);
        // Both rows start hidden, as they would be for a line; onCheckedChanged shows them once
        // the curve option is checked.
        findViewById(R.id.layoutRadius).setVisibility(View.GONE);
        findViewById(R.id.layoutDirect).setVisibility(View.GONE);

        more = (TextView) findViewById(R.id.tv_more);
        // Paint.setFlags replaces the whole flag set with the underline flag, so the link text is
        // drawn underlined.
        more.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        more.setOnClickListener(this);

        Coordinate coordinate = new Coordinate();
        // finish() only asks for the activity to close, so the rest of initView still runs, using
        // a Coordinate that was not filled.
        if(!RoadDesignManage.GetInstance().getCoordinate(index-1,coordinate)){
            finish();
        }
        // The previous point is formatted with showDistanceText, while the edit-mode fields below
        // use GetValueString.
        edtPrePointNorth.setText(ControlGlobalConstant.showDistanceText(coordinate.getNorth()));
        edtPrePointEast.setText(ControlGlobalConstant.showDistanceText(coordinate.getEast()));

        // Edit mode: the coordinate at index is loaded into the fields, and the result of
        // getCoordinate is not checked here.
        if (isAdd == 1) {
            Coordinate coordinate1 = new Coordinate();
            RoadDesignManage.GetInstance().getCoordinate(index, coordinate1);
            edtNorth.setText(CommonFunction.GetValueString(coordinate1.getNorth()));
            edtEast.setText(CommonFunction.GetValueString(coordinate1.getEast()));
            // Checking radioCurve fires onCheckedChanged, which reveals the radius and direction
            // rows for a circle element.
            if (coordinate1.getType() == Element.ElementType.ELEMENT_TYPE_CIRCLE){
                radioGroupType.check(R.id.radioCurve);
            }
            edtRadius.setText(CommonFunction.GetValueString(coordinate1.getRadius()));
            // radioRight mirrors the stored direction. sure() saves the inverse of radioLeft, so a
            // stored true round-trips as right checked.
            radioRight.setChecked(coordinate1.getDirection());
        }

        // 弧度、方向标签宽度与 textView3 保持一致
        final int width = 0;
        final int height = 0;
        // UNSPECIFIED specs ignore the zero size and let textView3 report its natural width
        // without a parent limit.
        int w = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED);
        TextView textView3 = (TextView) findViewById(R.id.textView3);
        textView3.measure(w, h);
        // Giving both labels textView3's measured width lines their fields up with the rows above.
        findViewById(R.id.tvRadian).setLayoutParams(new LinearLayout.LayoutParams(textView3.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        findViewById(R.id.tvDirection).setLayoutParams(new LinearLayout.LayoutParams(textView3.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));

}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.extras = getIntent().getExtras();
        // getInt returns 0 when IsAdd or Index is absent, so a missing Index makes initView read
        // coordinate -1.
        isAdd = this.extras.getInt("IsAdd", 0);
        index = this.extras.getInt("Index");
        // Only mode 1 gets the edit title; modes 0 and 2 both show the new-point title.
        if (isAdd == 1)
            setTitle(getString(R.string.TitleSettingStakeoutEditPoint));
        else
            setTitle(getString(R.string.TitleSettingStakeoutNewPoint));
        initView();
    }

    @Override
    public int inflateLayout() {
        return R.layout.road_design_coordinate_add_point_new;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle bundle;
        // A pick that returns no Intent, such as a cancel, leaves the fields unchanged.
        if (data == null)
            return;
        bundle = data.getExtras();

        switch (requestCode) {
            case 100:
                // Request 100 returns the picked point's ItemNorth and ItemEast strings;
                // setEditViewStartData writes them into the north and east fields despite its
                // parameter names.
                setEditViewStartData(bundle.getString("ItemNorth"), bundle.getString("ItemEast"));
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onClickMore() {
        GetDataSourceView getDataSourceView = new GetDataSourceView(onSelectSourceListener);
        Dialog dlg = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_get_stakeout_point,
                getDataSourceView, Gravity.CENTER);
        // The manual-input button is hidden, so the dialog offers only picking or creating a
        // point.
        getDataSourceView.setInputButtonVisible(false);
        dlg.show();
    }

    private void setEditViewStartData(String itemName, String itemCode) {
        edtNorth.setText(itemName);
        edtEast.setText(itemCode);
    }

    GetDataSourceView.OnSelectSourceListener onSelectSourceListener = new GetDataSourceView.OnSelectSourceListener() {
        @Override
        public void onSelect(int sourceWhere) {
            // Source 0 picks a stored coordinate point, 1 creates a new one and 5 picks a project
            // point. Any other value is ignored.
            switch (sourceWhere) {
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

    SelectPointView.OnSelectPointListener onSelectPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> selectPoint, int index) {
            // The picked row's Y is written as north and its X as east. With Locale.ENGLISH and
            // "%.3f", 1234.5 becomes "1234.500" with a dot separator on any device locale.
            ContentValues coordinateValue = selectPoint.get(index);
            double dNorth = PointManager.getInstance(getApplicationContext()).getY(coordinateValue);
            double dEast = PointManager.getInstance(getApplicationContext()).getX(coordinateValue);
            edtNorth.setText(String.format(Locale.ENGLISH, "%.3f", dNorth));
            edtEast.setText(String.format(Locale.ENGLISH, "%.3f", dEast));
        }
    };

    CreatePointView.OnCreatePointListener onCreatePointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint surveyPoint) {
            // The new point is first saved to the survey table as an input point, and the fields
            // are filled only if that save succeeds.
            if (PointManager.getInstance(getApplicationContext()).savePointInfoToSurveyTable(surveyPoint.pointName, surveyPoint.pointCode, "", SurveyPointType.type_input_point, surveyPoint.N, surveyPoint.E, surveyPoint.Z)) {
                double dNorth = surveyPoint.N;
                double dEast = surveyPoint.E;
                edtNorth.setText(String.format(Locale.ENGLISH, "%.3f", dNorth));
                edtEast.setText(String.format(Locale.ENGLISH, "%.3f", dEast));
            }
        }
    };

    private void showCreatePointDialog(CreatePointView.OnCreatePointListener onCreatePointListener) {
        CreatePointView createPointView = new CreatePointView(onCreatePointListener);
        Dialog dlg = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_create_point,
                createPointView, Gravity.CENTER);
        dlg.show();
    }

    private void showProjectSelectPointDialog(SelectPointView.OnSelectPointListener onSelectPointListener) {
        ProjectSelectPointView projectSelectPointView = new ProjectSelectPointView(RoadDesignAddCoordinateActivity.this, onSelectPointListener);
        Dialog dlg = DialogFactory.createDialog(RoadDesignAddCoordinateActivity.this, R.layout.skin_stakeout_dialog_project_select_point,
                projectSelectPointView, Gravity.CENTER);
        dlg.show();
    }

    private void showSelectPointDialog(SelectPointView.OnSelectPointListener onSelectPointListener) {
        // The full list of coordinate points is loaded each time the dialog opens.
        SelectPointView selectPointView = new SelectPointView(RoadDesignAddCoordinateActivity.this, PointManager.getInstance(getApplicationContext()).getAllCoordinatePoint(), onSelectPointListener);
        Dialog dlg = DialogFactory.createDialog(RoadDesignAddCoordinateActivity.this, R.layout.skin_stakeout_dialog_select_point,
                selectPointView, Gravity.CENTER);
        dlg.show();
    }


    private void sure() {
        Element.ElementType elementType;
        // Any checked id other than radioLine, including no selection, is treated as a circle.
        if (radioGroupType.getCheckedRadioButtonId() == R.id.radioLine) {
            elementType = Element.ElementType.ELEMENT_TYPE_LINE;
        } else {
            elementType = Element.ElementType.ELEMENT_TYPE_CIRCLE;
        }

        double dNorth = ControlGlobalConstant.StringToDouble1(edtNorth.getText().toString());
        double dEast = ControlGlobalConstant.StringToDouble1(edtEast.getText().toString());
        // For a line the radius field was cleared by onCheckedChanged, and whatever
        // StringToDouble1 returns for it is stored unchecked.
        double dRadius = ControlGlobalConstant.StringToDouble1(edtRadius.getText().toString());
        boolean direction = radioLeft.isChecked();

        Coordinate coordinate = new Coordinate();
        coordinate.setType(elementType);
        coordinate.setNorth(dNorth);
        coordinate.setEast(dEast);
        coordinate.setRadius(dRadius);
        // The stored direction is the inverse of radioLeft. Left checked gives false, and left
        // unchecked (right checked) gives true.
        coordinate.setDirection(direction == false ? true : false);

        // Validation runs after the Coordinate is built, and only a circle rejects a zero radius.
        // Nothing is saved and the screen stays open.
        if(dRadius ==0 && elementType == Element.ElementType.ELEMENT_TYPE_CIRCLE){
            // 不合法
            ShowTipsInfo(getString(R.string.PleseInputPara));
            return;
        }

        boolean bAdd = false;
        // Each mode calls a different RoadDesignManage method, and an unknown mode leaves bAdd
        // false.
        if (isAdd == 0) {
            bAdd = RoadDesignManage.GetInstance().addCoordinate(coordinate);
        } else if (isAdd == 1) {
            bAdd = RoadDesignManage.GetInstance().setCoordinate(index, coordinate);
        } else if (isAdd == 2) {
            bAdd = RoadDesignManage.GetInstance().addCoordinate(coordinate, index);
        }
        if (bAdd) {
            // The empty result Intent only signals success; the caller reloads the design itself.
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            ShowTipsInfo(getString(R.string.global_add_fail));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.LayoutExternalobtain) {
            // 暂无操作
        } else if (v.getId() == R.id.buttonSure) {
            sure();
        } else if (v.getId() == R.id.tv_more) {
            onClickMore();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radioLine) {
            // Switching to a line clears the radius and resets the direction to left, so values
            // hidden with the rows are not saved by sure().
            edtRadius.setText("");
            radioLeft.setChecked(true);
            findViewById(R.id.layoutRadius).setVisibility(View.GONE);
            findViewById(R.id.layoutDirect).setVisibility(View.GONE);
        } else if (checkedId == R.id.radioCurve) {
            findViewById(R.id.layoutRadius).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutDirect).setVisibility(View.VISIBLE);
        }
    }
}
