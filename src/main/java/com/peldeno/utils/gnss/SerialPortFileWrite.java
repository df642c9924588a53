package com.peldeno.utils.gnss;

import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the receiver's raw data of a static recording to one file at a time: Create opens it,
 * Write appends, Close ends it. SouthSerial fills the fields of dataSTHHead that it knows
 * (instrument name, point name, antenna height) and writes it first.
 */
public class SerialPortFileWrite {
    private static final String TAG = "SerialPortFileWrite";

    /** File header; unset bytes stay 0. */
    public static byte[] dataSTHHead = new byte[256];

    private static SerialPortFileWrite instance;
    private FileOutputStream mOutputStream;

    public static synchronized SerialPortFileWrite GetInstance() {
        if (instance == null) {
            instance = new SerialPortFileWrite();
        }
        return instance;
    }

    /** Opens a new file at strPath, closing any file still open. */
    public synchronized boolean Create(String strPath) {
        Close();
        try {
            mOutputStream = new FileOutputStream(strPath);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "create " + strPath, e);
            mOutputStream = null;
            return false;
        }
    }

    /** Appends nLen bytes; does nothing while no file is open. */
    public synchronized boolean Write(byte[] data, int nLen) {
        if (mOutputStream == null || data == null) {
            return false;
        }
        try {
            mOutputStream.write(data, 0, Math.min(nLen, data.length));
            return true;
        } catch (IOException e) {
            Log.e(TAG, "write", e);
            return false;
        }
    }

    public synchronized void Close() {
        if (mOutputStream != null) {
            try {
                mOutputStream.close();
            } catch (IOException e) {
                Log.e(TAG, "close", e);
            }
            mOutputStream = null;
        }
    }
}
