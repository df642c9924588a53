/*
 * Holds one station's name, an observation angle, correctTimes, correctAngle, X and Y, read back
 * only through getters and never changed after construction. Every double starts as NaN, and the
 * converting constructors turn an input of -1 into NaN.
 */
package com.peldeno.ui.activity.custom.data.collect.wire.balance;

public class LeftAndRightItem {
	private String stationName;
	private double observationAngle = Double.NaN;
	private double correctTimes = Double.NaN;
	private double correctAngle = Double.NaN;
	private double X = Double.NaN;
	private double Y = Double.NaN;

	/**
	 * Only the name, X and Y are set here, so the three angle values stay NaN; an X or Y of -1 is
	 * stored as NaN.
	 */
	public LeftAndRightItem(String stationName,double X,double Y){
		this.stationName = stationName;
		this.X = X == -1 ? Double.NaN : X;
		this.Y = Y == -1 ? Double.NaN : Y;
	}

	public LeftAndRightItem(String stationName, double observationAngle, double correctTimes, double correctAngle, double X, double Y,boolean isConvert) {
		if (isConvert) {
			this.stationName = stationName;
			// A -1 observation angle blanks all three angle values at once, even if the other two
			// are real numbers; e.g. (-1, 2, 0.5) stores NaN, NaN, NaN.
			if (observationAngle == -1) {
				this.observationAngle = Double.NaN;
				this.correctTimes = Double.NaN;
				this.correctAngle = Double.NaN;

			} else {
				this.observationAngle = observationAngle;
				this.correctTimes = correctTimes;
				this.correctAngle = correctAngle;
			}
			this.X = X == -1 ? Double.NaN : X;
			this.Y = Y == -1 ? Double.NaN : Y;
		}else {
			this.stationName = stationName;
			this.observationAngle = observationAngle;
			this.correctTimes = correctTimes;
			this.correctAngle = correctAngle;
			this.X = X;
			this.Y = Y;
		}

	}

	public String getStationName() {
		return stationName;
	}

	public double getObservationAngle() {
		return observationAngle;
	}

	public double getCorrectTimes() {
		return correctTimes;
	}

	public double getCorrectAngle() {
		return correctAngle;
	}

	public double getX() {
		return X;
	}

	public double getY() {
		return Y;
	}
}
