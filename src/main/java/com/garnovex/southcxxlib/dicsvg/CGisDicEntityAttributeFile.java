/*
 * Wraps a native file-type dictionary attribute behind a Java handle and exposes its m_nFileType
 * and m_nLength fields through JNI getters and setters. A wrapper either owns the native memory,
 * when made by the public constructor, or only refers to it. When it owns the memory, delete frees
 * it once and then passes control to the base class.
 */
package com.garnovex.southcxxlib.dicsvg;

public class CGisDicEntityAttributeFile extends CGisDicEntityAttribute {
	private long swigCPtr;

	/**
	 * The base class gets the pointer converted to the base type, while this class keeps the
	 * original pointer for its own native calls.
	 */
	protected CGisDicEntityAttributeFile(long cPtr, boolean cMemoryOwn) {
		super(southdicsvgJNI.CGisDicEntityAttributeFile_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	protected static long getCPtr(CGisDicEntityAttributeFile obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public void GetValue(CGisDicEntityAttributeFile pSource) {
		southdicsvgJNI.CGisDicEntityAttributeFile_GetValue(swigCPtr, this, CGisDicEntityAttributeFile.getCPtr(pSource), pSource);
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				southdicsvgJNI.delete_CGisDicEntityAttributeFile(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	protected void finalize() {
		delete();
	}

	public int getM_nFileType() {
		return southdicsvgJNI.CGisDicEntityAttributeFile_m_nFileType_get(swigCPtr, this);
	}

	public int getM_nLength() {
		return southdicsvgJNI.CGisDicEntityAttributeFile_m_nLength_get(swigCPtr, this);
	}

	public void setM_nFileType(int value) {
		southdicsvgJNI.CGisDicEntityAttributeFile_m_nFileType_set(swigCPtr, this, value);
	}

	public void setM_nLength(int value) {
		southdicsvgJNI.CGisDicEntityAttributeFile_m_nLength_set(swigCPtr, this, value);
	}

	public CGisDicEntityAttributeFile() {
		this(southdicsvgJNI.new_CGisDicEntityAttributeFile(), true);
	}

}
