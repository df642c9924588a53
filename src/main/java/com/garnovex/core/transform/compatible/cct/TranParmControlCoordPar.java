/*
 * Records one named point with source and target X, Y and Z coordinates and a dHrms value, the
 * three-axis counterpart of TranParm4ControlCoordPar. Each field has one plain getter and setter.
 * Because the fields are package-private, code in this package can also reach them directly.
 */
package com.garnovex.core.transform.compatible.cct;

public class TranParmControlCoordPar {
	/**
	 * Begins as an empty string, not null, but setStrName does not check its argument, so a caller
	 * can still store null.
	 */
	String strName = "";
	double dSourceX = 0.0;
	double dSourceY = 0.0;
	double dSourceZ = 0.0;
	double dTargetX = 0.0;
	double dTargetY = 0.0;
	double dTargetZ = 0.0;
	double dHrms = 0.0;
	
	public double getDHrms() {
		return dHrms;
	}
	public double getDSourceX() {
		return dSourceX;
	}
	public double getDSourceY() {
		return dSourceY;
	}
	public double getDSourceZ() {
		return dSourceZ;
	}
	public double getDTargetX() {
		return dTargetX;
	}
	public double getDTargetY() {
		return dTargetY;
	}
	public double getDTargetZ() {
		return dTargetZ;
	}
	public String getStrName() {
		return strName;
	}

	public void setDHrms(double dHrms) {
		this.dHrms = dHrms;
	}
	public void setDSourceX(double dSourceX) {
		this.dSourceX = dSourceX;
	}
	public void setDSourceY(double dSourceY) {
		this.dSourceY = dSourceY;
	}
	public void setDSourceZ(double dSourceZ) {
		this.dSourceZ = dSourceZ;
	}
	public void setDTargetX(double dTargetX) {
		this.dTargetX = dTargetX;
	}
	public void setDTargetY(double dTargetY) {
		this.dTargetY = dTargetY;
	}
	public void setDTargetZ(double dTargetZ) {
		this.dTargetZ = dTargetZ;
	}
	public void setStrName(String strName) {
		this.strName = strName;
	}
	
}
