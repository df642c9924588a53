/*
 * Carries conversion settings as plain fields with getters and setters. No field has an
 * initializer, so a new instance starts with both flags false, both limits at 0.0 and all three
 * type codes at 0.
 */
package com.garnovex.core.transform.compatible.cct;

public class ConvertConfigPar {

	/**
	 * The fields are package-private, so same-package code can read and set them directly without
	 * the setters.
	 */
	boolean 	bUse3;
	boolean 	bUseAssign;
	double 	    dLimitH;            //单位米
	double 	    dLimitV;
	int 	    nConvertType;
	int 	    nAssigeType; //0-线性转换3D；1-线性转换4D
	int 	    nNiheType;   //0-按被转换坐标系拟合椭球拟合曲面
	public boolean getBUse3() {
		return bUse3;
	}
	public boolean getBUseAssign() {
		return bUseAssign;
	}
	public double getDLimitH() {
		return dLimitH;
	}
	public double getDLimitV() {
		return dLimitV;
	}
	public int getNAssigeType() {
		return nAssigeType;
	}
	public int getNConvertType() {
		return nConvertType;
	}
	public int getNNiheType() {
		return nNiheType;
	}
	public void setBUse3(boolean bUse3) {
		this.bUse3 = bUse3;
	}
	public void setBUseAssign(boolean bUseAssign) {
		this.bUseAssign = bUseAssign;
	}
	public void setDLimitH(double dLimitH) {
		this.dLimitH = dLimitH;
	}
	public void setDLimitV(double dLimitV) {
		this.dLimitV = dLimitV;
	}
	public void setNAssigeType(int nAssigeType) {
		this.nAssigeType = nAssigeType;
	}
	public void setNConvertType(int nConvertType) {
		this.nConvertType = nConvertType;
	}
	public void setNNiheType(int nNiheType) {
		this.nNiheType = nNiheType;
	}
	

}
