/*
 * A header bar that inflates a fixed layout into itself, with a back icon on the left, a title and
 * a right-hand slot that holds one caller-supplied view. The references to the child views are
 * looked up once during construction, and every setter then works on those references.
 */
package com.garnovex.ui.drawer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.garnovex.ui.R;

public class BaseHeadBarView extends RelativeLayout {
    private ImageView mIvBaseHeadBack;
    private TextView mTvBaseHeadTitle;
    private FrameLayout mFlBaseHeadRight;

    public BaseHeadBarView(Context context) {
        this(context, null);
    }

    /**
     * initView must run here because every setter dereferences the child views it looks up.
     */
    public BaseHeadBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflates with attachToRoot false and then adds the view explicitly, so the layout's root
        // sits as a single child inside this RelativeLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.sthlib_ui_layout_base_head_bar_view, this, false);
        addView(view);
        mIvBaseHeadBack = view.findViewById(R.id.ivBaseHeadBack);
        mTvBaseHeadTitle = view.findViewById(R.id.tvBaseHeadTitle);
        mFlBaseHeadRight = view.findViewById(R.id.flBaseHeadRight);
        // A TextView has to be selected for marquee ellipsizing to scroll; whether it actually
        // scrolls depends on the layout's attributes.
        mTvBaseHeadTitle.setSelected(true);
    }

    public void setBaseHeadTitle(CharSequence charSequence) {
        // Falls back to the dark grey #333333 when no colour is given.
        setBaseHeadTitle(charSequence, Color.parseColor("#333333"));
    }

    public void hideBaseHeadBackIcon() {
        // GONE frees the icon's space, so neighbouring views that are positioned against it can
        // shift.
        mIvBaseHeadBack.setVisibility(View.GONE);
    }

    public void setBaseHeadTitle(CharSequence charSequence, @ColorInt int textColor) {
        mTvBaseHeadTitle.setText(charSequence);
        mTvBaseHeadTitle.setTextColor(textColor);
    }

    public void setBaseHeadBackImage(@DrawableRes int res) {
        mIvBaseHeadBack.setImageResource(res);
    }

    public void setBaseHeadBackClickListener(OnClickListener onClickListener) {
        mIvBaseHeadBack.setOnClickListener(onClickListener);
    }

    public void setBaseHeadRightView(View view) {
        // Clearing first keeps exactly one view in the slot; a view that already has another
        // parent will still make addView throw.
        mFlBaseHeadRight.removeAllViews();
        mFlBaseHeadRight.addView(view);
    }
}
