/*
 * Converts coordinates in place between a source and a destination reference system through one
 * native CoordTfLib transformation handle, with external transforms for the stereographic 30/70
 * and Czech projection types. Callers configure each side with setSrcCrs/setDstCrs or a proj4
 * string, then call applyCoordSystem, which fills default grid work paths, builds any external
 * transforms, picks the library mode and initializes the handle. A point passes through unit
 * scaling, an optional external transform into degrees, the native library in radians, an optional
 * external transform out of degrees, and unit scaling back. The native step runs only if the last
 * initialization succeeded, and transform returns the library's error code.
 */
package com.garnovex.core.transform;

import android.text.TextUtils;

import com.garnovex.coordtflib.CoordTfLib;
import com.garnovex.coordtflib.EllpsExpansionM;
import com.garnovex.coordtflib.FitParam;
import com.garnovex.coordtflib.GridCalcMethod;
import com.garnovex.coordtflib.HeightFitHandle;
import com.garnovex.coordtflib.Param3;
import com.garnovex.coordtflib.Param3Handle;
import com.garnovex.coordtflib.Param4;
import com.garnovex.coordtflib.Param4Handle;
import com.garnovex.coordtflib.Param7;
import com.garnovex.coordtflib.Param7Handle;
import com.garnovex.coordtflib.Param7Mode;
import com.garnovex.coordtflib.SGCoordSysType;
import com.garnovex.coordtflib.SGCoordTfHandle;
import com.garnovex.coordtflib.SGCoordTfMode;
import com.garnovex.core.transform.extension.CzechProjectionTransformImp;
import com.garnovex.core.transform.extension.Stereo30TransformImp;
import com.garnovex.core.transform.extension.Stereo70TransformImp;

import java.io.File;
import java.util.Objects;

import org.locationtech.jts.geom.Coordinate;

public class CoordinateTransformImp implements CoordinateTransform {

    /**
     * Source-side system; replaced by setSrcCrs and, when an external transform is built for this
     * side, by the EPSG 4326 system so the native library works in latitude/longitude on that
     * side.
     */
    CoordinateReferenceSystem mSrcCoordSystem =  new CoordinateReferenceSystem();
    /**
     * Non-null only after applyExtTransform saw one of the three special projection types; while
     * set, the native step treats this side as SG_BLH in degrees.
     */
    CoordinateTransform mSrcExtTransform;
    CoordinateReferenceSystem mDstCoordSystem = new CoordinateReferenceSystem();
    /**
     * Destination counterpart of mSrcExtTransform, set and restored the same way.
     */
    CoordinateTransform mDstExtTransform;
    /**
     * Created once in the constructor and reused; every setter pushes its settings into this same
     * handle.
     */
    SGCoordTfHandle mSgCoordTfHandle;

    /**
     * Result of the last InitializeCS; valid() returns it, and while it is false transform skips
     * the native call and returns error 1 with a zeroed point.
     */
    boolean apply =false;
    /**
     * True only when both systems hash equal and neither side has an external transform; then a
     * call whose input and output types match returns 0 without touching the coordinate.
     */
    boolean mbSrcSameAsDst = false;

    /**
     * Proj4 strings given directly; if either is non-empty, applyCoordSystem selects SG_ORIGINAL
     * instead of SG_SOUTHERN. setSrcCrs and setDstCrs never clear them.
     */
    String mSrcProj4;
    String mDstProj4;

