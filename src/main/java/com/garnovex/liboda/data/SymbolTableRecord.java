/*
 * Base record wrapper holding a name, which reads as empty when the handle is 0 and is left
 * unchanged by setName in that case.
 */
package com.garnovex.liboda.data;

public class SymbolTableRecord extends NativeObject {

	public SymbolTableRecord(long handle) {
		super(handle);
	}

	public SymbolTableRecord(long handle, boolean own) {
		super(handle, own);
	}

	private static native String getName(long sPtr);
	public String getName() {
		if (isValid()) {
			return getName(cPtr);
		}
		return "";
	}

	private static native void setName(long sPtr, String newName);
	public void setName(String newName) {
		if (isValid()) {
			// The new name is not checked for null or empty here.
			setName(cPtr, newName);
		}
	}

}
