/*
 * Stores a DataProjTranMctor block and sets the project type to PT_UTM.
 */
package com.garnovex.core.transform.compatible.cct;

public class CCoordTransformUTM extends CCoordTransform {

	
	
	
	public void SetProjectionPar(DataProjTranMctor pMct)
	{
		super.m_pProjPar.setDptm(pMct);
	
		setProjectType(ProjectType.PT_UTM);
		
	}
}
