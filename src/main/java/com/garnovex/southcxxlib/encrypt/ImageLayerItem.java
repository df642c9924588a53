/*
 * Wraps a native layer descriptor with row and column counts and x and y scales, each read and
 * written through southencryptJNI with the held pointer. Instances come either from the public
 * constructor, which owns a fresh native object, or from CGcpFile.getImageLayerItem, which also
 * wraps with ownership. Both kinds are freed by delete or finalize.
 */
package com.garnovex.southcxxlib.encrypt;

public class ImageLayerItem {

    protected boolean swigCMemOwn;
    private long swigCPtr;

    protected ImageLayerItem(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * Gives package code such as CGcpFile.addImageLayerItem the raw pointer; a null item yields 0.
     */
    protected static long getCPtr(ImageLayerItem obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * The ownership flag is cleared before the native free, and the pointer is zeroed afterwards,
     * so a repeated call skips the free.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                southencryptJNI.delete_ImageLayerItem(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }

    public double getDxScale() {
        return southencryptJNI.ImageLayerItem_dxScale_get(swigCPtr, this);
    }

    public double getDyScale() {
        return southencryptJNI.ImageLayerItem_dyScale_get(swigCPtr, this);
    }

    public int getNColumnNumber() {
        return southencryptJNI.ImageLayerItem_nColumnNumber_get(swigCPtr, this);
    }

    public int getNRowNumber() {
        return southencryptJNI.ImageLayerItem_nRowNumber_get(swigCPtr, this);
    }

    public void setDxScale(double value) {
        southencryptJNI.ImageLayerItem_dxScale_set(swigCPtr, this, value);
    }

    public void setDyScale(double value) {
        southencryptJNI.ImageLayerItem_dyScale_set(swigCPtr, this, value);
    }

    public void setNColumnNumber(int value) {
        southencryptJNI.ImageLayerItem_nColumnNumber_set(swigCPtr, this, value);
    }

    public void setNRowNumber(int value) {
        southencryptJNI.ImageLayerItem_nRowNumber_set(swigCPtr, this, value);
    }

    public ImageLayerItem() {
        this(southencryptJNI.new_ImageLayerItem(), true);
    }

}
