/*
 * Stores a DataProjLambert block and sets the type to PT_LAMBERT_DUAL_LAT.
 */
package com.garnovex.core.transform.compatible.cct;

public class CCoordTransformDualLat extends CCoordTransform {

	public void SetProjectionPar(DataProjLambert pMct)
	{
		super.m_pProjPar.setDpl(pMct);
	
		setProjectType(ProjectType.PT_LAMBERT_DUAL_LAT);
		
	}
	
	
}
