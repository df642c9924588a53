/*
 * Gives get and set access to a native layer record's color, color index, description, frozen,
 * hidden, locked and off flags, line weight and linetype. Each public method checks isValid first.
 * On a 0 handle the getters return a fixed default and the setters do nothing, so the private
 * natives are only reached with a nonzero pointer.
 */
package com.garnovex.liboda.data;

import com.garnovex.liboda.entity.EntityColor;

public class LayerTableRecord extends SymbolTableRecord {

	public LayerTableRecord(long handle) {
		super(handle);
	}
	
	public LayerTableRecord(long handle, boolean own) {
		super(handle, own);
	}

	/**
	 * Each public accessor is paired with a private static native of the same name that takes the
	 * record pointer.
	 */
	private static native EntityColor color(long lPtr);
	public EntityColor color() {
		if (isValid()) {
			return color(cPtr);
		}
		// This fresh EntityColor is returned when the handle is 0.
		return new EntityColor();
	}
	
	private static native short colorIndex(long lPtr);
	public short colorIndex() {
		if (isValid()) {
			return colorIndex(cPtr);
		}
		// Returns 0 for an invalid record, so without isValid a caller cannot tell this apart from
		// a stored index of 0.
		return 0;
	}
	
	private static native String description(long lPtr);
	public String description() {
		if (isValid()) {
			return description(cPtr);
		}
		return "";
	}

	private static native boolean isFrozen(long lPtr);
	public boolean isFrozen() {
		if (isValid()) {
			return isFrozen(cPtr);
		}
		return false;
	}

	private static native boolean isHidden(long lPtr);
	public boolean isHidden() {
		if (isValid()) {
			return isHidden(cPtr);
		}
		return false;
	}
	
	private static native boolean isInUse(long lPtr);
	public boolean isInUse() {
		if (isValid()) {
			return isInUse(cPtr);
		}
		return false;
	}

	private static native boolean isLocked(long lPtr);
	public boolean isLocked() {
		if (isValid()) {
			return isLocked(cPtr);
		}
		return false;
	}

	private static native boolean isOff(long lPtr);
	public boolean isOff() {
		if (isValid()) {
			return isOff(cPtr);
		}
		return false;
	}

	private static native int lineWeight(long lPtr);
	public int lineWeight() {
		if (isValid()) {
			return lineWeight(cPtr);
		}
		// An invalid record reports kLnWtByLayer, which is -1, rather than a width.
		return LineWeight.kLnWtByLayer;
	}

	private static native long linetypeObjectId(long lPtr);
	public DbObjectId linetypeObjectId() {
		if (isValid()) {
			return new DbObjectId(linetypeObjectId(cPtr));
		}
		// Id 0 is the invalid id, so isValid on the result is false.
		return new DbObjectId(0);
	}

	private static native void setColor(long lPtr, EntityColor color);
	/**
	 * The color object is passed to native code as is; nothing is checked here.
	 */
	public void setColor(EntityColor color) {
		if (isValid()) {
			setColor(cPtr, color);
		}
	}

	private static native void setColorIndex(long lPtr, short colorIndex);
	public void setColorIndex(short colorIndex) {
		if (isValid()) {
			setColorIndex(cPtr, colorIndex);
		}
	}

	private static native void setDescription(long lPtr, String description);
	public void setDescription(String description) {
		if (isValid()) {
			setDescription(cPtr, description);
		}
	}

	private static native void setIsFrozen(long lPtr, boolean isFrozen);
	public void setIsFrozen(boolean isFrozen) {
		if (isValid()) {
			setIsFrozen(cPtr, isFrozen);
		}
	}

	private static native void setIsHidden(long lPtr, boolean isHidden);
	public void setIsHidden(boolean isHidden) {
		if (isValid()) {
			setIsHidden(cPtr, isHidden);
		}
	}

	private static native void setIsLocked(long lPtr, boolean isLocked);
	public void setIsLocked(boolean isLocked) {
		if (isValid()) {
			setIsLocked(cPtr, isLocked);
		}
	}

	private static native void setIsOff(long lPtr, boolean isOff);
	public void setIsOff(boolean isOff) {
		if (isValid()) {
			setIsOff(cPtr, isOff);
		}
	}

	private static native void setLineWeight(long lPtr, int lineWeight);
	/**
	 * The value is forwarded unchecked; LineWeight lists the named widths and the negative By*
	 * codes.
	 */
	public void setLineWeight(int lineWeightNum) {
		if (isValid()) {
			setLineWeight(cPtr, lineWeightNum);
		}
	}
    private static native void setLinetypeObjectId(long lPtr, long id);
	public void setLinetypeObjectId(DbObjectId linetypeObjectId) {
		// An invalid id of 0 is ignored, so this method cannot set the linetype id to 0.
		if (isValid() && linetypeObjectId.isValid()) {
			setLinetypeObjectId(cPtr, linetypeObjectId.getId());
		}
	}

}
