/*
 * Simulates a GNSS receiver link by replaying canned receiver output once per second on a
 * background thread, with each GGA sentence rewritten to carry the current UTC time and a
 * simulated position around a configurable base point. Connect starts a DataThread tagged with a
 * generation number. The thread feeds every line to the shared CGnssDecoderJava and to the
 * registered IO listener, and it stops when DisConnect clears the flag or a newer Connect raises
 * the generation. The decoder reports results to mGnssOutputListener, which copies position,
 * accuracy, time and satellite data into one reused Location and into the SouthLocation and
 * TopDeviceManage singletons. The data thread writes the simulated position fields temDB, temDL
 * and temDH, and that listener reads them.
 */
package com.garnovex.connect;

import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.peldeno.bean.GnssRefStationData;
import com.garnovex.location.SouthLocation;
import com.garnovex.project.ProjectManage;
import com.garnovex.register.RegisterManage;
import com.garnovex.southdecodegnss.CGnssDecoderJava;
import com.garnovex.southdecodegnss.GnssOutputListener;
import com.garnovex.southdecodegnss._EnhancedSolPosition;
import com.garnovex.southdecodegnss._GSVDataAdv;
import com.garnovex.southdecodegnss._NMEA0183Data;
import com.garnovex.southdecodegnss._RegisterNetCode;
import com.garnovex.southdecodegnss._Rtcm30Station;
import com.garnovex.southdecodegnss._Rtcm_Projection;
import com.garnovex.southdecodegnss.zGPST;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * A demo data link. It has no device to pick: the selection methods return fixed values, and
 * SendData reports success without sending anything.
 */
public class DemoTopIO extends TopDataIOInterface {
    /**
     * Created lazily by getInstance and shared from then on.
     */
    private static DemoTopIO instance;
    /**
     * Base latitude in degrees. A stationary simulation jitters around it on every GGA line; a
     * moving one reads it only when a data thread starts.
     */
    private double dB = 23.0;
    /**
     * Base longitude in degrees, used the same way as dB.
     */
    private double dL = 114.000;
    /**
     * Base height. Each rewritten GGA reports a value between dH - 0.3 and dH - 0.22.
     */
    private double dH = 45;
    /**
     * Heading in degrees. The latitude step uses its cosine and the longitude step its sine, so 0
     * moves north and 90 moves east. Zero together with a zero dSpeed means standing still.
     */
    private double dAzimuth = 0;
    /**
     * Step size: each GGA line moves the position dSpeed / 100000 degrees. Zero with a non-zero
     * azimuth gives a fixed step of 0.00003 degrees.
     */
    private double dSpeed = 0;
    private Random random = new Random();
    /**
     * Volatile so the data thread sees DisConnect's write without extra locking.
     */
    private volatile boolean isConnect = false;
    /**
     * Raised by each Connect. A DataThread keeps running only while its captured copy still equals
     * this value.
     */
    private volatile int mGeneration = 0;

    private ConnectListener mConnectListener;
    private TopDataIOListener mIOListener;
    private boolean isBLH = true;
    /**
     * One Location object, mutated by both decoder callbacks and passed to SouthLocation and
     * TopDeviceManage each time; no new object is made per fix.
     */
    private Location mlocation = new Location(LocationManager.GPS_PROVIDER);

