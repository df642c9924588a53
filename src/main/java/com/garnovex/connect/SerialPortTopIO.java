/*
 * Drives a serial device under /dev through SerialPortDevice at a chosen baud rate. Connect opens
 * it on the caller's thread, takes its streams and starts ReadThread, which polls every 20 ms for
 * available bytes and passes each chunk to the TopDataIOListener. DisConnect interrupts the
 * thread, closes the streams and the device, and reports a false connect status. The connect flag
 * records only the outcome of the last Connect or DisConnect.
 */
package com.garnovex.connect;

import android.util.Log;

import android_serialport_api.SerialPortDevice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

//串口 通讯
public class SerialPortTopIO extends TopDataIOInterface {
	
	SerialPortDevice temPortDevice = null;

	private InputStream mInputStream = null;
	private OutputStream mOutputStream = null;

	private String mstrComPath = "";
	/**
	 * This default is kept by the no-argument constructor; the path stays empty until
	 * SetSelectedDevice runs.
	 */
	private int mnBaudrate = 57600;

	ReadThread mReadThread = null;
	ConnectListener mConnectListener = null;

	boolean connect = false;

	TopDataIOListener mIOListener = null;
	
	public SerialPortTopIO( int nBaudrate, String strComPath ){
		// The caller gives only the device name and the /dev/ prefix is added here, so "ttyS1"
		// becomes "/dev/ttyS1".
		mstrComPath = "/dev/"+strComPath;
		mnBaudrate = nBaudrate;
	}

	@Override
	public TopDataIOFactory.DataLinkerType GetDataLinkerType() {
		return TopDataIOFactory.DataLinkerType.SERIALPORT;
	}

	@Override
	public String[] GetAvailableDevices() {
		return null;
	}

	@Override
	public String GetSelectedDeviceName() {
		// The result carries the /dev/ prefix, as in "/dev/ttyS1:57600", unlike the bare name
		// SetSelectedDevice takes.
		return String.format("%s:%d", mstrComPath, mnBaudrate );
	}

	@Override
	public int GetSelectedDeviceItem() {
		return -1;
	}

	@Override
	public boolean SetSelectedDevice(String strDeviceName) {
		String[] strs = strDeviceName.split(":");
		if (strs.length == 2) {
			if (strs[0].length() > 0 && strs[1].length() > 0){
				mstrComPath = "/dev/"+strs[0];
				// Integer.valueOf throws NumberFormatException for a non-numeric rate such as
				// "ttyS1:fast" instead of returning false.
				mnBaudrate = Integer.valueOf(strs[1]);
				return true;
			}
		}
		
		return false;
	}

	@Override
	public boolean SetSelectedDevice(int nItem) {
		return false;
	}

	@Override
	public void Connect() {
		// Reconnecting first tears down the old link, which sends OnConnectStatusCallBack(false)
		// before the new result.
		if(connect){
			DisConnect();
		}
		
		temPortDevice = new SerialPortDevice(mstrComPath, mnBaudrate, 0);

		if (temPortDevice.connect()) {

			mInputStream = temPortDevice.getInputStream();
			mOutputStream = temPortDevice.getOutputStream();

			mReadThread = new ReadThread();
			mReadThread.start();

			if (mConnectListener != null)
				mConnectListener.OnConnectStatusCallBack(true);
			connect = true;
		} else {
			if (mConnectListener != null)
				mConnectListener.OnConnectStatusCallBack(false);
			connect = false;
		}
	}

	@Override
	public void DisConnect() {
		if (mReadThread != null) {
			// The thread is interrupted before the streams close so it can tell this close apart
			// from a lost device; the connect listener stays registered.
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
		}catch (IOException e){
			e.printStackTrace();
		}

		if(temPortDevice != null)
			temPortDevice.close();

		if (mConnectListener != null)
			mConnectListener.OnConnectStatusCallBack(false);

		connect = false;
	}

	@Override
	public void RegConnectListener(ConnectListener connectListener) {
		mConnectListener = connectListener;
	}

	@Override
	public boolean SendData(int nLen, byte[] byteData) {
		if (mOutputStream != null) {
			try {
				mOutputStream.write(byteData, 0, nLen);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Turns a text command of space-separated two-digit hex pairs into raw bytes. Input under 10
	 * bytes, or without spaces at offsets 2, 5 and 8, is returned unchanged. Trailing CR, LF and
	 * spaces are stripped, and null comes back if fewer than 8 bytes remain or if any token is not
	 * exactly two hex digits. Example: "AA 01 02 FF\r\n" has 13 bytes, trims to 11, and yields
	 * {0xAA, 0x01, 0x02, 0xFF}.
	 */
	public byte[] HexCommandtoByte( byte[] byteData ){
		if( byteData == null )return null;
		
		int nCount = byteData.length;
		if( nCount < 10 )return byteData;
		
		if( byteData[2] == ' ' && byteData[5] == ' ' && byteData[8] == ' ' ){
			;
		}else {
			return byteData;
		}
		
		while(byteData[nCount-1] == 0x0A || byteData[nCount-1] == 0x0D || byteData[nCount-1] == ' '){
			if( --nCount < 8 )
				return null;
		}
		
		String strCommand = new String(byteData, 0, nCount);
		String[] strs = strCommand.split(" ");
		nCount = strs.length;

		byte[] byteRet = new byte[nCount];
		
		for( int i=0; i<nCount; i++ ){
			if( strs[i].length() != 2 )
				return null;
			
			try {
				// The cast keeps the low 8 bits, so "FF" parses to 255 and is stored as -1.
				byteRet[i] = (byte)Integer.parseInt(strs[i], 16);
				
			} catch (Exception e) {
				return null;
			}
		}
		
		return byteRet;
	}

	class ReadThread extends Thread {

		@Override
		public void run() {
			byte[] buffer = new byte[1024];
			int nCount;
			while (true) {
				try {
					if (isInterrupted())
						return;

					if(mInputStream==null)
						return;

					// 无数据时等待，查询出错时按断开处理
					try {
						// Polling available() keeps the loop out of a blocking read, so it notices
						// an interrupt within about 20 ms.
						if(mInputStream.available()<=0){
							Thread.sleep(20);
							continue;
						}
					} catch (InterruptedException e) {
						return;
					} catch (IOException ex) {
						// DisConnect interrupts before it closes the stream, so that close is not
						// reported as a lost device.
						if (isInterrupted())
							return;
						throw ex;
					}

					nCount = mInputStream.read(buffer);
					if (nCount > 0&& nCount <= 1024) {
						if (mIOListener != null) {
							mIOListener.OnIOCallBack(nCount, buffer);
						}
					} else {
						if (mConnectListener != null) {
							mConnectListener.OnDisConnectCallBack();
						}
						return;
					}

				}catch (Exception exception){

					// Any other failure, including one rethrown from available(), is reported as a
					// lost device; the connect flag is left unchanged.
					if (mConnectListener != null) {
						mConnectListener.OnDisConnectCallBack();
					}
					Log.e("TAG", "run: "+exception.getMessage() );
					return;
				}

			}
		}
	}

	public SerialPortTopIO() {

	}

	/**
	 * Stays true after the read thread reports a lost device, since only Connect and DisConnect
	 * change it.
	 */
	public boolean isConnect() {
		return connect;
	}

	@Override
	public void RegIOListener(TopDataIOListener topDataIOListener) {
		mIOListener = topDataIOListener;
	}

	@Override
	public void UnRegIOListener() {
		mIOListener = null;
	}
}
