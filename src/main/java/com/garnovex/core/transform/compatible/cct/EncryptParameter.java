/*
 * Carries five strings, two bind flags and an int type code as plain fields with getters and
 * setters. Nothing is checked, derived or converted; the strings start as null, the flags as false
 * and the type as 0.
 */
package com.garnovex.core.transform.compatible.cct;

public class EncryptParameter {

	/**
	 * The fields are package-private, so same-package code can read or set any of them without the
	 * accessors.
	 */
	String strSN;
	String strMobile3;
	String strLimitDate;
	String strKey;
	String strEditSN;
	public String getStrEditSN() {
		return strEditSN;
	}
	public void setStrEditSN(String strEditSN) {
		this.strEditSN = strEditSN;
	}
	boolean bBindSN;
	boolean bEditBindSN;
	int nEncryptType;
	public boolean getBBindSN() {
		return bBindSN;
	}
	public boolean getBEditBindSN() {
		return bEditBindSN;
	}
	public int getNEncryptType() {
		return nEncryptType;
	}
	public String getStrKey() {
		return strKey;
	}
	public String getStrLimitDate() {
		return strLimitDate;
	}
	public String getStrMobile3() {
		return strMobile3;
	}
	public String getStrSN() {
		return strSN;
	}
	public void setBBindSN(boolean bBindSN) {
		this.bBindSN = bBindSN;
	}
	public void setBEditBindSN(boolean bEditBindSN) {
		this.bEditBindSN = bEditBindSN;
	}
	public void setNEncryptType(int nEncryptType) {
		this.nEncryptType = nEncryptType;
	}
	public void setStrKey(String strKey) {
		this.strKey = strKey;
	}
	public void setStrLimitDate(String strLimitDate) {
		this.strLimitDate = strLimitDate;
	}
	public void setStrMobile3(String strMobile3) {
		this.strMobile3 = strMobile3;
	}
	public void setStrSN(String strSN) {
		this.strSN = strSN;
	}
	
	
}