    /**
     * Five blocks, one per second of replay. Each block has a reference-station log line followed
     * by one epoch of NMEA sentences. Only GGA lines are rewritten; every other line is sent as
     * stored, with its original time and position.
     */
    private String[] datas = {
            "#REFSTATIONA,COM1,0,60.0,FINESTEERING,2093,368682.000,00000000,0000,1114;00000000,-2331353.407,5383117.411,2495216.115,0,4,\"0236\"*624d01c1 \n" +
                    "$GNGGA,004900.00,2310.89117,N,11325.00568,E,4,12,0.52,59.5,M,-5.2,M,,*61\n" +
                    "$GNGSA,A,3,19,17,06,09,02,05,23,12,28,,,,1.03,0.52,0.89,1*0B\n" +
                    "$GNGSA,A,3,12,08,13,03,10,01,02,07,06,16,04,05,1.03,0.52,0.89,4*0F\n" +
                    "$GPGSV,3,1,10,02,38,312,47,05,35,228,48,06,47,014,50,09,28,075,43,0*68\n" +
                    "$GPGSV,3,2,10,12,31,302,49,17,48,107,53,19,66,065,50,23,12,052,38,0*62\n" +
                    "$GPGSV,3,3,10,25,02,322,,28,09,166,37,0*64\n" +
                    "$GBGSV,5,1,20,01,50,128,46,02,48,237,44,03,63,187,49,04,32,110,42,0*72\n" +
                    "$GBGSV,5,2,20,05,25,256,39,06,45,158,45,07,24,188,42,08,49,016,47,0*76\n" +
                    "$GBGSV,5,3,20,09,22,185,,10,35,216,44,11,24,322,41,12,61,024,50,0*73\n" +
                    "$GBGSV,5,4,20,13,46,332,48,14,15,212,43,16,38,171,45,17,69,034,,0*79\n" +
                    "$GBGSV,5,5,20,18,57,345,,19,32,102,46,27,00,039,,29,70,232,,0*74\n" +
                    "$GNGLL,2310.89117,N,11325.00568,E,004900.00,A,A*73\n" +
                    "$GNZDA,004900.00,31,10,2018,00,00*7D\n" +
                    "$GNRMC,004901.00,A,2310.89116,N,11325.00569,E,0.005,,311018,,,A,V*1E\n" +
                    "$GNVTG,,T,,M,0.005,N,0.010,K,A*39",
            "#REFSTATIONA,COM1,0,60.0,FINESTEERING,2093,368682.000,00000000,0000,1114;00000000,-2331353.407,5383117.411,2495216.115,0,4,\"0236\"*624d01c1 \n" +
                    "$GNGGA,004901.00,2310.89116,N,11325.00569,E,4,12,0.52,59.5,M,-5.2,M,,*60\n" +
                    "$GNGSA,A,3,19,17,06,09,02,05,23,12,28,,,,1.03,0.52,0.89,1*0B\n" +
                    "$GNGSA,A,3,12,08,13,03,10,01,02,07,06,16,04,05,1.03,0.52,0.89,4*0F\n" +
                    "$GPGSV,3,1,10,02,38,312,47,05,35,228,48,06,47,014,50,09,28,075,44,0*6F\n" +
                    "$GPGSV,3,2,10,12,31,302,49,17,48,107,52,19,66,065,50,23,12,052,40,0*6C\n" +
                    "$GPGSV,3,3,10,25,02,322,,28,09,166,38,0*6B\n" +
                    "$GBGSV,5,1,20,01,50,128,45,02,48,237,43,03,63,187,48,04,32,110,41,0*74\n" +
                    "$GBGSV,5,2,20,05,25,256,39,06,45,158,44,07,24,188,40,08,49,016,45,0*77\n" +
                    "$GBGSV,5,3,20,09,22,185,,10,35,216,43,11,24,322,41,12,61,024,48,0*7D\n" +
                    "$GBGSV,5,4,20,13,46,332,46,14,15,212,42,16,38,171,44,17,69,034,,0*77\n" +
                    "$GBGSV,5,5,20,18,57,345,,19,32,102,45,27,00,039,,29,70,232,,0*77\n" +
                    "$GNGLL,2310.89116,N,11325.00569,E,004901.00,A,A*72\n" +
                    "$GNZDA,004901.00,31,10,2018,00,00*7C\n" +
                    "$GNRMC,004902.00,A,2310.89115,N,11325.00569,E,0.005,,311018,,,A,V*1E\n" +
                    "$GNVTG,,T,,M,0.005,N,0.010,K,A*39",
            "#REFSTATIONA,COM1,0,60.0,FINESTEERING,2093,368682.000,00000000,0000,1114;00000000,-2331353.407,5383117.411,2495216.115,0,4,\"0236\"*624d01c1 \n" +
                    "$GNGGA,004903.00,2310.89114,N,11325.00569,E,4,12,0.52,59.6,M,-5.2,M,,*63\n" +
                    "$GNGSA,A,3,19,17,06,09,02,05,23,12,28,,,,1.03,0.52,0.89,1*0B\n" +
                    "$GNGSA,A,3,12,08,13,03,10,01,02,07,06,16,04,05,1.03,0.52,0.89,4*0F\n" +
                    "$GPGSV,3,1,10,02,38,312,41,05,35,228,42,06,47,014,45,09,28,075,37,0*63\n" +
                    "$GPGSV,3,2,10,12,31,302,43,17,48,107,47,19,66,065,44,23,12,052,34,0*64\n" +
                    "$GPGSV,3,3,10,25,02,322,,28,09,166,35,0*66\n" +
                    "$GBGSV,5,1,20,01,50,128,44,02,48,237,44,03,63,187,48,04,32,110,41,0*72\n" +
                    "$GBGSV,5,2,20,05,25,256,39,06,45,158,43,07,24,188,41,08,49,016,46,0*72\n" +
                    "$GBGSV,5,3,20,09,22,185,,10,35,216,43,11,24,322,41,12,61,024,48,0*7D\n" +
                    "$GBGSV,5,4,20,13,46,332,46,14,15,212,42,16,38,171,44,17,69,034,,0*77\n" +
                    "$GBGSV,5,5,20,18,57,345,,19,32,102,45,27,00,039,,29,70,232,,0*77\n" +
                    "$GNGLL,2310.89114,N,11325.00569,E,004903.00,A,A*72\n" +
                    "$GNGST,004903.00,9.6,,,,0.47,0.52,1.4*67\n" +
                    "$GNZDA,004903.00,31,10,2018,00,00*7E\n" +
                    "$GNRMC,004904.00,A,2310.89113,N,11325.00568,E,0.014,,311018,,,A,V*1F\n" +
                    "$GNVTG,,T,,M,0.014,N,0.025,K,A*3F",
            "#REFSTATIONA,COM1,0,60.0,FINESTEERING,2093,368682.000,00000000,0000,1114;00000000,-2331353.407,5383117.411,2495216.115,0,4,\"0236\"*624d01c1 \n" +
                    "$GNGGA,004904.00,2310.89113,N,11325.00568,E,4,12,0.52,59.7,M,-5.2,M,,*63\n" +
                    "$GNGSA,A,3,19,17,06,09,02,05,23,12,28,,,,1.03,0.52,0.89,1*0B\n" +
                    "$GNGSA,A,3,12,08,13,03,10,01,02,07,06,16,04,05,1.03,0.52,0.89,4*0F\n" +
                    "$GPGSV,3,1,10,02,38,312,40,05,35,228,42,06,47,014,45,09,28,075,37,0*62\n" +
                    "$GPGSV,3,2,10,12,31,302,42,17,48,107,46,19,66,065,43,23,12,052,33,0*64\n" +
                    "$GPGSV,3,3,10,25,02,322,,28,09,166,32,0*61\n" +
                    "$GBGSV,5,1,20,01,50,128,47,02,48,237,45,03,63,187,50,04,32,110,42,0*7A\n" +
                    "$GBGSV,5,2,20,05,25,256,41,06,45,158,46,07,24,188,43,08,49,016,47,0*7B\n" +
                    "$GBGSV,5,3,20,09,22,185,,10,35,216,45,11,24,322,42,12,61,024,51,0*70\n" +
                    "$GBGSV,5,4,20,13,46,332,47,14,15,212,44,16,38,171,47,17,69,034,,0*73\n" +
                    "$GBGSV,5,5,20,18,57,345,,19,32,102,47,27,00,039,,29,70,232,,0*75\n" +
                    "$GNGLL,2310.89113,N,11325.00568,E,004904.00,A,A*73\n" +
                    "$GNZDA,004904.00,31,10,2018,00,00*79\n" +
                    "$GNRMC,004905.00,A,2310.89114,N,11325.00569,E,0.015,,311018,,,A,V*19\n" +
                    "$GNVTG,,T,,M,0.015,N,0.028,K,A*33",
            "#REFSTATIONA,COM1,0,60.0,FINESTEERING,2093,368682.000,00000000,0000,1114;00000000,-2331353.407,5383117.411,2495216.115,0,4,\"0236\"*624d01c1 \n" +
                    "$GNGGA,004905.00,2310.89114,N,11325.00569,E,4,12,0.52,59.8,M,-5.2,M,,*6B\n" +
                    "$GNGSA,A,3,19,17,06,09,02,05,23,12,28,,,,1.03,0.52,0.89,1*0B\n" +
                    "$GNGSA,A,3,12,08,13,03,10,01,02,07,06,16,04,05,1.03,0.52,0.89,4*0F\n" +
                    "$GPGSV,3,1,10,02,38,312,45,05,35,229,46,06,47,014,49,09,28,075,42,0*6C\n" +
                    "$GPGSV,3,2,10,12,31,302,46,17,48,107,50,19,66,065,48,23,12,052,38,0*67\n" +
                    "$GPGSV,3,3,10,25,02,322,,28,09,166,34,0*67\n" +
                    "$GBGSV,5,1,20,01,50,128,46,02,48,237,44,03,63,187,48,04,32,110,42,0*73\n" +
                    "$GBGSV,5,2,20,05,25,256,39,06,45,158,44,07,24,188,41,08,49,016,46,0*75\n" +
                    "$GBGSV,5,3,20,09,22,185,,10,35,216,43,11,24,322,41,12,61,024,49,0*7C\n" +
                    "$GBGSV,5,4,20,13,46,332,46,14,15,212,42,16,38,171,45,17,69,034,,0*76\n" +
                    "$GBGSV,5,5,20,18,57,345,,19,32,102,46,27,00,039,,29,70,232,,0*74\n" +
                    "$GNGLL,2310.89114,N,11325.00569,E,004905.00,A,A*74\n" +
                    "$GNZDA,004905.00,31,10,2018,00,00*78\n" +
                    "$GNRMC,004906.00,A,2310.89115,N,11325.00569,E,0.012,,311018,,,A,V*1C\n" +
                    "$GNVTG,,T,,M,0.012,N,0.023,K,A*3F",
    };
    /**
     * Reads mGeneration in a field initializer, so it captures the value current when it is
     * constructed, not when it starts.
     */
    class DataThread extends Thread {
        private final int generation = mGeneration;

