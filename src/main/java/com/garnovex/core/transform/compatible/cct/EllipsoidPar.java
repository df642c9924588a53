/*
 * Describes an ellipsoid by name, semi-major axis and reciprocal flattening, and starts as WGS84.
 */
package com.garnovex.core.transform.compatible.cct;

public class EllipsoidPar {
	private String strName;
	private double dbA;
	private double dbReFlat;

	public EllipsoidPar() {
		this.strName = "WGS84";
		// 6378137 fits exactly in a float, so the f suffix loses nothing when the value is widened
		// to double.
		this.dbA = 6378137.0f;
		this.dbReFlat = 298.257223563;
	}

	public double getDbA() {
		return dbA;
	}

	public double getDbReFlat() {
		return dbReFlat;
	}

	public String getStrName() {
		return strName;
	}

	public void setDbA(double dbA) {
		this.dbA = dbA;
	}

	public void setDbReFlat(double dbReFlat) {
		this.dbReFlat = dbReFlat;
	}

	public void setStrName(String strName) {
		this.strName = strName;
	}

}
