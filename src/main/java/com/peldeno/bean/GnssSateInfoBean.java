/*
 * Holds one satellite's PRN, azimuth, elevation, four numeric SNR values, an SNR string, a status
 * and a system number. The PRN has no direct setter and is set only by parsing in setSystemPrn.
 * Status starts at 1, and every other number starts at 0.
 */
package com.peldeno.bean;

public class GnssSateInfoBean {
	private int prn = 0;
	private double azimuth = 0.0;
	private double elevation = 0.0;
	private double snr1 = 0.0;
	private double snr2 = 0.0;
	private double snr3 = 0.0;
	private double snr4 = 0.0;
	private String snr = "";
	private int status = 1;
	private int msateSys = 0;

	public GnssSateInfoBean() {

	}

	public double getAzimuth() {
		return azimuth;
	}

	/**
	 * Returns the same prn field as getPrn. Changes to how prn is stored affect both getters.
	 */
	public int getDisplayPrn() {
		return prn;
	}

	public double getElevation() {
		return elevation;
	}

	public int getMsateSys() {
		return msateSys;
	}

	public int getPrn() {
		return prn;
	}

	public String getSnr() {
		return snr;
	}

	public double getSnr1() {
		return snr1;
	}

	public double getSnr2() {
		return snr2;
	}

	public double getSnr3() {
		return snr3;
	}

	public double getSnr4() {
		return snr4;
	}

	public int getStatus() {
		return status;
	}

	public void setAzimuth(double mAzimuth) {
		this.azimuth = mAzimuth;
	}

	public void setElevation(double mElevation) {
		this.elevation = mElevation;
	}

	public void setMsateSys(int msateSys) {
		this.msateSys = msateSys;
	}

	public void setSnr(String snr) {
		this.snr = snr;
	}

	public void setSnr1(double snr1) {
		this.snr1 = snr1;
	}

	public void setSnr2(double snr2) {
		this.snr2 = snr2;
	}

	public void setSnr3(double snr3) {
		this.snr3 = snr3;
	}

	public void setSnr4(double snr4) {
		this.snr4 = snr4;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/** Takes the PRN number after the one-letter system prefix. */
	public void setSystemPrn(String systemPrn) {
		// Input that is null or at most one character long returns without touching prn, so any
		// earlier value stays.
		if (systemPrn != null && systemPrn.length() > 1) {
			// Drops the first character. For example, "G12" leaves "12", which parses to 12.
			String strSystemPrn = systemPrn.substring(1);
			try {
				int nSystemPrn = Integer.parseInt(strSystemPrn);
				this.prn = nSystemPrn;
			} catch (NumberFormatException e) {
				// Resets prn to 0 when the rest is not an integer. For example, "Gx" or "G1a" both
				// give 0 instead of throwing.
				this.prn = 0;
			}
		}
	}

}
