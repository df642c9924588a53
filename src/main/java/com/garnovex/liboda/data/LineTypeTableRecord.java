/*
 * Reads and writes a native linetype record: its comments, pattern length and scale-to-fit flag,
 * plus a dash list addressed by index. Each dash can carry a length, shape number, text, offset,
 * rotation, scale, style and orientation flags. Every public method checks isValid first; on a 0
 * handle the getters return fixed defaults and the setters do nothing. Indices are forwarded
 * without any range check against numDashes.
 */
package com.garnovex.liboda.data;

import com.garnovex.liboda.geom.Point2d;

public class LineTypeTableRecord extends SymbolTableRecord {

	public LineTypeTableRecord(long handle) {
		super(handle);
	}

	public LineTypeTableRecord(long handle, boolean own) {
		super(handle, own);
	}

	/**
	 * Each public method pairs with a private static native of the same name that takes the record
	 * pointer as its first argument.
	 */
	private static native String comments(long iPtr);
	public String comments() {
		if (isValid()) {
			return comments(cPtr);
		}
		return "";
	}

	private static native double dashLengthAt(long iPtr, int index);
	public double dashLengthAt(int index) {
		if (isValid()) {
			// The index is forwarded unchecked; numDashes reports the count to index against.
			return dashLengthAt(cPtr, index);
		}
		return 0.0;
	}

	private static native boolean isScaledToFit(long iPtr);
	public boolean isScaledToFit() {
		if (isValid()) {
			return isScaledToFit(cPtr);
		}
		return false;
	}
	
	private static native int numDashes(long iPtr);
	public int numDashes() {
		if (isValid()) {
			return numDashes(cPtr);
		}
		// Returns 0 for an invalid record, so a loop from 0 to numDashes runs no times.
		return 0;
	}
	
	private static native double patternLength(long iPtr);
	public double patternLength() {
		if (isValid()) {
			return patternLength(cPtr);
		}
		return 0.0;
	}

	private static native void setComments(long iPtr, String comments);
	public void setComments(String comments) {
		if (isValid()) {
			setComments(cPtr, comments);
		}
	}

	private static native void setDashLengthAt(long iPtr, int index, double length);
	public void setDashLengthAt(int index, double length) {
		if (isValid()) {
			setDashLengthAt(cPtr, index, length);
		}
	}

	private static native void setIsScaledToFit(long iPtr, boolean scaled);
	public void setIsScaledToFit(boolean scaled) {
		if (isValid()) {
			setIsScaledToFit(cPtr, scaled);
		}
	}

	private static native void setNumDashes(long iPtr, int numDashes);
	/**
	 * Sets the count that numDashes reads back; the per-index setters never call it themselves.
	 */
	public void setNumDashes(int numDashes) {
		if (isValid()) {
			setNumDashes(cPtr, numDashes);
		}
	}

	private static native void setPatternLength(long iPtr, double length);
	public void setPatternLength(double length) {
		if (isValid()) {
			// Writes the total length natively; nothing here recomputes it from the dash lengths.
			setPatternLength(cPtr, length);
		}
	}

	private static native void setShapeIsUcsOrientedAt(long iPtr, int index, boolean value);
	public void setShapeIsUcsOrientedAt(int index, boolean value) {
		if (isValid()) {
			setShapeIsUcsOrientedAt(cPtr, index, value);
		}
	}

	private static native void setShapeIsUprightAt(long iPtr, int index, boolean value);
	public void setShapeIsUprightAt(int index, boolean value) {
		if (isValid()) {
			setShapeIsUprightAt(cPtr, index, value);
		}
	}

	private static native void setShapeNumberAt(long iPtr, int index, short value);
	public void setShapeNumberAt(int index, short value) {
		if (isValid()) {
			setShapeNumberAt(cPtr, index, value);
		}
	}

	private static native void setShapeOffsetAt(long iPtr, int index, Point2d value);
	public void setShapeOffsetAt(int index, Point2d value) {
		if (isValid()) {
			// The Point2d is handed to native code as is.
			setShapeOffsetAt(cPtr, index, value);
		}
	}

	private static native void setShapeRotationAt(long iPtr, int index, double value);
	public void setShapeRotationAt(int index, double value) {
		if (isValid()) {
			setShapeRotationAt(cPtr, index, value);
		}
	}

	private static native void setShapeScaleAt(long iPtr, int index, double value);
	public void setShapeScaleAt(int index, double value) {
		if (isValid()) {
			setShapeScaleAt(cPtr, index, value);
		}
	}

	private static native void setShapeStyleAt(long iPtr, int index, long value);
	public void setShapeStyleAt(int index, DbObjectId value) {
		// An id of 0 is skipped, so the style at that index cannot be set to 0 through this
		// method.
		if (isValid() && value.isValid()) {
			setShapeStyleAt(cPtr, index, value.getId());
		}
	}

	private static native void setTextAt(long iPtr, int index, String value);
	public void setTextAt(int index, String value) {
		if (isValid()) {
			setTextAt(cPtr, index, value);
		}
	}

	private static native boolean shapeIsUcsOrientedAt(long iPtr, int index);
	public boolean shapeIsUcsOrientedAt(int index) {
		if (isValid()) {
			return shapeIsUcsOrientedAt(cPtr, index);
		}
		return false;
	}

	private static native boolean shapeIsUprightAt(long iPtr, int index);
	public boolean shapeIsUprightAt(int index) {
		if (isValid()) {
			return shapeIsUprightAt(cPtr, index);
		}
		return false;
	}

	private static native short shapeNumberAt(long iPtr, int index);
	public short shapeNumberAt(int index) {
		if (isValid()) {
			return shapeNumberAt(cPtr, index);
		}
		return 0;
	}

	private static native Point2d shapeOffsetAt(long iPtr, int index);
	public Point2d shapeOffsetAt(int index) {
		if (isValid()) {
			return shapeOffsetAt(cPtr, index);
		}
		// An invalid record yields a default-constructed Point2d.
		return new Point2d();
	}

	private static native double shapeRotationAt(long iPtr, int index);
	public double shapeRotationAt(int index) {
		if (isValid()) {
			return shapeRotationAt(cPtr, index);
		}
		return 0.0;
	}

	private static native double shapeScaleAt(long iPtr, int index);
	public double shapeScaleAt(int index) {
		if (isValid()) {
			return shapeScaleAt(cPtr, index);
		}
		// An invalid record gives 0.0 here, not 1.0, so a scale read from it is zero.
		return 0.0;
	}

	private static native long shapeStyleAt(long iPtr, int index);
	public DbObjectId shapeStyleAt(int index) {
		if (isValid()) {
			return new DbObjectId(shapeStyleAt(cPtr, index));
		}
		// Id 0 comes back both for an invalid record and for a stored id of 0, so callers cannot
		// tell these apart.
		return new DbObjectId(0);
	}

	private static native String textAt(long iPtr, int index);
	public String textAt(int index) {
		if (isValid()) {
			return textAt(cPtr, index);
		}
		// An invalid record gives the empty string.
		return "";
	}

}
