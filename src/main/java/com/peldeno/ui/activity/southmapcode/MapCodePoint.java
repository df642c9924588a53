/*
 * Immutable record of one point: the constructor sets all nine fields once and the getters only
 * read them, with no setters, so a changed point needs a new instance.
 */
package com.peldeno.ui.activity.southmapcode;

public class MapCodePoint {
    private final long id;
    private final String pointName;
    private final String mapCode;
    private final String realCode;
    private final double N;
    private final double E;
    private final double Z;
    private final String createTime;
    private final String connectPointName;

    /**
     * Arguments n, e and z are stored in N, E and Z in that order; createTime is kept as given
     * with no parsing or checking, and null strings are stored as they are.
     */
    public MapCodePoint(long id, String pointName, String mapCode, String realCode, double n, double e, double z, String createTime, String connectPointName) {
        this.id = id;
        this.pointName = pointName;
        this.mapCode = mapCode;
        this.realCode = realCode;
        N = n;
        E = e;
        Z = z;
        this.createTime = createTime;
        this.connectPointName = connectPointName;
    }

    public String getConnectPointName() {
        return connectPointName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getE() {
        return E;
    }

    public long getId() {
        return id;
    }

    public String getMapCode() {
        return mapCode;
    }

    public double getN() {
        return N;
    }

    public String getPointName() {
        return pointName;
    }

    public String getRealCode() {
        return realCode;
    }

    public double getZ() {
        return Z;
    }
}
