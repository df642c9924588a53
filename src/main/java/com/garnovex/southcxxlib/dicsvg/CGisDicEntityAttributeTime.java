/*
 * Wraps a native time attribute holding a format code, a default string and a use-default flag,
 * all accessed through JNI with the stored pointer. Ownership and release follow the same pattern
 * as the other attribute wrappers: an owning wrapper frees its native object once in delete, then
 * defers to the base class.
 */
package com.garnovex.southcxxlib.dicsvg;

public class CGisDicEntityAttributeTime extends CGisDicEntityAttribute {
	private long swigCPtr;

	protected CGisDicEntityAttributeTime(long cPtr, boolean cMemoryOwn) {
		super(southdicsvgJNI.CGisDicEntityAttributeTime_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	protected static long getCPtr(CGisDicEntityAttributeTime obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public void GetValue(CGisDicEntityAttributeTime pSource) {
		southdicsvgJNI.CGisDicEntityAttributeTime_GetValue(swigCPtr, this, CGisDicEntityAttributeTime.getCPtr(pSource), pSource);
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				southdicsvgJNI.delete_CGisDicEntityAttributeTime(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	protected void finalize() {
		delete();
	}

	public boolean getM_bUseDefault() {
		return southdicsvgJNI.CGisDicEntityAttributeTime_m_bUseDefault_get(swigCPtr, this);
	}

	public int getM_nFormat() {
		return southdicsvgJNI.CGisDicEntityAttributeTime_m_nFormat_get(swigCPtr, this);
	}

	public String getM_strDefault() {
		return southdicsvgJNI.CGisDicEntityAttributeTime_m_strDefault_get(swigCPtr, this);
	}

	public void setM_bUseDefault(boolean value) {
		southdicsvgJNI.CGisDicEntityAttributeTime_m_bUseDefault_set(swigCPtr, this, value);
	}

	public void setM_nFormat(int value) {
		southdicsvgJNI.CGisDicEntityAttributeTime_m_nFormat_set(swigCPtr, this, value);
	}

	/**
	 * The value is handed to native code as given; no null check is made here.
	 */
	public void setM_strDefault(String value) {
		southdicsvgJNI.CGisDicEntityAttributeTime_m_strDefault_set(swigCPtr, this, value);
	}

	/**
	 * Allocates a new native object and takes ownership of it.
	 */
	public CGisDicEntityAttributeTime() {
		this(southdicsvgJNI.new_CGisDicEntityAttributeTime(), true);
	}

}
