/*
 * Draws a polar sky plot of satellites. onDraw first paints a background disc with dashed rings
 * and labelled spokes through onDrawCircle. It then places one numbered dot per satellite from the
 * list given to setGpsSatellitesList, at a distance from the centre set by elevation and a
 * direction set by azimuth. Five boolean flags hide satellites by system code 1, 2, 3, 4 or 7, and
 * each setter stores its value and calls invalidate so the next frame reflects it. The three
 * shared paints are created in initGpsView, which every constructor calls.
 */
package com.peldeno.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.peldeno.bean.GnssSateInfoBean;
import com.peldeno.custombasicui.R;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;

import java.util.List;

public class GnssSatelliteInfoView extends View {
    private Paint m_circlePaint;
    private Paint m_textPaint;
    private Paint m_markerPaint;
    /**
     * Holds the measured width of "yY", not a font metric. onDrawCircle uses it as the vertical
     * gap between the rim, the bearing labels and the ends of the spokes.
     */
    private int m_textHeight;

    /**
     * While null, only the background disc is drawn.
     */
    private List<GnssSateInfoBean> mgpsSatsList=null;

    private boolean mbDisplayGps=true;
    private boolean mbDisplayBd=true;
    private boolean mbDisplayGlonass=true;
    private boolean mbDisplayGalileo=true;
    private boolean mbDisplayQZSS=true;


    private void onDrawCircle(Canvas canvas, float x, float y, float radius) {
        canvas.drawCircle(x, y, radius, m_circlePaint);

        // Draws two dashed rings at r/3 and 2r/3; for example, r = 300 gives radii 100 and 200.
        // Under onDraw's mapping, these radii are elevations of 60 and 30 degrees.
        float len = radius / 3;
        for (int i = 0; i < 2; i++) {
            canvas.drawCircle(x, y, len, m_markerPaint);
            len = len * 2f;
        }

        // Each pass turns the canvas 15 degrees around the centre. rotate is called after restore,
        // so the turns accumulate, and 24 passes bring the canvas back to 360. Only even passes
        // draw, giving labels 0, 30 and so on up to 330 at the top of the rotated canvas, plus a
        // dashed line across the full diameter.
        for (int i = 0; i < 24; i++) {
            canvas.save();

            if (i % 2 == 0) {
                String text = String.valueOf(i * 15);
                float nX = x - m_textPaint.measureText(text) / 2;
                float nY = y - radius;
                canvas.drawText(text, nX, nY + m_textHeight, m_textPaint);
                Path dst = new Path();
                dst.moveTo(x, nY + m_textHeight);
                dst.lineTo(x, y + radius - m_textHeight);
                canvas.drawPath(dst, m_markerPaint);
            }
            canvas.restore();
            canvas.rotate(15f, x, y);
        }
    }

