/*
 * Stand-in for the serial-port library of the field handheld (android_serialport_api, a native
 * library that opens /dev/tty* at a baud rate). Here the device path is opened as an ordinary file
 * when it exists and can be read and written (for example a pseudo-terminal a test made); otherwise
 * connect() fails, as on a handheld without that port. The baud rate and flags are kept only.
 */
package android_serialport_api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPortDevice {
    private final String path;
    private final int baudrate;
    private final int flags;
    private FileInputStream inputStream;
    private FileOutputStream outputStream;

    public SerialPortDevice(String path, int baudrate, int flags) {
        this.path = path;
        this.baudrate = baudrate;
        this.flags = flags;
    }

    /**
     * Opens the port; false when the device does not exist or cannot be opened.
     */
    public boolean connect() {
        close();
        if (path == null) {
            return false;
        }
        File device = new File(path);
        if (!device.exists() || !device.canRead() || !device.canWrite()) {
            return false;
        }
        try {
            inputStream = new FileInputStream(device);
            outputStream = new FileOutputStream(device);
            return true;
        } catch (IOException e) {
            close();
            return false;
        }
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    public void close() {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        inputStream = null;
        outputStream = null;
    }
}
