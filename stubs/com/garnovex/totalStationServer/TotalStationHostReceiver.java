/*
 * Stand-in for the broadcast answers of the total-station host app. The program asks the host for
 * its registration state (com.garnovex.register.state_request, GnssControlManager
 * .getTServerRegisteState) and whether it has a temperature/pressure sensor
 * (com.garnovex.queryTempSensor). Registration stays in force: the host always answers that it is
 * not registered (state 0), which the program shows as an unregistered device; it has no sensor.
 *
 * The host also owns the GNSS board's serial port (/dev/ttyMT1): com.garnovex.gnss.open opens it
 * and answers com.garnovex.gnss.statue (GNSS_CONNECT_SUCCESS, or GNSS_DISCONNECT when the port does
 * not open), then passes what the board sends on as com.garnovex.gnss.broadcast (extra rawData);
 * com.garnovex.gnss.command writes its data_command to the port; com.garnovex.gnss.close closes
 * it and answers GNSS_DISCONNECT.
 *
 * action_get_version asks the board for its firmware version (#SIC,,GET,DEVICE.INFO.APP_VER) and
 * answers gnss_version with it. The NTRIP client is the host's too: setting_cors_parmas gives the
 * caster's address, port, user, password and mount point; cors_mountPoint fetches the caster's
 * source table (cors_mountPoint_statue); cors_connect logs in to the mount point
 * (cors_user_login, cors_connect_statue) and passes the corrections on to the board;
 * cors_disconnect ends it (cors_disconnect_statue); cors_auto_connect connects with the last
 * account when the port opens.
 */
package com.garnovex.totalStationServer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import android_serialport_api.SerialPortDevice;

import com.peldeno.utils.sdk.Const;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

