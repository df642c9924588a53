/*
 * Holds N, E and H correction values with a validity flag. With no initializers, a new instance
 * has all three values at 0.0 and bValid false, so it counts as invalid until setBValid(true) is
 * called.
 */
package com.garnovex.core.transform.compatible.cct;

public class CorrectParm {
	private double dbN;
	private double dbE;
	private double dbH;
	private boolean bValid;

	public boolean getBValid() {
		return bValid;
	}

	public double getDbE() {
		return dbE;
	}

	public double getDbH() {
		return dbH;
	}

	public double getDbN() {
		return dbN;
	}

	public void setBValid(boolean bValid) {
		this.bValid = bValid;
	}

	public void setDbE(double dbE) {
		this.dbE = dbE;
	}

	public void setDbH(double dbH) {
		this.dbH = dbH;
	}

	public void setDbN(double dbN) {
		this.dbN = dbN;
	}

}
