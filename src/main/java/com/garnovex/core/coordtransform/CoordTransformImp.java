/*
 * Implements CoordTransform over one native transformation handle created in the constructor. Each
 * set*CoordSystem call pushes a CoordSystem into the handle in a fixed order: the projection
 * string from CoordTransfromUtil.getProjDefine, then the 7-, 4- and 3-parameter sets and the
 * height fit. Each of these goes through a short-lived native object that is deleted right after
 * its set call, followed by an optional grid file and the projection height. applyCoordSystem sets
 * the mode and initializes the handle. transform converts one Coord in place, handling
 * degree/radian conversion and NaN inputs on the Java side.
 */
package com.garnovex.core.coordtransform;

import com.garnovex.coordtflib.CoordTfLib;
import com.garnovex.coordtflib.HeightFitHandle;
import com.garnovex.coordtflib.Param3Handle;
import com.garnovex.coordtflib.Param4Handle;
import com.garnovex.coordtflib.Param7Handle;
import com.garnovex.coordtflib.SGCoordSysType;
import com.garnovex.coordtflib.SGCoordTfHandle;
import com.garnovex.coordtflib.SGCoordTfMode;

public class CoordTransformImp implements CoordTransform {

    /**
     * Boxed so that equals can be used: Double.equals treats NaN as equal to NaN, while a
     * primitive == comparison with NaN is always false.
     */
    static Double Double_NAN=null;
    static {
        JniLibInit.init();
        Double_NAN=Double.NaN;
    }

    SGCoordTfHandle sgCoordTfHandle;
    CoordSystem srcCoordSystem = new CoordSystem();
    CoordSystem dstCoordSystem = new CoordSystem();

    /**
     * Only projection strings from default CoordSystem values are pushed here, without the
     * parameter sets. The handle is then initialized so the object is usable before the setters
     * run.
     */
    public CoordTransformImp(){
        sgCoordTfHandle = CoordTfLib.CreateTransformation();
        String srcProj = CoordTransfromUtil.getProjDefine(srcCoordSystem.ellipsoid, srcCoordSystem.projectParam);
        CoordTfLib.SetSourceCS(sgCoordTfHandle,srcProj);
        String dstProj = CoordTransfromUtil.getProjDefine(dstCoordSystem.ellipsoid, dstCoordSystem.projectParam);
        CoordTfLib.SetTargetCS(sgCoordTfHandle,dstProj);
        applyCoordSystem();
    }

    public void setSrcCoordSystem(CoordSystem srcCoordSystem) {
        this.srcCoordSystem = srcCoordSystem;
        String projDefine = CoordTransfromUtil.getProjDefine(this.srcCoordSystem.ellipsoid,this.srcCoordSystem.projectParam);
        CoordTfLib.SetSourceCS(sgCoordTfHandle,projDefine);
        Param7Handle srcParam7Handle = CoordTfLib.CreateParam7();
        CoordTfLib.Set7Param(srcParam7Handle,this.srcCoordSystem.param7);
        CoordTfLib.SetSrcParam7(sgCoordTfHandle,srcParam7Handle);
        CoordTfLib.DeleteParam7(srcParam7Handle);

        Param4Handle srcParam4Handle = CoordTfLib.CreateParam4();
        CoordTfLib.Set4Param(srcParam4Handle,this.srcCoordSystem.param4);
        CoordTfLib.SetSrcParam4(sgCoordTfHandle,srcParam4Handle);
        CoordTfLib.DeleteParam4(srcParam4Handle);

        Param3Handle srcParam3Handle = CoordTfLib.CreateParam3();
        CoordTfLib.Set3Param(srcParam3Handle,this.srcCoordSystem.param3);
        CoordTfLib.SetSrcParam3(sgCoordTfHandle,srcParam3Handle);
        CoordTfLib.DeleteParam3(srcParam3Handle);

        HeightFitHandle srcFitHandle = CoordTfLib.CreateHeightFit();
        CoordTfLib.SetFitParam(srcFitHandle,this.srcCoordSystem.fitParam);
        CoordTfLib.SetSrcHeightFit(sgCoordTfHandle, srcFitHandle);
        CoordTfLib.DeleteHeightFit(srcFitHandle);

        // An empty gridFile, which is the default, skips the grid call entirely.
        if(!this.srcCoordSystem.gridFile.isEmpty()) {
            CoordTfLib.SetSrcGrid(sgCoordTfHandle,this.srcCoordSystem.gridFile);
        }

        CoordTfLib.SetSrcProjHeight(sgCoordTfHandle,this.srcCoordSystem.projectParam.projectHeight);

    }

