/*
 * Holds three plain strings, sn, MotherBoardSN and code; XMLOperation.New reads them to write the
 * XML file, and XMLContentHandler fills them while parsing.
 */
package com.garnovex.moudleCollect.gps.xml;

public class SystemInfo {
	private String sn;
	private String MotherBoardSN;
	private String code;
	public SystemInfo() {
	}
	public String getCode() {
		return code;
	}
	public String getMotherBoardSN() {
		return MotherBoardSN;
	}
	public String getSn() {
		return sn;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setMotherBoardSN(String motherBoardSN) {
		MotherBoardSN = motherBoardSN;
	}
	public void setSn(String sn) {
		this.sn = sn;
	}
	
}
