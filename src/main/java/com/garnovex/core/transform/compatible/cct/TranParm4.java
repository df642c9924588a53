/*
 * Holds an origin E and N, a scale, an E and N value, one rotation and a validity flag, each with
 * a plain getter and setter. Unlike TranParm, it has no Z terms and no model codes.
 */
package com.garnovex.core.transform.compatible.cct;

public class TranParm4 {
	private double dbOrgE = 0.0d;
    private double dbOrgN = 0.0d;
    /**
     * It still starts at Java's default 0.0, so an instance whose scale is never set reads as
     * scale zero.
     */
    private double dbScl; //比例
    private double dbE = 0.0d;
    private double dbN = 0.0d;
    private double dbRot = 0.0d;
    private boolean bValid = false; //是否有效 
    
	public boolean getBValid() {
		return bValid;
	}
	public double getDbE() {
		return dbE;
	}
	public double getDbN() {
		return dbN;
	}
	public double getDbOrgE() {
		return dbOrgE;
	}
	public double getDbOrgN() {
		return dbOrgN;
	}
	public double getDbRot() {
		return dbRot;
	}
	public double getDbScl() {
		return dbScl;
	}
	
	public void setBValid(boolean bValid) {
		this.bValid = bValid;
	}
	public void setDbE(double dbE) {
		this.dbE = dbE;
	}
	public void setDbN(double dbN) {
		this.dbN = dbN;
	}
	public void setDbOrgE(double dbOrgE) {
		this.dbOrgE = dbOrgE;
	}
	public void setDbOrgN(double dbOrgN) {
		this.dbOrgN = dbOrgN;
	}
	public void setDbRot(double dbRot) {
		this.dbRot = dbRot;
	}
	public void setDbScl(double dbScl) {
		this.dbScl = dbScl;
	}
	
}
