/*
 * Stores a DataProjMKTRSO block only and leaves the project type unchanged.
 */
package com.garnovex.core.transform.compatible.cct;

public class CProjectCassiniMalaysiaOld extends CCoordTransform {



	public void SetProjectionPar(DataProjMKTRSO pMct)
	{
		super.m_pProjPar.setDpmr(pMct);
		
	}
}
