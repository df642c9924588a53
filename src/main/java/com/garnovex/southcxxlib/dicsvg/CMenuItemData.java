/*
 * Wraps a native menu item that holds a text value and an ordered list of sub-items, reached
 * through southdicsvgJNI by the address in swigCPtr. Sub-items are added, counted, read by
 * position and cleared on the native side. Wrappers from the public constructors own their native
 * item and free it in delete, while sub-items read back are not owned.
 */
package com.garnovex.southcxxlib.dicsvg;

public class CMenuItemData {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CMenuItemData(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CMenuItemData obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void AddSubMeunItem(CMenuItemData pSubItem) { southdicsvgJNI.CMenuItemData_AddSubMeunItem(swigCPtr, this, CMenuItemData.getCPtr(pSubItem), pSubItem); }
  public void ClearSubMenuArray() { southdicsvgJNI.CMenuItemData_ClearSubMenuArray(swigCPtr, this); }
  /**
   * A native address of 0 maps to null; any other address gets a wrapper with ownership false, so
   * its delete or finalize never frees that sub-item.
   */
  public CMenuItemData GetSubMeunItem(int nPos) { long cPtr = southdicsvgJNI.CMenuItemData_GetSubMeunItem(swigCPtr, this, nPos); return (cPtr == 0) ? null : new CMenuItemData(cPtr, false); }
  public int GetSubMeunSize() { return southdicsvgJNI.CMenuItemData_GetSubMeunSize(swigCPtr, this); }

  public synchronized void delete() {
    if (swigCPtr != 0)
    {
      if(swigCMemOwn)
      {
        swigCMemOwn = false;
        southdicsvgJNI.delete_CMenuItemData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize()
  {
    delete();
  }

  public String getStrItem() { return southdicsvgJNI.CMenuItemData_strItem_get(swigCPtr, this); }
  public void setStrItem(String value) { southdicsvgJNI.CMenuItemData_strItem_set(swigCPtr, this, value); }
  public CMenuItemData() { this(southdicsvgJNI.new_CMenuItemData__SWIG_0(), true); }
  public CMenuItemData(CMenuItemData pMenuItemData) { this(southdicsvgJNI.new_CMenuItemData__SWIG_1(CMenuItemData.getCPtr(pMenuItemData), pMenuItemData), true); }
}
