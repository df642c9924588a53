package com.garnovex.moudleRoad.design.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.moudleRoad.R;
import com.garnovex.road.Element;
import com.garnovex.util.ToastUtil;

/**
 * Entry of one element (line, circular arc or easement curve) of a road designed by elements,
 * opened by RoadItemElegmentFragment to append (MultipleTemplateIdentifier 1), edit (2) or insert
 * (11). The element's values come in and go back in the extras SelectTemplateType, -Length,
 * -StartRadius, -EndRadius, -Direction (true = right), -Angle, modified and SelectIndex; the
 * caller applies them to the design. A negative radius stands for an infinite one, so an empty
 * easement radius is sent as -1. The azimuth is entered only for the second element
 * (SelectSecond); otherwise it is passed back as it came.
 */
public class RoadDesignAddElementActivity extends SimpleToolbarActivity {

    private RadioGroup rgElementType;
    private RadioGroup rgDirection;
    private EditText etAzimuth;
    private EditText etLength;
    private EditText etStartRadius;
    private EditText etEndRadius;
    private Bundle extras;

    @Override
    public int inflateLayout() {
        return R.layout.road_design_add_element;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.RoadDesignAddElementTitle);
        extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();

        rgElementType = findViewById(R.id.rgElementType);
        rgDirection = findViewById(R.id.rgDirection);
        etAzimuth = findViewById(R.id.etAzimuth);
        etLength = findViewById(R.id.etLength);
        etStartRadius = findViewById(R.id.etStartRadius);
        etEndRadius = findViewById(R.id.etEndRadius);

        findViewById(R.id.layoutAzimuth).setVisibility(extras.getBoolean("SelectSecond") ? View.VISIBLE : View.GONE);
        rgElementType.setOnCheckedChangeListener((group, checkedId) -> refreshType());
        findViewById(R.id.btElementOk).setOnClickListener(v -> confirm());

        // An edited element shows its values; a new one starts as a line.
        Element.ElementType type = Element.ElementType.ELEMENT_TYPE_LINE;
        int typeValue = extras.getInt("SelectTemplateType", 0);
        if (typeValue != 0) {
            type = Element.ElementType.swigToEnum(typeValue);
        }
        if (type == Element.ElementType.ELEMENT_TYPE_CIRCLE) {
            rgElementType.check(R.id.rbElementCircle);
        } else if (type == Element.ElementType.ELEMENT_TYPE_EASE) {
            rgElementType.check(R.id.rbElementEase);
        } else {
            rgElementType.check(R.id.rbElementLine);
        }
        rgDirection.check(extras.getBoolean("SelectTemplateDirection") ? R.id.rbDirectionRight : R.id.rbDirectionLeft);
        double length = extras.getDouble("SelectTemplateLength");
        if (length > 0) {
            etLength.setText(ControlGlobalConstant.showDistanceText(length));
        }
        setRadiusText(etStartRadius, extras.getDouble("SelectTemplateStartRadius"));
        setRadiusText(etEndRadius, extras.getDouble("SelectTemplateEndRadius"));
        if (extras.getBoolean("SelectSecond")) {
            etAzimuth.setText(ControlGlobalConstant.showAngleforDif(extras.getDouble("SelectTemplateAngle")));
        }
        refreshType();
    }

    private void setRadiusText(EditText editText, double radius) {
        if (radius > 0) {
            editText.setText(ControlGlobalConstant.showDistanceText(radius));
        }
    }

    /**
     * A line has no radius and no turn direction, an arc one radius, an easement curve both.
     */
    private void refreshType() {
        int checked = rgElementType.getCheckedRadioButtonId();
        boolean line = checked == R.id.rbElementLine;
        findViewById(R.id.layoutStartRadius).setVisibility(line ? View.GONE : View.VISIBLE);
        findViewById(R.id.layoutEndRadius).setVisibility(checked == R.id.rbElementEase ? View.VISIBLE : View.GONE);
        rgDirection.setVisibility(line ? View.GONE : View.VISIBLE);
    }

    private void confirm() {
        int checked = rgElementType.getCheckedRadioButtonId();
        Element.ElementType type = checked == R.id.rbElementCircle ? Element.ElementType.ELEMENT_TYPE_CIRCLE
                : checked == R.id.rbElementEase ? Element.ElementType.ELEMENT_TYPE_EASE : Element.ElementType.ELEMENT_TYPE_LINE;

        String lengthText = etLength.getText().toString().trim();
        double length = lengthText.isEmpty() ? 0 : ControlGlobalConstant.StringToDouble1(lengthText);
        if (!(length > 0)) {
            ToastUtil.showToast(this, R.string.arcLengthInvalid);
            return;
        }
        double startRadius = 0;
        double endRadius = 0;
        if (type == Element.ElementType.ELEMENT_TYPE_CIRCLE) {
            startRadius = readRadius(etStartRadius);
            if (!(startRadius > 0)) {
                ToastUtil.showToast(this, R.string.radiusLengthInvalid);
                return;
            }
            endRadius = startRadius;
        } else if (type == Element.ElementType.ELEMENT_TYPE_EASE) {
            startRadius = readRadius(etStartRadius);
            endRadius = readRadius(etEndRadius);
            // An easement curve runs between two different curvatures; zero is no radius.
            if (startRadius == 0 || endRadius == 0 || startRadius == endRadius) {
                ToastUtil.showToast(this, R.string.radiusLengthInvalid);
                return;
            }
        }
        double angle = extras.getDouble("SelectTemplateAngle");
        if (extras.getBoolean("SelectSecond") && !etAzimuth.getText().toString().trim().isEmpty()) {
            angle = ControlGlobalConstant.stringToTransAngle(etAzimuth.getText().toString().trim());
        }

        Bundle bundle = new Bundle();
        bundle.putInt("SelectTemplateType", type.swigValue());
        bundle.putDouble("SelectTemplateLength", length);
        bundle.putDouble("SelectTemplateStartRadius", startRadius);
        bundle.putDouble("SelectTemplateEndRadius", endRadius);
        bundle.putBoolean("SelectTemplateDirection", rgDirection.getCheckedRadioButtonId() == R.id.rbDirectionRight);
        bundle.putDouble("SelectTemplateAngle", angle);
        bundle.putInt("modified", extras.getInt("modified", 0));
        bundle.putInt("SelectIndex", extras.getInt("SelectIndex", -1));
        bundle.putInt("MultipleTemplateIdentifier", extras.getInt("MultipleTemplateIdentifier"));
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * An empty radius is infinite (-1).
     */
    private double readRadius(EditText editText) {
        String text = editText.getText().toString().trim();
        return text.isEmpty() ? -1 : ControlGlobalConstant.StringToDouble1(text);
    }
}
