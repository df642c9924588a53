/*
 * Text style table that asks native code for a style id by name and font file, and iterates owning
 * TextStyleTableRecord wrappers.
 */
package com.garnovex.liboda.data;

import java.util.Iterator;

public class TextStyleTable extends SymbolTable {

	public TextStyleTable(long handle) {
		super(handle);
	}

	private native long getOrCreateTextStyleId(long cPtr, String name, String fontFileName);
	public DbObjectId getOrCreateTextStyleId(String name, String fontFileName) {
		long id = 0;
		if (isValid()) {
			// Unlike the lookups in SymbolTable, a null or empty name still reaches the native
			// call.
			id = getOrCreateTextStyleId(cPtr, name, fontFileName);
		}
		return new DbObjectId(id);
	}

	public Iterator<TextStyleTableRecord> getRecordIterator() {
		return new SymbolTableIterator<TextStyleTableRecord>(this.recordIterator(cPtr)) {
			@Override
			public TextStyleTableRecord next() {
				return new TextStyleTableRecord(SymbolTableIterator.next(cPtr));
			}
		};
	}

	public DbObjectId getOrCreateSimHeiTextStyleId() {
		// Passes a fixed style name and the simhei.ttf font file.
		return getOrCreateTextStyleId("黑体", "simhei.ttf");
	}

}
