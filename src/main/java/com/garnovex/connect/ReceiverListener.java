/*
 * Callback that takes a received chunk of nLen bytes in byteData.
 */
package com.garnovex.connect;

//接收数据监听
public abstract class ReceiverListener {

	public abstract void OnReceiverCallBack(int nLen, byte[] byteData);
}
