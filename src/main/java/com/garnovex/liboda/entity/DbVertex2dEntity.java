/*
 * Wraps a native 2D polyline vertex with a position and a type code from 0 to 3. The no-argument
 * constructor creates the native vertex through new2dVertex.
 */
package com.garnovex.liboda.entity;

import com.garnovex.liboda.geom.Point3d;
import com.garnovex.liboda.jni.DbEntityJni;

public class DbVertex2dEntity extends DbVertexEntity
{
	public DbVertex2dEntity(long cptr)
	{
		super(cptr);
	}
	
	public DbVertex2dEntity()
	{
		this(new2dVertex());
	}
	
	public Point3d position()
	{
		return isValid() ? DbEntityJni.db2dvertex_Position(cPtr) : null;
	}
	
	public void setPosition(Point3d position)
	{
		if (isValid())
		{
			DbEntityJni.db2dvertex_SetPosition(cPtr, position);
		}
	}	
	
	public void setVertexType(int type)
	{
		// Codes outside Vertex..CurveFitVertex are dropped, so the -1 that vertexType gives for an
		// invalid vertex is never written back by clone.
		if (!isValid() || type < Vertex || type > CurveFitVertex)
			return;
		
		DbEntityJni.db2dvertex_SetVertexType(cPtr, type);
	}

	public int vertexType()
	{
		return isValid() ? DbEntityJni.db2dvertex_VertexType(cPtr) : -1;
	}
	
	public static final int Vertex = 0;
	public static final int SplineCtlVertex = 1;
	public static final int SplineFitVertex = 2;
	public static final int CurveFitVertex = 3;
	
	@Override
	public DbVertex2dEntity clone()
	{
		// The copy is created directly through new2dVertex, not through EntityFactory.
		DbVertex2dEntity vertex = new DbVertex2dEntity();
		
		vertex.setVisible(visible());
		vertex.setVertexType(vertexType());
		vertex.setColor(color());
		
		vertex.setPosition(position());
		
		return vertex;
	}
	
	public native static long new2dVertex() ;
}
