/*
 * Lazily created singleton that holds the current project and two coordinate-system objects, one
 * for general work and one for the map. Each coordinate system is built on its first request and
 * the same object is returned after that. No locking guards creation in ShareInstance or in the
 * getters.
 */
package com.garnovex.basiccommon;

public class ControlDataSourceManager {
	
	private static ControlDataSourceManager sControlDataSourceManagerInstance = null;
	
	// 当前作业工程
	public ControlDataSourceProject mControlDataSourceProject = null;

    private ControlDataSourceCoordinateSystem mControlDataSourceCoordinateSystem = null;

    /**
     * Kept separate from the main coordinate system, so changing one does not change the other.
     */
    private ControlDataSourceCoordinateSystem mapControlDataSourceCoordinateSystem = null;
	
	public static ControlDataSourceManager ShareInstance()
	{
	    if (sControlDataSourceManagerInstance == null) {
	    	sControlDataSourceManagerInstance = new ControlDataSourceManager();
	    }
	    return sControlDataSourceManagerInstance;
	}
	private ControlDataSourceManager()
	{
		// Always true for a new instance, so the project is created together with the manager.
		if (null == mControlDataSourceProject) {
			mControlDataSourceProject =  new ControlDataSourceProject();
		}
	}

	//坐标系统
	public ControlDataSourceCoordinateSystem GetControlDataSourceCoordinateSystem() {
		if (null == mControlDataSourceCoordinateSystem) {
			mControlDataSourceCoordinateSystem = new ControlDataSourceCoordinateSystem();
		}
		return mControlDataSourceCoordinateSystem;
	}

	//地图坐标系统。
	public ControlDataSourceCoordinateSystem getMapControlDataSourceCoordinateSystem() {
		if (null == mapControlDataSourceCoordinateSystem) {
			mapControlDataSourceCoordinateSystem = new ControlDataSourceCoordinateSystem();
		}
		return mapControlDataSourceCoordinateSystem;
	}
}
