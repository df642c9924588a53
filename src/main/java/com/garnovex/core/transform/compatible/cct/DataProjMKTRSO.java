/*
 * Stores a central meridian, base latitude, scale, azimuth and N and E values for the RSO Mercator
 * parameters held in DataProj, each with a plain getter and setter.
 */
package com.garnovex.core.transform.compatible.cct;

public class DataProjMKTRSO {

	 /**
	  * The fields are package-private and uninitialized, so all six start at 0.0, dbScale
	  * included.
	  */
	 double dbCentMerd;
	 double dbBaseLat; 
	 double dbScale;
	 double dbAzimuth;
	 double dbN;
	 double dbE;
	 
	public double getDbAzimuth() {
		return dbAzimuth;
	}
	public double getDbBaseLat() {
		return dbBaseLat;
	}
	public double getDbCentMerd() {
		return dbCentMerd;
	}
	public double getDbE() {
		return dbE;
	}
	public double getDbN() {
		return dbN;
	}
	public double getDbScale() {
		return dbScale;
	}
	public void setDbAzimuth(double dbAzimuth) {
		this.dbAzimuth = dbAzimuth;
	}
	public void setDbBaseLat(double dbBaseLat) {
		this.dbBaseLat = dbBaseLat;
	}
	public void setDbCentMerd(double dbCentMerd) {
		this.dbCentMerd = dbCentMerd;
	}
	public void setDbE(double dbE) {
		this.dbE = dbE;
	}
	public void setDbN(double dbN) {
		this.dbN = dbN;
	}
	public void setDbScale(double dbScale) {
		this.dbScale = dbScale;
	}
	 
	 
}
