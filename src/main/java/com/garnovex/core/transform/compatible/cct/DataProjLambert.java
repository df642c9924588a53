/*
 * Stores two standard parallels, a central meridian, a base latitude, a scale and N and E values,
 * each behind a plain getter and setter.
 */
package com.garnovex.core.transform.compatible.cct;

/*
 * 兰勃脱投影
 */
public class DataProjLambert {

	 /**
	  * The fields are package-private with no initializers, so each starts at 0.0, dbScale
	  * included, and same-package code may set them without the setters.
	  */
	 double dbStdParallel1;
	 double dbStdParallel2; 
	 double dbCentMerd;
	 double dbBaseLat; 
	 double dbScale;
	 double dbN;
	 double dbE; 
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
	public double getDbStdParallel1() {
		return dbStdParallel1;
	}
	public double getDbStdParallel2() {
		return dbStdParallel2;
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
	public void setDbStdParallel1(double dbStdParallel1) {
		this.dbStdParallel1 = dbStdParallel1;
	}
	public void setDbStdParallel2(double dbStdParallel2) {
		this.dbStdParallel2 = dbStdParallel2;
	}
	 
	 
}
