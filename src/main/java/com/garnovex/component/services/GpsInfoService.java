/*
 * Service contract that returns GNSS device information packed into an Android Bundle.
 */
package com.garnovex.component.services;

import android.os.Bundle;

import com.garnovex.component.Service;

/*
    获取设备信息
 */
public interface GpsInfoService extends Service {

    Bundle requestGnssDeviceInfo();
}
