/*
 * Shows a read-only labelled value row, with an optional arrow image and, for length values, a
 * unit label. A layout attribute picks the data type: value type 1 means LENGTH, and any other
 * value means NORMAL. For LENGTH, setKey shows the unit and setValue treats the text as meters,
 * rewriting it in the user's length unit before display. NORMAL text is shown as given.
 */
package com.garnovex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garnovex.ui.R;
import com.garnovex.ui.utils.WidgetSettingManager;
import com.garnovex.utils.UnitConversion;
import com.garnovex.utils.object.ObjectConverter;

public class SettingItemTextBar extends LinearLayout {
    private TextView tvKey;
    private TextView tvValue;
    private TextView tvUnit;
    private ImageView imgRightRow;


    /**
     * Decides whether setKey adds a unit and whether setValue converts; it is set only from the
     * layout attribute in initAttrs.
     */
    private DataTypeEnum currentDataType = DataTypeEnum.NORMAL;

    public enum DataTypeEnum {
        NORMAL,
        LENGTH,
    }

    public SettingItemTextBar(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.sthlib_ui_layout_setting_item_text_bar, this, true).setBackground(getContext().getDrawable(R.drawable.sthlib_ui_selector_list_item));
        tvKey = findViewById(R.id.tvKey);
        tvValue = findViewById(R.id.tvValue);
        tvUnit = findViewById(R.id.tvUnit);
        imgRightRow = findViewById(R.id.imgTextBarRightRow);
        // Reads the length unit once. If the settings manager throws, the error is printed and the
        // unit stays 0.
        try {
            currentLengthUnit = WidgetSettingManager.getInstance().getLengthUnit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.sthlib_ui_setting_item_text_bar);
        String strKey = typedArray.getString(R.styleable.sthlib_ui_setting_item_text_bar_sthlib_ui_key);
        String strValue = typedArray.getString(R.styleable.sthlib_ui_setting_item_text_bar_sthlib_ui_value);

        int valueTextColor = typedArray.getColor(R.styleable.sthlib_ui_setting_item_text_bar_sthlib_ui_value_color, getContext().getResources().getColor(R.color.sthlib_ui_setting_main_text));
        int keyTextColor = typedArray.getColor(R.styleable.sthlib_ui_setting_item_text_bar_sthlib_ui_key_text_color, getContext().getResources().getColor(R.color.sthlib_ui_setting_main_text));
        // Sizes are read as whole pixels and applied with COMPLEX_UNIT_PX below, so no second
        // density scaling happens.
        float keyTextSize = typedArray.getDimensionPixelSize(R.styleable.sthlib_ui_setting_item_text_bar_sthlib_ui_key_text_size, getResources().getDimensionPixelSize(R.dimen.sthlib_ui_normal_text_size));
        float valueSize = typedArray.getDimensionPixelSize(R.styleable.sthlib_ui_setting_item_text_bar_sthlib_ui_value_size, getResources().getDimensionPixelSize(R.dimen.sthlib_ui_normal_text_size));
        int valueTypeVal = typedArray.getInt(R.styleable.sthlib_ui_setting_item_text_bar_sthlib_ui_value_type, 0);
        // E.g. value type 1 gives LENGTH, while 0 or 2 both give NORMAL.
        if (valueTypeVal != 1) {
            currentDataType = DataTypeEnum.NORMAL;
        } else {
            currentDataType = DataTypeEnum.LENGTH;
        }
        boolean leftVisible = typedArray.getBoolean(R.styleable.sthlib_ui_setting_item_text_bar_sthlib_ui_show_right_row, false);
        typedArray.recycle();
        imgRightRow.setVisibility(leftVisible ? VISIBLE : GONE);

        // Must run after currentDataType is set above, because setKey uses it to decide whether to
        // show the unit label.
        setKey(strKey);

        // The value attribute is shown as written, without the meter conversion that setValue
        // applies.
        tvValue.setText(strValue);
        tvValue.setTextColor(valueTextColor);
        tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize);
        tvKey.setTextColor(keyTextColor);
        tvKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyTextSize);
    }

    public String getValue() {
        return tvValue.getText().toString();
    }

    /**
     * 当前的长度单位
     */
    private int currentLengthUnit = 0;

    /**
     * The result depends only on currentDataType; the key text does not affect it.
     */
    private boolean needUnitConvert(String strKey) {
        boolean needUnitConvert = false;
        if (currentDataType == DataTypeEnum.LENGTH) {
            needUnitConvert = true;
        }

        return needUnitConvert;
    }

    public void setKey(String key) {
        tvKey.setText(key);
        boolean needUnit = needUnitConvert(key);
        if (needUnit) {
            tvUnit.setVisibility(VISIBLE);
            tvUnit.setText(UnitConversion.getUnitLengthString(currentLengthUnit));
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tvValue.getLayoutParams();
            // Leaves a gap between the value and the unit label; the NORMAL branch sets the gap to
            // zero.
            layoutParams1.rightMargin = getResources().getDimensionPixelSize(R.dimen.sthlib_ui_normal_margin);
        } else {
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tvValue.getLayoutParams();
            layoutParams1.rightMargin = 0;
        }

    }

    public void setValue(String value) {
        // A null value leaves the previous text in place.
        if (value == null) {
            return;
        }
        String key = tvKey.getText().toString();
        boolean needConvert = needUnitConvert(key);
        if (needConvert) {
            // If parsing or conversion throws, the error is printed and the original text is shown
            // unconverted.
            try {
                value = UnitConversion.GetValueString(UnitConversion.getLengthFromMeter(ObjectConverter.toDouble(value), WidgetSettingManager.getInstance().getLengthUnit()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tvValue.setText(value);
    }

    public SettingItemTextBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        initAttrs(attrs);
    }

    public SettingItemTextBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttrs(attrs);
    }

    public SettingItemTextBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        initAttrs(attrs);
    }
}
