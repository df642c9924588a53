/*
 * Wraps one ControlDataSourceCoordinateSystemItem as an event; DestEllipsoidFragment's
 * onEventMainThread takes the item from it and rebuilds its ellipsoid list.
 */
package com.garnovex.moudleProject.event;

import com.garnovex.basiccommon.ControlDataSourceCoordinateSystem.ControlDataSourceCoordinateSystemItem;

public class OnCoordinateChangedEvent {

    public OnCoordinateChangedEvent(ControlDataSourceCoordinateSystemItem coordinateSystemItem) {
        this.coordinateSystemItem = coordinateSystemItem;
    }

    public ControlDataSourceCoordinateSystemItem getCoordinateSystemItem() {
        return coordinateSystemItem;
    }

    private ControlDataSourceCoordinateSystemItem coordinateSystemItem;
}
