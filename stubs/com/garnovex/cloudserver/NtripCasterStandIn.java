package com.garnovex.cloudserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for an NTRIP caster (a correction service on the network, not available here): a small
 * working NTRIP 1.0 caster on 127.0.0.1. "GET /" answers the source table of its mount points;
 * "GET /&lt;mount&gt;" with the Basic authorization of an account it keeps answers "ICY 200 OK" and
 * then streams, once a second, an RTCM 3 message 1005 (reference station, antenna position in
 * earth-centred coordinates) for the base position it is given; an unknown account or password
 * gets "401 Unauthorized", an unknown mount point "404 Not Found".
 */
public class NtripCasterStandIn {
    private final Map<String, String> accounts = new LinkedHashMap<>();
    private final List<String> mountPoints = new CopyOnWriteArrayList<>();
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private final List<String> logins = new CopyOnWriteArrayList<>();
    private final double[] baseEcef;
    private ServerSocket server;

    /** @param lat, lon, height the base station (degrees, metres on WGS 84) */
    public NtripCasterStandIn(double lat, double lon, double height) {
        baseEcef = ecef(Math.toRadians(lat), Math.toRadians(lon), height);
    }

    public synchronized void addAccount(String user, String password) {
        accounts.put(user, password);
    }

    public void addMountPoint(String name) {
        mountPoints.add(name);
    }

    /** The accounts that logged in to a mount point, as "user@mount". */
    public List<String> logins() {
        return logins;
    }

    /** Starts on 127.0.0.1; port 0 takes any free port. Returns the port served. */
    public synchronized int start(int port) throws IOException {
        server = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "ntrip-caster-stand-in");
        accept.setDaemon(true);
        accept.start();
        return server.getLocalPort();
    }

    public synchronized void stop() {
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
        }
        server = null;
        for (Socket s : clients) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        clients.clear();
    }

    private void accept() {
        ServerSocket s = server;
        while (s != null && !s.isClosed()) {
            try {
                Socket client = s.accept();
                Thread t = new Thread(() -> serve(client), "ntrip-caster-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        clients.add(client);
        try {
            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            String request = line(in);
            String authorization = null;
            String header;
            while ((header = line(in)) != null && !header.isEmpty()) {
                if (header.toLowerCase().startsWith("authorization: basic ")) {
                    authorization = header.substring("authorization: basic ".length()).trim();
                }
            }
            String[] parts = request == null ? new String[0] : request.split(" ");
            if (parts.length < 2 || !parts[0].equals("GET")) {
                out.write("HTTP/1.0 400 Bad Request\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            String mount = parts[1].startsWith("/") ? parts[1].substring(1) : parts[1];
            if (mount.isEmpty()) {
                out.write(sourceTable().getBytes(StandardCharsets.US_ASCII));
                return;
            }
            if (!mountPoints.contains(mount)) {
                out.write("HTTP/1.0 404 Not Found\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            String user = user(authorization);
            if (user == null) {
                out.write("HTTP/1.0 401 Unauthorized\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            logins.add(user + "@" + mount);
            out.write("ICY 200 OK\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            while (!client.isClosed()) {
                out.write(message1005());
                out.flush();
                Thread.sleep(1000);
            }
        } catch (IOException | InterruptedException ignored) {
            // the client went away
        } finally {
            clients.remove(client);
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The account of a Basic authorization that this caster keeps, else null. */
    private synchronized String user(String authorization) {
        if (authorization == null) {
            return null;
        }
        String account;
        try {
            account = new String(Base64.getDecoder().decode(authorization), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = account.indexOf(':');
        if (colon < 0) {
            return null;
        }
        String user = account.substring(0, colon);
        String password = accounts.get(user);
        return password != null && password.equals(account.substring(colon + 1)) ? user : null;
    }

    private String sourceTable() {
        StringBuilder table = new StringBuilder();
        for (String m : mountPoints) {
            table.append("STR;").append(m).append(";").append(m)
                    .append(";RTCM 3.2;1005(1);2;GPS+BDS;SNIP;CHN;0.00;0.00;1;0;sNTRIP;none;B;N;0;\r\n");
        }
        table.append("ENDSOURCETABLE\r\n");
        return "SOURCETABLE 200 OK\r\nServer: NTRIP caster stand-in\r\nContent-Type: text/plain\r\nContent-Length: "
                + table.length() + "\r\n\r\n" + table;
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') {
                b.write(c);
            }
        }
        return c < 0 && b.size() == 0 ? null : b.toString("US-ASCII");
    }

    // ---- RTCM 3 ----------------------------------------------------------------------------------

    private static double[] ecef(double lat, double lon, double h) {
        double a = 6378137.0;
        double f = 1 / 298.257223563;
        double e2 = f * (2 - f);
        double n = a / Math.sqrt(1 - e2 * Math.sin(lat) * Math.sin(lat));
        return new double[]{(n + h) * Math.cos(lat) * Math.cos(lon), (n + h) * Math.cos(lat) * Math.sin(lon),
                (n * (1 - e2) + h) * Math.sin(lat)};
    }

    /** Message 1005: station 0, GPS, ECEF X/Y/Z in 0.1 mm, framed with its CRC-24Q. */
    byte[] message1005() {
        Bits bits = new Bits(19);
        bits.put(1005, 12);
        bits.put(0, 12);      // reference station id
        bits.put(0, 6);       // ITRF realization year
        bits.put(1, 1);       // GPS
        bits.put(0, 1);       // GLONASS
        bits.put(0, 1);       // Galileo
        bits.put(0, 1);       // reference station indicator
        bits.put(Math.round(baseEcef[0] * 10000), 38);
        bits.put(0, 1);       // single receiver oscillator
        bits.put(0, 1);       // reserved
        bits.put(Math.round(baseEcef[1] * 10000), 38);
        bits.put(0, 2);       // quarter cycle indicator
        bits.put(Math.round(baseEcef[2] * 10000), 38);
        return frame(bits.bytes);
    }

    static byte[] frame(byte[] payload) {
        byte[] f = new byte[payload.length + 6];
        f[0] = (byte) 0xD3;
        f[1] = (byte) ((payload.length >> 8) & 0x03);
        f[2] = (byte) payload.length;
        System.arraycopy(payload, 0, f, 3, payload.length);
        int crc = crc24q(f, payload.length + 3);
        f[payload.length + 3] = (byte) (crc >> 16);
        f[payload.length + 4] = (byte) (crc >> 8);
        f[payload.length + 5] = (byte) crc;
        return f;
    }

    static int crc24q(byte[] data, int length) {
        int crc = 0;
        for (int i = 0; i < length; i++) {
            crc ^= (data[i] & 0xFF) << 16;
            for (int j = 0; j < 8; j++) {
                crc <<= 1;
                if ((crc & 0x1000000) != 0) {
                    crc ^= 0x1864CFB;
                }
            }
        }
        return crc & 0xFFFFFF;
    }

    /** Big-endian bit writer (two's complement for signed fields). */
    private static final class Bits {
        final byte[] bytes;
        int pos;

        Bits(int size) {
            bytes = new byte[size];
        }

        void put(long value, int width) {
            for (int i = width - 1; i >= 0; i--) {
                if (((value >> i) & 1) != 0) {
                    bytes[pos >> 3] |= (byte) (0x80 >> (pos & 7));
                }
                pos++;
            }
        }
    }
}
