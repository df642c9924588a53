/*
 * Wraps a native 3D vertex handle and forwards each accessor to DbEntityJni only while isValid()
 * holds; otherwise getters return null or -1 and setters do nothing. The no-arg constructor takes
 * its handle from new3dVertex.
 */
package com.garnovex.liboda.entity;

import com.garnovex.liboda.geom.Point3d;
import com.garnovex.liboda.jni.DbEntityJni;

public class DbVertex3dEntity extends DbVertexEntity
{
	/**
	 * Vertex type codes; setVertexType accepts only the contiguous range SimpleVertex to
	 * FitVertex.
	 */
	public static final int SimpleVertex = 0;
	public static final int ControlVertex = 1;
	public static final int FitVertex = 2;

	public DbVertex3dEntity() {
		this(new3dVertex());
	}

	/**
	 * Builds a fresh native vertex and copies state through the public getters; an invalid source
	 * gives vertex type -1, which setVertexType then ignores.
	 */
	public DbVertex3dEntity clone() {
		DbVertex3dEntity enity = new DbVertex3dEntity();
		enity.setVisible(visible());
		enity.setVertexType(vertexType());
		enity.setColor(color());
		enity.setPosition(position());

		return enity;
	}

	public Point3d position() {
		if (isValid()) {
			return DbEntityJni.db3dvertex_Position(cPtr);
		} else {
			return null;
		}
	}

	public void setPosition(Point3d value) {
		if (isValid()) {
			DbEntityJni.db3dvertex_SetPosition(cPtr, value);
		}
	}

	public void setVertexType(int vertexType) {
		// Out-of-range codes are dropped silently; for example 3 or -1 fails the check and the
		// native type stays unchanged.
		if (isValid() && vertexType >= SimpleVertex && vertexType <= FitVertex) {
			DbEntityJni.db3dvertex_SetVertexType(cPtr, vertexType);
		}
	}

	public int vertexType() {
		if (isValid()) {
			return DbEntityJni.db3dvertex_VertexType(cPtr);
		} else {
			// -1 lies outside every valid code, so an invalid handle cannot be mistaken for a real
			// type.
			return -1;
		}
	}

	public DbVertex3dEntity(long cPtr) {
		super(cPtr);
	}

	public static native long new3dVertex();
}
