/*
 * Adds nothing to CCoordTransform, and GetInstance never builds this class.
 */
package com.garnovex.core.transform.compatible.cct;

public class CCoordTransformStereo_30_70 extends CCoordTransform {

}
