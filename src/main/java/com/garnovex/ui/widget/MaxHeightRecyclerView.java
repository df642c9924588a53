/*
 * Measures like a normal RecyclerView but caps its height at a maximum taken from the
 * sth_ui_maxHeight layout attribute or from setMaxHeight. A value of zero or below means no cap.
 */
package com.garnovex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.ui.R;

public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * In pixels. The one-argument constructor skips init, so it stays 0 there until setMaxHeight
     * is called.
     */
    private int mMaxHeight = 0;

    public MaxHeightRecyclerView(@NonNull Context context) {
        super(context);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.sthlib_ui_max_height_recycler_view);
        // getLayoutDimension also accepts match_parent and wrap_content, which come back negative
        // and so leave the cap off.
        mMaxHeight = typedArray.getLayoutDimension(R.styleable.sthlib_ui_max_height_recycler_view_sth_ui_maxHeight, mMaxHeight);
        typedArray.recycle();

    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cap applies after the normal measure pass and only when a cap is set and the measured
        // height exceeds it.
        if (mMaxHeight > 0 && getMeasuredHeight() > mMaxHeight)
            setMeasuredDimension(getMeasuredWidth(), mMaxHeight);
    }

    /**
     * requestLayout makes the new cap apply on the next measure pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.mMaxHeight = maxHeight;
        requestLayout();
    }
}
