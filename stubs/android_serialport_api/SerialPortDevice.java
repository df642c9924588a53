// Stand-in for android_serialport_api.SerialPortDevice (the device's serial-port library, native,
// not available here): this host has no serial port, so connect() opens nothing and reports that
// the port is not connected; the streams stay null. The port that the GNSS receiver stand-in's
// settings name (GnssReceiverStandIn, system property "gnss.receiver") connects to that stand-in.
package android_serialport_api;

import java.io.InputStream;
import java.io.OutputStream;

public class SerialPortDevice {
    private final String mPath;
    private final int mBaudRate;
    private final int mFlags;
    private boolean mConnected;
    private GnssReceiverStandIn mReceiver;

    public SerialPortDevice(String path, int baudRate, int flags) {
        mPath = path;
        mBaudRate = baudRate;
        mFlags = flags;
    }

    /** Opens the port: only the receiver stand-in's port opens, any other returns false. */
    public boolean connect() {
        java.util.Properties receiver = GnssReceiverStandIn.settingsFor(mPath);
        mReceiver = receiver == null ? null : GnssReceiverStandIn.open(receiver);
        mConnected = mReceiver != null;
        return mConnected;
    }

    public void close() {
        if (mReceiver != null) {
            mReceiver.close();
            mReceiver = null;
        }
        mConnected = false;
    }

    /** The port's input, or null while it is not connected. */
    public InputStream getInputStream() {
        return mReceiver == null ? null : mReceiver.getInputStream();
    }

    /** The port's output, or null while it is not connected. */
    public OutputStream getOutputStream() {
        return mReceiver == null ? null : mReceiver.getOutputStream();
    }
}
