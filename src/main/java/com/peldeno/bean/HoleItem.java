/*
 * Holds a length and height with optional N, E and Z values, and can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the five doubles in
 * the same order. CREATOR lets the platform rebuild instances and arrays from that stream.
 */
package com.peldeno.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HoleItem implements Parcelable{
	private double length;
	private double height;
	private double N;
	private double E;
	private double Z;

	/**
	 * Leaves N, E and Z at 0.0. A parcel of such an item still carries all five doubles.
	 */
	public HoleItem(double length,double height) {
		super();
		this.length = length;
		this.height = height;
	}
	public HoleItem(double length,double height, double n, double e,double z) {
		super();
		this.length = length;
		this.height = height;
		this.N = n;
		this.E = e;
		this.Z = z;
	}

	public double getE() {
		return E;
	}

	public double getHeight() {
		return height;
	}

	public double getLength() {
		return length;
	}

	public double getN() {
		return N;
	}

	public double getZ() {
		return Z;
	}

	public void setE(double e) {
		E = e;
	}

	public void setHeight(double height) {
		this.height = height;
	}

	public void setLength(double length) {
		this.length = length;
	}

	public void setN(double n) {
		N = n;
	}

	public void setZ(double z) {
		Z = z;
	}

	@Override
	public String toString() {
		return "HoleItem{length=" + length + ", height=" + height + ", N=" + N + ", E=" + E + ", Z=" + Z + "}";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here is length, height, N, E, Z. It must match the read order in the Parcel
	 * constructor exactly, or values land in the wrong fields.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(this.length);
		dest.writeDouble(this.height);
		dest.writeDouble(this.N);
		dest.writeDouble(this.E);
		dest.writeDouble(this.Z);
	}

	/**
	 * Reads the doubles back in the same order writeToParcel wrote them.
	 */
	protected HoleItem(Parcel in) {
		this.length = in.readDouble();
		this.height = in.readDouble();
		this.N = in.readDouble();
		this.E = in.readDouble();
		this.Z = in.readDouble();
	}

	/**
	 * Android looks for a public static CREATOR field to unparcel this type. createFromParcel
	 * forwards to the protected Parcel constructor.
	 */
	public static final Parcelable.Creator<HoleItem> CREATOR = new Parcelable.Creator<HoleItem>() {
		@Override
		public HoleItem createFromParcel(Parcel source) {
			return new HoleItem(source);
		}

		@Override
		public HoleItem[] newArray(int size) {
			// Returns an array of nulls of the requested size for the platform to fill.
			return new HoleItem[size];
		}
	};
}
