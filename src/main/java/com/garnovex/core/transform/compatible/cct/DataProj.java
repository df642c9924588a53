/*
 * Holds one parameter object for each supported projection family, each reached through its own
 * getter and setter. CoordinateSystemParameter keeps one of these beside its ProjectType field.
 */
package com.garnovex.core.transform.compatible.cct;

public class DataProj {

	private DataProjTranMctor dptm;       //高斯投影6度 3度和UTM 独联体
	private DataProjMKT dpm;              //美卡托投影
	private DataProjMKTTWO dpmt;          //墨卡托双纬度投影
	private DataProjMKTRSO dpmr;          //墨卡托投影RSO
	private DataProjLambert dpl;          //兰勃脱投影
	private DataProjObliqueMKT dpom;      //斜墨卡托投影
	

	/**
	 * All six holders are created up front, so every getter returns a usable object rather than
	 * null until a setter replaces it. Filling one family leaves the others at their defaults.
	 */
	public DataProj() {
		this.dptm = new DataProjTranMctor();
		this.dpm = new DataProjMKT();
		this.dpmt = new DataProjMKTTWO();
		this.dpmr = new DataProjMKTRSO();
		this.dpl = new DataProjLambert();
		this.dpom = new DataProjObliqueMKT();
	}

	public DataProjLambert getDpl() {
		return dpl;
	}

	public DataProjMKT getDpm() {
		return dpm;
	}

	public DataProjMKTRSO getDpmr() {
		return dpmr;
	}

	public DataProjMKTTWO getDpmt() {
		return dpmt;
	}

	public DataProjObliqueMKT getDpom() {
		return dpom;
	}

	public DataProjTranMctor getDptm() {
		return dptm;
	}

	public void setDpl(DataProjLambert dpl) {
		this.dpl = dpl;
	}

	public void setDpm(DataProjMKT dpm) {
		this.dpm = dpm;
	}

	public void setDpmr(DataProjMKTRSO dpmr) {
		this.dpmr = dpmr;
	}

	public void setDpmt(DataProjMKTTWO dpmt) {
		this.dpmt = dpmt;
	}

	public void setDpom(DataProjObliqueMKT dpom) {
		this.dpom = dpom;
	}

	public void setDptm(DataProjTranMctor dptm) {
		this.dptm = dptm;
	}
	

}
