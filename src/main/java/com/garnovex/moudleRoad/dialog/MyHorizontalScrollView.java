/*
 * Horizontal scroll view that reports a tap to a listener. It records where a touch goes down. On
 * release, a move of at most 20 pixels on each axis counts as a click: it calls the listener and
 * consumes the event. All other events scroll as usual.
 */
package com.garnovex.moudleRoad.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {
    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    /**
     * Press and release coordinates, kept from one touch event to the next.
     */
    float xDown = 0, yDown = 0, xUp = 0, yUp = 0;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Log.e("AAA-->>", "onTouchEvent: " + ev.getAction() + ev.getX() + "--" + ev.getY());

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下的坐标
                xDown = ev.getX();
                yDown = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // For example, down at (100, 50) and up at (115, 60) moves 15 and 10, which is a
                // click. Up at (130, 50) moves 30, so the view scrolls instead.
                xUp = ev.getX();
                yUp = ev.getY();
                Log.e("AAA-->>Math-->", "onTouchEvent: " + Math.abs(xDown - xUp) + "--" + Math.abs(yDown - yUp));
                // a release close to the press point counts as a click
                if (Math.abs(xDown - xUp) <= 20 && Math.abs(yDown - yUp) <= 20) {
                    Log.e("AA ea gag ", "onTouchEvent: ");
                    // setOnClickMyScrollListener must be called before the first tap, since the
                    // listener is called here without a check.
                    onClickMyScrollListener.onClickMyScrollListener();
                    // Returning true skips the superclass for this release, so it is not handled
                    // as the end of a scroll.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnClickMyScrollListener {
        public void onClickMyScrollListener();
    }

    private OnClickMyScrollListener onClickMyScrollListener;

    public void setOnClickMyScrollListener(MyHorizontalScrollView.OnClickMyScrollListener onClickMyScrollListener1) {
        this.onClickMyScrollListener = onClickMyScrollListener1;
    }
}
