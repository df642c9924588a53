/*
 * Marker type: any implementation can be registered with ServiceManager and looked up by class.
 */
package com.garnovex.component;

public interface Service { // 服务接口
}
