/*
 * Extends the proj4j transform factory so that each source/target CRS pair is served by a
 * native-backed CoordTransform, built once and then cached. createTransform converts both CRS into
 * CoordSystem values through CoordTransfromUtil, then sets up and applies a CoordTransformImp. It
 * wraps the cached instance in a fresh SouthCoordinateTransform. The wrapper keeps the method and
 * coordinate types used on every call and reports native error codes as Proj4jException. Wrappers
 * made for the same pair share one CoordTransform, and with it one native handle.
 */
package com.garnovex.core.coordtransform;

import com.garnovex.coordtflib.SGCoordSysType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.Proj4jException;
import org.locationtech.proj4j.ProjCoordinate;

public class CoordTransformFactory extends CoordinateTransformFactory{

    /**
     * Two levels, keyed first by source CRS, then by target CRS. Lookups rely on
     * CoordinateReferenceSystem equals and hashCode, and entries are never removed.
     */
    private Map<CoordinateReferenceSystem,Map<CoordinateReferenceSystem,CoordTransform>> txCache = new ConcurrentHashMap<>();

    @Override
    public SouthCoordinateTransform createTransform(CoordinateReferenceSystem srcCRS, CoordinateReferenceSystem tgtCRS) {
        // Locking the whole lookup makes check-then-create atomic. Concurrent maps alone would not
        // stop two threads from building the same transform twice.
        synchronized (txCache) {
            if(!txCache.containsKey(srcCRS)){
                Map<CoordinateReferenceSystem,CoordTransform> txMap = new ConcurrentHashMap<>();
                txCache.put(srcCRS, txMap);
            }
            Map<CoordinateReferenceSystem,CoordTransform> txMap = txCache.get(srcCRS);
            if(!txMap.containsKey(tgtCRS)){
                // The new CoordSystem values must be set on both sides before applyCoordSystem
                // initializes the handle with them.
                CoordTransform coordTransform = new CoordTransformImp();
                coordTransform.setSrcCoordSystem(CoordTransfromUtil.getCoordSystemFromCRS(srcCRS));
                coordTransform.setDstCoordSystem(CoordTransfromUtil.getCoordSystemFromCRS(tgtCRS));
                coordTransform.applyCoordSystem();
                txMap.put(tgtCRS,coordTransform);
            }
            CoordTransform coordTransform = txMap.get(tgtCRS);
            // Each call returns a new wrapper, so setters called on one wrapper do not affect
            // another. The cached CoordTransform underneath is still shared.
            return new SouthCoordinateTransform(srcCRS,tgtCRS,coordTransform);
        }
    }


    public static class SouthCoordinateTransform implements CoordinateTransform

    {
        CoordinateReferenceSystem mSrcCRS;
        CoordinateReferenceSystem mDstCRS;
        CoordTransform mCoordTransform;
        CoordTransform.TransformMethod mTransformMethod;
        SGCoordSysType mSourceType;
        SGCoordSysType mTargetType;

        public SouthCoordinateTransform(CoordinateReferenceSystem srcCS, CoordinateReferenceSystem tgtCS, CoordTransform coordTransform) {
            mSrcCRS = srcCS;
            mDstCRS = tgtCS;
            mCoordTransform = coordTransform;
            // SRC2DST is the default. A geographic CRS gets SG_BLH, meaning degrees in and out,
            // which CoordTransformImp converts to and from radians; any other CRS gets SG_XYH.
            mTransformMethod = CoordTransform.TransformMethod.SRC2DST;

            if (mSrcCRS.isGeographic()) {
                mSourceType = SGCoordSysType.SG_BLH;
            } else {
                mSourceType = SGCoordSysType.SG_XYH;
            }
            if (mDstCRS.isGeographic()) {
                mTargetType = SGCoordSysType.SG_BLH;
            } else {
                mTargetType = SGCoordSysType.SG_XYH;
            }

        }

        @Override
        public CoordinateReferenceSystem getSourceCRS() {
            return mSrcCRS;
        }

        @Override
        public CoordinateReferenceSystem getTargetCRS() {
            return mDstCRS;
        }

        public CoordTransform getCoordTransform() {
            return mCoordTransform;
        }

        /**
         * These setters affect later transform calls on this wrapper only.
         */
        public void setTransformMethod(CoordTransform.TransformMethod transformMethod) {
            mTransformMethod = transformMethod;
        }

        public void setSourceTransformType(SGCoordSysType sourceType) {
            mSourceType = sourceType;
        }

        public void setTargetTransformType(SGCoordSysType targetType) {
            mTargetType = targetType;
        }

        @Override
        public ProjCoordinate transform(ProjCoordinate src, ProjCoordinate tgt) throws Proj4jException {
            // Copying first means that when there is no CoordTransform, tgt ends up as a plain
            // copy of src.
            if (src != tgt) {
                tgt.setValue(src);
            }
            if (mCoordTransform != null) {
                // A temporary Coord is used because the native call rewrites its argument in
                // place, which keeps src unchanged.
                CoordTransform.Coord it = new CoordTransform.Coord(src.x,src.y,src.z);
                int result = mCoordTransform.transform(mTransformMethod, mSourceType, mTargetType, it);
                // On failure, tgt still holds the copied src values rather than converted ones.
                if(result != 0){
                    throw new Proj4jException(mCoordTransform.getError(result));
                }
                tgt.x = it.x;
                tgt.y = it.y;
                tgt.z = it.z;
            }
            return tgt;
        }

        /**
         * Converts in place in coord_out using this wrapper's stored method and types. coord_in is
         * left untouched unless it is the same object.
         */
        public CoordTransform.Coord transform(CoordTransform.Coord coord_in,CoordTransform.Coord coord_out) throws Proj4jException{
            if(coord_in != coord_out)
            {
                coord_out.x = coord_in.x;
                coord_out.y = coord_in.y;
                coord_out.z = coord_in.z;
            }
            if(mCoordTransform != null)
            {
                int result = mCoordTransform.transform(mTransformMethod,mSourceType,mTargetType,coord_out);
                if(result != 0){
                    throw  new Proj4jException(mCoordTransform.getError(result));
                }
            }
            return coord_out;
        }

        /**
         * The method and types given here apply to this call only; the stored fields stay
         * unchanged.
         */
        public CoordTransform.Coord transform(CoordTransform.TransformMethod transformMethod, SGCoordSysType srcType, SGCoordSysType dstType, CoordTransform.Coord coord_in, CoordTransform.Coord coord_out) throws Proj4jException{
            if(coord_in != coord_out)
            {
                coord_out.x = coord_in.x;
                coord_out.y = coord_in.y;
                coord_out.z = coord_in.z;
            }

            if(mCoordTransform != null){
                int result = mCoordTransform.transform(transformMethod,srcType,dstType,coord_out);
                if(result != 0){
                    throw new Proj4jException(mCoordTransform.getError(result));
                }
            }
            return coord_out;
        }
    }


}
