/*
 * Holds one shared list of road stake coordinates and a cursor into it. Callers set both with
 * setStakeParams, read the current stake, and step forward or back, with wrap-around at either
 * end.
 */
package com.peldeno.utils.methods;

import com.garnovex.road.StakeCoordinate;

import java.util.ArrayList;

public class RoadSectorStakeManage {
    private static volatile RoadSectorStakeManage mRoadStakeManage;
    private ArrayList<StakeCoordinate> pointlist;
    /**
     * The cursor starts at -1, so getStakeCoordinae needs setStakeParams to be called first.
     */
    private int sectorIndex = -1;

    /**
     * Every call takes the class lock, not only the first one.
     */
    public static RoadSectorStakeManage GetInstance() {
        synchronized (RoadSectorStakeManage.class) {
            if (mRoadStakeManage == null) {
                mRoadStakeManage = new RoadSectorStakeManage();
            }
        }
        return mRoadStakeManage;
    }

    public void setStakeParams(ArrayList<StakeCoordinate> pointlist, int sectorIndex) {
        // The caller's list object itself is stored, so reset clears that same list.
        this.pointlist = pointlist;
        this.sectorIndex = sectorIndex;
    }

    public ArrayList<StakeCoordinate> getPointlist() {
        return pointlist;
    }

    public StakeCoordinate getStakeCoordinae() {
        return pointlist.get(sectorIndex);
    }

    /**
     * For a list of 3 stakes, index 2 steps to 0, and index 0 steps to 1.
     */
    public void onNextpoint() {
        if (sectorIndex < pointlist.size() - 1) {
            sectorIndex++;
        } else        // 最后一点后 自动跳第一点
        {
            sectorIndex = 0;
        }
    }

    /**
     * For a list of 3 stakes, index 0 steps back to 2.
     */
    public void onPrepoint() {
        if (sectorIndex > 0) {
            sectorIndex--;
        } else        // 首点前 自动跳最后一点
        {
            sectorIndex = pointlist.size() - 1;
        }
    }

    /**
     * Only the list is emptied and the cursor keeps its value, so reading a stake before new
     * params are set hits an empty list.
     */
    public void reset() {
        if (pointlist != null)
            pointlist.clear();
    }
}
