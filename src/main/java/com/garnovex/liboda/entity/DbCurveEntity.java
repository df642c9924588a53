/*
 * Abstract base for curve entities, giving read access to the start and end points and the closed
 * and periodic flags. An invalid curve reads as null or false.
 */
package com.garnovex.liboda.entity;

import com.garnovex.liboda.geom.Point3d;
import com.garnovex.liboda.jni.DbEntityJni;

public abstract class DbCurveEntity extends Entity 
{
	public DbCurveEntity(long cptr) 
	{
		super(cptr);
	}

	public Point3d endPoint()
	{
		return isValid() ? DbEntityJni.curve_EndPoint(cPtr) : null;
	}
	
	public boolean isClosed()
	{
		return isValid() ? DbEntityJni.curve_IsClosed(cPtr) : false;
	}
	
	public boolean isPeriodic()
	{
		return isValid() ? DbEntityJni.curve_IsPeriodic(cPtr) : false;
	}
	
	public Point3d startPoint()
	{
		return isValid() ? DbEntityJni.curve_StartPoint(cPtr) : null;
	}
}
