/*
 * Line chart whose default renderer is replaced with SectionLineChartRender, so the text-display
 * flag can be read and set through the chart.
 */
package com.garnovex.moudleRoad.dialog;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

public class SectionLineChart extends LineChart {
    public  SectionLineChart(Context context) {
        super(context);

    }

    public SectionLineChart(Context context, AttributeSet attrs) {
        super(context, attrs );
    }

    public SectionLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle );
    }

    @Override
    protected void init() {
        super.init();

        // The chart constructors call init, so this renderer is in place before any drawing, and
        // the casts in isShowText and setShowText depend on it.
        mRenderer = new SectionLineChartRender(this,mAnimator,mViewPortHandler);
    }

    public boolean isShowText(){
        return ((SectionLineChartRender)mRenderer).isShowText();
    }

    public void setShowText(boolean isShowText){
        ((SectionLineChartRender)mRenderer).setShowText(isShowText);
    }
}
