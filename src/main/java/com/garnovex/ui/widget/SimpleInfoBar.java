/*
 * Shows a simple key and value pair through a generated view binding. Layout attributes supply the
 * initial key and value text, and the setters replace either one from a string or a string
 * resource.
 */
package com.garnovex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.garnovex.ui.R;
import com.garnovex.ui.databinding.SthlibUiLayoutSimpleInfoBarBinding;

import java.util.ArrayList;

public class SimpleInfoBar extends LinearLayout {
    private SthlibUiLayoutSimpleInfoBarBinding binding;

    private ArrayList<String> strings;

    public SimpleInfoBar(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Attaches the inflated layout to this bar; initAttrs depends on the binding created here.
        binding = SthlibUiLayoutSimpleInfoBarBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.sthlib_ui_simple_info_bar);
        String strKey = typedArray.getString(R.styleable.sthlib_ui_simple_info_bar_sthlib_ui_key);
        String strValue = typedArray.getString(R.styleable.sthlib_ui_simple_info_bar_sthlib_ui_value);
        typedArray.recycle();

        // The key goes through setKey so the unit label is hidden from construction on.
        setKey(strKey);
        binding.tvValue.setText(strValue);
    }

    public void setKey(String key) {
        binding.tvKey.setText(key);
        // The unit label is hidden each time a key is set.
        binding.tvUnit.setVisibility(GONE);
    }

    public void setKey(int resId) {
        // Resolves the resource to text first, so both setKey overloads share the unit-hiding
        // step.
        String value = getContext().getString(resId);
        setKey(value);
    }


    public void setValue(String key) {
        binding.tvValue.setText(key);
    }

    public void setValue(int resId) {
        // TextView resolves the string resource itself here.
        binding.tvValue.setText(resId);
    }


    public SimpleInfoBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        initAttrs(attrs);
    }

    public SimpleInfoBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttrs(attrs);
    }

    public SimpleInfoBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        initAttrs(attrs);
    }
}
