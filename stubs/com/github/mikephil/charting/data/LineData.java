// Stand-in for com.github.mikephil.charting.data.LineData (MPAndroidChart, not served here): the
// line data sets shown together in one LineChart, and their overall value range.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> mDataSets;

    public LineData(List<ILineDataSet> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<ILineDataSet>() : dataSets;
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (ILineDataSet set : mDataSets) count += set.getEntryCount();
        return count;
    }

    /** {xMin, xMax, yMin, yMax} over the non-empty sets, or null when there are none. */
    public float[] getMinMax() {
        float[] r = null;
        for (ILineDataSet set : mDataSets) {
            if (set.getEntryCount() == 0) continue;
            if (r == null) {
                r = new float[]{set.getXMin(), set.getXMax(), set.getYMin(), set.getYMax()};
            } else {
                r[0] = Math.min(r[0], set.getXMin());
                r[1] = Math.max(r[1], set.getXMax());
                r[2] = Math.min(r[2], set.getYMin());
                r[3] = Math.max(r[3], set.getYMax());
            }
        }
        return r;
    }
}
