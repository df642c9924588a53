/*
 * One shared native session: the first instance() call runs the JNI init, and create and open
 * return Database wrappers over new native handles.
 */
package com.garnovex.liboda.data;

import com.garnovex.liboda.jni.AppServicesJni;

public class AppServices {

	private AppServices() {
		AppServicesJni.init();
	}
	
	/**
	 * The JVM initializes this holder once, on first use, so the constructor runs lazily and a
	 * single time.
	 */
	private static class InitHelper {
		private static AppServices instance = new AppServices();
	}
	
	public static AppServices instance() {
		return InitHelper.instance;
	}

	public Database create() {
		return new Database(AppServicesJni.create());
	}

	@Override
    protected void finalize() {
		AppServicesJni.finit();
	}

	public Database open(String filepath, int shareMode) {
		return new Database(AppServicesJni.open(filepath, shareMode));
	}
	
}
