/*
 * Records one named point with source and target N and E values and a dHrms value. The fields are
 * package-private, so code in this package can read or write them without the accessors.
 */
package com.garnovex.core.transform.compatible.cct;

public class TranParm4ControlCoordPar{
	/**
	 * Starts as an empty string, not null, but setStrName stores whatever it receives, null
	 * included.
	 */
	String strName = "";
	double dSourceN = 0.0;
	double dSourceE = 0.0;
	double dTargetN = 0.0;
	double dTargetE = 0.0;
	double dHrms = 0.0;
	
	public double getDHrms() {
		return dHrms;
	}
	public double getDSourceE() {
		return dSourceE;
	}
	public double getDSourceN() {
		return dSourceN;
	}
	public double getDTargetE() {
		return dTargetE;
	}
	public double getDTargetN() {
		return dTargetN;
	}
	public String getStrName() {
		return strName;
	}
	
	public void setDHrms(double dHrms) {
		this.dHrms = dHrms;
	}
	public void setDSourceE(double dSourceE) {
		this.dSourceE = dSourceE;
	}
	public void setDSourceN(double dSourceN) {
		this.dSourceN = dSourceN;
	}
	public void setDTargetE(double dTargetE) {
		this.dTargetE = dTargetE;
	}
	public void setDTargetN(double dTargetN) {
		this.dTargetN = dTargetN;
	}
	public void setStrName(String strName) {
		this.strName = strName;
	} 
}
