/*
 * Stores a DataProjMKT block and sets the type to PT_MKT_CUT.
 */
package com.garnovex.core.transform.compatible.cct;

public class CCoordTransformMktCut extends CCoordTransform {
	

	public void SetProjectionPar(DataProjMKT pMct)
	{
		super.m_pProjPar.setDpm(pMct);
	
		setProjectType(ProjectType.PT_MKT_CUT);
		
	}
}
