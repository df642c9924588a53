/*
 * Stand-in for the total-station host app's board service (package com.garnovex.totalStationServer),
 * which TServiceAIDLBoardControlManager binds with the action COM.GARNOVEX.TOTALSTATION.SERVER
 * (TotalStationAIDL) and ConnectAIDLManager with COM.GARNOVEX.TOTALSTATION.CONNECT
 * (TotalStationConnectAIDL). A simulated instrument: it keeps what the program sets (station point
 * and face, backsight, azimuth, instrument and target height, commands and their parameters) and
 * reads its modes (survey mode, temperature, pressure) from the parameter provider the program
 * writes. A measurement answers with the horizontal angle, vertical angle and slope distance from
 * the station to the target point in the direction the instrument is turned to. The targets are
 * in a properties file whose path the system property "instrument.target" gives, read again at
 * each reading: N, E and Z (metres) for one point, N.2, E.2, Z.2 and so on for more; "aim" names
 * the point (1, 2, ...) a person has turned the telescope to and "face" the face (left or right),
 * each either one value or a list, one entry a measurement (the person turns to the next entry
 * as the next measurement starts; the last entry stays). A file that changes is a person turning
 * the telescope anew: its first entries apply. "station" (N,E,Z) is where the instrument truly
 * stands, when that differs from the station the program has set (a resection, a station height
 * or any station still unknown to the program): the angles and distances are measured from it,
 * the coordinates computed from the program's station, as the device does. When the program turns the instrument (a robot),
 * the next measurement goes to the point in the line of sight instead. With no point in view a
 * measurement returns the "no return" error the program knows (NaN distance, code 1). The
 * system properties "instrument.collimation" and "instrument.trunnion" (arc seconds) give the
 * instrument a collimation and a trunnion axis error, less the corrections the program stores;
 * the automatic target search (atrWindow), and a turn while the robot mode has it on, aim at the
 * point within the search field (half the ATR window setting each way) and report success;
 * Robot_atr_unlock stops a search under way, which then reports nothing.
 *
 * As on the device, things take time: a measurement is done once the program has read the
 * angles after starting it (or a second later), and the motors and the target search report
 * from the instrument's own thread after the time a turn or a search takes.
 *
 * Angles are in degrees as the program reads them: the horizontal angle is the azimuth of the
 * line of sight turned by the circle's orientation (none until the program orients it: the
 * command Setting_Azimuth makes the current direction read the azimuth the program set, and the
 * resection's pair of commands makes the last point's reading read its azimuth; coordinates are
 * then computed in that orientation), the vertical angle is counted from
 * the horizon (face left 0..90 up and 270..360 down). The measurement array is
 * {Hd, Sd, Vd, N, E, Z, HA, VA, 0, 0, 0, 1}, the angle array
 * {HA, VA, 1, 1, face (1 left, 2 right), VA*36000, HA*36000, tilt X, tilt Y, temperature, pressure};
 * the ATR calibration parameters are the last the program wrote.
 */
package com.garnovex.totalStationServer;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;
import android.os.RemoteException;

