/*
 * Iterator over a native symbol table whose hasNext uses its own native call; subclasses wrap the
 * pointer from the static next.
 */
package com.garnovex.liboda.data;

public abstract class SymbolTableIterator<T extends NativeObject> extends DbObjectIterator<T> {

	public SymbolTableIterator(long handle) {
		super(handle);
	}

	public static native boolean hasNext(long cPtr);
	public boolean hasNext() {
		if (isValid()) {
			return hasNext(cPtr);
		}
		
		return false;
	}

	public native static long next(long cPtr);

}
