/*
 * Reads and writes one JSON text file per project, at ProjectData/<project>/<project>.cloud under
 * the software's storage directory. Both readJsonData and writeJsonData first resolve that path
 * through initConfig, which creates an empty file when none exists, and they remember it in
 * mConfigFilePath. Reading joins all lines with no separator, so line breaks in the stored text
 * are dropped. Writing replaces the whole file and adds CRLF at the end. Failures are printed and
 * reported as an empty string or false.
 */
package com.garnovex.project;

import com.garnovex.basiccommon.ProgramConfigWrapper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class ProjectCloudServiceConfig {
	private static ProjectCloudServiceConfig mProjectCloud = null;
	private String mConfigFilePath = "";
	
	private ProjectCloudServiceConfig(){}
	
	public static ProjectCloudServiceConfig getInstance() {
		if(mProjectCloud == null) {
			// Double-checked creation; the lock is taken on ProjectManage.class.
			synchronized (ProjectManage.class) {
				if (mProjectCloud == null) {
					mProjectCloud = new ProjectCloudServiceConfig();
				}	
			}
		}
		
		return mProjectCloud;
	}
	
	/*
	 * JSON配置文件存储路径：[存储目录]/[软件目录]/ProjectData/[项目名]/[项目名].cloud
	 */
	private String initConfig(String project) {
		String storeDir = ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory();
		String softwareName = ProjectManage.strSoftwareDirectoryName;
		String cloudName = String.format("%s.cloud", project);
		File file = new File(storeDir + File.separator + softwareName + File.separator 
				+ "ProjectData" + File.separator + project + File.separator + cloudName);
		// Only the file is created, not its folders, so a missing project folder makes
		// createNewFile throw and the method returns null.
		if(!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
		return file.getPath();
	}
	
	public String readJsonData(String project){
		mConfigFilePath = initConfig(project);
		if(mConfigFilePath == null || mConfigFilePath.isEmpty()){
			return  "";
		}
		
		StringBuilder result = new StringBuilder();
	
		try {
			FileReader fr = new FileReader(mConfigFilePath);
			BufferedReader br = new BufferedReader(fr);
			String line = null;
			while ((line = br.readLine()) != null) {
				result.append(line);
			}
			br.close();
			return result.toString();
		} catch (IOException e) {
			e.printStackTrace();
			return  "";
		}		
	}
	
	public boolean writeJsonData(String project, String jsonData){
		mConfigFilePath = initConfig(project);
		if(mConfigFilePath == null || mConfigFilePath.isEmpty()){
			return  false;
		}
		
		try{
			FileWriter fw = new FileWriter(mConfigFilePath, false);
			BufferedWriter bw = new BufferedWriter(fw);	
			bw.write(jsonData);
			bw.write("\r\n");
			bw.flush();
			bw.close();

			return  true;
		}catch (IOException e){
			e.printStackTrace();
			return  false;
		}
	}
}
