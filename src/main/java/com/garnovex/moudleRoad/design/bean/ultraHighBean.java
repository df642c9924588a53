/*
 * Carries a mileage, an integer position and a VectorDouble, both as public fields and through
 * getters and setters; the nested bean holds the same three values but takes them in its
 * constructor.
 */
package com.garnovex.moudleRoad.design.bean;

import com.garnovex.road.VectorDouble;

public class ultraHighBean {
	public double mileage;
	public int position;
	public VectorDouble vectorDouble;

	public double getMileage() {
		return mileage;
	}

	public int getPosition() {
		return position;
	}

	public VectorDouble getVectorDouble() {
		return vectorDouble;
	}

	public void setMileage(double mileage) {
		this.mileage = mileage;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setVectorDouble(VectorDouble vectorDouble) {
		this.vectorDouble = vectorDouble;
	}

	/**
	 * Its fields are public, so they can still be changed after construction.
	 */
	public static class bean{
		public double mileag;
		public VectorDouble vectorDouble;
		public int position;

		public bean(double milieage, VectorDouble vectorDouble, int position) {
			this.mileag = milieage;
			this.vectorDouble = vectorDouble;
			this.position = position;
		}
	}
}
