/*
 * Stores a DataProjTranMctor block and sets the type to PT_CASSINI.
 */
package com.garnovex.core.transform.compatible.cct;

public class CProjectCassini extends CCoordTransform {


	public void SetProjectionPar(DataProjTranMctor pMct)
	{
		super.m_pProjPar.setDptm(pMct);
	
		setProjectType(ProjectType.PT_CASSINI);
		
	}
}
