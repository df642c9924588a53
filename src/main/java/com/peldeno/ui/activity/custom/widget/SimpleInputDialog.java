/*
 * Single-value input dialog with a title, a plain text field and an angle field, of which the
 * caller shows one. When the sure button is pressed, the chosen field's text goes to
 * OnInputListener. The constructor stores the title, default value and listener before
 * DialogFactory builds the dialog. onViewInflated binds the views and wires the buttons, and later
 * setters work on those bound views. Numeric entry is clamped to [min, max] while typing.
 * setRadiogroup can fill the angle field with a zone central meridian worked out from the current
 * longitude.
 */
package com.peldeno.ui.activity.custom.widget;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.custom.project.ProjectionZonation;
import com.peldeno.ui.weight.CustomEditTextForNumeral;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SimpleTexChangeListener;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.location.SouthLocation;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class SimpleInputDialog implements DialogFactory.DialogViewInflatedListener {
    private Dialog dialog;
    private String dialogTitle;
    private EditText etValue;
    private String defaultValue;
    private TextView tvCancel,tvSure,tvReset,tvTips,tvUnit;
    private OnInputListener listener;
    private OnCancleListener cancleListener;
    private boolean isAngle;
    private CustomEditTextForNumeral angleInput;
    /**
     * Both limits can be replaced through setRegionRange. They apply only while the plain field's
     * input type is one of the values matched by isNumberInput.
     */
    private double max = 9.9999999999E07,min = -9.9999999999E07;
    private OnResetListener resetListener = null;
    private View layout_2;
    private Drawable etBackground;

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(dialogTitle);
        etValue = view.findViewById(R.id.etValue);
        layout_2 = view.findViewById(R.id.layout);
        // An empty or null default keeps the layout's text, while the angle field below takes
        // defaultValue without this check.
        if(!TextUtils.isEmpty(defaultValue)){
            etValue.setText(defaultValue);
        }
        etValue.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example with setRegionRange(0, 360): typing "400" parses above max, so the text
                // is replaced by "360", formatted with FLOOR rounding and no grouping. The
                // replacement fires this listener again, but 360 is in range, so it stops there.
                // Partial text such as "-" fails to parse and is left as typed.
                if(isNumberInput(etValue)){
                    if(start < 0){
                        return;
                    }
                    try{
                        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
                        numberFormat.setGroupingUsed(false);
                        double value = Double.parseDouble(s.toString());
                        if(value > max){
                            numberFormat.setRoundingMode(RoundingMode.FLOOR);
                            String pValue = numberFormat.format(max);
                            etValue.setText(pValue);
                        }else if(value < min){
                            numberFormat.setRoundingMode(RoundingMode.CEILING);
                            String pValue = numberFormat.format(min);
                            etValue.setText(pValue);
                        }
                    }catch (NumberFormatException e){
                    }
                }
            }
        });
        tvTips = view.findViewById(R.id.tvTips);
        tvUnit = view.findViewById(R.id.tvUnit);
        angleInput = view.findViewById(R.id.EditTextAngleDegree);
        angleInput.setText(defaultValue);
        // Angle unit 3 sets the angle field's display string from textDegreeShow(); other units
        // leave the field's own format.
        if (ControlGlobalConstant.p.AngleUnit == 3) {
            angleInput.SetShowString(ControlGlobalConstant.textDegreeShow());
        }
        tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the cancel callback runs.
                dialog.dismiss();
                if(cancleListener != null){
                    cancleListener.onCancleInput();
                }
            }
        });
        tvSure = view.findViewById(R.id.tvSure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isAngle set, the angle field's text is sent, otherwise the plain field's.
                // The text is passed unparsed, and the dialog closes even when no listener is set.
                if(listener != null){
                    if (isAngle){
                        listener.onCompleteInput(angleInput.getText().toString());
                    }else{
                        listener.onCompleteInput(etValue.getText().toString());
                    }
                }
                dialog.dismiss();
            }
        });
        tvReset = view.findViewById(R.id.tvReset);
        // The reset callback always gets the plain field, never the angle field, and the button
        // does nothing until showReset supplies a listener.
        tvReset.setOnClickListener(v -> {
            if(resetListener != null){
                resetListener.onResetListener(etValue);
            }
        });
    }

    /**
     * Uses tvReset directly, so call it only after the views are bound.
     */
    public void showReset(OnResetListener listener){
        resetListener = listener;
        tvReset.setVisibility(View.VISIBLE);
    }

    /**
     * Matches four exact input-type values. Any extra flag or variation makes the value differ and
     * turns clamping off.
     */
    private boolean isNumberInput(EditText editText){
        return editText.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL)
               ||editText.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
               ||editText.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED)
                ||editText.getInputType() == (InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setEdiable(boolean ediable){
        // The false branch also removes the background and disables the field. The true branch
        // restores focusability, background and enabled state, and takes focus.
        if (!ediable){
            etValue.setFocusable(false);
            etValue.setFocusableInTouchMode(false);
            if (etValue.getBackground() != null) etBackground = etValue.getBackground();
            etValue.setBackground(null);
            etValue.setEnabled(false);
        }else {
            etValue.setFocusable(true);
            etValue.setFocusableInTouchMode(true);
            if (etBackground != null) etValue.setBackground(etBackground);
            etValue.setEnabled(true);
            etValue.requestFocus();
            etValue.requestFocusFromTouch();
        }
    }

    /**
     * 设置为输入角度格式
     */
    public void setAngle(boolean isAngle){
        // Passing false only clears the flag; it neither brings back the plain field nor hides the
        // angle field.
        this.isAngle = isAngle;
        if (this.isAngle){
            angleInput.setVisibility(View.VISIBLE);
            etValue.setVisibility(View.GONE);
        }
    }
    /**
     * Works like setAngle, but also switches the angle field to its difference display mode and
     * format.
     */
    public void setShowAngleDiff(boolean isAngle){
        this.isAngle = isAngle;
        if (this.isAngle){
            angleInput.setVisibility(View.VISIBLE);
            etValue.setVisibility(View.GONE);
            angleInput.setNormalAngleShowDif(true);
            angleInput.SetShowString(ControlGlobalConstant.textDegreeShowDiff());
        }
    }
    public void setMaxAngle(double DegreeAngle) {
        angleInput.setMaxAngle(DegreeAngle);
    }
    public void setMinAngle(double DegreeAngle) {
        angleInput.setMinAngle(DegreeAngle);
    }
    public void setAngleFormat(String AngleString) {
        angleInput.SetShowString(AngleString);
    }

    /**
     * A " : " separator is appended, so "Height" shows as "Height : ".
     */
    public void setTextViewTips(String text){
        tvTips.setVisibility(View.VISIBLE);
        tvTips.setText(text+" : ");
    }

    /**
     * Writes to whichever field isAngle currently selects, so call setAngle first when the angle
     * field is meant.
     */
    public void setEtValue(String value){
        if (isAngle){
            angleInput.setText(value);
        }else {
            etValue.setText(value);
        }
    }

    public void setTextUnit(String text){
        tvUnit.setVisibility(View.VISIBLE);
        tvUnit.setText(text);
    }

    public void setMultiLine(){
        etValue.setSingleLine(false);
        etValue.setLines(2);
    }

    public void setMultiLine(int lines){
        etValue.setSingleLine(false);
        etValue.setLines(lines);
    }

    public void setCancelButtonVisibility(int visibility){
        tvCancel.setVisibility(visibility);
    }

    public EditText getEtValue(){
        return etValue;
    }

    public void setCancleListener(OnCancleListener listener){
        cancleListener = listener;
    }

    public interface OnInputListener{
        void onCompleteInput(String value);
    }

    public interface OnResetListener{
        void onResetListener(EditText editText);
    }

    public interface OnCancleListener{
        void onCancleInput();
    }

    public SimpleInputDialog(Context context, String dialogTitle, String defaultValue, OnInputListener listener) {
        this.defaultValue = defaultValue;
        this.dialogTitle = dialogTitle;
        this.listener = listener;
        dialog = DialogFactory.createDialog(context, R.layout.skin_dialog_simple_input, this, Gravity.CENTER);
    }

    public void setInputType(int inputType){
        etValue.setInputType(inputType);
    }

    public void setHint(String hint){
        etValue.setHint(hint);
    }

    /**
     * Replaces all existing input filters with one length limit; a maxLenght of 8 stops the text
     * at 8 characters.
     */
    public void setInputType(int inputType,int maxLenght){
        etValue.setInputType(inputType);
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLenght);
        etValue.setFilters(filters);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }


    public boolean isShowing(){
        return dialog.isShowing();
    }

    /**
     * Nothing checks that min <= max. The new bounds take effect on the next text change, not on
     * text already entered.
     */
    public void setRegionRange(double min,double max){
        this.min = min;
        this.max = max;
    }

    public void setSureButtongText(String text){
        tvSure.setText(text);
    }

    /**
     * The two sizes go into new FrameLayout.LayoutParams that replace the layout's previous
     * params, so pixel sizes or MATCH_PARENT/WRAP_CONTENT are expected.
     */
    public void setlayoutWidth(int width,int heigth){
        layout_2.setLayoutParams(new FrameLayout.LayoutParams(width,heigth));
    }
    /**
     * The meridian is written to the angle field, which is visible only after setAngle or
     * setShowAngleDiff.
     */
    public void setRadiogroup(){
        RadioGroup radioGroup = layout_2.findViewById(R.id.rg_center);
        radioGroup.setVisibility(View.VISIBLE);

        // One zonation helper is made here and reused by the listener below.
        ProjectionZonation pZonation = new ProjectionZonation();

        // When not demoing and the location is not valid, only the GPStips toast is shown. Otherwise
        // the 3-degree zone central meridian for the current longitude is filled in.
        if(!ProgramConfigWrapper.GetInstance(null).isDemoing() && !SouthLocation.GetInstance().isVaild()){
            Toast.makeText(layout_2.getContext(), layout_2.getContext().getString(R.string.GPStips), Toast.LENGTH_SHORT).show();
        }else{
            int ZoneNum = pZonation.GetNumber_3d(SouthLocation.GetInstance().getLongitude());
            double middleLat = pZonation.GetCentralMeridian_3d(ZoneNum);
            angleInput.setText(ControlGlobalConstant.showAngleforDif(middleLat));
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The same demo and location check runs on each change; when it fails, the field
                // keeps its current value.
                if(!ProgramConfigWrapper.GetInstance(null).isDemoing() && !SouthLocation.GetInstance().isVaild()){
                    Toast.makeText(layout_2.getContext(), layout_2.getContext().getString(R.string.GPStips), Toast.LENGTH_SHORT).show();
                    return;
                }

                int ZoneNum;
                double northing = 0.0;
                double middleLat;
                // The 3-degree branch passes the longitude as a double, while the 6-degree branch
                // first truncates it to an int, e.g. 116.7 becomes 116. A checked id matching
                // neither button leaves northing at 0.0, so the field shows 0.
                if(checkedId == R.id.rb_3){
                    ZoneNum = pZonation.GetNumber_3d(SouthLocation.GetInstance().getLongitude());
                    middleLat = pZonation.GetCentralMeridian_3d(ZoneNum);
                    northing = middleLat;
                }
                else if(checkedId == R.id.rb_6){
                    ZoneNum = pZonation.GetNumber_6d((int)SouthLocation.GetInstance().getLongitude());
                    middleLat = pZonation.GetCentralMeridian_6d(ZoneNum);
                    northing = middleLat;
                }
                angleInput.setText(ControlGlobalConstant.showAngleforDif(northing));
            }
        });

    }
}
