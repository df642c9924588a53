/*
 * Builds one settings row: a key label, an editable value field and an optional unit label,
 * inflated from a layout in every constructor. The XML constructors then read styled attributes to
 * set padding, text sizes, input limits, the data type and the unit and digit settings. The row
 * keeps its own type, unit and digit state, which DataFormableDefaults reads back through the
 * getters when parsing and formatting the field text. Type and unit setters therefore have to run
 * before a value is written. Focus changes reformat angle text, clear a zero length or area, and
 * can select the whole text.
 */
package com.garnovex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.garnovex.ui.R;
import com.garnovex.ui.unitsystem.UnitSystem;
import com.garnovex.ui.unitsystem.units.AngleData;
import com.garnovex.ui.unitsystem.units.AreaUnitType;
import com.garnovex.ui.unitsystem.units.DataFormableDefaults;
import com.garnovex.ui.unitsystem.units.IDataFormable;
import com.garnovex.ui.unitsystem.units.LengthUnitType;
import com.garnovex.ui.unitsystem.units.TextDataType;

public class SettingItemEditTextBarPlus extends LinearLayout implements IDataFormable, View.OnFocusChangeListener {
    private EditText edtValue;
    private TextView tvKey;
    private TextView tvUnit;

    /**
     * Each default is copied from UnitSystem when the row is created, so later reassignments in
     * UnitSystem do not reach rows that already exist.
     */
    private TextDataType textDataType = TextDataType.Normal;
    private LengthUnitType lengthUnitType = UnitSystem.lengthUnit;
    private int lenDigit = UnitSystem.lenDigit;
    private boolean showUnit = UnitSystem.showLengthUnit;

    private AngleData.AngleStyle angleStyle = UnitSystem.angleStyle;
    private int angleDigit = UnitSystem.angleDigit;
    /**
     * Starts as NONE and changes only through the angleType attribute or a key that
     * inferAngleTypeByKey recognises.
     */
    private AngleData.AngleType angleType = AngleData.AngleType.NONE;

    private AreaUnitType areaUnitType = UnitSystem.areaUnitType;
    private int areaDigit = UnitSystem.areaDigit;
    private boolean showAreaUnit = UnitSystem.showAreaUnit;

    private boolean selectAllWhenHasFocus = true;

    /**
     * Code-built rows skip initAttrs, so the input type, length filter, hint and text sizes stay
     * as the layout defines them.
     */
    public SettingItemEditTextBarPlus(Context context) {
        super(context);
        init();
    }

    public SettingItemEditTextBarPlus(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        initAttrs(attrs);
    }

    public SettingItemEditTextBarPlus(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttrs(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SettingItemEditTextBarPlus(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        initAttrs(attrs);
    }

    private void inferAngleTypeByKey(String key) {
        // Only these two key strings, compared case-insensitively, set LON or LAT; any other key
        // keeps the current angleType, including one set from XML.
        if ("经度".equalsIgnoreCase(key)) {
            angleType = AngleData.AngleType.LON;
        } else if ("纬度".equalsIgnoreCase(key)) {
            angleType = AngleData.AngleType.LAT;
        }
    }

    @Override
    public boolean isShowLengthUnit() {
        return false;
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.sthlib_ui_layout_setting_item_edit_text_bar,
                this, true);
        // inflate with attachToRoot returns the row itself, so the selector becomes the row
        // background only when XML or a style gave none.
        if (getBackground() == null) {
            rootView.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable
                    .sthlib_ui_selector_list_item));
        }

