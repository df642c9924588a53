/*
 * Holds the descriptive fields of one project as strings, which XStream writes under the element
 * name ProjectConfig. Every field starts as an empty string instead of null. Equality and hashing
 * use only the project name. Two instances with the same name but different operators or dates
 * therefore compare equal, so list removal through equals finds a project by its name alone.
 */
package com.garnovex.app.model.project;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.Objects;

@XStreamAlias("ProjectConfig")
public class ProjectInfo implements Serializable {
	private String projectName = "";
	private String operator = "";
	private String description = "";
	private String projectDescrip = "";
	private String creationDate = "";
	private String diskCapacity = "";
	private String DBFile = "";
	
	/**
	 * Name of the configuration file written inside each project folder. The field is public,
	 * static and not final, so any code can reassign it for every project.
	 */
	public static String ProjectInfoFileName = "Project.configure";
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ProjectInfo)) return false;
		ProjectInfo that = (ProjectInfo) o;
		// Objects.equals accepts a null name, which setProjectName can store.
		return Objects.equals(getProjectName(), that.getProjectName());
	}
	
	public String getCreationDate()
	{
		return creationDate ;
	}
	
	public String getDBFile()
	{
		return DBFile ;
	}
	
	public String getDescription()
	{
		return description ;
	}

	public String getDiskCapacity()
	{
		return diskCapacity ;
	}

	public String getOperator()
	{
		return operator ;
	}

	public String getProjectDescrip()
	{
		return projectDescrip ;
	}
	
	public String getProjectName()
	{
		return projectName;
	}
	
	@Override
	public int hashCode() {
		// Hashing the name alone keeps hashCode consistent with equals, so sets and maps treat
		// same-named projects as one key.
		return Objects.hash(getProjectName());
	}
	
	public void setCreationDate(String creationDate)
	{
		this.creationDate = creationDate ;
	}
	
	public void setDBFile(String DBFile)
	{
		this.DBFile = DBFile ;
	}
	
	public void setDescription(String description)
	{
		this.description = description ;
	}
	
	public void setDiskCapacity(String diskCapacity)
	{
		this.diskCapacity = diskCapacity ;
	}

	public void setOperator(String operator)
	{
		this.operator = operator ;
	}

	public void setProjectDescrip(String projectDescrip)
	{
		this.projectDescrip = projectDescrip ;
	}
	
	public void setProjectName(String projectName)
	{
		this.projectName = projectName ;
	}
}
