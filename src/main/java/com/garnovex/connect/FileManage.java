/*
 * Keeps one shared FileManage that writes raw bytes to a file opened by Create and appends text to
 * the same path through writeData. Create closes any earlier stream and truncates the file; if
 * opening fails the stream stays null, IsOpen returns false and Write does nothing. Write and
 * writeData drop I/O errors.
 */
package com.garnovex.connect;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

public class FileManage {
	private static FileManage mDebugFile = null;
	private String strPathName = "";
	
	FileOutputStream moutStream = null;
	
	public static FileManage GetInstance(){
		if( mDebugFile == null )
			mDebugFile = new FileManage();
		
		return mDebugFile;
	}
	
	public void Close(){
		if( moutStream != null ){
			try {
				moutStream.close();
			} catch (IOException e) {
			}
			
			moutStream = null;
		}
	}
	
	public void Create( String strPathName ){
		Close();
		
		this.strPathName = strPathName;
		
		File file = new File(strPathName);
		try {
			moutStream = new FileOutputStream( file );
		} catch (FileNotFoundException e) {
		}
	}
	
	public boolean IsOpen(){
		return (moutStream != null);
	}
	
	public void Write(byte[] pData, int nCount){
		if( !IsOpen() )
			return;
		
		try {
			moutStream.write(pData, 0, nCount);
		} catch (IOException e) {
		}
	}

	/**
	 * Opens its own FileWriter in append mode on each call, separate from the Create stream; addr
	 * is not written.
	 */
	public void writeData(String addr, String data) {
		FileWriter fwter = null;
		try {
			fwter = new FileWriter(strPathName, true);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		if (fwter != null) {
			try {
				fwter.write(data);
			} catch (IOException e) {
			}
			try {
				fwter.close();
			} catch (IOException e) {
			}
		}
	}
}
