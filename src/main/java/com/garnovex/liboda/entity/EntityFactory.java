package com.garnovex.liboda.entity;

import com.garnovex.liboda.jni.DbEntityJni;

/**
 * Creates new native entities and wraps each in the class of its type, so callers may cast the
 * result to that class.
 */
public class EntityFactory {

	private EntityFactory() {
	}

	/**
	 * Returns an Entity on handle 0 for OdDbUnSupport.
	 */
	public static Entity newEntity(EntityType type) {
		if (type == null || type == EntityType.OdDbUnSupport) {
			return new Entity(0);
		}
		long handle = DbEntityJni.newEntity(type.typeName());
		return wrap(type, handle);
	}

	private static Entity wrap(EntityType type, long handle) {
		switch (type) {
		case OdDbPoint:
			return new DbPointEntity(handle);
		case OdDbLine:
			return new DbLineEntity(handle);
		case OdDbArc:
			return new DbArcEntity(handle);
		case OdDbCircle:
			return new DbCircleEntity(handle);
		case OdDbEllipse:
			return new DbEllipseEntity(handle);
		case OdDbPolyline:
			return new DbPolylineEntity(handle);
		case OdDb2dPolyline:
			return new Db2dPolylineEntity(handle);
		case OdDb3dPolyline:
			return new Db3dPolylineEntity(handle);
		case OdDbSpline:
			return new DbSplineEntity(handle);
		case OdDbText:
			return new DbTextEntity(handle);
		case OdDbMText:
			return new DbMTextEntity(handle);
		default:
			return new Entity(handle);
		}
	}
}
