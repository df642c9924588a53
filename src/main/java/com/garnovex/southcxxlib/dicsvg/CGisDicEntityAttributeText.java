/*
 * Wraps a native text attribute with a default string, its use flag, a length and an auto-increase
 * step, each read or set by one JNI call on the stored pointer. Wrappers made by the public
 * constructor own their native object and free it in delete, which finalize also reaches.
 */
package com.garnovex.southcxxlib.dicsvg;

public class CGisDicEntityAttributeText extends CGisDicEntityAttribute {
	private long swigCPtr;

	protected CGisDicEntityAttributeText(long cPtr, boolean cMemoryOwn) {
		super(southdicsvgJNI.CGisDicEntityAttributeText_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	protected static long getCPtr(CGisDicEntityAttributeText obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Both wrappers' pointers go to native code; if pSource has already been deleted, its pointer
	 * is 0.
	 */
	public void GetValue(CGisDicEntityAttributeText pSource) {
		southdicsvgJNI.CGisDicEntityAttributeText_GetValue(swigCPtr, this, CGisDicEntityAttributeText.getCPtr(pSource), pSource);
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				// Reached only for an owning wrapper with a live pointer, and at most once,
				// because the flag is cleared just before.
				southdicsvgJNI.delete_CGisDicEntityAttributeText(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	protected void finalize() {
		delete();
	}

	public boolean getM_bUseDefault() {
		return southdicsvgJNI.CGisDicEntityAttributeText_m_bUseDefault_get(swigCPtr, this);
	}

	public int getM_nAutoIncreaseStep() {
		return southdicsvgJNI.CGisDicEntityAttributeText_m_nAutoIncreaseStep_get(swigCPtr, this);
	}

	public int getM_nLength() {
		return southdicsvgJNI.CGisDicEntityAttributeText_m_nLength_get(swigCPtr, this);
	}

	public String getM_strDefault() {
		return southdicsvgJNI.CGisDicEntityAttributeText_m_strDefault_get(swigCPtr, this);
	}

	public void setM_bUseDefault(boolean value) {
		southdicsvgJNI.CGisDicEntityAttributeText_m_bUseDefault_set(swigCPtr, this, value);
	}

	public void setM_nAutoIncreaseStep(int value) {
		southdicsvgJNI.CGisDicEntityAttributeText_m_nAutoIncreaseStep_set(swigCPtr, this, value);
	}

	public void setM_nLength(int value) {
		southdicsvgJNI.CGisDicEntityAttributeText_m_nLength_set(swigCPtr, this, value);
	}

	public void setM_strDefault(String value) {
		southdicsvgJNI.CGisDicEntityAttributeText_m_strDefault_set(swigCPtr, this, value);
	}

	public CGisDicEntityAttributeText() {
		this(southdicsvgJNI.new_CGisDicEntityAttributeText(), true);
	}

}
