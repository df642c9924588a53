/*
 * Builds a configured coordinate transformer from one CoordinateSystemParameter and reports its
 * central meridian. GetInstance picks a transformer subclass by projection type and loads it with
 * the matching projection parameter block. It then applies the ellipsoid, seven- and
 * four-parameter, correction, height-fitting, vertical-balancing and elevation settings that every
 * type receives. Last, it loads an elevation grid file when an elevation calculation type is set.
 * The stereographic 70 and 30 types and the grid file both read from the coordinate-system data
 * directory that ProjectManage supplies, so that singleton must be ready before either is
 * requested.
 */
package com.garnovex.location;

import com.garnovex.coordtransform.CCoordTransform;
import com.garnovex.coordtransform.CCoordTransformDualLat;
import com.garnovex.coordtransform.CCoordTransformDualStereo;
import com.garnovex.coordtransform.CCoordTransformGauss;
import com.garnovex.coordtransform.CCoordTransformLambert;
import com.garnovex.coordtransform.CCoordTransformMktCut;
import com.garnovex.coordtransform.CCoordTransformMktRso;
import com.garnovex.coordtransform.CCoordTransformMktTang;
import com.garnovex.coordtransform.CCoordTransformMktTwo;
import com.garnovex.coordtransform.CCoordTransformStereo;
import com.garnovex.coordtransform.CCoordTransformStereo30;
import com.garnovex.coordtransform.CCoordTransformStereo70;
import com.garnovex.coordtransform.CCoordTransformUTM;
import com.garnovex.coordtransform.CoordTransformObliMKT;
import com.garnovex.coordtransform.CoordinateSystemParameter;
import com.garnovex.coordtransform.ElvCalcType;
import com.garnovex.project.ProjectCoordSystemManage;
import com.garnovex.project.ProjectManage;

public class CoordTransformFactory {
    /**
     * A null projection type makes the enum switch throw NullPointerException, and each case
     * dereferences only the parameter block it needs.
     */
    public static CCoordTransform GetInstance(CoordinateSystemParameter coordSystemPara)
    {
        CCoordTransform coordTransform = null;

        switch (coordSystemPara.getNProjType()) {
            // Gauss, UTM, stereographic and dual stereographic all read the Dptm block, while the
            // Mercator tangent and cut types share Dpm and both Lambert types share Dpl.
            case PT_GAUSS:
                coordTransform = new CCoordTransformGauss();
                ((CCoordTransformGauss) coordTransform).SetProjectionPar(coordSystemPara.getProjPar().getDptm());
                break;
            case PT_UTM:
                coordTransform = new CCoordTransformUTM();
                ((CCoordTransformUTM) coordTransform).SetProjectionPar(coordSystemPara.getProjPar().getDptm());
                break;
            case PT_MKT_TANG:
                coordTransform = new CCoordTransformMktTang();
                ((CCoordTransformMktTang) coordTransform).SetProjectionPar(coordSystemPara.getProjPar().getDpm());
                break;
            // Plain oblique and Hotine oblique Mercator build the same class from the same Dpom
            // block, so the two types yield equivalent transformers.
            case PT_OBLIQUE_MERCATOR:
                coordTransform = new CoordTransformObliMKT();
                ((CoordTransformObliMKT) coordTransform).SetProjectionPar(coordSystemPara.getProjPar().getDpom());
                break;
            case PT_MKT_CUT:
                coordTransform = new CCoordTransformMktCut();
                ((CCoordTransformMktCut) coordTransform).SetProjectionPar(coordSystemPara.getProjPar().getDpm());
                break;
            case PT_OLIQUE_MERCATOR_RSO:
                coordTransform = new CCoordTransformMktRso();
                ((CCoordTransformMktRso) coordTransform).SetProjectionPar(coordSystemPara.getProjPar().getDpmr());
                break;
            case PT_OBLIQUE_MERCATOR_HOTINE:
                coordTransform = new CoordTransformObliMKT();
                ((CoordTransformObliMKT) coordTransform).SetProjectionPar(coordSystemPara.getProjPar().getDpom());
                break;
            case PT_OBLIQUE_MERCATOR_TWO:
                coordTransform = new CCoordTransformMktTwo();
                ((CCoordTransformMktTwo) coordTransform).SetProjectionPar(coordSystemPara.getProjPar().getDpmt());
                break;
            case PT_STEREO_GRAPHIC:
                coordTransform = new CCoordTransformStereo();
                ((CCoordTransformStereo) coordTransform).SetProjectionPar(coordSystemPara.getProjPar().getDptm());
                break;
            case PT_DUAL_STEREO:
                coordTransform = new CCoordTransformDualStereo();
                ((CCoordTransformDualStereo) coordTransform).SetProjectionPar(coordSystemPara.getProjPar().getDptm());
                break;
            case PT_LAMBERT:
                coordTransform = new CCoordTransformLambert();
                ((CCoordTransformLambert) coordTransform).SetProjectionPar(coordSystemPara.getProjPar().getDpl());
                break;
            case PT_LAMBERT_DUAL_LAT:
                coordTransform = new CCoordTransformDualLat();
                ((CCoordTransformDualLat) coordTransform).SetProjectionPar(coordSystemPara.getProjPar().getDpl());
                break;
            // The stereographic 70 and 30 types read their parameters from files in the data
            // directory instead of a projection block, and initManage runs only after the path is
            // set.
            case PT_STEREO_GRAPHIC_70:
                coordTransform = new CCoordTransformStereo70();
                ((CCoordTransformStereo70) coordTransform).setParameterFilePath(ProjectManage.GetInstance().GetCoordSysDataDirectory());
                ((CCoordTransformStereo70) coordTransform).initManage();
                break;
            case PT_STEREO_GRAPHIC_30:
                coordTransform = new CCoordTransformStereo30();
                ((CCoordTransformStereo30) coordTransform).setParameterFilePath(ProjectManage.GetInstance().GetCoordSysDataDirectory());
                ((CCoordTransformStereo30) coordTransform).initManage();
                break;
            // Unlisted types get the base CCoordTransform with no projection parameters, but they
            // still receive all the datum and height settings below.
            default:
                coordTransform = new CCoordTransform();
                break;
        }

        // The destination ellipsoid is set for every type, and the optional source assignment
        // below reuses the same parameter object.
        coordTransform.SetDestEllipsoidPar(coordSystemPara.getEllipPar());

        // When the project opts to use the destination ellipsoid and the seven-parameter set is
        // not valid, the source ellipsoid is set to the destination parameters so the two agree.
        // Otherwise this method leaves the source ellipsoid unset.
        if(true == ProjectCoordSystemManage.GetInstance().isUseDestEllipsoidPar() && false == coordSystemPara.getSevenPar().getBValid())
        {
            coordTransform.SetSouceEllipsoidPar(coordSystemPara.getEllipPar());
        }

        // These setters run in this fixed order for every projection, and each receives the object
        // straight from coordSystemPara even when that object is flagged invalid.
        coordTransform.SetSevenPar(coordSystemPara.getSevenPar());
        coordTransform.SetFourPar(coordSystemPara.getFourPar());
        //添加校正参数
        coordTransform.SetCorrectPar(coordSystemPara.getCorrectPar());
        /*分地区拟合参数*/
        coordTransform.SetHeightFittingPar(coordSystemPara.getHFitPar());
        /*区域平差参数*/
        coordTransform.SetVerBalancingPar(coordSystemPara.getVerBalanPar());
        /*设置计算类型*/
        coordTransform.SetElvCalcType(coordSystemPara.getElvCalcType());

        // The grid loads only for a non-null elevation type. Its path joins the data directory and
        // the file name with a slash, so directory dir and name h.grd give dir/h.grd.
        if(ElvCalcType.ECT_NULL != coordSystemPara.getElvCalcType())//格网计算
        {
            String strGridPath = ProjectManage.GetInstance().GetCoordSysDataDirectory();
            String strFilePathName =  strGridPath + "/" + coordSystemPara.getStrElvModeFileName();
            coordTransform.LoadGridFile(strFilePathName);
        }
        return coordTransform;
    }

