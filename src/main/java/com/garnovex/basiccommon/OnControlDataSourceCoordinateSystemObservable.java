package com.garnovex.basiccommon;

/**
 * Observer of ControlDataSourceCoordinateSystem; called when the list of coordinate system names
 * changed.
 */
public interface OnControlDataSourceCoordinateSystemObservable {
    void OnCoordinateSystemItemsCountChanged();
}
