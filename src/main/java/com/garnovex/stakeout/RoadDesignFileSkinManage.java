/*
 * Keeps an in-memory list of road design file names for the project's road data directory.
 * GetInstance creates one shared instance and fills the list from that directory once. AddRoadFile
 * and DeleteRoadFile then keep the list in step, and DeleteRoadFile also removes the file on disk.
 * Name matching ignores case.
 */
package com.garnovex.stakeout;

import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.project.ProjectManage;

import java.io.File;
import java.util.ArrayList;

public class RoadDesignFileSkinManage {
	private static RoadDesignFileSkinManage m_RoadDesignFileManage = null;
	ArrayList<String> mRoadArrayList;
	
	public RoadDesignFileSkinManage(){
		mRoadArrayList = new ArrayList<String>();
	}
	
	public static RoadDesignFileSkinManage GetInstance(){
		if(m_RoadDesignFileManage == null){
			m_RoadDesignFileManage = new RoadDesignFileSkinManage();
			m_RoadDesignFileManage.InitRoadData();
		}
		return m_RoadDesignFileManage;
	}
	
	/**
	 * Rejects a name already listed, matched ignoring case. The string is stored as given, while
	 * InitRoadData stores bare file names.
	 */
	public boolean AddRoadFile(String strFilePath){
		if(FileExistsList(strFilePath))
		{
			return false;
		}
		mRoadArrayList.add(strFilePath);
		
		return true;
	}
	
	
	
	/**
	 * The file is deleted from disk first, and the list entry is removed only if that succeeds, so
	 * a failed delete leaves both unchanged.
	 */
	public boolean DeleteRoadFile(int nIndex)
	{
		if( nIndex >= GetSize())
		{
			return false;
		}
		
		String strFileName = GetFileName(nIndex);
		if(!FileExistsList(strFileName))
		{
			return false;
		}
		String szProjectPath = ProjectManage.GetInstance().GetRoadDataDirectory();
		File pFile = new File(szProjectPath, strFileName);
		if(!pFile.delete())
			return false;
		mRoadArrayList.remove(nIndex);

		return true;
	}
	
	public boolean FileExistsList(String strFileName)
	{
		for(int i=0; i < mRoadArrayList.size(); i++)
		{
			if(strFileName.compareToIgnoreCase(mRoadArrayList.get(i)) == 0)
			{			
				return true;
			}
		}		
		return false;
	}

	public String GetFileName(int nIndex)
	{
		return mRoadArrayList.get(nIndex);
	}
	
	public int GetSize()
	{
		return mRoadArrayList.size();
	}
	
	
	/**
	 * Clears the list first, so a repeat call re-reads the directory instead of appending
	 * duplicates.
	 */
	public void InitRoadData()
	{
		mRoadArrayList.clear();
		
		String pszFilePath = ProjectManage.GetInstance().GetRoadDataDirectory();
		File[] pFiles = IOFileManage.getChildFiles(pszFilePath,"road");
		for(int i=0; i<pFiles.length; i++)
		{
			mRoadArrayList.add(pFiles[i].getName());
		}
	}

	/**
	 * Returns the live list, so changes made through it affect this manager.
	 */
	public ArrayList<String> getRoadArrayList() {
		return mRoadArrayList;
	}		
}
