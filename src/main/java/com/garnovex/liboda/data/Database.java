/*
 * Wraps a native database and opens its symbol tables and its default block table. Each open
 * returns an owning wrapper, whose handle is 0 when this database is invalid, so callers test
 * isValid on the result.
 */
package com.garnovex.liboda.data;

import com.garnovex.liboda.jni.DatabaseJni;

public class Database extends NativeObject {

	public Database(long handle) {
		super(handle);
	}

	/**
	 * These share-mode constants are for callers; nothing in this class reads them.
	 */
	public static final int ShareDenyReadWrite = 0x10;
	public static final int ShareDenyWrite = 0x20;
	public static final int ShareDenyRead = 0x30;
	public static final int ShareDenyNo = 0x40;
	
	public BlockTable openDefaultBlockTable(int openMode) {
		long table = 0;
		if (isValid()) {
			// Opens the block table named by BlockTable.MODEL_SAPCE and hands it this database's
			// handle; BlockTable.isValid requires that handle to be nonzero.
			table = DatabaseJni.openBlockTable(cPtr, BlockTable.MODEL_SAPCE, openMode);
		}
		return new BlockTable(table, this.getHandle());
	}

	public LayerTable openLayerTable(int openMode) {
		long table = 0;
		if (isValid()) {
			table = DatabaseJni.openLayerTable(cPtr, openMode);
		}
		return new LayerTable(table);
	}
	
	public LineTypeTable openLineTypeTable(int openMode) {
		long table = 0;
		if (isValid()) {
			table = DatabaseJni.openLineTypeTable(cPtr, openMode);
		}
		return new LineTypeTable(table);
	}
	
	public TextStyleTable openTextStyleTable(int openMode) {
		long table = 0;
		if (isValid()) {
			table = DatabaseJni.openTextStyleTable(cPtr, openMode);
		}
		return new TextStyleTable(table);
	}
	
	public void save(String filePath) {
		if (isValid()) {
			DatabaseJni.save(cPtr, filePath);
		}
	}

	public DbObjectId textStyleTableId() {
		long id = 0;
		if (isValid()) {
			id = DatabaseJni.textStyleTableId(cPtr);
		}
		return new DbObjectId(id);
	}

	public void writeFile(String fileName, int fileType, int versionNumber) {
		// Does nothing, and raises no error, when the handle is 0.
		if (isValid()) {
			DatabaseJni.writeFile(cPtr, fileName, fileType, versionNumber);
		}
	}

}
