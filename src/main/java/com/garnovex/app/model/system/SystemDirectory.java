/*
 * Picks a writable storage root and builds the app's working directory tree under it.
 * setSoftwareDirectory tries the candidate roots, creates the software folder and its fixed
 * subfolders, and keeps both paths in static fields. The getters only append a subfolder name to
 * the stored path, so before setSoftwareDirectory runs they return strings such as "null/Map".
 * directoryExistAndWrite checks a root by listing it and by creating and then deleting a probe
 * folder.
 */
package com.garnovex.app.model.system;

import android.os.Environment;

import com.garnovex.app.App;

import java.io.File;
import java.util.Map;

public class SystemDirectory {
    private static String directory;                                                                 //工作目录
    private  static String softwareDirectory;                                                        //软件工作目录

    public static void setSoftwareDirectory(String softwareDirectoryName) {
        //获取外部扩展Sdcard路径
        Map<String, String> env = System.getenv();
        // Roots are tried in this order: SECONDARY_STORAGE, then primary external storage, then
        // the app's own external files directory (internal files directory if unavailable),
        // which gets no write check.
        directory = env.get("SECONDARY_STORAGE");
        //检查程序是否有权限对该目录进行读写操作
        if (directoryExistAndWrite(directory) == false)
        {
            //获取默认外部SD卡存储路径
            directory = Environment.getExternalStorageDirectory().getPath();
            if (directoryExistAndWrite(directory) == false)
            {
                //获取默认保存目录
                File extDir = App.app.getExternalFilesDir(null);
                // getExternalFilesDir returns null when shared storage is unavailable, and in that
                // case internal app storage is used instead.
                directory = extDir != null ? extDir.getPath() : App.app.getFilesDir().getPath();
            }
        }

        // The software folder is resolved under whichever root was picked above.
        File workDir = new File(directory, softwareDirectoryName);
        if (!workDir.exists()) {
            // mkdir creates only the last level of a path, so any missing parents of a nested name
            // are created first with mkdirs.
            File parentFile = workDir.getParentFile();
            if(parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            // The return value of mkdir is not checked, so the path below is recorded whether or
            // not the folder was created.
            workDir.mkdir();
        }
        // Recorded before the subfolders are made; every subfolder getter builds its path from
        // this value.
        softwareDirectory = workDir.getPath();
        // Each subfolder is created only if it is missing, and any existing contents are left
        // alone. Each name must match the suffix its getter appends.
        File workDirProject = new File(workDir, "ProjectData");                                     //工程目录
        if(!workDirProject.exists()) {
            workDirProject.mkdir();
        }

        File workDirMap = new File(workDir, "Map");//地图目录
        if(!workDirMap.exists()) {
            workDirMap.mkdir();
        }

        File workDirCoordSys = new File(workDir, "CoordSys");//坐标系统配置目录
        if(!workDirCoordSys.exists()) {
            workDirCoordSys.mkdir();
        }

        File workDirExport = new File(workDir, "Export");                                          //导出数据目录
        if(!workDirExport.exists()) {
            workDirExport.mkdir();
        }

        File workDirInput = new File(workDir, "Input");                                             //输入数据目录
        if(!workDirInput.exists()) {
            workDirInput.mkdir();
        }

        File workDirConfig = new File(workDir, "Config");                                          //配置数据目录
        if(!workDirConfig.exists()) {
            workDirConfig.mkdir();
        }

        File workDirInstallation=new File(workDir,"Installation"); //安装包路径
        if (!workDirInstallation.exists()){
            workDirInstallation.mkdir();
        }

        File workDirTemp=new File(workDir,"Temp"); //临时文件路径
        if (!workDirTemp.exists()){
            workDirTemp.mkdir();
        }
    }

    public static String getDirectory() {
        // The chosen root, or null before setSoftwareDirectory has run.
        return directory;
    }

    public static String getSoftwareDirectory() {
        return softwareDirectory;
    }

    public static String getProjectDataDirectory() {
        return softwareDirectory + "/ProjectData";
    }

    public static String getMapDataDirectory() {
        return softwareDirectory + "/Map";
    }

    public static String getCoordSysDataDirectory() {
        return softwareDirectory + "/CoordSys";
    }

    public static String getExportDataDirectory() {
        return softwareDirectory + "/Export";
    }

    public static String getInputDataDirectory() {
        return softwareDirectory + "/Input";
    }

    public static String getConfigDataDirectory() {
        return softwareDirectory + "/Config";
    }

    public static String getInstallationDirectory(){
        return softwareDirectory + "/Installation";
    }

    public static String getTempDirectory(){
        return softwareDirectory + "/Temp";
    }

    //判断目录可读可写
    private static boolean directoryExistAndWrite(String directory)
    {
        // A null or empty path, which is what an unset SECONDARY_STORAGE variable gives, counts as
        // unusable.
        if (directory == null || directory.length() <= 0)
            return false;
        File workDir = new File(directory);
        // listFiles returns null when the path is not a readable directory, so such a root is
        // rejected before any write is tried.
        File[] files = workDir.listFiles();
        if (files == null)
        {
            return false;
        }
        else
        {
            File workDirCheck = new File(workDir, "com_garnovex_testDir");
            // A probe folder that already exists, for example one left from an earlier run, makes
            // the root pass without testing whether it can be written.
            if (!workDirCheck.exists()) {
                if (workDirCheck.mkdir()) {
                    // The probe is removed at once so the root is left as it was; the delete
                    // result is not checked.
                    workDirCheck.delete();
                }
                else
                {
                    return false;
                }
            }
        }

        return true;
    }
}
