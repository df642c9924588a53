/*
 * Wraps a native polyline whose vertices are addressed by a long index, written as Point2d and
 * read back as Point3d. An invalid polyline reads as null or 0 vertices and ignores writes.
 */
package com.garnovex.liboda.entity;

import com.garnovex.liboda.geom.Point2d;
import com.garnovex.liboda.geom.Point3d;
import com.garnovex.liboda.jni.DbEntityJni;

public class DbPolylineEntity extends DbCurveEntity {

	public DbPolylineEntity(long cptr) {
		super(cptr);
	}
	
	public void addPointAt(long index, Point2d point)
	{
		if (isValid())
		{
			// Only the index and point vary; the other four arguments are always 0, -1, -1, 0.
			DbEntityJni.polyline_AddVertexAt(cPtr, index, point,0,-1,-1,0);
		}
	}
	
	public Point3d getPointAt(long index)
	{
		return isValid() ? DbEntityJni.polyline_GetPointAt(cPtr, index) : null;
	}
	
	public long numVerts()
	{
		return isValid() ? DbEntityJni.polyline_NumVerts(cPtr) : 0;
	}
	
	public void removePointAt(long index)
	{
		if (isValid())
		{
			DbEntityJni.polyline_RemoveVertexAt(cPtr, index);
		}
	}
	
	public void setClosed(boolean isClosed)
	{
		if (isValid())
		{
			DbEntityJni.polyline_SetClosed(cPtr, isClosed);
		}
	}
	
	public void setPointAt(long index, Point2d point)
	{
		if (isValid())
		{
			DbEntityJni.polyline_SetVertexAt(cPtr, index, point);
		}
	}
	
	@Override
	public DbPolylineEntity clone()
	{
		DbPolylineEntity polyline = (DbPolylineEntity)EntityFactory.newEntity(EntityType.OdDbPolyline);
		polyline.setColor(color());
		polyline.setVisible(visible());
		
		// Closure is set before any vertex is added.
		polyline.setClosed(isClosed());
		
		long count=numVerts();
		for(long i=0;i<count;i++)
		{
			Point3d point3d = getPointAt(i);
			// Vertex i is added at index i, which equals the copy's vertex count at that step, so
			// the order is kept. to2d turns the Point3d that was read into the Point2d that
			// addPointAt takes.
			polyline.addPointAt(i, point3d.to2d());
		}
		
		return polyline;
	}
}
