/*
 * Shows a labelled setting row whose value is picked from a list in a dialog, optionally with free
 * text entry. Layout attributes set the label, list, starting value, input type and text size when
 * the view is built. A click then opens one of two dialogs, seeded with the list and the index of
 * the shown text. The dialog's callback writes the chosen text back into the value view and
 * notifies the select listener, and the getters read that same text back, so the displayed text is
 * the only record of the current choice.
 */
package com.garnovex.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garnovex.ui.R;
import com.garnovex.ui.dialog.CustomSelectTemplateDialog;
import com.garnovex.ui.dialog.CustomSelectTemplateWithInputDialog;
import com.garnovex.ui.utils.WidgetSettingManager;
import com.garnovex.utils.UnitConversion;

import java.util.ArrayList;
import java.util.List;

public class SettingItemSelectDialogBar extends LinearLayout {
    private View mRootView;
    private TextView tvKey;
    private TextView edtValue;
    private String strKey = "";
    private OnSelectListener mOnSelectListener;
    /**
     * Backing list for the dialog and for index lookups. It is created once in initAttrs and later
     * refilled in place by setListData, so the dialog and getSelectedIndex use the same list
     * object.
     */
    private ArrayList<String> strings;


    private int titleIconRes;
    private int titleTextColor;
    private CharSequence[] textArray;
    private int inputType;
    private int inputLength;
    private int defaultIndex;
    private boolean canInput;

    private boolean showHelpButton = false;
    private View.OnClickListener onHelpButtonListener;


    /**
     * A value of -1 marks the text size as unset; initAttrs passes it as the default, so an absent
     * attribute keeps the sizes from the layout.
     */
    private float inputTextSize = -1;

    public SettingItemSelectDialogBar(Context context) {
        super(context);
        init();
        initAttrs(null);
    }