import com.peldeno.contentProvider.Provider;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TotalStationService extends Service {

    public static final String ACTION_SERVER = "COM.GARNOVEX.TOTALSTATION.SERVER";
    public static final String ACTION_CONNECT = "COM.GARNOVEX.TOTALSTATION.CONNECT";
    /**
     * System property naming the target properties file (keys N, E, Z; N.2, E.2, Z.2, ...; aim;
     * face).
     */
    public static final String TARGET_PROPERTY = "instrument.target";

    /** The face as the program reads it at index 4 of the angles: 1 face left, 2 face right. */
    private static final int FACE_LEFT = 1;
    private static final int FACE_RIGHT = 2;
    /** Degrees from the line of sight within which a point is in view. */
    private static final double FIELD = 1.0;
    /** A turn's time: the motors' start and stop (ms) and each degree turned at 180 per second. */
    private static final long TURN_MS = 200;
    private static final double TURN_MS_PER_DEGREE = 1000 / 180.0;
    /** The automatic target search's time (ms). */
    private static final long ATR_MS = 300;
    /** The longest a distance measurement takes (ms). */
    private static final long EDM_MS = 1000;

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
    /** The target file's text when last read: a file that changes is a person aiming anew. */
    private String targetText = null;
    private Targets targets = null;
    /** The point the telescope was aimed at (by a person or the target search), or null once turned. */
    private double[] aimed = null;
    /** Measurements started since the target file last changed: the person's next entry. */
    private int manualCount = 0;
    /** The program has turned the instrument since the last measurement. */
    private boolean turnedByProgram = false;
    /** A measurement started and not done yet, when it started and whether angles were read since. */
    private boolean pending = false;
    private long started = 0;
    private boolean angleRead = false;
    /** The instrument's own thread: the motors and the target search report from it. */
    private final ScheduledExecutorService device = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "instrument");
        t.setDaemon(true);
        return t;
    });
    /** The target search's answer still to come; Robot_atr_unlock stops the search. */
    private Future<?> search;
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
    /** The ATR calibration parameters (H, V): the factory's until the program writes its own. */
    private int[] calibration = {1000, 1000};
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
                // A person's telescope stays on the point they aimed at, now seen from the new
                // station.
                if (!turnedByProgram && targets != null) {
                    aimManually(targets, Math.max(0, manualCount - 1));
                }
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
                complete();
                return surveyStatus;
            }
        }

        @Override
        public void setReadySurvery(int ready) {
            synchronized (lock) {
                if (unread || pending) {
                    return;
                }
                measuring = false;
                surveyStatus = 0;
            }
        }

        @Override
        public double[] getDistanceAndCoordinate() {
            synchronized (lock) {
                complete();
                // While measuring repeatedly, each reading taken by the program is followed by a
                // new one.
                if (result == null && measuring && !pending) {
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
                turnedByProgram = true;
            }
            later("motorStop", TURN_MS + (long) (180 * TURN_MS_PER_DEGREE));
        }

        @Override
        public void gotoHaAndVa(double ha, double va) {
            synchronized (lock) {
                // The program gives the angles as it reads them, so they are turned back into the
                // line of sight of the current face: a vertical reading between 90 and 270 is one
                // of face right, so the telescope first transits to the face it names.
                face = va > 90 && va < 270 ? FACE_RIGHT : FACE_LEFT;
                double elevation = va > 180 ? va - 360 : va;
                if (face == FACE_RIGHT) {
                    elevation = 180 - va;
                    if (elevation > 180) {
                        elevation -= 360;
                    }
                }
                // The motors stop where the circle reads the angles given, so the line of sight
                // departs from them by the axis errors, as a person's readings do.
                double error = axisError(elevation);
                double direction = face == FACE_RIGHT ? ha - orientation + 180 + error : ha - orientation - error;
                turn(new double[]{normalize(direction), elevation});
            }
        }

        @Override
        public void gotoHaAndVaWithDiff(double ha, double va, int haDiff, int vaDiff) {
            later("motorStop", TURN_MS);
        }

        @Override
        public void gotoCoor(double north, double east, double height) {
            synchronized (lock) {
                turn(sight(north, east, height + targetHeight));
            }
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
            synchronized (lock) {
                return calibration.clone();
            }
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
                if ("writeCalibrationParameter".equals(idString) && parameters.length >= 2) {
                    calibration = new int[]{parameters[0], parameters[1]};
                }
            }
            switch (idString) {
                case "Survey_Command":
                case "Survey_Distance_Only":
                    // A person turns to their next entry as the measurement starts; after the
                    // program has turned the instrument it measures where it points.
                    Targets t = refresh();
                    if (turnedByProgram) {
                        turnedByProgram = false;
                    } else if (t != null) {
                        aimManually(t, manualCount++);
                    }
                    measuring = true;
                    pending = true;
                    angleRead = false;
                    started = System.currentTimeMillis();
                    result = null;
                    surveyStatus = 0;
                    break;
                case "Stop_Survey":
                case "STOP":
                    if (measuring) {
                        surveyStatus = 1;
                    }
                    measuring = false;
                    pending = false;
                    unread = false;
                    result = null;
                    break;
                case "powerOn":
                    connected = true;
                    break;
                case "atrWindow":
                    // The automatic target search finds the prism in view and aims at it.
                    double[] found = inView(refresh(), atrField());
                    if (found != null) {
                        aimed = found;
                        pointing = sight(found[0], found[1], found[2] + targetHeight);
                        turnedByProgram = true;
                    }
                    search = later(found != null ? "atrSuccess" : "atrFail", ATR_MS);
                    break;
                case "Robot_atr_unlock":
                    if (search != null) {
                        search.cancel(false);
                    }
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

    /** The points of the target file, and the person's aim and face entries (null: none given). */
    private static final class Targets {
        final List<double[]> points = new ArrayList<>();
        int[] aim;
        int[] faces;
        double[] station;
    }

    /**
     * The target file of the setting, read again (a person aiming anew when it changed: its first
     * entries apply); null when none is named or it cannot be read.
     */
    private Targets refresh() {
        String path = System.getProperty(TARGET_PROPERTY);
        if (path == null || path.trim().isEmpty()) {
            return null;
        }
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(path.trim())));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (text.equals(targetText)) {
            return targets;
        }
        Targets t = new Targets();
        try {
            Properties properties = new Properties();
            properties.load(new StringReader(text));
            for (int i = 1; ; i++) {
                String n = properties.getProperty(i == 1 && properties.containsKey("N") ? "N" : "N." + i);
                if (n == null) {
                    break;
                }
                String k = i == 1 && properties.containsKey("N") ? "" : "." + i;
                t.points.add(new double[]{Double.parseDouble(n.trim()),
                        Double.parseDouble(properties.getProperty("E" + k).trim()),
                        Double.parseDouble(properties.getProperty("Z" + k).trim())});
            }
            String aim = properties.getProperty("aim");
            if (aim != null && !aim.trim().isEmpty()) {
                String[] entries = aim.trim().split("\\s*,\\s*");
                t.aim = new int[entries.length];
                for (int i = 0; i < entries.length; i++) {
                    t.aim[i] = Integer.parseInt(entries[i]);
                }
            }
            String station = properties.getProperty("station");
            if (station != null && !station.trim().isEmpty()) {
                String[] entries = station.trim().split("\\s*,\\s*");
                t.station = new double[]{Double.parseDouble(entries[0]), Double.parseDouble(entries[1]), Double.parseDouble(entries[2])};
            }
            String faces = properties.getProperty("face");
            if (faces != null && !faces.trim().isEmpty()) {
                String[] entries = faces.trim().split("\\s*,\\s*");
                t.faces = new int[entries.length];
                for (int i = 0; i < entries.length; i++) {
                    t.faces[i] = entries[i].toLowerCase().startsWith("r") ? FACE_RIGHT : FACE_LEFT;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        targetText = text;
        targets = t;
        manualCount = 0;
        turnedByProgram = false;
        aimManually(t, 0);
        return t;
    }

    /**
     * A person turns the telescope to the entry (0, 1, ...; the last one stays) of the file's aim
     * and face, or with no aim given to the first point before the first measurement.
     */
    private void aimManually(Targets t, int entry) {
        if (t.faces != null) {
            face = t.faces[Math.min(entry, t.faces.length - 1)];
        }
        int point = t.aim != null ? t.aim[Math.min(entry, t.aim.length - 1)] : (entry == 0 ? 1 : 0);
        if (point >= 1 && point <= t.points.size()) {
            aimed = t.points.get(point - 1);
            pointing = sight(aimed[0], aimed[1], aimed[2] + targetHeight);
        }
    }

    /**
     * The point nearest the line of sight within the field of view, or null.
     */
    private double[] inView(Targets t) {
        return inView(t, new double[]{FIELD, FIELD});
    }

    /**
     * The point nearest the line of sight within a field (half its width and height, degrees), or
     * null.
     */
    private double[] inView(Targets t, double[] field) {
        if (t == null || pointing == null) {
            return null;
        }
        double[] best = null;
        double bestOff = Double.MAX_VALUE;
        for (double[] p : t.points) {
            double[] s = sight(p[0], p[1], p[2] + targetHeight);
            double dAz = Math.abs(s[0] - pointing[0]) % 360;
            dAz = Math.min(dAz, 360 - dAz) * Math.cos(Math.toRadians(s[1]));
            double dEl = Math.abs(s[1] - pointing[1]);
            double off = Math.max(dAz / field[0], dEl / field[1]);
            if (off <= 1 && off < bestOff) {
                bestOff = off;
                best = p;
            }
        }
        return best;
    }

    /**
     * The automatic target search's field: half the ATR window the program stored (width and
     * height, degrees; 4 by default).
     */
    private double[] atrField() {
        try (Cursor cursor = getContentResolver().query(Provider.ParmasColumns.CONTENT_URI,
                new String[]{"atrWindowWidth", "atrWindowHeight"}, "_id=?", new String[]{"1"}, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getDouble(0) > 0 && cursor.getDouble(1) > 0) {
                return new double[]{cursor.getDouble(0) / 2, cursor.getDouble(1) / 2};
            }
        }
        return new double[]{2, 2};
    }

    /**
     * The robot mode the program stored is one with the automatic target recognition on (all but
     * closed, -1, and the remote-control demo, 2).
     */
    private boolean atrOn() {
        try (Cursor cursor = getContentResolver().query(Provider.ParmasColumns.CONTENT_URI,
                new String[]{"Robot_mode"}, "_id=?", new String[]{"1"}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int mode = cursor.getInt(0);
                return mode >= 0 && mode != 2;
            }
        }
        return false;
    }

    /**
     * The program turns the instrument: it points there at once, and the motors report the stop
     * after the turn's time.
     */
    private void turn(double[] to) {
        Targets t = refresh();
        double degrees = 0;
        if (pointing != null) {
            double dAz = Math.abs(to[0] - pointing[0]) % 360;
            degrees = Math.max(Math.min(dAz, 360 - dAz), Math.abs(to[1] - pointing[1]));
        }
        pointing = to;
        aimed = null;
        turnedByProgram = true;
        // With the automatic target recognition on, the turn ends aimed at the prism in its search
        // field.
        double[] found = atrOn() ? inView(t, atrField()) : null;
        if (found != null) {
            aimed = found;
            pointing = sight(found[0], found[1], found[2] + targetHeight);
        }
        later("motorStop", TURN_MS + (long) (degrees * TURN_MS_PER_DEGREE));
    }

    /** Reports a message from the instrument's thread after a time (ms). */
    private Future<?> later(String message, long ms) {
        return device.schedule(() -> report(message), ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Ends a started measurement once the program has read the angles since (on the device the
     * angles come first) or its time is up.
     */
    private void complete() {
        if (pending && (angleRead || System.currentTimeMillis() - started >= EDM_MS)) {
            pending = false;
            result = measure();
            unread = true;
            // In the observation mode (3) the program waits for the stop flag before it reads;
            // in the other modes it reads while the instrument keeps measuring.
            surveyStatus = surveyMode() == 3 ? 1 : 0;
        }
    }

    /** Where the instrument stands: the target file's "station", else the program's station. */
    private double[] standing() {
        return targets != null && targets.station != null ? targets.station : stationPoint;
    }

    /**
     * Azimuth and angle above the horizon from the instrument's axis to a point, in degrees.
     */
    private double[] sight(double north, double east, double height) {
        double[] at = standing();
        double dN = north - at[0];
        double dE = east - at[1];
        double dZ = height - (at[2] + deviceHeight);
        double hd = Math.hypot(dN, dE);
        return new double[]{normalize(Math.toDegrees(Math.atan2(dE, dN))), Math.toDegrees(Math.atan2(dZ, hd))};
    }

    /**
     * One measurement to the point aimed at, else the one in view: the distances, its coordinates
     * and the angles of the current face; {NaN, 1, ...} when there is none.
     */
    private double[] measure() {
        Targets t = refresh();
        double[] target = aimed != null ? aimed : inView(t);
        if (target == null) {
            return new double[]{Double.NaN, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1};
        }
        double[] at = standing();
        double dN = target[0] - at[0];
        double dE = target[1] - at[1];
        // From the instrument's axis to the prism.
        double vd = (target[2] + targetHeight) - (at[2] + deviceHeight);
        double hd = Math.hypot(dN, dE);
        double sd = Math.hypot(hd, vd);
        if (sd < 1e-6) {
            return new double[]{Double.NaN, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1};
        }
        pointing = new double[]{normalize(Math.toDegrees(Math.atan2(dE, dN))), Math.toDegrees(Math.atan2(vd, hd))};
        double[] reading = reading();
        double z = stationPoint[2] + deviceHeight + vd - targetHeight;
        double bearing = Math.toRadians(pointing[0] + orientation);
        return new double[]{hd, sd, vd, stationPoint[0] + hd * Math.cos(bearing), stationPoint[1] + hd * Math.sin(bearing), z, reading[0], reading[1], 0, 0, 0, 1};
    }

    /**
     * Horizontal and vertical circle readings of the current pointing and face.
     */
    private double[] reading() {
        refresh();
        if (pointing == null) {
            pointing = new double[]{0, 0};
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
            angleRead = true;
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
