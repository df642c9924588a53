/*
 * SurfaceView that repaints a white background with a small dot at the last touch position about
 * every 100 ms. Touch events on the UI thread store the position in cx and cy. A worker thread
 * started in surfaceCreated reads them in myDraw. surfaceDestroyed interrupts that thread and
 * recycles the decoded bitmap.
 */
package com.garnovex.moudleStakeout.cad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.Nullable;

import com.peldeno.custombasicui.R;

public class DragSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    private int screenW, screenH;
    //用来控制绘图的坐标
    private float cx = 100;
    private float cy = 100;

    private SurfaceHolder mSurfaceHolder = null;
    private Thread thread = null;
    private Bitmap mBitmap;

    public DragSurfaceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        mBitmap = getBitmapResources(context,R.drawable.ic_station);
        // surfaceCreated replaces this thread object with a new one and starts that one.
        thread = new Thread(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        //获取视图宽和高度
        screenW = this.getWidth();
        screenH = this.getHeight();

        // A new draw thread is created and started each time the surface is created.
        thread = new Thread(this);
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Interrupting ends run: either the loop check sees the flag, or the sleep throws and run
        // returns.
        thread.interrupt();
        doRecycledIfNot(mBitmap);
    }

    /**
     * Recycles only once; the bitmap must not be null.
     */
    public static void doRecycledIfNot(Bitmap bitmap) {
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static Bitmap getBitmapResources(Context context, int id){
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);

        return bitmap;
    }

    protected void myDraw() {
        // lockCanvas returns null while no surface is available, and then this frame is skipped.
        Canvas canvas = mSurfaceHolder.lockCanvas();
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.WHITE);
        // A new default Paint draws in black, giving a dot of radius 4 px at (cx, cy).
        canvas.drawCircle(cx,cy,4, new Paint());

        mSurfaceHolder.unlockCanvasAndPost(canvas);
    }

    /**
     * 处理触摸的监听函数
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int keyCode = event.getAction();

        // Every action just stores the touch point, truncated to whole pixels; the draw thread
        // picks it up on its next pass, so the dot lags by up to about 100 ms.
        switch (keyCode) {
            case MotionEvent.ACTION_DOWN:
                cx = (int) event.getX();
                cy = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                cx = (int) event.getX();
                cy = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                cx = (int) event.getX();
                cy = (int) event.getY();
                break;
        }
        //返回true 表示自己处理触摸事件
        return true;
    }


    @Override
    public void run() {
        // Runs until the thread is interrupted when the surface is destroyed.
        while (!Thread.currentThread().isInterrupted()) {
            try {
                myDraw();
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
