/*
 * Holds two integer model codes, X, Y and Z shifts, three rotations, a scale, an X0, Y0, Z0
 * reference point and a validity flag. Each field has one plain getter and setter with no checks,
 * and no setter changes any other field.
 */
package com.garnovex.core.transform.compatible.cct;

public class TranParm {
	/**
	 * Both model codes start at 0, and nothing here limits which integers they may hold.
	 */
	private int type; //模型
	private int type2; //二级模型
	private double dbX = 0.0d; //	X 平移量
	private double dbY = 0.0d; //	Y 平移量
	private double dbZ = 0.0d; //	Z 平移量
	private double dbRotX = 0.0d; //	X 旋转
	private double dbRotY = 0.0d; //	Y 旋转
	private double dbRotZ = 0.0d; //	Z 旋转
	/**
	 * This field has no initializer, but as a Java double field it still starts at 0.0 like the
	 * others, so an unset scale reads as zero.
	 */
	private double dbScl; //	尺度比
	private double X0 = 0.0d; //	参考点（旧）
	private double Y0 = 0.0d; //	参考点（旧）
	private double Z0 = 0.0d; //	参考点（旧）
	private boolean bValid = false; //	是否有效
	
	public boolean getBValid() {
		return bValid;
	}
	public double getDbRotX() {
		return dbRotX;
	}
	public double getDbRotY() {
		return dbRotY;
	}
	public double getDbRotZ() {
		return dbRotZ;
	}
	public double getDbScl() {
		return dbScl;
	}
	public double getDbX() {
		return dbX;
	}
	public double getDbY() {
		return dbY;
	}
	public double getDbZ() {
		return dbZ;
	}
	public int getType() {
		return type;
	}
	public int getType2() {
		return type2;
	}
	public double getX0() {
		return X0;
	}
	public double getY0() {
		return Y0;
	}
	public double getZ0() {
		return Z0;
	}

	public void setBValid(boolean bValid) {
		this.bValid = bValid;
	}
	public void setDbRotX(double dbRotX) {
		this.dbRotX = dbRotX;
	}
	public void setDbRotY(double dbRotY) {
		this.dbRotY = dbRotY;
	}
	public void setDbRotZ(double dbRotZ) {
		this.dbRotZ = dbRotZ;
	}
	public void setDbScl(double dbScl) {
		this.dbScl = dbScl;
	}
	public void setDbX(double dbX) {
		this.dbX = dbX;
	}
	public void setDbY(double dbY) {
		this.dbY = dbY;
	}
	public void setDbZ(double dbZ) {
		this.dbZ = dbZ;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setType2(int type2) {
		this.type2 = type2;
	}
	public void setX0(double x0) {
		X0 = x0;
	}
	public void setY0(double y0) {
		Y0 = y0;
	}
	public void setZ0(double z0) {
		Z0 = z0;
	}
}
