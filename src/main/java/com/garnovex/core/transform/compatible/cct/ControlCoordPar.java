/*
 * Holds one coordinate pair as plain fields: a named known point with N, E and H values, a source
 * point with B, L and H values, two rms values and two use flags, each read and written through
 * its own getter and setter. Nothing is checked or derived.
 */
package com.garnovex.core.transform.compatible.cct;

public class ControlCoordPar {

	/**
	 * strName starts as an empty string but strNameBLH starts as null, so callers that read the
	 * second name must allow for null.
	 */
	String strName = "";
	double  dKnownN = 0.0f;
	double  dKnownE = 0.0f;
	double  dKnownH = 0.0f;
	String  strNameBLH;
	double  dSourceB = 0.0f;
	double  dSourceL = 0.0f;
	double  dSourceH = 0.0f;
	double  dHrms = 0.0f;
	double  dVrms = 0.0f;

	/**
	 * Both flags start true, so a new entry is used for plane and height until a setter clears
	 * them.
	 */
	boolean bUsePlane = true;
	boolean bUseHeight = true;

    public boolean getBUseHeight () {return bUseHeight;}
    public boolean getBUsePlane () {return bUsePlane;}
    public double getDHrms() {
		return dHrms;
	}
    public double getDKnownE() {
		return dKnownE;
	}
    public double getDKnownH() {
		return dKnownH;
	}
    public double getDKnownN() {
		return dKnownN;
	}
    public double getDSourceB() {
		return dSourceB;
	}
    public double getDSourceH() {
		return dSourceH;
	}
    public double getDSourceL() {
		return dSourceL;
	}
    public double getDVrms() {
		return dVrms;
	}
    public String getStrName() {
		return strName;
	}
    public String getStrNameBLH() {
		return strNameBLH;
	}
    public void setBUseHeight(boolean bUseHeight) {
		this.bUseHeight = bUseHeight;
	}
    public void setBUsePlane(boolean bUsePlane) {
		this.bUsePlane = bUsePlane;
	}
    public void setDHrms(double dHrms) {
		this.dHrms = dHrms;
	}
    public void setDKnownE(double dKnownE) {
		this.dKnownE = dKnownE;
	}
    public void setDKnownH(double dKnownH) {
		this.dKnownH = dKnownH;
	}
    public void setDKnownN(double dKnownN) {
		this.dKnownN = dKnownN;
	}
    public void setDSourceB(double dSourceB) {
		this.dSourceB = dSourceB;
	}
    public void setDSourceH(double dSourceH) {
		this.dSourceH = dSourceH;
	}
    public void setDSourceL(double dSourceL) {
		this.dSourceL = dSourceL;
	}
    public void setDVrms(double dVrms) {
		this.dVrms = dVrms;
	}
    public void setStrName(String strName) {
		this.strName = strName;
	}
    public void setStrNameBLH(String strNameBLH) {
		this.strNameBLH = strNameBLH;
	}

}
