/*
 * Java proxy for a native road-design object: every method passes swigCPtr and this, plus its
 * arguments, to a matching southCurveLibJNI function and returns the native result. Structures
 * travel as their native address from getCPtr, results come back through caller-supplied arrays
 * and vectors, and int codes are mapped to enums. Native memory is owned according to the
 * swigCMemOwn flag, and delete releases it level by level down the class chain. The object must
 * not be used after delete, because swigCPtr is then zero.
 */
package com.garnovex.curvelib;

public class CRoadManage extends CStakeManage {
  /**
   * Address of the native object as this class sees it; the superclass keeps its own upcast
   * address, which can differ from this one.
   */
  private long swigCPtr;

  /**
   * Wraps an existing native object, and cMemoryOwn decides whether delete frees it. The pointer
   * is upcast before it reaches the superclass so that each level holds the address of its own
   * part.
   */
  protected CRoadManage(long cPtr, boolean cMemoryOwn) {
    super(southCurveLibJNI.CRoadManage_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

	/**
	 * Returns 0 for null, so a null argument reaches the native side as a zero pointer instead of
	 * failing in Java.
	 */
	protected static long getCPtr(CRoadManage obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

  /**
   * Structure arguments are passed twice: once as the native address and once as the Java object,
   * which keeps the wrapper reachable while the call runs.
   */
  public boolean AddChainItem(tagBrokenChainItem m_chain) {
    return southCurveLibJNI.CRoadManage_AddChainItem(swigCPtr, this, tagBrokenChainItem.getCPtr(m_chain), m_chain);
  }

  /**
   * Each overload maps to its own native entry; the indexed form passes a position, and the other
   * leaves placement to the native side.
   */
  public boolean AddCurveNodeItem(tagCurveNode node, int index) {
    return southCurveLibJNI.CRoadManage_AddCurveNodeItem__SWIG_0(swigCPtr, this, tagCurveNode.getCPtr(node), node, index);
  }

  public boolean AddCurveNodeItem(tagCurveNode node) {
    return southCurveLibJNI.CRoadManage_AddCurveNodeItem__SWIG_1(swigCPtr, this, tagCurveNode.getCPtr(node), node);
  }

  public boolean AddElementItem(tagElementItem m_element, int index) {
    return southCurveLibJNI.CRoadManage_AddElementItem__SWIG_0(swigCPtr, this, tagElementItem.getCPtr(m_element), m_element, index);
  }

  public boolean AddElementItem(tagElementItem m_element) {
    return southCurveLibJNI.CRoadManage_AddElementItem__SWIG_1(swigCPtr, this, tagElementItem.getCPtr(m_element), m_element);
  }

  public boolean AddIntersectItem(tagIntersectItem intersect, int index) {
    return southCurveLibJNI.CRoadManage_AddIntersectItem__SWIG_0(swigCPtr, this, tagIntersectItem.getCPtr(intersect), intersect, index);
  }

  public boolean AddIntersectItem(tagIntersectItem intersect) {
    return southCurveLibJNI.CRoadManage_AddIntersectItem__SWIG_1(swigCPtr, this, tagIntersectItem.getCPtr(intersect), intersect);
  }

  public boolean AddVtcSectionItem(tagVtcSectionItem tagVtcSectionItem, int index) {
    return southCurveLibJNI.CRoadManage_AddVtcSectionItem__SWIG_0(swigCPtr, this, tagVtcSectionItem.getCPtr(tagVtcSectionItem), tagVtcSectionItem, index);
  }

  public boolean AddVtcSectionItem(tagVtcSectionItem tagVtcSectionItem) {
    return southCurveLibJNI.CRoadManage_AddVtcSectionItem__SWIG_1(swigCPtr, this, tagVtcSectionItem.getCPtr(tagVtcSectionItem), tagVtcSectionItem);
  }

  /**
   * Java has no out-parameters for primitives, so mileage and angle come back through the passed
   * arrays, and the boolean reports only success.
   */
  public boolean CalculateMileageAndAngle(double dX, double dY, double db, double dejs, double[] dMileage, double[] dAngle) {
    return southCurveLibJNI.CRoadManage_CalculateMileageAndAngle(swigCPtr, this, dX, dY, db, dejs, dMileage, dAngle);
  }

  /**
   * The delete methods take a position and report through the boolean whether the native side
   * removed an item.
   */
  public boolean DeleteBrokenChainItem(int index) {
    return southCurveLibJNI.CRoadManage_DeleteBrokenChainItem(swigCPtr, this, index);
  }

  public boolean DeleteCurveNodeItem(int index) {
    return southCurveLibJNI.CRoadManage_DeleteCurveNodeItem(swigCPtr, this, index);
  }

  public boolean DeleteElementItem(int index) {
    return southCurveLibJNI.CRoadManage_DeleteElementItem(swigCPtr, this, index);
  }

  public boolean DeleteIntersectItem(int index) {
    return southCurveLibJNI.CRoadManage_DeleteIntersectItem(swigCPtr, this, index);
  }

  public boolean DeleteVtcSectionItem(int index) {
    return southCurveLibJNI.CRoadManage_DeleteVtcSectionItem(swigCPtr, this, index);
  }

  /**
   * Enums cross the boundary as ints: swigValue converts the argument, and swigToEnum converts the
   * result back. A null roadDesignType throws NullPointerException before any native call.
   */
  public eFileError DesignCalculate(eRoadDesignType roadDesignType) {
    return eFileError.swigToEnum(southCurveLibJNI.CRoadManage_DesignCalculate(swigCPtr, this, roadDesignType.swigValue()));
  }

  public boolean ExportRoadFile(String strFileName) {
    return southCurveLibJNI.CRoadManage_ExportRoadFile(swigCPtr, this, strFileName);
  }

  /**
   * Points are written into the caller's VectorNodeNE, which the caller creates and keeps. The two
   * overloads select points either by mileage and length or by a view rectangle and mileage range.
   */
  public boolean GetAssistRoadNodeList(double dMileage, double deLength, VectorNodeNE laneNodeVec) {
    return southCurveLibJNI.CRoadManage_GetAssistRoadNodeList__SWIG_0(swigCPtr, this, dMileage, deLength, VectorNodeNE.getCPtr(laneNodeVec), laneNodeVec);
  }

  public boolean GetAssistRoadNodeList(tagRect m_rcViewRect, double dMinMileage, double dMaxMileage, VectorNodeNE vecLaneNode) {
    return southCurveLibJNI.CRoadManage_GetAssistRoadNodeList__SWIG_1(swigCPtr, this, tagRect.getCPtr(m_rcViewRect), m_rcViewRect, dMinMileage, dMaxMileage, VectorNodeNE.getCPtr(vecLaneNode), vecLaneNode);
  }

  /**
   * Counts pair with the item getters: the caller passes an index and a holder object, and checks
   * the boolean before reading the holder.
   */
  public int GetBrokenChainCount() {
    return southCurveLibJNI.CRoadManage_GetBrokenChainCount(swigCPtr, this);
  }

  public boolean GetBrokenChainItem(int index, tagBrokenChainItem brokenchainItem) {
    return southCurveLibJNI.CRoadManage_GetBrokenChainItem(swigCPtr, this, index, tagBrokenChainItem.getCPtr(brokenchainItem), brokenchainItem);
  }

  public int GetCurveNodeCount() {
    return southCurveLibJNI.CRoadManage_GetCurveNodeCount(swigCPtr, this);
  }

  public boolean GetCurveNodeItem(int index, tagCurveNode curveNode) {
    return southCurveLibJNI.CRoadManage_GetCurveNodeItem(swigCPtr, this, index, tagCurveNode.getCPtr(curveNode), curveNode);
  }

  public int GetElementCount() {
    return southCurveLibJNI.CRoadManage_GetElementCount(swigCPtr, this);
  }

  public boolean GetElementItem(int index, tagElementItem elementItem) {
    return southCurveLibJNI.CRoadManage_GetElementItem(swigCPtr, this, index, tagElementItem.getCPtr(elementItem), elementItem);
  }

  public int GetIntersectCount() {
    return southCurveLibJNI.CRoadManage_GetIntersectCount(swigCPtr, this);
  }

  public boolean GetIntersectItem(int index, tagIntersectItem intersect) {
    return southCurveLibJNI.CRoadManage_GetIntersectItem(swigCPtr, this, index, tagIntersectItem.getCPtr(intersect), intersect);
  }

  /**
   * Both bounds come back through the arrays in the same way as CalculateMileageAndAngle, not
   * through the return value.
   */
  public boolean GetMileageBound(double[] dMinMileage , double[] dMaxMileage ) {
    return southCurveLibJNI.CRoadManage_GetMileageBound(swigCPtr, this, dMinMileage , dMaxMileage );
  }

  public boolean GetNodeList(double dMinMileage, VectorNodeNE nodeNEList) {
    return southCurveLibJNI.CRoadManage_GetNodeList__SWIG_0(swigCPtr, this, dMinMileage, VectorNodeNE.getCPtr(nodeNEList), nodeNEList);
  }

  public boolean GetNodeList(tagRect m_rcViewRect, double dStep, VectorNodeNE nodeVec) {
    return southCurveLibJNI.CRoadManage_GetNodeList__SWIG_1(swigCPtr, this, tagRect.getCPtr(m_rcViewRect), m_rcViewRect, dStep, VectorNodeNE.getCPtr(nodeVec), nodeVec);
  }

  public boolean GetNodeTextList(VectorNodeText nodeTextList, boolean bLeft, boolean bCenter, boolean bRight) {
    return southCurveLibJNI.CRoadManage_GetNodeTextList(swigCPtr, this, VectorNodeText.getCPtr(nodeTextList), nodeTextList, bLeft, bCenter, bRight);
  }

  public boolean GetNodeformMileage(double dMileage, double dRMileage, tagCurveNode resultNode) {
    return southCurveLibJNI.CRoadManage_GetNodeformMileage(swigCPtr, this, dMileage, dRMileage, tagCurveNode.getCPtr(resultNode), resultNode);
  }

  public double GetOffsetAngle() {
    return southCurveLibJNI.CRoadManage_GetOffsetAngle(swigCPtr, this);
  }

  public boolean GetSkewBridgeNodeList(double dMileage, double deWLength, double deLATH, VectorNodeNE allist) {
    return southCurveLibJNI.CRoadManage_GetSkewBridgeNodeList(swigCPtr, this, dMileage, deWLength, deLATH, VectorNodeNE.getCPtr(allist), allist);
  }

  public eStakeMode GetStakeMode() {
    return eStakeMode.swigToEnum(southCurveLibJNI.CRoadManage_GetStakeMode(swigCPtr, this));
  }

  public double GetTargetMileage() {
    return southCurveLibJNI.CRoadManage_GetTargetMileage(swigCPtr, this);
  }

  public boolean GetTransectNodeList(double dMinMileage, double dWLength, VectorNodeNE laneNodeVec) {
    return southCurveLibJNI.CRoadManage_GetTransectNodeList(swigCPtr, this, dMinMileage, dWLength, VectorNodeNE.getCPtr(laneNodeVec), laneNodeVec);
  }

  /**
   * The four overloads drop trailing flags from the right, and each calls a separate native entry,
   * so any defaults for omitted flags are set on the native side.
   */
  public boolean GetValidIndexList(VectorInt intList, boolean bCurveNode, boolean bElement, boolean bVtcSection) {
    return southCurveLibJNI.CRoadManage_GetValidIndexList__SWIG_0(swigCPtr, this, VectorInt.getCPtr(intList), intList, bCurveNode, bElement, bVtcSection);
  }

  public boolean GetValidIndexList(VectorInt intList, boolean bCurveNode, boolean bElement) {
    return southCurveLibJNI.CRoadManage_GetValidIndexList__SWIG_1(swigCPtr, this, VectorInt.getCPtr(intList), intList, bCurveNode, bElement);
  }

  public boolean GetValidIndexList(VectorInt intList, boolean bCurveNode) {
    return southCurveLibJNI.CRoadManage_GetValidIndexList__SWIG_2(swigCPtr, this, VectorInt.getCPtr(intList), intList, bCurveNode);
  }

  public boolean GetValidIndexList(VectorInt intList) {
    return southCurveLibJNI.CRoadManage_GetValidIndexList__SWIG_3(swigCPtr, this, VectorInt.getCPtr(intList), intList);
  }

  public int GetVtcSectionCount() {
    return southCurveLibJNI.CRoadManage_GetVtcSectionCount(swigCPtr, this);
  }

  public boolean GetVtcSectionItem(int index, tagVtcSectionItem vtcSectionItem) {
    return southCurveLibJNI.CRoadManage_GetVtcSectionItem(swigCPtr, this, index, tagVtcSectionItem.getCPtr(vtcSectionItem), vtcSectionItem);
  }

  public eVtcSectionMode GetVtcSectionMode() {
    return eVtcSectionMode.swigToEnum(southCurveLibJNI.CRoadManage_GetVtcSectionMode(swigCPtr, this));
  }

  public boolean LoadRoadFile(String strFileFullName) {
    return southCurveLibJNI.CRoadManage_LoadRoadFile(swigCPtr, this, strFileFullName);
  }

  public eFileError OpenRoadFile(String strFileFullName) {
    return eFileError.swigToEnum(southCurveLibJNI.CRoadManage_OpenRoadFile(swigCPtr, this, strFileFullName));
  }

  /**
   * The one-argument form calls a separate native entry instead of supplying a bCloseFile value
   * from Java.
   */
  public eFileError SaveRoadFile(String strFileName, boolean bCloseFile) {
    return eFileError.swigToEnum(southCurveLibJNI.CRoadManage_SaveRoadFile__SWIG_0(swigCPtr, this, strFileName, bCloseFile));
  }

  public eFileError SaveRoadFile(String strFileName) {
    return eFileError.swigToEnum(southCurveLibJNI.CRoadManage_SaveRoadFile__SWIG_1(swigCPtr, this, strFileName));
  }

  public boolean SetBrokenChainItem(int index, tagBrokenChainItem brokenChainItem) {
    return southCurveLibJNI.CRoadManage_SetBrokenChainItem(swigCPtr, this, index, tagBrokenChainItem.getCPtr(brokenChainItem), brokenChainItem);
  }

  public boolean SetElementItem(int index, tagElementItem elementItem) {
    return southCurveLibJNI.CRoadManage_SetElementItem(swigCPtr, this, index, tagElementItem.getCPtr(elementItem), elementItem);
  }

  public boolean SetIntersectItem(int index, tagIntersectItem intersect) {
    return southCurveLibJNI.CRoadManage_SetIntersectItem(swigCPtr, this, index, tagIntersectItem.getCPtr(intersect), intersect);
  }

  /**
   * Void setters return no status, so rejected values are not reported back to the caller.
   */
  public void SetMileageBound(boolean kilo, double dMinMileage , double dMaxMileage ) {
    southCurveLibJNI.CRoadManage_SetMileageBound(swigCPtr, this, kilo, dMinMileage , dMaxMileage );
  }

  public void SetStakeMode(eStakeMode stakeMode, double dValue1, double dValue2, double dValue3) {
    southCurveLibJNI.CRoadManage_SetStakeMode(swigCPtr, this, stakeMode.swigValue(), dValue1, dValue2, dValue3);
  }

  public boolean SetVtcSectionItem(int index, tagVtcSectionItem tagVtcSectionItem) {
    return southCurveLibJNI.CRoadManage_SetVtcSectionItem(swigCPtr, this, index, tagVtcSectionItem.getCPtr(tagVtcSectionItem), tagVtcSectionItem);
  }

  public void SetVtcSectionMode(eVtcSectionMode vtcSectionMode) {
    southCurveLibJNI.CRoadManage_SetVtcSectionMode(swigCPtr, this, vtcSectionMode.swigValue());
  }

  /**
   * Passes the point X, Y, Z and the caller's stakeResult holder to the native side, and maps the
   * int outcome to an eFileError.
   */
  public eFileError StakeCalculate(double X, double Y, double Z, tagStakeResult stakeResult) {
    return eFileError.swigToEnum(southCurveLibJNI.CRoadManage_StakeCalculate(swigCPtr, this, X, Y, Z, tagStakeResult.getCPtr(stakeResult), stakeResult));
  }

  /**
   * Safe to call more than once: the ownership flag is cleared before the native free and swigCPtr
   * is zeroed, so a later call or finalize frees nothing again. Clearing the inherited swigCMemOwn
   * also means a superclass delete guarded by that flag will not free the same object through its
   * upcast address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCurveLibJNI.delete_CRoadManage(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Runs delete when the garbage collector reclaims the wrapper, so an owned native object that
   * was never deleted is freed only at an unpredictable time; call delete to free it sooner.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Creates a new native object and takes ownership of it, so delete or finalize frees it.
   */
  public CRoadManage() {
    this(southCurveLibJNI.new_CRoadManage(), true);
  }

}
