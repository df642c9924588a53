/*
 * Mutable value holder for one station: a mileage, an id, a name and three coordinates N, E and Z,
 * all set by the constructor and changeable through setters. It does no checking, so null strings
 * and any double values are kept exactly as given. toString prints every field.
 */
package com.peldeno.moduletunnel.bean;

public class StationImformation {
    private double mileage;
    private String stationId;
    private String stationName;
    private double N;
    private double E;
    private double Z;

    /**
     * Parameters n, e and z are assigned to the fields N, E and Z in that order.
     */
    public StationImformation(double mileage, String stationId, String stationName, double n, double e, double z) {
        this.mileage = mileage;
        this.stationId = stationId;
        this.stationName = stationName;
        N = n;
        E = e;
        Z = z;
    }

    public double getE() {
        return E;
    }

    public double getMileage() {
        return mileage;
    }

    public double getN() {
        return N;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public double getZ() {
        return Z;
    }

    public void setE(double e) {
        E = e;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public void setN(double n) {
        N = n;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setZ(double z) {
        Z = z;
    }

    @Override
    public String toString() {
        return "StationImformation{" +
                "mileage=" + mileage +
                ", stationId='" + stationId + '\'' +
                ", stationName='" + stationName + '\'' +
                ", N=" + N +
                ", E=" + E +
                ", Z=" + Z +
                '}';
    }
}
