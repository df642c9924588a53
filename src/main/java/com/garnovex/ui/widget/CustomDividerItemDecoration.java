package com.garnovex.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A list divider for a LinearLayoutManager list (VERTICAL or HORIZONTAL); the divider drawable is
 * set with setDrawable.
 */
public class CustomDividerItemDecoration extends DividerItemDecoration {

    public CustomDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
