/*
 * Wraps a native point entity's single position. clone copies color, visibility and that position
 * into a new EntityFactory point.
 */
package com.garnovex.liboda.entity;

import com.garnovex.liboda.geom.Point3d;
import com.garnovex.liboda.jni.DbEntityJni;

public class DbPointEntity extends Entity
{
	public DbPointEntity(long cptr)
	{
		super(cptr);
	}
	
	public Point3d position()
	{
		// Gives null for an invalid point, and setPosition then does nothing.
		return isValid() ? DbEntityJni.point_Position(cPtr) : null;
	}
	
	public void setPosition(Point3d point)
	{
		if (isValid())
		{
			DbEntityJni.point_SetPosition(cPtr, point);
		}
	}	
	
	@Override
	public DbPointEntity clone()
	{
		DbPointEntity pt = (DbPointEntity)EntityFactory.newEntity(EntityType.OdDbPoint);

		pt.setColor(color());
		pt.setVisible(visible());
		
		pt.setPosition(position());
		
		return pt;
	}
	
}
