/*
 * Stores a DataProjLambert block and sets the project type to PT_LAMBERT.
 */
package com.garnovex.core.transform.compatible.cct;

/**
 等角(等分纬线)圆锥投影
 */
public class CCoordTransformLambert  extends CCoordTransform{
	
	public void SetProjectionPar(DataProjLambert pMct)
	{
		super.m_pProjPar.setDpl(pMct);
	
		setProjectType(ProjectType.PT_LAMBERT);
		
	}

}
