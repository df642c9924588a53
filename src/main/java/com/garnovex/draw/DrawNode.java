package com.garnovex.draw;

// 绘制对象的一个点（北坐标、东坐标）
public class DrawNode {
	public double dCoordN;	// 北坐标
	public double dCoordE;	// 东坐标
	public int id = -1;		// 点记录编号，-1 表示无记录
}