        tvKey = findViewById(R.id.tvKey);
        tvUnit = findViewById(R.id.tvUnit);
        edtValue = findViewById(R.id.edtValue);
        // Registering the row as listener routes the field's focus gains and losses into
        // onFocusChange.
        edtValue.setOnFocusChangeListener(this);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable
                .sthlib_ui_setting_item_edit_text_bar_plus);

        LinearLayout background = findViewById(R.id.background);
        // -1 marks a missing attribute, so an explicit 0 still resets that padding.
        int paddingStart = a.getDimensionPixelSize(R.styleable.sthlib_ui_setting_item_edit_text_bar_plus_sthlib_ui_padding_start, -1);
        int paddingEnd = a.getDimensionPixelSize(R.styleable.sthlib_ui_setting_item_edit_text_bar_plus_sthlib_ui_padding_end, -1);
        if (paddingStart >= 0) {
            background.setPadding(paddingStart, background.getPaddingTop(), background.getPaddingEnd(), background.getPaddingBottom());
        }
        if (paddingEnd >= 0) {
            background.setPadding(background.getPaddingStart(), background.getPaddingTop(), paddingEnd, background.getPaddingBottom());
        }

        String key = a.getString(R.styleable.sthlib_ui_setting_item_edit_text_bar_plus_sthlib_ui_key);
        String value = a.getString(R.styleable.sthlib_ui_setting_item_edit_text_bar_plus_sthlib_ui_value);
        selectAllWhenHasFocus = a.getBoolean(R.styleable.sthlib_ui_setting_item_edit_text_bar_plus_sthlib_ui_selectAllWhenFocus, true);
        boolean inputAble = a.getBoolean(R.styleable.sthlib_ui_setting_item_edit_text_bar_plus_sthlib_ui_input_able, true);
        String hint = a.getString(R.styleable.sthlib_ui_setting_item_edit_text_bar_plus_sthlib_ui_hint);

        // The data type is resolved first because it picks the default maximum length and input
        // type below.
        TextDataType textDataType = TextDataType.fromType(a.getInt(R.styleable.sthlib_ui_setting_item_edit_text_bar_plus_sthlib_ui_textDataType,
                this.textDataType.getType()));

        // For example, a Length row with no android:maxLength accepts at most 16 characters, and
        // any other type accepts 1000.
        int defaultMaxLen = textDataType == TextDataType.Length ? 16 : 1000;
        int maxLen = a.getInt(R.styleable.sthlib_ui_setting_item_edit_text_bar_plus_android_maxLength, defaultMaxLen);
        int defaultInputType;
        switch (textDataType) {
            case Length:
            case Area:
            case Angle:
                defaultInputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                        | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                break;
            case Normal:
            default:
                defaultInputType = InputType.TYPE_CLASS_TEXT;
                break;
        }

        // An explicit android:inputType replaces the type-based default, even for numeric data
        // types.
        int inputType = a.getInt(R.styleable.sthlib_ui_setting_item_edit_text_bar_plus_android_inputType, defaultInputType);

        int lengthUnitType = a.getInt(R.styleable.sthlib_ui_setting_item_edit_text_bar_plus_sthlib_ui_lengthUnitType, this.lengthUnitType.getType());
        int lengthDigit = a.getInt(R.styleable.sthlib_ui_setting_item_edit_text_bar_plus_sthlib_ui_lengthDigit, this.lenDigit);

        int angleStyle = a.getInt(R.styleable.sthlib_ui_setting_item_edit_text_bar_plus_sthlib_ui_angleStyle, this.angleStyle.getType());
        int angleDigit = a.getInt(R.styleable.sthlib_ui_setting_item_edit_text_bar_plus_sthlib_ui_angleDigit, this.angleDigit);
        int angleType = a.getInt(R.styleable.sthlib_ui_setting_item_edit_text_bar_plus_sthlib_ui_angleType, this.angleType.toValue());
        boolean showUnit = a.getBoolean(R.styleable.sthlib_ui_setting_item_edit_text_bar_plus_sthlib_ui_showUnit, this.showUnit);

        int areaUnit = a.getInt(R.styleable.sthlib_ui_setting_item_edit_text_bar_plus_sthlib_ui_areaUnit, this.areaUnitType.getType());
        int areaDigit = a.getInt(R.styleable.sthlib_ui_setting_item_edit_text_bar_plus_sthlib_ui_areaDigit, this.areaDigit);

        int hintColor = a.getColor(R.styleable.sthlib_ui_setting_item_edit_text_bar_plus_sthlib_ui_hint_color, -1);
        // Both sizes are in pixels and share one default: input_text_size sizes the key label,
        // input_text_size_value sizes the value field.
        float inputTextSize = a.getDimensionPixelSize(R.styleable.sthlib_ui_setting_item_edit_text_bar_plus_sthlib_ui_input_text_size, getResources().getDimensionPixelSize(R.dimen.sthlib_ui_normal_text_size));
        float inputTextSizeValue = a.getDimensionPixelSize(R.styleable.sthlib_ui_setting_item_edit_text_bar_plus_sthlib_ui_input_text_size_value, getResources().getDimensionPixelSize(R.dimen.sthlib_ui_normal_text_size));

        edtValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSizeValue);
        tvKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize);

        edtValue.setInputType(inputType);
        // setFilters replaces the whole filter list, so the length filter is the only one applied
        // here.
        edtValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
        if (hint == null) {
            hint = getContext().getString(R.string.sthlib_ui_input_tips);
        }
        edtValue.setHint(hint);
        // -1 means the attribute was absent, and the field then keeps the hint color from the
        // layout.
        if (hintColor != -1) {
            edtValue.setHintTextColor(hintColor);
        }

        setEnabled(inputAble);
        setShowUnit(showUnit);
        // For Normal and Angle this hides the unit and stores showUnit as false; for Angle it also
        // replaces the hint set above with the angle input prompt.
        setTextDataType(textDataType);
        setLengthUnitType(LengthUnitType.fromType(lengthUnitType));
        setLengthDigit(lengthDigit);
        setAngleStyle(AngleData.AngleStyle.Companion.fromType(angleStyle));
        setAngleDigit(angleDigit);
        setAngleType(AngleData.AngleType.Companion.fromType(angleType));
        setAreaUnit(AreaUnitType.fromType(areaUnit));
        setAreaDigit(areaDigit);
        // Runs again after the unit types are applied, because the earlier call wrote the label
        // from the previous length or area unit.
        setShowUnit(this.showUnit);

        // Runs after setAngleType, so a recognised key overrides the angleType attribute.
        setKey(key);
        // Called last, so the value is formatted with the final type, unit and digit settings; a
        // missing attribute leaves the field empty.
        if (value != null) {
            setValue(value);
        }

        a.recycle();
    }


    public void setEditTextGravity(int gravity) {
        edtValue.setGravity(gravity);
    }

    @Override
    public void setEnabled(boolean inputAble) {
        // Only the value field and unit label change; the key label keeps its color and the row
        // itself is not disabled.
        edtValue.setEnabled(inputAble);
        edtValue.setFocusable(inputAble);
        edtValue.setFocusableInTouchMode(inputAble);
        if (inputAble) {
            edtValue.setTextColor(ContextCompat.getColor(getContext(), R.color.sthlib_ui_setting_main_text));
            tvUnit.setTextColor(ContextCompat.getColor(getContext(), R.color.sthlib_ui_setting_main_text));
        } else {
            edtValue.setTextColor(ContextCompat.getColor(getContext(), R.color.sthlib_ui_setting_main_text_disable));
            tvUnit.setTextColor(ContextCompat.getColor(getContext(), R.color.sthlib_ui_setting_main_text_disable));
        }
    }

    public void setInputType(int type) {
        edtValue.setInputType(type);
    }

    public void setFilters(InputFilter[] filters) {
        edtValue.setFilters(filters);
    }

    public String keyValue() {
        // No separator is added between key and text; for a Length row with key "Width", text
        // "3.50" and unit "m" the result is "Width3.50 m".
        String result = tvKey.getText().toString() + edtValue.getText().toString();
        if (textDataType == TextDataType.Length) {
            result = result + " " + tvUnit.getText().toString();
        }
        return result;
    }

    public void setKey(String key) {
        // Angle inference runs only if the type is already Angle, so setTextDataType must be
        // called before setKey.
        switch (textDataType) {
            case Normal:
                break;
            case Length:
                break;
            case Angle:
                inferAngleTypeByKey(key);
                break;
            case Area:
                break;
        }
        tvKey.setText(key);
    }


    public void setHint(String hint) {
        edtValue.setHint(hint);
    }

    @Override
    public void setStringText(String value) {
        edtValue.setText(value);
    }


    public EditText getEditText() {
        return edtValue;
    }

    @Override
    public String getEditTextString() {
        return edtValue.getText().toString();
    }

    public String getKey() {
        return tvKey.getText().toString();
    }

    public void setEditTextPadding(int left, int top, int right, int bottom) {
        edtValue.setPadding(left, top, right, bottom);
    }

    @Override
    public boolean isFocusing() {
        return edtValue.isFocused();
    }

    @Override
    public TextDataType getTextDataType() {
        return textDataType;
    }

    public void setTextDataType(TextDataType textDataType) {
        this.textDataType = textDataType;
        // Normal and Angle also clear the stored showUnit, so switching back to Length or Area
        // later keeps the unit hidden until setShowUnit(true).
        switch (textDataType) {
            case Normal:
                setShowUnit(false);
                break;
            case Angle:
                edtValue.setHint(AngleData.Companion.getAngleInputPrompt(angleStyle));
                setShowUnit(false);
                break;
            case Length:
            case Area:
                // Re-applies the stored flag so the unit label is refreshed for the new type.
                setShowUnit(showUnit);
                break;
        }
    }

    public void setLengthUnitType(LengthUnitType lengthUnitType) {
        this.lengthUnitType = lengthUnitType;
    }


    @Override
    public int getLengthDigit() {
        return lenDigit;
    }

    public void setLengthDigit(int lenDigit) {
        this.lenDigit = lenDigit;
    }

    @Override
    public AngleData.AngleStyle getAngleStyle() {
        return angleStyle;
    }

    public void setAngleStyle(AngleData.AngleStyle angleStyle) {
        this.angleStyle = angleStyle;
    }

    @Override
    public LengthUnitType getLenUnit() {
        return lengthUnitType;
    }

    @Override
    public int getAngleDigit() {
        return angleDigit;
    }

    public void setAngleDigit(int angleDigit) {
        this.angleDigit = angleDigit;
    }

    private void setAngleType(AngleData.AngleType angleType) {
        this.angleType = angleType;
    }

    @Override
    public AngleData.AngleType getAngleType() {
        return angleType;
    }

    @Override
    public AreaUnitType getAreaUnit() {
        return areaUnitType;
    }

    @Override
    public int getAreaDigit() {
        return areaDigit;
    }

    @Override
    public boolean isShowAreaUnit() {
        return showAreaUnit;
    }

    // IDataFormable: the formatting goes through the interface's shared implementations, which
    // read this row's own unit and digit settings.
    @Override
    public boolean isEmpty() {
        return DataFormableDefaults.isEmpty(this);
    }

    @Override
    public String valueStr() {
        return DataFormableDefaults.valueStr(this);
    }

    @Override
    public double value() {
        return DataFormableDefaults.value(this);
    }

    @Override
    public double degreeValue() {
        return DataFormableDefaults.degreeValue(this);
    }

    @Override
    public double lenValue() {
        return DataFormableDefaults.lenValue(this);
    }

    @Override
    public double areaValue() {
        return DataFormableDefaults.areaValue(this);
    }

    @Override
    public void setAngle(AngleData angleData, boolean showAngleLabel) {
        DataFormableDefaults.setAngle(this, angleData, showAngleLabel);
    }

    @Override
    public void setValue(double newValue) {
        DataFormableDefaults.setValue(this, newValue);
    }

    @Override
    public void setValue(String newText) {
        DataFormableDefaults.setValue(this, newText);
    }

    @Override
    public void setLenValue(String newText) {
        DataFormableDefaults.setLenValue(this, newText);
    }

    @Override
    public void setLenValue(double newMeter) {
        DataFormableDefaults.setLenValue(this, newMeter);
    }

    @Override
    public void setAreaValue(String text) {
        DataFormableDefaults.setAreaValue(this, text);
    }

    @Override
    public void setAreaValue(double sqMeter) {
        DataFormableDefaults.setAreaValue(this, sqMeter);
    }

    public void setAreaUnit(AreaUnitType areaUnitType) {
        this.areaUnitType = areaUnitType;
    }

    public void setAreaDigit(int areaDigit) {
        this.areaDigit = areaDigit;
    }

    public void setShowUnit(boolean showUnit) {
        // Visibility follows the flag for every type, but only Length and Area refresh the label
        // text from the current unit.
        tvUnit.setVisibility(showUnit ? VISIBLE : GONE);
        this.showUnit = showUnit;
        switch (textDataType) {
            case Normal:
                break;
            case Angle:
                break;
            case Length:
                tvUnit.setText(getLenUnit().label());
                break;
            case Area:
                tvUnit.setText(getAreaUnit().label());
                break;
        }
    }

    public void setShowUnitText(String text) {
        // Custom text lasts only until setShowUnit next runs on a Length or Area row, which
        // rewrites the label.
        tvUnit.setText(text);
    }

    // While focused the angle is shown in its editable form, otherwise in its display form.
    private void formatAngleText(boolean hasFocus) {
        switch (textDataType) {
            case Normal:
                break;
            case Length:
                break;
            case Angle:
                // On focus, an angle that parses to zero clears the field so typing starts fresh;
                // a non-zero angle is rewritten without the row's LON or LAT type.
                if (hasFocus) {
                    double angle = AngleData.Companion.fromAppointFormat(getEditTextString(), angleStyle, false);
                    AngleData angleData = new AngleData(angle, AngleData.AngleType.NONE);
                    if (angleData.isZero()) {
                        setStringText("");
                    } else {
                        setStringText(angleData.toDMS(angleStyle, true, angleDigit, true));
                    }
                } else {
                    // On losing focus, the typed text is parsed again and redisplayed with the
                    // row's angleType and angleDigit.
                    double angle = AngleData.Companion.fromAppointFormat(getEditTextString(), angleStyle, true);
                    setStringText(new AngleData(angle, angleType).toDMS(angleStyle, true, angleDigit, false));
                }
                break;
            case Area:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Parsed from the text as it stands, before any reformatting below changes it.
        double valueVlaue = value();
        switch (textDataType) {
            case Normal:
                break;
            case Angle:
                formatAngleText(hasFocus);
                break;
            case Length:
            case Area:
                // A Length or Area value that parses exactly to zero is cleared when focus
                // arrives, so the user types a new number instead of editing a zero.
                if (hasFocus && Double.compare(valueVlaue, 0) == 0) {
                    setStringText("");
                }
                break;
        }

        // The id check keeps selection tied to the value field, and only focus gains trigger it.
        if (v.getId() == R.id.edtValue && hasFocus && selectAllWhenHasFocus) {
            // Deferred with post so the selection runs after the current focus event has been
            // handled.
            post(this::selectAllText);
        }
    }

    private void selectAllText() {
        // An empty field has nothing to select, so the call is skipped.
        if (!TextUtils.isEmpty(edtValue.getText())) {
            edtValue.selectAll();   //全选
        }
    }

    public void setSelectAllWhenHasFocus(boolean selectAllWhenHasFocus) {
        this.selectAllWhenHasFocus = selectAllWhenHasFocus;
        // Unlike the XML attribute, which only sets the field, this also turns on the EditText's
        // own select-on-focus.
        edtValue.setSelectAllOnFocus(selectAllWhenHasFocus);
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        edtValue.addTextChangedListener(textWatcher);
    }

    public void setPaddingStartEnd(int padding) {
        LinearLayout background = findViewById(R.id.background);
        // Sets the left and right padding of the inner container, keeping its top and bottom.
        background.setPadding(padding, background.getPaddingTop(), padding, background.getPaddingBottom());
        postInvalidate();
    }

    public void setShowDeleteButton(boolean show) {
        // Has an effect only when the layout's value field is an EditTextWithDeleteButton;
        // otherwise nothing happens.
        if (edtValue instanceof EditTextWithDeleteButton) {
            ((EditTextWithDeleteButton) edtValue).setShowDeleteButton(show);
        }
    }
}
