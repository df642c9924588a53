/*
 * Models a directed segment from its first point to its second, computing slope, direction and
 * length once in the constructor, and supplies the geometry GradientUtil uses: direction angle,
 * signed perpendicular distance and displacement along the segment.
 */
package com.garnovex.map.render.feature.symbol;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class MyLine {
	private PointF mp1;
	private PointF mp2;
	private double mLength;
	
	private boolean mValid;
	private double mT;
	
	private boolean mIncreasing;  
	private boolean mVertical;

	//constructor function
	public MyLine() {

	}
	
	public MyLine(PointF p1, PointF p2) {
		mp1 = p1;
		mp2 = p2;
		init();
	}
	
	/**
	 * Endpoints that are the same object leave the segment invalid with length 0. Near-vertical
	 * segments, with x differing by under 1e-6, skip the slope, and mIncreasing records travel
	 * toward larger x, or larger y when vertical.
	 */
	private void init() {
		if (mp1 == mp2) {
			return;
		}
		if (Math.abs(mp1.x - mp2.x) < 1e-6) { 
			mVertical = true;
			mIncreasing = mp2.y > mp1.y;
		} else { 
			mVertical = false;
			mT = (mp2.y - mp1.y) / (mp2.x - mp1.x);
			mIncreasing = mp2.x > mp1.x;
		}
		
		double dx = mp2.x - mp1.x;
		double dy = mp2.y - mp1.y;
		mLength = Math.sqrt(dx * dx + dy * dy);
		mValid = true;
	}
	
	/**
	 * Sign of the cross product of p0→p1 and p0→C reduced to -1, 0 or 1, e.g. p0 (0,0), p1 (1,0)
	 * and C (0,1) give 1.
	 */
	public static int isPtOnLine(PointF pC, PointF p0, PointF p1) {
		double judge = (p0.y - p1.y)*pC.x + (p1.x - p0.x)*pC.y + p0.x*p1.y - p1.x*p0.y;
		if (Math.abs(judge - 0) < 1e-6) {
			return 0;
		}
		if (judge > 0) {//C点位于直线P0P1左侧
			judge = 1.0;
		} else if (judge < 0) {//C点位于直线P0P1右侧
			judge = -1.0 ;
		}
		return (int) judge; 
	}
	
	//斜率转角度
	public double angle() {
		double alpha = 0;
		if (mVertical) {
			alpha = Math.PI / 2;
		} else {
			alpha = Math.atan(mT);
		}

		// atan covers only -90° to 90°, so segments running toward smaller x are turned by 180°,
		// e.g. (0,0)→(-1,-1) gives 225°.
		if (!mIncreasing) {
			alpha += Math.PI;
		}

		return alpha;
	}
	
	//求c点到线段距离
	public double distanceToLine(PointF c) {
		// A second point 10 units along the perpendicular lets getIntersection find the foot on
		// the unbounded line through the endpoints.
		float c2x = (float) (c.x + 10 * Math.cos(angle() + Math.PI / 2));
		float c2y = (float) (c.y + 10 * Math.sin(angle() + Math.PI / 2));
		PointF pCLast = GradientUtil.getIntersection(mp1, mp2, c, new PointF(c2x, c2y));

		if (pCLast == c) {
			return 0; //捕捉点在线路上
		}
		
		int judge = isPtOnLine(c, mp1, mp2); //判断c点位于直线哪一侧
		float diffX = pCLast.x - c.x;
		float diffY = pCLast.y - c.y;

		// Signed by side, e.g. segment (0,0)-(10,0) and c (3,4) give 4.
		return judge * Math.sqrt(diffX * diffX + diffY * diffY);
	}
	
	//判断给定坐标是否落在线段范围内
	public boolean isInLine(double x, double y, boolean ifX) {
		// Completes the point on the line from whichever coordinate is given, then tests whether
		// it lies strictly between the endpoints in y or in x.
		if (mVertical) {
			x = mp1.x;
		} else if (ifX) {
			double alpha = Math.atan(mT);
			x = (y - mp1.y) / Math.tan(alpha) + mp1.x;
		} else {
			double alpha = Math.atan(mT);
			y = mp1.y + (x - mp1.x) * Math.tan(alpha);
		}
		
		return ( (mp1.y-y)*(mp2.y-y) < 0 || (mp1.x-x)*(mp2.x-x) < 0);
	}
	
	public double length() {
		return mLength;
	}

	public boolean valid() {
		return mValid;
	}

	public List<PointF> getPoints() {
		List<PointF> reList = new ArrayList<PointF>();
		reList.add(mp1);
		reList.add(mp2);
		return reList;
	}
	
	//返回两端点，y坐标较大（相等时x坐标较大）的端点在前
	public List<PointF> getMaxP() {
		List<PointF> resultPSegment = new ArrayList<PointF>();
		if (mp2.y > mp1.y) {
			resultPSegment.add(mp2);
			resultPSegment.add(mp1);
		} else if (mp2.y == mp1.y) {
			if (mp2.x > mp1.x) {
				resultPSegment.add(mp2);
				resultPSegment.add(mp1);
			} else {
				resultPSegment.add(mp1);
				resultPSegment.add(mp2);
			}
		} else {
			resultPSegment.add(mp1);
			resultPSegment.add(mp2);
		}
		return resultPSegment;
	}

	// 沿线段方向移动指定距离时的坐标增量
	public PointF diffForInterval(double distance) {
		if (mVertical) {
			if (mIncreasing) {
				return new PointF(0, (float) distance);
			} else {
				return new PointF(0, (float) -distance);
			}
		} else {
			// Cosine and sine of the slope angle give a step toward larger x, negated when the
			// segment runs the other way, e.g. (0,0)→(-3,-4) with distance 5 gives (-3,-4).
			double alpha = Math.atan(mT);
			double tx = Math.cos(alpha) * distance;
			double ty = Math.sin(alpha) * distance;

			if (mIncreasing) {
				return new PointF((float) tx, (float) ty);
			} else {
				return new PointF((float) -tx, (float) -ty);
			}
		}
	}
}
