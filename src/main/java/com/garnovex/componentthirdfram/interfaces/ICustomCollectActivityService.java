/*
 * Base service with two int getters for GNSS collection fragments.
 */
package com.garnovex.componentthirdfram.interfaces;

public interface ICustomCollectActivityService extends IBaseService {
    int getCollectGNSSDataFragmentVIewID();

    int getCollectGnssFragmentViewID();
}
