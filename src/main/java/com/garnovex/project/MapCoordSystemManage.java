/*
 * Keeps one shared map coordinate-system manager on top of CCoordinateSystemManage. It records
 * whether a loaded coordinate-system file is usable, whether it is decrypted, and which path it
 * came from. openCoordSysFile loads a file and sets these flags. unEncrypt unlocks an encrypted
 * file with a password and product code. save writes the file back only when it is usable and not
 * encrypted. A failed load switches on the check-parameter flag, which recomputes the central
 * meridian from the current parameters.
 */
package com.garnovex.project;

import com.garnovex.coordtransform.CCoordinateSystemManage;
import com.garnovex.location.CoordTransformFactory;

public class MapCoordSystemManage  extends CCoordinateSystemManage {
	private static MapCoordSystemManage mMapCoordSystemManage = null;
	/**
	 * Returned by getMdbCenterMeridian; it stays 10000000000.0 until setMbCheckParam(true)
	 * recomputes it.
	 */
	private double mdbCenterMeridian = 10000000000.0;
	public double getMdbCenterMeridian() {
		return mdbCenterMeridian;
	}
	/**
	 * Created lazily on first call without locking, and every caller shares its flags and loaded
	 * path.
	 */
	public static MapCoordSystemManage getInstance() {
		if (mMapCoordSystemManage == null)
			mMapCoordSystemManage = new MapCoordSystemManage();
		return mMapCoordSystemManage;
	}
	private boolean mbUsable = false;
	private boolean mbUnEncrypt = false;
	private String  mStrCoordSysPath = "";
	private boolean useDestEllipsoidPar = false;
	
	@Override
	public void initManage() {
		mbUsable = false;
		mbUnEncrypt = false;
		mStrCoordSysPath = "";
		super.initManage();
	}
	
	public boolean isMbUnEncrypt() {
		return mbUnEncrypt;
	}
	
	public boolean isMbUsable() {
		return mbUsable;
	}
	
	public boolean openCoordSysFile(String strPathName) {
		// Reopening the path already loaded, while it is usable, returns true without reloading.
		if (mbUsable) {
			if (strPathName.compareTo(mStrCoordSysPath)  == 0) {
				return true;
			}
		}
		// The flags are cleared before loading, so a failed load leaves the manager unusable.
		mbCheckParam = false;
		mbUsable = false;
		mbUnEncrypt = false;
		if(LoadformFile(strPathName)){
			loadConfig();// 读取Config文件
			mbUsable = true;
			if (!isEncrypt()) 
				mbUnEncrypt = true;		
			mStrCoordSysPath = strPathName;
			return true;
		}else{
			setMbCheckParam(true);
			mStrCoordSysPath = "";
			 return false;
		}
		  
	}
	
	/**
	 * Returns 0 when the file is not encrypted or unlocks, 1 when the password is rejected, and 2
	 * when the product code is not accepted; on 2 the manager is reset and the file must be opened
	 * again.
	 */
	public int unEncrypt(String strPswd, String strProductCode) {
		if (!isEncrypt()) {
			return 0;
		}
		if (!unEncrypt(strPswd))
			return 1;
		else if(!isUseable(strProductCode)){
			initManage();					
			mbUsable = false;
			mbUnEncrypt = false;		
			mStrCoordSysPath = "";
			return 2;
		}
		else
			mbUnEncrypt = true;
		return 0;
	}
	
	public boolean save() {
		if (!isMbUsable())
			return false;
		if (isEncrypt())
			return false;
		return this.SaveasFile(mStrCoordSysPath);
	}

	private boolean mbCheckParam = false;
	public boolean isMbCheckParam() {
		return mbCheckParam;
	}
	public void setMbCheckParam(boolean mbCheckParam) {
		this.mbCheckParam = mbCheckParam;
		if(mbCheckParam) {
			mdbCenterMeridian = CoordTransformFactory.getCentMerd(this.GetCoordinateSystemPar());
		}
	}

	public void loadConfig() {

	}
	
	public void saveConfig(){

	}
	
	public boolean isUseDestEllipsoidPar() {
		return useDestEllipsoidPar;
	}

	public void setUseDestEllipsoidPar(boolean useDestEllipsoidPar) {
		this.useDestEllipsoidPar = useDestEllipsoidPar;
	}
}