        @Override
        public void run() {
            // mConnectListener is used without a null check, so RegConnectListener must be called
            // before Connect.
            mConnectListener.OnConnectStatusCallBack(true);
            // When moving, the path is seeded once near the base, and the loop then adds steps to
            // it. When stationary, the loop recomputes the position from dB and dL on every GGA
            // line anyway.
            if (dAzimuth != 0 || dSpeed != 0) {
                temDB = dB - changeRange / 2.0 + random.nextDouble() *
                        changeRange;
                temDL = dL - changeRange / 2.0 + random.nextDouble() *
                        changeRange;
            }
            // Both conditions are checked again in the inner loop. A stop therefore takes effect
            // before the next block, not only after all five.
            while (isConnect && generation == mGeneration) {
                for (int i = 0; i < datas.length && isConnect && generation == mGeneration; i++) {
                    String strData = datas[i];
                    // Splits a block into single sentences. The trailing space on the
                    // reference-station line is removed later by trim.
                    String[] strDatas = strData.split("\\n");
                    for (int k = 0; k < strDatas.length; k++) {
                        String strD = strDatas[k];
                        if (strD.contains("GNGGA")) {
                            // Both set: step along the heading. For example speed 10 at azimuth 90
                            // adds 0.0001 degrees to longitude and 0 to latitude per GGA line.
                            if (dAzimuth != 0 && dSpeed != 0) {
                                temDB += (dSpeed / 100000) * Math.cos(Math.toRadians(dAzimuth));
                                temDL += (dSpeed / 100000) * Math.sin(Math.toRadians(dAzimuth));
                            } else if (dAzimuth != 0) {
                                temDB += (Math.cos(Math.toRadians(dAzimuth)) * 0.00003);
                                temDL += (Math.sin(Math.toRadians(dAzimuth)) * 0.00003);
                            } else if (dSpeed != 0) {
                                // Speed without heading: each step goes in a fresh random
                                // direction, giving a random walk.
                                double dByRand = random.nextDouble()*360;
                                temDB += (dSpeed / 100000) * Math.cos(Math.toRadians(dByRand));
                                temDL += (dSpeed / 100000) * Math.sin(Math.toRadians(dByRand));
                            } else {
                                // Neither set: a fresh point within ±changeRange/2 (±0.0000025
                                // degrees) of the base each time, so no drift builds up.
                                temDB = dB - changeRange / 2.0 + random.nextDouble() *
                                        changeRange;
                                temDL = dL - changeRange / 2.0 + random.nextDouble() *
                                        changeRange;
                            }
                            temDH = dH - 0.3 + random.nextDouble() *
                                    0.08;
                            // GGA fields are index 1 time, 2 and 3 latitude and hemisphere, 4 and
                            // 5 longitude and hemisphere, 9 altitude. The remaining fields,
                            // including the text after the last comma, are kept as they were.
                            String[] strTmps = strD.split(",");
                            String strNum = local2UTC();
                            strTmps[1] = strNum;
                            strTmps[2] = getStrLat(temDB);
                            // The hemisphere comes from the sign because getStrLat drops it. An
                            // exact 0 gives S, and for longitude W.
                            strTmps[3] = temDB > 0 ? "N" : "S";
                            strTmps[4] = getStrLon(temDL);
                            strTmps[5] = temDL > 0 ? "E" : "W";
                            // Width 4 with one decimal. For example 45 - 0.26 = 44.74 becomes
                            // "44.7".
                            strTmps[9] = String.format(Locale.ENGLISH, "%04.1f", temDH);
                            // Rejoins the fields with commas. split keeps inner empty fields here,
                            // because the last field is never empty.
                            strD = strTmps[0];
                            for (int m = 1; m < strTmps.length; m++) {
                                strD += "," + strTmps[m];
                            }
                        } else if (strD.contains("$PSIC,BSI")) {
                            // For a $PSIC,BSI line, this writes the time and a point 0.0005
                            // degrees south-west of the base at height 30.5. The hemisphere
                            // letters are taken from the simulated position.
                            String[] str = strD.split(",");
                            str[2] = local2UTC();
                            str[3] = getStrLat(dB-0.0005);
                            str[4] = temDB > 0 ? "N" : "S";
                            str[5] = getStrLon(dL-0.0005);
                            str[6] = temDL > 0 ? "E" : "W";
                            str[7] = String.format(Locale.ENGLISH, "%04.1f", 30.5f);
                            strD = "$PSIC,BSI";
                            for (int m = 2; m < str.length; m++) {
                                strD += "," + str[m];
                            }
                        }
                        // Every line is sent with CRLF endings, whatever it ended with in the
                        // stored block.
                        strD = strD.trim();
                        strD+="\r\n";

                        // Reads the listener once, so an UnRegIOListener on another thread cannot
                        // null it between the check and the call. The decoder is also fed only
                        // while a listener is registered.
                        TopDataIOListener ioListener = mIOListener;
                        if(ioListener != null) {
                            byte[] b = strD.getBytes();
                            // Appends the bytes and then asks the decoder to decode them. Its
                            // results go to mGnssOutputListener, which the constructor registered.
                            cGnssDecoderJava.AppendDataGNSS(b,b.length);
                            cGnssDecoderJava.DeGpsDataGNSS();
                            ioListener.OnIOCallBack(b.length, b);
                        }
                    }
                    // One block per second, so the five blocks repeat roughly every five seconds.
                    SystemClock.sleep(1000);
                }
            }
            // A thread replaced by a later Connect ends without the callback, which would
            // disconnect the new connection.
            if (generation == mGeneration) {
                mConnectListener.OnDisConnectCallBack();
            }
        }
    }

