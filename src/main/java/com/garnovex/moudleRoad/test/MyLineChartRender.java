package com.garnovex.moudleRoad.test;

import android.content.Context;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Renderer that MyLineChart installs in place of the default one. It draws the lines as the
 * default line renderer does; the context is not needed for that.
 */
public class MyLineChartRender extends LineChartRenderer {

    public MyLineChartRender(Context context, LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
