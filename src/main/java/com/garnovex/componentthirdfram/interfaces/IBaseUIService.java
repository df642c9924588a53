/*
 * Base service that also supplies an int ID for an adapter view.
 */
package com.garnovex.componentthirdfram.interfaces;

public interface IBaseUIService extends IBaseService {
    int getAdapterViewID();
}
