/*
 * Common contract for every link type: select a device by text, connect, register listeners for
 * connect status and received data, and send bytes.
 */
package com.garnovex.connect;

// 通讯接口
public abstract class TopDataIOInterface {

	// 通讯类型
	public abstract TopDataIOFactory.DataLinkerType GetDataLinkerType();
	
	// 可用设备列表
	public abstract String[] GetAvailableDevices();
	
	// 已选中的设备名称
	public abstract String GetSelectedDeviceName();
	
	// 已选中的设备项[-1,-1]表示未选中
	public abstract int GetSelectedDeviceItem();
	
	// 根据特定格式设置已选中的设备和波特率[格式;如COMM:110]
	public abstract boolean SetSelectedDevice( String strDeviceName );
	
	// 选择已选中的设备项[组:项目]
	public abstract boolean SetSelectedDevice( int nItem );
	
	// 连接
	public abstract void Connect();
	
	// 注册连接结果回调函数
	public abstract void RegConnectListener( ConnectListener connectListener );
	
	// 断开连接并注销连接监听函数
	public abstract void DisConnect();
	
	// 直接向通道写入数据
	public abstract boolean SendData( int nLen, byte[] byteData );

	/**
	 * Each call replaces the previous data listener; the links here call it from their read thread
	 * with each received chunk.
	 */
	public abstract void RegIOListener(TopDataIOListener topDataIOListener);
	
	public abstract void UnRegIOListener();
}
