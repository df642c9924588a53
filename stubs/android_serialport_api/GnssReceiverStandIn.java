// Stand-in for the GNSS receiver board behind a serial port (a device, not available here). When
// the system property "gnss.receiver" names a properties file, the port named there ("port",
// default /dev/ttyMT1) answers with this simulated receiver: once a second it sends NMEA 0183
// (GGA, GSA, GST, GSV, RMC, ZDA) for the position and satellites the file gives:
//   lat, lon (decimal degrees, negative south/west), height (m, ellipsoidal; geoid separation 0),
//   fix (GGA quality: 1 single, 2 DGPS, 4 fixed, 5 float), satellites (count in use),
//   hdop (default 0.8), sigma (horizontal 1-sigma in m, default 0.01), age (s, default 1),
//   version (the board's firmware version, default V1.0.241015).
// SIC commands written to the port are answered as the board does: "#SIC,,SET,KEY,VALUE" keeps
// the value ("@SIC,,SET,KEY,OK"), "#SIC,,GET,KEY" answers "@SIC,,GET,KEY,OK,VALUE". A firmware
// upgrade: device.info answers OK, device.update.begin stops the NMEA output, each "###" pack
// is answered 0x40 0x01 (0x40 0x00 when its XOR check fails), device.update.end answers OK and
// resumes the output. Corrections written to the port between the commands (RTCM 3 from a caster)
// are taken in; of them the reference station's position (messages 1005/1006) is put out again in
// the receiver's output, as a receiver reports the base it works from. The internal radio (UHF.*)
// answers with its channel, power, protocols, air baud rate and each channel's frequency.
package android_serialport_api;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Locale;
import java.util.Properties;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

final class GnssReceiverStandIn {
    static final String PROPERTY = "gnss.receiver";

    private final Properties settings;
    private final PipedInputStream input = new PipedInputStream(1 << 16);
    private final PipedOutputStream feed;
    private volatile boolean running = true;
    private volatile boolean updating = false;
    private final LinkedBlockingQueue<byte[]> replies = new LinkedBlockingQueue<>();
    private final Map<String, String> values = new ConcurrentHashMap<>();
    private final StringBuilder command = new StringBuilder();
    private final java.io.ByteArrayOutputStream rtcm = new java.io.ByteArrayOutputStream();
    private Thread thread;

    private GnssReceiverStandIn(Properties settings) throws IOException {
        this.settings = settings;
        this.feed = new PipedOutputStream(input);
        values.put("DEVICE.INFO.APP_VER", settings.getProperty("version", "V1.0.241015"));
        values.put("DEVICE.INFO.SN", "SIMULATED-GNSS");
        values.put("DEVICE.CUR_DATALINK", "EXT");
        values.put("GNSS.CUTANGLE", "10");
        // the internal radio (UHF): channel, power, protocols, air baud rate, each channel's frequency
        values.put("UHF.CHANNEL_NUM", "16");
        values.put("UHF.CUR_CHANNEL", "1");
        values.put("UHF.POWER", "HIGH");
        values.put("UHF.AVAILABLE_PROTOCOL", "TRIMTALK|TRANSEOT|SATEL");
        values.put("UHF.PROTOCOL", "TRIMTALK");
        values.put("UHF.BAUDRATE.AIR", "19200");
        for (int ch = 1; ch <= 16; ch++) {
            values.put("UHF.CH_FREQUENCY," + ch, String.format(Locale.ENGLISH, "%.3f", 463.125 + (ch - 1) * 0.5));
        }
    }

