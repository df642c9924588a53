package com.peldeno.ui.weight.floatball;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import com.peldeno.ui.weight.floatball.ball.FloatBallCfg;
import com.peldeno.ui.weight.floatball.utils.FloatBallUtil;

/**
 * A ball floating over one activity, in a window of its own: it can be dragged, and a tap is
 * reported to the OnFloatBallClickListener. It has no menu, so getMenuItemSize is 0.
 */
public class FloatBallManager {
    private final Activity mActivity;
    private final FloatBallCfg mCfg;
    private final ImageView mBall;
    private final WindowManager.LayoutParams mParams;
    private OnFloatBallClickListener mListener;
    private boolean mAdded;

    public FloatBallManager(Activity activity, FloatBallCfg cfg) {
        mActivity = activity;
        mCfg = cfg;
        FloatBallUtil.inSingleActivity = true;
        mBall = new ImageView(activity);
        mBall.setImageDrawable(cfg.mIcon);
        mParams = FloatBallUtil.getLayoutParams(activity);
        mParams.width = cfg.mSize;
        mParams.height = cfg.mSize;
        placeAtGravity();
        initTouch();
    }

    /**
     * Params use START|TOP gravity, so x and y are offsets from the top-left corner.
     */
    private void placeAtGravity() {
        DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
        int maxX = Math.max(0, metrics.widthPixels - mCfg.mSize);
        int maxY = Math.max(0, metrics.heightPixels - mCfg.mSize);
        switch (mCfg.mGravity) {
            case LEFT_TOP:
                mParams.x = 0;
                mParams.y = 0;
                break;
            case LEFT_BOTTOM:
                mParams.x = 0;
                mParams.y = maxY;
                break;
            case RIGHT_TOP:
                mParams.x = maxX;
                mParams.y = 0;
                break;
            case RIGHT_CENTER:
                mParams.x = maxX;
                mParams.y = maxY / 2;
                break;
            case RIGHT_BOTTOM:
                mParams.x = maxX;
                mParams.y = maxY;
                break;
            case LEFT_CENTER:
            default:
                mParams.x = 0;
                mParams.y = maxY / 2;
                break;
        }
    }

    /**
     * A move past the touch slop drags the ball; a touch that stays within it is a tap.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initTouch() {
        final int slop = ViewConfiguration.get(mActivity).getScaledTouchSlop();
        mBall.setOnTouchListener(new android.view.View.OnTouchListener() {
            private float downRawX, downRawY;
            private int downX, downY;
            private boolean dragging;

            @Override
            public boolean onTouch(android.view.View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        downX = mParams.x;
                        downY = mParams.y;
                        dragging = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downRawX;
                        float dy = event.getRawY() - downRawY;
                        if (!dragging && (Math.abs(dx) > slop || Math.abs(dy) > slop)) {
                            dragging = true;
                        }
                        if (dragging && mAdded) {
                            mParams.x = downX + (int) dx;
                            mParams.y = downY + (int) dy;
                            mActivity.getWindowManager().updateViewLayout(mBall, mParams);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (!dragging && mListener != null) {
                            mListener.onFloatBallClick();
                        }
                        return true;
                    default:
                        return true;
                }
            }
        });
    }

    public int getMenuItemSize() {
        return 0;
    }

    public void setOnFloatBallClickListener(OnFloatBallClickListener listener) {
        mListener = listener;
    }

    /**
     * Needs the activity's window token, so it is called once the activity is attached.
     */
    public void show() {
        if (mAdded || mActivity.isFinishing()) {
            return;
        }
        mParams.token = mActivity.getWindow().getDecorView().getWindowToken();
        mActivity.getWindowManager().addView(mBall, mParams);
        mAdded = true;
    }

    public void hide() {
        if (!mAdded) {
            return;
        }
        mActivity.getWindowManager().removeViewImmediate(mBall);
        mAdded = false;
    }

    public interface OnFloatBallClickListener {
        void onFloatBallClick();
    }
}
