package com.garnovex.liboda.geom;

/**表示界面的三维点（双精度）*/
public class Point3d {

	/**点的x坐标*/
	public double x;
	
	/**点的y坐标*/
	public double y;
	
	/**点的z坐标*/
	public double z;

	
	/** 类Point3d的构造函数 */
	public Point3d() {
		init();
	}
	
	/** 将点的X坐标、Y坐标和Z坐标的初始值赋为0*/
	public void init() {
		x = 0.0;
		y = 0.0;
		z = 0.0;
	}
	
	/**
	 * 判断点是否为空
	 * @return 点是否为空
	 */
	public boolean isEmpty() {
		// The origin counts as empty, so a real point at (0, 0, 0) looks unset. -0.0 also counts,
		// since -0.0 == 0.
		return x == 0 && y == 0 && z == 0;
	}
	
	public Point2d to2d() {	
		// z is dropped. to3d() on the result restores z as 0, not the old value.
		return new Point2d(x, y);
	}
	
	/**
	 * 类Point3d的构造函数
	 * @param argX 一个双精度的X坐标值
	 * @param argY 一个双精度的Y坐标值
	 * @param argZ 一个双精度的Z坐标值
	 */
	public Point3d(double argX,double argY,double argZ) {
		this.x = argX;
		this.y = argY;
		this.z = argZ;
	}
}
