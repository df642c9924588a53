/*
 * Carries one named point with its mileage, N, E and Z plus backBreak, tunnelX, tunnelY and
 * lineElement, and lets Android pass it between components as a Parcelable. writeToParcel flattens
 * the fields in a fixed order. The CREATOR rebuilds an object through the protected Parcel
 * constructor, which reads the fields back in that same order.
 */
package com.peldeno.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SurveyPointData implements Parcelable{

    private double  mileage,N,E,Z;
    /**
     * The public constructor never sets these or lineElement, so they stay 0 until their setters
     * are called.
     */
    private double backBreak=0,tunnelX=0,tunnelY=0;
    private String pointName;
    private int lineElement = 0;

    public SurveyPointData(String pointName, double mileage, double N, double E, double Z) {
        this.pointName = pointName;
        this.mileage = mileage;
        this.N = N;
        this.E = E;
        this.Z = Z;
    }

    public double getMileage() {
        return mileage;
    }

    public double getN() {
        return N;
    }

    public double getE() {
        return E;
    }

    public double getZ() {
        return Z;
    }

    public String getPointName() {
        return pointName;
    }

    public double getBackBreak() {
        return backBreak;
    }

    public int getLineElement() {
        return lineElement;
    }

    public double getTunnelX() {
        return tunnelX;
    }

    public double getTunnelY() {
        return tunnelY;
    }

    public void setBackBreak(double backBreak) {
        this.backBreak = backBreak;
    }

    public void setE(double e) {
        E = e;
    }

    public void setLineElement(int lineElement) {
        this.lineElement = lineElement;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public void setN(double n) {
        N = n;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setTunnelX(double tunnelX) {
        this.tunnelX = tunnelX;
    }

    public void setTunnelY(double tunnelY) {
        this.tunnelY = tunnelY;
    }

    public void setZ(double z) {
        Z = z;
    }

    @Override
    public String toString() {
        return "SurveyPointData{" +
                "mileage=" + mileage +
                ", N=" + N +
                ", E=" + E +
                ", Z=" + Z +
                ", pointName='" + pointName + '\'' +
                ", backBreak=" + backBreak +
                ", lineElement=" + lineElement +
                ", tunnelX=" + tunnelX +
                ", tunnelY=" + tunnelY +
                '}';
    }

    /**
     * Returns 0 because the parcel holds only numbers and a string, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here (mileage, backBreak, N, E, Z, tunnelX, tunnelY, pointName, lineElement)
     * differs from the field declaration order and must match the reads in the Parcel constructor
     * exactly. Adding or reordering a field on one side alone shifts every later read onto the
     * wrong value.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(mileage);
        parcel.writeDouble(backBreak);
        parcel.writeDouble(N);
        parcel.writeDouble(E);
        parcel.writeDouble(Z);
        parcel.writeDouble(tunnelX);
        parcel.writeDouble(tunnelY);
        parcel.writeString(pointName);
        parcel.writeInt(lineElement);
    }

    /**
     * Android uses this static CREATOR to rebuild instances; newArray returns an array of nulls of
     * the requested size.
     */
    public static final Parcelable.Creator<SurveyPointData> CREATOR = new Parcelable.Creator<SurveyPointData>(){
        @Override
        public SurveyPointData createFromParcel(Parcel parcel) {
            return new SurveyPointData(parcel);
        }

        @Override
        public SurveyPointData[] newArray(int i) {
            return new SurveyPointData[i];
        }
    };
    protected SurveyPointData(Parcel parcel) {
        mileage = parcel.readDouble();
        backBreak = parcel.readDouble();
        N = parcel.readDouble();
        E = parcel.readDouble();
        Z = parcel.readDouble();
        tunnelX = parcel.readDouble();
        tunnelY = parcel.readDouble();
        pointName = parcel.readString();
        lineElement = parcel.readInt();
    }
}
