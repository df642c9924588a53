/*
 * Wraps a native multi-check-box attribute that stores a list of item strings along with a default
 * string, a length and a use-default flag. AddCheckBoxItem puts strings in, GetCheckBoxItem
 * returns them by position, GetCheckBoxSize reports the count and ClearCheckBoxArray resets the
 * list. Unlike the menu attribute, items cross as Java strings rather than wrapped native objects,
 * so nothing returned here needs deleting.
 */
package com.garnovex.southcxxlib.dicsvg;

public class CGisDicEntityAttributeMulCheckBox extends CGisDicEntityAttribute {
	private long swigCPtr;

	protected CGisDicEntityAttributeMulCheckBox(long cPtr, boolean cMemoryOwn) {
		super(southdicsvgJNI.CGisDicEntityAttributeMulCheckBox_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	protected static long getCPtr(CGisDicEntityAttributeMulCheckBox obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public void AddCheckBoxItem(String str) {
		southdicsvgJNI.CGisDicEntityAttributeMulCheckBox_AddCheckBoxItem(swigCPtr, this, str);
	}

	public void ClearCheckBoxArray() {
		southdicsvgJNI.CGisDicEntityAttributeMulCheckBox_ClearCheckBoxArray(swigCPtr, this);
	}

	/**
	 * Returns a Java String, so the result has no ownership tie to this wrapper.
	 */
	public String GetCheckBoxItem(int nIndex) {
		return southdicsvgJNI.CGisDicEntityAttributeMulCheckBox_GetCheckBoxItem(swigCPtr, this, nIndex);
	}

	public int GetCheckBoxSize() {
		return southdicsvgJNI.CGisDicEntityAttributeMulCheckBox_GetCheckBoxSize(swigCPtr, this);
	}

	public void GetValue(CGisDicEntityAttributeMulCheckBox pSource) {
		southdicsvgJNI.CGisDicEntityAttributeMulCheckBox_GetValue(swigCPtr, this, CGisDicEntityAttributeMulCheckBox.getCPtr(pSource), pSource);
	}

	/**
	 * Once swigCPtr is reset to 0, later accessor calls pass pointer 0 instead of a freed address.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				southdicsvgJNI.delete_CGisDicEntityAttributeMulCheckBox(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	protected void finalize() {
		delete();
	}

	public boolean getM_bUseDefault() {
		return southdicsvgJNI.CGisDicEntityAttributeMulCheckBox_m_bUseDefault_get(swigCPtr, this);
	}

	public int getM_nLength() {
		return southdicsvgJNI.CGisDicEntityAttributeMulCheckBox_m_nLength_get(swigCPtr, this);
	}

	public String getM_strDefault() {
		return southdicsvgJNI.CGisDicEntityAttributeMulCheckBox_m_strDefault_get(swigCPtr, this);
	}

	public void setM_bUseDefault(boolean value) {
		southdicsvgJNI.CGisDicEntityAttributeMulCheckBox_m_bUseDefault_set(swigCPtr, this, value);
	}

	public void setM_nLength(int value) {
		southdicsvgJNI.CGisDicEntityAttributeMulCheckBox_m_nLength_set(swigCPtr, this, value);
	}

	public void setM_strDefault(String value) {
		southdicsvgJNI.CGisDicEntityAttributeMulCheckBox_m_strDefault_set(swigCPtr, this, value);
	}

	/**
	 * Creates a new native object and marks this wrapper as its owner.
	 */
	public CGisDicEntityAttributeMulCheckBox() {
		this(southdicsvgJNI.new_CGisDicEntityAttributeMulCheckBox(), true);
	}

}
