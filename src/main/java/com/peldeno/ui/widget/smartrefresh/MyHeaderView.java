/*
 * Supplies a pull-to-refresh header for the SmartRefreshLayout library that shows one line of text
 * and rewrites it as the layout reports state changes and the final result. The label strings are
 * public static and not final, so assigning one changes the text of every header instance from its
 * next update on.
 */
package com.peldeno.ui.widget.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.peldeno.custombasicui.R;

public class MyHeaderView extends InternalAbstract {

    public static String REFRESH_HEADER_PULLING = "lll";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_FINISH = "刷新成功";
    public static String REFRESH_HEADER_FAILED = "刷新失败";

    private TextView mTitleText;

    public MyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with this view as the parent, so the layout's content becomes children of the
        // header.
        View view = LayoutInflater.from(context).inflate(R.layout.smart_refresh_head, this);
        mTitleText = (TextView) view.findViewById(R.id.txt);

    }

    /**
     * The shorter constructors chain down to the three-argument one, so inflation happens in
     * exactly one place.
     */
    public MyHeaderView(Context context) {
        this(context,null);
    }

    public MyHeaderView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (success) {
            mTitleText.setText(REFRESH_HEADER_FINISH);
        } else {
            mTitleText.setText(REFRESH_HEADER_FAILED);
        }
        super.onFinish(layout,success);
        // The layout treats the returned value as milliseconds to wait before closing the header,
        // which keeps the result text on screen for half a second.
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States not listed, such as the finished state, leave the current text unchanged; pulling
        // up to load reuses the pull-down text.
        switch (newState) {
            case PullDownToRefresh:
                mTitleText.setText(REFRESH_HEADER_PULLING);
                break;
            case PullUpToLoad:
                mTitleText.setText(REFRESH_HEADER_PULLING);
                break;
            case Refreshing:
                mTitleText.setText(REFRESH_HEADER_LOADING);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                break;
        }
    }
}
