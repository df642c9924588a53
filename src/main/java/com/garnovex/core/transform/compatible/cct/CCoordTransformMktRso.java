/*
 * Stores a DataProjMKTRSO block and sets the type to PT_OLIQUE_MERCATOR_RSO.
 */
package com.garnovex.core.transform.compatible.cct;

public class CCoordTransformMktRso extends CCoordTransform {
	
	

	public void SetProjectionPar(DataProjMKTRSO pMct)
	{
		super.m_pProjPar.setDpmr(pMct);
		
		
		setProjectType(ProjectType.PT_OLIQUE_MERCATOR_RSO);
	}


}