    /**
     * The current simulated position. The data thread writes it, and the type 1 branch of
     * OnGnssLocationCallBack reads it as the location.
     */
    double temDB = 0, temDL = 0, temDH = 0;

    /**
     * Jitter width in degrees for the stationary case and for the initial seed of a moving one.
     */
    double changeRange = 0.000005;

    /**
     * Formats latitude as ddmm.mmmm without sign. For example 23.18 gives 23 degrees and 0.18 × 60
     * = 10.8 minutes, so "2310.8000".
     */
    private String getStrLat(double d) {
        double b = Math.abs(d);
        int temDB = (int) b;
        double temDBM = (b - temDB) * 60.0;
        return String.format(Locale.ENGLISH, "%02d%07.4f", temDB, temDBM);
    }

    /**
     * Same as getStrLat but with three degree digits. For example 114.5 gives "11430.0000".
     */
    private String getStrLon(double d) {
        double b = Math.abs(d);
        int temDB = (int) b;
        double temDBM = (b - temDB) * 60.0;
        return String.format(Locale.ENGLISH, "%03d%07.4f", temDB, temDBM);
    }

    /**
     * The current instant as HHmmss.SSS in GMT, for example "004903.123". It has three decimals
     * where the stored sentences have two.
     */
    private String local2UTC() {
        SimpleDateFormat sdf_b = new SimpleDateFormat("HHmmss.SSS");
        sdf_b.setTimeZone(TimeZone.getTimeZone("gmt"));
        String gpsDate = sdf_b.format(new Date());
        return gpsDate;
    }

