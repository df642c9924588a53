/*
 * Converts a Coordinate in place between the XYH form handled by CoordTransformStereo70 and the
 * XYZ form, with BLH as the middle step. The constructors give the Stereo70 engine its parameter
 * data and initialise it; non-empty full paths take priority over the data directory. transform
 * converts the source to BLH, then BLH to the destination, writing each result back into the same
 * Coordinate. A source or destination of BLH skips that half, and the method argument is not used.
 */
package com.garnovex.core.transform.extension;

import android.text.TextUtils;

import com.garnovex.coordtflib.SGCoordSysType;
import com.garnovex.coordtransformext.CoordTransform3070;
import com.garnovex.coordtransformext.CoordTransformStereo70;

import org.locationtech.jts.geom.Coordinate;

public class Stereo70TransformImp extends BaseExtTransformImp {

   CoordTransformStereo70 transformStereo70;

    public Stereo70TransformImp(String dataDirPath){
        transformStereo70 = new CoordTransformStereo70();
        // The parameter location is set first, then initManage initialises from the same
        // directory.
        transformStereo70.setParameterFilePath(dataDirPath);
        transformStereo70.initManage(dataDirPath);
    }

    public Stereo70TransformImp(String dataDirPath,String parameterFileFullPath,String parameterNrtkFileFullPath){
        transformStereo70 = new CoordTransformStereo70();
        // A null or empty full path falls back to dataDirPath, because TextUtils.isEmpty treats
        // both the same.
        if(!TextUtils.isEmpty(parameterFileFullPath)){
            transformStereo70.setParameterFileFullPath(parameterFileFullPath);
        }
        else {
            transformStereo70.setParameterFilePath(dataDirPath);
        }
        if(!TextUtils.isEmpty(parameterNrtkFileFullPath)){
            transformStereo70.initManageWithFullPath(parameterNrtkFileFullPath);
        }
        else {
            transformStereo70.initManage(dataDirPath);
        }
    }

    @Override
    public int transform(TransformMethod method, SGCoordSysType src, SGCoordSysType dst, Coordinate pt) {
        if(src == SGCoordSysType.SG_XYH){
            // pt is overwritten with the BLH result, so the second step below works on BLH.
            CoordTransform3070.Point point = transformStereo70.xyhtoBLH(pt.x,pt.y,pt.z);
            pt.x = point.x;
            pt.y = point.y;
            pt.z = point.z;
        }
        else if(src == SGCoordSysType.SG_XYZ){
            // XYZ input is converted to BLH through the EPSG 4326 inner transform before the
            // destination step.
            transformBLH.transform(TransformMethod.SRC2SRC,SGCoordSysType.SG_XYZ,SGCoordSysType.SG_BLH,pt);
        }

        if(dst == SGCoordSysType.SG_XYZ){
            transformBLH.transform(TransformMethod.SRC2SRC,SGCoordSysType.SG_BLH,SGCoordSysType.SG_XYZ,pt);
        }
        else if (dst == SGCoordSysType.SG_XYH) {
            // pt.y is passed before pt.x, the first two swapped from their order in pt.
            CoordTransform3070.Point point = transformStereo70.BLHtoxyh(pt.y,pt.x,pt.z);
            pt.x = point.x;
            pt.y = point.y;
            pt.z = point.z;
        }
        // Whatever the inner transforms return is not read, and 0 comes back in every case.
        return 0;
    }
}
