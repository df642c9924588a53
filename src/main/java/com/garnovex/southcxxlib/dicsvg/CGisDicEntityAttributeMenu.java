/*
 * Wraps a native menu attribute that keeps an ordered list of CMenuItemData items, plus default
 * text, length, step count and edit flags. AddMeunItem adds items, GetMeunSize counts them,
 * GetMeunItem fetches one by index and ClearMenuArray drops them all, each call forwarding to
 * native code through the stored pointer. The wrapper frees the native menu only if it was built
 * with ownership.
 */
package com.garnovex.southcxxlib.dicsvg;

public class CGisDicEntityAttributeMenu extends CGisDicEntityAttribute {
	private long swigCPtr;

	protected CGisDicEntityAttributeMenu(long cPtr, boolean cMemoryOwn) {
		super(southdicsvgJNI.CGisDicEntityAttributeMenu_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	protected static long getCPtr(CGisDicEntityAttributeMenu obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Only the item's native pointer and its reference cross to native code; a null item goes as
	 * pointer 0.
	 */
	public void AddMeunItem(CMenuItemData meuItem) {
		southdicsvgJNI.CGisDicEntityAttributeMenu_AddMeunItem(swigCPtr, this, CMenuItemData.getCPtr(meuItem), meuItem);
	}

	public void ClearMenuArray() {
		southdicsvgJNI.CGisDicEntityAttributeMenu_ClearMenuArray(swigCPtr, this);
	}

	public CMenuItemData GetMeunItem(int nIndex) {
		long cPtr = southdicsvgJNI.CGisDicEntityAttributeMenu_GetMeunItem(swigCPtr, this, nIndex);
		// The returned wrapper is made without ownership, so deleting or finalizing it never frees
		// the item. A native result of 0 becomes null instead of a wrapper around address 0.
		return (cPtr == 0) ? null : new CMenuItemData(cPtr, false);
	}

	public int GetMeunSize() {
		return southdicsvgJNI.CGisDicEntityAttributeMenu_GetMeunSize(swigCPtr, this);
	}

	public void GetValue(CGisDicEntityAttributeMenu pSource) {
		southdicsvgJNI.CGisDicEntityAttributeMenu_GetValue(swigCPtr, this, CGisDicEntityAttributeMenu.getCPtr(pSource), pSource);
	}

	/**
	 * Frees this level's native object first, when owned, then calls the base class's delete.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				southdicsvgJNI.delete_CGisDicEntityAttributeMenu(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	protected void finalize() {
		delete();
	}

	public boolean getM_bAllowEdit() {
		return southdicsvgJNI.CGisDicEntityAttributeMenu_m_bAllowEdit_get(swigCPtr, this);
	}

	public boolean getM_bUseDefault() {
		return southdicsvgJNI.CGisDicEntityAttributeMenu_m_bUseDefault_get(swigCPtr, this);
	}

	public int getM_nLength() {
		return southdicsvgJNI.CGisDicEntityAttributeMenu_m_nLength_get(swigCPtr, this);
	}

	public int getM_nTotalStep() {
		return southdicsvgJNI.CGisDicEntityAttributeMenu_m_nTotalStep_get(swigCPtr, this);
	}

	public String getM_strDefault() {
		return southdicsvgJNI.CGisDicEntityAttributeMenu_m_strDefault_get(swigCPtr, this);
	}

	public void setM_bAllowEdit(boolean value) {
		southdicsvgJNI.CGisDicEntityAttributeMenu_m_bAllowEdit_set(swigCPtr, this, value);
	}

	public void setM_bUseDefault(boolean value) {
		southdicsvgJNI.CGisDicEntityAttributeMenu_m_bUseDefault_set(swigCPtr, this, value);
	}

	public void setM_nLength(int value) {
		southdicsvgJNI.CGisDicEntityAttributeMenu_m_nLength_set(swigCPtr, this, value);
	}

	public void setM_nTotalStep(int value) {
		southdicsvgJNI.CGisDicEntityAttributeMenu_m_nTotalStep_set(swigCPtr, this, value);
	}

	public void setM_strDefault(String value) {
		southdicsvgJNI.CGisDicEntityAttributeMenu_m_strDefault_set(swigCPtr, this, value);
	}

	public CGisDicEntityAttributeMenu() {
		this(southdicsvgJNI.new_CGisDicEntityAttributeMenu(), true);
	}

}
