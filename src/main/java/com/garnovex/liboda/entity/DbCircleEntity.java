/*
 * Wraps a native circle's center and radius. An invalid circle reads as null and 0 and ignores
 * writes.
 */
package com.garnovex.liboda.entity;

import com.garnovex.liboda.geom.Point3d;
import com.garnovex.liboda.jni.DbEntityJni;

public class DbCircleEntity extends DbCurveEntity
{
	public DbCircleEntity(long cptr)
	{
		super(cptr);
	}
	
	public Point3d center()
	{
		return isValid() ? DbEntityJni.circle_Center(cPtr) : null;
	}
	
	public double radius()
	{
		return isValid() ? DbEntityJni.circle_Radius(cPtr) : 0;
	}
	
	public void setCenter(Point3d point)
	{
		if (isValid())
		{
			DbEntityJni.circle_SetCenter(cPtr, point);
		}
	}
	
	public void setRadius(double radius)
	{
		if (isValid())
		{
			DbEntityJni.circle_SetRadius(cPtr, radius);
		}
	}
	
	@Override
	public DbCircleEntity clone()
	{
		// The copy is made by EntityFactory and receives color, visibility, center and radius in
		// that order.
		DbCircleEntity cir = (DbCircleEntity)EntityFactory.newEntity(EntityType.OdDbCircle);

		cir.setColor(color());
		cir.setVisible(visible());
		
		cir.setCenter(center());
		cir.setRadius(radius());
		
		return cir;
	}
}
