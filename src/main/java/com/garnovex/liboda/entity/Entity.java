/*
 * Wraps a native drawing entity handle and reads or writes its color, layer, visibility, extents
 * and type through DbEntityJni. Every getter checks isValid() first and returns a fixed default
 * when it fails (null, 0, empty string, empty Envelope, false, or an id built from 0), while
 * setters then do nothing. clone resolves the native type name through EntityType and hands off to
 * the clone of the matching subclass.
 */
package com.garnovex.liboda.entity;

import com.garnovex.liboda.data.DbObjectId;
import com.garnovex.liboda.data.NativeObject;
import com.garnovex.liboda.geom.Envelope;
import com.garnovex.liboda.jni.DbEntityJni;

public class Entity extends NativeObject {
	public Entity(long cPtr) {
		super(cPtr);
	}

	/**
	 * Starts from a wrapper around handle 0, which is what comes back when this entity is invalid
	 * or its type has no case below.
	 */
	public Entity clone() {
		Entity cloneEntity = new Entity(0);
		if(isValid()) {
			EntityType entType = entityType();
			// An unrecognised native name maps to OdDbUnSupport and falls to default, so such
			// entities are not copied.
			switch (entType) {
			// Basic entities.
			case OdDbPoint: {
				// Each case views this entity as the subclass for its type and returns that
				// subclass's clone.
				cloneEntity = (Entity)CastTo(DbPointEntity.class, false).clone();
			}
				break;		
			case OdDbLine: {
				cloneEntity = (Entity)CastTo(DbLineEntity.class, false).clone();
			}
				break;
			case OdDbArc: {
				cloneEntity = (Entity)CastTo(DbArcEntity.class, false).clone();
			}
				break;
			case OdDbCircle: {
				cloneEntity = (Entity)CastTo(DbCircleEntity.class, false).clone();
			}
				break;
			case OdDbEllipse: {
				cloneEntity = (Entity)CastTo(DbEllipseEntity.class, false).clone();
			}
				break;
			
			case OdDbPolyline: {
				cloneEntity = (Entity)CastTo(DbPolylineEntity.class, false).clone();
			}
				break;
			case OdDb2dPolyline: {
				cloneEntity = (Entity)CastTo(Db2dPolylineEntity.class, false).clone();
			}
				break;
			case OdDb3dPolyline: {
				cloneEntity = CastTo(Db3dPolylineEntity.class, false).clone();
			}
				break;
			case OdDbSpline: {
				cloneEntity = (Entity)CastTo(DbSplineEntity.class, false).clone();
			}
				break;
				
			case OdDbText: {
				cloneEntity = (Entity)CastTo(DbTextEntity.class, false).clone();
			}
				break;
				
			case OdDbMText: {
				cloneEntity = (Entity)CastTo(DbMTextEntity.class, false).clone();
			}
				break;
				
			default:
				break;
			}
		}
		
		return cloneEntity;
	}
	
	public EntityColor color() {
		if (isValid()) {
			return DbEntityJni.entityColor(cPtr);
		} else {
			return new EntityColor('0', '0', '0');
		}
	}

	public short colorIndex() {
		if (isValid()) {
			return DbEntityJni.colorIndex(cPtr);
		} else {
			return 0;
		}
	}

	public EntityType entityType() {
		// An invalid entity gives the empty name, which matches no constant and so resolves to
		// OdDbUnSupport.
		return EntityType.fromTypeName(entityTypeName());
	}

	public String entityTypeName() {
		if (isValid()) {
			return DbEntityJni.entityType(cPtr);
		} else {
			return "";
		}
	}

	public Envelope extents() {
		if (isValid()) {
			return DbEntityJni.extents(cPtr);
		} else {
			return new Envelope();
		}
	}

	public String layer() {
		if (isValid()) {
			return DbEntityJni.layer(cPtr);
		} else {
			return null;
		}
	}

	public DbObjectId layerId() {
		if (isValid()) {
			// The raw native id is wrapped rather than returned as a number; an invalid entity
			// gets an id built from 0 instead of null.
			return new DbObjectId(DbEntityJni.layerId(cPtr));
		} else {
			return new DbObjectId(0);
		}
	}

	public void setColor(EntityColor value) {
		if (isValid()) {
			DbEntityJni.setColor(cPtr, value);
		}
	}

	public void setColorIndex(short value) {
		if (isValid()) {
			DbEntityJni.setColorIndex(cPtr, value);
		}
	}

	public void setLayer(String value) {
		if (isValid()) {
			DbEntityJni.setLayer(cPtr, value);
		}
	}
	
	/**
	 * Both this entity and the given id must be valid; an invalid id leaves the layer unchanged.
	 */
	public void setLayer(DbObjectId value) {
		if (isValid() && value.isValid()) {
			DbEntityJni.setLayer(cPtr, value.getId());
		}
	}
	
	public void setVisible(boolean value) {
		if (isValid()) {
			DbEntityJni.setVisible(cPtr, value);
		}
	}

	public boolean visible() {
		if (isValid()) {
			return DbEntityJni.visible(cPtr);
		} else {
			return false;
		}
	}
}
