// Stand-in for the decoder object of the decoder's native library (not available here). It reads
// what a receiver sends: NMEA 0183 sentences (GGA, GSA, GST, GSV, RMC, ZDA, checked by their
// checksum) and RTCM 3 frames (checked by their CRC-24Q; messages 1005/1006 give the reference
// station, 1007/1008/1033 its antenna and receiver). Each decoded sentence is handed to the
// listener as an _NMEA0183Data; when an epoch is complete (its GGA followed by RMC or ZDA) the
// epoch's position, accuracy and satellites, with the last reference station's position, are also
// handed over as an _EnhancedSolPosition. The
// receiver's proprietary binary output is not decoded here (it yields nothing).
package com.garnovex.southdecodegnss;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class GnssStreamDecoder {
    // nDataType of _NMEA0183Data for each sentence
    static final int TYPE_GGA = 1;
    static final int TYPE_GSA = 2;
    static final int TYPE_ZDA = 4;
    static final int TYPE_GST = 5;
    static final int TYPE_RMC = 7;
    static final int TYPE_GSV = 13;

    // satellite systems as SVConvertTOm_SV reports them
    static final int SYS_GPS = 1;
    static final int SYS_GLONASS = 2;
    static final int SYS_GALILEO = 3;
    static final int SYS_BDS = 4;
    static final int SYS_QZSS = 7;
    static final int SYS_SBAS = 13;

    private static final int MAX_BUFFER = 1 << 16;

    GnssOutputListener gnssListener;
    GnssOutputListener rtcmListener;
    int nmeaIndex;
    int nmeaType;

    private final ByteArrayOutputStream gnssBuffer = new ByteArrayOutputStream();
    private final ByteArrayOutputStream rtcmBuffer = new ByteArrayOutputStream();

    // The decoder's own output structs, reused for every sentence (the listener gets non-owning
    // wrappers over them).
    private final long nmeaPtr = NativeHeap.newStruct("_NMEA0183Data");
    private final long solPtr = NativeHeap.newStruct("_EnhancedSolPosition");
    private final long timePtr = NativeHeap.newStruct("zGPST");
    private final long stationPtr = NativeHeap.newStruct("_Rtcm30Station");
    private final long antennaPtr = NativeHeap.newStruct("_Rtcm30Antenna");

    // epoch being gathered
    private boolean ggaPending;
    private double lat, lon, alt, undulation, age, hdop = 99, pdop = 99, vdop = 99;
    private double sigLat = 999999, sigLon = 999999, sigAlt = 999999, speedKnots;
    private int quality, satUsed, stationId, hour, minute, year, month, day;
    private double second;
    /** The last reference station's position (1005/1006), earth-centred. */
    private double baseX, baseY, baseZ;
    /** Satellites of the epoch by system then PRN: elevation, azimuth, SNR. */
    private final Map<Integer, int[]> satellites = new LinkedHashMap<>();
    private final Map<Integer, Boolean> usedSatellites = new LinkedHashMap<>();

    synchronized int appendGnss(byte[] buf, int len) {
        return append(gnssBuffer, buf, len);
    }

    synchronized int appendRtcm(byte[] buf, int len) {
        return append(rtcmBuffer, buf, len);
    }

    private static int append(ByteArrayOutputStream out, byte[] buf, int len) {
        if (buf == null || len <= 0) {
            return 0;
        }
        len = Math.min(len, buf.length);
        if (out.size() + len > MAX_BUFFER) {
            out.reset();
        }
        out.write(buf, 0, len);
        return len;
    }

    synchronized int decodeGnss() {
        return decode(gnssBuffer, gnssListener);
    }

    synchronized int decodeRtcm() {
        return decode(rtcmBuffer, rtcmListener);
    }

    /** Decodes every complete sentence or frame in the buffer; returns how many were decoded. */
    private int decode(ByteArrayOutputStream buffer, GnssOutputListener listener) {
        byte[] data = buffer.toByteArray();
        int pos = 0;
        int count = 0;
        while (pos < data.length) {
            int b = data[pos] & 0xff;
            if (b == '$') {
                int end = pos;
                while (end < data.length && data[end] != '\n' && data[end] != '\r') {
                    end++;
                }
                if (end >= data.length) {
                    break; // incomplete line
                }
                String line = new String(data, pos, end - pos, java.nio.charset.StandardCharsets.US_ASCII);
                if (nmeaSentence(line, listener)) {
                    count++;
                }
                pos = end + 1;
            } else if (b == 0xD3) {
                if (pos + 3 > data.length) {
                    break;
                }
                int length = ((data[pos + 1] & 0x03) << 8) | (data[pos + 2] & 0xff);
                if ((data[pos + 1] & 0xfc) != 0) {
                    pos++;
                    continue;
                }
                if (pos + 3 + length + 3 > data.length) {
                    break; // incomplete frame
                }
                int crc = crc24q(data, pos, 3 + length);
                int given = ((data[pos + 3 + length] & 0xff) << 16) | ((data[pos + 4 + length] & 0xff) << 8)
                        | (data[pos + 5 + length] & 0xff);
                if (crc != given) {
                    pos++;
                    continue;
                }
                if (rtcmMessage(data, pos + 3, length, listener)) {
                    count++;
                }
                pos += 6 + length;
            } else {
                pos++;
            }
        }
        buffer.reset();
        if (pos < data.length) {
            buffer.write(data, pos, data.length - pos);
        }
        return count;
    }

    // ---------------------------------------------------------------- NMEA

    static boolean checksumOk(String line) {
        int star = line.lastIndexOf('*');
        if (star < 0 || star + 3 > line.length()) {
            return false;
        }
        int sum = 0;
        for (int i = 1; i < star; i++) {
            sum ^= line.charAt(i);
        }
        try {
            return sum == Integer.parseInt(line.substring(star + 1, star + 3), 16);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private boolean nmeaSentence(String line, GnssOutputListener listener) {
        if (!checksumOk(line) || line.length() < 7) {
            return false;
        }
        String body = line.substring(1, line.lastIndexOf('*'));
        String[] f = body.split(",", -1);
        String talker = f[0].substring(0, 2);
        String kind = f[0].substring(2);
        int type;
        switch (kind) {
            case "GGA":
                if (ggaPending) {
                    emitSolution(listener);
                }
                gga(f);
                type = TYPE_GGA;
                break;
            case "GSA":
                gsa(f, talker);
                type = TYPE_GSA;
                break;
            case "GST":
                gst(f);
                type = TYPE_GST;
                break;
            case "GSV":
                if (!gsv(f, talker)) {
                    return true; // part of a group: reported with its last sentence
                }
                type = TYPE_GSV;
                break;
            case "RMC":
                rmc(f);
                type = TYPE_RMC;
                break;
            case "ZDA":
                zda(f);
                type = TYPE_ZDA;
                break;
            default:
                return false;
        }
        NativeHeap.set(nmeaPtr, "nDataType", type);
        if (listener != null) {
            listener.OnGnssLocationCallBack(new _NMEA0183Data(nmeaPtr, false));
        }
        if ((type == TYPE_RMC || type == TYPE_ZDA) && ggaPending) {
            emitSolution(listener);
        }
        return true;
    }

    private static double num(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int inum(String s) {
        return (int) num(s);
    }

    private static String field(String[] f, int i) {
        return i < f.length ? f[i] : "";
    }

    /** ddmm.mmmm (or dddmm.mmmm) with its hemisphere letter to signed degrees. */
    static double degrees(String value, String hemisphere) {
        double v = num(value);
        int deg = (int) (v / 100);
        double d = deg + (v - deg * 100) / 60.0;
        return "S".equals(hemisphere) || "W".equals(hemisphere) ? -d : d;
    }

    private long sub(String name) {
        return NativeHeap.child(nmeaPtr, name, NativeHeap.STRUCT);
    }

    private void setTime(long structPtr, String hhmmss) {
        long t = NativeHeap.child(structPtr, "UTCTime", NativeHeap.STRUCT);
        if (hhmmss.length() >= 6) {
            hour = inum(hhmmss.substring(0, 2));
            minute = inum(hhmmss.substring(2, 4));
            second = num(hhmmss.substring(4));
        }
        NativeHeap.set(t, "nHour", hour);
        NativeHeap.set(t, "nMinute", minute);
        NativeHeap.set(t, "dSecond", second);
    }

    private void setDate(long structPtr) {
        long d = NativeHeap.child(structPtr, "UTCDate", NativeHeap.STRUCT);
        NativeHeap.set(d, "nYear", year);
        NativeHeap.set(d, "nMonth", month);
        NativeHeap.set(d, "nDay", day);
    }

    private void gga(String[] f) {
        long g = sub("m_GGA");
        setTime(g, field(f, 1));
        lat = degrees(field(f, 2), field(f, 3));
        lon = degrees(field(f, 4), field(f, 5));
        quality = inum(field(f, 6));
        satUsed = inum(field(f, 7));
        hdop = num(field(f, 8));
        alt = num(field(f, 9));
        undulation = num(field(f, 11));
        age = num(field(f, 13));
        stationId = inum(field(f, 14));
        NativeHeap.set(g, "dLat", lat);
        NativeHeap.set(g, "dLon", lon);
        NativeHeap.set(g, "nSolution", quality);
        NativeHeap.set(g, "nSatNum", satUsed);
        NativeHeap.set(g, "dHdop", hdop);
        NativeHeap.set(g, "dAlt", alt);
        NativeHeap.set(g, "dUndulation", undulation);
        NativeHeap.set(g, "dAge", age);
        NativeHeap.set(g, "nStationID", stationId);
        satellites.clear();
        usedSatellites.clear();
        sigLat = sigLon = sigAlt = 999999;
        ggaPending = true;
    }

    private void gsa(String[] f, String talker) {
        long g = sub("m_GSA");
        // NMEA 4.10 puts the system id after the DOPs
        int systemId = inum(field(f, 18));
        int system = systemId != 0 ? systemFromNmeaId(systemId) : systemFromTalker(talker);
        for (int i = 3; i <= 14; i++) {
            String s = field(f, i);
            if (!s.isEmpty() && system > 0) {
                int[] ids = satelliteId(system, inum(s));
                usedSatellites.put(ids[0] * 1000 + ids[1], Boolean.TRUE);
            }
        }
        pdop = num(field(f, 15));
        hdop = num(field(f, 16));
        vdop = num(field(f, 17));
        NativeHeap.set(g, "nMode", inum(field(f, 2)));
        NativeHeap.set(g, "dPdop", pdop);
        NativeHeap.set(g, "dHdop", hdop);
        NativeHeap.set(g, "dVdop", vdop);
    }

    private void gst(String[] f) {
        long g = sub("m_GST");
        setTime(g, field(f, 1));
        sigLat = num(field(f, 6));
        sigLon = num(field(f, 7));
        sigAlt = num(field(f, 8));
        NativeHeap.set(g, "dRms", num(field(f, 2)));
        NativeHeap.set(g, "dLatStd", sigLat);
        NativeHeap.set(g, "dLonStd", sigLon);
        NativeHeap.set(g, "dAltStd", sigAlt);
    }

    /** Gathers one GSV sentence; true when it is the last of its group. */
    private boolean gsv(String[] f, String talker) {
        int total = inum(field(f, 1));
        int number = inum(field(f, 2));
        int system = systemFromTalker(talker);
        int n = f.length;
        // four fields per satellite; NMEA 4.10 adds a signal id after the last one
        for (int i = 4; i + 3 < n; i += 4) {
            String prn = field(f, i);
            if (prn.isEmpty()) {
                continue;
            }
            int nmeaPrn = inum(prn);
            int sys = system;
            if (sys == SYS_GPS && nmeaPrn >= 33 && nmeaPrn <= 64) {
                sys = SYS_SBAS;
            } else if (sys == SYS_GPS && nmeaPrn >= 193 && nmeaPrn <= 202) {
                sys = SYS_QZSS;
            }
            int[] ids = satelliteId(sys, nmeaPrn);
            int[] sat = satellites.get(ids[0] * 1000 + ids[1]);
            if (sat == null) {
                sat = new int[] {0, 0, 0};
                satellites.put(ids[0] * 1000 + ids[1], sat);
            }
            sat[0] = inum(field(f, i + 1));
            sat[1] = inum(field(f, i + 2));
            sat[2] = inum(field(f, i + 3));
        }
        if (number < total) {
            return false;
        }
        long adv = sub("m_GSVAdv");
        NativeHeap.set(adv, "dPdop", pdop);
        NativeHeap.set(adv, "dHdop", hdop);
        NativeHeap.set(adv, "dVdop", vdop);
        NativeHeap.Vec list = (NativeHeap.Vec) NativeHeap.childObject(adv, "m_SatInfoArray", NativeHeap.VECTOR);
        synchronized (NativeHeap.class) {
            list.items.clear();
            for (Map.Entry<Integer, int[]> e : satellites.entrySet()) {
                NativeHeap.Struct s = new NativeHeap.Struct("_SatInfo");
                s.embedded = true;
                s.fields.put("nPRN", e.getKey());
                s.fields.put("nElev", e.getValue()[0]);
                s.fields.put("nAzimuth", e.getValue()[1]);
                s.fields.put("nStatus", usedSatellites.containsKey(e.getKey()) ? 0x03 : 0x01);
                double[] snr = new double[8];
                snr[0] = e.getValue()[2];
                s.fields.put("dSNR", snr);
                list.items.add(s);
            }
        }
        return true;
    }

    private void rmc(String[] f) {
        long r = sub("m_RMC");
        setTime(r, field(f, 1));
        String date = field(f, 9);
        if (date.length() == 6) {
            day = inum(date.substring(0, 2));
            month = inum(date.substring(2, 4));
            year = 2000 + inum(date.substring(4, 6));
        }
        speedKnots = num(field(f, 7));
        setDate(r);
        NativeHeap.set(r, "cInvalidate", (short) ("A".equals(field(f, 2)) ? 'A' : 'V'));
        NativeHeap.set(r, "dLat", degrees(field(f, 3), field(f, 4)));
        NativeHeap.set(r, "dLon", degrees(field(f, 5), field(f, 6)));
    }

    private void zda(String[] f) {
        long z = sub("m_ZDA");
        setTime(z, field(f, 1));
        day = inum(field(f, 2));
        month = inum(field(f, 3));
        year = inum(field(f, 4));
        setDate(z);
    }

    static int systemFromTalker(String talker) {
        switch (talker) {
            case "GP": return SYS_GPS;
            case "GL": return SYS_GLONASS;
            case "GA": return SYS_GALILEO;
            case "GB":
            case "BD": return SYS_BDS;
            case "GQ": return SYS_QZSS;
            default: return 0;
        }
    }

    static int systemFromNmeaId(int id) {
        switch (id) {
            case 1: return SYS_GPS;
            case 2: return SYS_GLONASS;
            case 3: return SYS_GALILEO;
            case 4: return SYS_BDS;
            case 5: return SYS_QZSS;
            default: return 0;
        }
    }

    /** {system, number within the system} from an NMEA satellite id. */
    static int[] satelliteId(int system, int nmeaPrn) {
        int n = nmeaPrn;
        if (system == SYS_GLONASS && n > 64) {
            n -= 64;
        } else if (system == SYS_SBAS) {
            n += 87; // 33..64 -> 120..151
        } else if (system == SYS_QZSS && n > 192) {
            n -= 192;
        }
        return new int[] {system, n};
    }

    /** The decoder's satellite number (system * 1000 + number) to its system and name. */
    static void describeSatellite(int prn, long svPtr) {
        int system = prn / 1000;
        int n = prn % 1000;
        String letter;
        switch (system) {
            case SYS_GPS: letter = "G"; break;
            case SYS_GLONASS: letter = "R"; break;
            case SYS_GALILEO: letter = "E"; break;
            case SYS_BDS: letter = "C"; break;
            case SYS_QZSS: letter = "J"; break;
            case SYS_SBAS: letter = "S"; break;
            default: letter = "?"; break;
        }
        NativeHeap.set(svPtr, "m_SatelliteSystem", system);
        NativeHeap.set(svPtr, "m_SystemSV", String.format(Locale.ENGLISH, "%s%02d", letter, n));
    }

    /** GGA fix quality to the solution type the callers map back (10s single ... 40s fixed). */
    static int solutionType(int ggaQuality) {
        switch (ggaQuality) {
            case 1: return 16;
            case 2: return 20;
            case 3: return 50;
            case 4: return 40;
            case 5: return 34;
            default: return 0;
        }
    }

    /** Hands over the epoch gathered since its GGA as a solution. */
    private void emitSolution(GnssOutputListener listener) {
        ggaPending = false;
        double[] xyz = blhToXyz(lat, lon, alt + undulation);
        NativeHeap.set(solPtr, "m_BaseStationID", stationId == 0 ? "" : String.format(Locale.ENGLISH, "%04d", stationId));
        NativeHeap.set(solPtr, "m_GarnoVex_Pos_type", quality == 0 ? 0 : solutionType(quality));
        NativeHeap.set(solPtr, "m_BaseStationX", baseX);
        NativeHeap.set(solPtr, "m_BaseStationY", baseY);
        NativeHeap.set(solPtr, "m_BaseStationZ", baseZ);
        NativeHeap.set(solPtr, "m_X", xyz[0]);
        NativeHeap.set(solPtr, "m_Y", xyz[1]);
        NativeHeap.set(solPtr, "m_Z", xyz[2]);
        NativeHeap.set(solPtr, "m_Pdop", pdop);
        NativeHeap.set(solPtr, "m_Hdop", hdop);
        NativeHeap.set(solPtr, "m_Vdop", vdop);
        // without a separate vertical rms, the sigmas of the GST give the accuracy
        NativeHeap.set(solPtr, "m_Vrms", 999999.0);
        NativeHeap.set(solPtr, "m_SigmanN", sigLat);
        NativeHeap.set(solPtr, "m_SigmanE", sigLon);
        NativeHeap.set(solPtr, "m_SigmanU", sigAlt);
        NativeHeap.set(solPtr, "m_Velocity", speedKnots * 1852.0 / 3600.0);
        NativeHeap.set(solPtr, "m_Diff_age", age);
        NativeHeap.NMap sats = (NativeHeap.NMap) NativeHeap.childObject(solPtr, "m_EnhancedSolPositionSat", NativeHeap.MAP);
        synchronized (NativeHeap.class) {
            sats.entries.clear();
            for (Map.Entry<Integer, int[]> e : satellites.entrySet()) {
                NativeHeap.Struct s = new NativeHeap.Struct("_EnhancedSolPositionSatDef");
                s.embedded = true;
                s.fields.put("m_Elev", (double) e.getValue()[0]);
                s.fields.put("m_Az", (double) e.getValue()[1]);
                int[] status = new int[8];
                status[0] = usedSatellites.containsKey(e.getKey()) ? 0x03 : 0x01;
                s.fields.put("m_Status", status);
                double[] snr = new double[8];
                snr[0] = e.getValue()[2];
                s.fields.put("m_SNR", snr);
                sats.entries.put(e.getKey(), s);
            }
        }
        // the time of the fix as GPS time (UTC + 18 s), which the callers turn back
        NativeHeap.set(timePtr, "year", year);
        NativeHeap.set(timePtr, "month", month);
        NativeHeap.set(timePtr, "day", day);
        NativeHeap.set(timePtr, "hour", hour);
        NativeHeap.set(timePtr, "min", minute);
        NativeHeap.set(timePtr, "second", second + 18);
        if (listener != null) {
            listener.OnGnssEnhancedSolCallBack(new zGPST(timePtr, false), new _EnhancedSolPosition(solPtr, false));
        }
    }

    static double[] blhToXyz(double latDeg, double lonDeg, double h) {
        double a = 6378137.0;
        double f = 1 / 298.257223563;
        double e2 = f * (2 - f);
        double b = Math.toRadians(latDeg);
        double l = Math.toRadians(lonDeg);
        double n = a / Math.sqrt(1 - e2 * Math.sin(b) * Math.sin(b));
        return new double[] {
                (n + h) * Math.cos(b) * Math.cos(l),
                (n + h) * Math.cos(b) * Math.sin(l),
                (n * (1 - e2) + h) * Math.sin(b)};
    }

    // ---------------------------------------------------------------- RTCM 3

    static int crc24q(byte[] data, int offset, int length) {
        int crc = 0;
        for (int i = offset; i < offset + length; i++) {
            crc ^= (data[i] & 0xff) << 16;
            for (int j = 0; j < 8; j++) {
                crc <<= 1;
                if ((crc & 0x1000000) != 0) {
                    crc ^= 0x1864CFB;
                }
            }
        }
        return crc & 0xFFFFFF;
    }

    /** Reads bits of an RTCM message, most significant first. */
    static final class Bits {
        private final byte[] data;
        private int bit;

        Bits(byte[] data, int offset) {
            this.data = data;
            this.bit = offset * 8;
        }

        long u(int n) {
            long v = 0;
            for (int i = 0; i < n; i++, bit++) {
                v = (v << 1) | ((data[bit >> 3] >> (7 - (bit & 7))) & 1);
            }
            return v;
        }

        long s(int n) {
            long v = u(n);
            return (v & (1L << (n - 1))) != 0 ? v - (1L << n) : v;
        }

        String text() {
            int n = (int) u(8);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < n; i++) {
                sb.append((char) u(8));
            }
            return sb.toString();
        }
    }

    private boolean rtcmMessage(byte[] data, int offset, int length, GnssOutputListener listener) {
        if (length < 2) {
            return false;
        }
        Bits r = new Bits(data, offset);
        int type = (int) r.u(12);
        switch (type) {
            case 1005:
            case 1006: {
                int id = (int) r.u(12);
                r.u(6); // ITRF year
                r.u(4); // GPS, GLONASS, Galileo indicators, reference station indicator
                double x = r.s(38) * 0.0001;
                r.u(2); // single receiver oscillator, reserved
                double y = r.s(38) * 0.0001;
                r.u(2); // quarter cycle indicator
                double z = r.s(38) * 0.0001;
                double height = type == 1006 ? r.u(16) * 0.0001 : 0;
                NativeHeap.set(stationPtr, "nMsgType", type);
                NativeHeap.set(stationPtr, "nStationID", id);
                NativeHeap.set(stationPtr, "dX", x);
                NativeHeap.set(stationPtr, "dY", y);
                NativeHeap.set(stationPtr, "dZ", z);
                NativeHeap.set(stationPtr, "dAntHeight", height);
                baseX = x;
                baseY = y;
                baseZ = z;
                if (listener != null) {
                    listener.OnGnssStationCallBack(new _Rtcm30Station(stationPtr, false));
                }
                return true;
            }
            case 1007:
            case 1008:
            case 1033: {
                int id = (int) r.u(12);
                String descriptor = r.text();
                int setup = (int) r.u(8);
                String serial = type != 1007 ? r.text() : "";
                String receiver = "";
                String firmware = "";
                String receiverSerial = "";
                if (type == 1033) {
                    receiver = r.text();
                    firmware = r.text();
                    receiverSerial = r.text();
                }
                NativeHeap.set(antennaPtr, "nMsgType", type);
                NativeHeap.set(antennaPtr, "nStationID", id);
                NativeHeap.set(antennaPtr, "strAntDescriptor", descriptor);
                NativeHeap.set(antennaPtr, "nAntSetupID", setup);
                NativeHeap.set(antennaPtr, "strAntSerial", serial);
                NativeHeap.set(antennaPtr, "strReceiverType", receiver);
                NativeHeap.set(antennaPtr, "strReceiverFirmware", firmware);
                NativeHeap.set(antennaPtr, "strReceiverSerial", receiverSerial);
                if (listener != null) {
                    listener.OnGnssAntennaCallBack(new _Rtcm30Antenna(antennaPtr, false));
                }
                return true;
            }
            default:
                return true; // a valid frame whose content is not read here
        }
    }

    /** A GGA sentence from the fields of a _GGAData, as the NTRIP caster expects it. */
    static String makeGga(long ggaPtr) {
        long t = NativeHeap.child(ggaPtr, "UTCTime", NativeHeap.STRUCT);
        double la = NativeHeap.getDouble(ggaPtr, "dLat");
        double lo = NativeHeap.getDouble(ggaPtr, "dLon");
        String body = String.format(Locale.ENGLISH, "GPGGA,%02d%02d%05.2f,%s,%s,%s,%s,%d,%02d,%.1f,%.3f,M,%.3f,M,%s,%04d",
                NativeHeap.getInt(t, "nHour"), NativeHeap.getInt(t, "nMinute"), NativeHeap.getDouble(t, "dSecond"),
                ddmm(Math.abs(la), 2), la < 0 ? "S" : "N", ddmm(Math.abs(lo), 3), lo < 0 ? "W" : "E",
                NativeHeap.getInt(ggaPtr, "nSolution"), NativeHeap.getInt(ggaPtr, "nSatNum"),
                NativeHeap.getDouble(ggaPtr, "dHdop"), NativeHeap.getDouble(ggaPtr, "dAlt"),
                NativeHeap.getDouble(ggaPtr, "dUndulation"),
                NativeHeap.getDouble(ggaPtr, "dAge") > 0 ? String.format(Locale.ENGLISH, "%.1f", NativeHeap.getDouble(ggaPtr, "dAge")) : "",
                NativeHeap.getInt(ggaPtr, "nStationID"));
        int sum = 0;
        for (int i = 0; i < body.length(); i++) {
            sum ^= body.charAt(i);
        }
        return String.format(Locale.ENGLISH, "$%s*%02X\r\n", body, sum);
    }

    static String ddmm(double deg, int degDigits) {
        int d = (int) deg;
        double m = (deg - d) * 60.0;
        return String.format(Locale.ENGLISH, "%0" + degDigits + "d%08.5f", d, m);
    }
}