    private void init() {
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.sthlib_ui_layout_setting_item_select_dialog_bar, this, true);
        mRootView.setBackground(getContext().getDrawable(R.drawable.sthlib_ui_selector_list_item));
        tvKey = mRootView.findViewById(R.id.tvKey);
        edtValue = mRootView.findViewById(R.id.edtValue);

    }

    /**
     * Runs after init because it writes into the views that init looks up. attrs is null from the
     * one-argument constructor, and then each attribute takes its default.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.sthlib_ui_setting_item_select_dialog_bar);
        strKey = typedArray.getString(R.styleable.sthlib_ui_setting_item_select_dialog_bar_sthlib_ui_key);
        String strValue = typedArray.getString(R.styleable.sthlib_ui_setting_item_select_dialog_bar_sthlib_ui_value);
        tvKey.setText(strKey);
        titleTextColor = typedArray.getColor(R.styleable.sthlib_ui_setting_item_select_dialog_bar_sthlib_ui_title_text_color, getResources().getColor(R.color.sthlib_ui_white));
        titleIconRes = typedArray.getResourceId(R.styleable.sthlib_ui_setting_item_select_dialog_bar_sthlib_ui_title_icon_resource, R.drawable.sthlib_ui_btn_pen);
        textArray = typedArray.getTextArray(R.styleable.sthlib_ui_setting_item_select_dialog_bar_sthlib_ui_list_data);
        canInput = typedArray.getBoolean(R.styleable.sthlib_ui_setting_item_select_dialog_bar_sthlib_ui_can_input, false);
        inputType = typedArray.getInteger(R.styleable.sthlib_ui_setting_item_select_dialog_bar_android_inputType, InputType.TYPE_CLASS_TEXT);
        // -1 is kept when no maximum length is given and is passed as-is to the input dialog.
        inputLength = typedArray.getInteger(R.styleable.sthlib_ui_setting_item_select_dialog_bar_android_maxLength, -1);
        defaultIndex = typedArray.getInteger(R.styleable.sthlib_ui_setting_item_select_dialog_bar_sthlib_ui_default_index, 0);
        showHelpButton = typedArray.getBoolean(R.styleable.sthlib_ui_setting_item_select_dialog_bar_sthlib_ui_help_button, false);

        inputTextSize = typedArray.getDimension(R.styleable.sthlib_ui_setting_item_select_dialog_bar_sthlib_ui_input_text_size, inputTextSize);
        typedArray.recycle();

        strings = new ArrayList<>();

        if (textArray != null) {

            for (int i = 0; i < textArray.length; i++) {
                strings.add(textArray[i].toString());
            }
        }

        // An explicit value attribute wins over the list. Otherwise defaultIndex picks a list item
        // only when that item exists: with three items, index 2 shows the third, while index 3
        // leaves the text empty.
        if (strValue != null) {
            edtValue.setText(strValue);
        } else {
            if (strings.size() > defaultIndex)
                edtValue.setText(strings.get(defaultIndex));
        }
        edtValue.setInputType(inputType);

        if (inputTextSize != -1) {
            tvKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize);
            edtValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize);
        }

        // Clicks open the dialog unless setOnSelfListener installed a handler, which then takes
        // over the click completely.
        setOnClickListener(v -> {
            if (onSelfClickListener == null) {
                clickShow();
            } else {
                onSelfClickListener.onClick(v);
            }


        });
    }

    /**
     * Either dialog is given the list and the index of the current text, which is -1 when the text
     * is not one of the items, for instance after typed input or setValue. The context must be an
     * Activity, because the cast used to reach its fragment manager fails otherwise.
     */
    public void clickShow() {
        if (canInput) {
            CustomSelectTemplateWithInputDialog customDialog = CustomSelectTemplateWithInputDialog.newInstance(strKey, strings, strings.indexOf(edtValue.getText().toString()), 0, inputType, inputLength, titleTextColor, titleIconRes);
            customDialog.setListener(new CustomSelectTemplateWithInputDialog.onCustomDialogWithInputSelectedListener() {

                @Override
                public void onCustomDialogWithEditSingleSelectedListener(int requestCode, int select, ArrayList<String> samples) {
                    edtValue.setText(samples.get(select));
                    if (mOnSelectListener != null) {
                        mOnSelectListener.OnSelect(SettingItemSelectDialogBar.this, select);
                    }
                }

                @Override
                public void onCustomDialogWithEditInputListener(int requestCode, String str) {
                    // Typed text is not looked up in the list, so listeners get index 0 for it;
                    // getValue is the way to read what was entered.
                    edtValue.setText(str);
                    if (mOnSelectListener != null) {
                        mOnSelectListener.OnSelect(SettingItemSelectDialogBar.this, 0);
                    }
                }


            });
            customDialog.setShowHelpButton(showHelpButton);
            customDialog.setOnHelpButtonListener(onHelpButtonListener);
            customDialog.show(((Activity) getContext()).getFragmentManager(), "");

        } else {
            CustomSelectTemplateDialog customDialog = CustomSelectTemplateDialog.newInstance(strKey, strings, strings.indexOf(edtValue.getText().toString()), 0);
            customDialog.setListener(new CustomSelectTemplateDialog.onNewCustomDialogSelectedListener() {
                @Override
                public void onNewCustomDialogSingleSelectedListener(int requestCode, int select, ArrayList<String> samples) {
                    edtValue.setText(samples.get(select));
                    if (mOnSelectListener != null) {
                        mOnSelectListener.OnSelect(SettingItemSelectDialogBar.this, select);
                    }
                }
            });
            customDialog.setShowHelpButton(showHelpButton);
            customDialog.setOnHelpButtonListener(onHelpButtonListener);
            customDialog.show(((Activity) getContext()).getFragmentManager(), "");
        }
    }

    public String getKey() {
        return tvKey.getText().toString();
    }

    /**
     * Parses the shown text as a number in the user's current length unit and converts it to
     * meters. Text that is not a number makes parseDouble throw NumberFormatException.
     */
    public double getLengthValue() {
        return UnitConversion.getMeterFromOtherUnit(Double.parseDouble(edtValue.getText().toString()), WidgetSettingManager.getInstance().getLengthUnit());
    }

    public String getLengthValueStr() {
        return UnitConversion.GetValueString(getLengthValue());
    }

    /**
     * Returns -1 when the text matches no item, e.g. a list of "A" and "B" that is showing "C".
     */
    public int getSelectedIndex() {
        return strings.indexOf(edtValue.getText().toString());
    }

    public String getValue() {
        return edtValue.getText().toString();
    }


    /**
     * Reports on the option list, not on the displayed value.
     */
    public boolean isEmpty() {
        return strings.isEmpty();
    }

    private OnClickListener onSelfClickListener;

    public void setEms(int value) {
        edtValue.setEms(value);
    }


    public interface OnSelectListener {
        void OnSelect(SettingItemSelectDialogBar view, int which);
    }

    /**
     * Chaining form of setSelectedIndex; an out-of-range index leaves the text unchanged.
     */
    public SettingItemSelectDialogBar setIndex(int n) {
        setSelectedIndex(n);
        return this;
    }

    /**
     * Stored for the next input dialog only; the value view keeps the input type set in initAttrs.
     */
    public void setInputType(int inputType) {
        this.inputType = inputType;
    }


    public void setKey(String key) {
        strKey = key;
        tvKey.setText(key);
    }

    /**
     * 设置长度
     *
     * @param mValue
     */
    public void setLengthValue(double mValue) {
        // Inverse of getLengthValue: converts meters into the current length unit before
        // formatting, so a setting held in meters shows in the user's unit.
        setValue(UnitConversion.GetValueString(UnitConversion.getLengthFromMeter(mValue, WidgetSettingManager.getInstance().getLengthUnit())));
    }


    /**
     * Copies into the existing list without touching the shown text, so text taken from the old
     * list may now give index -1.
     */
    public void setListData(ArrayList<String> strings) {
        this.strings.clear();
        this.strings.addAll(strings);
    }

    public void setOnHelpButtonListener(OnClickListener onHelpButtonListener) {
        this.onHelpButtonListener = onHelpButtonListener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.mOnSelectListener = listener;
    }

    public void setOnSelfListener(OnClickListener listener) {
        onSelfClickListener = listener;
    }

    public void setSelectedIndex(int index) {
        if (index < strings.size() && index >= 0)
            edtValue.setText(strings.get(index));
    }

    public void setValue(String value) {

        edtValue.setText(value);
    }

    /**
     * Overload for any List. An ArrayList argument resolves to the other overload at compile time,
     * which does the same copy.
     */
    public void setListData(List<String> strings) {
        this.strings.clear();
        this.strings.addAll(strings);
    }

    public SettingItemSelectDialogBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        initAttrs(attrs);
    }

    public SettingItemSelectDialogBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttrs(attrs);
    }

    public SettingItemSelectDialogBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        initAttrs(attrs);
    }
}
