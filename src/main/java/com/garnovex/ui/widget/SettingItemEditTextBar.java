/*
 * Provides a settings row with a key label and one value field that works in one of three modes:
 * NORMAL for plain text, NUMERAL for angle text in the configured angle unit, and LENGTH for a
 * number shown in the configured length unit with a unit label. Two edit texts back these modes:
 * edtValueNumeral serves NUMERAL and edtValue serves the other two. setMode swaps their
 * visibility, so each accessor branches on mMode to reach the right field. Values are exchanged in
 * decimal degrees for NUMERAL and in meters for LENGTH, converted through UnitConversion using
 * unit indexes from WidgetSettingManager.
 */
package com.garnovex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.garnovex.ui.R;
import com.garnovex.ui.utils.WidgetSettingManager;
import com.garnovex.utils.UnitConversion;
import com.garnovex.utils.object.ObjectConverter;

//设置项输入栏：支持普通文本、角度、长度三种输入模式
@Deprecated
public class SettingItemEditTextBar extends LinearLayout {
    /**
     * Set from the data_type attribute as 0 NORMAL, 1 NUMERAL and 2 LENGTH; any other value
     * becomes NORMAL.
     */
    public enum Mode {
        NORMAL,
        NUMERAL,
        LENGTH
    }

    /**
     * Decides which field is visible and how the getters and setters convert. Change it through
     * setMode so that the field visibility follows.
     */
    private Mode mMode = Mode.NORMAL;

    private int angleFormatType = 0;//当前角度单位设置
    /**
     * Read once in init, so a later change to the length unit setting does not reach this
     * instance's label or conversions.
     */
    private int currentLengthUnitIndex = 0;//当前长度单位
    /**
     * Chooses between UnitConversion.GetsubZeroValue and GetValueString when setDoubleValue writes
     * a length.
     */
    private boolean bInputLength = false;
    private boolean selectAllWhenFocus = true;

    private TextView tvKey;
    private TextView tvUnit;
    private EditTextWithDeleteButton edtValue;
    private CustomEditTextForNumeral edtValueNumeral;

    public SettingItemEditTextBar(Context context) {
        super(context);
        init();
    }

