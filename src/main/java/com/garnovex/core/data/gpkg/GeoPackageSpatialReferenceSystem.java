/*
 * Wraps a library spatial reference system so that its projection is built from the WKT text
 * through the project's Proj parser.
 */
package com.garnovex.core.data.gpkg;

import com.garnovex.core.proj.Proj;

import mil.nga.geopackage.srs.SpatialReferenceSystem;
import mil.nga.proj.Projection;

import org.locationtech.proj4j.CoordinateReferenceSystem;

class GeoPackageSpatialReferenceSystem extends SpatialReferenceSystem {

    public GeoPackageSpatialReferenceSystem(SpatialReferenceSystem spatialReferenceSystem) {
        super(spatialReferenceSystem);
    }

    @Override
    public Projection getProjection() {
        // The WKT definition from the 12_063 extension is preferred; when it is absent, the
        // standard definition is parsed instead.
        String wktDefinition = getDefinition_12_063();
        if (wktDefinition == null) {
            wktDefinition = getDefinition();
        }
        CoordinateReferenceSystem coordinateReferenceSystem = Proj.fromWKT(wktDefinition);
        return new Projection(getOrganization(), getSrsId(), coordinateReferenceSystem);
    }
}
