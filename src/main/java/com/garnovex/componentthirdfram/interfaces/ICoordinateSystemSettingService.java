/*
 * Base service plus nine int getters, one for each fragment of the coordinate settings screens,
 * and one more for the destination ellipsoid adapter.
 */
package com.garnovex.componentthirdfram.interfaces;

public interface ICoordinateSystemSettingService extends IBaseService {
    int getFourParamFragmentViewID();

    int getSevenParamFragmentViewID();

    int getReviseParamFragmentViewID();

    int getLevelModeCalculateFragmentViewID();

    int getHeightFitParamFragmentViewID();

    int getPositiveDirectionSelectFragmentViewID();

    int getProjectionParamFragmentViewID();

    int getDestEllipsoidFragmentViewID();

    int getDestEllipsoidAdapterViewID();
}
