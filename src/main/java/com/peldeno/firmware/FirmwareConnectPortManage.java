/*
 * Owns one serial-port IO object for firmware work, connects and disconnects it, and sends
 * commands given either as raw bytes or as space-separated hex text. Incoming port data is pushed
 * to an optional byte callback and, while analysis is switched on, to the firmware update manager
 * for parsing. One shared instance is handed out, and it keeps the Context from its first
 * creation, which the connect callback uses to read a log string.
 */
package com.peldeno.firmware;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.peldeno.custombasicui.R;
import com.garnovex.gnss.glue.MainUIEvent;
import com.garnovex.gnss.topdevice.ConnectListener;
import com.garnovex.gnss.topdevice.TopDataIOListener;

import de.greenrobot.event.EventBus;

public class FirmwareConnectPortManage {

    private static final String TAG = "ConnectPortManager";
    @SuppressLint("StaticFieldLeak")
    private static volatile FirmwareConnectPortManage updateFirmwareManager;
    private final FirmwareSerialPortTopIO serialPortTopIO;
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    private boolean startAnalyse = false;

    private OnDDDataCallback onDDDataCallback = null;

    public static FirmwareConnectPortManage getInstance(Context mContext) {
        if (updateFirmwareManager == null) {
            synchronized (FirmwareConnectPortManage.class) {
                if (updateFirmwareManager == null) {
                    updateFirmwareManager = new FirmwareConnectPortManage();
                    context = mContext;
                }
            }
        }
        return updateFirmwareManager;
    }

    public FirmwareConnectPortManage() {
        serialPortTopIO = new FirmwareSerialPortTopIO();

        serialPortTopIO.RegConnectListener(new ConnectListener() {
            @Override
            public void OnConnectStatusCallBack(boolean b) {
                Log.e("GNSS固件", context.getResources().getString(R.string.portConnectSucceed));
            }

            @Override
            public void OnDisConnectCallBack() {
            }
        });

        serialPortTopIO.RegIOListener(new TopDataIOListener() {
            @Override
            public void OnIOCallBack(int type, byte[] data) {
                // Every received chunk reaches the registered callback first, and its second
                // argument receives the IO type from the port.
                if (onDDDataCallback != null) {
                    onDDDataCallback.OnCallBack(data, type);
                }

                // Chunks go to the update parser only between startAnalyse() and unRegister().
                if (startAnalyse) {
                    FirmwareUpdateManage.getInstance(context).analysData(data);
                }
            }
        });
    }

    public void setOnDDDataCallback(OnDDDataCallback l) {
        this.onDDDataCallback = l;
    }

    public void connectSeriraport() {
        // This uses a fixed device node at 115200 baud, while connectSerialPort takes both as
        // arguments.
        serialPortTopIO.Connect("/dev/ttyMT1", 115200);
    }

    public void connectSerialPort(String serialPort, int baudrate) {
        serialPortTopIO.Connect(serialPort, baudrate);
    }

    public void disconnectSerialPort() {
        serialPortTopIO.DisConnect();
    }

    public void resetDevice() {
        Log.d(TAG, "发送重启设备命令");
        // The method sends the reset command, waits 5 ms, then posts a DeviceReset event so that
        // EventBus subscribers learn of the restart.
        SendCommand(FirmwareUpdateManage.getInstance(context).resetDevice());
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        EventBus.getDefault().post(new MainUIEvent.DeviceReset(true));
    }

    public void SendCommand(String sNMEAText) {

        byte[] send = sNMEAText.getBytes();
        // Text in hex-dump form becomes raw bytes and any other text passes through unchanged; a
        // null result means malformed hex, and the command is then dropped without sending.
        send = HexCommandtoByte(send);
        if (send == null) {
            return;
        }
        serialPortTopIO.SendData(send.length, send);
    }

    public void SendCommand(byte[] sNMEAText) {

        byte[] send = sNMEAText;

        if (send == null) {
            return;
        }
        serialPortTopIO.SendData(send.length, send);
    }

    public byte[] HexCommandtoByte(byte[] sCommand) {
        byte[] sCommandOut = sCommand;

        if (sCommand == null) {
            return null;
        }

        int nCount = sCommand.length;

        // Input under 10 bytes, or without spaces at positions 2, 5 and 8, is not treated as hex
        // text and is returned as it is.
        if (nCount < 10) {
            return sCommand;
        }

        if (sCommand[2] != ' ' || sCommand[5] != ' ' || sCommand[8] != ' ') {
            return sCommand;
        }

        // Trailing LF, CR and spaces are stripped, and fewer than 8 remaining bytes gives null;
        // for example, "AA 55 01 02\r\n" (13 bytes) trims to 11 and yields {0xAA, 0x55, 0x01,
        // 0x02}.
        while (nCount >= 8) {
            if (sCommand[nCount - 1] == 10) {
                nCount--;
            } else if (sCommand[nCount - 1] == 13) {
                nCount--;
            } else if (sCommand[nCount - 1] == ' ') {
                nCount--;
            } else {
                break;
            }
        }

        if (nCount < 8) {
            return null;
        }

        String sCommandString = new String(sCommand, 0, nCount);
        String[] sCommandArray = sCommandString.split(" ");

        sCommandOut = new byte[sCommandArray.length];

        for (int i = 0; i < sCommandArray.length; i++) {
            // Each token must be exactly two characters, so a double space makes an empty token
            // and the whole result becomes null.
            if (sCommandArray[i].length() != 2) {
                return null;
            }

            try {
                sCommandOut[i] = (byte) Integer.parseInt(sCommandArray[i], 16);
            } catch (Exception e) {
                return null;
            }
        }

        return sCommandOut;
    }

    public FirmwareSerialPortTopIO getSerialPortTopIO() {
        return serialPortTopIO;
    }

    public void startAnalyse() {
        startAnalyse = true;
    }

    public void unRegister() {
        startAnalyse = false;
    }

    public boolean isStartAnalyse() {
        return startAnalyse;
    }

    public interface OnDDDataCallback {
        void OnCallBack(byte[] data, int len);
    }
}
