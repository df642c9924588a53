/*
 * Lookups by x (and optionally y) search a separate list supplied through setEntries, not the
 * values given to the constructor. The constructor leaves that list empty, so lookups return null
 * or -1 until setEntries is called. The search binary-searches by x, then applies the rounding
 * mode, then picks the nearest y among entries that share that x.
 */
package com.peldeno.ui.widget.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class CustomLineDataSet extends LineDataSet {
    private List<Entry> entries;

    public CustomLineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
        this.entries = new ArrayList<>();
    }

    @Override
    public Entry getEntryForXValue( float xValue, float yValue) {
        // Redirects the library lookup to the custom list, always with CLOSEST rounding.
        return getCustomEntryForXValue(xValue, yValue, Rounding.CLOSEST);
    }

    public Entry getCustomEntryForXValue( float xValue, float yValue, Rounding rounding) {

        int index = getCustomEntryIndex(xValue, yValue, rounding);
        if (index > -1)
            return entries.get(index);

        return null;
    }

    public int getCustomEntryIndex( float x, float yVal, Rounding rounding) {

        // A null list, which setEntries allows, and an empty list both give -1.
        if (entries == null || entries.isEmpty())
            return -1;

        int low = 0;
        int high = entries.size() - 1;
        int closest = high;

        // Example with x values 0,2,4 and target 1: m=1 sets high=1; at m=0 both neighbours are 1
        // away and d1=-1, so low=1 and index 1 (x=2) wins.
        while (low < high) {
            int m = (low + high) / 2;

            final double d1 = entries.get(m).getX() - x,
                    d2 = entries.get(m + 1).getX() - x,
                    ad1 = Math.abs(d1), ad2 = Math.abs(d2);

            if (ad2 < ad1) {
                // m+1更接近x
                low = m + 1;
            } else if (ad1 < ad2) {
                // m靠近x
                high = m;
            } else {
                // On a tie, an m at or above the target keeps the lower index, and an m below it
                // takes the higher.
                if (d1 >= 0.0) {
                    //返回更低的
                    high = m;
                } else if (d1 < 0.0) {
                    //返回一个更高的
                    low = m + 1;
                }
            }

            closest = high;
        }

        if (closest != -1) {
            float closestXValue = entries.get(closest).getX();

            // Move to the neighbouring entry according to the rounding mode
            if (rounding == Rounding.UP) {
                // UP moves right only when the nearest x is below the target and a next entry
                // exists; DOWN mirrors this.
                if (closestXValue < x && closest < entries.size() - 1)
                    closest += 1;
            } else if (rounding == Rounding.DOWN) {
                if (closestXValue > x && closest > 0)
                    closest -= 1;
            }

            // Search by closest to y-value
            if (!Float.isNaN(yVal)) {
                closestXValue = entries.get(closest).getX();
                // Rewinds to the first entry with the same x, then scans that run for the y
                // nearest yVal; strict < keeps the earliest entry on ties.
                while (closest > 0 && entries.get(closest - 1).getX() == closestXValue)
                    closest -= 1;

                float closestYValue = entries.get(closest).getY();
                int closestYIndex = closest;

                while (true) {
                    closest += 1;
                    if (closest >= entries.size())
                        break;

                    Entry value = entries.get(closest);

                    if (value.getX() != closestXValue)
                        break;

                    if (Math.abs(value.getY() - yVal) < Math.abs(closestYValue - yVal)) {
                        closestYValue = value.getY();
                        closestYIndex = closest;
                    }
                }

                closest = closestYIndex;
            }
        }

        return closest;
    }

    /**
     * Stored by reference and must be sorted by ascending x for the binary search to hold.
     */
    public void setEntries(List<Entry> entries) {
        this.entries = entries;
    }
}
