/*
 * Shared singleton holding the single stake coordinate currently being set out. It is null until
 * setStakeParams is called, and each call replaces the previous point.
 */
package com.peldeno.utils.methods;

import com.garnovex.road.StakeCoordinate;

/**
 * 放样点参数管理
 */
public class StakeoutPointManage {
    private static volatile StakeoutPointManage mRoadStakeManage;
    private StakeCoordinate point;

    public static StakeoutPointManage GetInstance() {
        synchronized (StakeoutPointManage.class) {
            if (mRoadStakeManage == null) {
                mRoadStakeManage = new StakeoutPointManage();
            }
        }
        return mRoadStakeManage;
    }

    public void setStakeParams(StakeCoordinate point) {
        this.point = point;
    }

    public StakeCoordinate getStakeCoordinae() {
        return point;
    }
}