    /**
     * Created before the constructor body runs. The constructor configures it and shares it
     * through RegisterManage.
     */
    private CGnssDecoderJava cGnssDecoderJava = new CGnssDecoderJava();

    public DemoTopIO() {
        cGnssDecoderJava.SetDecoderNmea0183GNSS(1,10);
        // mGnssOutputListener is declared further down but is a field initializer, so it is
        // already set when the constructor body runs.
        cGnssDecoderJava.setOutputListenerGNSS(mGnssOutputListener);
        RegisterManage.GetInstance(null).registerCGnssDecoderJava(cGnssDecoderJava);
    }

    /**
     * Lazily creates one shared instance, checking again inside the class lock so that racing
     * first calls build only one.
     */
    public static DemoTopIO getInstance() {
        if (instance == null) {
            synchronized (DemoTopIO.class) {
                if (instance == null) {
                    instance = new DemoTopIO();
                }
            }
        }
        return instance;
    }

    /**
     * Turns decoded output into location state. Enhanced-solution results carry their own base
     * station and time. NMEA results are combined across sentence types through the fields below:
     * the date comes from ZDA or RMC, Hrms and Vrms from GST, and the DOPs from GSA or GSV.
     */
    GnssOutputListener mGnssOutputListener = new GnssOutputListener() {
        GnssRefStationData gnssRefStationData;

        // Reused for each GGA time. It is cleared before each use, so no earlier fields carry
        // over.
        Calendar calendar = Calendar.getInstance();
        // The last date seen from a type 4 or 7 sentence. These stay 0 until one arrives, and GGA
        // times built before then use year 0.
        int mYear, mMonth, mDay;

        @Override
        public void OnGnssEnhancedSolCallBack(zGPST gpst, _EnhancedSolPosition enhancedSolPosition) {
            //获取当前基站ID
            String stationID = enhancedSolPosition.getM_BaseStationID();
            //获取当前基站X位置
            double BaseStationX = enhancedSolPosition.getM_BaseStationX();
            //获取当前基站Y位置
            double BaseStationY = enhancedSolPosition.getM_BaseStationY();
            //获取当前基站Z位置
            double BaseStationZ = enhancedSolPosition.getM_BaseStationZ();
            //获取当前基站健康状态
            int BaseStationHealth = enhancedSolPosition.getM_BaseStationHealth();
            //获取当前基站状态
            int BaseStationStatus = enhancedSolPosition.getM_BaseStationStatus();
            //获取基站类型
            int BaseStationType = enhancedSolPosition.getM_BaseStationType();
            //获取当前接收机解状态
            int M_GarnoVex_Pos_type = enhancedSolPosition.getM_GarnoVex_Pos_type();
            //获取当前 Pdop 值
            double Pdop = enhancedSolPosition.getM_Pdop();
            //獲取與當前星座組合相关的水平定位精度因子 Hdop
            double Hdop = enhancedSolPosition.getM_Hdop();
            //獲取與當前星座組合相关的垂直定位精度因子 Vdop
            double Vdop = enhancedSolPosition.getM_Vdop();
            double Vrms = enhancedSolPosition.getM_Vrms();
            // Horizontal accuracy is the root of N² + E². For example 0.03 and 0.04 give 0.05.
            // 999999 marks Vrms as not supplied. In that case height accuracy falls back to sigma U.
            double mAccuracy = Math.sqrt(Math.pow(enhancedSolPosition.getM_SigmanN(), 2) +
                    Math.pow(enhancedSolPosition.getM_SigmanE(), 2));
            if (Vrms == 999999 && Pdop != 5) {
                Vrms = enhancedSolPosition.getM_SigmanU();
            }
            //移动站当前位置的地心地固直角坐标

            double		m_X=enhancedSolPosition.getM_X();
            double		m_Y=enhancedSolPosition.getM_Y();
            double	m_Z=	enhancedSolPosition.getM_Z();

            // One-element arrays act as output parameters for the coordinate transforms. The same
            // three arrays are reused for all three conversions.
            double[] b = new double[1];
            double[] l = new double[1];
            double[] q = new double[1];
            // Converts the base station from earth-centred XYZ to latitude, longitude and height
            // for the station record and SouthLocation.
            ProjectManage.GetInstance().getCoordTransform().XYZtoBLH(BaseStationX, BaseStationY, BaseStationZ, b, l, q);
            // A local variable; the listener's gnssRefStationData field is left unchanged here.
            GnssRefStationData gnssRefStationData = new
                    GnssRefStationData(getBaseID(stationID),b[0], l[0], q[0],
                    BaseStationHealth, BaseStationStatus, BaseStationType);
            SouthLocation.GetInstance().setBaseLatitude(b[0]);
            SouthLocation.GetInstance().setBaseLongitude(l[0]);
            SouthLocation.GetInstance().setBaseAltitudep(q[0]);
            SouthLocation.GetInstance().setStatus(getSolutionStatus(M_GarnoVex_Pos_type));

            // The rover's latitude, longitude and height must be copied into mlocation before the
            // next call overwrites the arrays with plane coordinates.
            ProjectManage.GetInstance().getCoordTransform().XYZtoBLH(m_X, m_Y, m_Z, b, l, q);
            mlocation.setLatitude(b[0]);
            mlocation.setLongitude(l[0]);
            mlocation.setAltitude(q[0]);
            // Plane north, east and height from the project's coordinate transform.
            ProjectManage.GetInstance().getCoordTransform().XYZtoxyh(m_X, m_Y, m_Z, b, l, q);
            SouthLocation.GetInstance().setNorth(b[0]);
            SouthLocation.GetInstance().setEast(l[0]);
            SouthLocation.GetInstance().setHight(q[0]);
            mlocation.setAccuracy((float) mAccuracy);
            mlocation.setSpeed((float) enhancedSolPosition.getM_Velocity());
            // The fix time comes from the receiver's GPS time, not from the device clock.
            mlocation.setTime(getTime(gpst));
            SouthLocation.GetInstance().setAgeOfDiff((int) enhancedSolPosition.getM_Diff_age());
            SouthLocation.GetInstance().setAccuracyInfo(Vrms, Pdop, Hdop, Vdop);
            // Satellite details are passed on before the location itself is published.
            TopDeviceManage.GetInstance(null).parseSateInfo(enhancedSolPosition.getM_EnhancedSolPositionSat());
            SouthLocation.GetInstance().setLocation(mlocation);
            TopDeviceManage.GetInstance(null).setlocation(mlocation);
            TopDeviceManage.GetInstance(null).setmStationData(gnssRefStationData);
            TopDeviceManage.GetInstance(null).setnRefStationID(stationID);
        }

        @Override
        public void OnGnssLocationCallBack(_NMEA0183Data nmea0183_data) {
            // The numbers are the decoder's sentence-type codes. Each branch updates only the
            // state that its sentence carries.
            switch (nmea0183_data.getNDataType()) {
                case 1: {
                    // Uses the simulated position fields rather than the coordinates decoded from
                    // the sentence. The decoder's own reading of the rewritten GGA is not used for
                    // the location.
                    mlocation.setLongitude(temDL);
                    mlocation.setLatitude(temDB);
                    mlocation.setAltitude(temDH);
                    SouthLocation.GetInstance().setAgeOfDiff((int) nmea0183_data.getM_GGA().getDAge());
                    calendar.clear();
                    // Calendar months start at 0, hence mMonth - 1. Seconds are truncated to whole
                    // seconds, and milliseconds stay 0 from clear().
                    calendar.set(mYear, mMonth - 1, mDay, nmea0183_data.getM_GGA().getUTCTime().getNHour(), nmea0183_data.getM_GGA().getUTCTime().getNMinute(), (int) nmea0183_data.getM_GGA().getUTCTime().getDSecond());

                    // The fields were set in the default zone. Adding that zone's offset gives the
                    // instant they name in UTC, the same method getTime uses.
                    long timeInf = calendar.getTime().getTime() + TimeZone.getDefault().getOffset(calendar.getTimeInMillis());
                    mlocation.setTime(timeInf);

                    int status = nmea0183_data.getM_GGA().getNSolution();
                    // Solution code 9 is reported the same as 2.
                    if (status == 2 || status == 9) {
                        status = 2;
                    }
                    // Hrms comes from the most recent GST. It stays 0 until a GST has been
                    // decoded.
                    mlocation.setAccuracy((float) Hrms);
                    SouthLocation.GetInstance().setStatus(status);
                    break;
                }
                case 2: {
                    //P :Pdop,V.Vdop,H.Hdop
                    pdop = nmea0183_data.getM_GSA().getDPdop();

                    hdop = nmea0183_data.getM_GSA().getDHdop();

                    vdop = nmea0183_data.getM_GSA().getDVdop();
                    // Vrms is passed on unchanged from the last GST.
                    SouthLocation.GetInstance().setAccuracyInfo(Vrms, pdop, hdop, vdop);
                    break;
                }
                case 4: {
                    mYear = nmea0183_data.getM_ZDA().getUTCDate().getNYear();
                    mMonth = nmea0183_data.getM_ZDA().getUTCDate().getNMonth();
                    mDay = nmea0183_data.getM_ZDA().getUTCDate().getNDay();
                    break;
                }
                case 5: {
                    // With the stored GST, latitude and longitude deviations of 0.47 and 0.52 give
                    // Hrms = sqrt(0.2209 + 0.2704) ≈ 0.70, and Vrms becomes 1.4.
                    Vrms = (float) nmea0183_data.getM_GST().getDAltStd();
                    // Hrms is computed from the latitude and longitude deviations.
                    Hrms = (float) Math.sqrt(Math.pow(nmea0183_data.getM_GST().getDLatStd(), 2) + Math.pow(nmea0183_data.getM_GST().getDLonStd(), 2));
                    if (Vrms == 999999 && pdop != 5) {
                        Vrms = (float) nmea0183_data.getM_GST().getDAltStd();
                    }
                    mlocation.setAccuracy((float) Hrms);
                    break;
                }
                case 7: {
                    mYear = nmea0183_data.getM_RMC().getUTCDate().getNYear();
                    mMonth = nmea0183_data.getM_RMC().getUTCDate().getNMonth();
                    mDay = nmea0183_data.getM_RMC().getUTCDate().getNDay();
                    break;
                }
                case 13: {
                    _GSVDataAdv m_GSV = nmea0183_data.getM_GSVAdv();
                    // Advanced GSV data carries DOPs as well as satellites. Later GSA sentences
                    // overwrite these values.
                    pdop = m_GSV.getDPdop();
                    hdop = m_GSV.getDHdop();
                    vdop = m_GSV.getDVdop();
                    SouthLocation.GetInstance().setAccuracyInfo(Vrms, pdop, hdop, vdop);
                    TopDeviceManage.GetInstance(null).parseSateInfo(nmea0183_data.getM_GSVAdv().getM_SatInfoArray());
                    break;
                }
                //获取 GSV 类型数据的卫星信息
                case 121: {
                    TopDeviceManage.GetInstance(null).parseSateInfo(nmea0183_data.getM_GSV().getM_SatInfoArray());
                }
break;
                case 122: {
                    TopDeviceManage.GetInstance(null).parseSateInfo(nmea0183_data.getM_GSV().getM_SatInfoArray());
                    break;
                }
                default:
                    break;
            }
            /*********************************将信息分发出去********************************/
            SouthLocation.GetInstance().setLocation(mlocation);
            TopDeviceManage.GetInstance(null).setlocation(mlocation);
            // A fixed station record with ID 1, which replaces this field on every call.
            gnssRefStationData = new GnssRefStationData((long)1,23.0, 113.0, 39.0,
                    (double) 0, (double) 0,
                    (double) 0);
            TopDeviceManage.GetInstance(null).setmStationData(gnssRefStationData);
            SouthLocation.GetInstance().setBaseLatitude(23.23);
            SouthLocation.GetInstance().setBaseLongitude(113.54);
            SouthLocation.GetInstance().setBaseAltitudep(39.0);
            TopDeviceManage.GetInstance(null).setnRefStationID("0001");
        }

        @Override
        public void OnGnssStationCallBack(_Rtcm30Station station) {

        }

        @Override
        public void OnRegisterCallBack(_RegisterNetCode code) {

        }

        @Override
        public void OnGnssRtcmProjectionCallBack(int i, _Rtcm_Projection projection) {

        }

        // The accuracies from the last GST. OnGnssLocationCallBack uses them; the enhanced
        // callback uses its own local Vrms.
        double Vrms;
        double Hrms;

        // GPS 时减去 18 秒闰秒得到 UTC
        private long getTime(zGPST gpst) {
            Calendar gpsCalendar = Calendar.getInstance();
            // Borrows a minute when the seconds go negative. For example 12:30:05 gives -13, so
            // 12:29:47. At minute 0 the minute becomes -1, and the lenient Calendar rolls it into
            // the previous hour.
            int secondOff = ((int) gpst.getSecond()) - 18;
            gpsCalendar.set(gpst.getYear(), gpst.getMonth() - 1, gpst.getDay(), gpst.getHour(), secondOff < 0 ? gpst.getMin() - 1 : gpst.getMin(), secondOff < 0 ? secondOff + 60 : secondOff);
            // Calendar.getInstance starts at the current time, so milliseconds must be cleared or
            // they would leak into the result.
            gpsCalendar.set(Calendar.MILLISECOND, 0);
            // The fields were set in the default zone. Adding its offset at that time gives the
            // instant those fields name in UTC. The offset includes daylight saving.
            return gpsCalendar.getTime().getTime() + TimeZone.getDefault().getOffset(gpsCalendar.getTimeInMillis());
        }

        // The latest DOPs from GSA or advanced GSV, passed to SouthLocation together with Vrms.
        double pdop, hdop, vdop;

        private int getSolutionStatus(int n_posType) {
            // Solution type ranges: 10–19 map to 1, 20–29 to 2, 30–39 (float) to 5, 50–59 to 3
            // and 40–49 to 4. Everything else maps to 0.
            if ((n_posType >= 10) && (n_posType <=19)) {
                // The bounds are inclusive. For example 50 gives 3, and 9 or 60 give 0.
                return 1;
            } else if ((n_posType >= 20) && (n_posType <=29)) {
                return 2;
            } else if ((n_posType >= 30) && (n_posType <=39)) {
                return 5;
            } else if ((n_posType >= 50) && (n_posType <=59)) {
                return 3;
            } else if ((n_posType >= 40) && (n_posType <=49)) {
                return 4;
            } else {
                return 0;
            }
        }

        // Turns the station ID text into a number, for example "0236" into 236. Null, empty,
        // non-numeric or out-of-range text gives 0.
        private long getBaseID(String baseID) {
            if (TextUtils.isEmpty(baseID)) {
                return 0;
            }
            long id = 0;
            try {
                id = Long.parseLong(baseID);
                return id;
            } catch (Exception e) {
                return 0;
            }
        }
    };

