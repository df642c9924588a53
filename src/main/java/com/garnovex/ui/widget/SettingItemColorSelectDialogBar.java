/*
 * Shows a settings row with a key label and a color swatch; tapping the row opens a
 * CommonColorPickDialog, and the picked color replaces the swatch. colorId holds the current color
 * and stays in step with the swatch through setColor(int), which every color update passes
 * through. init inflates the layout and finds the views. initAttrs runs only in the constructors
 * that receive attributes; it reads the key, color and text size, and it is also where the click
 * handler that opens the picker is attached.
 */
package com.garnovex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.garnovex.ui.R;
import com.garnovex.ui.dialog.CommonColorPickDialog;

public class SettingItemColorSelectDialogBar extends LinearLayout {
    private View mRootView;
    private ColorChangeListener onColorChangeListener;

    private TextView tvKey;
    private View vColor;

    private String strKey;
    /**
     * -1 means no size was given, so initAttrs leaves the label's layout text size alone.
     */
    private float inputTextSize = -1;

    /**
     * Color.RED is the default both here and as the fallback for the color attribute.
     */
    private int colorId = Color.RED;

    public SettingItemColorSelectDialogBar(Context context) {
        super(context);
        init();
    }

    public SettingItemColorSelectDialogBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        initAttrs(attrs);
    }

    public SettingItemColorSelectDialogBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttrs(attrs);
    }

    public SettingItemColorSelectDialogBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        initAttrs(attrs);
    }

    private void init() {
        mRootView = LayoutInflater.from(
                getContext()).inflate(R.layout.sthlib_ui_layout_setting_item_select_color_dialog_bar, this, true);
        mRootView.setBackground(getContext().getDrawable(R.drawable.sthlib_ui_selector_list_item));
        tvKey = mRootView.findViewById(R.id.tvKey);
        vColor = mRootView.findViewById(R.id.vColor);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.sthlib_ui_setting_item_color_select_dialog_bar);
        strKey = ta.getString(R.styleable.sthlib_ui_setting_item_color_select_dialog_bar_sthlib_ui_key);
        colorId = ta.getColor(R.styleable.sthlib_ui_setting_item_color_select_dialog_bar_sthlib_ui_color, Color.RED);

        // Passing the field's -1 as the default lets the check below tell an unset attribute from
        // a real size. The size is applied in pixels because getDimension has already converted
        // it.
        inputTextSize = ta.getDimension(R.styleable.sthlib_ui_setting_item_color_select_dialog_bar_sthlib_ui_input_text_size, inputTextSize);
        if (inputTextSize != -1) {
            tvKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize);
        }

        tvKey.setText(strKey);
        vColor.setBackgroundColor(colorId);

        // The lambda reads colorId at click time, so the dialog opens on the latest color,
        // including one set later through setColor.
        setOnClickListener(v -> showColorPickDialog(colorId));

        ta.recycle();

    }

    /**
     * The view's context must be a FragmentActivity, because its fragment manager hosts the
     * dialog; any other context makes the cast throw ClassCastException. The callback stores the
     * picked color and returns null to satisfy the callback's function type.
     */
    private void showColorPickDialog(int oldColorId) {
        new CommonColorPickDialog(getContext().getString(R.string.sthlib_ui_layer_color),
                oldColorId,
                null,
                color -> {
                    setColor(color);
                    return null;
                }).show(((FragmentActivity) getContext()).getSupportFragmentManager(), "COLOR");
    }


    public int getColorId() {
        return colorId;
    }

    /**
     * Color.rgb expects each channel in 0..255 and builds an opaque color; for example, (255, 0,
     * 0) gives the same value as Color.RED.
     */
    public void setColor(int r, int g, int b) {
        colorId = Color.rgb(r, g, b);
        setColor(colorId);
    }

    public void setKey(String key) {
        tvKey.setText(key);
    }


    /**
     * Updates the stored value and the swatch together, so getColorId and the next dialog both see
     * the new color.
     */
    public void setColor(int colorId) {
        this.colorId = colorId;
        vColor.setBackgroundColor(colorId);
    }

    public interface ColorChangeListener {
        void onChange(SettingItemColorSelectDialogBar bar, int newColor);
    }
}
