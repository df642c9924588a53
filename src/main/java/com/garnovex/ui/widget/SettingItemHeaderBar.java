/*
 * Shows a settings section header: each constructor inflates a layout holding one TextView, the
 * XML constructors fill it from the value attribute, and setValue replaces the text afterwards.
 */
package com.garnovex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garnovex.ui.R;

public class SettingItemHeaderBar extends LinearLayout {
    private TextView mTextView;
    public SettingItemHeaderBar(Context context) {
        super(context);
        init();
    }

    public SettingItemHeaderBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        initAttrs(attrs);
    }

    public SettingItemHeaderBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttrs(attrs);
    }

    public SettingItemHeaderBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        initAttrs(attrs);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.sthlib_ui_layout_setting_item_header_bar, this, true);

        mTextView = findViewById(R.id.textView);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.sthlib_ui_setting_item_header_bar);
        // getString gives null when the attribute is absent, and the TextView then shows empty
        // text.
        String value = a.getString(R.styleable.sthlib_ui_setting_item_header_bar_sthlib_ui_value);
        mTextView.setText(value);
        a.recycle();
    }

    public void setValue(String value){
        mTextView.setText(value);
    }
}
