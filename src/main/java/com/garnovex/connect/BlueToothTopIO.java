/*
 * Links to a remote Bluetooth device over an RFCOMM socket, chosen by a "name|address" string.
 * Connect works on a new thread: it creates and opens the socket, takes its streams, starts
 * ReadThread and reports the outcome through the ConnectListener. ReadThread then passes each
 * received chunk to the TopDataIOListener until the stream ends or fails. Both threads synchronize
 * on one static lock shared by every instance, so a new connect attempt waits until any running
 * read loop has exited.
 */
package com.garnovex.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

//蓝牙通讯
public class BlueToothTopIO extends TopDataIOInterface {

	private static final Object mLock = new Object();

	private BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();

	private BluetoothSocket mTransferSocket = null;									//当前连接的socket

	// 当前连接的蓝牙信息
	String mstrName = "";
	String mstrAddress = "";
	
	ReadThread mReadThread = null;			//数据读取线程
	
	InputStream mInputStream = null;
	OutputStream mOutputStream = null;
	
	ConnectListener  mConnectListener = null;
	
	TopDataIOListener mIOListener = null;

	@Override
	public TopDataIOFactory.DataLinkerType GetDataLinkerType() {
		return TopDataIOFactory.DataLinkerType.BLUETOOTH;
	}

	@Override
	public String[] GetAvailableDevices() {
		return null;
	}

	@Override
	public String GetSelectedDeviceName() {
		// Returns null until SetSelectedDevice has stored an address; otherwise rebuilds the same
		// name|address text that SetSelectedDevice accepts.
		if( mstrAddress.length() == 0 )
			return null;
		
		return String.format("%s|%s", mstrName, mstrAddress);
	}

	@Override
	public int GetSelectedDeviceItem() {
		return -1;
	}

	@Override
	public boolean SetSelectedDevice(String strDeviceName) {
		// split takes a regex, so the bar is escaped; a bare | would split between every
		// character. Text with no bar, with two bars, or ending in one such as "name|" (trailing
		// empty parts are dropped) gives a count other than 2 and keeps the old selection.
		String[] strs = strDeviceName.split("\\|");
		if( strs.length == 2 ){
			mstrName = strs[0];
			mstrAddress = strs[1];
			return true;
		}
		return false;
	}

	@Override
	public boolean SetSelectedDevice(int nItem) {
		return false;
	}

	@Override
	public void Connect() {
		// Without a selected address no thread starts and no callback fires.
		if(mstrAddress.length() == 0 )
			return;

		final BluetoothDevice device = mBtAdapter.getRemoteDevice(mstrAddress);

		new Thread(new Runnable() {

			public void run() {

				synchronized (mLock) {
					try {
						try {
							mTransferSocket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));// 创建一个Socket连接：只需要服务器在注册时的UUID号
						} catch (IOException e) {
							mTransferSocket = null;
						}

						if (mTransferSocket != null) {
							long startTime = System.currentTimeMillis();
							
							try {
								mTransferSocket.connect(); // 连接
							} catch (IOException e) {

								try {
									mTransferSocket.close();
								} catch (IOException e2) {
									e2.printStackTrace();
								}
								mTransferSocket = null;
								
								//延迟7秒再调用
								try {
									long stopTime = System.currentTimeMillis();
									// After a failed connect, the attempt is padded to about 7
									// seconds before it is reported: a failure after 1500 ms
									// sleeps 5500 ms more, while a failure after 6000 ms or later
									// is reported at once.
									if( (stopTime - startTime) < 6000 ){
										Thread.sleep(7000 - (stopTime - startTime));
									}
								} catch (InterruptedException e1) {
									e1.printStackTrace();
								}
							}

							if (mTransferSocket == null) {
								if (mConnectListener != null)
									mConnectListener.OnConnectStatusCallBack(false);
								return;
							}
							
							try {
								mInputStream = mTransferSocket.getInputStream();
								mOutputStream = mTransferSocket.getOutputStream();
								// ReadThread also takes mLock, so its loop starts only after this
								// runnable leaves the synchronized block, by which time the
								// streams are set and the success callback has fired.
								mReadThread = new ReadThread();
								mReadThread.start();

								if (mConnectListener != null)
									mConnectListener.OnConnectStatusCallBack(true);
								return;

							} catch (IOException e) {
								try {
									if(mTransferSocket != null )
										mTransferSocket.close();
								} catch (IOException e1) {
									e1.printStackTrace();
								}
								mTransferSocket = null;
								e.printStackTrace();
							}

							if (mConnectListener != null)
								mConnectListener.OnConnectStatusCallBack(false);

							return;
						}

						if (mConnectListener != null)
							mConnectListener.OnConnectStatusCallBack(false);

					} catch (Exception e) {
						if (mConnectListener != null)
							mConnectListener.OnConnectStatusCallBack(false);
						return;
					}
				}
			}
		}
		).start();
	}
	
	
	class ReadThread extends Thread {
		public void run() {
			// The same buffer is passed on every callback and overwritten by the next read, so the
			// listener must use its first nLen bytes before returning.
			byte[] buffer = new byte[1024];
			int nCount;
			
			// 读取期间一直持有锁
			synchronized (mLock) {
				while (true) {
					// The interrupt is seen only between reads; a blocked read ends when
					// DisConnect closes the socket, which leads to the catch below.
					if (isInterrupted())
						return;

					try {
						if (mInputStream == null)
							return;

						// read returns -1 at end of stream, which ends the loop as a disconnect.
						nCount = mInputStream.read(buffer);
						if (nCount > 0 && nCount <= 1024) {
							if (mIOListener != null)
								mIOListener.OnIOCallBack(nCount, buffer);
						} else {
							if (mConnectListener != null)
								mConnectListener.OnDisConnectCallBack();
							return;
						}
					} catch (IOException e) {
						if (mConnectListener != null)
							mConnectListener.OnDisConnectCallBack();
						return;
					}
				}
			}
		}
	}

	@Override
	public void DisConnect() {
		// Clearing the listener first means the read that fails once the socket closes finds no
		// listener, so a deliberate close is not reported as a lost link.
		mConnectListener = null;

		if (mReadThread != null) {
			mReadThread.interrupt();
			mReadThread = null;
		}
		if (mTransferSocket != null) {
			try {
				mTransferSocket.close();
				if( mInputStream != null )
					mInputStream.close();
				
				if( mOutputStream != null )
					mOutputStream.close();
				
				mInputStream = null;
				mOutputStream = null;
				
				mTransferSocket = null;
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e2) {
			}
		}
	}

	@Override
	public void RegConnectListener(ConnectListener connectListener) {
		mConnectListener = connectListener;
	}

	@Override
	public boolean SendData(int nLen, byte[] byteData) {
		// Writes the first nLen bytes; returns false when not connected or when the write throws.
		if( mOutputStream == null )return false;

		try {
			mOutputStream.write(byteData, 0, nLen);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		return true;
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
