/*
 * Transparent SurfaceView that, while enabled, draws a station icon over the drawing at the
 * current survey front point. surfaceCreated starts a DrawThread that clears and repaints the
 * surface in a loop until surfaceDestroyed clears canDraw. setDrawEnable turns the icon on or off
 * between frames. Each frame converts the point's E and N values to view pixels through
 * MxFunction.docToView.
 */
package com.garnovex.moudleStakeout.cad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.LandaRex.MxFunction;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.methods.SurveyPointInfoManager;

public class CadCustomDrawView extends SurfaceView implements SurfaceHolder.Callback{
    /**
     * Read by the draw thread on every frame; while it is false, frames are still cleared, so the
     * surface stays empty.
     */
    private boolean enable = false;
    private SurfaceHolder holder;

    // 是否绘制
    private volatile boolean canDraw;
    // 上次绘制完成的时间
    private long endTime;
    /**
     * Icon decoded once in init and reused for every frame.
     */
    private Bitmap mTargetBitmap;
    public CadCustomDrawView(Context context) {
        super(context);
        init();
    }

    public CadCustomDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CadCustomDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private  void  drawLayer(Canvas canvas )
    {
        if(enable)
        {
            // The icon is anchored at its horizontal middle and three quarters of its height: a 40
            // x 40 icon at view point (500, 300) is drawn from (480, 270).
            double[] pt = MxFunction.docToView(SurveyPointInfoManager.getStationData().surveyFrontPoint.E, SurveyPointInfoManager.getStationData().surveyFrontPoint.N);
            canvas.drawBitmap(mTargetBitmap ,(float) pt[0] - mTargetBitmap.getWidth() / 2, (float) pt[1] - mTargetBitmap.getHeight() * 3 / 4, new Paint());
        }
    }
    /**
     * 初始化
     */
    private void init() {
        // 初始化SurfaceHolder并添加Callback接口
        holder = getHolder();
        // Registering this view as the callback ties the start and stop of the draw thread to the
        // surface lifecycle.
        holder.addCallback(this);
        mTargetBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_station2);
    }
    public void setDrawEnable(boolean bEnable)
    {
        enable = bEnable;
    }
    // 继承SurfaceHolder.Callback后重写的三个方法
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // 设置画布背景为透明
        holder.setFormat(PixelFormat.TRANSPARENT);
        // Set before the thread starts, so its loop condition already holds; with endTime at 0 the
        // throttle check passes at once.
        canDraw = true;
        // 启动绘制线程
        new DrawThread().start();
        endTime = 0;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // 结束绘制
        canDraw = false;
    }
    /**
     * Render loop on its own thread; canDraw is volatile, so the write from surfaceDestroyed on
     * the UI thread ends the loop after the current pass.
     */
    class DrawThread extends Thread {
        @Override
        public void run() {
            // 当可绘制时循环执行绘制操作
            while (canDraw) {
                // 初始化画布为null
                Canvas canvas = null;
                try {
                    // 1000 / 60 is integer division and gives 16, so a frame is drawn only once
                    // more than 16 ms have passed on SystemClock.currentThreadTimeMillis since the
                    // last post; otherwise the loop goes round without drawing.
                    if (SystemClock.currentThreadTimeMillis() - endTime > 1000 / 60) {
                        //获得canvas对象
                        canvas = holder.lockCanvas();
                        // 清空画布
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        drawLayer(canvas);

                        holder.unlockCanvasAndPost(canvas);
                        // The timestamp is taken after posting, so the 16 ms gap counts from the
                        // end of the previous frame.
                        endTime = SystemClock.currentThreadTimeMillis();
                    }
                } catch (Exception e) {
                    //容错处理 绘制出错时canvas可能仍处于锁定状态，需要将canvas解锁
                    try {
                        // Any failure while drawing, including a null canvas from lockCanvas,
                        // lands here; the second exception is swallowed so the loop carries on
                        // with the next pass.
                        holder.unlockCanvasAndPost(canvas);
                    } catch (Exception e1) {
                    }
                }
            }
        }
    }
}
