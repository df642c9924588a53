/*
 * Wraps a native dictionary manager that holds an index-addressed list of CGisDicEntity objects
 * and can load and save them as a dictionary file. Entities can be read by index or by code,
 * added, removed, and reordered with MoveUpEntity and MoveDownEntity. Every call forwards to
 * native code through the stored pointer. Unlike the attribute wrappers it has no base class, so
 * it keeps its own ownership flag, and its delete ends without a super call.
 */
package com.garnovex.southcxxlib.dicsvg;

public class CGisDicManage {
  private long swigCPtr;
  /**
   * When true, delete frees the native manager; it is cleared as soon as that happens.
   */
  protected boolean swigCMemOwn;

  protected CGisDicManage(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CGisDicManage obj)
  {
    return (obj == null) ? 0L : obj.swigCPtr;
  }

  /**
   * Returns the native success flag; the entity is passed by pointer, or as 0 if null.
   */
  public boolean AddEntity(CGisDicEntity pEntity)
  {
    return southdicsvgJNI.CGisDicManage_AddEntity(this.swigCPtr, this, CGisDicEntity.getCPtr(pEntity), pEntity);
  }

  public void ClearEntityArray()
  {
    southdicsvgJNI.CGisDicManage_ClearEntityArray(this.swigCPtr, this);
  }

  public CGisDicEntity GetDicEntity(long index)
  {
    long cPtr = southdicsvgJNI.CGisDicManage_GetDicEntity__SWIG_0(this.swigCPtr, this, index);
    // Entity wrappers are returned without ownership, so releasing them never frees the entity; a
    // native result of 0 becomes null.
    return cPtr == 0L ? null : new CGisDicEntity(cPtr, false);
  }

  public long GetEntityCount()
  {
    return southdicsvgJNI.CGisDicManage_GetEntityCount(this.swigCPtr, this);
  }

  public String GetFileNode()
  {
    return southdicsvgJNI.CGisDicManage_GetFileNode(this.swigCPtr, this);
  }

  public boolean LoadDictionaryFile(String filename)
  {
    return southdicsvgJNI.CGisDicManage_LoadDictionaryFile(this.swigCPtr, this, filename);
  }

  public boolean MoveDownEntity(long index)
  {
    return southdicsvgJNI.CGisDicManage_MoveDownEntity(this.swigCPtr, this, index);
  }

  public boolean MoveUpEntity(long index)
  {
    return southdicsvgJNI.CGisDicManage_MoveUpEntity(this.swigCPtr, this, index);
  }

  public boolean RemoveEntity(long index)
  {
    return southdicsvgJNI.CGisDicManage_RemoveEntity__SWIG_0(this.swigCPtr, this, index);
  }

  public boolean SaveAsDictionaryFile(String filename)
  {
    return southdicsvgJNI.CGisDicManage_SaveAsDictionaryFile(this.swigCPtr, this, filename);
  }

  public void SetFileNode(String strNode)
  {
    southdicsvgJNI.CGisDicManage_SetFileNode(this.swigCPtr, this, strNode);
  }

  /**
   * Resets the flag before the native delete and zeroes the pointer, so repeated calls, including
   * the one from finalize, do nothing.
   */
  public synchronized void delete()
  {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        southdicsvgJNI.delete_CGisDicManage(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }

  protected void finalize()
  {
    delete();
  }

  /**
   * Removes an entity by its code rather than its index; the boolean result comes straight from
   * native code.
   */
  public boolean RemoveEntity(String strDicCode)
  {
    return southdicsvgJNI.CGisDicManage_RemoveEntity__SWIG_1(this.swigCPtr, this, strDicCode);
  }

  public CGisDicEntity GetDicEntity(String DicCode)
  {
    long cPtr = southdicsvgJNI.CGisDicManage_GetDicEntity__SWIG_1(this.swigCPtr, this, DicCode);
    return cPtr == 0L ? null : new CGisDicEntity(cPtr, false);
  }

  public CGisDicManage() {
    this(southdicsvgJNI.new_CGisDicManage(), true);
  }
}
