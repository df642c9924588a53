/*
 * Holds a coordinate-system name together with its CoordinateSystemParameter as a single event
 * object; both are set only by the constructor and read back through the two getters.
 */
package com.garnovex.moudleProject.event;

import com.garnovex.coordtransform.CoordinateSystemParameter;

public class CoordinateSystemCompleteEvent {

    public CoordinateSystemParameter getCoordinateSystemParameter() {
        return coordinateSystemParameter;
    }

    private CoordinateSystemParameter coordinateSystemParameter;
    private  String coorName;

    public CoordinateSystemCompleteEvent(String coorName,CoordinateSystemParameter coordinateSystemParameter) {
        this.coordinateSystemParameter = coordinateSystemParameter;
        this.coorName = coorName;
    }

    public String getCoorName() {
        return coorName;
    }
}
