/*
 * Base for named symbol tables: adds records, looks them up by name or id, and iterates them. A 0
 * handle, a 0 id, or a null or empty name skips the native call, and the lookup then returns id 0,
 * false, or null.
 */
package com.garnovex.liboda.data;

public class SymbolTable extends NativeObject {

	public SymbolTable(long handle) {
		super(handle);
	}

	public SymbolTable(long handle, boolean own) {
		super(handle, own);
	}

	protected native long add(long cPtr, long rPtr);
    public DbObjectId add(SymbolTableRecord record) {
    	long id = 0;
    	if (isValid() && record.isValid()) {
    		// Returns id 0 when either wrapper is invalid.
    		id = add(cPtr, record.cPtr);
    	}
		return new DbObjectId(id);
	}

	protected native long getAt(long cPtr, String name);
    public DbObjectId getAt(String name) {
    	long id = 0;
    	if (isValid() && (null != name && !name.isEmpty())) {
    		id = getAt(cPtr, name);
    	}
		return new DbObjectId(id);
	}

	protected native long getAt(long cPtr, String name, int openMode);
    public SymbolTableRecord getAt(String name, int openMode) {
    	if (isValid() && (null != name && !name.isEmpty())) {
    		// The returned record owns its pointer; the open mode is forwarded unchanged.
    		return new SymbolTableRecord(getAt(cPtr, name, openMode));
    	}
		// Unlike getAt(String), bad input here gives null rather than an invalid wrapper.
		return null;
	}

	protected native boolean has(long cPtr, long id);
    public boolean has(DbObjectId id) {
    	if (isValid() && id.isValid()) {
    		return has(cPtr, id.getId());
    	}
		return false;
	}

	protected native boolean has(long cPtr, String name);
    public boolean has(String name) {
    	if (isValid() && (null != name && !name.isEmpty())) {
    		return has(cPtr, name);
    	}
		return false;
	}
    
	protected native long recordIterator(long cPtr);
    public SymbolTableIterator<SymbolTableRecord> newIterator() {
    	// The anonymous next() uses the iterator's inherited cPtr, not this table's.
    	return new SymbolTableIterator<SymbolTableRecord>(this.recordIterator(cPtr)) {
    		@Override
    		public SymbolTableRecord next() {
    			return new SymbolTableRecord(SymbolTableIterator.next(cPtr));
    		}
    	};
	}

}
