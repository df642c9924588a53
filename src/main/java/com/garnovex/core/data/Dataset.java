/*
 * Common read view of a dataset: its spatial bounds, coordinate reference system and name.
 */
package com.garnovex.core.data;

import com.garnovex.core.geom.Bounds;
import com.garnovex.core.transform.CoordinateReferenceSystem;

public interface Dataset
{

    Bounds bounds();


    CoordinateReferenceSystem crs();


    String name();

}
