/*
 * Base service that gives a selection-dependent image ID and two view IDs.
 */
package com.garnovex.componentthirdfram.interfaces;

public interface IMapLayerMangerService extends IBaseService {
    int getImageID(int isSelect);

    int getMapLayerManageAdapter2ViewID();

    int getBaseMapImportActivityViewID();
}