public class TotalStationHostReceiver extends BroadcastReceiver {
    private static final String GNSS_PORT = "/dev/ttyMT1";
    private static final String VERSION_KEY = "DEVICE.INFO.APP_VER";
    private static SerialPortDevice gnssPort;
    /** a version request waits for the board's answer on the port */
    private static volatile boolean versionWanted;
    private static String[] corsParams;
    private static boolean corsAutoConnect;
    private static Socket caster;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        if (Const.action_ts_register_state_request.equals(intent.getAction())) {
            Intent answer = new Intent(Const.action_ts_register);
            answer.putExtra(Const.ts_register_state, 0);
            context.sendBroadcast(answer);
        } else if (Const.action_query_temp_sensor.equals(intent.getAction())) {
            Intent answer = new Intent(Const.action_temp_sensor);
            answer.putExtra(Const.const_temp_sensor, false);
            context.sendBroadcast(answer);
        } else if (Const.action_open.equals(intent.getAction())) {
            openGnss(context.getApplicationContext());
        } else if (Const.action_close.equals(intent.getAction())) {
            closeGnss();
            gnssStatus(context, Const.const_false);
        } else if (Const.action_command.equals(intent.getAction())) {
            writeCommand(intent.getStringExtra(Const.extral_string_command));
        } else if ("action_get_version".equals(intent.getAction())) {
            requestVersion(context.getApplicationContext());
        } else if (Const.action_setting_cors_parmas.equals(intent.getAction())) {
            setCorsParams(intent.getStringArrayExtra(Const.strParmas));
        } else if (Const.action_cors_auto_connect.equals(intent.getAction())) {
            setCorsAutoConnect(intent.getBooleanExtra(Const.strStatue, false));
        } else if (Const.action_cors_connect.equals(intent.getAction())) {
            Context app = context.getApplicationContext();
            background(() -> corsConnect(app));
        } else if (Const.action_cors_disconnect.equals(intent.getAction())) {
            corsDisconnect(context.getApplicationContext());
        } else if (Const.action_cors_mountpoint.equals(intent.getAction())) {
            Context app = context.getApplicationContext();
            background(() -> corsMountPoints(app));
        }
    }

    private static void background(Runnable work) {
        Thread t = new Thread(work, "host-ntrip");
        t.setDaemon(true);
        t.start();
    }

    private static synchronized void openGnss(Context context) {
        if (gnssPort == null) {
            SerialPortDevice port = new SerialPortDevice(GNSS_PORT, 115200, 0);
            if (!port.connect()) {
                gnssStatus(context, Const.const_false);
                return;
            }
            gnssPort = port;
            Thread reader = new Thread(() -> forward(context, port), "host-gnss-port");
            reader.setDaemon(true);
            reader.start();
            if (corsAutoConnect && corsParams != null && caster == null) {
                background(() -> corsConnect(context));
            }
        }
        gnssStatus(context, Const.const_success);
    }

    private static synchronized void closeGnss() {
        versionWanted = false;
        if (gnssPort != null) {
            gnssPort.close();
            gnssPort = null;
        }
    }

    private static synchronized void writeCommand(String command) {
        if (command != null) {
            writeBytes(command.getBytes());
        }
    }

    private static synchronized void writeBytes(byte[] bytes) {
        if (gnssPort == null) {
            return;
        }
        try {
            OutputStream out = gnssPort.getOutputStream();
            out.write(bytes);
            out.flush();
        } catch (IOException ignored) {
        }
    }

    private static void gnssStatus(Context context, String status) {
        Intent answer = new Intent(Const.action_gnss_gnss_statue);
        answer.putExtra(Const.strStatue, status);
        context.sendBroadcast(answer);
    }

    /** Passes what the board sends on to the program until the port closes. */
    private static void forward(Context context, SerialPortDevice port) {
        InputStream in = port.getInputStream();
        byte[] buffer = new byte[4096];
        try {
            int n;
            StringBuilder text = new StringBuilder();
            while ((n = in.read(buffer)) > 0) {
                Intent data = new Intent(Const.action_gnss_raw);
                data.putExtra(Const.strExtra, Arrays.copyOf(buffer, n));
                context.sendBroadcast(data);
                if (versionWanted) {
                    text.append(new String(buffer, 0, n, StandardCharsets.US_ASCII));
                    String version = versionIn(text);
                    if (version != null) {
                        versionWanted = false;
                        text.setLength(0);
                        answerVersion(context, version);
                    } else if (text.length() > 65536) {
                        text.delete(0, text.length() - 1024);
                    }
                }
            }
        } catch (IOException ignored) {
        }
    }

    // ---- firmware version ---------------------------------------------------------------------

    /**
     * Asks the board for its firmware version: through the open port (its reader picks out the
     * answer), or, while the program has not opened it, over the port opened for this question.
     */
    private static synchronized void requestVersion(Context context) {
        if (versionWanted) {
            return;
        }
        versionWanted = true;
        String command = "#SIC,,GET," + VERSION_KEY + "\r\n";
        if (gnssPort != null) {
            writeCommand(command);
            return;
        }
        background(() -> {
            SerialPortDevice port = new SerialPortDevice(GNSS_PORT, 115200, 0);
            String version = null;
            if (port.connect()) {
                try {
                    port.getOutputStream().write(command.getBytes(StandardCharsets.US_ASCII));
                    InputStream in = port.getInputStream();
                    byte[] buffer = new byte[4096];
                    StringBuilder text = new StringBuilder();
                    long end = System.currentTimeMillis() + 3000;
                    int n;
                    while (version == null && System.currentTimeMillis() < end && (n = in.read(buffer)) > 0) {
                        text.append(new String(buffer, 0, n, StandardCharsets.US_ASCII));
                        version = versionIn(text);
                    }
                } catch (IOException ignored) {
                }
                port.close();
            }
            versionWanted = false;
            if (version != null) {
                answerVersion(context, version);
            }
        });
    }

    /** The version in the board's answer "@SIC,,GET,DEVICE.INFO.APP_VER,OK,&lt;version&gt;*cs", or null. */
    private static String versionIn(StringBuilder text) {
        String answer = "@SIC,,GET," + VERSION_KEY + ",OK,";
        int at = text.indexOf(answer);
        if (at < 0) {
            return null;
        }
        int from = at + answer.length();
        int end = from;
        while (end < text.length() && "*\r\n".indexOf(text.charAt(end)) < 0) {
            end++;
        }
        return end < text.length() ? text.substring(from, end) : null;
    }

    private static void answerVersion(Context context, String version) {
        Intent answer = new Intent("gnss_version");
        answer.putExtra(Const.strStatue, version);
        context.sendBroadcast(answer);
    }

    // ---- NTRIP client ---------------------------------------------------------------------------

    private static synchronized void setCorsParams(String[] params) {
        if (params != null && params.length >= 5) {
            corsParams = params.clone();
        }
    }

    private static synchronized void setCorsAutoConnect(boolean auto) {
        corsAutoConnect = auto;
    }

    private static synchronized String[] corsParams() {
        return corsParams;
    }

    /** Opens a connection to the caster and sends one NTRIP 1.0 request; null when none answers. */
    private static Socket casterRequest(String[] p, String mountPoint, boolean login) {
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(p[0], Integer.parseInt(p[1].trim())), 5000);
            socket.setSoTimeout(10000);
            StringBuilder request = new StringBuilder("GET /" + mountPoint + " HTTP/1.0\r\n");
            request.append("User-Agent: NTRIP TotalStationServer\r\n");
            if (login) {
                String account = (p[2] == null ? "" : p[2]) + ":" + (p[3] == null ? "" : p[3]);
                request.append("Authorization: Basic ")
                        .append(Base64.getEncoder().encodeToString(account.getBytes(StandardCharsets.UTF_8))).append("\r\n");
            }
            request.append("\r\n");
            socket.getOutputStream().write(request.toString().getBytes(StandardCharsets.US_ASCII));
            socket.getOutputStream().flush();
            return socket;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** One header line of the caster's answer, without its line end. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        return b < 0 && line.size() == 0 ? null : line.toString("US-ASCII");
    }

    private static void corsMountPoints(Context context) {
        String[] p = corsParams();
        String table = null;
        Socket socket = p == null ? null : casterRequest(p, "", false);
        if (socket != null) {
            try {
                InputStream in = socket.getInputStream();
                String status = readLine(in);
                if (status != null && status.startsWith("SOURCETABLE 200")) {
                    StringBuilder text = new StringBuilder();
                    String line;
                    while ((line = readLine(in)) != null && !line.startsWith("ENDSOURCETABLE")) {
                        text.append(line).append("\r\n");
                    }
                    table = text.toString();
                }
            } catch (IOException ignored) {
            }
            close(socket);
        }
        Intent answer = new Intent(Const.action_cors_mountpoint_statue);
        answer.putExtra(Const.strStatue, table != null);
        if (table != null) {
            answer.putExtra(Const.cors_mountpoint_success, table);
        }
        context.sendBroadcast(answer);
    }

    private static void corsConnect(Context context) {
        String[] p = corsParams();
        synchronized (TotalStationHostReceiver.class) {
            if (caster != null) {
                return;
            }
        }
        Socket socket = p == null ? null : casterRequest(p, p[4] == null ? "" : p[4].trim(), true);
        String status = null;
        if (socket != null) {
            try {
                status = readLine(socket.getInputStream());
            } catch (IOException ignored) {
            }
        }
        boolean loggedIn = status != null && (status.startsWith("ICY 200") || status.startsWith("HTTP/1.1 200") || status.startsWith("HTTP/1.0 200"));
        if (status != null) {
            Intent login = new Intent(Const.action_cors_user_login);
            login.putExtra(Const.strStatue, loggedIn);
            context.sendBroadcast(login);
        }
        if (!loggedIn) {
            close(socket);
            Intent answer = new Intent(Const.action_cors_connect_statue);
            answer.putExtra(Const.strStatue, false);
            context.sendBroadcast(answer);
            return;
        }
        synchronized (TotalStationHostReceiver.class) {
            caster = socket;
        }
        Intent answer = new Intent(Const.action_cors_connect_statue);
        answer.putExtra(Const.strStatue, true);
        context.sendBroadcast(answer);
        // the corrections go on to the board until the caster or the program ends the stream
        try {
            socket.setSoTimeout(0);
            InputStream in = socket.getInputStream();
            byte[] buffer = new byte[2048];
            int n;
            while ((n = in.read(buffer)) > 0) {
                writeBytes(Arrays.copyOf(buffer, n));
            }
        } catch (IOException ignored) {
        }
        boolean dropped;
        synchronized (TotalStationHostReceiver.class) {
            dropped = caster == socket;
            if (dropped) {
                caster = null;
            }
        }
        close(socket);
        if (dropped) {
            Intent end = new Intent(Const.action_cors_disconnect_statue);
            end.putExtra(Const.strStatue, true);
            context.sendBroadcast(end);
        }
    }

    private static void corsDisconnect(Context context) {
        Socket socket;
        synchronized (TotalStationHostReceiver.class) {
            socket = caster;
            caster = null;
        }
        close(socket);
        Intent answer = new Intent(Const.action_cors_disconnect_statue);
        answer.putExtra(Const.strStatue, true);
        context.sendBroadcast(answer);
    }

    private static void close(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
