/*
 * Stand-in for the total-station host app's board service (package com.garnovex.totalStationServer),
 * which TServiceAIDLBoardControlManager binds with the action COM.GARNOVEX.TOTALSTATION.SERVER
 * (TotalStationAIDL) and ConnectAIDLManager with COM.GARNOVEX.TOTALSTATION.CONNECT
 * (TotalStationConnectAIDL). A simulated instrument: it keeps what the program sets (station point
 * and face, backsight, azimuth, instrument and target height, commands and their parameters) and
 * reads its modes (survey mode, temperature, pressure) from the parameter provider the program
 * writes. A measurement answers with the horizontal angle, vertical angle and slope distance from
 * the station to the target point that a setting names: the properties file whose path the system
 * property "instrument.target" gives, with the keys N, E and Z (metres). Without a target a
 * measurement returns the "no return" error the program knows (NaN distance, code 1). The
 * system properties "instrument.collimation" and "instrument.trunnion" (arc seconds) give the
 * instrument a collimation and a trunnion axis error, less the corrections the program stores;
 * the automatic target search (atrWindow) reports success while a target is named.
 *
 * Angles are in degrees as the program reads them: the horizontal angle is the azimuth of the
 * line of sight turned by the circle's orientation (none until the program orients it: the
 * command Setting_Azimuth makes the current direction read the azimuth the program set, and the
 * resection's pair of commands makes the last point's reading read its azimuth; coordinates are
 * then computed in that orientation), the vertical angle is counted from
 * the horizon (face left 0..90 up and 270..360 down). The measurement array is
 * {Hd, Sd, Vd, N, E, Z, HA, VA, 0, 0, 0, 1}, the angle array
 * {HA, VA, 1, 1, face, VA*36000, HA*36000, tilt X, tilt Y, temperature, pressure}.
 */
package com.garnovex.totalStationServer;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;
import android.os.RemoteException;

