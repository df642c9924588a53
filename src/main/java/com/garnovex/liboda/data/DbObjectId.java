/*
 * Value wrapper for a native object id in which 0 means no object. Two ids are equal when their
 * numbers match, and safeOpen turns an id into an owning NativeObject that CastTo can retype.
 */
package com.garnovex.liboda.data;

import com.garnovex.liboda.jni.CommonJni;
import com.garnovex.liboda.util.HashCode;

public class DbObjectId {

	private transient long id;
	
	public DbObjectId(long id) {
		this.id = id;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof DbObjectId) {
			return this.id == ((DbObjectId)obj).id;
		}
		return super.equals(obj);
	}

	public long getId() {
		return id;
	}

	@Override
	public int hashCode() {
		return HashCode.longValueHashCode(id);
	}

	public boolean isValid() {
		return id != 0;
	}

	public NativeObject safeOpen(int openMode) {
		long p = 0;
		if (isValid()) {
			p = CommonJni.safeOpen(id, openMode);
		}
		return new NativeObject(p);
	}

}
