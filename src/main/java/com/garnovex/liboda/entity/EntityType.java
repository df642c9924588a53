/*
 * Maps native class-name strings and numeric indices to the supported entity kinds, with
 * OdDbUnSupport as the result of every failed lookup. Lookups scan values() in order, comparing
 * names exactly and case-sensitively, and each contains overload reports whether its lookup found
 * a real kind.
 */
package com.garnovex.liboda.entity;

public enum EntityType {
	// Basic entities.
	OdDbPoint("AcDbPoint", 0),
	OdDbLine("AcDbLine", 1),
	OdDbArc("AcDbArc", 2),
	OdDbCircle("AcDbCircle", 3),
	OdDbEllipse("AcDbEllipse", 4),

	// Polylines.
	OdDbPolyline("AcDbPolyline", 5), // 2d Lightweight Polyline.
	OdDb2dPolyline("AcDb2dPolyline", 6), // 2d Heavyweight Polyline.
	OdDb3dPolyline("AcDb3dPolyline", 7), // 3d Heavyweight Polyline.
	
	// Curves/Splines.
	OdDbSpline("AcDbSpline", 8), // Nurbs
	
	// Text/Mtext entities.
	OdDbText("AcDbText", 9),
	OdDbMText("AcDbMText", 10),
	
	/**
	 * Catch-all for unknown names, null and unmatched indices; fromTypeIndex(-1) also returns it,
	 * so contains(-1) is false.
	 */
	OdDbUnSupport("AcDbUnSupport", -1);

	private String typeName;
	private int  index;

	public static boolean contains(String typeName)
	{
		return fromTypeName(typeName) != EntityType.OdDbUnSupport;
	}

	public static EntityType fromTypeIndex(int index)
	{
		for (EntityType entityTypeP : EntityType.values())
		{
			// Indices are distinct, so the first match is the only one; for example 7 yields
			// OdDb3dPolyline.
			if (entityTypeP.index() == index)
			{
				return entityTypeP;
			}
		}
		return EntityType.OdDbUnSupport;
	}

	public static EntityType fromTypeName(String typeName)
	{
		// Null skips the scan and falls through to OdDbUnSupport.
		if (typeName != null)
		{
			for (EntityType entityTypeP : EntityType.values())
			{
				if (entityTypeP.typeName().equals(typeName))
				{
					return entityTypeP;
				}
			}
		}
		return EntityType.OdDbUnSupport;
	}

	private EntityType(String typeName, int index)
	{
		this.typeName = typeName;
		this.index = index;
	}
	
	public static boolean contains(int index)
	{
		return fromTypeIndex(index) != EntityType.OdDbUnSupport;
	}
	
	public int index() {
		return this.index;
	}

	public String typeName() {
		return this.typeName;
	}
}