import com.peldeno.contentProvider.Provider;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public class TotalStationService extends Service {

    public static final String ACTION_SERVER = "COM.GARNOVEX.TOTALSTATION.SERVER";
    public static final String ACTION_CONNECT = "COM.GARNOVEX.TOTALSTATION.CONNECT";
    /**
     * System property naming the target properties file (keys N, E, Z).
     */
    public static final String TARGET_PROPERTY = "instrument.target";

    private static final int FACE_LEFT = 1;
    private static final int FACE_RIGHT = 0;

    private final Object lock = new Object();
    private final CopyOnWriteArrayList<CallbackListener> callbacks = new CopyOnWriteArrayList<>();

    private double[] stationPoint = {0, 0, 0, 0};
    private double[] backSight = {0, 0, 0};
    private double azimuth = 0;
    /** Degrees added to the line of sight's azimuth to give the horizontal circle reading. */
    private double orientation = 0;
    /** The reading (degrees) named by Resection_settting_last_Angle, or NaN. */
    private double lastReading = Double.NaN;
    private double deviceHeight = 0;
    private double targetHeight = 0;
    private int face = FACE_LEFT;
    /**
     * Where the telescope points: azimuth and angle above the horizon, in degrees. Null until the
     * instrument first aims (at the target, or where the program turns it).
     */
    private double[] pointing = null;
    /** The target the telescope was last aimed at: naming another one aims it there. */
    private double[] aimedTarget = null;
    private boolean measuring = false;
    /**
     * A measurement the last command started whose result the program has not read yet: the
     * program clears the result and the ready flag right after sending the command, before a real
     * instrument would answer, so that clearing leaves it running.
     */
    private boolean unread = false;
    private int surveyStatus = 0;
    private double[] result = null;
    private boolean connected = true;
    private int atrSpeed = 0;
    private String lastCommand = "";
    private final Map<String, int[]> commandParameters = new HashMap<>();
    private String lastGnssData = "";
    private boolean gnssConnected = false;

    private final TotalStationAIDL.Stub server = new TotalStationAIDL.Stub() {
        @Override
        public void setDeviceHeight(double height) {
            synchronized (lock) {
                deviceHeight = height;
            }
        }

        @Override
        public void setTargetHeight(double height) {
            synchronized (lock) {
                targetHeight = height;
            }
        }

        @Override
        public void setStationPoint(double[] point) {
            if (point == null) {
                return;
            }
            synchronized (lock) {
                stationPoint = new double[]{value(point, 0), value(point, 1), value(point, 2), value(point, 3)};
                // The telescope stays on the named target, now seen from the new station.
                aimedTarget = null;
            }
        }

        @Override
        public void setBackSight(double[] point) {
            if (point == null) {
                return;
            }
            synchronized (lock) {
                backSight = new double[]{value(point, 0), value(point, 1), value(point, 2)};
            }
        }

        @Override
        public void setAzimuth(double value) {
            synchronized (lock) {
                azimuth = value;
            }
        }

        @Override
        public double getDeviceHeight() {
            synchronized (lock) {
                return deviceHeight;
            }
        }

        @Override
        public double getTargetHeight() {
            synchronized (lock) {
                return targetHeight;
            }
        }

        @Override
        public double[] getStationPoint() {
            synchronized (lock) {
                return stationPoint.clone();
            }
        }

        @Override
        public double[] getBackSight() {
            synchronized (lock) {
                return backSight.clone();
            }
        }

        @Override
        public double getAzimuth() {
            synchronized (lock) {
                return azimuth;
            }
        }

        @Override
        public double[] getAngle() {
            return angles();
        }

        @Override
        public void setAngle() {
        }

        @Override
        public void setDistanceAndCoordinate() {
            synchronized (lock) {
                result = null;
            }
        }

        @Override
        public void setID_Change(int index, String idString) {
            command(idString, null);
        }

        @Override
        public void setIDChangeWithParameters(String idString, int[] parameters) {
            command(idString, parameters);
        }

        @Override
        public int currentSurveryStatus() {
            synchronized (lock) {
                return surveyStatus;
            }
        }

        @Override
        public void setReadySurvery(int ready) {
            synchronized (lock) {
                if (unread) {
                    return;
                }
                measuring = false;
                surveyStatus = 0;
            }
        }

        @Override
        public double[] getDistanceAndCoordinate() {
            synchronized (lock) {
                // While measuring repeatedly, each reading taken by the program is followed by a
                // new one.
                if (result == null && measuring) {
                    result = measure();
                }
                unread &= result == null;
                return result == null ? null : result.clone();
            }
        }

        @Override
        public String getSN() {
            return "SIMULATED-TS";
        }

        @Override
        public boolean startTotalStationServer(int mode, String ip) {
            synchronized (lock) {
                return connected;
            }
        }

        @Override
        public void registerCallback(CallbackListener callback) {
            if (callback != null && !callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }

        @Override
        public void unRegisterCallback(CallbackListener callback) {
            callbacks.remove(callback);
        }

        @Override
        public void onGetGnssData(byte[] gnssdata, int length) {
            if (gnssdata != null) {
                synchronized (lock) {
                    lastGnssData = new String(gnssdata, 0, Math.min(length, gnssdata.length));
                }
            }
        }

        @Override
        public void onGnssConnectStatus(boolean isConnected) {
            synchronized (lock) {
                gnssConnected = isConnected;
            }
        }

        @Override
        public void switchFace() {
            synchronized (lock) {
                face = face == FACE_LEFT ? FACE_RIGHT : FACE_LEFT;
            }
            report("motorStop");
        }

        @Override
        public void gotoHaAndVa(double ha, double va) {
            synchronized (lock) {
                // The program gives the angles as it reads them, so they are turned back into the
                // line of sight of the current face: a vertical reading between 90 and 270 is one
                // of face right, so the telescope first transits to the face it names.
                face = va > 90 && va < 270 ? FACE_RIGHT : FACE_LEFT;
                double elevation = va > 180 ? va - 360 : va;
                double direction = ha - orientation;
                if (face == FACE_RIGHT) {
                    elevation = 180 - va;
                    if (elevation > 180) {
                        elevation -= 360;
                    }
                    direction = ha - orientation + 180;
                }
                pointing = new double[]{normalize(direction), elevation};
                // Turned away from the named target: only naming another one aims it again.
                aimedTarget = target();
            }
            report("motorStop");
        }

        @Override
        public void gotoHaAndVaWithDiff(double ha, double va, int haDiff, int vaDiff) {
            report("motorStop");
        }

        @Override
        public void gotoCoor(double north, double east, double height) {
            synchronized (lock) {
                pointing = sight(north, east, height + targetHeight);
                aimedTarget = target();
            }
            report("motorStop");
        }

        @Override
        public double getLaserDistance() {
            synchronized (lock) {
                return deviceHeight;
            }
        }

        @Override
        public boolean getISAtr() {
            return false;
        }

        @Override
        public void setAtrSpeed(int speed) {
            synchronized (lock) {
                atrSpeed = speed;
            }
        }

        @Override
        public void sendLeicaCommand(String commandStr) {
            synchronized (lock) {
                lastCommand = commandStr;
            }
        }

        @Override
        public String getMotorVersion() {
            return "";
        }

        @Override
        public String getAtrVersion() {
            return "";
        }

        @Override
        public int[] getCalibrationParameters() {
            return null;
        }
    };

    private final TotalStationConnectAIDL.Stub connection = new TotalStationConnectAIDL.Stub() {
        @Override
        public void diconnectTotalStation() {
            synchronized (lock) {
                connected = false;
                measuring = false;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && ACTION_CONNECT.equals(intent.getAction())) {
            return connection;
        }
        synchronized (lock) {
            connected = true;
        }
        return server;
    }

    private static double value(double[] array, int index) {
        return index < array.length ? array[index] : 0;
    }

    private static double normalize(double degrees) {
        double d = degrees % 360;
        return d < 0 ? d + 360 : d;
    }

    /**
     * Runs the program's commands: a measurement starts with Survey_Command or
     * Survey_Distance_Only and ends with Stop_Survey or STOP; the rest are kept.
     */
    private void command(String idString, int[] parameters) {
        if (idString == null) {
            return;
        }
        synchronized (lock) {
            lastCommand = idString;
            if (parameters != null) {
                commandParameters.put(idString, parameters.clone());
            }
            switch (idString) {
                case "Survey_Command":
                case "Survey_Distance_Only":
                    measuring = true;
                    unread = true;
                    result = measure();
                    // In the observation mode (3) the program waits for the stop flag before it
                    // reads; in the other modes it reads while the instrument keeps measuring.
                    surveyStatus = surveyMode() == 3 ? 1 : 0;
                    break;
                case "Stop_Survey":
                case "STOP":
                    if (measuring) {
                        surveyStatus = 1;
                    }
                    measuring = false;
                    unread = false;
                    result = null;
                    break;
                case "powerOn":
                    connected = true;
                    break;
                case "atrWindow":
                    // The automatic target search finds the prism in view: the named target.
                    report(target() != null ? "atrSuccess" : "atrFail");
                    break;
                case "Setting_Azimuth":
                case "Setting_Azimuth_WITH_ANGLE":
                    orientation = normalize(orientation + azimuth - reading()[0]);
                    break;
                case "Resection_settting_last_Angle":
                    // The program sends this reading in its stored unit, 0.1 arc seconds.
                    lastReading = azimuth / 36000;
                    break;
                case "Resection_settting_Azimute":
                    orientation = normalize(orientation + azimuth - (Double.isNaN(lastReading) ? reading()[0] : lastReading));
                    lastReading = Double.NaN;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The target point {N, E, Z} of the setting, or null when none is named or it cannot be read.
     */
    private static double[] target() {
        String path = System.getProperty(TARGET_PROPERTY);
        if (path == null || path.trim().isEmpty()) {
            return null;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(path.trim())) {
            properties.load(in);
            return new double[]{
                    Double.parseDouble(properties.getProperty("N").trim()),
                    Double.parseDouble(properties.getProperty("E").trim()),
                    Double.parseDouble(properties.getProperty("Z").trim())};
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Azimuth and angle above the horizon from the instrument's axis to a point, in degrees.
     */
    private double[] sight(double north, double east, double height) {
        double dN = north - stationPoint[0];
        double dE = east - stationPoint[1];
        double dZ = height - (stationPoint[2] + deviceHeight);
        double hd = Math.hypot(dN, dE);
        return new double[]{normalize(Math.toDegrees(Math.atan2(dE, dN))), Math.toDegrees(Math.atan2(dZ, hd))};
    }

    /**
     * One measurement to the target: the distances, the target's coordinates and the angles of the
     * current face; {NaN, 1, ...} when there is no target to measure.
     */
    private double[] measure() {
        double[] target = target();
        if (target == null) {
            return new double[]{Double.NaN, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1};
        }
        double dN = target[0] - stationPoint[0];
        double dE = target[1] - stationPoint[1];
        // From the instrument's axis to the prism.
        double vd = (target[2] + targetHeight) - (stationPoint[2] + deviceHeight);
        double hd = Math.hypot(dN, dE);
        double sd = Math.hypot(hd, vd);
        if (sd < 1e-6) {
            return new double[]{Double.NaN, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1};
        }
        pointing = new double[]{normalize(Math.toDegrees(Math.atan2(dE, dN))), Math.toDegrees(Math.atan2(vd, hd))};
        aimedTarget = target;
        double[] reading = reading();
        double z = stationPoint[2] + deviceHeight + vd - targetHeight;
        double bearing = Math.toRadians(pointing[0] + orientation);
        return new double[]{hd, sd, vd, stationPoint[0] + hd * Math.cos(bearing), stationPoint[1] + hd * Math.sin(bearing), z, reading[0], reading[1], 0, 0, 0, 1};
    }

    /**
     * Horizontal and vertical circle readings of the current pointing and face.
     */
    private double[] reading() {
        double[] target = target();
        if (pointing == null || (target != null && !java.util.Arrays.equals(target, aimedTarget))) {
            aimedTarget = target;
            pointing = target != null ? sight(target[0], target[1], target[2] + targetHeight) : new double[]{0, 0};
        }
        double error = axisError(pointing[1]);
        double ha = normalize(pointing[0] + orientation + error);
        double va = normalize(pointing[1]);
        if (face == FACE_RIGHT) {
            ha = normalize(ha + 180 - 2 * error);
            va = normalize(180 - pointing[1]);
        }
        return new double[]{ha, va};
    }

    /**
     * The face-left horizontal reading's departure, in degrees, at an elevation (degrees): the
     * collimation error c and the trunnion axis error i that the system properties
     * "instrument.collimation" and "instrument.trunnion" give in arc seconds, each less the
     * correction the program stored (Correct_View_index, Correct_Horizontal_Index, in 0.1 seconds,
     * while Use_Correct is 1), as c / cos(e) + i * tan(e); face right departs as much the other
     * way. 0 when neither property is set.
     */
    private double axisError(double elevation) {
        String c = System.getProperty("instrument.collimation");
        String i = System.getProperty("instrument.trunnion");
        if (c == null && i == null) {
            return 0;
        }
        double collimation = c == null ? 0 : Double.parseDouble(c.trim()) * 10;
        double trunnion = i == null ? 0 : Double.parseDouble(i.trim()) * 10;
        try (Cursor cursor = getContentResolver().query(Provider.ParmasColumns.CONTENT_URI,
                new String[]{"Use_Correct", "Correct_View_index", "Correct_Horizontal_Index"}, "_id=?", new String[]{"1"}, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getInt(0) == 1) {
                collimation += cursor.getDouble(1);
                trunnion += cursor.getDouble(2);
            }
        }
        double e = Math.toRadians(elevation);
        return (collimation / Math.cos(e) + trunnion * Math.tan(e)) / 36000;
    }

    private double[] angles() {
        double[] reading;
        synchronized (lock) {
            reading = reading();
        }
        double[] weather = weather();
        return new double[]{reading[0], reading[1], 1, 1, face, reading[1] * 36000, reading[0] * 36000, 0, 0, weather[0], weather[1]};
    }

    /**
     * The survey mode the program stored in the parameter provider (3, observation, by default).
     */
    private int surveyMode() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(Provider.ParmasColumns.CONTENT_URI, new String[]{"SurveyMode"}, "_id=?", new String[]{"1"}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 3;
    }

    /**
     * Temperature and pressure as the program stored them (20 and 1013 by default).
     */
    private double[] weather() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(Provider.ParmasColumns.CONTENT_URI, new String[]{"ITemp", "IPress"}, "_id=?", new String[]{"1"}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return new double[]{cursor.getDouble(0), cursor.getDouble(1)};
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new double[]{20, 1013};
    }

    /**
     * Sends a message to the program's callbacks, as text bytes.
     */
    private void report(String message) {
        byte[] data = message.getBytes();
        for (CallbackListener callback : callbacks) {
            try {
                callback.onCallback(data, data.length);
            } catch (RemoteException e) {
                callbacks.remove(callback);
            }
        }
    }
}
