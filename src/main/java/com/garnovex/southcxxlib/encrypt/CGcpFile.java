/*
 * Wraps a native image file description made of layer items, pixel and tile sizes, a top-left
 * coordinate, x and y scales and a plane flag. openFile and saveFile move this description between
 * a named file and the native object. unEncrypt takes a password string and isEncrypt reports a
 * flag. Every call forwards the held pointer to southencryptJNI, so all state lives natively.
 * Layers are added one at a time with addImageLayerItem and read back by index with
 * getImageLayerItem.
 */
package com.garnovex.southcxxlib.encrypt;

public class CGcpFile {

    protected boolean swigCMemOwn;
    private long swigCPtr;

    protected CGcpFile(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(CGcpFile obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public void Clear() {
        southencryptJNI.CGcpFile_Clear(swigCPtr, this);
    }

    /**
     * Passes both the native pointer and the Java object, so pLayerItem stays reachable for the
     * duration of the call. A null item becomes pointer 0.
     */
    public void addImageLayerItem(ImageLayerItem pLayerItem) {
        southencryptJNI.CGcpFile_addImageLayerItem(swigCPtr, this, ImageLayerItem.getCPtr(pLayerItem), pLayerItem);
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                southencryptJNI.delete_CGcpFile(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }

    public ImageLayerItem getImageLayerItem(int index) {
        // The result is wrapped with ownership true, so the returned ImageLayerItem frees that
        // native object when it is deleted or finalized.
        return new ImageLayerItem(southencryptJNI.CGcpFile_getImageLayerItem(swigCPtr, this, index), true);
    }

    public int getImageLayerSize() {
        return southencryptJNI.CGcpFile_getImageLayerSize(swigCPtr, this);
    }

    public int getImagePixelSizex() {
        return southencryptJNI.CGcpFile_getImagePixelSizex(swigCPtr, this);
    }

    public int getImagePixelSizey() {
        return southencryptJNI.CGcpFile_getImagePixelSizey(swigCPtr, this);
    }

    public int getTilePixelSizex() {
        return southencryptJNI.CGcpFile_getTilePixelSizex(swigCPtr, this);
    }

    public int getTilePixelSizey() {
        return southencryptJNI.CGcpFile_getTilePixelSizey(swigCPtr, this);
    }

    public double getTopLeftx() {
        return southencryptJNI.CGcpFile_getTopLeftx(swigCPtr, this);
    }

    public double getTopLefty() {
        return southencryptJNI.CGcpFile_getTopLefty(swigCPtr, this);
    }

    public double getTotalxScale() {
        return southencryptJNI.CGcpFile_getTotalxScale(swigCPtr, this);
    }

    public double getTotalyScale() {
        return southencryptJNI.CGcpFile_getTotalyScale(swigCPtr, this);
    }

    public boolean isEncrypt() {
        return southencryptJNI.CGcpFile_isEncrypt(swigCPtr, this);
    }

    public boolean isPlane() {
        return southencryptJNI.CGcpFile_isPlane(swigCPtr, this);
    }

    public boolean openFile(String ftname) {
        return southencryptJNI.CGcpFile_openFile(swigCPtr, this, ftname);
    }

    /**
     * All three arguments go to the native save unchanged, and the boolean returned is the native
     * result; the Java side does not check nEncryptLevel or szPW.
     */
    public boolean saveFile(String ftname, int nEncryptLevel, String szPW) {
        return southencryptJNI.CGcpFile_saveFile(swigCPtr, this, ftname, nEncryptLevel, szPW);
    }

    /**
     * The pixel counts and scales are set in a single native call, so a caller cannot set the
     * counts without also supplying scales.
     */
    public void setImagePixelScale(int xNumber, int yNumber, double xScale, double yScale) {
        southencryptJNI.CGcpFile_setImagePixelScale(swigCPtr, this, xNumber, yNumber, xScale, yScale);
    }

    public void setPlane(boolean lnPlane) {
        southencryptJNI.CGcpFile_setPlane(swigCPtr, this, lnPlane);
    }

    public void setTilePixelSize(int nTileSizex, int nTileSizeXy) {
        southencryptJNI.CGcpFile_setTilePixelSize(swigCPtr, this, nTileSizex, nTileSizeXy);
    }

    public void setTopLeftCoord(double topLeftx, double topLefty) {
        southencryptJNI.CGcpFile_setTopLeftCoord(swigCPtr, this, topLeftx, topLefty);
    }

    public boolean unEncrypt(String szPW) {
        return southencryptJNI.CGcpFile_unEncrypt(swigCPtr, this, szPW);
    }

    public CGcpFile() {
        this(southencryptJNI.new_CGcpFile(), true);
    }

}
