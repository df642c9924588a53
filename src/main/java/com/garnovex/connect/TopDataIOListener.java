/*
 * Receives each chunk of nLen bytes read from the active link.
 */
package com.garnovex.connect;

//输入输出监听
public abstract class TopDataIOListener {

	public abstract void OnIOCallBack(int nLen, byte[] byteData);
}
