/*
 * Wraps a native track remark file the same way: a native address plus an ownership flag. Each
 * method passes both the address and this wrapper to southutilityJNI, which does the file work on
 * TrackRemarkNode records.
 */
package com.garnovex.southcxxlib.utility;

public class CTrackRemarkFile {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  /**
   * Wraps an existing native address; cMemoryOwn decides whether delete frees it.
   */
  protected CTrackRemarkFile(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CTrackRemarkFile obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southutilityJNI.delete_CTrackRemarkFile(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public CTrackRemarkFile() {
    this(southutilityJNI.new_CTrackRemarkFile(), true);
  }

  public boolean OpenTrackRemark(String name) {
    return southutilityJNI.CTrackRemarkFile_OpenTrackRemark(swigCPtr, this, name);
  }

  public boolean CreateTrackRemark(String name) {
    return southutilityJNI.CTrackRemarkFile_CreateTrackRemark(swigCPtr, this, name);
  }

  /**
   * A null node goes to native code as address 0, since getCPtr maps null to 0. The node itself is
   * passed too, which keeps it reachable during the native call.
   */
  public void WriteTrackRemarkNode(TrackRemarkNode node) {
    southutilityJNI.CTrackRemarkFile_WriteTrackRemarkNode(swigCPtr, this, TrackRemarkNode.getCPtr(node), node);
  }

  public int GetTrackRemarkSize() {
    return southutilityJNI.CTrackRemarkFile_GetTrackRemarkSize(swigCPtr, this);
  }

  public TrackRemarkNode GetTrackRemarkNode(int index) {
    return new TrackRemarkNode(southutilityJNI.CTrackRemarkFile_GetTrackRemarkNode(swigCPtr, this, index), true);
  }

  public void Close() {
    southutilityJNI.CTrackRemarkFile_Close(swigCPtr, this);
  }

}
