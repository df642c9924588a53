/*
 * Holds project settings in a native object reached through southutilityJNI; the Java class stores
 * no setting itself, only the native address and an ownership flag. LoadformFile and SaveasFile
 * move the settings between that object and a file named by the caller, and report success as a
 * boolean. The get and set pairs read or replace single string settings in that same native
 * object.
 */
package com.garnovex.southcxxlib.utility;

public class ProjectConfig {
  /**
   * When true, delete frees the native object. The public constructor sets it, and delete clears
   * it before freeing.
   */
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected ProjectConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ProjectConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southutilityJNI.delete_ProjectConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Creates a fresh native object and takes ownership, so delete or finalize frees it.
   */
  public ProjectConfig() {
    this(southutilityJNI.new_ProjectConfig(), true);
  }

  public boolean LoadformFile(String name) {
    return southutilityJNI.ProjectConfig_LoadformFile(swigCPtr, this, name);
  }

  public boolean SaveasFile(String name) {
    return southutilityJNI.ProjectConfig_SaveasFile(swigCPtr, this, name);
  }

  /**
   * Each string is read from native memory on every call, and no value is cached on the Java side.
   */
  public String getProjName() {
    return southutilityJNI.ProjectConfig_getProjName(swigCPtr, this);
  }

  public void setProjName(String strName) {
    southutilityJNI.ProjectConfig_setProjName(swigCPtr, this, strName);
  }

  public String getRoadDesignName() {
    return southutilityJNI.ProjectConfig_getRoadDesignName(swigCPtr, this);
  }

  public void setRoadDesignName(String strName) {
    southutilityJNI.ProjectConfig_setRoadDesignName(swigCPtr, this, strName);
  }

  public String getDicName() {
    return southutilityJNI.ProjectConfig_getDicName(swigCPtr, this);
  }

  public void setDicName(String strName) {
    southutilityJNI.ProjectConfig_setDicName(swigCPtr, this, strName);
  }

  public String getCreateTime() {
    return southutilityJNI.ProjectConfig_getCreateTime(swigCPtr, this);
  }

  public void setCreateTime(String strName) {
    southutilityJNI.ProjectConfig_setCreateTime(swigCPtr, this, strName);
  }

  public String getOperator() {
    return southutilityJNI.ProjectConfig_getOperator(swigCPtr, this);
  }

  public void setOperator(String strName) {
    southutilityJNI.ProjectConfig_setOperator(swigCPtr, this, strName);
  }

  public String getRemark() {
    return southutilityJNI.ProjectConfig_getRemark(swigCPtr, this);
  }

  public void setRemark(String strName) {
    southutilityJNI.ProjectConfig_setRemark(swigCPtr, this, strName);
  }

  public String getDataFile() {
    return southutilityJNI.ProjectConfig_getDataFile(swigCPtr, this);
  }

  public void setDataFile(String strName) {
    southutilityJNI.ProjectConfig_setDataFile(swigCPtr, this, strName);
  }

}
