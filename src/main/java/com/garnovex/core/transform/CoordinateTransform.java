package com.garnovex.core.transform;

import com.garnovex.coordtflib.SGCoordSysType;

import org.locationtech.jts.geom.Coordinate;

/**
 * A transformation between a source and a target coordinate reference system (CoordinateTransformImp
 * on the native CoordTfLib handle, and the external stereographic and Czech transforms).
 */
public interface CoordinateTransform {

    /** Which systems the input and the output of a transform are given in. */
    enum TransformMethod {
        SRC2SRC,
        SRC2DST,
        DST2SRC,
        DST2DST
    }

    /** Applies the systems set so far; true when the transformation is usable. */
    boolean applyCoordSystem();

    /** Transforms coord in place from srcType to dstType; returns 0 or an error code. */
    int transform(TransformMethod method, SGCoordSysType srcType, SGCoordSysType dstType, Coordinate coord);

    /** Transforms coord in place from the source system to the target system. */
    int transform(Coordinate coord);

    boolean valid();

    void setSrcPrj4(String srcPrj4);

    void setDstProj4(String dstPrj4);

    void setSrcCrs(CoordinateReferenceSystem coordSystem);

    void setDstCrs(CoordinateReferenceSystem coordSystem);

    /** The text of an error code returned by transform. */
    String getError(int code);
}
