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
 */
package com.garnovex.totalStationServer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import android_serialport_api.SerialPortDevice;

import com.peldeno.utils.sdk.Const;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class TotalStationHostReceiver extends BroadcastReceiver {
    private static final String GNSS_PORT = "/dev/ttyMT1";
    private static SerialPortDevice gnssPort;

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
        }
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
        }
        gnssStatus(context, Const.const_success);
    }

    private static synchronized void closeGnss() {
        if (gnssPort != null) {
            gnssPort.close();
            gnssPort = null;
        }
    }

    private static synchronized void writeCommand(String command) {
        if (gnssPort == null || command == null) {
            return;
        }
        try {
            OutputStream out = gnssPort.getOutputStream();
            out.write(command.getBytes());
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
            while ((n = in.read(buffer)) > 0) {
                Intent data = new Intent(Const.action_gnss_raw);
                data.putExtra(Const.strExtra, Arrays.copyOf(buffer, n));
                context.sendBroadcast(data);
            }
        } catch (IOException ignored) {
        }
    }
}
