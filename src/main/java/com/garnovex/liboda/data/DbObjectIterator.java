/*
 * Base for iterators over native database objects. Subclasses supply next(), and hasNext answers
 * false for a 0 handle, so a failed open iterates nothing.
 */
package com.garnovex.liboda.data;

import com.garnovex.liboda.jni.CommonJni;

import java.util.Iterator;

public abstract class DbObjectIterator<T extends NativeObject> extends NativeObject implements Iterator<T> {

	public DbObjectIterator(long handle) {
		super(handle);
	}

	@Override
	public boolean hasNext() {
		if (isValid()) {
			return CommonJni.dbObjectIterator_hasNext(cPtr);
		}
		return false;
	}

}
