/*
 * Wraps a native spline with two point lists, fit points and control points. Each list is read,
 * set, inserted and removed by int index, except that control points are inserted by knot value.
 * An invalid spline reads as null or a count of 0 and ignores writes.
 */
package com.garnovex.liboda.entity;

import com.garnovex.liboda.geom.Point3d;
import com.garnovex.liboda.jni.DbEntityJni;

public class DbSplineEntity extends DbCurveEntity
{
	public DbSplineEntity(long cptr)
	{
		super(cptr);
	}
	
	public Point3d getControlPointAt(int index)
	{
		return isValid() ? DbEntityJni.spline_GetControlPointAt(cPtr, index) : null;
	}
	
	public Point3d getFitPointAt(int index)
	{
		return isValid() ? DbEntityJni.spline_GetFitPointAt(cPtr, index) : null;
	}
	
	public void insertControlPointAt(double knot, Point3d point)
	{
		if (isValid())
		{
			// A fixed 1.0 is passed after the point; callers cannot choose it.
			DbEntityJni.spline_InsertControlPointAt(cPtr, knot,point,1.0);
		}
	}
	
	public void	 insertFitPointAt(int index, Point3d fitPoint)
	{
		if (isValid())
		{
			DbEntityJni.spline_InsertFitPointAt(cPtr, index,fitPoint);
		}
	}
	
	public int numControlPoints()
	{
		return isValid() ? DbEntityJni.spline_NumControlPoints(cPtr) : 0;
	}
	
	public int numFitPoints()
	{
		return isValid() ? DbEntityJni.spline_NumFitPoints(cPtr) : 0;
	}
	
	public void removeControlPoint(int index)
	{
		if (isValid())
		{
			DbEntityJni.spline_RemoveControlPointAt(cPtr, index);
		}
	}
	
	public void	 removeFitPointAt(int index)
	{
		if (isValid())
		{
			DbEntityJni.spline_RemoveFitPointAt(cPtr, index);
		}
	}
	
	public void setControlPointAt(int index, Point3d controlPoint)
	{
		if (isValid())
		{
			DbEntityJni.spline_SetControlPointAt(cPtr, index, controlPoint);
		}
	}
	
	public void setFitPointAt(int index, Point3d fitPoint)
	{
		if (isValid())
		{
			DbEntityJni.spline_SetFitPointAt(cPtr, index, fitPoint);
		}
	}
	
	@Override
	public DbSplineEntity clone()
	{
		DbSplineEntity spline = (DbSplineEntity)EntityFactory.newEntity(EntityType.OdDbSpline);
		spline.setColor(color());
		spline.setVisible(visible());
		
		// Fit points are copied by index. Control points are copied only for a spline without fit
		// points, since the copy derives its control points from the fit points.
		int count=numFitPoints();
		for(int i=0;i<count;i++)
		{
			spline.insertFitPointAt(i, getFitPointAt(i));
		}
		// With, say, 4 fit points, count becomes 0 and the control loop is skipped. With no fit
		// points, it takes the control point count.
		count=count>0?0:numControlPoints();
		for(int i=0;i<count;i++)
		{
			// Every control point is inserted with knot 0 and the fixed 1.0 from
			// insertControlPointAt.
			spline.insertControlPointAt(0, this.getControlPointAt(i));
		}

		return spline;
	}
}
