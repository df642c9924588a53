/*
 * Wraps one native file object, addressed by swigCPtr, whose methods address entities, records,
 * fields, coordinates and relations by integer ids. Every method forwards the address and this to
 * a matching southdicsvgJNI call and returns its result unchanged. The calls group into opening or
 * creating against a CGisDicManage, reading entity and field metadata, reading and editing
 * records, coordinates and relations, and flushing and closing. Several calls name no entity or
 * record, so they depend on state the native object keeps between calls. The public constructor's
 * wrapper owns the native object and frees it in delete.
 */
package com.garnovex.southcxxlib.dicsvg;

public class CSVG_File {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CSVG_File(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper yields address 0; this is how other classes read the private address when
   * passing a CSVG_File to native code.
   */
  protected static long getCPtr(CSVG_File obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void ClearValueList() { southdicsvgJNI.CSVG_File_ClearValueList(swigCPtr, this); }
  public int CloseSVGFile() { return southdicsvgJNI.CSVG_File_CloseSVGFile(swigCPtr, this); }
  /**
   * The dictionary manager is passed as both its native address and its Java object, and a null
   * manager sends address 0; nFileMode, strSoft and the int result are not checked here.
   */
  public int CreateSVGFile(String strPathName, CGisDicManage pCDicManage, int nFileMode, String strSoft) { return southdicsvgJNI.CSVG_File_CreateSVGFile(swigCPtr, this, strPathName, CGisDicManage.getCPtr(pCDicManage), pCDicManage, nFileMode, strSoft); }
  /**
   * FirstCoordinateId and NextCoordinateId take the same arguments and no cursor, so any progress
   * from one call to the next is kept on the native side.
   */
  public int FirstCoordinateId(int nEntityId, int nEntityType) { return southdicsvgJNI.CSVG_File_FirstCoordinateId(swigCPtr, this, nEntityId, nEntityType); }
  /**
   * svgCoor is passed by its native address, so the native call works on the same object this
   * wrapper addresses; a null svgCoor sends 0.
   */
  public boolean GetCoordinate(int nCoordinateId, SVGCoordinate svgCoor) { return southdicsvgJNI.CSVG_File_GetCoordinate__SWIG_0(swigCPtr, this, nCoordinateId, SVGCoordinate.getCPtr(svgCoor), svgCoor); }
  public int GetCountOfCoor() { return southdicsvgJNI.CSVG_File_GetCountOfCoor(swigCPtr, this); }
  public int GetCountOfEntity() { return southdicsvgJNI.CSVG_File_GetCountOfEntity(swigCPtr, this); }
  public int GetCountOfRecord(int nEntityId) { return southdicsvgJNI.CSVG_File_GetCountOfRecord(swigCPtr, this, nEntityId); }
  public String GetEntityName(int nEntityId) { return southdicsvgJNI.CSVG_File_GetEntityName(swigCPtr, this, nEntityId); }
  public int GetEntityRecordBufSize(int nEntityId) { return southdicsvgJNI.CSVG_File_GetEntityRecordBufSize(swigCPtr, this, nEntityId); }
  public int GetEntityType(int nEntityId) { return southdicsvgJNI.CSVG_File_GetEntityType(swigCPtr, this, nEntityId); }
  public boolean GetFeature(int nEntityId, int nRecordId) { return southdicsvgJNI.CSVG_File_GetFeature(swigCPtr, this, nEntityId, nRecordId); }
  public int GetFieldCount(int nEntityId) { return southdicsvgJNI.CSVG_File_GetFieldCount(swigCPtr, this, nEntityId); }
  public String GetFieldName(int nEntityId, int nFieldId) { return southdicsvgJNI.CSVG_File_GetFieldName(swigCPtr, this, nEntityId, nFieldId); }
  public int GetFieldSize(int nEntityId, int nFieldId) { return southdicsvgJNI.CSVG_File_GetFieldSize(swigCPtr, this, nEntityId, nFieldId); }
  public int GetFieldType(int nEntityId, int nFieldId) { return southdicsvgJNI.CSVG_File_GetFieldType(swigCPtr, this, nEntityId, nFieldId); }
  public String GetFieldTypeString(int nEntityId, int nFieldId) { return southdicsvgJNI.CSVG_File_GetFieldTypeString(swigCPtr, this, nEntityId, nFieldId); }
  public int GetLastRecordId(int nEntityId) { return southdicsvgJNI.CSVG_File_GetLastRecordId(swigCPtr, this, nEntityId); }
  /**
   * Each call builds a new wrapper with ownership true around the returned address, so the caller
   * frees that native relation through its delete or finalize.
   */
  public SVGRelation GetRelation(int nPos) { return new SVGRelation(southdicsvgJNI.CSVG_File_GetRelation(swigCPtr, this, nPos), true); }
  public int GetRelationCount() { return southdicsvgJNI.CSVG_File_GetRelationCount(swigCPtr, this); }
  /**
   * The GetValueAs getters take only a short field id, with no entity or record, so their result
   * depends on values held in the native object from earlier calls.
   */
  public boolean GetValueAsBool(short nFieldId) { return southdicsvgJNI.CSVG_File_GetValueAsBool(swigCPtr, this, nFieldId); }
  /**
   * Date and time results come back as new owning wrappers, one per call, each freed by its own
   * delete.
   */
  public SVGDate GetValueAsDate(short nFieldId) { return new SVGDate(southdicsvgJNI.CSVG_File_GetValueAsDate(swigCPtr, this, nFieldId), true); }
  public double GetValueAsDouble(short nFieldId) { return southdicsvgJNI.CSVG_File_GetValueAsDouble(swigCPtr, this, nFieldId); }
  public int GetValueAsInt(short nFieldId) { return southdicsvgJNI.CSVG_File_GetValueAsInt(swigCPtr, this, nFieldId); }
  public String GetValueAsString(short nFieldId) { return southdicsvgJNI.CSVG_File_GetValueAsString(swigCPtr, this, nFieldId); }
  public SVGTime GetValueAsTime(short nFieldId) { return new SVGTime(southdicsvgJNI.CSVG_File_GetValueAsTime(swigCPtr, this, nFieldId), true); }
  /**
   * This overload and the two-int IsValidFeature go to different native entry points; Java picks
   * between them by argument count.
   */
  public boolean IsValidFeature(int nEntityId, int nCoordType, int nCoordValue) { return southdicsvgJNI.CSVG_File_IsValidFeature__SWIG_0(swigCPtr, this, nEntityId, nCoordType, nCoordValue); }
  public int NextCoordinateId(int nEntityId, int nEntityType) { return southdicsvgJNI.CSVG_File_NextCoordinateId(swigCPtr, this, nEntityId, nEntityType); }
  public int OpenSVGFile(String strPathName, CGisDicManage pCDicManage) { return southdicsvgJNI.CSVG_File_OpenSVGFile(swigCPtr, this, strPathName, CGisDicManage.getCPtr(pCDicManage), pCDicManage); }
  public boolean RemoveCoordinate(int nCoordinateId, int nTYPE, int nRelId) { return southdicsvgJNI.CSVG_File_RemoveCoordinate(swigCPtr, this, nCoordinateId, nTYPE, nRelId); }
  public boolean RemoveFeature(int nEntityId, int nRecordId) { return southdicsvgJNI.CSVG_File_RemoveFeature(swigCPtr, this, nEntityId, nRecordId); }
  public int RingInEntity() { return southdicsvgJNI.CSVG_File_RingInEntity(swigCPtr, this); }
  public boolean UpdateCoordinate(int nCoordinateId, SVGCoordinate pSVGCoor) { return southdicsvgJNI.CSVG_File_UpdateCoordinate__SWIG_0(swigCPtr, this, nCoordinateId, SVGCoordinate.getCPtr(pSVGCoor), pSVGCoor); }
  public boolean UpdateFeature(int nEntityId, int nRecordId) { return southdicsvgJNI.CSVG_File_UpdateFeature(swigCPtr, this, nEntityId, nRecordId); }
  public boolean UpdateFiletoDisk() { return southdicsvgJNI.CSVG_File_UpdateFiletoDisk(swigCPtr, this); }
  public boolean UpdatetoFile() { return southdicsvgJNI.CSVG_File_UpdatetoFile(swigCPtr, this); }
  public boolean addRelation(SVGRelation pRel) { return southdicsvgJNI.CSVG_File_addRelation(swigCPtr, this, SVGRelation.getCPtr(pRel), pRel); }

  /**
   * Ownership is cleared before the native free and the address zeroed afterwards, so repeated
   * calls, including the one from finalize, free at most once; a wrapper without ownership only
   * forgets its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0)
    {
      if(swigCMemOwn)
      {
        swigCMemOwn = false;
        southdicsvgJNI.delete_CSVG_File(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean deleteCoordinate(int nCoordIndex) { return southdicsvgJNI.CSVG_File_deleteCoordinate(swigCPtr, this, nCoordIndex); }
  public boolean deleteRecord(int nEntityId, int nRecordId) { return southdicsvgJNI.CSVG_File_deleteRecord(swigCPtr, this, nEntityId, nRecordId); }
  public boolean deleteRelation(int nEntityId, int nRecordId, int nPos) { return southdicsvgJNI.CSVG_File_deleteRelation(swigCPtr, this, nEntityId, nRecordId, nPos); }

  /**
   * Frees an owned native object at finalization if delete was not called first.
   */
  @Override
  protected void finalize()
  {
    delete();
  }

  public boolean isEncrypt() { return southdicsvgJNI.CSVG_File_isEncrypt(swigCPtr, this); }
  /**
   * Appends to the native value list that ClearValueList empties; no argument ties it to an entity
   * or record.
   */
  public void pushValueString(String strValue) { southdicsvgJNI.CSVG_File_pushValueString(swigCPtr, this, strValue); }
  /**
   * The NEHCoordinate overload below uses a separate native entry point, so the two coordinate
   * classes are never converted into each other in Java.
   */
  public int push_backCoordinate(SVGCoordinate pSVGCoor) { return southdicsvgJNI.CSVG_File_push_backCoordinate__SWIG_0(swigCPtr, this, SVGCoordinate.getCPtr(pSVGCoor), pSVGCoor); }
  public int push_backFeature(int nEntityId) { return southdicsvgJNI.CSVG_File_push_backFeature(swigCPtr, this, nEntityId); }
  public boolean push_backRelation(SVGRelation pRel) { return southdicsvgJNI.CSVG_File_push_backRelation(swigCPtr, this, SVGRelation.getCPtr(pRel), pRel); }
  public boolean redoCoordinate(int nCoordIndex) { return southdicsvgJNI.CSVG_File_redoCoordinate(swigCPtr, this, nCoordIndex); }
  public boolean unEncrypt(String password) { return southdicsvgJNI.CSVG_File_unEncrypt(swigCPtr, this, password); }
  public boolean GetCoordinate(int nCoordinateId, NEHCoordinate svgCoor) { return southdicsvgJNI.CSVG_File_GetCoordinate__SWIG_1(swigCPtr, this, nCoordinateId, NEHCoordinate.getCPtr(svgCoor), svgCoor); }
  public boolean IsValidFeature(int nEntityId, int nEntityIndex) { return southdicsvgJNI.CSVG_File_IsValidFeature__SWIG_1(swigCPtr, this, nEntityId, nEntityIndex); }
  public boolean UpdateCoordinate(int nCoordinateId, NEHCoordinate pSVGCoor) { return southdicsvgJNI.CSVG_File_UpdateCoordinate__SWIG_1(swigCPtr, this, nCoordinateId, NEHCoordinate.getCPtr(pSVGCoor), pSVGCoor); }
  public int push_backCoordinate(NEHCoordinate pSVGCoor) { return southdicsvgJNI.CSVG_File_push_backCoordinate__SWIG_1(swigCPtr, this, NEHCoordinate.getCPtr(pSVGCoor), pSVGCoor); }
  /**
   * Allocates a fresh native file object and owns it.
   */
  public CSVG_File() { this(southdicsvgJNI.new_CSVG_File(), true); }
}
