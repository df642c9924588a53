/*
 * Builds a configured CCoordTransform from a CoordinateSystemParameter. The projection type picks
 * the subclass and the projection-parameter block it receives (Dptm, Dpm, Dpmr, Dpmt, Dpl or
 * Dpom). Ellipsoid, seven-parameter, four-parameter, correction, height-fitting and
 * vertical-balancing data, plus the elevation calculation type, are then copied in. getCentMerd
 * reads the central meridian from the same blocks, keyed by the same type. prjAlt is static state
 * that only GetInstance writes.
 */
package com.garnovex.core.transform.compatible;

import com.garnovex.core.transform.compatible.cct.CCoordTransform;
import com.garnovex.core.transform.compatible.cct.CCoordTransformDualLat;
import com.garnovex.core.transform.compatible.cct.CCoordTransformDualStereo;
import com.garnovex.core.transform.compatible.cct.CCoordTransformGauss;
import com.garnovex.core.transform.compatible.cct.CCoordTransformLambert;
import com.garnovex.core.transform.compatible.cct.CCoordTransformMktCut;
import com.garnovex.core.transform.compatible.cct.CCoordTransformMktRso;
import com.garnovex.core.transform.compatible.cct.CCoordTransformMktTang;
import com.garnovex.core.transform.compatible.cct.CCoordTransformMktTwo;
import com.garnovex.core.transform.compatible.cct.CCoordTransformStereo;
import com.garnovex.core.transform.compatible.cct.CCoordTransformStereo30;
import com.garnovex.core.transform.compatible.cct.CCoordTransformStereo70;
import com.garnovex.core.transform.compatible.cct.CCoordTransformUTM;
import com.garnovex.core.transform.compatible.cct.CProjectCassini;
import com.garnovex.core.transform.compatible.cct.CProjectCassiniMalaysiaOld;
import com.garnovex.core.transform.compatible.cct.CProjectCassiniMalaysiaToRSO;
import com.garnovex.core.transform.compatible.cct.CoordTransformObliMKT;
import com.garnovex.core.transform.compatible.cct.CoordinateSystemParameter;

public class CoordTransformFactory {
	
    /**
     * Written only by GetInstance, for Gauss or UTM with bd true. Other calls leave the earlier
     * value, so readers see the projection altitude from the last such call.
     */
    public static double prjAlt;

