/*
 * Stores a DataProjTranMctor block and sets the static type to PT_GAUSS.
 */
package com.garnovex.core.transform.compatible.cct;

public class CCoordTransformGauss extends CCoordTransform
{

	public void SetProjectionPar(DataProjTranMctor pMct)
	{
		super.m_pProjPar.setDptm(pMct);
	
		setProjectType(ProjectType.PT_GAUSS);
		
	}

}
