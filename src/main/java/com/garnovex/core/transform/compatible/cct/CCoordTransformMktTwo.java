/*
 * Stores a DataProjMKTTWO block and sets the type to PT_OBLIQUE_MERCATOR_TWO.
 */
package com.garnovex.core.transform.compatible.cct;

public class CCoordTransformMktTwo  extends CCoordTransform{
	

	public void SetProjectionPar(DataProjMKTTWO pMct)
	{
		super.m_pProjPar.setDpmt(pMct);
		
		setProjectType(ProjectType.PT_OBLIQUE_MERCATOR_TWO);
		
	}
	
}
