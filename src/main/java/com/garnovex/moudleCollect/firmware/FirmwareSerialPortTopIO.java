/*
 * Connects to a serial device node, reads from it on a background thread, and writes to it.
 * Connect opens the port, takes its streams, starts a ReadThread and reports the result to the
 * connect listener, so listeners must be registered beforehand to hear it. The thread hands each
 * received chunk first to FirmwareParseSICCommand.Pasice and then to the IO listener, and it
 * reports a disconnect when the stream ends or fails. DisConnect interrupts the thread and closes
 * both streams and the device.
 */
package com.garnovex.moudleCollect.firmware;

import android_serialport_api.SerialPortDevice;

import com.garnovex.connect.ConnectListener;
import com.garnovex.connect.TopDataIOListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FirmwareSerialPortTopIO {
    SerialPortDevice temPortDevice = null;
    private InputStream mInputStream = null;
    private OutputStream mOutputStream = null;
    private boolean isConnect;
    private String mStrComPath = "";
    private int mnBaudRate = 57600;
    ReadThread mReadThread = null;
    ConnectListener mConnectListener = null;
    TopDataIOListener mIOListener = null;

    public FirmwareSerialPortTopIO() {
        super();
    }

    /*
     * 连接串口设备
     */
    public void Connect(String strComName, int nBaudrate) {
        temPortDevice = new SerialPortDevice(strComName, nBaudrate, 0);
        temPortDevice.close();
        // On success, isConnect becomes true only after the read thread is running. On failure,
        // only the flag and the listener are updated, and no thread is started.
        if (temPortDevice.connect()) {
            mInputStream = temPortDevice.getInputStream();
            mOutputStream = temPortDevice.getOutputStream();
            mReadThread = new ReadThread();
            mReadThread.start();
            isConnect = true;
            if (mConnectListener != null) {
                mConnectListener.OnConnectStatusCallBack(true);
            }
        }else {
            isConnect = false;
            if (mConnectListener != null) {
                mConnectListener.OnConnectStatusCallBack(false);
            }
        }
    }

    /**********************************************************
     * 函数功能:断开串口。
     **********************************************************/

    public void DisConnect() {
        // Interrupting ends the read thread at its next sleep or loop check. The streams are then
        // closed and set to null, which the thread also treats as its cue to stop.
        if (mReadThread != null) {
            mReadThread.interrupt();
            mReadThread = null;
        }
        try {
            if (mInputStream != null) {
                mInputStream.close();
                mInputStream = null;
            }
            if (mOutputStream != null) {
                mOutputStream.close();
                mOutputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (temPortDevice != null){
            temPortDevice.close();
        }
        isConnect = false;
    }

    /**********************************************************
     * 函数功能:注册连接监听事件。
     **********************************************************/
    public void RegConnectListener(ConnectListener Listener) {
        mConnectListener = Listener;
    }

    /**********************************************************
     * 函数功能:注册数据的 输入和输出监听事件。
     **********************************************************/
    public void RegIOListener(TopDataIOListener Listener) {
        mIOListener = Listener;
    }

    /**********************************************************
     * 函数功能:发送数据
     **********************************************************/
    public boolean SendData(int nLen, byte[] bSend) {
        // Returns false when there is no output stream (not connected) or when the write throws.
        // It writes nLen bytes from the start of bSend.
        if (mOutputStream == null) {
            return false;
        }
        try {
            mOutputStream.write(bSend, 0, nLen);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void UnRegIOListener() {
        mIOListener = null;
    }

    public boolean isConnect() {
        return isConnect;
    }

    /**
     * Polls available() every 50 ms rather than blocking in read, so an interrupt can end it. A
     * single 1024-byte buffer is reused for every read, so IO listeners receive data that the next
     * read overwrites and must copy it.
     */
    class ReadThread extends Thread {

        @Override
        public void run() {
            int size = 1024;
            byte[] buffer = new byte[size];
            // DisConnect interrupts the sleep, which ends the thread.
            while (!isInterrupted()) {
                // The field is read into a local on each pass, so a DisConnect that sets the
                // stream to null ends the loop here.
                InputStream in = mInputStream;
                if (in == null)
                    return;
                // 等待被中断时结束，查询出错时按断开处理
                try {
                    if (in.available() <= 0) {
                        Thread.sleep(50);
                        continue;
                    }
                } catch (InterruptedException e) {
                    return;
                } catch (IOException e) {
                    // Errors while polling count as a disconnect, unless DisConnect closed the
                    // stream.
                    if (!isInterrupted() && mConnectListener != null) {
                        mConnectListener.OnDisConnectCallBack();
                    }
                    return;
                }
                try {
                    int ncount = in.read(buffer);
                    // read returns -1 at end of stream, and that counts as a disconnect. Pasice
                    // gets the text before the IO listener sees the bytes.
                    if (ncount > 0 && ncount <= size) {
                        FirmwareParseSICCommand.getInstance().Pasice(buffer, 0, ncount);
                        if (mIOListener != null) {
                            mIOListener.OnIOCallBack(ncount, buffer);
                        }
                    } else {
                        if (mConnectListener != null) {
                            mConnectListener.OnDisConnectCallBack();
                        }
                        return;
                    }
                } catch (IOException e) {
                    if (mConnectListener != null) {
                        mConnectListener.OnDisConnectCallBack();
                    }
                    return;
                }
            }
        }
    }
}