	/**
	 * Never returns null, because unknown or unprojected types fall through to a plain
	 * CCoordTransform. bd decides whether prjAlt is refreshed.
	 */
	public static CCoordTransform GetInstance(CoordinateSystemParameter par, boolean bd) 
    {
		CCoordTransform pObj = null;
		
        CCoordTransform CoordTrans = new CCoordTransform();
        
    	
    	// setProjectType is static, since it is called through the class name. Most branches
    	// overwrite this value with their own constant via SetProjectionPar. Stereo70, Stereo30,
    	// old Cassini and the default branch leave the value set here, because nothing later in
    	// this method changes it.
    	CCoordTransform.setProjectType(par.getNProjType());
    	
		
    	switch(par.getNProjType())
		{
		// Gauss, UTM, Stereographic, Dual Stereographic and Cassini all read the same Dptm block.
		case PT_GAUSS://_T("Gauss_Kruger"):			
			 pObj = new CCoordTransformGauss();
			 ((CCoordTransformGauss)pObj).SetProjectionPar(par.getProjPar().getDptm());
			 if(bd)
			 {
				 prjAlt = par.getProjPar().getDptm().getDbPrjAlt();
			 }			
			break;

		case PT_UTM://_T("UTM"):
			pObj = new CCoordTransformUTM();
			 ((CCoordTransformUTM)pObj).SetProjectionPar(par.getProjPar().getDptm());
			 if(bd)
			 {
				 prjAlt = par.getProjPar().getDptm().getDbPrjAlt();
			 }	
			break;

		case PT_MKT_TANG://_T("Mercator_T"):
			pObj = new CCoordTransformMktTang();
			 ((CCoordTransformMktTang)pObj).SetProjectionPar(par.getProjPar().getDpm());
			break;

		case PT_MKT_CUT://_T("Mercator_C"):
			pObj = new CCoordTransformMktCut();
			 ((CCoordTransformMktCut)pObj).SetProjectionPar(par.getProjPar().getDpm());
			break;

		case PT_OLIQUE_MERCATOR_RSO:
			pObj = new CCoordTransformMktRso();
			 ((CCoordTransformMktRso)pObj).SetProjectionPar(par.getProjPar().getDpmr());
			break;

		case PT_OBLIQUE_MERCATOR_TWO://_T("Oblique_Mercator_2P"):
			pObj = new CCoordTransformMktTwo();
			 ((CCoordTransformMktTwo)pObj).SetProjectionPar(par.getProjPar().getDpmt());
			break;

		case PT_STEREO_GRAPHIC://_T("Stereographic"):
			pObj = new CCoordTransformStereo();
			 ((CCoordTransformStereo)pObj).SetProjectionPar(par.getProjPar().getDptm());
			break;


		case PT_DUAL_STEREO://_T("Dual_Stereographic"):
			pObj = new CCoordTransformDualStereo();
			 ((CCoordTransformDualStereo)pObj).SetProjectionPar(par.getProjPar().getDptm());
			break;

		case PT_LAMBERT://_T("Albers_Equal_Area_Conic"):
			pObj = new CCoordTransformLambert();
			 ((CCoordTransformLambert)pObj).SetProjectionPar(par.getProjPar().getDpl());
			break;

		case PT_LAMBERT_DUAL_LAT:// _T("Lambert_Conformal_Conic_2SP"):
			pObj = new CCoordTransformDualLat();
			 ((CCoordTransformDualLat)pObj).SetProjectionPar(par.getProjPar().getDpl());
						
			break;
		
		case PT_STEREO_GRAPHIC_70:// _T("Netherlands70"):
			pObj = new CCoordTransformStereo70();
			
			break;
		case PT_STEREO_GRAPHIC_30:// _T("MHOB70"):
			pObj = new CCoordTransformStereo30();
			
			break;

		// Both oblique Mercator variants share one class and the Dpom block.
		case PT_OBLIQUE_MERCATOR://_T("Oblique_Mercator"):
		case PT_OBLIQUE_MERCATOR_HOTINE:// _T("Hotine_Oblique_Mercator"):
			pObj = new CoordTransformObliMKT();
			 ((CoordTransformObliMKT)pObj).SetProjectionPar(par.getProjPar().getDpom());
			break;
		case PT_CASSINI:// _T("Cassini"):
			pObj = new CProjectCassini();
			   ((CProjectCassini)pObj).SetProjectionPar(par.getProjPar().getDptm());
			break;

		case PT_CASSINI_TO_RSO:// _T("Cassini_Soldner_To_RSO"):
		{               
			// This setter sets the type to PT_OLIQUE_MERCATOR_RSO, so after this branch the static
			// type reads that rather than PT_CASSINI_TO_RSO.
			pObj = new CProjectCassiniMalaysiaToRSO();
			((CProjectCassiniMalaysiaToRSO)pObj).SetProjectionPar(par.getProjPar().getDpmr());
			break;
		}

		case PT_OLD_CASSINI:// _T("Old_Cassini"):
		{     

			// This setter stores Dpmr without setting a type, so the type stays PT_OLD_CASSINI
			// from the earlier call.
			pObj = new CProjectCassiniMalaysiaOld();
			((CProjectCassiniMalaysiaOld)pObj).SetProjectionPar(par.getProjPar().getDpmr());
			break;
		}

		default:  // 没有投影
			pObj = new CCoordTransform();
			break;
		}
    	// Runs after the switch so the projection block and type are already in place.
    	pObj.setCrsProjectInfo();
    	// 设置椭球参数
    	pObj.SetDestEllipsoidPar(par.getEllipPar());

		// 源椭球为投影椭球时，无有效七参数则源椭球取目标椭球
		if(par.getNSourceEllipsoidType() == 1/*ELLIPSOIDTYPE_COORDPROJECT*/)
		{

			// For a source ellipsoid of type 1, invalid seven parameters make the source ellipsoid
			// copy the target ellipsoid parameters. With valid seven parameters, or any other
			// source type, the source ellipsoid is not set here.
			if ( par.getSevenPar().getBValid() == false)
			{
				pObj.SetSouceEllipsoidPar(par.getEllipPar());
			}
			else if(bd &&  ( par.getSevenPar().getBValid() == false))
			{
				pObj.SetSouceEllipsoidPar(par.getEllipPar());
			}

		}

		// 引入所需要的准备的数据
		pObj.SetSevenPar(par.getSevenPar());
		pObj.SetFourPar(par.getFourPar());
		pObj.SetCorrectPar(par.getCorrectPar());
		pObj.SetHeightFittingPar(par.getHFitPar());
		pObj.SetVerBalancingPar(par.getVerBalanPar());
				
		pObj.SetElvCalcType(par.getElvCalcType());
		

		return pObj;

 
		
	}

