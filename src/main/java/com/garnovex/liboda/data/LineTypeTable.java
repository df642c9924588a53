/*
 * Linetype table wrapper whose record iterator yields owning LineTypeTableRecord wrappers, one per
 * pointer the native iterator returns.
 */
package com.garnovex.liboda.data;

import java.util.Iterator;

public class LineTypeTable extends SymbolTable {

	public LineTypeTable(long handle) {
		super(handle);
	}

	public LineTypeTable(long handle, boolean own) {
		super(handle, own);
	}

	public Iterator<LineTypeTableRecord> getRecordIterator() {
		return new SymbolTableIterator<LineTypeTableRecord>(this.recordIterator(cPtr)) {
			@Override
			public LineTypeTableRecord next() {
				// Here cPtr is the iterator's own handle.
				return new LineTypeTableRecord(SymbolTableIterator.next(cPtr));
			}
		};
	}

}
