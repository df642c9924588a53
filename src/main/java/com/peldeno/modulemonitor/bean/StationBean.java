/*
 * Plain holder for one station's position, its azimuth, a named back point with its own
 * coordinates, two heights and an id. The full constructor sets every field except projectName,
 * which only setProjectName fills. The no-argument constructor leaves strings null and numbers 0.
 */
package com.peldeno.modulemonitor.bean;

public class StationBean {
    private String projectName;
    private String stationName;
    private double n;
    private double e;
    private double z;
    /**
     * Stored as given; nothing here range-checks it or derives it from the station and back
     * coordinates.
     */
    private double azimuth;
    private String backName;
    private double backN;
    private double backE;
    private double backZ;
    private double deviceH;
    /**
     * deviceH and targetH are plain doubles with no check on sign or range.
     */
    private double targetH;
    /**
     * This id is what ProjectBean's full constructor copies into its own stationID.
     */
    private String stationId;

    public StationBean() {
    }

    /**
     * Arguments are positional and ten of them are double, so swapped values still compile. The
     * order is station n, e, z, then azimuth, back name, back n, e, z, and finally the two heights
     * and the id.
     */
    public StationBean(String stationName, double n, double e, double z, double azimuth, String backName, double backN, double backE, double backZ, double deviceH, double targetH, String stationId) {
        this.stationName = stationName;
        this.n = n;
        this.e = e;
        this.z = z;
        this.azimuth = azimuth;
        this.backName = backName;
        this.backN = backN;
        this.backE = backE;
        this.backZ = backZ;
        this.deviceH = deviceH;
        this.targetH = targetH;
        this.stationId = stationId;
    }

    public double getAzimuth() {
        return azimuth;
    }

    public double getBackE() {
        return backE;
    }

    public double getBackN() {
        return backN;
    }

    public String getBackName() {
        return backName;
    }

    public double getBackZ() {
        return backZ;
    }

    public double getDeviceH() {
        return deviceH;
    }

    public double getE() {
        return e;
    }

    public double getN() {
        return n;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public double getTargetH() {
        return targetH;
    }

    public double getZ() {
        return z;
    }

    public void setAzimuth(double azimuth) {
        this.azimuth = azimuth;
    }

    public void setBackE(double backE) {
        this.backE = backE;
    }

    public void setBackN(double backN) {
        this.backN = backN;
    }

    public void setBackName(String backName) {
        this.backName = backName;
    }

    public void setBackZ(double backZ) {
        this.backZ = backZ;
    }

    public void setDeviceH(double deviceH) {
        this.deviceH = deviceH;
    }

    public void setE(double e) {
        this.e = e;
    }

    public void setN(double n) {
        this.n = n;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setTargetH(double targetH) {
        this.targetH = targetH;
    }

    public void setZ(double z) {
        this.z = z;
    }
}
