/*
 * Shows a labelled on/off row built on a BaseUISwitch, optionally tied to another view whose
 * visibility follows the switch. A click anywhere on the row flips the switch without animation
 * and reports the new state. Changes from the switch itself are reported through its change
 * listener. After each reported change, and after setChecked(boolean), updateLinkViewVisible shows
 * the linked view when the switch is on and hides it when off.
 */
package com.garnovex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garnovex.ui.R;

public class SettingItemSwitchBar extends LinearLayout {
    private TextView tvKey;
    private BaseUISwitch uiSwitch;
    private OnCheckedListener mListener;
    private String strKey;
    /**
     * Resource id of the view shown or hidden with the switch; -1 means there is none.
     */
    private int linkViewId = -1;

    private float inputTextSize = -1;

    private int marginLeft = -1;//-1表示不做边距控制


    public SettingItemSwitchBar(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.sthlib_ui_layout_setting_item_switch_bar, this, true);
        tvKey = findViewById(R.id.tvKey);
        uiSwitch = findViewById(R.id.uiSwitch);

        setOnClickListener((v) -> {
            // isChecked is read after the flip, so the listener receives the new state.
            uiSwitch.setChecked(!uiSwitch.isChecked(), false);

            if (mListener != null)
                mListener.OnChecked(SettingItemSwitchBar.this, uiSwitch.isChecked());
            updateLinkViewVisible();
        });

        uiSwitch.setOnChangedListener((isCheck) -> {
            if (mListener != null)
                mListener.OnChecked(SettingItemSwitchBar.this, isCheck);
            updateLinkViewVisible();
        });
    }

    private void initAttrs(AttributeSet attrs) {
        // Called after init, which has already found the tvKey and uiSwitch views that these
        // attributes configure.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.sthlib_ui_setting_item_switch_bar);
        strKey = typedArray.getString(R.styleable.sthlib_ui_setting_item_switch_bar_sthlib_ui_key);
        boolean isOk = typedArray.getBoolean(R.styleable.sthlib_ui_setting_item_switch_bar_android_checked, false);
        tvKey.setText(strKey);
        uiSwitch.setChecked(isOk);
        linkViewId = typedArray.getResourceId(R.styleable.sthlib_ui_setting_item_switch_bar_sthlib_ui_link_viewId, -1);

        inputTextSize = typedArray.getDimension(R.styleable.sthlib_ui_setting_item_switch_bar_sthlib_ui_input_text_size, inputTextSize);
        // getDimensionPixelOffset returns the -1 default when the attribute is absent, so the
        // margin check below skips the layout change.
        marginLeft = typedArray.getDimensionPixelOffset(R.styleable.sthlib_ui_setting_item_switch_bar_sthlib_ui_margin_left, marginLeft);


        if (inputTextSize != -1) {
            tvKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize);
        }

        if (marginLeft >= 0) {
            MarginLayoutParams marginParams = (MarginLayoutParams) tvKey.getLayoutParams();
            marginParams.leftMargin = marginLeft;
            tvKey.setLayoutParams(marginParams);
        }

        // During construction the bar has no parent, so the root-view lookup searches only its own
        // children and a sibling link view is not found yet.
        updateLinkViewVisible();
        typedArray.recycle();
    }

    public boolean isChecked() {
        return uiSwitch.isChecked();
    }

    /**
     * 设置选中状态
     *
     * @param checked
     */
    public void setChecked(boolean checked) {
        uiSwitch.setChecked(checked);
        updateLinkViewVisible();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Keeps the inner switch's enabled state in step with the row.
        uiSwitch.setEnabled(enabled);
    }

    /**
     * 设置监测器
     *
     * @param listener
     */
    public void setOnCheckedListener(OnCheckedListener listener) {
        mListener = listener;
        // Replaces the change listener set in init with one that calls the new listener directly.
        uiSwitch.setOnChangedListener((isCheck) -> {
            mListener.OnChecked(SettingItemSwitchBar.this, isCheck);
            updateLinkViewVisible();
        });
    }


    /**
     * 如果有链接view，按开关状态显示或隐藏它
     */
    public void updateLinkViewVisible() {
        if (linkViewId != -1) {
            // Searches from the top of the attached hierarchy, so the linked view can sit anywhere
            // in the same window, not only inside this bar.
            View linkView = getRootView().findViewById(linkViewId);
            if (linkView != null) {
                linkView.setVisibility(uiSwitch.isChecked() ? VISIBLE : GONE);
            }
        }
    }

    /**
     * Changes only the switch; this call does not refresh the linked view's visibility.
     */
    public void setChecked(boolean checked, boolean withAni) {
        uiSwitch.setChecked(checked, withAni);
    }

    public interface OnCheckedListener {
        void OnChecked(SettingItemSwitchBar view, boolean isChecked);
    }

    public SettingItemSwitchBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        initAttrs(attrs);
    }

    public SettingItemSwitchBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttrs(attrs);
    }

    public SettingItemSwitchBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        initAttrs(attrs);
    }
}
