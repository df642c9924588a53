/*
 * Wraps a native block table together with its database's handle, appending entities into it and
 * iterating the entities it holds.
 */
package com.garnovex.liboda.data;

import com.garnovex.liboda.entity.Entity;
import com.garnovex.liboda.entity.EntityIterator;
import com.garnovex.liboda.jni.BlockTableJni;

import java.util.Iterator;

public class BlockTable extends NativeObject {

	public static final String MODEL_SAPCE = "*model_space";
	
	private long database;
	
	public BlockTable(long handle, long database) {
		super(handle);
		this.database = database;
	}

	public DbObjectId appendEntity(Entity entity) {
		long id = 0;
		if (isValid() && entity.isValid()) {
			Entity p = entity;
			// An entity whose wrapper does not own its pointer is cloned first, and the append is
			// given the pointer that takeOwn returns from the copy.
			if (!entity.owned()) {
				p = entity.clone();
			}
			id = BlockTableJni.appendEntity(cPtr, p.takeOwn(), database);
		}
		// The id stays 0 when the table or the entity is invalid.
		return new DbObjectId(id);
	}

	public long dbHandle() {
		return database;
	}

	public Iterator<Entity> entityIterator() {
		long iteratorHandle = 0;
		if (isValid()) {
			iteratorHandle = BlockTableJni.newIterator(cPtr);
		}
		return new EntityIterator(iteratorHandle);
	}

	public boolean isValid() {
		return super.isValid() && database != 0;
	}

}
