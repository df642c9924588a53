/*
 * Wraps a native line segment, adding setters for the start and end points that DbCurveEntity
 * reads.
 */
package com.garnovex.liboda.entity;

import com.garnovex.liboda.geom.Point3d;
import com.garnovex.liboda.jni.DbEntityJni;

public class DbLineEntity extends DbCurveEntity
{
	public DbLineEntity(long cptr)
	{
		super(cptr);
	}
	
	public void setEndPoint(Point3d end)
	{
		if (isValid())
		{
			DbEntityJni.line_SetEndPoint(cPtr, end);
		}
	}
	
	public void setStartPoint(Point3d start)
	{
		if (isValid())
		{
			DbEntityJni.line_SetStartPoint(cPtr, start);
		}
	}
	
	@Override
	public DbLineEntity clone()
	{
		DbLineEntity line = (DbLineEntity)EntityFactory.newEntity(EntityType.OdDbLine);

		line.setColor(color());
		line.setVisible(visible());
		
		// Both endpoints are read through the inherited DbCurveEntity getters and written through
		// this class's setters.
		line.setStartPoint(startPoint());
		line.setEndPoint(endPoint());
		
		return line;
	}
}
