/*
 * Callbacks for a link: the connect result as true or false, and a lost link.
 */
package com.garnovex.connect;

//连接结果
public abstract  class ConnectListener {
	
	// 设备连接后的状态码
	public enum CommanderStatus {
		SUCCESS,
		FAIL,
		STATE
	}
	
	public abstract void  OnConnectStatusCallBack( boolean bConnect );
	
	public abstract void OnDisConnectCallBack( );
}
