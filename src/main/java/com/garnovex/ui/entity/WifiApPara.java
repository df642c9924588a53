/*
 * Plain holder for one network entry: a name string, an integer signal value and an encryption
 * flag, defaulting to empty, zero and false.
 */
package com.garnovex.ui.entity;

public class WifiApPara {
    public String strSSID = "";
    public int nSignal = 0;
    public boolean bEncryption = false;//如果设备具有密码锁
}
