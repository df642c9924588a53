/*
 * Layer table wrapper whose record iterator yields owning LayerTableRecord wrappers.
 */
package com.garnovex.liboda.data;

import java.util.Iterator;

public class LayerTable extends SymbolTable {

	public LayerTable(long handle) {
		super(handle);
	}
	
	public LayerTable(long handle, boolean own) {
		super(handle, own);
	}

	public Iterator<LayerTableRecord> getRecordIterator() {
		return new SymbolTableIterator<LayerTableRecord>(this.recordIterator(cPtr)) {
			@Override
			public LayerTableRecord next() {
				// Inside this class, cPtr is the iterator's own inherited field, not the table's.
				return new LayerTableRecord(SymbolTableIterator.next(cPtr));
			}
		};
	}

}
