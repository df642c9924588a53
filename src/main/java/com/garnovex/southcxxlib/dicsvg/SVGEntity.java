/*
 * Holds an entity record behind a long handle: a short type, a name, a short _item, a header
 * string, an address, size fields, a reserve string, a position and a reserved id. Each accessor
 * forwards to southdicsvgJNI with the handle and this wrapper. The public constructor creates an
 * owned record, and delete or finalize releases it once and leaves the handle at 0.
 */
package com.garnovex.southcxxlib.dicsvg;

public class SVGEntity {
  private long swigCPtr;
  /**
   * Only when this is true does delete call delete_SVGEntity; wrappers made through the protected
   * constructor with false just drop the handle.
   */
  protected boolean swigCMemOwn;

  protected SVGEntity(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SVGEntity obj) {
    // Null maps to 0, the same value delete leaves behind.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southdicsvgJNI.delete_SVGEntity(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setType(short value) {
    southdicsvgJNI.SVGEntity_type_set(swigCPtr, this, value);
  }

  public short getType() {
    return southdicsvgJNI.SVGEntity_type_get(swigCPtr, this);
  }

  public void setName(String value) {
    southdicsvgJNI.SVGEntity_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return southdicsvgJNI.SVGEntity_name_get(swigCPtr, this);
  }

  /**
   * _item and _sizeof keep their leading underscore in the accessor names, giving set_item,
   * get_item, set_sizeof and get_sizeof.
   */
  public void set_item(short value) {
    southdicsvgJNI.SVGEntity__item_set(swigCPtr, this, value);
  }

  public short get_item() {
    return southdicsvgJNI.SVGEntity__item_get(swigCPtr, this);
  }

  public void setPHeader(String value) {
    southdicsvgJNI.SVGEntity_pHeader_set(swigCPtr, this, value);
  }

  public String getPHeader() {
    return southdicsvgJNI.SVGEntity_pHeader_get(swigCPtr, this);
  }

  /**
   * addr is a Java long forwarded unchanged; this wrapper does not treat it as a handle of its
   * own.
   */
  public void setAddr(long value) {
    southdicsvgJNI.SVGEntity_addr_set(swigCPtr, this, value);
  }

  public long getAddr() {
    return southdicsvgJNI.SVGEntity_addr_get(swigCPtr, this);
  }

  public void setSize(int value) {
    southdicsvgJNI.SVGEntity_size_set(swigCPtr, this, value);
  }

  public int getSize() {
    return southdicsvgJNI.SVGEntity_size_get(swigCPtr, this);
  }

  public void set_sizeof(int value) {
    southdicsvgJNI.SVGEntity__sizeof_set(swigCPtr, this, value);
  }

  public int get_sizeof() {
    return southdicsvgJNI.SVGEntity__sizeof_get(swigCPtr, this);
  }

  public void setReserve(String value) {
    southdicsvgJNI.SVGEntity_reserve_set(swigCPtr, this, value);
  }

  public String getReserve() {
    return southdicsvgJNI.SVGEntity_reserve_get(swigCPtr, this);
  }

  public void setPosition(int value) {
    southdicsvgJNI.SVGEntity_position_set(swigCPtr, this, value);
  }

  public int getPosition() {
    return southdicsvgJNI.SVGEntity_position_get(swigCPtr, this);
  }

  public void setReserveLastId(int value) {
    southdicsvgJNI.SVGEntity_reserveLastId_set(swigCPtr, this, value);
  }

  public int getReserveLastId() {
    return southdicsvgJNI.SVGEntity_reserveLastId_get(swigCPtr, this);
  }

  public SVGEntity() {
    this(southdicsvgJNI.new_SVGEntity(), true);
  }

}