    /**
     * Boxed NaN compared with equals, because Double.equals treats NaN as equal to NaN while == on
     * doubles does not; transform uses it to map NaN inputs to 0.
     */
    static Double Double_NAN = null;
    static {
        try {
            // A load failure is only printed, so class initialization still completes and the
            // constructor goes on to call the library.
            System.loadLibrary("CoordTfLib");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Double_NAN = Double.NaN;
    }

    /**
     * Starts from default-constructed systems and pushes only their ellipsoid/projection
     * definitions before initializing, so valid() reflects this default pair; the datum parameters
     * and grids handled by setSrcCrs/setDstCrs are not pushed here.
     */
    public CoordinateTransformImp(){
        mSgCoordTfHandle = CoordTfLib.CreateTransformation();
        String srcProj = CoordinateTransformUtil.getProjDefine(mSrcCoordSystem.getEllipsoid(),mSrcCoordSystem.getProjection());
        CoordTfLib.SetSourceCS(mSgCoordTfHandle,srcProj);

        String dstProj = CoordinateTransformUtil.getProjDefine(mDstCoordSystem.getEllipsoid(),mDstCoordSystem.getProjection());
        CoordTfLib.SetTargetCS(mSgCoordTfHandle,dstProj);
        applyCoordSystem();
    }

    @Override
    public boolean applyCoordSystem(){
        // The default work path is the projections/grids folder under the CRS workspace, set only
        // where a side has none; it must be in place before applyExtTransform, which builds the
        // external transforms from getWorkPath.
        File file = new File(CoordinateTransformUtil.getCRSDefaultWorkspace(), "projections/grids");
        String filepath = file.getAbsolutePath();
        if(TextUtils.isEmpty( mSrcCoordSystem.getWorkPath()))
            mSrcCoordSystem.setWorkPath(filepath);
        if(TextUtils.isEmpty( mDstCoordSystem.getWorkPath()))
            mDstCoordSystem.setWorkPath(filepath);

        applyExtTransform();
        // Computed after applyExtTransform because that call may replace either system; equality
        // rests on calHashCode alone.
        if( mSrcCoordSystem.calHashCode() == mDstCoordSystem.calHashCode() && mSrcExtTransform == null && mDstExtTransform == null ){
            mbSrcSameAsDst = true;
        }else{
            mbSrcSameAsDst = false;
        }
        // Any non-empty proj4 string on either side switches the whole handle to SG_ORIGINAL.
        if(!TextUtils.isEmpty(mSrcProj4) || !TextUtils.isEmpty(mDstProj4)) {
            CoordTfLib.SetTransformMode(mSgCoordTfHandle, SGCoordTfMode.SG_ORIGINAL);
        }else{
            CoordTfLib.SetTransformMode(mSgCoordTfHandle, SGCoordTfMode.SG_SOUTHERN);
        }
        // The result is cached in apply, and the equality flag and external transforms are only
        // recomputed here, so after changing either side callers run applyCoordSystem again.
        apply = CoordTfLib.InitializeCS(mSgCoordTfHandle);

        return apply;
    }

    /**
     * This builds external transforms for stereographic 30 and 70 and for the Czech projection.
     * These fields are only ever assigned here. Each is cleared when a new system is set on its
     * side through setSrcCrs or setDstCrs.
     */
    protected void applyExtTransform(){
        // Types and grid paths are read before setSrcCrs below replaces the source system, so the
        // external transforms receive the caller's original geoid and plane-grid files; an invalid
        // grid yields an empty path.
        int srcProjectType = mSrcCoordSystem.getProjection().getProjectType();
        int dstProjectType = mDstCoordSystem.getProjection().getProjectType();
        String geoidFilePath = mSrcCoordSystem.getGeoid().isValid() ? mSrcCoordSystem.getGeoid().getPath():"";
        String croFilePath = mSrcCoordSystem.getPlaneGrid().isValid() ? mSrcCoordSystem.getPlaneGrid().getPath() :"";
        String geoidFilePath2 = mDstCoordSystem.getGeoid().isValid() ? mDstCoordSystem.getGeoid().getPath():"";
        String croFilePath2 = mDstCoordSystem.getPlaneGrid().isValid() ? mDstCoordSystem.getPlaneGrid().getPath() :"";
        // This chain only assigns and never clears, so on a later call an existing transform is
        // kept even when the type no longer matches.
        if(srcProjectType == CoordinateReferenceSystem.ProjectType.PT_STEREO_GRAPHIC_30.value()){
            mSrcExtTransform = new Stereo30TransformImp(mSrcCoordSystem.getWorkPath(),geoidFilePath,croFilePath);
        }else if(srcProjectType == CoordinateReferenceSystem.ProjectType.PT_STEREO_GRAPHIC_70.value()){
            mSrcExtTransform = new Stereo70TransformImp(mSrcCoordSystem.getWorkPath(),geoidFilePath,croFilePath);
        }else if( srcProjectType == CoordinateReferenceSystem.ProjectType.PT_CZECH_REPUBLIC.value() ){
            mSrcExtTransform = new CzechProjectionTransformImp(mSrcCoordSystem.getWorkPath());
        }

        // setSrcCrs nulls mSrcExtTransform, so the transform is saved and restored around it;
        // requireNonNull throws if the EPSG 4326 lookup returns null.
        if(mSrcExtTransform != null){
            CoordinateReferenceSystem crs = CoordinateTransformUtil.getCrsFromEPSG(4326l);
            CoordinateTransform srcExt = mSrcExtTransform;
            setSrcCrs(Objects.requireNonNull(crs));
            mSrcExtTransform = srcExt;
        }

        // Same selection for the destination, using its own work path and files read at the top.
        if(dstProjectType == CoordinateReferenceSystem.ProjectType.PT_STEREO_GRAPHIC_30.value()){
            mDstExtTransform = new Stereo30TransformImp(mDstCoordSystem.getWorkPath(),geoidFilePath2,croFilePath2);
        }else if( dstProjectType == CoordinateReferenceSystem.ProjectType.PT_STEREO_GRAPHIC_70.value() ){
            mDstExtTransform = new Stereo70TransformImp(mDstCoordSystem.getWorkPath(),geoidFilePath2,croFilePath2);
        }else if( dstProjectType == CoordinateReferenceSystem.ProjectType.PT_CZECH_REPUBLIC.value() ){
            mDstExtTransform = new CzechProjectionTransformImp(mDstCoordSystem.getWorkPath());
        }

        if(mDstExtTransform != null){
            CoordinateReferenceSystem crs = CoordinateTransformUtil.getCrsFromEPSG(4326l);
            CoordinateTransform dstExt = mDstExtTransform;
            setDstCrs(Objects.requireNonNull(crs));
            mDstExtTransform = dstExt;
        }
    }

    /**
     * After the branches, a true srcReverse reads the input in the source system and false in the
     * destination system; a true dstReverse writes the output in the destination system and false
     * in the source one. External transforms are swapped to match, e.g. DST2SRC runs the
     * destination's external transform first and the source's last, with both flags false.
     */
    @Override
    public int transform(TransformMethod transformMothed, SGCoordSysType srcType, SGCoordSysType dstType, Coordinate coord) {
        CoordinateTransform srcTransform = mSrcExtTransform;
        CoordinateTransform dstTransform = mDstExtTransform;
        boolean srcReverse = true;
        boolean dstReverse = true;
        // Identity case: the coordinate is left as given and 0 returned.
        if( mbSrcSameAsDst && srcType == dstType )
            return  0;
        // SRC2SRC uses the source external transform at both ends; SRC2DST keeps the defaults of
        // both flags true.
        if(transformMothed == TransformMethod.SRC2SRC) {
            dstTransform = srcTransform;
            dstReverse = false;
        }else if(transformMothed == TransformMethod.SRC2DST) {
        }else if(transformMothed == TransformMethod.DST2SRC) {
            srcTransform = dstTransform;
            dstTransform = mSrcExtTransform;
            srcReverse = false;
            dstReverse = false;
        }else if(transformMothed == TransformMethod.DST2DST) {
            srcTransform = dstTransform;
            srcReverse = false;
        }else{
            // Any other method gets the SRC2SRC flags but keeps the external transforms unswapped.
            dstReverse = false;
        }
        //进入本地坐标系将单位翻译为m,有的单位为ft
        if(srcType == SGCoordSysType.SG_XYH ){
            // The unit factor comes from the system the input belongs to; a factor of 0.3048 turns
            // x = 1000 into 304.8, and z is scaled as well.
            CoordinateReferenceSystem crs = srcReverse?mSrcCoordSystem:mDstCoordSystem;
            coord.x *= crs.getProjection().getUnitFactor();
            coord.y *= crs.getProjection().getUnitFactor();
            coord.z *= crs.getProjection().getUnitFactor();
        }
        if( srcTransform != null){
            // The external transform always runs in its own forward direction, from this side's
            // type to SG_BLH in degrees.
            srcTransform.transform(TransformMethod.SRC2DST,srcType, SGCoordSysType.SG_BLH,coord);

        }

        // When both sides have external transforms the native library is skipped, the point passes
        // from one external transform to the other in degrees, and error stays 0; their own return
        // codes are not used.
        int error = 0;
        if( srcTransform == null || dstTransform == null){
            // NaN inputs become 0 before the native call.
            double x = Double_NAN.equals(coord.x)  ? 0:coord.x;
            double y = Double_NAN.equals(coord.y)  ? 0:coord.y;
            SGCoordSysType libDstType = dstType;
            boolean libDstReverse = dstReverse;
            //如果是经过外部转换，那么srcType 强制转为 Blh
            if( srcTransform != null ) {
                // The point is already latitude/longitude here, so the library input type must
                // match.
                srcType = SGCoordSysType.SG_BLH;
            }
            //如果是经过外部转换,那么dstType 强制转成Blh
            else if( dstTransform != null ) {
                libDstType = SGCoordSysType.SG_BLH;
            }

            //转换本底库时需要将度转换为弧度
            if(srcType == SGCoordSysType.SG_BLH ){
                // The library works in radians: 90 degrees becomes about 1.5708.
                x = Math.toRadians(x);
                y = Math.toRadians(y);
            }
            // One-element arrays carry the point into the native call and receive its result.
            double dstPntX[] = new double[1]; dstPntX[0] = x;
            double dstPntY[] =  new double[1]; dstPntY[0] = y;
            double z = Double_NAN.equals(coord.z)   ? 0 : coord.z;
            double dstPntZ[] =  new double[1]; dstPntZ[0] = z;
            if( apply ) {
                // Only x and y are copied back here; z is read later straight from dstPntZ with no
                // degree conversion.
                error = CoordTfLib.SGTransformPlus(mSgCoordTfHandle, srcReverse,srcType, libDstReverse, libDstType, dstPntX, dstPntY, dstPntZ,1,1);

                x = dstPntX[0];
                y = dstPntY[0];
            }else{
                // Without a successful initialization the point is zeroed and error 1 returned
                // rather than passing the input through.
                error = 1;
                x = 0.; y = 0.;z=0.;
                dstPntX[0] = x;
                dstPntY[0] = y;
                dstPntZ[0] = z;
            }
            //转换本底库返回值后，需要将经纬度转换为度
            if(libDstType == SGCoordSysType.SG_BLH ){
                // Radians back to degrees for the destination external transform or the caller; in
                // the failure branch this stays 0.
                x = Math.toDegrees(dstPntX[0]);
                y = Math.toDegrees(dstPntY[0]);

            }
            // The native result overwrites the caller's Coordinate in place.
            coord.x = x;
            coord.y = y;
            coord.z = dstPntZ[0];
        }
        if(dstTransform != null){
            // Takes the degrees from SG_BLH to the requested output type.
            dstTransform.transform(TransformMethod.SRC2DST,SGCoordSysType.SG_BLH,dstType,coord);
        }
        //目标单位要转回坐标系单位(如ft)
        if(dstType == SGCoordSysType.SG_XYH ){
            // Divides by the factor of the output's system, undoing the input scaling: 304.8 with
            // factor 0.3048 gives back 1000.
            CoordinateReferenceSystem crs = dstReverse?mDstCoordSystem:mSrcCoordSystem;
            coord.x /= crs.getProjection().getUnitFactor();
            coord.y /= crs.getProjection().getUnitFactor();
            coord.z /= crs.getProjection().getUnitFactor();
        }
        // Nonzero values can be turned into text through getError.
        return error;
    }

    /**
     * Forward transform between the stored systems. A side with an external transform is taken as
     * SG_XYH because its stored system is the EPSG 4326 replacement, while the caller's
     * coordinates are in the projection the external transform handles.
     */
    @Override
    public int transform( Coordinate coord){
        SGCoordSysType srcType = CoordinateTransformUtil.getCoordSysType(mSrcCoordSystem);
        SGCoordSysType dstType = CoordinateTransformUtil.getCoordSysType(mDstCoordSystem);
        if( mSrcExtTransform != null)
            srcType  = SGCoordSysType.SG_XYH;
        if( mDstExtTransform != null)
            dstType = SGCoordSysType.SG_XYH;
        if( mbSrcSameAsDst && srcType == dstType )
            return  0;
        return transform(TransformMethod.SRC2DST,srcType,dstType,coord);
    }

    /**
     * True only while the last applyCoordSystem initialized the native handle.
     */
    @Override
    public boolean valid(){return apply;}

    /**
     * Replaces the native source definition directly and marks proj4 mode for the next
     * applyCoordSystem; a later setSrcCrs replaces the native definition but leaves mSrcProj4 set,
     * so the mode stays SG_ORIGINAL.
     */
    @Override
    public void setSrcPrj4(String srcPrj4){
        mSrcProj4 = srcPrj4;
        CoordTfLib.SetSourceCS(mSgCoordTfHandle,srcPrj4);
    }

    /**
     * Destination counterpart of setSrcPrj4, with the same effect on the mode.
     */
    @Override
    public void setDstProj4(String dstPrj4){
        mDstProj4 = dstPrj4;
        CoordTfLib.SetTargetCS(mSgCoordTfHandle,dstPrj4);
    }

    /**
     * Pushes one side's full definition into the native handle: projection, datum parameters,
     * height models and grids. Nothing is initialized here, so applyCoordSystem must follow;
     * applyExtTransform also calls this with EPSG 4326 and restores the external transform it
     * clears.
     */
    @Override
    public void setSrcCrs(CoordinateReferenceSystem coordSystem) {
        mSrcExtTransform = null;
        // Everything below reads from the stored result of CoordinateTransformUtil.clone, not from
        // the argument.
        mSrcCoordSystem = CoordinateTransformUtil.clone(coordSystem);
        String srcProj = CoordinateTransformUtil.getProjDefine(mSrcCoordSystem.getEllipsoid(),mSrcCoordSystem.getProjection());
        CoordTfLib.SetSourceCS(mSgCoordTfHandle,srcProj);

        // The reverse sign is switched on here for PT_TMERCATOR_SOUTH and off for any other
        // projection.
        CoordTfLib.SetSrcReverseSign( mSgCoordTfHandle, mSrcCoordSystem.getProjection().getProjectType() == CoordinateReferenceSystem.ProjectType.PT_TMERCATOR_SOUTH.value() );

        // Types 0 and 1 pass the values as given in BURSA mode, 2 negates all seven in STRICTBURSA
        // mode (Dx 5 becomes -5), 3 passes them as given in STRICTBURSA mode, and type 1 also sets
        // a base point.
        if( mSrcCoordSystem.getSevenParam().isValid() ) { //七参不为0
            Param7Handle param7 = CoordTfLib.CreateParam7();
            Param7 param = new Param7();
            if (mSrcCoordSystem.getSevenParam().getType() == 0 || mSrcCoordSystem.getSevenParam().getType() == 1) {
                param.setDx(mSrcCoordSystem.getSevenParam().getDx());
                param.setDy(mSrcCoordSystem.getSevenParam().getDy());
                param.setDz(mSrcCoordSystem.getSevenParam().getDz());
                param.setK(mSrcCoordSystem.getSevenParam().getK());
                param.setRx(mSrcCoordSystem.getSevenParam().getRx());
                param.setRy(mSrcCoordSystem.getSevenParam().getRy());
                param.setRz(mSrcCoordSystem.getSevenParam().getRz());
                CoordTfLib.SetParam7Mode(param7, Param7Mode.BURSA);
            } else if (mSrcCoordSystem.getSevenParam().getType() == 2) {
                param.setDx(-mSrcCoordSystem.getSevenParam().getDx());
                param.setDy(-mSrcCoordSystem.getSevenParam().getDy());
                param.setDz(-mSrcCoordSystem.getSevenParam().getDz());
                param.setK(-mSrcCoordSystem.getSevenParam().getK());
                param.setRx(-mSrcCoordSystem.getSevenParam().getRx());
                param.setRy(-mSrcCoordSystem.getSevenParam().getRy());
                param.setRz(-mSrcCoordSystem.getSevenParam().getRz());
                CoordTfLib.SetParam7Mode(param7, Param7Mode.STRICTBURSA);
            } else if (mSrcCoordSystem.getSevenParam().getType() == 3) {
                param.setDx(mSrcCoordSystem.getSevenParam().getDx());
                param.setDy(mSrcCoordSystem.getSevenParam().getDy());
                param.setDz(mSrcCoordSystem.getSevenParam().getDz());
                param.setK(mSrcCoordSystem.getSevenParam().getK());
                param.setRx(mSrcCoordSystem.getSevenParam().getRx());
                param.setRy(mSrcCoordSystem.getSevenParam().getRy());
                param.setRz(mSrcCoordSystem.getSevenParam().getRz());
                CoordTfLib.SetParam7Mode(param7, Param7Mode.STRICTBURSA);
            }
            if (mSrcCoordSystem.getSevenParam().getType() == 1) {
                CoordTfLib.SetBasePoint3(param7, mSrcCoordSystem.getSevenParam().getX0(), mSrcCoordSystem.getSevenParam().getY0(), mSrcCoordSystem.getSevenParam().getZ0());
            }
            // The temporary handle is filled, handed to the transformation handle, then deleted.
            CoordTfLib.Set7Param(param7, param);
            CoordTfLib.SetSrcParam7(mSgCoordTfHandle, param7);
            CoordTfLib.DeleteParam7(param7);
        }else if(mSrcCoordSystem.getSevenParam().getType2() == 0 && !CoordinateReferenceSystem.SET_USE_EMPTY_SEVEN_PARAMETER){
            // 设置空七参
            Param7Handle param7Handle = CoordTfLib.CreateParam7();
            // Reached when the seven parameters are not valid, type2 is 0 and the global flag is
            // off: an all-zero set is pushed; in any other invalid case no seven-parameter call is
            // made.
            Param7 param7 = new Param7();
            param7.setDx(0.);
            param7.setDy(0.);
            param7.setDz(0.);
            param7.setK(0.);
            param7.setRx(0.);
            param7.setRy(0.);
            param7.setRz(0.);
            CoordTfLib.Set7Param(param7Handle,param7);
            CoordTfLib.SetSrcParam7(mSgCoordTfHandle,param7Handle);
            CoordTfLib.DeleteParam7(param7Handle);
        }

        // Each parameter block below is pushed only when valid; an invalid set makes no call here.
        if( mSrcCoordSystem.getFourParam().isValid() ) { //四参不为0
            Param4Handle param4 = CoordTfLib.CreateParam4();
            Param4 param = new Param4();
            param.setDx(mSrcCoordSystem.getFourParam().getDx());
            param.setDy(mSrcCoordSystem.getFourParam().getDy());
            param.setK(mSrcCoordSystem.getFourParam().getK());
            param.setR(mSrcCoordSystem.getFourParam().getR());
            CoordTfLib.Set4Param(param4,param);
            CoordTfLib.SetSrcParam4(mSgCoordTfHandle,param4);
            CoordTfLib.DeleteParam4(param4);
        }

        if (mSrcCoordSystem.getCorrectParam().isValid()) {
            Param3Handle param3 =CoordTfLib.CreateParam3();
            Param3 param = new Param3();
            param.setDx(mSrcCoordSystem.getCorrectParam().getDx());
            param.setDy(mSrcCoordSystem.getCorrectParam().getDy());
            param.setDh(mSrcCoordSystem.getCorrectParam().getDh());
            CoordTfLib.Set3Param(param3,param);
            CoordTfLib.SetSrcParam3(mSgCoordTfHandle,param3);
            CoordTfLib.DeleteParam3(param3);
        }

        // Coefficients A0 to A5 go in as given, with the fit's X0/Y0 origin placed in Dx/Dy.
        if (mSrcCoordSystem.getFitParam().isValid()) {
            HeightFitHandle fitParam = CoordTfLib.CreateHeightFit();
            FitParam param = new FitParam();
            param.setA0(mSrcCoordSystem.getFitParam().getA0());
            param.setA1(mSrcCoordSystem.getFitParam().getA1());
            param.setA2(mSrcCoordSystem.getFitParam().getA2());
            param.setA3(mSrcCoordSystem.getFitParam().getA3());
            param.setA4(mSrcCoordSystem.getFitParam().getA4());
            param.setA5(mSrcCoordSystem.getFitParam().getA5());
            param.setDx(mSrcCoordSystem.getFitParam().getX0());
            param.setDy(mSrcCoordSystem.getFitParam().getY0());
            CoordTfLib.SetFitParam(fitParam,param);
            CoordTfLib.SetSrcHeightFit(mSgCoordTfHandle,fitParam);
            CoordTfLib.DeleteHeightFit(fitParam);
        }

        // The vertical adjustment reuses the height-fit structure: H in A0, north and east slopes
        // in A1 and A2, the higher terms zero, and the north/east origin in Dx/Dy.
        if(mSrcCoordSystem.getVerBalanParm().isValid() ){
            HeightFitHandle balanParm =CoordTfLib.CreateHeightFit();
            FitParam param = new FitParam();
            param.setA0( mSrcCoordSystem.getVerBalanParm().getH() );
            param.setA1( mSrcCoordSystem.getVerBalanParm().getNorthSlope() );
            param.setA2( mSrcCoordSystem.getVerBalanParm().getEastSlope() );
            param.setA3( 0 );
            param.setA4( 0 );
            param.setA5( 0 );
            param.setDx( mSrcCoordSystem.getVerBalanParm().getOrgN() );
            param.setDy( mSrcCoordSystem.getVerBalanParm().getOrgE() );
            CoordTfLib.SetFitParam(balanParm,param);
            CoordTfLib.SetSrcVerticalAdjustment(mSgCoordTfHandle,balanParm);
            CoordTfLib.DeleteHeightFit(balanParm);
        }

        // A grid whose file is absent on disk is skipped with no error or return value.
        if( mSrcCoordSystem.getPlaneGrid().isValid() ){
            File grid = new File( mSrcCoordSystem.getPlaneGrid().getPath() );
            if( grid.exists() ){
                CoordTfLib.SetSrcFlatGrid( mSgCoordTfHandle,  mSrcCoordSystem.getPlaneGrid().getPath() );
            }
        }

        if( mSrcCoordSystem.getGeoid().isValid() ){
            File grid = new File( mSrcCoordSystem.getGeoid().getPath());
            if( grid.exists() ){
                // The geoid's stored method number is mapped to the library enum and set only
                // together with an existing grid file.
                GridCalcMethod method = GridCalcMethod.swigToEnum( mSrcCoordSystem.getGeoid().getMethod() );
                CoordTfLib.SetSrcGrid( mSgCoordTfHandle, mSrcCoordSystem.getGeoid().getPath() );
                CoordTfLib.SetSrcGridCalcMeth(mSgCoordTfHandle, method );
            }

        }
        // These four settings are pushed on every call, whatever the validity of the parameters
        // above.
        CoordTfLib.SetSrcProjHeight(mSgCoordTfHandle, mSrcCoordSystem.getProjection().getProjectHeight());
        CoordTfLib.SetSrcAvgLat(mSgCoordTfHandle,mSrcCoordSystem.getProjection().getAverageLat());
        CoordTfLib.SetSrcEllpsExpansionM(mSgCoordTfHandle, EllpsExpansionM.swigToEnum(mSrcCoordSystem.getEllpsExpansionM()) ) ;
        CoordTfLib.SetSrcProHeightCompatibleWithEGStarWhenAvgLatEqualsZero(mSgCoordTfHandle,mSrcCoordSystem.getProjection().isUseEGStartProjHeightAlg());
    }

    /**
     * Destination mirror of setSrcCrs using the Dst library calls, with the same seven-parameter
     * type rules, validity checks and file-existence checks.
     */
    @Override
    public void setDstCrs(CoordinateReferenceSystem coordSystem) {
        mDstExtTransform = null;
        mDstCoordSystem = CoordinateTransformUtil.clone(coordSystem);
        String dstProj = CoordinateTransformUtil.getProjDefine(mDstCoordSystem.getEllipsoid(),mDstCoordSystem.getProjection());
        CoordTfLib.SetTargetCS(mSgCoordTfHandle,dstProj);

        // Reverse sign is on only for PT_TMERCATOR_SOUTH, as on the source side.
        CoordTfLib.SetDstReverseSign( mSgCoordTfHandle, mDstCoordSystem.getProjection().getProjectType() == CoordinateReferenceSystem.ProjectType.PT_TMERCATOR_SOUTH.value() );

        if( mDstCoordSystem.getSevenParam().isValid() ) { //七参不为0
            Param7Handle param7 = CoordTfLib.CreateParam7();
            Param7 param = new Param7();
            if (mDstCoordSystem.getSevenParam().getType() == 0 || mDstCoordSystem.getSevenParam().getType() == 1) {
                param.setDx(mDstCoordSystem.getSevenParam().getDx());
                param.setDy(mDstCoordSystem.getSevenParam().getDy());
                param.setDz(mDstCoordSystem.getSevenParam().getDz());
                param.setK(mDstCoordSystem.getSevenParam().getK());
                param.setRx(mDstCoordSystem.getSevenParam().getRx());
                param.setRy(mDstCoordSystem.getSevenParam().getRy());
                param.setRz(mDstCoordSystem.getSevenParam().getRz());
                CoordTfLib.SetParam7Mode(param7, Param7Mode.BURSA);
            } else if (mDstCoordSystem.getSevenParam().getType() == 2) {
                // Type 2 negates all seven values here too.
                param.setDx(-mDstCoordSystem.getSevenParam().getDx());
                param.setDy(-mDstCoordSystem.getSevenParam().getDy());
                param.setDz(-mDstCoordSystem.getSevenParam().getDz());
                param.setK(-mDstCoordSystem.getSevenParam().getK());
                param.setRx(-mDstCoordSystem.getSevenParam().getRx());
                param.setRy(-mDstCoordSystem.getSevenParam().getRy());
                param.setRz(-mDstCoordSystem.getSevenParam().getRz());
                CoordTfLib.SetParam7Mode(param7, Param7Mode.STRICTBURSA);
            } else if (mDstCoordSystem.getSevenParam().getType() == 3) {
                param.setDx(mDstCoordSystem.getSevenParam().getDx());
                param.setDy(mDstCoordSystem.getSevenParam().getDy());
                param.setDz(mDstCoordSystem.getSevenParam().getDz());
                param.setK(mDstCoordSystem.getSevenParam().getK());
                param.setRx(mDstCoordSystem.getSevenParam().getRx());
                param.setRy(mDstCoordSystem.getSevenParam().getRy());
                param.setRz(mDstCoordSystem.getSevenParam().getRz());
                CoordTfLib.SetParam7Mode(param7, Param7Mode.STRICTBURSA);
            }
            if (mDstCoordSystem.getSevenParam().getType() == 1) {
                CoordTfLib.SetBasePoint3(param7, mDstCoordSystem.getSevenParam().getX0(), mDstCoordSystem.getSevenParam().getY0(), mDstCoordSystem.getSevenParam().getZ0());
            }
            CoordTfLib.Set7Param(param7,param);
            CoordTfLib.SetDstParam7(mSgCoordTfHandle,param7);
            CoordTfLib.DeleteParam7(param7);
        }else if(mDstCoordSystem.getSevenParam().getType2() == 0 && !CoordinateReferenceSystem.SET_USE_EMPTY_SEVEN_PARAMETER){
            // 设置空七参
            Param7Handle param7Handle = CoordTfLib.CreateParam7();
            // Same all-zero fallback as on the source side, pushed through SetDstParam7.
            Param7 param7 = new Param7();
            param7.setDx(0.);
            param7.setDy(0.);
            param7.setDz(0.);
            param7.setK(0.);
            param7.setRx(0.);
            param7.setRy(0.);
            param7.setRz(0.);
            CoordTfLib.Set7Param(param7Handle,param7);
            CoordTfLib.SetDstParam7(mSgCoordTfHandle,param7Handle);
            CoordTfLib.DeleteParam7(param7Handle);
        }

        if( mDstCoordSystem.getFourParam().isValid() ) { //四参不为0
            Param4Handle param4 = CoordTfLib.CreateParam4();
            Param4 param = new Param4();
            param.setDx(mDstCoordSystem.getFourParam().getDx());
            param.setDy(mDstCoordSystem.getFourParam().getDy());
            param.setK(mDstCoordSystem.getFourParam().getK());
            param.setR(mDstCoordSystem.getFourParam().getR());
            CoordTfLib.Set4Param(param4,param);
            CoordTfLib.SetDstParam4(mSgCoordTfHandle,param4);
            CoordTfLib.DeleteParam4(param4);
        }

        if (mDstCoordSystem.getCorrectParam().isValid()) {
            Param3Handle param3 =CoordTfLib.CreateParam3();
            Param3 param = new Param3();
            param.setDx(mDstCoordSystem.getCorrectParam().getDx());
            param.setDy(mDstCoordSystem.getCorrectParam().getDy());
            param.setDh(mDstCoordSystem.getCorrectParam().getDh());
            CoordTfLib.Set3Param(param3,param);
            CoordTfLib.SetDstParam3(mSgCoordTfHandle,param3);
            CoordTfLib.DeleteParam3(param3);
        }

        if (mDstCoordSystem.getFitParam().isValid()) {
            HeightFitHandle fitParam = CoordTfLib.CreateHeightFit();
            FitParam param = new FitParam();
            param.setA0(mDstCoordSystem.getFitParam().getA0());
            param.setA1(mDstCoordSystem.getFitParam().getA1());
            param.setA2(mDstCoordSystem.getFitParam().getA2());
            param.setA3(mDstCoordSystem.getFitParam().getA3());
            param.setA4(mDstCoordSystem.getFitParam().getA4());
            param.setA5(mDstCoordSystem.getFitParam().getA5());
            param.setDx(mDstCoordSystem.getFitParam().getX0());
            param.setDy(mDstCoordSystem.getFitParam().getY0());
            CoordTfLib.SetFitParam(fitParam,param);
            CoordTfLib.SetDstHeightFit(mSgCoordTfHandle,fitParam);
            CoordTfLib.DeleteHeightFit(fitParam);
        }

        if(mDstCoordSystem.getVerBalanParm().isValid() ){
            HeightFitHandle balanParm =CoordTfLib.CreateHeightFit();
            FitParam param = new FitParam();
            param.setA0( mDstCoordSystem.getVerBalanParm().getH() );
            param.setA1( mDstCoordSystem.getVerBalanParm().getNorthSlope() );
            param.setA2( mDstCoordSystem.getVerBalanParm().getEastSlope() );
            param.setA3( 0 );
            param.setA4( 0 );
            param.setA5( 0 );
            param.setDx( mDstCoordSystem.getVerBalanParm().getOrgN() );
            param.setDy( mDstCoordSystem.getVerBalanParm().getOrgE() );
            CoordTfLib.SetFitParam(balanParm,param);
            CoordTfLib.SetDstVerticalAdjustment(mSgCoordTfHandle,balanParm);
            CoordTfLib.DeleteHeightFit(balanParm);
        }

        // As on the source side, a missing grid file is skipped silently.
        if( mDstCoordSystem.getPlaneGrid().isValid() ){
            File grid = new File( mDstCoordSystem.getPlaneGrid().getPath() );
            if( grid.exists() ){
                CoordTfLib.SetDstFlatGrid( mSgCoordTfHandle,  mDstCoordSystem.getPlaneGrid().getPath() );
            }
        }

        if( mDstCoordSystem.getGeoid().isValid() ){
            File grid = new File( mDstCoordSystem.getGeoid().getPath());
            if( grid.exists() ){
                GridCalcMethod method = GridCalcMethod.swigToEnum( mDstCoordSystem.getGeoid().getMethod() );
                CoordTfLib.SetDstGrid( mSgCoordTfHandle, mDstCoordSystem.getGeoid().getPath() );
                CoordTfLib.SetDstGridCalcMeth(mSgCoordTfHandle, method );
            }

        }
        // Pushed on every call, like the source-side settings.
        CoordTfLib.SetDstProjHeight(mSgCoordTfHandle, mDstCoordSystem.getProjection().getProjectHeight());
        CoordTfLib.SetDstAvgLat(mSgCoordTfHandle,mDstCoordSystem.getProjection().getAverageLat());
        CoordTfLib.SetDstEllpsExpansionM(mSgCoordTfHandle,EllpsExpansionM.swigToEnum(mDstCoordSystem.getEllpsExpansionM()));
        CoordTfLib.SetDstProHeightCompatibleWithEGStarWhenAvgLatEqualsZero(mSgCoordTfHandle, mDstCoordSystem.getProjection().isUseEGStartProjHeightAlg());
    }

    /**
     * Maps a code returned by transform to the library's message text, including error 1 from an
     * uninitialized handle.
     */
    @Override
    public String getError(int code){
        return CoordTfLib.GetTransformError(code);
    }



}
