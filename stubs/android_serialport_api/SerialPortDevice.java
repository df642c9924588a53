// Stand-in for android_serialport_api.SerialPortDevice (the device's serial-port library, native,
// not available here): this host has no serial port, so connect() opens nothing and reports that
// the port is not connected; the streams stay null.
package android_serialport_api;

import java.io.InputStream;
import java.io.OutputStream;

public class SerialPortDevice {
    private final String mPath;
    private final int mBaudRate;
    private final int mFlags;
    private boolean mConnected;

    public SerialPortDevice(String path, int baudRate, int flags) {
        mPath = path;
        mBaudRate = baudRate;
        mFlags = flags;
    }

    /** Opens the port; there is none here, so this returns false. */
    public boolean connect() {
        mConnected = false;
        return mConnected;
    }

    public void close() {
        mConnected = false;
    }

    /** The port's input, or null while it is not connected. */
    public InputStream getInputStream() {
        return null;
    }

    /** The port's output, or null while it is not connected. */
    public OutputStream getOutputStream() {
        return null;
    }
}
