/*
 * Holds the seven values listed beside the fields, each reached through one plain getter and
 * setter, with no checks on range or unit.
 */
package com.garnovex.core.transform.compatible.cct;

public class DataProjTranMctor {

	private double dbCentMerd;			//中央子午线
	private double dbN;					//北方向的加常数
	private double dbE;					//东西方向加常数 当设定为-500km时，此处应设定为0
	/**
	 * Like every field here it has no initializer, so the scale factor is 0.0, not 1.0, until
	 * setDbScale is called.
	 */
	private double dbScale;				//投影放大因子
	private double avgLat;			    //平均纬度
	private double dbBaseLat;			//UTM的基准纬度
	private double dbPrjAlt;			//平面上的高度
	public double getAvgLat() {
		return avgLat;
	}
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
	public double getDbPrjAlt() {
		return dbPrjAlt;
	}
	public double getDbScale() {
		return dbScale;
	}
	public void setAvgLat(double avgLat) {
		this.avgLat = avgLat;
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
	public void setDbPrjAlt(double dbPrjAlt) {
		this.dbPrjAlt = dbPrjAlt;
	}
	public void setDbScale(double dbScale) {
		this.dbScale = dbScale;
	}
	
	
}