    protected void initGpsView() {
        setFocusable(true);
        m_circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        m_circlePaint.setColor(getResources().getColor(R.color.background_color));
        m_circlePaint.setStrokeWidth(1);
        m_circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        m_textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        m_textPaint.setTextSize(18);
        m_textPaint.setColor(getResources().getColor(R.color.text_color));

        m_textHeight = (int) m_textPaint.measureText("yY");
        m_markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        m_markerPaint.setColor(getResources().getColor(R.color.marker_color));
        m_markerPaint.setAntiAlias(true);
        m_markerPaint.setStyle(Paint.Style.STROKE);
        DashPathEffect effect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        m_markerPaint.setPathEffect(effect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width=getMeasuredWidth()/2.0f;
        float height=getMeasuredHeight()/2.0f;
        // Centres the plot in the view; the radius is the smaller half-size less a dip2px margin,
        // so the plot stays round in a non-square view.
        float r=Math.min(width, height)-ControlDataSourceGlobalUtil.dip2px(getContext(),10);

        onDrawCircle(canvas, width, height, r);

        if(null==mgpsSatsList)
          return;

        // Dot radius and PRN text size are both one tenth of the plot radius, so they scale with
        // the view.
        float kPix=r/10.0f;
        // One Paint is reused for every satellite. Its colour is reset for the dot and again for
        // the label on each pass.
        Paint paint = new Paint();

        for (int i = 0; i < mgpsSatsList.size(); i++) {
            GnssSateInfoBean gnssSateInfoBean=mgpsSatsList.get(i);

            // Codes outside these five pass every filter and are drawn with the unknown colour
            // below.
            if(!mbDisplayGps&&1==gnssSateInfoBean.getMsateSys())
                continue;

            if(!mbDisplayBd&&4==gnssSateInfoBean.getMsateSys())
                continue;

            if(!mbDisplayGlonass&&2==gnssSateInfoBean.getMsateSys())
                continue;

            if(!mbDisplayGalileo&&3==gnssSateInfoBean.getMsateSys())
                continue;
            if(!mbDisplayQZSS&&7==gnssSateInfoBean.getMsateSys())
                continue;


            // Elevation 90 maps to the centre and 0 to the rim; azimuth 0 points up and grows
            // clockwise. For example, azimuth 90 and elevation 30 with r = 180 give dr = 1/3, fX =
            // 180 * 1 * 2/3 = 120 and fY ≈ 0, so the dot sits 120 px right of centre. The int
            // casts drop pixel fractions.
            double dr=(gnssSateInfoBean.getElevation()/90.0);
            float fX=(int)(r*Math.sin(gnssSateInfoBean.getAzimuth()*Math.PI/180.0)*(1-dr));
            float fY=(int)(r*Math.cos(gnssSateInfoBean.getAzimuth()*Math.PI/180.0)*(1-dr));

            switch(gnssSateInfoBean.getMsateSys())
            {
                case 1:
                    paint.setColor(getContext().getResources().getColor(R.color.satellite_GPS_color));
                    break;
                case 2:
                    paint.setColor(getContext().getResources().getColor(R.color.satellite_GLONASS_color));
                    break;
                case 3:
                    paint.setColor(getContext().getResources().getColor(R.color.satellite_GALILEO_color));
                    break;
                case 4:
                    paint.setColor(getContext().getResources().getColor(R.color.satellite_BD_color));
                    break;
                case 7:
                    paint.setColor(getContext().getResources().getColor(R.color.satellite_QZSS_color));
                    break;
                default:
                    paint.setColor(getContext().getResources().getColor(R.color.satellite_unknown_color));
                    break;
            }
            paint.setAntiAlias(true);
            // Screen y grows downward, so fY is subtracted to put azimuth 0 above the centre.
            canvas.drawCircle(fX+width, height-fY, kPix, paint);
            paint.setColor(Color.BLACK);
            paint.setTextSize((float) (kPix*1.0));
            String str=String.valueOf(gnssSateInfoBean.getPrn());
            // Centres the label horizontally on the dot; adding kPix/2 to the baseline roughly
            // centres it vertically.
            canvas.drawText(str, fX+width-paint.measureText(str)/2, height-fY+kPix/2, paint);
        }
    }

    public GnssSatelliteInfoView(Context context) {
        super(context);
        initGpsView();
    }

    public GnssSatelliteInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGpsView();
    }

    public GnssSatelliteInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGpsView();
    }



    public void setGpsSatellitesList(List<GnssSateInfoBean> gpsSatellites) {
        mgpsSatsList = gpsSatellites;
        invalidate();
    }

    public void setSateDisplayBd(boolean sateDisplayBd) {
        mbDisplayBd = sateDisplayBd;
        invalidate();
    }

    public void setSateDisplayGalileo(boolean sateDisplayGalileo) {
        mbDisplayGalileo = sateDisplayGalileo;
        invalidate();
    }

    public void setSateDisplayGlonass(boolean sateDisplayGlonass) {
        mbDisplayGlonass = sateDisplayGlonass;
        invalidate();
    }

    public void setSateDisplayGps(boolean sateDisplayGps) {
        mbDisplayGps = sateDisplayGps;
        invalidate();
    }

    public void setSateDisplayQzss(boolean sateDisplayQzss) {
        mbDisplayQZSS = sateDisplayQzss;
        invalidate();
    }

}
