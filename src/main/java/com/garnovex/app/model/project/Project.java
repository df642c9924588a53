/*
 * Builds and exposes the on-disk folder layout of one project. The constructor puts a folder named
 * after the project under the system project-data directory, then creates Backup, Log, Image,
 * Survey and Config subfolders inside it. The getters build each path by appending a fixed suffix
 * to the stored project path. The Data path is returned but never created here.
 */
package com.garnovex.app.model.project;

import com.garnovex.app.model.system.SystemDirectory;

import java.io.File;

public class Project {
	private ProjectInfo projectInfo;
	private String projectDirectory;
	
	public Project(ProjectInfo projectInfo)
	{
		this.projectInfo = projectInfo;
		
		File file = new File(SystemDirectory.getProjectDataDirectory(), projectInfo.getProjectName());
		// projectDirectory has to be set before the getters below are called, because each of them
		// builds its path from it.
		projectDirectory = file.getPath();
		// mkdir creates only the last path level and its result is ignored, so if the parent is
		// missing the folders are left uncreated and no error is raised.
		if (!file.exists())
			file.mkdir();
		
		file = new File(getBackupDirectory());
		if (!file.exists()) {
			file.mkdir();
		}
		
		file = new File(getLogDirectory());
		if (!file.exists()) {
			file.mkdir();
		}
		
		file = new File(getImageDirectory());
		if (!file.exists()) {
			file.mkdir();
		}
		
		file = new File(getSurveyDirectory());
		if (!file.exists()) {
			file.mkdir();
		}
		
		file = new File(getConfigDirectory());
		if (!file.mkdir()) {
			file.mkdir();
		}
	}
	
	public String getBackupDirectory()
	{
		// For a project path ending in /Demo this returns /Demo/Backup, using a literal slash
		// rather than File.separator.
		return projectDirectory + "/Backup" ;
	}
	
	public String getConfigDirectory()
	{
		return projectDirectory + "/Config" ;
	}
	
	public String getDataDirectory()
	{
		return projectDirectory + "/Data" ;
	}
	
	public String getImageDirectory()
	{
		return projectDirectory + "/Image" ;
	}
	
	public String getLogDirectory()
	{
		return projectDirectory + "/Log" ;
	}
	
	public String getProjectDirectory()
	{
		return projectDirectory ;
	}
	
	public ProjectInfo getProjectInfo()
	{
		return projectInfo ;
	}
	
	public String getProjectName()
	{
		return projectInfo.getProjectName();
	}
	
	public String getSurveyDirectory()
	{
		return projectDirectory + "/Survey";
	}
	
	public void setProjectInfo(ProjectInfo projectInfo)
	{
		this.projectInfo = projectInfo ;
	}
}
