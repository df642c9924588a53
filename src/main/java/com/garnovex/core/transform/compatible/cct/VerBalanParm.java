/*
 * Holds an origin E, N and H, a north slope, an east slope, an integer mode and a validity flag,
 * each with one plain getter and setter and no checks. A new instance has every number at zero and
 * the flag false.
 */
package com.garnovex.core.transform.compatible.cct;

public class VerBalanParm {
	private double dbOrgE = 0.0d; //	起始 E 值
	private double dbOrgN = 0.0d; //起始 N 值
	private double dbNorthSlope = 0.0d;
	private double dbEastSlope = 0.0d;
	private double dbH = 0.0d; //	起始 H 值
	private boolean bValid = false; //	是否有效
	/**
	 * Has no initializer, so it starts at 0. This class defines no set of allowed modes and
	 * accepts any int.
	 */
	private int nMode; // 换算类型
    
	public boolean getBValid() {
		return bValid;
	}
	public double getDbEastSlope() {
		return dbEastSlope;
	}
	public double getDbH() {
		return dbH;
	}
	public double getDbNorthSlope() {
		return dbNorthSlope;
	}
	public double getDbOrgE() {
		return dbOrgE;
	}
	public double getDbOrgN() {
		return dbOrgN;
	}
	public int getNMode() {
		return nMode;
	}
	
	public void setBValid(boolean bValid) {
		this.bValid = bValid;
	}
	public void setDbEastSlope(double dbEastSlope) {
		this.dbEastSlope = dbEastSlope;
	}
	public void setDbH(double dbH) {
		this.dbH = dbH;
	}
	public void setDbNorthSlope(double dbNorthSlope) {
		this.dbNorthSlope = dbNorthSlope;
	}
	public void setDbOrgE(double dbOrgE) {
		this.dbOrgE = dbOrgE;
	}
	public void setDbOrgN(double dbOrgN) {
		this.dbOrgN = dbOrgN;
	}
	public void setNMode(int nMode) {
		this.nMode = nMode;
	}
}
