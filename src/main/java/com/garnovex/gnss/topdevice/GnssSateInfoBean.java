/*
 * Holds one satellite's sky-view values: azimuth, elevation, four numeric SNR readings plus a text
 * SNR, a status that starts at 1 and a system code. The satellite number has no plain setter; it
 * is filled only by setSystemPrn from a prefixed string, and getPrn and getDisplayPrn both return
 * that same field.
 */
package com.garnovex.gnss.topdevice;

public class GnssSateInfoBean {
	private int prn = 0;
	private double azimuth = 0;
	private double elevation = 0;
	private double snr1 = 0;
	private double snr2 = 0;
	private double snr3 = 0;
	private double snr4 = 0;
	private String snr = "";
	private int status = 1;
	private int msateSys = 0;


	public GnssSateInfoBean() {

	}

	public int getPrn() {
		return prn;
	}

	public double getAzimuth() {
		return azimuth;
	}

	public void setAzimuth(double azimuth) {
		this.azimuth = azimuth;
	}

	public double getElevation() {
		return elevation;
	}

	public void setElevation(double elevation) {
		this.elevation = elevation;
	}

	public double getSnr2() {
		return snr2;
	}

	public void setSnr2(double snr) {
		this.snr2 = snr;
	}

	public double getSnr1() {
		return snr1;
	}

	public void setSnr1(double snr) {
		this.snr1 = snr;
	}

	public double getSnr3() {
		return snr3;
	}

	public void setSnr3(double snr) {
		this.snr3 = snr;
	}

	public int getStatus() {
		return this.status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getMsateSys() {
		return msateSys;
	}

	public void setMsateSys(int iMsateSys) {
		this.msateSys = iMsateSys;
	}

	public String getSnr() {
		return snr;
	}

	public void setSnr(String strSnr) {
		this.snr = strSnr;
	}

	public double getSnr4() {
		return snr4;
	}

	public void setSnr4(double snr) {
		this.snr4 = snr;
	}

	public int getDisplayPrn()
	{
		return this.prn;
	}

	/**
	 * Drops the first character and parses the rest as an int, so "G12" gives 12 and "R05" gives
	 * 5; null or one-character input leaves prn unchanged, while a non-numeric tail makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	public void setSystemPrn(String systemPrn)
	{
		if (systemPrn != null && systemPrn.length() > 1)
		{
		    //访问第二个字母到末尾
			this.prn = Integer.parseInt(systemPrn.substring(1));
		}

	}


}
