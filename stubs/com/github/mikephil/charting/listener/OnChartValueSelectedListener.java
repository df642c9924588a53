// Stand-in for com.github.mikephil.charting.listener.OnChartValueSelectedListener (MPAndroidChart,
// not served here): told when a tap selects a point or clears the selection.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
