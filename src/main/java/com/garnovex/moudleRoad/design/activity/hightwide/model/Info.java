/*
 * Plain mutable holder for one mileag value and two flags, isLeftHave and isRightHave, readable as
 * public fields or through getters and setters.
 */
package com.garnovex.moudleRoad.design.activity.hightwide.model;

public class Info {
	public double    mileag;
	public boolean   isLeftHave;
	public boolean   isRightHave;
	
	public Info(double mileag, boolean isLeftHave, boolean isRightHave) {
		super();
		// These defaults are overwritten by the arguments just below, so every instance ends up
		// with exactly the values passed in.
		this.mileag      = 0.0;
		this.isLeftHave  = true;
		this.isRightHave = true;
		
		this.mileag      = mileag;
		this.isLeftHave  = isLeftHave;
		this.isRightHave = isRightHave;
	}
	
	public double getMileag() {
		return mileag;
	}
	public boolean isLeftHave() {
		return isLeftHave;
	}
	public boolean isRightHave() {
		return isRightHave;
	}
	public void setLeftHave(boolean isLeftHave) {
		this.isLeftHave = isLeftHave;
	}
	public void setMileag(double mileag) {
		this.mileag = mileag;
	}
	public void setRightHave(boolean isRightHave) {
		this.isRightHave = isRightHave;
	}
	
	
}
