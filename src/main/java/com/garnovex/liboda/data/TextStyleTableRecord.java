/*
 * Text style record exposing its font name and font file. The no-argument constructor wraps a new
 * native record from newRecord, and the wrapper owns that record.
 */
package com.garnovex.liboda.data;

public class TextStyleTableRecord extends SymbolTableRecord {

	public TextStyleTableRecord() {
		this(newRecord());
	}

	private native static long newRecord();
	public TextStyleTableRecord(long handle) {
		super(handle);
	}

	private native String fontFileName(long cPtr);
	public String fontFileName() {
		if (isValid()) {
			return fontFileName(cPtr);
		}
		return "";
	}

	private native String fontName(long cPtr);
	public String fontName() {
		if (isValid()) {
			return fontName(cPtr);
		}
		return "";
	}

}
