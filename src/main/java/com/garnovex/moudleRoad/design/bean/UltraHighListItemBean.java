/*
 * Holds six string fields as two parallel triples, one prefixed l and one prefixed r, each with a
 * plain getter and setter and no validation.
 */
package com.garnovex.moudleRoad.design.bean;

public class UltraHighListItemBean {

	/**
	 * No initializer is given, so each getter returns null until its setter has run.
	 */
	private String lTv;
	private String lEt;
	private String lStander;

	private String rTv;
	private String rEt;
	private String rStander;

	public String getlEt() {
		return lEt;
	}

	public String getlStander() {
		return lStander;
	}

	public String getlTv() {
		return lTv;
	}

	public String getrEt() {
		return rEt;
	}

	public String getrStander() {
		return rStander;
	}

	public String getrTv() {
		return rTv;
	}

	public void setlEt(String lEt) {
		this.lEt = lEt;
	}

	public void setlStander(String lStander) {
		this.lStander = lStander;
	}

	public void setlTv(String lTv) {
		this.lTv = lTv;
	}

	public void setrEt(String rEt) {
		this.rEt = rEt;
	}

	public void setrStander(String rStander) {
		this.rStander = rStander;
	}

	public void setrTv(String rTv) {
		this.rTv = rTv;
	}
}
