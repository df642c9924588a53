/*
 * Wraps one serial port for firmware transfer. Connect opens the device at the given path and baud
 * rate, takes its streams and starts a background thread that polls for input. SendData writes raw
 * bytes to the output stream on the caller's thread. Each chunk read is passed first to the SIC
 * command parser singleton and then to the registered data listener, while connect results and
 * disconnects go to the connect listener. Register listeners before Connect: it reports its result
 * only once, and the thread reads the listener fields each time a chunk arrives.
 */
package com.peldeno.firmware;

import android_serialport_api.SerialPortDevice;

import com.garnovex.gnss.topdevice.ConnectListener;
import com.garnovex.gnss.topdevice.TopDataIOListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FirmwareSerialPortTopIO
{
    public void RegConnectListener(ConnectListener cl)
    {
        mConnectListener = cl;
    }

    public void RegIOListener(TopDataIOListener iol)
    {
        mIOListener = iol;
    }

    public void UnRegIOListener()
    {
        mIOListener=null;
    }

    /**
     * Writes the first nSize bytes of bySendData and returns false when no port is open or the
     * write throws an IOException. nSize must not exceed the array length, because the
     * IndexOutOfBoundsException that write throws in that case is not caught here.
     */
    public boolean SendData(int nSize, byte[] bySendData)
    {
        if(mOutputStream == null)
        {
            return false;
        }
        try {
            mOutputStream.write(bySendData, 0, nSize);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * ! @brief Connect
     * ! @note 连接串口
     */
    public void Connect(String sDevPath, int nDevBaudRate)
    {
        temPortDevice = new SerialPortDevice(sDevPath,nDevBaudRate,0);
        temPortDevice.close();
        // The streams are stored before the read thread starts, because the thread exits as soon
        // as it finds mInputStream null.
        if(temPortDevice.connect()) {
            mInputStream = temPortDevice.getInputStream();
            mOutputStream = temPortDevice.getOutputStream();
            mReadThread = new ReadThread();
            mReadThread.start();
            if (mConnectListener != null) {
                mConnectListener.OnConnectStatusCallBack(true);
            }
        }else {
            if (mConnectListener != null) {
                mConnectListener.OnConnectStatusCallBack(false);
            }
        }
    }

    /**
     * ! @brief DisConnect
     * ! @note 断开接连关闭串口,释放资源
     */
    public  void DisConnect() {
        // The read thread is interrupted but not joined. An interrupt that lands in Thread.sleep
        // ends the loop.
        if (mReadThread != null) {
            mReadThread.interrupt();
            mReadThread = null;
        }
        try {
            if (mInputStream != null) {
                mInputStream.close();
                mInputStream = null;
            }
            if (mOutputStream !=null){
                mOutputStream.close();
                mOutputStream= null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The device is closed after its streams. The field keeps the closed object until the next
        // Connect replaces it.
        if (temPortDevice != null) {
            temPortDevice.close();
        }
    }

    SerialPortDevice temPortDevice=null;

    private InputStream mInputStream=null;
    private OutputStream mOutputStream=null;
    private String mStrComPath = "";
    private int mnBaudRate = 57600;
    FirmwareSerialPortTopIO.ReadThread mReadThread = null;

    ConnectListener mConnectListener = null;
    TopDataIOListener mIOListener = null;

    //读线程
    class ReadThread extends Thread {
        @Override
        public void run() {
            // The same buffer is reused for every read, so the parser and the listener get the
            // same array each time. Only the first size bytes are valid, and anything kept beyond
            // the callback must be copied.
            byte[] buffer = new byte[1024];
            while(!isInterrupted()) {
                // The field is copied to a local so that DisConnect nulling it between the check
                // and the calls below cannot cause a null dereference.
                InputStream in = mInputStream;
                if (in == null)
                    return;
                //无数据时休眠，避免空转
                try {
                    if (in.available() <= 0)
                    {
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
                    int size = in.read(buffer);
                    // read returns -1 at end of stream. That, or a count of zero, is taken as a
                    // broken link: the thread reports a disconnect and ends.
                    if (size > 0 && size <= buffer.length)
                    {
                        FirmwareParseSICCommand.getInstance().Pasice(buffer,0,size);
                        if (mIOListener != null)
                        {
                            mIOListener.OnIOCallBack(size, buffer);
                        }
                    }
                    else {//消息有问题，通知断开
                        if (mConnectListener != null) {
                            mConnectListener.OnDisConnectCallBack();
                        }
                        return;
                    }
                } catch (IOException e) {
                    //读取失败，通知断开
                    if (mConnectListener != null) {
                        // Unlike the polling branch, this one does not check isInterrupted, so a
                        // read that fails because DisConnect closed the stream also reports a
                        // disconnect.
                        mConnectListener.OnDisConnectCallBack();
                    }
                    break;
                }
            }
        }
    }

}
