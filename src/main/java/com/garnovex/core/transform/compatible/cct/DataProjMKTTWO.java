/*
 * Stores a base latitude, two latitude and longitude pairs, N and E values and a scale for the
 * two-latitude Mercator parameters held in DataProj, with one getter and one setter per value.
 */
package com.garnovex.core.transform.compatible.cct;

public class DataProjMKTTWO {
	 double dbBaseLat;
	 /**
	  * Point 1 is dbLat1 with dbLon1 and point 2 is dbLat2 with dbLon2; like the rest of the
	  * fields, they start at 0.0.
	  */
	 double dbLat1,dbLon1,dbLat2,dbLon2;
	 double dbN,dbE; 
	 double dbScale;
	public double getDbBaseLat() {
		return dbBaseLat;
	}
	public double getDbE() {
		return dbE;
	}
	public double getDbLat1() {
		return dbLat1;
	}
	public double getDbLat2() {
		return dbLat2;
	}
	public double getDbLon1() {
		return dbLon1;
	}
	public double getDbLon2() {
		return dbLon2;
	}
	public double getDbN() {
		return dbN;
	}
	public double getDbScale() {
		return dbScale;
	}
	public void setDbBaseLat(double dbBaseLat) {
		this.dbBaseLat = dbBaseLat;
	}
	public void setDbE(double dbE) {
		this.dbE = dbE;
	}
	public void setDbLat1(double dbLat1) {
		this.dbLat1 = dbLat1;
	}
	public void setDbLat2(double dbLat2) {
		this.dbLat2 = dbLat2;
	}
	public void setDbLon1(double dbLon1) {
		this.dbLon1 = dbLon1;
	}
	public void setDbLon2(double dbLon2) {
		this.dbLon2 = dbLon2;
	}
	public void setDbN(double dbN) {
		this.dbN = dbN;
	}
	public void setDbScale(double dbScale) {
		this.dbScale = dbScale;
	}
	
	 
}
