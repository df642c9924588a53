/*
 * Makes a ViewPager page vertically by pairing the vertical page transformer with touch events
 * whose X and Y are swapped and rescaled before the base class sees them.
 */
package com.peldeno.ui.widget.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    /**
     * view 绘制缩放位移
     */
    private void init(){
        //true 绘制顺序变为从后往前, false 从前往后
        setPageTransformer(true,new VerticalPageTransformer());
        //去除阴影
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 触摸滑动事件坐标转换
     */
    private MotionEvent swapXY(MotionEvent event){
        float width = getWidth();
        float height = getHeight();

        // Each axis is rescaled to the other's length: on a 1080x1920 view a touch at (100, 960)
        // becomes (540, about 178), so a vertical drag reads as a horizontal one.
        float newX = (event.getY() / height) * width;
        float newY = (event.getX() / width) * height;

        // Changes the passed event in place and returns the same object.
        event.setLocation(newX,newY);

        return event;
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = super.onInterceptTouchEvent(swapXY(ev));
        // The swap is its own inverse, so swapping again restores the event's original coordinates
        // for whoever handles it next.
        ev = swapXY(ev);
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
