package com.garnovex.liboda.entity;

/**
 * Base for the vertex wrappers of 2D and 3D heavyweight polylines.
 */
public abstract class DbVertexEntity extends Entity
{
	public DbVertexEntity(long cptr)
	{
		super(cptr);
	}
}
