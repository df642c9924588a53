/*
 * Parcelable description of one arc element of a tunnel outline: a circle center (x0, y0), a
 * second point (x2, y2), a radius r and a type string. The activity's save path turns these items
 * into TunnelElement records, using x2/y2 as the begin point and x0/y0 as the circle center; the
 * type field is not used there. Parcel support lets items be written into and rebuilt from a
 * Parcel, for example inside a Bundle.
 */
package com.peldeno.moduletunnel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TunnelElementItem implements Parcelable {
    private double x0;
    private double y0;
    private double x2;
    private double y2;
    private double r;
    /**
     * Defaults to "add"; only the six-argument constructor, the Parcel constructor and setType
     * replace it, so the five-argument and empty constructors keep "add".
     */
    private String type = "add";

    public double getR() {
        return r;
    }

    public String getType() {
        return type;
    }

    public double getX0() {
        return x0;
    }

    public double getX2() {
        return x2;
    }

    public double getY0() {
        return y0;
    }

    public double getY2() {
        return y2;
    }

    public void setR(double r) {
        this.r = r;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setX0(double x0) {
        this.x0 = x0;
    }

    public void setX2(double x2) {
        this.x2 = x2;
    }

    public void setY0(double y0) {
        this.y0 = y0;
    }

    public void setY2(double y2) {
        this.y2 = y2;
    }

    @Override
    public String toString() {
        return "TunnelElementItem{" +
                "x0=" + x0 +
                ", y0=" + y0 +
                ", x2=" + x2 +
                ", y2=" + y2 +
                ", r=" + r +
                ", type='" + type + '\'' +
                '}';
    }

    public TunnelElementItem(double x0, double y0, double x2, double y2, double r, String type) {
        this.x0 = x0;
        this.y0 = y0;
        this.x2 = x2;
        this.y2 = y2;
        this.r = r;
        this.type = type;
    }

    public TunnelElementItem(double x0, double y0, double x2, double y2, double r) {
        this.x0 = x0;
        this.y0 = y0;
        this.x2 = x2;
        this.y2 = y2;
        this.r = r;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly, because Parcel values are
     * read back by position: x0, y0, x2, y2, r, then type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.x0);
        dest.writeDouble(this.y0);
        dest.writeDouble(this.x2);
        dest.writeDouble(this.y2);
        dest.writeDouble(this.r);
        dest.writeString(this.type);
    }

    public TunnelElementItem() {
    }

    /**
     * Reads values in the same order writeToParcel wrote them; a null type that was written comes
     * back as null.
     */
    protected TunnelElementItem(Parcel in) {
        this.x0 = in.readDouble();
        this.y0 = in.readDouble();
        this.x2 = in.readDouble();
        this.y2 = in.readDouble();
        this.r = in.readDouble();
        this.type = in.readString();
    }

    /**
     * Creator that Parcelable needs in order to rebuild single items and arrays of items from a
     * Parcel.
     */
    public static final Parcelable.Creator<TunnelElementItem> CREATOR = new Parcelable.Creator<TunnelElementItem>() {
        @Override
        public TunnelElementItem createFromParcel(Parcel source) {
            return new TunnelElementItem(source);
        }

        @Override
        public TunnelElementItem[] newArray(int size) {
            return new TunnelElementItem[size];
        }
    };
}
