/*
 * Holds a validity flag, six coefficients A0 to A5 and one E and N pair as private fields. Each
 * field has one plain getter and setter with no checks or derived values. Every number starts at
 * zero and the flag at false, so a new instance reads as not valid.
 */
package com.garnovex.core.transform.compatible.cct;

public class FitParm {
	private boolean bValid = false; //	是否有效
    private double dbA0 = 0.0d; //	A0 的值
    private double dbA1 = 0.0d; //	A1 的值
    private double dbA2 = 0.0d; //	A2 的值
    private double dbA3 = 0.0d; //	A3 的值
    private double dbA4 = 0.0d; //	A4 的值
    private double dbA5 = 0.0d; //	A5 的值
    private double dbE = 0.0d; //	E0 的值
    private double dbN = 0.0d; //	N0 的值
	
	public boolean getBValid() {
		return bValid;
	}
	public double getDbA0() {
		return dbA0;
	}
	public double getDbA1() {
		return dbA1;
	}
	public double getDbA2() {
		return dbA2;
	}
	public double getDbA3() {
		return dbA3;
	}
	public double getDbA4() {
		return dbA4;
	}
	public double getDbA5() {
		return dbA5;
	}
	public double getDbE() {
		return dbE;
	}
	public double getDbN() {
		return dbN;
	}
	
	/**
	 * No other setter touches this flag, so code that fills the coefficients must also set it for
	 * any reader that tests getBValid.
	 */
	public void setBValid(boolean bValid) {
		this.bValid = bValid;
	}
	public void setDbA0(double dbA0) {
		this.dbA0 = dbA0;
	}
	public void setDbA1(double dbA1) {
		this.dbA1 = dbA1;
	}
	public void setDbA2(double dbA2) {
		this.dbA2 = dbA2;
	}
	public void setDbA3(double dbA3) {
		this.dbA3 = dbA3;
	}
	public void setDbA4(double dbA4) {
		this.dbA4 = dbA4;
	}
	public void setDbA5(double dbA5) {
		this.dbA5 = dbA5;
	}
	public void setDbE(double dbE) {
		this.dbE = dbE;
	}
	public void setDbN(double dbN) {
		this.dbN = dbN;
	}
}
