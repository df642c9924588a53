/*
 * Finds the entry nearest a given x in a list kept apart from the one given to the constructor,
 * for MPAndroidChart lookups. getEntryForXValue sends the library's lookups to
 * getCustomEntryForXValue with CLOSEST rounding. That method turns the index from
 * getCustomEntryIndex into an entry, or into null. The index search narrows to the nearest x, then
 * applies the rounding, then can pick among entries with equal x by their y. setEntries must
 * supply the list, sorted by x, before any lookup finds anything.
 */
package com.garnovex.moudleRoad.dialog;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class CustomLineDataSet extends LineDataSet {
    /**
     * Starts empty and is not filled by the constructor, so every lookup returns -1 or null until
     * setEntries is called.
     */
    private List<Entry> entries = new ArrayList<>();

    public CustomLineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public Entry getCustomEntryForXValue(float xValue, float closestToY, DataSet.Rounding rounding) {
        int closestIndex = this.getCustomEntryIndex(xValue, closestToY, rounding);
        // An index of -1 means no entry, and the caller gets null.
        return closestIndex > -1 ? this.entries.get(closestIndex) : null;
    }

    public int getCustomEntryIndex(float xValue, float closestToY, DataSet.Rounding rounding) {
        if (null != entries && !entries.isEmpty()) {
            int low = 0;
            int high = this.entries.size() - 1;
            // The search assumes entries are sorted ascending by getX(). With one entry the loop is
            // skipped and index 0 is used.
            int closest = high;

            // binary search for the entry whose x is closest to xValue
            while (low < high) {
                // Worked example with x values 0, 10, 20, 30 and xValue 12: m=1 compares 10 and
                // 20, and 10 is nearer, so high becomes 1. Then m=0 compares 0 and 10, and 10 is
                // nearer, so low becomes 1 and the loop ends with closest 1.
                int m = (low + high) / 2;
                float d1 = this.entries.get(m).getX() - xValue;
                float d2 = this.entries.get(m + 1).getX() - xValue;
                float ad1 = Math.abs(d1);
                float ad2 = Math.abs(d2);
                if (ad2 < ad1) {
                    low = m + 1;
                } else if (ad1 < ad2) {
                    high = m;
                } else if ((double) d1 >= 0.0D) {
                    high = m;
                } else {
                    if (!((double) d1 < 0.0D)) {
                        continue;
                    }

                    low = m + 1;
                }

                closest = high;
            }

            if (closest != -1) {
                float closestXValue = this.entries.get(closest).getX();
                // Rounding moves at most one step and stays inside the list. In the example above,
                // UP moves from x 10 to x 20 because 10 is below 12, and DOWN stays at 10.
                if (rounding == DataSet.Rounding.UP) {
                    if (closestXValue < xValue && closest < this.entries.size() - 1) {
                        ++closest;
                    }
                } else if (rounding == DataSet.Rounding.DOWN && closestXValue > xValue && closest > 0) {
                    --closest;
                }

                // When closestToY is given, the result is the entry, among those sharing the found
                // getX() value, whose getY() is nearest closestToY. The earliest such entry wins ties.
                if (!Float.isNaN(closestToY)) {
                    closestXValue = this.entries.get(closest).getX();
                    while (closest > 0 && this.entries.get(closest - 1).getX() == closestXValue) {
                        --closest;
                    }

                    float closestYValue = this.entries.get(closest).getY();
                    int closestYIndex = closest;

                    do {
                        ++closest;
                        if (closest >= this.entries.size()) {
                            break;
                        }

                        Entry value = this.entries.get(closest);
                        if (value.getX() != closestXValue) {
                            break;
                        }

                        if (Math.abs(value.getY() - closestToY) < Math.abs(closestYValue - closestToY)) {
                            closestYValue = value.getY();
                            closestYIndex = closest;
                        }
                    } while (true);

                    closest = closestYIndex;
                }
            }

            return closest;
        } else {
            return -1;
        }
    }

    @Override
    public Entry getEntryForXValue(float xValue, float closestToY) {
        return getCustomEntryForXValue(xValue, closestToY, DataSet.Rounding.CLOSEST);
    }

    /**
     * The list is stored as given, not copied, so later changes to it change lookup results.
     * Passing null makes every lookup return -1.
     */
    public void setEntries(List<Entry> entries) {
        this.entries = entries;
    }
}
