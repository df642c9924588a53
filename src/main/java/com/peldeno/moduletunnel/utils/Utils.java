/*
 * Turns tunnel element rows into TunnelParam drawing segments. Each kept row becomes an arc or
 * line from a start point to its end point (X2, Y2), around the centre (X0, Y0) with radius R. The
 * start point is the previous kept row's end point, or a computed point for the first one. This
 * chains the segments into one continuous profile.
 */
package com.peldeno.moduletunnel.utils;

import android.util.Log;

import com.peldeno.moduletunnel.bean.TunnelElementItem;
import com.garnovex.road.TunnelParam;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    public static List<TunnelParam> updataLegend(List<TunnelElementItem> mDatas) {
        List<TunnelParam> mList = new ArrayList<>();
        // Index of the last row turned into a segment; it stays -1 until the first one.
        int prev = -1;
        for (int i = 0; i < mDatas.size(); i++) {
            // A row with R == 0 only logs here and still becomes a segment without the NaN check.
            // Any other row with a NaN coordinate or a NaN radius is skipped.
            if (!Double.isNaN(mDatas.get(i).getR()) && mDatas.get(i).getR() == 0) {
                Log.e("test","直线空");
            } else if (Double.isNaN(mDatas.get(i).getX0()) || Double.isNaN(mDatas.get(i).getY0()) || Double.isNaN(mDatas.get(i).getX2())
                    || Double.isNaN(mDatas.get(i).getY2()) || Double.isNaN(mDatas.get(i).getR())) {
                continue;
            }
            TunnelParam param = new TunnelParam();
            // The first segment starts at X0, and at Y2 for a straight row or at the circle top Y0
            // + R otherwise. For example, X0 = 0, Y0 = 2, R = 3 gives a start of (0, 5).
            if (prev < 0) {
                param.setXBegin(mDatas.get(i).getX0());
                double y0;
                if (mDatas.get(i).getR() == 0) {
                    y0 = mDatas.get(i).getY2();
                } else {
                    y0 = mDatas.get(i).getY0() + mDatas.get(i).getR();
                }
                param.setYBegin(y0);
            } else {
                param.setXBegin(mDatas.get(prev).getX2());
                param.setYBegin(mDatas.get(prev).getY2());
            }
            param.setXCircle(mDatas.get(i).getX0());
            param.setYCircle(mDatas.get(i).getY0());
            // When the last row has Y2 == 100, its end is replaced by (0, Y0 - R). With Y0 = 2 and
            // R = 3 that end is (0, -1).
            if (i == mDatas.size() - 1 && mDatas.get(i).getY2() == 100) {
                param.setXPoints(0);
                param.setYPoints(mDatas.get(i).getY0() - mDatas.get(i).getR());
            } else {
                param.setXPoints(mDatas.get(i).getX2());
                param.setYPoints(mDatas.get(i).getY2());
            }
            param.setRadius(mDatas.get(i).getR());

            mList.add(param);
            // prev moves only on kept rows, so skipped rows do not break the chain of start
            // points.
            prev = i;

        }

        return mList;
    }

}
