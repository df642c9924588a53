/*
 * Converts coordinates both ways between map pixel space and world space.
 */
package com.peldeno.utils.methods;

import com.vividsolutions.jts.geom.Coordinate;

public interface ProjectTransformation {
    public Coordinate mapToWorld(Coordinate pixel);
    public Coordinate worldToMap(Coordinate coordinate);
}
