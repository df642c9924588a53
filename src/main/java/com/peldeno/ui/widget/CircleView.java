/*
 * Draws an outer circle, one inner ring at three fifths of its radius, dashed horizontal and
 * vertical diameters, and a filled ball. setPosition maps two input values to ball offsets from
 * the centre and picks a green, yellow or red ball color by magnitude; drawCenter returns the ball
 * to the centre. The centre is fixed from the measured size on the first onDraw, and the outer
 * radius recorded while drawing is what setPosition scales by. A setPosition made before the first
 * draw is lost, since that draw resets the ball to the centre.
 */
package com.peldeno.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.peldeno.custombasicui.R;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;

public class CircleView extends View {
    private Paint m_circlePaint;
    private Paint m_markerPaint;
    private Paint m_makerPaintLine;
    private Paint m_ballPain;

    /**
     * False until the first onDraw fixes the centre from the measured size.
     */
    private boolean initCircle = false;
    private int m_textHeight;

    //位置点坐标
    private float ballX = 0;
    private float ballY = 0;

    /**
     * Set on each draw; stays 0 until the view has drawn, so ball offsets scale by it only
     * afterwards.
     */
    private float bigCircleRadiu = 0;
    private float smallCircleRadiu = 0;


    //中心点坐标
    private float iCenterX = 0;
    private float iCenterY = 0;


