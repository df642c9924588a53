/*
 * Draws a horizontal on/off switch: a rounded track whose colour and alpha follow a float process
 * between 0 and 1, and a white knob that slides across it in step with that value. Construction
 * reads the checked state and the two track colours from XML, then init builds the paints and an
 * ObjectAnimator bound to the "process" property and moves the knob to match the checked state.
 * Touch handling, setChecked, init and the animator all go through setProcess, which clamps the
 * value, sets isChecked only at the ends 0 and 1, picks the track colour and schedules a redraw. A
 * tap toggles the switch, while a drag follows the finger and snaps to the nearer end on release.
 */
package com.garnovex.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Checkable;

import com.garnovex.ui.R;

/*
横向滑动Switch控件
*/
public class BaseUISwitch extends View implements Checkable {

    public BaseUISwitch(Context context) {
        super(context);
        // initAttrs has to run before init, because init copies FILL_COLOR_1 into fillColor and
        // reads isChecked to place the knob.
        initAttrs(context, null);
        init();
    }

    public BaseUISwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init();
    }

    public BaseUISwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init();
    }

    private void init() {
        isPressed = false;
        process = 0;
        fillColor = FILL_COLOR_1;
        // Touch slop is the distance a finger may move before onTouchEvent treats the gesture as a
        // drag rather than a tap.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initAnimation();
        initPaint();
        // setProcess also rewrites isChecked and fillColor, so a checked XML attribute yields
        // process 1 and the checked track colour here.
        setProcess(isChecked ? 1 : 0);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // A null attrs from the one-argument constructor gives every default, so the switch starts
        // unchecked with the library's grey and gradient-start colours.
        TypedArray ar = context.obtainStyledAttributes(attrs, R.styleable.sthlib_ui_custom_switch);
        isChecked = ar.getBoolean(R.styleable.sthlib_ui_custom_switch_android_checked, false);
        FILL_COLOR_1 = ar.getColor(R.styleable.sthlib_ui_custom_switch_sthlib_ui_switch_track_unchecked_color, getResources().getColor(R.color.sthlib_ui_band_grey_0));
        FILL_COLOR_2 = ar.getColor(R.styleable.sthlib_ui_custom_switch_sthlib_ui_switch_track_checked_color, getResources().getColor(R.color.sthlib_ui_shape_gradient_start));
        ar.recycle();
    }//设置属性

    private void initAnimation() {
        // The property name "process" makes the animator call setProcess on each frame, so
        // animated values pass through the same clamping and colour logic as touch; animateSwitch
        // replaces the 0..1 range before each start.
        processAnimator = ObjectAnimator.ofFloat(this, "process", 0, 1);
        processAnimator.setDuration(ANIMATION_DURATION);//动画持续时间
        processAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private void initPaint() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(0f);
        fillPaint.setStyle(Paint.Style.FILL);

        framePaint = new Paint();
        framePaint.setAntiAlias(true);
        framePaint.setColor(Color.parseColor("#BDBDBD"));//外边框颜色
        framePaint.setAlpha(255);//透明度
        framePaint.setStrokeWidth(1);//边框宽度
        framePaint.setStyle(Paint.Style.STROKE);//空心描边

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);//以填充的方式描边
        circlePaint.setStrokeWidth(1);
        circlePaint.setColor(Color.WHITE);
    }

    /************************监听器*****************************************/
    private OnChangedListener changedListener;

    public interface OnChangedListener {
        public void onChanged(boolean checkState);
    }

    /********************属性*******************************************/
    private ObjectAnimator processAnimator;
    /**
     * Knob position and track blend, kept within 0..1 by setProcess; 0 means fully unchecked and 1
     * fully checked.
     */
    private float process = 0;
    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL; while it holds, drawCircle draws
     * the knob 3px larger.
     */
    private boolean isPressed;
    private Paint fillPaint;
    private Paint framePaint;
    private Paint circlePaint;
    /**
     * Track colour currently drawn: FILL_COLOR_2 once process passes 0.5, otherwise FILL_COLOR_1.
     */
    private int fillColor;
    private boolean isChecked;

    /**************常量************************************/
    private static final int ANIMATION_DURATION = 200;

    private int FILL_COLOR_1;

    private int FILL_COLOR_2;

    /**
     * Pixel inset that shrinks the track at top and bottom and lets the knob run past the track's
     * rounded ends.
     */
    private static final int OFFSET = 12;

    private static final int TOUCH_MODE_IDLE = 0;
    private static final int TOUCH_MODE_DOWN = 1;
    private static final int TOUCH_MODE_DRAGGING = 2;

    /********************方法*******************************/
    private int dip2px(Context context, float dpValue) {

        // Adding 0.5 before truncating rounds to the nearest pixel; for example 54dp at density
        // 2.0 gives 108.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void drawCircle(Canvas canvas) {
        // The knob centre moves linearly from h/2 − OFFSET at process 0 to w − h/2 + OFFSET at
        // process 1; with w=108 and h=80 that is 28 to 80. The radius is about a third of the
        // height in integer arithmetic (27 for h=80), and 3px less when not pressed.
        if (isPressed) {
            //按钮按下
            canvas.drawCircle(getHeight() / 2 - OFFSET + (getWidth() - getHeight() + 2 * OFFSET) * process, getHeight() / 2, (getHeight() - getHeight() / 3) / 2, circlePaint);
        } else {
            canvas.drawCircle(getHeight() / 2 - OFFSET + (getWidth() - getHeight() + 2 * OFFSET) * process, getHeight() / 2, (getHeight() - getHeight() / 3) / 2 - 3, circlePaint);

        }

    }

    /**
     * Track bounds shared by the draw methods, so that drawRect allocates the rectangle only once.
     */
    private RectF rectF = null;

    private void drawFrameRoundRect(Canvas canvas) {
        if (rectF == null) {
            rectF = new RectF(0, OFFSET, getWidth(), getHeight() - OFFSET);
        }

        canvas.drawRoundRect(rectF, (getHeight() - OFFSET) / 2, (getHeight() - OFFSET) / 2, framePaint);
    }

    /**
     * Draws the track using fillColor's RGB with the alpha from getColorAlpha, inset OFFSET from
     * top and bottom, with a corner radius of (h − OFFSET)/2.
     */
    private void drawRect(Canvas canvas) {
        int alpha = getColorAlpha();
        fillPaint.setARGB(alpha, Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor));
        if (rectF == null) {
            rectF = new RectF();
        }
        // The bounds are reset on every draw so that a size change after the first draw is picked
        // up.
        rectF.set(0, OFFSET, getWidth(), getHeight() - OFFSET);
        canvas.drawRoundRect(rectF, (getHeight() - OFFSET) / 2, (getHeight() - OFFSET) / 2, fillPaint);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) { //这里就是Canvas画布类发挥的时候
        super.onDraw(canvas);
        // The track is drawn first so that the knob paints over it.
        drawRect(canvas);
        drawCircle(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any mode other than EXACTLY, including AT_MOST from wrap_content, gets the fixed size of
        // 54×40dp without checking the parent's limit; only EXACTLY uses the size the parent
        // gives.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = 0;
        int height = 0;
        if (widthMode != MeasureSpec.EXACTLY) {
            width = dip2px(getContext(), 54);
        } else {
            width = widthSize;
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            height = dip2px(getContext(), 40);
        } else {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }


    private float mTouchX;
    private float mTouchY;
    /**
     * IDLE, DOWN or DRAGGING; DOWN is set only when ACTION_DOWN lands within hitView, and DRAGGING
     * once movement passes mTouchSlop.
     */
    private int mTouchMode;
    private int mTouchSlop;
    /**
     * The finger x and the process at ACTION_DOWN; drag positions are measured against these
     * rather than step by step.
     */
    private float lastX = 0;
    private float lastProcess = 0;
    /**
     * Checked state at ACTION_DOWN, used to tell whether a drag changed the state and which state
     * to restore on cancel.
     */
    private boolean downChecked;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled lets the events pass on to other views.
        if (!isEnabled()) {
            return false;
        }

        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();

                lastX = event.getX();
                lastProcess = getProcess();
                downChecked = isChecked;
                isPressed = true;
                if (isEnabled() && hitView(x, y)) {

                    mTouchMode = TOUCH_MODE_DOWN;
                    mTouchX = x;
                    mTouchY = y;
                }

                break;

            case MotionEvent.ACTION_MOVE:
                switch (mTouchMode) {
                    case TOUCH_MODE_DOWN:
                        x = event.getX();
                        y = event.getY();

                        // Movement past the slop on either axis starts a drag, but only horizontal
                        // movement moves the knob afterwards.
                        if (Math.abs(x - mTouchX) > mTouchSlop || Math.abs(y - mTouchY) > mTouchSlop) {
                            mTouchMode = TOUCH_MODE_DRAGGING;
                            // Keeps parents such as scroll containers from taking over the gesture
                            // once a drag has started.
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        break;

                    case TOUCH_MODE_DRAGGING:

                        float currentX = event.getX();
                        float movedX = currentX - lastX;
                        // Drag distance as a share of the full width is added to the starting
                        // process; for example width 108, start 0 and a 54px move give 0.5, and
                        // setProcess clamps any overshoot to 0 or 1.
                        float percent = (movedX / getWidth()) + lastProcess;
                        setProcess(percent);
                        break;
                }

                break;

            case MotionEvent.ACTION_UP:

                isPressed = false;
                boolean oldChecked = isChecked;

                // The knob snaps to the nearer end, and exactly 0.5 counts as checked. setProcess
                // then sets isChecked, so the listener fires only when the end differs from the
                // state at ACTION_DOWN.
                if (mTouchMode == TOUCH_MODE_DRAGGING) {
                    if (getProcess() >= 0.5f) {
                        setProcess(1);
                    } else {
                        setProcess(0);
                    }

                    if (changedListener != null && isChecked != downChecked) {
                        changedListener.onChanged(isChecked);
                    }
                } else {
                    // Anything that did not become a drag counts as a tap: the state flips at once
                    // without animation, and the listener is called whenever one is set.
                    if (oldChecked) {
                        setProcess(0);
                    } else {
                        setProcess(1);
                    }
                    if (changedListener != null) {
                        changedListener.onChanged(isChecked);
                    }
                    mTouchMode = TOUCH_MODE_IDLE;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                isPressed = false;
                mTouchMode = TOUCH_MODE_IDLE;
                // Cancel puts the knob back in the state held at ACTION_DOWN and does not notify
                // the listener.
                setProcess(downChecked ? 1 : 0);
                break;

        }
        // Consumes every event while enabled, so the view keeps receiving the rest of the gesture
        // after ACTION_DOWN.
        return true;
    }

    /**
     * Rejects points beyond the right or bottom edge, in the view's local coordinates.
     */
    private boolean hitView(float x, float y) {
        if (x > getWidth()) {
            return false;
        }
        if (y > getHeight()) {
            return false;
        }
        return true;
    }

    /********************************************
     * 实现Checkable接口
     ****************************************/

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean isChecked) {
        // Snaps process to the old end first so that the animation starts from a clean 0 or 1,
        // then animates toward the new state without calling the listener. The field is then set
        // to the requested value, so isChecked() reports it straight away.
        boolean oldChecked = this.isChecked;
        if (oldChecked != isChecked) {
            if (oldChecked) {
                this.setProcess(1);
            } else {
                setProcess(0);
            }
            animateSwitch(isChecked);
            this.isChecked = isChecked;
        }
    }

    /**
     * Same as setChecked(boolean), but also passes the new state to the listener when animate is
     * true; the animation runs either way.
     */
    public void setChecked(boolean isChecked, boolean animate) {
        boolean oldChecked = this.isChecked;
        if (oldChecked != isChecked) {
            if (oldChecked) {
                this.setProcess(1);
            } else {
                setProcess(0);
            }
            animateSwitch(isChecked);
            this.isChecked = isChecked;
            if (changedListener != null && animate) {
                changedListener.onChanged(this.isChecked);
            }
        }
    }


    @Override
    public void toggle() {
        // Goes through the one-argument setChecked, so toggling never notifies the listener.
        setChecked(!isChecked);
    }

    private void animateSwitch(boolean isChecked) {
        // Cancelling first lets a new call reverse a running animation; the new run starts from
        // the current process and still lasts the full ANIMATION_DURATION.
        if (processAnimator.isRunning()) {
            processAnimator.cancel();
        }
        if (isChecked) {
            processAnimator.setFloatValues(this.process, 1);
        } else {
            processAnimator.setFloatValues(this.process, 0);
        }
        processAnimator.start();
    }

    public float getProcess() {
        return this.process;
    }

    /**
     * Alpha is lowest in the middle of the travel: 255 at 0 or 1, 191 at 0.25 and 127 at 0.5. It
     * is then scaled by fillColor's own alpha, so a colour with alpha 128 at process 1 gives 128.
     */
    private int getColorAlpha() {
        int alpha;
        if (0 <= getProcess() && getProcess() < 0.5) {
            alpha = (int) ((1 - getProcess()) * 255);
        } else {
            alpha = (int) (getProcess() * 255);
        }
        int shadeColor = fillColor;
        alpha = Color.alpha(shadeColor) * alpha / 255;

        return alpha;
    }

    /**
     * Writes isChecked only at the clamped ends, so values strictly between 0 and 1 leave the
     * state unchanged. postInvalidate lets the method be called from any thread.
     */
    public void setProcess(float percentage) {

        if (percentage >= 1) {
            process = 1;
            isChecked = true;
        } else if (percentage <= 0) {
            process = 0;
            isChecked = false;
        } else {
            process = percentage;
        }


        // The colour changes only strictly above 0.5, so exactly 0.5 still draws the unchecked
        // colour.
        if (process > 0.5) {
            fillColor = FILL_COLOR_2;
        } else {
            fillColor = FILL_COLOR_1;
        }
        postInvalidate();
    }

    /************************交互的监听器*****************************************/


    public void setOnChangedListener(OnChangedListener changedListener) {
        this.changedListener = changedListener;
    }
}
