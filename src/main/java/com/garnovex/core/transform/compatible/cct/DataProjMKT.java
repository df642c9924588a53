/*
 * Stores a central meridian, a cut latitude, a base latitude and N and E values, each reached
 * through a plain getter and setter with no checks.
 */
package com.garnovex.core.transform.compatible.cct;

/*
 * 美卡托投影
 */
public class DataProjMKT {
	/**
	 * There are no initializers, so every value is 0.0 until it is set.
	 */
	private double dbCentMerd;
	private double dbCutLat;
	private double dbBaseLat;
	private double dbN;
	private double dbE;
	public double getDbBaseLat() {
		return dbBaseLat;
	}
	public double getDbCentMerd() {
		return dbCentMerd;
	}
	public double getDbCutLat() {
		return dbCutLat;
	}
	public double getDbE() {
		return dbE;
	}
	public double getDbN() {
		return dbN;
	}
	public void setDbBaseLat(double dbBaseLat) {
		this.dbBaseLat = dbBaseLat;
	}
	public void setDbCentMerd(double dbCentMerd) {
		this.dbCentMerd = dbCentMerd;
	}
	public void setDbCutLat(double dbCutLat) {
		this.dbCutLat = dbCutLat;
	}
	public void setDbE(double dbE) {
		this.dbE = dbE;
	}
	public void setDbN(double dbN) {
		this.dbN = dbN;
	}
	
}
