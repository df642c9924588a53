/*
 * Line chart whose renderer is SectionLineChartRender, so callers can switch that renderer's text
 * drawing on or off through setShowText and isShowText.
 */
package com.peldeno.ui.widget.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.garnovex.moudleRoad.dialog.SectionLineChartRender;

public class SectionLineChart extends LineChart {
    public SectionLineChart(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        // init runs from the LineChart constructors, so every constructor installs this renderer;
        // the casts below rely on mRenderer staying this type.
        mRenderer = new SectionLineChartRender(this, mAnimator, mViewPortHandler);
    }

    public boolean isShowText() {
        return ((SectionLineChartRender) mRenderer).isShowText();
    }

    public void setShowText(boolean isShowText) {
        ((SectionLineChartRender) mRenderer).setShowText(isShowText);
    }


    public SectionLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
