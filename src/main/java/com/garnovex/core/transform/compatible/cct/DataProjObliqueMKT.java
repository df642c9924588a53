/*
 * Stores a centre longitude and latitude, an azimuth, a bearing, a scale and N and E values.
 * CoordTransformObliMKT.SetProjectionPar installs an instance of this class into its projection
 * parameters.
 */
package com.garnovex.core.transform.compatible.cct;

/*
 * 斜墨卡托
 */
public class DataProjObliqueMKT {
	 double dbCentLng;
	 double dbCentLat;
	 /**
	  * Azimuth and bearing are kept as two separate values with their own accessors; nothing here
	  * derives one from the other.
	  */
	 double dbAzimuth;
	 double dbBearing;
	 double dbScale;
	 double dbN;
	 double dbE; 
	public double getDbAzimuth() {
		return dbAzimuth;
	}
	public double getDbBearing() {
		return dbBearing;
	}
	public double getDbCentLat() {
		return dbCentLat;
	}
	public double getDbCentLng() {
		return dbCentLng;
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
	public void setDbBearing(double dbBearing) {
		this.dbBearing = dbBearing;
	}
	public void setDbCentLat(double dbCentLat) {
		this.dbCentLat = dbCentLat;
	}
	public void setDbCentLng(double dbCentLng) {
		this.dbCentLng = dbCentLng;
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
