/*
 * Wraps a native record attribute whose m_SubEntity and m_nLength fields are read and written as
 * ints through JNI. The public constructor makes and owns a new native object. The protected one
 * adopts an existing pointer with whatever ownership the caller states.
 */
package com.garnovex.southcxxlib.dicsvg;

public class CGisDicEntityAttributeRecord extends CGisDicEntityAttribute {
	private long swigCPtr;

	/**
	 * With cMemoryOwn false, delete does not free the native object; it only forgets the address.
	 */
	protected CGisDicEntityAttributeRecord(long cPtr, boolean cMemoryOwn) {
		super(southdicsvgJNI.CGisDicEntityAttributeRecord_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	protected static long getCPtr(CGisDicEntityAttributeRecord obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public void GetValue(CGisDicEntityAttributeRecord pSource) {
		southdicsvgJNI.CGisDicEntityAttributeRecord_GetValue(swigCPtr, this, CGisDicEntityAttributeRecord.getCPtr(pSource), pSource);
	}

	/**
	 * Runs the record's own native delete only when the wrapper owns the object, then always
	 * continues into the base class's delete.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				southdicsvgJNI.delete_CGisDicEntityAttributeRecord(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	protected void finalize() {
		delete();
	}

	public int getM_SubEntity() {
		return southdicsvgJNI.CGisDicEntityAttributeRecord_m_SubEntity_get(swigCPtr, this);
	}

	public int getM_nLength() {
		return southdicsvgJNI.CGisDicEntityAttributeRecord_m_nLength_get(swigCPtr, this);
	}

	public void setM_SubEntity(int value) {
		southdicsvgJNI.CGisDicEntityAttributeRecord_m_SubEntity_set(swigCPtr, this, value);
	}

	public void setM_nLength(int value) {
		southdicsvgJNI.CGisDicEntityAttributeRecord_m_nLength_set(swigCPtr, this, value);
	}

	public CGisDicEntityAttributeRecord() {
		this(southdicsvgJNI.new_CGisDicEntityAttributeRecord(), true);
	}

}
