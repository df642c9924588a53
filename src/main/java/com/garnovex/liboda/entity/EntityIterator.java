package com.garnovex.liboda.entity;

import com.garnovex.liboda.data.DbObjectIterator;
import com.garnovex.liboda.jni.CommonJni;

/**
 * Iterator over the entities of a block table. An iterator on handle 0 reports no elements; next()
 * wraps each native element in a new Entity and returns null when the iterator is invalid.
 */
public class EntityIterator extends DbObjectIterator<Entity> {

	public EntityIterator(long handle) {
		super(handle);
	}

	@Override
	public Entity next() {
		if (isValid()) {
			return new Entity(CommonJni.dbObjectIterator_next(cPtr));
		}
		return null;
	}
}