    public SettingItemEditTextBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        initAttrs(attrs);
    }

    public SettingItemEditTextBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttrs(attrs);
    }

    public SettingItemEditTextBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        initAttrs(attrs);
    }

    private void init() {
        try {
            // If the settings manager throws, the index stays 0 and the stack trace is printed.
            currentLengthUnitIndex = WidgetSettingManager.getInstance().getLengthUnit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Because the layout is attached to this view, inflate returns this bar itself, so the
        // list-item background is applied to the whole row.
        LayoutInflater.from(getContext()).inflate(R.layout.sthlib_ui_layout_setting_item_edit_text_bar, this, true).setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.sthlib_ui_selector_list_item, getContext().getTheme()));

        tvKey = findViewById(R.id.tvKey);
        tvUnit = findViewById(R.id.tvUnit);
        edtValue = findViewById(R.id.edtValue);
        edtValueNumeral = findViewById(R.id.edtValueNumeral);

        try {
            angleFormatType = WidgetSettingManager.getInstance().getAngleUnit();
        } catch (Exception e) {
            angleFormatType = 0;
            e.printStackTrace();
        }

        // Angle unit 0 shows no template text; any other unit shows the placeholder pattern
        // through SetShowString.
        if (angleFormatType == 0) {
            edtValueNumeral.SetShowString("");
        } else {
            edtValueNumeral.SetShowString("+000°00\u203200.0000\u2033");//示意文本
        }

    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.sthlib_ui_setting_item_edit_text_bar);
        // The padding attributes go to the inner background layout, not to this view. -1 marks an
        // attribute that was not set, so only the sides given in XML change.
        LinearLayout background = findViewById(R.id.background);
        int start = ta.getDimensionPixelSize(R.styleable.sthlib_ui_setting_item_edit_text_bar_sthlib_ui_padding_start, -1);
        int end = ta.getDimensionPixelSize(R.styleable.sthlib_ui_setting_item_edit_text_bar_sthlib_ui_padding_end, -1);
        if (start >= 0) {
            background.setPadding(start, background.getPaddingTop(), background.getPaddingEnd(), background.getPaddingBottom());
        }
        if (end >= 0) {
            background.setPadding(background.getPaddingStart(), background.getPaddingTop(), end, background.getPaddingBottom());
        }

        String key = ta.getString(R.styleable.sthlib_ui_setting_item_edit_text_bar_sthlib_ui_key);
        String value = ta.getString(R.styleable.sthlib_ui_setting_item_edit_text_bar_sthlib_ui_value);
        bInputLength = ta.getBoolean(R.styleable.sthlib_ui_setting_item_edit_text_bar_sthlib_ui_input_length, false);

        boolean inputEnable = ta.getBoolean(R.styleable.sthlib_ui_setting_item_edit_text_bar_sthlib_ui_input_able, true);
        selectAllWhenFocus = ta.getBoolean(R.styleable.sthlib_ui_setting_item_edit_text_bar_sthlib_ui_selectAllIfFocus, true);
        String hint = ta.getString(R.styleable.sthlib_ui_setting_item_edit_text_bar_sthlib_ui_hint);
        int inputType;
        // For example, data_type 2 gives LENGTH with a signed decimal number keyboard; with no
        // maxLength attribute the limit is then 16 characters instead of 20.
        int dataType = ta.getInt(R.styleable.sthlib_ui_setting_item_edit_text_bar_sthlib_ui_data_type, 0);
        switch (dataType) {
            case 1:
                mMode = Mode.NUMERAL;
                inputType = InputType.TYPE_CLASS_TEXT;
                break;
            case 2:
                mMode = Mode.LENGTH;
                inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
                break;
            case 0:
            default:
                mMode = Mode.NORMAL;
                inputType = InputType.TYPE_CLASS_TEXT;
                break;
        }

        int maxLength = ta.getInt(R.styleable.sthlib_ui_setting_item_edit_text_bar_android_maxLength, mMode == Mode.LENGTH ? 16 : 20);
        // An explicit android:inputType overrides the type chosen from data_type.
        inputType = ta.getInt(R.styleable.sthlib_ui_setting_item_edit_text_bar_android_inputType, inputType);

        // setMode must run before setKey and setValue, because setKey shows the unit label only in
        // LENGTH mode and setValue parses the text according to the mode.
        setSelectAllWhenFocus(selectAllWhenFocus);
        setMode(mMode);
        setKey(key);
        setValue(value);
        // The length limit, hint and input type are applied to edtValue only; the angle field
        // keeps its own settings.
        edtValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        edtValue.setHint(hint);
        edtValue.setInputType(inputType);
        edtValue.setEnabled(inputEnable);
        edtValueNumeral.setEnabled(inputEnable);
        ta.recycle();
    }

    /**
     * LENGTH falls into the default branch and uses edtValue, the field visible in that mode. A
     * watcher stays on the field it was added to, even if setMode later switches fields.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        switch (mMode) {
            case NUMERAL:
                edtValueNumeral.addTextChangedListener(watcher);
                break;
            case NORMAL:
            default:
                edtValue.addTextChangedListener(watcher);
                break;
        }
    }

    /**
     * 当前模式为长度时，获得的是以m为单位的值
     */
    public double getDoubleValue() {
        // NUMERAL reads the angle unit from WidgetSettingManager on each call rather than from the
        // angleFormatType field. LENGTH parses the text and converts it from the stored length
        // unit to meters.
        switch (mMode) {
            case NUMERAL:
                return UnitConversion.getDecimalDegreeFromStrDegree(edtValueNumeral.getText().toString(), WidgetSettingManager.getInstance().getAngleUnit());
            case LENGTH:
                return UnitConversion.getMeterFromOtherUnit(ObjectConverter.toDouble(edtValue.getText().toString()), currentLengthUnitIndex);
            case NORMAL:
            default:
                return ObjectConverter.toDouble(edtValue.getText().toString());
        }
    }

    public EditText getEditText() {
        switch (mMode) {
            case NUMERAL:
                return edtValueNumeral;
            case LENGTH:
                return edtValue;
            case NORMAL:
            default:
                return edtValue;
        }
    }

    /**
     * NUMERAL and LENGTH return the decimal-degree or meter number as text, while NORMAL returns
     * the raw field text.
     */
    public String getValue() {
        switch (mMode) {
            case NUMERAL:
                return String.valueOf(UnitConversion.getDecimalDegreeFromStrDegree(edtValueNumeral.getText().toString(), WidgetSettingManager.getInstance().getAngleUnit()));
            case LENGTH:
                return String.valueOf(getDoubleValue());
            case NORMAL:
                return String.valueOf(edtValue.getText().toString());
        }
        return String.valueOf(edtValue.getText().toString());
    }

    /**
     * In NUMERAL and LENGTH modes getValue returns String.valueOf of a double, which is never
     * empty, so only NORMAL mode can report empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(getValue());
    }

    /**
     * Removes from the field chosen by the current mode, which is the same field
     * addTextChangedListener used if the mode has not changed since.
     */
    public void removeTextChangedListener(TextWatcher watcher) {
        switch (mMode) {
            case NUMERAL:
                edtValueNumeral.removeTextChangedListener(watcher);
                break;
            case NORMAL:
            default:
                edtValue.removeTextChangedListener(watcher);
                break;
        }
    }

    /**
     * Changes only the template text; the conversions read the angle unit from
     * WidgetSettingManager, not from this field.
     */
    public void setAngleFormatType(int angleFormatType) {
        this.angleFormatType = angleFormatType;

        if (angleFormatType == 0) {
            edtValueNumeral.SetShowString("");
        } else {
            edtValueNumeral.SetShowString("+000°00\u203200.0000\u2033");//示意文本
        }
    }

    /**
     * Returns this so that calls can be chained.
     */
    public SettingItemEditTextBar setContent(String value) {
        setValue(value);
        return this;
    }

    /**
     * Takes decimal degrees in NUMERAL mode and meters in LENGTH mode. NUMERAL formats through
     * getStrDegreeFromDecimalDegree and rvZeroAndDot and empties the field if formatting throws;
     * LENGTH converts meters to the current unit before formatting.
     */
    public void setDoubleValue(double value) {
        switch (mMode) {
            case NUMERAL:
                try {
                    String formatDegreeString = UnitConversion.getStrDegreeFromDecimalDegree(value, WidgetSettingManager.getInstance().getAngleUnit(), 8, false);
                    setNumeralValue(UnitConversion.rvZeroAndDot(formatDegreeString));
                } catch (Exception e) {
                    setNumeralValue("");
                }
                break;
            case LENGTH:
                value = UnitConversion.getLengthFromMeter(value, currentLengthUnitIndex);
                if (bInputLength) {
                    edtValue.setText(UnitConversion.GetsubZeroValue(value));
                } else {
                    edtValue.setText(UnitConversion.GetValueString(value));
                }
                break;
            case NORMAL:
            default:
                edtValue.setText(UnitConversion.GetValueString(value));
                break;
        }
    }

    public void setDoubleValueStr(String string) {
        if (string == null) {
            return;
        }
        switch (mMode) {
            case NORMAL:
                setDoubleValue( ObjectConverter.toDouble(string) );
                break;
            case NUMERAL:
            case LENGTH:
            default:
                setDoubleValue( ObjectConverter.toDouble(string) );
        }
    }

    public void setEditTextPadding(int left, int top, int right, int bottom) {
        edtValue.setPadding(left, top, right, bottom);
    }

    public void setEdtInputType(int inputType) {
        edtValue.setInputType(inputType);
    }

    /**
     * Focusability is toggled only on edtValue; the angle field is only enabled or disabled,
     * through setInputEnabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setInputEnabled(enabled);
        edtValue.setFocusable(enabled);
        edtValue.setFocusableInTouchMode(enabled);
    }


    /**
     * LENGTH takes the default branch and so acts on edtValue.
     */
    public void setInputEnabled(boolean enabled) {
        switch (mMode) {
            case NUMERAL:
                edtValueNumeral.setEnabled(enabled);
                break;
            case NORMAL:
            default:
                edtValue.setEnabled(enabled);
                break;

        }
    }


    /**
     * Affects only later setDoubleValue calls in LENGTH mode; text already shown is not
     * reformatted.
     */
    public void setInputLength(boolean bInput) {
        bInputLength = bInput;
    }

    /**
     * Also sets the unit label's visibility, which setMode leaves alone for NORMAL. For example,
     * after switching from LENGTH to NORMAL, calling setKey hides the unit label.
     */
    public void setKey(String key) {
        tvKey.setText(key);
        if (mMode == Mode.LENGTH) {
            tvUnit.setVisibility(VISIBLE);
            tvUnit.setText(UnitConversion.getUnitLengthString(currentLengthUnitIndex));
        } else {
            tvUnit.setVisibility(GONE);
        }
    }

    /**
     * Only switches which field is shown; existing text stays in each field and is not converted
     * between modes.
     */
    public void setMode(Mode mode) {
        mMode = mode;
        switch (mode) {
            case NUMERAL:
                edtValue.setVisibility(GONE);
                edtValueNumeral.setVisibility(VISIBLE);
                tvUnit.setVisibility(GONE);
                break;
            case LENGTH:
                edtValue.setVisibility(VISIBLE);
                edtValueNumeral.setVisibility(GONE);
                tvUnit.setVisibility(VISIBLE);
                tvUnit.setText(UnitConversion.getUnitLengthString(currentLengthUnitIndex));
                break;
            // tvUnit keeps its current visibility here; setKey is what hides it in NORMAL mode.
            case NORMAL:
                edtValue.setVisibility(VISIBLE);
                edtValueNumeral.setVisibility(GONE);
                break;
        }
    }

    /**
     * 用于角度输入
     *
     * @param decimalDegree 角度文本
     */
    public void setNumeralValue(String decimalDegree) {

        // Writes the text as given, without conversion; setValue and setDoubleValue pass in angle
        // text they have already formatted.
        edtValueNumeral.setText(decimalDegree);
    }

    /**
     * Applied to both fields, so the setting survives a later change of mode.
     */
    public void setSelectAllWhenFocus(boolean selectAllWhenFocus) {
        edtValue.setSelectAllWhenFocus(selectAllWhenFocus);
        edtValueNumeral.setSelectAllWhenFocus(selectAllWhenFocus);
    }

    public void setShowString(String strShowString) {
        edtValueNumeral.SetShowString(strShowString);
    }


    /**
     * NUMERAL expects a decimal-degree number, and a null value or text that Double.parseDouble
     * cannot read empties the field. LENGTH passes the text to setDoubleValueStr to be read as
     * meters, and NORMAL sets it unchanged.
     */
    public void setValue(String value) {
        switch (mMode) {
            case NUMERAL:
                try {
                    double strDmsDegree = Double.parseDouble(value);
                    String formatDegreeString = UnitConversion.getStrDegreeFromDecimalDegree(strDmsDegree, WidgetSettingManager.getInstance().getAngleUnit(), 8, false);
                    setNumeralValue(UnitConversion.rvZeroAndDot(formatDegreeString));
                } catch (Exception e) {
                    setNumeralValue("");
                }
                break;
            case LENGTH:
                setDoubleValueStr(value);
                break;
            case NORMAL:
            default:
                edtValue.setText(value);
                break;
        }
    }
}
