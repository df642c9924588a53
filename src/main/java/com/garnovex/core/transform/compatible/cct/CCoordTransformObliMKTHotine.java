/*
 * Adds nothing; GetInstance builds CoordTransformObliMKT directly for the Hotine type.
 */
package com.garnovex.core.transform.compatible.cct;

public class CCoordTransformObliMKTHotine extends CoordTransformObliMKT {
	

	
}
