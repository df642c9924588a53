/*
 * Lets an oblique Mercator parameter set be installed together with its matching projection type.
 */
package com.garnovex.core.transform.compatible.cct;

public class CoordTransformObliMKT extends CCoordTransform {

	public void SetProjectionPar(DataProjObliqueMKT dpom)
	{
		this.m_pProjPar.setDpom(dpom);
		this.setProjectType(ProjectType.PT_OLIQUE_MERCATOR_RSO);
		
	}
}
