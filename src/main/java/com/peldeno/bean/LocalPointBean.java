/*
 * Mutable holder of a point name, a code and N, E, Z coordinates. It has no constructor, so the
 * strings start null and the coordinates start at 0.0.
 */
package com.peldeno.bean;

public class LocalPointBean {
    private String pointName;
    private String code;
    /**
     * Fields of one shared declaration. Each has its own getter and setter.
     */
    private double N,E,Z;

    public String getCode() {
        return code;
    }

    public double getE() {
        return E;
    }

    public double getN() {
        return N;
    }

    public String getPointName() {
        return pointName;
    }

    public double getZ() {
        return Z;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setE(double e) {
        E = e;
    }

    public void setN(double n) {
        N = n;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setZ(double z) {
        Z = z;
    }
}