    public CircleView(Context context) {
        super(context);
        initPaint();
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    /**
     * 画小球
     *
     * @param canvas
     */
    private void drawBall(Canvas canvas) {

        // Ball radius is a fixed 26 px and is not scaled by density.
        canvas.drawCircle(ballX, ballY, 26, m_ballPain);
    }

    private void onDrawCircle(Canvas canvas, float x, float y, float r) {
        //画外大圆
        canvas.drawCircle(x, y, r, m_circlePaint);
        bigCircleRadiu = r;
        smallCircleRadiu = bigCircleRadiu / 5;
        //画内小圆

        float markerRadius0 = r / 5;

        // A single pass: draws one ring of radius r/5 * 1 * 3, that is three fifths of r.
        for (int k = 0; k < 1; k++) {
            float markerRadius = markerRadius0 * (k + 1) * 3;//目标大小
            canvas.drawCircle(x, y, markerRadius, m_markerPaint);
        }

        // Twenty-four 15-degree turns make a full 360 degrees; lines are drawn at steps 0, 6, 12
        // and 18, giving the vertical diameter at 0 and 180 and the horizontal one at 90 and 270,
        // and the canvas ends back in its unrotated orientation for the ball.
        for (int i = 0; i < 24; i++) {
            canvas.save();
            if (i % 6 == 0) {
                Path path = new Path();
                path.moveTo(x, y - r);
                path.lineTo(x, y + r);
                canvas.drawPath(path, m_makerPaintLine);
            }
            canvas.save();
            canvas.restore();
            canvas.rotate(15, x, y);
        }
        canvas.save();
        canvas.restore();
    }

    /**
     * Moves the ball back to the centre, sets it green and redraws.
     */
    public void drawCenter() {
        float x = iCenterX;
        float y = iCenterY;
        ballX = x;
        ballY = y;
        m_ballPain.setColor(0xFF00FF00);
        invalidate();
    }

    protected void initPaint() {
        setFocusable(true);

        m_circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        m_circlePaint.setColor(getResources().getColor(R.color.circle_color));
        m_circlePaint.setStrokeWidth(2);
        //设置画笔为抗锯齿
        m_circlePaint.setAntiAlias(true);
        //设置样式为空心
        m_circlePaint.setStyle(Paint.Style.STROKE);


        m_markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        m_markerPaint.setColor(getResources().getColor(R.color.circle_color));
        m_markerPaint.setStrokeWidth(2);
        //设置画笔为抗锯齿
        m_markerPaint.setAntiAlias(true);
        //设置样式为空心
        m_markerPaint.setStyle(Paint.Style.STROKE);

        //画线
        m_makerPaintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        m_makerPaintLine.setColor(getResources().getColor(R.color.line_color));
        m_makerPaintLine.setAntiAlias(true);
        m_makerPaintLine.setStyle(Paint.Style.STROKE);
        m_makerPaintLine.setStrokeWidth(2);
        float[] parms = new float[4];
        parms[0] = 15;
        parms[1] = 15;
        parms[2] = 15;
        parms[3] = 15;
        DashPathEffect effect = new android.graphics.DashPathEffect(
                parms, 2);
        m_makerPaintLine.setPathEffect(effect);


        //画小球
        m_ballPain = new Paint(Paint.ANTI_ALIAS_FLAG);
        m_ballPain.setStrokeWidth(10);
        m_ballPain.setColor(0xFF00FF00);
        //设置样式为实心
        m_ballPain.setStyle(Paint.Style.FILL);
        m_ballPain.setAntiAlias(true);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (!initCircle) {
            // Integer division halves the measured size; the centre is set only on the first draw
            // and is not updated on a later resize.
            iCenterX = getMeasuredWidth() / 2;
            iCenterY = getMeasuredHeight() / 2;
            ballX = iCenterX;
            ballY = iCenterY;
            initCircle = true;
        }
        float iRadius = Math.min(iCenterX, iCenterY) - ControlDataSourceGlobalUtil.dip2px(
                getContext(),10);//取宽与高之间较小的那一个再减去10dp
        //画功能画圆的方法
        onDrawCircle(canvas, iCenterX, iCenterY, iRadius);
        drawBall(canvas);
    }

    public void setPosition(double xPosition, double yPosition) {
        // Inputs are divided by 36000 and swapped: the ball's horizontal offset comes from
        // yPosition and its vertical one from xPosition. Example: yPosition 1800 gives x = 0.05.
        double x = yPosition / (float) 36000;
        double y = xPosition / (float) 36000;

        // Beyond 0.17 the ball is pinned at 2.1/3 of the outer radius, 0.7 r, on the side of x's
        // sign.
        if (Math.abs(x) > 0.17) {
            if (x < 0)
                ballX = iCenterX - (float) (bigCircleRadiu / 3 * 2.1);
            else
                ballX = iCenterX + (float) (bigCircleRadiu / 3 * 2.1);
            m_ballPain.setColor(0xFFFF0000);

        } else if (Math.abs(x) > 0.1 && Math.abs(x) < 0.17) {
            if (x < 0)
                ballX = iCenterX - (float) (bigCircleRadiu / 3
                        * (1.9 + Math.abs(x)));
            else
                ballX = iCenterX + (float) (bigCircleRadiu / 3
                        * (1.9 + Math.abs(x)));
            m_ballPain.setColor(0xFFFFFF00);

        } else if (Math.abs(x) > 0.05 && Math.abs(x) < 0.1) {
            if (x < 0)
                ballX = iCenterX - (float) (bigCircleRadiu / 3
                        * (10 * Math.abs(x) + 1));
            else
                ballX = iCenterX + (float) (bigCircleRadiu / 3
                        * (10 * Math.abs(x) + 1));
            m_ballPain.setColor(0xFFFFFF00);

        } else if (Math.abs(x) > 0 && Math.abs(x) < 0.05) {
            if (x < 0)
                ballX = iCenterX - (float) (bigCircleRadiu / 3 * 30 * Math.abs(x));
            else
                ballX = iCenterX + (float) (bigCircleRadiu / 3 * 30 * Math.abs(x));
            m_ballPain.setColor(0xFF00FF00);
        } else if (Math.abs(x) == 0.05) {
            if (x < 0) {
                ballX = iCenterX - (float) (bigCircleRadiu / 3 * 1.5);

            } else {
                ballX = iCenterX + (float) (bigCircleRadiu / 3 * 1.5);
            }

            m_ballPain.setColor(0xFFFFFF00);
        }


        // Same bands for y, with screen y inverted: a positive y moves the ball up, to a smaller
        // ballY.
        if (Math.abs(y) > 0.17) {
            if (y < 0)
                ballY = iCenterY + (float) (bigCircleRadiu / 3 * 2.1);
            else
                ballY = iCenterY - (float) (bigCircleRadiu / 3 * 2.1);
            m_ballPain.setColor(0xFFFF0000);
        } else if (Math.abs(y) > 0.05 && Math.abs(y) < 0.1) {
            if (y < 0)
                ballY = iCenterY + (float) (bigCircleRadiu / 3 * (10 * Math.abs(y) + 1));
            else
                ballY = iCenterY - (float) (bigCircleRadiu / 3 * (10 * Math.abs(y) + 1));
            m_ballPain.setColor(0xFFFFFF00);
        } else if (Math.abs(y) > 0.1 && Math.abs(y) < 0.17) {
            if (y < 0)
                ballY = iCenterY + (float) (bigCircleRadiu / 3
                        * (1.9 + Math.abs(y)));
            else
                ballY = iCenterY - (float) (bigCircleRadiu / 3
                        * (1.9 + Math.abs(y)));
            m_ballPain.setColor(0xFFFFFF00);

        } else if (Math.abs(y) > 0 && Math.abs(y) < 0.05) {
            if (y < 0)
                ballY = iCenterY + (float) (bigCircleRadiu / 3 * 30 * Math.abs(y));
            else
                ballY = iCenterY - (float) (bigCircleRadiu / 3 * 30 * Math.abs(y));

            m_ballPain.setColor(0xFF00FF00);
        } else if (Math.abs(y) == 0.05) {
            m_ballPain.setColor(0xFFFFFF00);
        }

        // The final color is set here from both axes together, overriding the per-axis colors
        // above: red if either exceeds 0.17, yellow if either lies in (0.05, 0.17), green if
        // either lies in (0, 0.05), yellow if either is exactly 0.05. Example: x = 0.2, y = 0.01
        // gives red.
        if (Math.abs(x) > 0.17 || Math.abs(y) > 0.17) {
            m_ballPain.setColor(0xFFFF0000);
        } else if ((Math.abs(x) > 0.1 && Math.abs(x) < 0.17)
                || (Math.abs(y) > 0.1 && Math.abs(y) < 0.17)) {
            m_ballPain.setColor(0xFFFFFF00);
        } else if ((Math.abs(x) > 0.05 && Math.abs(x) < 0.1)
                || (Math.abs(y) > 0.05 && Math.abs(y) < 0.1)) {
            m_ballPain.setColor(0xFFFFFF00);
        } else if ((Math.abs(x) > 0 && Math.abs(x) < 0.05)
                || (Math.abs(y) > 0 && Math.abs(y) < 0.05)) {
            m_ballPain.setColor(0xFF00FF00);
        } else if (Math.abs(x) == 0.05 || Math.abs(y) == 0.05) {
            m_ballPain.setColor(0xFFFFFF00);
        }

        invalidate();
    }

}
