/*
 * Wraps a native ellipse's center, start and end angles, and radius ratio. An invalid ellipse
 * reads as null, 0 or a ratio of 1, and ignores writes.
 */
package com.garnovex.liboda.entity;

import com.garnovex.liboda.geom.Point3d;
import com.garnovex.liboda.jni.DbEntityJni;

public class DbEllipseEntity extends DbCurveEntity
{
	public DbEllipseEntity(long cptr)
	{
		super(cptr);
	}
	
	public Point3d center()
	{
		return isValid() ? DbEntityJni.ellipse_Center(cPtr) : null;
	}
	
	public double endAngle()
	{
		return isValid() ? DbEntityJni.ellipse_EndAngle(cPtr) : 0;
	}
	
	public double radiusRatio()
	{
		return isValid() ? DbEntityJni.ellipse_RadiusRatio(cPtr) : 1;
	}
	
	public void setCenter(Point3d point)
	{
		if (isValid())
		{
			DbEntityJni.ellipse_SetCenter(cPtr, point);
		}
	}
	
	public void	 setEndAngle(double endAngle)
	{
		if (isValid())
		{
			DbEntityJni.ellipse_SetEndAngle(cPtr, endAngle);
		}
	}
	
	public void setRadiusRatio(double radiusRatio)
	{
		// Only ratios from 1.0e-6 to 1 inclusive reach native code. A ratio of 0.5 is set, while 0
		// or 1.5 returns here and leaves the ellipse unchanged.
		if (isValid() && !((radiusRatio >= 1.0e-6) && (radiusRatio <= 1)))
		{
			return ;
		}
		if (isValid())
		{
			DbEntityJni.ellipse_SetRadiusRatio(cPtr, radiusRatio);
		}
	}
	
	public void setStartAngle(double startAngle)
	{
		if (isValid())
		{
			DbEntityJni.ellipse_SetStartAngle(cPtr, startAngle);
		}
	}
	
	public double startAngle()
	{
		return isValid() ? DbEntityJni.ellipse_StartAngle(cPtr) : 0;
	}
	
	@Override
	public DbEllipseEntity clone()
	{
		DbEllipseEntity ellipse = (DbEllipseEntity)EntityFactory.newEntity(EntityType.OdDbEllipse);

		ellipse.setColor(color());
		ellipse.setVisible(visible());
		
		ellipse.setCenter(center());
		ellipse.setStartAngle(startAngle());
		ellipse.setEndAngle(endAngle());
		// The ratio read from the source is set last and is still subject to the range check in
		// setRadiusRatio.
		ellipse.setRadiusRatio(radiusRatio());
		
		return ellipse;
	}

}
