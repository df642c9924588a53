/*
 * Wraps a native arc, reading and writing its center, radius, and start and end angles. An invalid
 * arc reads as null or 0 and ignores writes.
 */
package com.garnovex.liboda.entity;

import com.garnovex.liboda.geom.Point3d;
import com.garnovex.liboda.jni.DbEntityJni;

public class DbArcEntity extends DbCurveEntity
{
	public DbArcEntity(long cptr)
	{
		super(cptr);
	}
	
	public Point3d center()
	{
		return isValid() ? DbEntityJni.arc_Center(cPtr) : null;
	}
	
	public double endAngle()
	{
		return isValid() ? DbEntityJni.arc_EndAngle(cPtr) : 0;
	}
	
	public double radius()
	{
		return isValid() ? DbEntityJni.arc_Radius(cPtr) : 0;
	}
	
	public void setCenter(Point3d point)
	{
		if (isValid())
		{
			DbEntityJni.arc_SetCenter(cPtr, point);
		}
	}
	
	public void setEndAngle(double endAngle)
	{
		if (isValid())
		{
			DbEntityJni.arc_SetEndAngle(cPtr, endAngle);
		}
	}
	
	public void setRadius(double radius)
	{
		if (isValid())
		{
			DbEntityJni.arc_SetRadius(cPtr, radius);
		}
	}
	
	public void setStartAngle(double startAngle)
	{
		if (isValid())
		{
			DbEntityJni.arc_SetStartAngle(cPtr, startAngle);
		}
	}
	
	public double startAngle()
	{
		return isValid() ? DbEntityJni.arc_StartAngle(cPtr) : 0;
	}
	
	@Override
	public DbArcEntity clone()
	{
		// The copy comes from EntityFactory. It takes color and visibility first, then the
		// geometry in the order center, start angle, end angle, radius.
		DbArcEntity arc = (DbArcEntity)EntityFactory.newEntity(EntityType.OdDbArc);

		arc.setColor(color());
		arc.setVisible(visible());
		
		arc.setCenter(center());
		arc.setStartAngle(startAngle());
		arc.setEndAngle(endAngle());
		arc.setRadius(radius());
		
		return arc;
	}
}