    /** The settings file's content when it names this port, else null. */
    static Properties settingsFor(String path) {
        String file = System.getProperty(PROPERTY);
        if (file == null || file.isEmpty()) {
            return null;
        }
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            p.load(in);
        } catch (IOException e) {
            return null;
        }
        return p.getProperty("port", "/dev/ttyMT1").equals(path) ? p : null;
    }

    static GnssReceiverStandIn open(Properties settings) {
        try {
            GnssReceiverStandIn r = new GnssReceiverStandIn(settings);
            r.thread = new Thread(r::run, "gnss-receiver-stand-in");
            r.thread.setDaemon(true);
            r.thread.start();
            return r;
        } catch (IOException e) {
            return null;
        }
    }

    InputStream getInputStream() {
        return input;
    }

    OutputStream getOutputStream() {
        return new OutputStream() {
            @Override
            public void write(int b) {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                received(b, off, len);
            }
        };
    }

    private synchronized void received(byte[] b, int off, int len) {
        if (rtcm.size() > 0 || (len > 0 && (b[off] & 0xFF) == 0xD3)) {
            correction(b, off, len);
            return;
        }
        if (len >= 16 && b[off] == '#' && b[off + 1] == '#' && b[off + 2] == '#') {
            byte sum = 0;
            for (int i = off + 3; i < off + len - 1; i++) {
                sum ^= b[i];
            }
            replies.add(new byte[]{0x40, (byte) (sum == b[off + len - 1] ? 0x01 : 0x00)});
            return;
        }
        command.append(new String(b, off, len, StandardCharsets.US_ASCII));
        int end;
        while ((end = command.indexOf("\n")) >= 0) {
            String line = command.substring(0, end).trim();
            command.delete(0, end + 1);
            // corrections (RTCM) that the host passes on come in between the commands
            int sic = line.lastIndexOf("#SIC");
            line = sic > 0 ? line.substring(sic) : line;
            if (line.length() > 1 && line.charAt(0) == '#') {
                String answer = answer(line.substring(1));
                if (answer != null) {
                    replies.add(answer.getBytes(StandardCharsets.US_ASCII));
                }
            }
        }
    }

    /** Gathers RTCM 3 frames; a whole reference-station frame (1005/1006) goes to the output. */
    private void correction(byte[] b, int off, int len) {
        rtcm.write(b, off, len);
        byte[] data = rtcm.toByteArray();
        int pos = 0;
        while (pos + 3 <= data.length && (data[pos] & 0xFF) == 0xD3) {
            int length = ((data[pos + 1] & 0x03) << 8) | (data[pos + 2] & 0xFF);
            if (pos + length + 6 > data.length) {
                break;
            }
            int type = length >= 2 ? ((data[pos + 3] & 0xFF) << 4) | ((data[pos + 4] & 0xFF) >> 4) : 0;
            if (type == 1005 || type == 1006) {
                byte[] frame = new byte[length + 6];
                System.arraycopy(data, pos, frame, 0, frame.length);
                replies.add(frame);
            }
            pos += length + 6;
        }
        rtcm.reset();
        if (pos < data.length && (data[pos] & 0xFF) == 0xD3) {
            rtcm.write(data, pos, data.length - pos);
        } else if (pos < data.length) {
            received(data, pos, data.length - pos);
        }
    }

    /** The board's answer to one SIC command (without its leading '#'), or null. */
    private String answer(String line) {
        String[] f = line.split(",", 5);
        if (f.length < 4 || !f[0].equalsIgnoreCase("SIC")) {
            return null;
        }
        String key = f[3].toUpperCase(Locale.ENGLISH);
        if (f[2].equalsIgnoreCase("SET")) {
            if (key.equals("DEVICE.UPDATE.BEGIN")) {
                updating = true;
            } else if (key.equals("DEVICE.UPDATE.END")) {
                updating = false;
            } else if (key.equals("UHF.CH_FREQUENCY") && f.length > 4 && f[4].contains("|")) {
                values.put(key + "," + f[4].substring(0, f[4].indexOf('|')), f[4].substring(f[4].indexOf('|') + 1));
            } else if (f.length > 4) {
                values.put(key, f[4]);
            }
            return sic("@" + line + ",OK");
        }
        if (f[2].equalsIgnoreCase("GET")) {
            if (key.equals("DEVICE.INFO")) {
                return sic("@" + line + ",OK");
            }
            // a key with an argument (UHF.CH_FREQUENCY,<channel>) is kept under both
            String value = f.length > 4 && values.containsKey(key + "," + f[4]) ? values.get(key + "," + f[4]) : values.get(key);
            return sic("@" + line + (value == null ? ",FAIL" : ",OK," + value));
        }
        return null;
    }

    /** A SIC answer line: as sentence(), without the NMEA '$'. */
    private static String sic(String body) {
        return sentence(body).substring(1);
    }

    void close() {
        running = false;
        try {
            feed.close();
        } catch (IOException ignored) {
        }
        try {
            input.close();
        } catch (IOException ignored) {
        }
    }

    private double d(String key, double def) {
        try {
            return Double.parseDouble(settings.getProperty(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The only writer of the port's input: NMEA once a second (not while updating), answers at once. */
    private void run() {
        long next = 0;
        while (running) {
            try {
                long now = System.currentTimeMillis();
                if (now >= next) {
                    if (!updating) {
                        feed.write(epoch(Calendar.getInstance(TimeZone.getTimeZone("UTC"))).getBytes(StandardCharsets.US_ASCII));
                        feed.flush();
                    }
                    next = now + 1000;
                }
                byte[] reply = replies.poll(Math.max(1, next - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
                if (reply != null) {
                    feed.write(reply);
                    feed.flush();
                }
            } catch (IOException | InterruptedException e) {
                return;
            }
        }
    }

    /** One second of receiver output. */
    String epoch(Calendar utc) {
        double lat = d("lat", 0);
        double lon = d("lon", 0);
        double height = d("height", 0);
        int fix = (int) d("fix", 1);
        int count = Math.max(0, (int) d("satellites", 10));
        double hdop = d("hdop", 0.8);
        double sigma = d("sigma", 0.01);
        double age = d("age", 1);
        String time = String.format(Locale.ENGLISH, "%02d%02d%02d.00", utc.get(Calendar.HOUR_OF_DAY),
                utc.get(Calendar.MINUTE), utc.get(Calendar.SECOND));
        String date = String.format(Locale.ENGLISH, "%02d%02d%02d", utc.get(Calendar.DAY_OF_MONTH),
                utc.get(Calendar.MONTH) + 1, utc.get(Calendar.YEAR) % 100);
        String la = ddmm(Math.abs(lat), 2);
        String lo = ddmm(Math.abs(lon), 3);
        String ns = lat < 0 ? "S" : "N";
        String ew = lon < 0 ? "W" : "E";
        StringBuilder out = new StringBuilder();
        out.append(sentence(String.format(Locale.ENGLISH, "GNGGA,%s,%s,%s,%s,%s,%d,%02d,%.2f,%.3f,M,0.000,M,%s,%s",
                time, la, ns, lo, ew, fix, count, hdop, height, fix >= 2 ? String.format(Locale.ENGLISH, "%.1f", age) : "",
                fix >= 2 ? "0001" : "")));
        // satellites: the first half GPS, the rest BeiDou
        int gps = (count + 1) / 2;
        int bds = count - gps;
        out.append(gsa(1, 1, gps, hdop));
        out.append(gsa(4, 1, bds, hdop));
        out.append(sentence(String.format(Locale.ENGLISH, "GNGST,%s,%.3f,%.3f,%.3f,0.0,%.3f,%.3f,%.3f",
                time, sigma, sigma, sigma, sigma, sigma, sigma * 2)));
        out.append(gsv("GP", 1, gps));
        out.append(gsv("GB", 1, bds));
        out.append(sentence(String.format(Locale.ENGLISH, "GNRMC,%s,%s,%s,%s,%s,%s,0.000,0.0,%s,,,%s",
                time, fix > 0 ? "A" : "V", la, ns, lo, ew, date, fix >= 4 ? "R" : fix >= 2 ? "D" : fix > 0 ? "A" : "N")));
        out.append(sentence(String.format(Locale.ENGLISH, "GNZDA,%s,%02d,%02d,%04d,00,00", time,
                utc.get(Calendar.DAY_OF_MONTH), utc.get(Calendar.MONTH) + 1, utc.get(Calendar.YEAR))));
        return out.toString();
    }

    private static String gsa(int systemId, int firstPrn, int n, double hdop) {
        StringBuilder b = new StringBuilder("GNGSA,A,3");
        for (int i = 0; i < 12; i++) {
            b.append(',');
            if (i < n) {
                b.append(String.format(Locale.ENGLISH, "%02d", firstPrn + i));
            }
        }
        b.append(String.format(Locale.ENGLISH, ",%.2f,%.2f,%.2f,%d", hdop * 1.5, hdop, hdop * 1.2, systemId));
        return sentence(b.toString());
    }

    private static String gsv(String talker, int firstPrn, int n) {
        StringBuilder out = new StringBuilder();
        int total = Math.max(1, (n + 3) / 4);
        for (int m = 0; m < total; m++) {
            StringBuilder b = new StringBuilder(String.format(Locale.ENGLISH, "%sGSV,%d,%d,%02d", talker, total, m + 1, n));
            for (int i = m * 4; i < Math.min(n, m * 4 + 4); i++) {
                int elevation = 15 + (i * 37) % 70;
                int azimuth = (i * 71) % 360;
                int snr = 35 + (i * 7) % 15;
                b.append(String.format(Locale.ENGLISH, ",%02d,%02d,%03d,%02d", firstPrn + i, elevation, azimuth, snr));
            }
            out.append(sentence(b.toString()));
        }
        return out.toString();
    }

    static String ddmm(double deg, int degDigits) {
        int d = (int) deg;
        double m = (deg - d) * 60.0;
        if (m >= 59.9999999995) {
            d++;
            m = 0;
        }
        return String.format(Locale.ENGLISH, "%0" + degDigits + "d%011.8f", d, m);
    }

    static String sentence(String body) {
        int sum = 0;
        for (int i = 0; i < body.length(); i++) {
            sum ^= body.charAt(i);
        }
        return String.format(Locale.ENGLISH, "$%s*%02X\r\n", body, sum);
    }
}