	/**
	 * Returns 1e10 as a "no central meridian" marker for types not listed. For example,
	 * PT_OBLIQUE_MERCATOR_TWO, both Stereo 70/30 types and the default all return 1e10, so callers
	 * must test for that value.
	 */
	public static double getCentMerd(CoordinateSystemParameter pTemp) {
        double dbCentMerd = 1e10;
        switch (pTemp.getNProjType())
        {
            case PT_GAUSS://_T("Gauss_Kruger"):
            // Gauss and Cassini share the Dptm block, matching GetInstance.
            case PT_CASSINI://_T("Cassini"):
                dbCentMerd = pTemp.getProjPar().getDptm().getDbCentMerd();
                break;
            case PT_UTM://_T("UTM"):
                dbCentMerd = pTemp.getProjPar().getDptm().getDbCentMerd();
                break;
            case PT_MKT_TANG://_T("Mercator_T"):
                dbCentMerd = pTemp.getProjPar().getDpm().getDbCentMerd();
                break;
            case PT_MKT_CUT://_T("Mercator_C"):
                dbCentMerd = pTemp.getProjPar().getDpm().getDbCentMerd();
                break;
            case PT_CASSINI_TO_RSO:// _T("Cassini_Soldner_To_RSO"):
            case PT_OLD_CASSINI:// _T("Old_Cassini"):
            case PT_OLIQUE_MERCATOR_RSO:
                dbCentMerd = pTemp.getProjPar().getDpmr().getDbCentMerd();
                break;
            case PT_STEREO_GRAPHIC://_T("Stereographic"):
                dbCentMerd = pTemp.getProjPar().getDptm().getDbCentMerd();
                break;
            case PT_DUAL_STEREO://_T("Dual_Stereographic"):
                dbCentMerd = pTemp.getProjPar().getDptm().getDbCentMerd();
                break;
            case PT_LAMBERT://_T("Albers_Equal_Area_Conic"): 
                dbCentMerd = pTemp.getProjPar().getDpl().getDbCentMerd();
                break;
            case PT_LAMBERT_DUAL_LAT://_T("Lambert_Conformal_Conic_2SP"):
                dbCentMerd = pTemp.getProjPar().getDpl().getDbCentMerd();
                break;
            case PT_OBLIQUE_MERCATOR_HOTINE:// _T("Hotine_Oblique_Mercator"):
            case PT_OBLIQUE_MERCATOR:// _T("Oblique_Mercator"):
                // Oblique Mercator types store a centre longitude rather than a central meridian,
                // and that value is returned in its place.
                dbCentMerd = pTemp.getProjPar().getDpom().getDbCentLng();
                break;
            default:
        }
        return dbCentMerd;
    }


}
