/*
 * Bundles temperature, air pressure and ppm, set together at construction; ppm is stored as
 * passed, not computed here from the other two.
 */
package com.peldeno.event.setting;

//ppm更新事件
public class PPMEvent {

    private double temperature;
    private double airPress;
    private double ppm;


    public PPMEvent(double temperature, double airPress, double ppm) {
        this.temperature = temperature;
        this.airPress = airPress;
        this.ppm = ppm;
    }

    public double getAirPress() {
        return airPress;
    }

    public double getPpm() {
        return ppm;
    }

    public double getTemperature() {
        return temperature;
    }
}
