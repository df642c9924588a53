/*
 * Base service that also supplies an array of adapter IDs.
 */
package com.garnovex.componentthirdfram.interfaces;

public interface IBaseWithAdapterService extends IBaseService {
    int[] getAdapterID();
}
