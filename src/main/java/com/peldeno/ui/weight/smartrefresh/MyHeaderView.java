/*
 * Provides a pull-to-refresh header that shows a single text line and swaps that text as the
 * refresh layout reports state changes and completion. The inflated layout supplies the TextView,
 * and each later update only rewrites its text from the public static strings. Changing one of
 * those strings therefore affects every header the next time it updates.
 */
package com.peldeno.ui.weight.smartrefresh;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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

    public MyHeaderView(Context context) {
        this(context,null);
    }

    public MyHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
       // Inflating with this as the root attaches the layout to the header and returns the header
       // itself, so the lookup below searches the newly added children.
       View mHeader = LayoutInflater.from(context).inflate(R.layout.smart_refresh_head,this);
       mTitleText = (TextView) mHeader.findViewById(R.id.txt);

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (success) {
            mTitleText.setText(REFRESH_HEADER_FINISH);
        } else {
            mTitleText.setText(REFRESH_HEADER_FAILED);
        }
        super.onFinish(layout, success);
        // SmartRefreshLayout reads this value as the milliseconds to wait before retracting, so
        // the success or failure text stays visible for half a second.
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState){
            case None:
                break;
            case PullDownToRefresh:
                mTitleText.setText(REFRESH_HEADER_PULLING);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                break;
            case Refreshing:
                mTitleText.setText(REFRESH_HEADER_LOADING);

                break;
            // Pull-up reuses the pulling text, while None and unlisted states leave whatever text
            // is already showing.
            case PullUpToLoad:
                mTitleText.setText(REFRESH_HEADER_PULLING);
                break;
            default:
                break;
        }
    }
}
