/*
 * Keeps one process-wide instance that reports air pressure from the platform pressure sensor and
 * temperature read from a driver file. Pressure arrives asynchronously: startPressSensor registers
 * a listener that stores each new reading, and cancelPressSensor unregisters it. Temperature is
 * read synchronously on every getPressAndTemp call. Double.MIN_VALUE marks a value not yet
 * obtained, and getPressAndTemp returns the pair only when neither value is still that marker.
 */
package com.garnovex.moudleSetting.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * 获取大气压与温度的管理类
 */

public class TempAndAirPressManager {

    /**
     * Driver node whose first line is parsed as a number in hundredths of a degree.
     */
    private final String TEMPERATURE_SYSTEM_NODE = "/sys/bus/platform/drivers/barometer/temperature";

    private final SensorManager sensorManager;
    private final Sensor pressureSensor;

    /**
     * Latest pressure written by the listener and read by getPressAndTemp; it keeps its last value
     * after the listener is cancelled.
     */
    private double airPress;
    private double temperature;


    /**
     * 订阅压力传感器，记录最新的气压值
     */
    private final SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            airPress = event.values[0];
            Log.d("SurveyStarPATTag", "获取的气压值：" + airPress);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed instance.
     */
    private static volatile TempAndAirPressManager manager;
    /**
     * Last non-null context passed to getInstance; the constructor reads it, so the first
     * getInstance call must pass a non-null context.
     */
    private static Context mContext;

    private TempAndAirPressManager() {
        // Double.MIN_VALUE is the smallest positive double and serves only as the not-yet-read
        // marker, not as a real reading.
        temperature = Double.MIN_VALUE;
        airPress = Double.MIN_VALUE;
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        // Null on a device without a pressure sensor; startPressSensor and cancelPressSensor then
        // return false and getPressAndTemp returns null.
        pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);

    }

    /**
     * A later context replaces the stored one but does not rebuild the instance, so the sensor
     * manager stays the one obtained with the first context.
     */
    public static TempAndAirPressManager getInstance(Context context) {
        if (context != null) {
            mContext = context;
        }

        if (manager == null) {
            synchronized (TempAndAirPressManager.class) {
                if (manager == null) {
                    manager = new TempAndAirPressManager();
                }
            }
        }

        return manager;
    }

    /**
     * 读取当前温度，节点值除以100换算为摄氏度
     */
    private void readTemperature() {
        BufferedReader br = null;
        String temperatureSystemNodeRet = null;
        try {
            br = new BufferedReader(new FileReader(TEMPERATURE_SYSTEM_NODE));
            temperatureSystemNodeRet = br.readLine();
            br.close();

            // readLine returns null for an empty file; the resulting NullPointerException is
            // caught below and also yields the marker. Example: a node value of 2534 gives 2534 /
            // 100.0 = 25.34 degrees.
            if (temperatureSystemNodeRet.isEmpty()) {
                temperature = Double.MIN_VALUE;
            } else {
                temperature = Double.parseDouble(temperatureSystemNodeRet) / 100.0;
            }
        } catch (Exception e) {
            Log.e("SurveyStarPATTag", "获取温度抛出异常：" + e.getMessage());
            temperature = Double.MIN_VALUE;
        }finally {
            Log.d("SurveyStarPATTag", "获取的温度值：" + temperature);
        }

    }

    public boolean cancelPressSensor() {
        if (sensorManager != null && pressureSensor != null) {
            sensorManager.unregisterListener(sensorEventListener);
            return true;
        }
        return false;
    }

    public boolean startPressSensor() {
        if (sensorManager != null && pressureSensor != null) {
            sensorManager.registerListener(sensorEventListener, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
            return true;
        }
        return false;
    }

    public double[] getPressAndTemp() {
        // Pressure counts as present only after the listener has delivered at least one reading
        // since construction.
        boolean hasPress = sensorManager != null && pressureSensor != null && airPress != Double.MIN_VALUE;
        readTemperature();
        boolean hasTemp = temperature != Double.MIN_VALUE;

        if (hasPress && hasTemp) {
            return new double[]{airPress, temperature};
        }
        // Null when either value is missing, so callers must check before indexing; otherwise
        // index 0 is pressure and index 1 temperature.
        return null;
    }

}
