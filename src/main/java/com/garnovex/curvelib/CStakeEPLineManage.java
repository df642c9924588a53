/*
 * Adds a list of stake nodes and line-file open and save to CStakeLineManage. Each call is
 * forwarded with its native pointer to southCurveLibJNI, and results come back as booleans,
 * counts, or eFileError values mapped from native ints.
 */
package com.garnovex.curvelib;

public class CStakeEPLineManage extends CStakeLineManage {
  private long swigCPtr;

  protected CStakeEPLineManage(long cPtr, boolean cMemoryOwn) {
    super(southCurveLibJNI.CStakeEPLineManage_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

	protected static long getCPtr(CStakeEPLineManage obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

  /**
   * The indexed overload passes a position; the other calls a separate native entry without one.
   */
  public boolean AddStakeNodeItem(tagCurveNode tagNode, int index) {
    return southCurveLibJNI.CStakeEPLineManage_AddStakeNodeItem__SWIG_0(swigCPtr, this, tagCurveNode.getCPtr(tagNode), tagNode, index);
  }

  public boolean AddStakeNodeItem(tagCurveNode tagNode) {
    return southCurveLibJNI.CStakeEPLineManage_AddStakeNodeItem__SWIG_1(swigCPtr, this, tagCurveNode.getCPtr(tagNode), tagNode);
  }

  public boolean DeleteStakeNodeItem(int index) {
    return southCurveLibJNI.CStakeEPLineManage_DeleteStakeNodeItem(swigCPtr, this, index);
  }

  public int GetStakeNodeCount() {
    return southCurveLibJNI.CStakeEPLineManage_GetStakeNodeCount(swigCPtr, this);
  }

  /**
   * tagNode is a caller-owned holder passed with the index; check the boolean before reading it.
   */
  public boolean GetStakeNodeItem(int index, tagCurveNode tagNode) {
    return southCurveLibJNI.CStakeEPLineManage_GetStakeNodeItem(swigCPtr, this, index, tagCurveNode.getCPtr(tagNode), tagNode);
  }

  public eFileError OpenLineFile(String strFileFullName) {
    return eFileError.swigToEnum(southCurveLibJNI.CStakeEPLineManage_OpenLineFile(swigCPtr, this, strFileFullName));
  }

  public eFileError SaveLineFile(String strFileName) {
    return eFileError.swigToEnum(southCurveLibJNI.CStakeEPLineManage_SaveLineFile(swigCPtr, this, strFileName));
  }

  public boolean SetStakeNodeItem(int index, tagCurveNode tagNode) {
    return southCurveLibJNI.CStakeEPLineManage_SetStakeNodeItem(swigCPtr, this, index, tagCurveNode.getCPtr(tagNode), tagNode);
  }

  /**
   * Uses the same release order as the other wrappers: free this level if it is owned, zero the
   * pointer, then let CStakeLineManage.delete run with ownership already cleared.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCurveLibJNI.delete_CStakeEPLineManage(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public CStakeEPLineManage() {
    this(southCurveLibJNI.new_CStakeEPLineManage(), true);
  }

}
