package com.garnovex.stakeout;

import com.garnovex.curvelib.CRoadManage;

/**
 * The one road file being edited or read (open, sections, node at a mileage), kept for the whole
 * program.
 */
public class RoadFileEdit extends CRoadManage {
	private static RoadFileEdit m_RoadFileEdit = null;

	public static RoadFileEdit GetInstance(){
		if(m_RoadFileEdit == null){
			m_RoadFileEdit = new RoadFileEdit();
		}
		return m_RoadFileEdit;
	}
}
