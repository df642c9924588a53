/*
 * Wraps a native 3D polyline whose vertices are DbVertex3dEntity objects, added by append or
 * insert and read back with vertexIterator. An invalid wrapper answers with id 0 or SimplePoly and
 * ignores writes. clone rebuilds the polyline vertex by vertex and then copies color, visibility,
 * poly type and closure.
 */
package com.garnovex.liboda.entity;

import com.garnovex.liboda.data.DbObjectId;
import com.garnovex.liboda.data.DbObjectIterator;
import com.garnovex.liboda.jni.CommonJni;
import com.garnovex.liboda.jni.DbEntityJni;

import java.util.Iterator;

public class Db3dPolylineEntity extends DbCurveEntity
{
	public Db3dPolylineEntity(long cptr)
	{
		super(cptr);
	}
	
	public DbObjectId appendVertexAt(DbVertex3dEntity vertex)
	{
		if (!isValid() || !vertex.isValid())
		{
			return new DbObjectId(0);
		}
		// The vertex goes in through takeOwn. The result is the native id of the added vertex, or
		// id 0 if either side is invalid.
		long cPtr2 = vertex.takeOwn();
		
		return new DbObjectId(appendVertexAt(cPtr, cPtr2));
	}
	
	public DbObjectId insertVertexAt(DbVertex3dEntity where, DbVertex3dEntity vertex)
	{
		if (!isValid() || !where.isValid() || !vertex.isValid())
		{
			return new DbObjectId(0);
		}
		// The reference vertex is only looked up by getHandle; only the new vertex goes through
		// takeOwn.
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
	
	public Iterator<DbVertex3dEntity> vertexIterator()
	{
		// next returns null, not a vertex, when the validity check fails.
		Iterator<DbVertex3dEntity> iter = new DbObjectIterator<DbVertex3dEntity>(DbEntityJni.db3dpolyline_NewIterator(cPtr)){
			@Override
			public DbVertex3dEntity next() {
				if (isValid())
				{
					return new DbVertex3dEntity(CommonJni.dbObjectIterator_next(cPtr));
				}
				return null;
			}
		};
		
		return iter;
	}
	
	@Override
	public Entity clone()
	{
		Db3dPolylineEntity clonePoly = (Db3dPolylineEntity)EntityFactory.newEntity(EntityType.OdDb3dPolyline);

		for(Iterator<DbVertex3dEntity> i = vertexIterator(); i.hasNext();) {
			DbVertex3dEntity number = i.next();
			DbVertex3dEntity cloneVectex3d = number.clone();
			// Unlike the 2D clone, every vertex copy is appended, even one without a position.
			clonePoly.appendVertexAt(cloneVectex3d);
		}
		
		clonePoly.setColor(color());
		clonePoly.setVisible(visible());
		
		clonePoly.setPolyType(polyType());
		if (isClosed() && !clonePoly.isClosed())
			clonePoly.makeClosed();
		
		return clonePoly;

	}
	/**
	 * Codes 0 to 2 for setPolyType. They are numbered differently from Db2dPolylineEntity, which
	 * puts FitCurvePoly at 1.
	 */
	public static final int SimplePoly = 0;
	public static final int QuadSplinePoly = 1;
	public static final int CubicSplinePoly = 2;
	
	private native static long   appendVertexAt(long cPtr,long vertex) ;
	private native static long   insertVertexAt(long cPtr,long where, long vertex) ;
	private native static void makeClosed(long cPtr) ;
	private native static void makeOpen(long cPtr) ;
	private native static int polyType(long cPtr) ;
	private native static void setPolyType(long cPtr, int polyType) ;

}
