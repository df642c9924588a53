/*
 * Holds a Java handle to a native integer attribute of a dictionary entity and reads or writes its
 * native fields (default, min, max, their use flags, the auto-increase step and unit) through JNI.
 * Each accessor passes the stored pointer along with this object, so the native side sees a live
 * Java reference during the call. Whether delete frees the native object depends on the ownership
 * flag given to the constructor.
 */
package com.garnovex.southcxxlib.dicsvg;

public class CGisDicEntityAttributeInt32 extends CGisDicEntityAttribute {
	private long swigCPtr;

	protected CGisDicEntityAttributeInt32(long cPtr, boolean cMemoryOwn) {
		super(southdicsvgJNI.CGisDicEntityAttributeInt32_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	protected static long getCPtr(CGisDicEntityAttributeInt32 obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * A null pSource is not rejected here; it is passed to native code as pointer 0. The Java
	 * reference is sent too, so it stays reachable during the call.
	 */
	public void GetValue(CGisDicEntityAttributeInt32 pSource) {
		southdicsvgJNI.CGisDicEntityAttributeInt32_GetValue(swigCPtr, this, CGisDicEntityAttributeInt32.getCPtr(pSource), pSource);
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			// The ownership flag is cleared before the native delete, so a repeated or concurrent
			// call cannot free the same object twice; the method is synchronized.
			if (swigCMemOwn) {
				swigCMemOwn = false;
				southdicsvgJNI.delete_CGisDicEntityAttributeInt32(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	/**
	 * If the garbage collector runs this, an owning wrapper that was never deleted explicitly
	 * still frees its native object, at a time that cannot be predicted.
	 */
	protected void finalize() {
		delete();
	}

	public boolean getM_bUseDefault() {
		return southdicsvgJNI.CGisDicEntityAttributeInt32_m_bUseDefault_get(swigCPtr, this);
	}

	public boolean getM_bUseMax() {
		return southdicsvgJNI.CGisDicEntityAttributeInt32_m_bUseMax_get(swigCPtr, this);
	}

	public boolean getM_bUseMin() {
		return southdicsvgJNI.CGisDicEntityAttributeInt32_m_bUseMin_get(swigCPtr, this);
	}

	public int getM_nAutoIncreaseStep() {
		return southdicsvgJNI.CGisDicEntityAttributeInt32_m_nAutoIncreaseStep_get(swigCPtr, this);
	}

	public int getM_nDefault() {
		return southdicsvgJNI.CGisDicEntityAttributeInt32_m_nDefault_get(swigCPtr, this);
	}

	public int getM_nMax() {
		return southdicsvgJNI.CGisDicEntityAttributeInt32_m_nMax_get(swigCPtr, this);
	}

	public int getM_nMin() {
		return southdicsvgJNI.CGisDicEntityAttributeInt32_m_nMin_get(swigCPtr, this);
	}

	public String getM_strUnit() {
		return southdicsvgJNI.CGisDicEntityAttributeInt32_m_strUnit_get(swigCPtr, this);
	}

	public void setM_bUseDefault(boolean value) {
		southdicsvgJNI.CGisDicEntityAttributeInt32_m_bUseDefault_set(swigCPtr, this, value);
	}

	public void setM_bUseMax(boolean value) {
		southdicsvgJNI.CGisDicEntityAttributeInt32_m_bUseMax_set(swigCPtr, this, value);
	}

	public void setM_bUseMin(boolean value) {
		southdicsvgJNI.CGisDicEntityAttributeInt32_m_bUseMin_set(swigCPtr, this, value);
	}

	public void setM_nAutoIncreaseStep(int value) {
		southdicsvgJNI.CGisDicEntityAttributeInt32_m_nAutoIncreaseStep_set(swigCPtr, this, value);
	}

	public void setM_nDefault(int value) {
		southdicsvgJNI.CGisDicEntityAttributeInt32_m_nDefault_set(swigCPtr, this, value);
	}

	public void setM_nMax(int value) {
		southdicsvgJNI.CGisDicEntityAttributeInt32_m_nMax_set(swigCPtr, this, value);
	}

	public void setM_nMin(int value) {
		southdicsvgJNI.CGisDicEntityAttributeInt32_m_nMin_set(swigCPtr, this, value);
	}

	public void setM_strUnit(String value) {
		southdicsvgJNI.CGisDicEntityAttributeInt32_m_strUnit_set(swigCPtr, this, value);
	}

	public CGisDicEntityAttributeInt32() {
		this(southdicsvgJNI.new_CGisDicEntityAttributeInt32(), true);
	}

}
