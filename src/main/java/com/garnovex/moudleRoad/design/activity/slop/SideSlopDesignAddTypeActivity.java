/*
 * Form for adding or editing one side-slope item of four kinds: platform, rectangular side ditch,
 * trapezoidal groove, or fixed grading (type string "heightOfSlope"). onCreate reads the launch
 * extras into fields with intData, then initView finds the views and, in edit mode, fills them
 * through intUIEdit. Picking a radio button records the type string on slopJava and shows only the
 * input rows that type uses. The confirm button calls sure, which validates the input, packs every
 * value under the same keys intData reads, and returns the bundle as an OK result.
 */
package com.garnovex.moudleRoad.design.activity.slop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peldeno.bean.SideSlopItem;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.moudleRoad.R;

public class SideSlopDesignAddTypeActivity extends SimpleToolbarActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    // 1 and 11 open the page for adding, 2 for editing an existing item
    private int mUniqueIdentifier = -1;
    private RadioGroup mradioGroupElementItemInfoType;
    /**
     * Only its type string is used here. It is set by onCheckedChanged, or directly when the
     * screen opens in mode 1, and sure sends it as "type".
     */
    private SideSlopItem slopJava = new SideSlopItem();
    private String etHeading;
    private double dEtWidth;
    private double dCrossSlop;
    private double dInsideHeight;
    private double dInsideWidth;
    private double dUnderSiderWidth;
    private double dOutsideHeight;
    private double dOutsideWidth;
    private double dSlopHeight;
    private double dGradient;
    /**
     * Comes in as "SelectIndex" and is sent back unchanged, so the caller can tell which entry the
     * result belongs to.
     */
    private int mnSeclectItem = -1;
    /**
     * Comes in as "SlopeSideNew" (default true) and is sent back unchanged.
     */
    private boolean isAdd = true;
    private String type;

    private SkinCustomEditext et_heading, et_crossSlope, et_gradient;
    private SkinCustomDistanceEditext et_width, et_insideHeight, et_insideWidth, et_underSideWidth, et_outsideWidth, et_outsideHeight, et_slopHeight;

    private LinearLayout ll_width, ll_crossSlop, ll_insideHeight, ll_insideWidth, ll_underSideWidth, ll_outsideWidth, ll_outsideHeight, ll_slopHeight, ll_gradient;

    private TextView[] tvUnits;

    private void initView() {
        // Identifiers 1 and 11 get the add title. Any other value, including the -1 default, gets
        // the edit title.
        if (mUniqueIdentifier == 1 || mUniqueIdentifier == 11) {
            setTitle(R.string.add_type);
        } else {
            setTitle(R.string.edit_type);
        }

        mradioGroupElementItemInfoType = (RadioGroup) findViewById(R.id.radioGroupElementItemInfoType);
        // Only identifier 1 preselects platform. With 11 no radio is checked and the type is not
        // set here.
        if (mUniqueIdentifier == 1) {
            mradioGroupElementItemInfoType.check(R.id.radioPlatform);
            slopJava.setType("platform");
        }
        if (mradioGroupElementItemInfoType != null) {
            mradioGroupElementItemInfoType.setOnCheckedChangeListener(this);
        }

        et_heading = (SkinCustomEditext) findViewById(R.id.et_heading);

        et_width = (SkinCustomDistanceEditext) findViewById(R.id.et_width);
        et_width.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        et_crossSlope = findViewById(R.id.et_crossSlope);

        et_insideHeight = findViewById(R.id.et_insideHeight);
        et_insideHeight.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        et_insideWidth = findViewById(R.id.et_insideWidth);
        et_insideWidth.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        et_underSideWidth = findViewById(R.id.et_underSideWidth);
        et_underSideWidth.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        et_outsideWidth = findViewById(R.id.et_outsideWidth);
        et_outsideWidth.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        et_outsideHeight = findViewById(R.id.et_outsideHeight);
        et_outsideHeight.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        et_slopHeight = findViewById(R.id.et_slopHeight);
        // Unlike the other distance fields, slope height has no decimal flag, so the keyboard
        // offers whole numbers only.
        et_slopHeight.setInputType(InputType.TYPE_CLASS_NUMBER);

        et_gradient = findViewById(R.id.et_gradient);

        ll_width = (LinearLayout) findViewById(R.id.ll_width);
        ll_crossSlop = (LinearLayout) findViewById(R.id.ll_crossSlop);
        ll_insideHeight = (LinearLayout) findViewById(R.id.ll_insideHeight);
        ll_insideWidth = (LinearLayout) findViewById(R.id.ll_insideWidth);
        ll_underSideWidth = (LinearLayout) findViewById(R.id.ll_underSideWidth);
        ll_outsideWidth = (LinearLayout) findViewById(R.id.ll_outsideWidth);
        ll_outsideHeight = (LinearLayout) findViewById(R.id.ll_outsideHeight);
        ll_slopHeight = (LinearLayout) findViewById(R.id.ll_slopHeight);
        ll_gradient = (LinearLayout) findViewById(R.id.ll_gradient);

        findViewById(R.id.buttonSure).setOnClickListener(this);


        // All ten unit labels show the same distance unit from ControlGlobalConstant.
        tvUnits = new TextView[10];
        tvUnits[0] = (TextView) findViewById(R.id.tvUnit0);
        tvUnits[1] = (TextView) findViewById(R.id.tvUnit1);
        tvUnits[2] = (TextView) findViewById(R.id.tvUnit2);
        tvUnits[3] = (TextView) findViewById(R.id.tvUnit3);
        tvUnits[4] = (TextView) findViewById(R.id.tvUnit4);
        tvUnits[5] = (TextView) findViewById(R.id.tvUnit5);
        tvUnits[6] = (TextView) findViewById(R.id.tvUnit6);
        tvUnits[7] = (TextView) findViewById(R.id.tvUnit7);
        tvUnits[8] = (TextView) findViewById(R.id.tvUnit8);
        tvUnits[9] = (TextView) findViewById(R.id.tvUnit9);

        tvUnits[0].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[1].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[2].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[3].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[4].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[5].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[6].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[7].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[8].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[9].setText(ControlGlobalConstant.getDistanceUnit());

        // Has to come last because it writes into the edit texts and radio group found above.
        intUIEdit();
    }

    /**
     * Reads every extra with a default: -1 for the identifier and index, "" for strings, 0 for
     * doubles. It must run before initView, which branches on mUniqueIdentifier.
     */
    private void intData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Expects launch extras to be present. lanch below starts the screen without any.
        mUniqueIdentifier = bundle.getInt("MultipleTemplateIdentifier", -1);

        type = bundle.getString("type", "");
        etHeading = bundle.getString("etHeading", "");
        dEtWidth = bundle.getDouble("dEtWidth", 0);
        dCrossSlop = bundle.getDouble("dCrossSlop", 0);
        dInsideHeight = bundle.getDouble("dInsideHeight", 0);
        dInsideWidth = bundle.getDouble("dInsideWidth", 0);
        dUnderSiderWidth = bundle.getDouble("dUnderSiderWidth", 0);
        dOutsideWidth = bundle.getDouble("dOutsideWidth", 0);
        dOutsideHeight = bundle.getDouble("dOutsideHeight", 0);
        dSlopHeight = bundle.getDouble("dSlopHeight", 0);
        dGradient = bundle.getDouble("dGradient", 0);

        mnSeclectItem = bundle.getInt("SelectIndex", -1);

        // Read from the intent directly rather than from bundle, but it comes from the same
        // extras.
        isAdd = getIntent().getBooleanExtra("SlopeSideNew", true);
    }

    private void intUIEdit() {
        // Only mode 2 pre-fills the form. Add modes start empty.
        if (mUniqueIdentifier == 2) {
            et_heading.setText(etHeading);
            et_width.setText(ControlGlobalConstant.showDistanceText(dEtWidth));
            et_crossSlope.setText(CommonFunction.GetValueString(dCrossSlop));
            et_insideHeight.setText(ControlGlobalConstant.showDistanceText(dInsideHeight));
            et_insideWidth.setText(ControlGlobalConstant.showDistanceText(dInsideWidth));
            et_underSideWidth.setText(ControlGlobalConstant.showDistanceText(dUnderSiderWidth));
            et_outsideWidth.setText(ControlGlobalConstant.showDistanceText(dOutsideWidth));
            et_outsideHeight.setText(ControlGlobalConstant.showDistanceText(dOutsideHeight));
            // Slope height and gradient are shown as magnitudes, so a stored -1.5 appears as 1.5.
            // Saving parses the text again, so the positive value is what gets returned.
            et_slopHeight.setText(ControlGlobalConstant.showDistanceText(Math.abs(dSlopHeight)));
            et_gradient.setText(CommonFunction.GetValueString(Math.abs(dGradient)));

            // Calls onCheckedChanged directly to set the type and row visibility, then disables
            // the other three radios so the kind cannot change during an edit. A type matching no
            // case, such as the "" default, skips all of this, leaving the layout's default rows
            // and no type set.
            switch (type) {
                case "trapSideDitch":
                    onCheckedChanged(mradioGroupElementItemInfoType, R.id.radioTrapezoidalGroove);
                    findViewById(R.id.radioPlatform).setEnabled(false);
                    findViewById(R.id.radioRectangularSideDitch).setEnabled(false);
                    findViewById(R.id.radioFixedGrading).setEnabled(false);
                    setTitle(String.format("%s-%s", getResources().getString(R.string.edit_type), getResources().getString(R.string.trapezoidal_groove)));
                    break;
                case "heightOfSlope":
                    onCheckedChanged(mradioGroupElementItemInfoType, R.id.radioFixedGrading);
                    findViewById(R.id.radioTrapezoidalGroove).setEnabled(false);
                    findViewById(R.id.radioPlatform).setEnabled(false);
                    findViewById(R.id.radioRectangularSideDitch).setEnabled(false);
                    setTitle(String.format("%s-%s", getResources().getString(R.string.edit_type), getResources().getString(R.string.fixed_grading)));
                    break;
                case "platform":
                    onCheckedChanged(mradioGroupElementItemInfoType, R.id.radioPlatform);
                    findViewById(R.id.radioTrapezoidalGroove).setEnabled(false);
                    findViewById(R.id.radioRectangularSideDitch).setEnabled(false);
                    findViewById(R.id.radioFixedGrading).setEnabled(false);
                    setTitle(String.format("%s-%s", getResources().getString(R.string.edit_type), getResources().getString(R.string.platform)));
                    break;
                case "rectSideDitch":
                    onCheckedChanged(mradioGroupElementItemInfoType, R.id.radioRectangularSideDitch);
                    findViewById(R.id.radioPlatform).setEnabled(false);
                    findViewById(R.id.radioTrapezoidalGroove).setEnabled(false);
                    findViewById(R.id.radioFixedGrading).setEnabled(false);
                    setTitle(String.format("%s-%s", getResources().getString(R.string.edit_type), getResources().getString(R.string.rectangular_side_ditch)));
                    break;
            }
        }
    }

    /**
     * Launches without extras, unlike the result-based launch that intData expects.
     */
    public static void lanch(Context context) {
        Intent intent = new Intent(context, SideSlopDesignAddTypeActivity.class);
        context.startActivity(intent);
    }

    /**
     * The name check trims whitespace, but the stored name is the untrimmed text, so "  A " passes
     * and is saved with its spaces.
     */
    private void sure() {
        if (TextUtils.isEmpty(et_heading.getText().toString().trim())) {
            ShowTipsInfo(getString(R.string.pleaseInputName));
            return;
        }

        etHeading = et_heading.getText().toString();
        // Hidden rows are parsed too, so values typed before switching kind still go into the
        // result.
        dEtWidth = StringToDouble1(et_width.getText().toString());
        dCrossSlop = StringToDouble1(et_crossSlope.getText().toString());
        dInsideHeight = StringToDouble1(et_insideHeight.getText().toString());
        dInsideWidth = StringToDouble1(et_insideWidth.getText().toString());
        dUnderSiderWidth = StringToDouble1(et_underSideWidth.getText().toString());
        dOutsideWidth = StringToDouble1(et_outsideWidth.getText().toString());
        dOutsideHeight = StringToDouble1(et_outsideHeight.getText().toString());
        dSlopHeight = StringToDouble1(et_slopHeight.getText().toString());
        dGradient = StringToDouble1(et_gradient.getText().toString());
        // A zero gradient is rejected only for fixed grading. Other kinds accept any parsed value.
        if (slopJava.getType().equals("heightOfSlope") && dGradient == 0) {
            ShowTipsInfo(getString(R.string.gradient_cannot_be_zero));
            return;
        }

        // The keys mirror those read in intData, so the caller can pass this bundle straight back
        // to reopen the item for editing.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("MultipleTemplateIdentifier", mUniqueIdentifier);
        bundle.putString("type", slopJava.getType());
        bundle.putString("etHeading", etHeading);
        bundle.putDouble("dEtWidth", dEtWidth);
        bundle.putDouble("dCrossSlop", dCrossSlop);
        bundle.putDouble("dInsideHeight", dInsideHeight);
        bundle.putDouble("dInsideWidth", dInsideWidth);
        bundle.putDouble("dUnderSiderWidth", dUnderSiderWidth);
        bundle.putDouble("dOutsideHeight", dOutsideHeight);
        bundle.putDouble("dOutsideWidth", dOutsideWidth);
        bundle.putDouble("dSlopHeight", dSlopHeight);
        bundle.putDouble("dGradient", dGradient);
        bundle.putInt("SelectIndex", mnSeclectItem);
        bundle.putBoolean("SlopeSideNew", isAdd);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        // The result is set before finishing so the caller receives it.
        super.finish();
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_side_slop_design_add_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intData();
        initView();
    }

    /**
     * Each branch sets the type string and makes exactly the rows for that kind visible. Platform
     * shows width and cross slope. Rectangular ditch shows inside height, underside width and
     * outside height. Trapezoidal groove adds inside width and outside width to those. Fixed
     * grading shows slope height and gradient. Any other id changes nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == R.id.radioGroupElementItemInfoType) {
            // When intUIEdit calls this directly, nothing has been checked yet, so this marks the
            // matching radio to keep the group in step with the type.
            group.check(checkedId);
            if (checkedId == R.id.radioPlatform) {
                slopJava.setType("platform");
                ll_width.setVisibility(View.VISIBLE);
                ll_crossSlop.setVisibility(View.VISIBLE);
                ll_insideHeight.setVisibility(View.GONE);
                ll_insideWidth.setVisibility(View.GONE);
                ll_underSideWidth.setVisibility(View.GONE);
                ll_outsideWidth.setVisibility(View.GONE);
                ll_outsideHeight.setVisibility(View.GONE);
                ll_slopHeight.setVisibility(View.GONE);
                ll_gradient.setVisibility(View.GONE);
            } else if (checkedId == R.id.radioRectangularSideDitch) {
                slopJava.setType("rectSideDitch");
                ll_width.setVisibility(View.GONE);
                ll_crossSlop.setVisibility(View.GONE);
                ll_insideHeight.setVisibility(View.VISIBLE);
                ll_insideWidth.setVisibility(View.GONE);
                ll_underSideWidth.setVisibility(View.VISIBLE);
                ll_outsideWidth.setVisibility(View.GONE);
                ll_outsideHeight.setVisibility(View.VISIBLE);
                ll_slopHeight.setVisibility(View.GONE);
                ll_gradient.setVisibility(View.GONE);
            } else if (checkedId == R.id.radioTrapezoidalGroove) {
                slopJava.setType("trapSideDitch");
                ll_width.setVisibility(View.GONE);
                ll_crossSlop.setVisibility(View.GONE);
                ll_insideHeight.setVisibility(View.VISIBLE);
                ll_insideWidth.setVisibility(View.VISIBLE);
                ll_underSideWidth.setVisibility(View.VISIBLE);
                ll_outsideWidth.setVisibility(View.VISIBLE);
                ll_outsideHeight.setVisibility(View.VISIBLE);
                ll_slopHeight.setVisibility(View.GONE);
                ll_gradient.setVisibility(View.GONE);
            } else if (checkedId == R.id.radioFixedGrading) {
                slopJava.setType("heightOfSlope");
                ll_width.setVisibility(View.GONE);
                ll_crossSlop.setVisibility(View.GONE);
                ll_insideHeight.setVisibility(View.GONE);
                ll_insideWidth.setVisibility(View.GONE);
                ll_underSideWidth.setVisibility(View.GONE);
                ll_outsideWidth.setVisibility(View.GONE);
                ll_outsideHeight.setVisibility(View.GONE);
                ll_slopHeight.setVisibility(View.VISIBLE);
                ll_gradient.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is registered with this listener, and only its id leads to sure.
        if (v.getId() == R.id.buttonSure) {
            sure();
        }
    }
}
