/*
 * Stores one reference station's id and position, plus health, status and type values held as
 * doubles. Only id and position have getters, and nothing can change the fields after
 * construction. The other three values can be read only through toString.
 */
package com.peldeno.bean;

public class GnssRefStationData {
	private long id;
	private double latitude = 0.0;
	private double longitude = 0.0;
	private double altitude = 0.0;
	private double health = 0.0;
	private double status = 0.0;
	private double type = 0.0;

	/**
	 * Leaves every field at zero. With no setters, such an object stays all-zero.
	 */
	public GnssRefStationData() {

	}

	public GnssRefStationData(long id, double latitude, double longitude, double altitude, double health, double status,
                              double type) {
		super();
		this.id = id;
		this.latitude = latitude;
		this.longitude = longitude;
		this.altitude = altitude;
		this.health = health;
		this.status = status;
		this.type = type;
	}

	public double getAltitude() {
		return altitude;
	}

	public long getId() {
		return id;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * Includes health, status and type, which no getter exposes.
	 */
	@Override
	public String toString() {
		return "GnssRefStationData{id=" + id + ", latitude=" + latitude + ", longitude=" + longitude + ", altitude="
				+ altitude + ", health=" + health + ", status=" + status + ", type=" + type + "}";
	}

}