    public void setDstCoordSystem(CoordSystem dstCoordSystem){
        this.dstCoordSystem = dstCoordSystem;
        String projDefine = CoordTransfromUtil.getProjDefine(this.dstCoordSystem.ellipsoid,this.dstCoordSystem.projectParam);
        CoordTfLib.SetTargetCS(sgCoordTfHandle,projDefine);

        Param7Handle dstParam7Handle = CoordTfLib.CreateParam7();
        CoordTfLib.Set7Param(dstParam7Handle , this.dstCoordSystem.param7);
        CoordTfLib.SetDstParam7(sgCoordTfHandle,dstParam7Handle);
        CoordTfLib.DeleteParam7(dstParam7Handle);

        Param4Handle dstParam4Handle = CoordTfLib.CreateParam4();
        CoordTfLib.Set4Param(dstParam4Handle , this.dstCoordSystem.param4);
        CoordTfLib.SetDstParam4(sgCoordTfHandle,dstParam4Handle);
        CoordTfLib.DeleteParam4(dstParam4Handle);

        Param3Handle dstParam3Handle = CoordTfLib.CreateParam3();
        CoordTfLib.Set3Param(dstParam3Handle , this.dstCoordSystem.param3);
        CoordTfLib.SetDstParam3(sgCoordTfHandle,dstParam3Handle);
        CoordTfLib.DeleteParam3(dstParam3Handle);

        HeightFitHandle dstFitHandle = CoordTfLib.CreateHeightFit();
        CoordTfLib.SetFitParam(dstFitHandle, this.dstCoordSystem.fitParam);
        CoordTfLib.SetDstHeightFit(sgCoordTfHandle,dstFitHandle);
        CoordTfLib.DeleteHeightFit(dstFitHandle);

        if(!this.dstCoordSystem.gridFile.isEmpty()) {
            CoordTfLib.SetDstGrid(sgCoordTfHandle,this.dstCoordSystem.gridFile);
        }

        CoordTfLib.SetDstProjHeight(sgCoordTfHandle, this.dstCoordSystem.projectParam.projectHeight);
    }

    public boolean applyCoordSystem(){
        CoordTfLib.SetTransformMode(sgCoordTfHandle,SGCoordTfMode.SG_SOUTHERN);
        return CoordTfLib.InitializeCS(sgCoordTfHandle);
    }

    public int transform(TransformMethod transformMethod,SGCoordSysType sourceCoordType,
                         SGCoordSysType targetCoordType,Coord cdTrans) {
        // NaN inputs become 0 before conversion; for example, an x of NaN is sent as 0.
        cdTrans.x = Double_NAN.equals(cdTrans.x) ? 0 : cdTrans.x;
        cdTrans.y = Double_NAN.equals(cdTrans.y) ? 0 : cdTrans.y;

        // SG_BLH input is taken as degrees and converted to radians, so 90 becomes about 1.5708.
        if (sourceCoordType == SGCoordSysType.SG_BLH) {
            cdTrans.x = Math.toRadians(cdTrans.x);
            cdTrans.y = Math.toRadians(cdTrans.y);
        }

        // One-element arrays serve as in/out parameters; the native call writes its results back
        // into index 0.
        double[] x = new double[]{cdTrans.x};
        double[] y = new double[]{cdTrans.y};
        // A NaN z is sent as 0. cdTrans.z itself is only overwritten after the call.
        double[] z = new double[]{Double_NAN.equals(cdTrans.z) ? 0 : cdTrans.z};

        boolean toSrc;
        boolean toDst;
        // The two flags are set as follows: SRC2SRC gives true/false, SRC2DST gives true/true,
        // DST2SRC gives false/false and DST2DST gives false/true. A null method falls to the else
        // branch and behaves like SRC2SRC.
        if(transformMethod == CoordTransform.TransformMethod.SRC2SRC){
            toSrc = true;
            toDst = false;
        }else if(transformMethod == CoordTransform.TransformMethod.SRC2DST){
            toSrc = true;
            toDst = true;
        }else if(transformMethod == CoordTransform.TransformMethod.DST2SRC){
            toSrc = false;
            toDst = false;
        }else if(transformMethod == CoordTransform.TransformMethod.DST2DST){
            toSrc = false;
            toDst = true;
        }else {
            toSrc = true;
            toDst = false;
        }

        int result = CoordTfLib.SGTransformPlus(sgCoordTfHandle, toSrc, sourceCoordType, toDst, targetCoordType, x, y, z,1,1);

        double cdX = x[0];
        double  cdY = y[0];
        // Conversion back to degrees depends on the target type, not the source. Results are
        // written back even when result is non-zero.
        if(targetCoordType == SGCoordSysType.SG_BLH)
        {
            cdX =  Math.toDegrees(x[0]);
            cdY =  Math.toDegrees(y[0]);
        }

        cdTrans.x = cdX;
        cdTrans.y = cdY;
        cdTrans.z = z[0];

        // Callers treat 0 as success and pass any other value to getError.
        return result;
    }

    public String getError(int code){
        return CoordTfLib.GetTransformError(code);
    }
}
