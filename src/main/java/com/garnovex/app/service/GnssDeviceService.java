/*
 * Service contract through which callers fetch GNSS device information as a Bundle.
 */
package com.garnovex.app.service;

import android.os.Bundle;

import com.garnovex.component.Service;

public interface GnssDeviceService extends  Service{
    //获取设备信息
    public Bundle getGnssDeviceInfo();
}
