/*
 * LineChart that, in init, keeps the base setup and then replaces mRenderer with a
 * MyLineChartRender built from the chart's context, animator and viewport handler; the three
 * constructors only pass through to LineChart.
 */
package com.garnovex.moudleRoad.test;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

public class MyLineChart extends LineChart {
    public MyLineChart(Context context) {
        super(context);
    }

    @Override
    protected void init()
    {
        super.init();
        mRenderer = new MyLineChartRender(getContext(),this, mAnimator, mViewPortHandler);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
