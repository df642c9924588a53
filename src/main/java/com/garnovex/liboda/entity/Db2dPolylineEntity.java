/*
 * Wraps a native 2D polyline whose vertices are DbVertex2dEntity objects, added by append or
 * insert and read back with vertexIterator. Each call checks isValid first. If the check fails, it
 * returns a default (id 0, SimplePoly) or does nothing. clone rebuilds the polyline vertex by
 * vertex and then copies its settings.
 */
package com.garnovex.liboda.entity;

import com.garnovex.liboda.data.DbObjectId;
import com.garnovex.liboda.data.DbObjectIterator;
import com.garnovex.liboda.jni.CommonJni;
import com.garnovex.liboda.jni.DbEntityJni;

import java.util.Iterator;

public class Db2dPolylineEntity extends DbCurveEntity
{
	public Db2dPolylineEntity(long cptr)
	{
		super(cptr);
	}
	
	public DbObjectId appendVertexAt(DbVertex2dEntity vertex)
	{
		if (!isValid() || !vertex.isValid())
		{
			return new DbObjectId(0);
		}
		// The vertex is passed by takeOwn, while insertVertexAt passes its where vertex by
		// getHandle. An invalid polyline or vertex gives id 0.
		long cPtr2 = vertex.takeOwn();
		
		return new DbObjectId(appendVertexAt(cPtr, cPtr2));
	}
	
	public DbObjectId insertVertexAt(DbVertex2dEntity where, DbVertex2dEntity vertex)
	{
		if (!isValid() || !where.isValid() || !vertex.isValid())
		{
			return new DbObjectId(0);
		}
		long cPtr2 = where.getHandle();
		long cPtr3 = vertex.takeOwn();
		
		return new DbObjectId(insertVertexAt(cPtr, cPtr2, cPtr3));
	}
	
	public void makeClosed()
	{
		if (isValid())
		{
			makeClosed(cPtr);
		}
	}
	
	public void makeOpen()
	{
		if (isValid())
		{
			makeOpen(cPtr);
		}
	}
	
	public int polyType()
	{
		return isValid() ? polyType(cPtr) : SimplePoly;
	}
	
	public void setPolyType(int polyType)
	{
		if (isValid())
		{
			setPolyType(cPtr, polyType);
		}
	}
	
	public Iterator<DbVertex2dEntity> vertexIterator()
	{
		// Each next wraps the native iterator's next pointer in a new DbVertex2dEntity, or returns
		// null when the validity check fails.
		Iterator<DbVertex2dEntity> iter = new DbObjectIterator<DbVertex2dEntity>(DbEntityJni.db2dpolyline_NewIterator(cPtr)){
			@Override
			public DbVertex2dEntity next() {
				if (isValid())
				{
					return new DbVertex2dEntity(CommonJni.dbObjectIterator_next(cPtr));
				}
				return null;
			}
		};
		
		return iter;
	}
	
	@Override
	public Db2dPolylineEntity clone()
	{
		Db2dPolylineEntity clonePoly = (Db2dPolylineEntity)EntityFactory.newEntity(EntityType.OdDb2dPolyline);

		for(Iterator<DbVertex2dEntity> i = vertexIterator(); i.hasNext();) {
			DbVertex2dEntity number = i.next();
			DbVertex2dEntity cloneVectex2d = number.clone();
			// Vertices whose copy has no position are skipped, so the clone can hold fewer
			// vertices than the source.
			if (cloneVectex2d.position() != null)
				clonePoly.appendVertexAt(cloneVectex2d);
		}
		
		clonePoly.setColor(color());
		clonePoly.setVisible(visible());
		
		clonePoly.setPolyType(polyType());
		// Closure is copied after the vertices and the poly type, and only when the copy is not
		// closed already.
		if (isClosed() && !clonePoly.isClosed())
			clonePoly.makeClosed();
		
		return clonePoly;
	}
	
	/**
	 * Codes for setPolyType. In Db3dPolylineEntity, 1 means QuadSplinePoly instead.
	 */
	public static final int SimplePoly = 0;
	public static final int FitCurvePoly = 1;
	public static final int QuadSplinePoly = 2;
	public static final int CubicSplinePoly = 3;
	
	private native static long   appendVertexAt(long cPtr,long vertex) ;
	private native static long   insertVertexAt(long cPtr,long where, long vertex) ;
	private native static void makeClosed(long cPtr) ;
	private native static void makeOpen(long cPtr) ;
	private native static int polyType(long cPtr) ;
	private native static void setPolyType(long cPtr, int polyType) ;

}
