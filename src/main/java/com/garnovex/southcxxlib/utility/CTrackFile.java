/*
 * Wraps a native track file object through southutilityJNI, keeping only its address and an
 * ownership flag. Every public method forwards that address and this wrapper to native code, which
 * does the opening, writing, counting and reading of track nodes.
 */
package com.garnovex.southcxxlib.utility;

public class CTrackFile {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected CTrackFile(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CTrackFile obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The ownership flag is cleared before the native free and the address is zeroed, so repeat
   * calls, including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southutilityJNI.delete_CTrackFile(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public CTrackFile() {
    this(southutilityJNI.new_CTrackFile(), true);
  }

  public boolean OpenTrack(String name) {
    return southutilityJNI.CTrackFile_OpenTrack(swigCPtr, this, name);
  }

  public boolean CreateTrack(String name) {
    return southutilityJNI.CTrackFile_CreateTrack(swigCPtr, this, name);
  }

  public void WriteTrackNode(TrackNode track) {
    southutilityJNI.CTrackFile_WriteTrackNode(swigCPtr, this, TrackNode.getCPtr(track), track);
  }

  public int GetTrackSize() {
    return southutilityJNI.CTrackFile_GetTrackSize(swigCPtr, this);
  }

  /**
   * The returned wrapper is marked as owner, so its delete frees the native node it was handed.
   */
  public TrackNode GetTrackNode(int index) {
    return new TrackNode(southutilityJNI.CTrackFile_GetTrackNode(swigCPtr, this, index), true);
  }

  public void Close() {
    southutilityJNI.CTrackFile_Close(swigCPtr, this);
  }

}
