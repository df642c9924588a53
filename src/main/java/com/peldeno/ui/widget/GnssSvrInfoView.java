/*
 * Draws a signal-strength bar chart above a grey baseline at five sixths of the height. A green
 * bar is drawn for each listed satellite that has a non-zero snr1 or snr2 and whose system flag
 * allows it. The bar's height follows snr1, with the PRN below it, the rounded snr1 above it and a
 * one-letter system tag at its foot. Bars are packed left to right by a counter that advances only
 * for drawn satellites, so hidden ones leave no gaps. The setters store the list or a flag and
 * call invalidate to schedule a redraw.
 */
package com.peldeno.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.peldeno.bean.GnssSateInfoBean;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;

import java.util.List;
import java.util.Locale;

public class GnssSvrInfoView extends View {
    private List<GnssSateInfoBean> mgpsSatsList=null;

    private boolean mbDisplayGps=true;
    private boolean mbDisplayBd=true;
    private boolean mbDisplayGlonass=true;
    private boolean mbDisplayGalileo=true;
    private boolean mbDisplayQzss=true;

    public GnssSvrInfoView(Context context) {
        super(context);
    }

    public GnssSvrInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GnssSvrInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int meWidth=getMeasuredWidth();
        int meHeight=getMeasuredHeight();

        Paint paint=new Paint();
        paint.setAntiAlias(true);//设置画笔的锯齿效果
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        paint.setColor(Color.BLUE);

        // meHeight * 5 / 6 is integer arithmetic done before the float conversion; for example,
        // height 301 gives 250, not 250.83. The bars use the same expression, so they share this
        // baseline.
        float fTitleY=meHeight * 5 / 6;
        paint.setColor(Color.parseColor("#FFD0D0D0"));
        canvas.drawLine(0,fTitleY,meWidth,fTitleY,paint);

        if(null==mgpsSatsList)
          return;

        // Full bar height, reached at snr1 = 60. For example, height 300 gives 200 px, so snr1 45
        // draws a 150 px bar rising from 250 to 100; values above 60 rise higher.
        float fHeightBase=meHeight * 2 / 3;
        // Sizes bars so that 18 fill the width exactly, because (step + 3) * 18 + 3 equals
        // meWidth. For example, width 417 gives step 20, and width 777 gives 40. The cap at 40
        // leaves spare room on wider views.
        float step=(meWidth-57)/18.0f;
        if(step>40)
            step=40;
        // Text size is one sixth of the height minus 1, so the PRN row below the baseline fits in
        // the remaining sixth.
        float fontSize=meHeight/6-1;
        int idx=0;


        for (int i = 0; i < mgpsSatsList.size(); i++) {
            GnssSateInfoBean gnssSateInfoBean=mgpsSatsList.get(i);
            // Satellites with both values zero are skipped before the flag checks. A satellite
            // with only snr2 set still takes a slot, but its bar height comes from snr1 and is
            // zero.
            if((0!=gnssSateInfoBean.getSnr1())||(0!=gnssSateInfoBean.getSnr2()))
            {

                if(!mbDisplayGps&&1==gnssSateInfoBean.getMsateSys())
                    continue;

                if(!mbDisplayBd&&4==gnssSateInfoBean.getMsateSys())
                    continue;

                if(!mbDisplayGlonass&&2==gnssSateInfoBean.getMsateSys())
                    continue;

                if(!mbDisplayGalileo&&3==gnssSateInfoBean.getMsateSys())
                    continue;
                if(!mbDisplayQzss&&7==gnssSateInfoBean.getMsateSys())
                    continue;


                float fHeight= (float) (fHeightBase*gnssSateInfoBean.getSnr1()/60.0);
                float fleft=(step+3)*idx+3;
                Path dst=new Path();
                dst.moveTo(fleft,meHeight*5/6);
                dst.lineTo(fleft,meHeight*5/6-fHeight);
                dst.lineTo(fleft+step,meHeight*5/6-fHeight);
                dst.lineTo(fleft+step,meHeight*5/6);
                paint.setColor(Color.GREEN);
                canvas.drawPath(dst,paint);

                paint.setColor(Color.BLACK);
                paint.setTextSize(fontSize);

                String prnText=String.valueOf(gnssSateInfoBean.getPrn());
                paint.setColor(Color.BLACK);
                canvas.drawText(prnText, fleft,meHeight * 5 / 6+fontSize, paint);

                String snr1Text=String.format(Locale.ENGLISH, "%.0f", gnssSateInfoBean.getSnr1());
                paint.setColor(Color.BLACK);
                canvas.drawText(String.valueOf(snr1Text), fleft, meHeight*5/6- fHeight-ControlDataSourceGlobalUtil.dip2px(getContext(),4), paint);

                // Codes with no letter below leave the tag empty.
                String prnSystem="";

                if(gnssSateInfoBean.getMsateSys()==1)
                    prnSystem="G";
                else if(gnssSateInfoBean.getMsateSys()==2)
                    prnSystem="R";
                else if(gnssSateInfoBean.getMsateSys()==4)
                    prnSystem="C";
                else if(gnssSateInfoBean.getMsateSys()==13)
                    prnSystem="S";
                else if(gnssSateInfoBean.getMsateSys()==3)
                    prnSystem="E";
                else if(gnssSateInfoBean.getMsateSys()==7)
                    prnSystem="J";

                canvas.drawText(prnSystem,fleft+5, meHeight*5/6-3, paint);

                idx++;
            }
        }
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
        mbDisplayQzss = sateDisplayQzss;
        invalidate();
    }
}
