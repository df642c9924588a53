/*
 * Captures the current project's name, operator, remark, creation time, coordinate system name and
 * data path from the ProjectManage singleton. The no-argument constructor is the only one and
 * always marks the bean as current. It leaves thumbImg and projectCoverageName empty. The class is
 * Serializable, so the whole snapshot can be written out as one object.
 */
package com.peldeno.bean;

import com.garnovex.project.ProjectManage;

import java.io.Serializable;

public class ProjectBean  implements Serializable {
	public boolean isCurrent = false;
	public String projectNameString = new String();
	public String operatioName = new String();
	public String createTime = new String();
	public String thumbImg = new String();
	public String projectPath;
	public String remark = new String();
	public String projectCoverageName = new String();
	public String projectCoordinateSystemName = new String();
	
	public ProjectBean() {
		isCurrent = true;
		projectNameString = ProjectManage.GetInstance().GetProjectName();
		operatioName = ProjectManage.GetInstance().getOperator();
		remark = ProjectManage.GetInstance().getRemark();
		createTime = ProjectManage.GetInstance().getCreateTime();
		projectCoordinateSystemName= ProjectManage.GetInstance().getProjName();
		// Joins the data directory and project name with "/". For example, "/data/proj" and "A"
		// give "/data/proj/A".
		projectPath = ProjectManage.GetInstance().GetProjectDataDirectory() + "/" +
				ProjectManage.GetInstance().GetProjectName();
	}
}
