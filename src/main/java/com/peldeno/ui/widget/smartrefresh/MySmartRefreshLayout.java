/*
 * Adds the custom text header as the first child of a refresh layout that is inflated from XML.
 */
package com.peldeno.ui.widget.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySmartRefreshLayout extends SmartRefreshLayout {


    MyHeaderView mHeaderView;

    public MySmartRefreshLayout(Context context) {
        // Calls the library constructor directly instead of the two-argument one here, so a layout
        // built in code gets no header.
        super(context, null);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        mHeaderView = new MyHeaderView(context);
        mHeaderView.setLayoutParams(params);
        addView(mHeaderView,0);
    }
}