    /**
     * Returns the central meridian for the projection type, or 10000000000.0 when the type has
     * none listed here. The two-point oblique Mercator type, both stereographic 70 and 30 types
     * and the default all keep that value, so callers can test for it.
     */
    public static double getCentMerd(CoordinateSystemParameter coordSystemPara) {
        double dbCentMerd = 10000000000.0d;
        switch (coordSystemPara.getNProjType()) {
            case PT_GAUSS:
                dbCentMerd = coordSystemPara.getProjPar().getDptm().getDbCentMerd();
                break;
            case PT_UTM:
                dbCentMerd = coordSystemPara.getProjPar().getDptm().getDbCentMerd();
                break;
            case PT_MKT_TANG:
                dbCentMerd = coordSystemPara.getProjPar().getDpm().getDbCentMerd();
                break;
            case PT_MKT_CUT:
                dbCentMerd = coordSystemPara.getProjPar().getDpm().getDbCentMerd();
                break;
            case PT_OLIQUE_MERCATOR_RSO:
                dbCentMerd = coordSystemPara.getProjPar().getDpmr().getDbCentMerd();
                break;
            case PT_STEREO_GRAPHIC:
                dbCentMerd = coordSystemPara.getProjPar().getDptm().getDbCentMerd();
                break;
            case PT_DUAL_STEREO:
                dbCentMerd = coordSystemPara.getProjPar().getDptm().getDbCentMerd();
                break;
            case PT_LAMBERT:
                dbCentMerd = coordSystemPara.getProjPar().getDpl().getDbCentMerd();
                break;
            case PT_LAMBERT_DUAL_LAT:
                dbCentMerd = coordSystemPara.getProjPar().getDpl().getDbCentMerd();
                break;
            // For plain and Hotine oblique Mercator, the centre longitude of the Dpom block is
            // returned in place of a central meridian.
            case PT_OBLIQUE_MERCATOR:
            case PT_OBLIQUE_MERCATOR_HOTINE:
                dbCentMerd = coordSystemPara.getProjPar().getDpom().getDbCentLng();
                break;
            default:
                break;
        }
        return dbCentMerd;
    }
}
