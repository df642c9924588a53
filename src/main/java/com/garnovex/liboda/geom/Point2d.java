package com.garnovex.liboda.geom;

/**表示界面的二维点（双精度）*/
public class Point2d {

	/**点的x坐标*/
	public double x;
	
	/**点的y坐标*/
	public double y;
	
	/** 类Point2d的构造函数 */
	public Point2d() {
		init();
	}
	
	/** 将点的X坐标和点的Y坐标的初始值赋为0 */
	public void init() {
		x = 0.0;
		y = 0.0;
	}
	
	/**  转为Point3d（z坐标设置为0）
	 * @return 三维点
	 */
	public Point3d to3d() {
		return to3d(0.0);
	}
	
	/**  转为Point3d（z坐标设置为目标z值）
	 * @return 三维点
	 */
	public Point3d to3d(double toZ) {
		// For example, (1.5, 2) with toZ 3 gives (1.5, 2, 3). to3d() passes 0.0.
		return new Point3d(x, y, toZ);
	}
	
	/**
	 * 类Point2d的构造函数
	 * @param argX 一个双精度的X坐标值
	 * @param argY 一个双精度的Y坐标值
	 */	
	public Point2d(double argX, double argY) {
		this.x = argX;
		this.y = argY;
	}
}
