/*
 * Mutable record describing one export format. Its defaults are id -1, not a folder, empty strings
 * and zero angle format and separator.
 */
package com.peldeno.bean;

public class ExportFormatItem {
	public int id = -1;
	public boolean bFolder = false;
	public String strFormatNameString = "";
	public String strSuffixNameString = "";
	public String strDescription = "";
	public int nAngleFormat = 0;
	public int nSeparator = 0;
	
	public ExportFormatItem() {
		
	}
}
