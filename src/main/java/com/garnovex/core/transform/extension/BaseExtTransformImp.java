/*
 * Gives subclasses a CoordinateTransform whose CRS and Proj4 setters ignore their input and whose
 * one-argument transform leaves the point as it is. Error text and validity come from
 * transformBLH, an inner transform set to EPSG 4326 for both source and destination. Subclasses
 * use transformBLH for the XYZ and BLH steps of their own conversions.
 */
package com.garnovex.core.transform.extension;

import com.garnovex.core.transform.CoordinateReferenceSystem;
import com.garnovex.core.transform.CoordinateTransform;
import com.garnovex.core.transform.CoordinateTransformImp;
import com.garnovex.core.transform.CoordinateTransformUtil;

import org.locationtech.jts.geom.Coordinate;

public abstract class BaseExtTransformImp implements CoordinateTransform {
    protected  CoordinateTransform transformBLH;
    public BaseExtTransformImp(){
        transformBLH = new CoordinateTransformImp();
        transformBLH.setSrcCrs(CoordinateTransformUtil.getCrsFromEPSG(4326));
        transformBLH.setDstCrs(CoordinateTransformUtil.getCrsFromEPSG(4326));
        // applyCoordSystem runs after both CRSs are set, so the inner transform is configured
        // before any subclass uses it.
        transformBLH.applyCoordSystem();
    }

    @Override
    public String getError(int code) {
        return transformBLH.getError(code);
    }

    @Override
    public boolean valid() {
        return transformBLH.valid();
    }

    @Override
    public boolean applyCoordSystem() {
        // Reports success without doing anything, because the CRS setters here keep nothing to
        // apply.
        return true;
    }

    @Override
    public void setSrcPrj4(String srcPrj4) {
        // do nothing
    }

    @Override
    public void setDstCrs(CoordinateReferenceSystem dst) {
        // do nothing
    }

    @Override
    public void setDstProj4(String dstPrj4) {
        // do nothing
    }

    @Override
    public int transform(Coordinate pt) {
        // Leaves pt unchanged and returns 0; conversion happens in the four-argument transform of
        // subclasses.
        return 0;
    }

    @Override
    public void setSrcCrs(CoordinateReferenceSystem src) {
        // do nothing
    }
}
