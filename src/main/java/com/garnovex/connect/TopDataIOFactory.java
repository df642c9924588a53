/*
 * Builds the link object for a DataLinkerType; UNKNOWN gives null.
 */
package com.garnovex.connect;

import android.content.Context;

//数据通讯工厂类
public class TopDataIOFactory {
	
	public enum DataLinkerType {
		BLUETOOTH,
		SERIALPORT,
		DEMO,
		UNKNOWN
	}

	static TopDataIOInterface CreateDataLiner( DataLinkerType dataLinkerType, Context context ){
		TopDataIOInterface topDataIOInterface = null;
		switch (dataLinkerType) {
			case BLUETOOTH:
				topDataIOInterface = new BlueToothTopIO();
				break;
			case SERIALPORT:
				// Built with no device path, so SetSelectedDevice must run before Connect.
				topDataIOInterface = new SerialPortTopIO();
				break;
			case DEMO:
				topDataIOInterface = DemoTopIO.getInstance();
				break;
			default:
				break;
		}
		return topDataIOInterface;
	}
	
	
}
