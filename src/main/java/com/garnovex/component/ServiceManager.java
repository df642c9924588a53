/*
 * Keeps a list of Service objects that is searched by type, behind one lock, and shared through a
 * static instance. register adds a service only if it is non-null and not already in the list. get
 * returns the earliest registered service assignable to the requested type. unRegister removes
 * every service of that type.
 */
package com.garnovex.component;

import java.util.LinkedList;
import java.util.List;

public class ServiceManager {
    /**
     * The static shortcuts all delegate to the shared instance.
     */
    public static <T extends Service> T getService(Class<T> serviceClazz) {
        return instance.get(serviceClazz);
    }

    public static boolean registerService(Service service) {
        return instance.register(service);
    }

    public static boolean unRegisterService(Class<? extends Service> serviceClazz) {
        return instance.unRegister(serviceClazz);
    }

    /**
     * 根据指定的Service类获取对应的服务实例。<br/>
     * serviceClazz 服务类。<br/>
     * 返回对应的服务实例。
     */
    public <T extends Service> T get(Class<T> serviceClazz) {
        // A null class returns null without taking the lock.
        if (serviceClazz == null) {
            return null;
        }

        synchronized (locker) {
            for (Service service : services) {
                // Returns the first match in registration order. If A and a subclass B are both
                // registered, get(A.class) returns whichever was registered first. The cast is
                // sound because isAssignableFrom has checked the type.
                if (service != null && (serviceClazz.isAssignableFrom(service.getClass()))) {
                    return (T) service;
                }
            }
            return null;
        }
    }

    /**
     * 注册服务
     */
    public boolean register(Service service) {
        synchronized (locker) {
            // contains uses equals, so an equal service already in the list is refused and false
            // is returned.
            if (service != null && !services.contains(service)) {
                services.add(service);
                return true;
            }
        }
        return false;
    }

    /**
     * 注销服务。<br/>
     * serviceClazz 服务类。<br/>
     * 若有多个相同类型的服务实例，都将被注销。<br/>
     * 返回true表示服务注销成功，false表示没有此服务。
     */
    public boolean unRegister(Class<? extends Service> serviceClazz) {
        if (serviceClazz == null) {
            return false;
        }

        boolean unRegistered = false;// 有服务被注销则返回true，否则表示没有此service。
        synchronized (locker) {
            // The loop walks a copy, so removing from the live list does not disturb the
            // iteration, and every matching service is removed.
            LinkedList<Service> services = new LinkedList<Service>(this.services);
            for (Service service : services) {
                if (serviceClazz.isAssignableFrom(service.getClass())) {
                    this.services.remove(service);
                    unRegistered = true;
                }
            }
        }
        return unRegistered;
    }

    List<Service> services = new LinkedList<Service>(); // 保存已注册的服务
    /**
     * Every read or change of services happens while holding this lock.
     */
    final Object locker = new Object(); // 线程同步锁

    /**
     * 当前ServiceManager实例。
     */
    public static ServiceManager instance = new ServiceManager();
}