    @Override
    public String[] GetAvailableDevices() {
        // No devices to list, since the data is generated locally.
        return new String[0];
    }

    @Override
    public int GetSelectedDeviceItem() {
        return 0;
    }

    @Override
    public String GetSelectedDeviceName() {
        return null;
    }

    @Override
    public boolean SetSelectedDevice(int idx) {
        return false;
    }

    @Override
    public boolean SetSelectedDevice(String addr) {
        return false;
    }

    @Override
    public void RegConnectListener(ConnectListener listener) {
        // Must be set before Connect, because the data thread calls it without a null check.
        mConnectListener = listener;
    }

    @Override
    public void RegIOListener(TopDataIOListener listener) {
        // While this is null, the data thread skips both decoding and delivery for each line.
        mIOListener = listener;
    }

    @Override
    public void UnRegIOListener() {
        mIOListener = null;
    }

    @Override
    public boolean SendData(int length, byte[] buf) {
        // Nothing is sent anywhere, and the call still reports success.
        return true;
    }

    @Override
    public TopDataIOFactory.DataLinkerType GetDataLinkerType() {
        return TopDataIOFactory.DataLinkerType.DEMO;
    }

    @Override
    public void Connect() {
        // Each call starts another thread. A thread of an earlier Connect sees the generation change
        // and stops before its next block.
        mGeneration++;
        isConnect = true;
        // The generation is raised before the thread is constructed, so the new thread captures
        // the new value and the old one sees a mismatch.
        new DataThread().start();
    }

    @Override
    public void DisConnect() {
        // This only clears the flag. The data thread checks it before each block, so the disconnect
        // callback can arrive up to about a second later.
        isConnect = false;
    }

    public boolean isBLH() {
        return isBLH;
    }

    public void setBLH(boolean BLH) {
        isBLH = BLH;
    }

    public double getB() {
        return dB;
    }

    public void setB(double b) {
        // A moving simulation reads this only when a data thread starts, so a change affects its
        // path after the next Connect.
        dB = b;
    }

    public double getH() {
        return dH;
    }

    public void setH(double h) {
        dH = h;
    }

    public double getL() {
        return dL;
    }

    public void setL(double l) {
        dL = l;
    }

    public double getAzimuth() {
        return dAzimuth;
    }

    public void setAzimuth(double azimuth) {
        // Read on every GGA line, so a change takes effect on the next one. Switching between zero
        // and non-zero changes which movement branch runs.
        dAzimuth = azimuth;
    }

    public double getSpeed() {
        return dSpeed;
    }

    public void setSpeed(double speed) {
        // Read on every GGA line, like the azimuth. Both at zero return to jitter around the base.
        dSpeed = speed;
    }
}
