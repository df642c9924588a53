/*
 * Builds and manages one process-wide project workspace on external storage. The private
 * constructor creates a fixed folder tree under the configured storage directory, plus an export
 * folder at the storage root. The create and open methods point m_strProjDirectory at one folder
 * under ProjectData and fill in its subfolders. The project's .gp file, held in a ProjectConfig,
 * stores creation time, operator, remark and the project coordinate-system file name. Setting a
 * coordinate system copies a file in, opens it through ProjectCoordSystemManage or
 * MapCoordSystemManage, rebuilds the cached CCoordTransform and saves the .gp when the name
 * changes. In training mode, operations are appended to a numbered text log on background threads.
 */
package com.garnovex.project;

import android.content.Context;
import android.os.Environment;

import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.coordtransform.CCoordTransform;
import com.garnovex.event.ProjectCloseEvent;
import com.garnovex.event.ProjectOpenEvent;
import com.garnovex.location.CoordTransformFactory;
import com.garnovex.southcxxlib.utility.ProjectConfig;
import com.garnovex.util.MediaScannerUtil;

import de.greenrobot.event.EventBus;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class ProjectManage {
    /// 程序根目录
    public static String strSoftwareDirectoryName = "com_garnovex_surveystarExpand";
    /**
     * This folder is created directly under the external storage root, not inside the software
     * root.
     */
    public static String strSoftwareDataExportDirName = "surveyStarExport";
    /**
     * Absolute path of the software root, set once in the constructor; every software-level getter
     * appends a fixed subfolder to it, even if the mkdir for that root failed.
     */
    String m_strSoftwareDirectoryPath = "";
    /// 用户工程所在目录
    String m_strProjDirectory = "";

    /**
     * Base name of the project's .gp file, so project "Site1" is saved as <project dir>/Site1.gp.
     */
    String m_strProjectName = "";

    /**
     * Set true only at the very end of a successful create or open; CloseProject checks it, so
     * close notifications fire once per open project.
     */
    private boolean m_bIsOpen = false;

    /**
     * Replaced by a fresh instance when a project is created, and reloaded in place by
     * LoadformFile when one is opened.
     */
    private ProjectConfig mprojecConfig = new ProjectConfig();
    /**
     * Volatile so the double-checked locking in GetInstance never hands out a half-built instance
     * to another thread.
     */
    private static volatile ProjectManage m_ProjectManage;

    /**
     * Project transform, rebuilt by reSetCoordTransform from ProjectCoordSystemManage after a
     * coordinate-system file is opened; it is null until then.
     */
    private CCoordTransform coorTransform = null;

    private ProjectListener mProjectListener = null;

    /**
     * The constructor passes whatever this holds to MediaScannerUtil.scanFile, so setContext
     * should run before the first GetInstance call.
     */
    private static Context context;
    /**
     * Map-side counterparts of the project transform, both set by resetMapCoordTransform.
     */
    private String mapCoordSysName = "";
    private CCoordTransform mapCoordTransform = null;
    /**
     * Number for the next training-log line; it starts at 1, is reset by resetTrainOperateFile and
     * is not stored, so after a restart the numbering begins at 1 again while old lines stay in
     * the file.
     */
    private int indexOperate = 1;
    private final String trainOperateName = "trainOperateFile.txt";

    /**
     * Maps the software folder name to a numeric id by exact, case-sensitive match, e.g.
     * "com_garnovex_mapping" gives 17; any other name gives 0.
     */
    public static int getCloudParentId() {
        if ("com_garnovex_surveystarExpand".equals(ProjectManage.strSoftwareDirectoryName)) {
            return 16;
        } else if ("com_garnovex_mapping".equals(ProjectManage.strSoftwareDirectoryName)) {
            return 17;
        } else if ("com_garnovex_RoadStar".equals(ProjectManage.strSoftwareDirectoryName)) {
            return 18;
        }
        return 0;
    }

    public static void setContext(Context mContext) {
        context = mContext;
    }

    /**
     * The first call runs the constructor, which does all the folder creation, so it does disk
     * I/O; later calls just return the cached instance.
     */
    public static ProjectManage GetInstance() {
        if (m_ProjectManage == null) {
            synchronized (ProjectManage.class) {
                if (m_ProjectManage == null) {
                    m_ProjectManage = new ProjectManage();

                }
            }
        }
        return m_ProjectManage;
    }

    private ProjectManage() {
        // The base comes from the program configuration; the software root is made inside it a few
        // steps below.
        File file = new File(ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory());

        File exportFile = new File(Environment.getExternalStorageDirectory().getPath(), strSoftwareDataExportDirName);
        // mkdir creates only one level and its result is ignored, so a failure here is silent.
        if (!exportFile.exists()) {
            exportFile.mkdir();
        }

        file = new File(file, strSoftwareDirectoryName);
        if (!file.exists()) {
            file.mkdir();
        }
        m_strSoftwareDirectoryPath = file.getPath();

        //ProjectData
        File exportFile2 = new File(file, "ProjectData");
        // ProjectData and CoordSys are created without the hidden .test.txt marker that the other
        // folders get.
        if (!exportFile2.exists()) {
            exportFile2.mkdir();
        }

        //Map
        File exportFile3 = new File(file, "Map");
        if (!exportFile3.exists()) {
            exportFile3.mkdir();
            // The marker file is made only when the folder was just created, so existing folders
            // are never touched and a deleted marker is not recreated.
            File file1 = new File(exportFile3.getPath() + "/.test.txt");
            if (!file1.exists()) {
                try {
                    // A failed createNewFile is only printed; the scan call below still runs.
                    file1.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                MediaScannerUtil.scanFile(context, file1);
            }
        }

        //CoordSys
        File exportFile4 = new File(file, "CoordSys");
        if (!exportFile4.exists()) {
            exportFile4.mkdir();
        }

        //Export
        File exportFile5 = new File(file, "Export");
        if (!exportFile5.exists()) {
            exportFile5.mkdir();

            File file1 = new File(exportFile5.getPath() + "/.test.txt");
            if (!file1.exists()) {
                try {
                    file1.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                MediaScannerUtil.scanFile(context, file1);
            }

        }

        //Input
        File exportFile6 = new File(file, "Input");
        if (!exportFile6.exists()) {
            exportFile6.mkdir();

            File file1 = new File(exportFile6.getPath() + "/.test.txt");
            if (!file1.exists()) {
                try {
                    file1.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                MediaScannerUtil.scanFile(context, file1);
            }

        }

        //Config
        File exportFile7 = new File(file, "Config");
        if (!exportFile7.exists()) {
            exportFile7.mkdir();

            File file1 = new File(exportFile7.getPath() + "/.test.txt");
            if (!file1.exists()) {
                try {
                    file1.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                MediaScannerUtil.scanFile(context, file1);
            }

        }

        //Road
        File exportFile8 = new File(file, "Road");
        if (!exportFile8.exists()) {
            exportFile8.mkdir();
            File file1 = new File(exportFile8.getPath() + "/.test.txt");
            if (!file1.exists()) {
                try {
                    file1.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                MediaScannerUtil.scanFile(context, file1);
            }

        }

        //installation
        File exportFile9 = new File(file, "installation");
        if (!exportFile9.exists()) {
            exportFile9.mkdir();
            File file1 = new File(exportFile9.getPath() + "/.test.txt");
            if (!file1.exists()) {
                try {
                    file1.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                MediaScannerUtil.scanFile(context, file1);
            }
        }

        // Temp is the source folder for the coordinate-system files copied by setNewCoordSystem,
        // setCurrentCoordSystem and setNewMapCoordSys.
        File exportFile10 = new File(file, "Temp");
        if (!exportFile10.exists()) {
            exportFile10.mkdir();
            File file1 = new File(exportFile10.getPath() + "/.test.txt");
            if (!file1.exists()) {
                try {
                    file1.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                MediaScannerUtil.scanFile(context, file1);
            }
        }
    }

    public String GetProgramRootDir() {
        return m_strSoftwareDirectoryPath;
    }

    /**
     * Project-relative getters only concatenate onto m_strProjDirectory and never check IsOpen;
     * before any project is set they give paths like "/MonitorData", and after CloseProject they
     * still name the closed project.
     */
    public String GetProjectMonitorDirectory() {
        return m_strProjDirectory + "/MonitorData";
    }

    public String GetProjectMapDirectory() {
        return m_strProjDirectory + "/Map";
    }

    /**
     * Software-relative getters like this one depend only on the root fixed in the constructor.
     */
    public String GetTempDirectory() {
        return m_strSoftwareDirectoryPath + "/Temp";
    }

    public String GetProjectDirectory() {

        return m_strProjDirectory;
    }

    public String GetInstallation() {
        return m_strSoftwareDirectoryPath + "/installation";
    }

    public String GetProjectTunnelDataDirectory() {

        return m_strProjDirectory + "/TunnelData";
    }

    public String GetDataDirectory() {
        return m_strProjDirectory + "/Data";
    }

    public String GetProjectControlResultDirectory() {
        return m_strProjDirectory + "/ControlResult";
    }

    public String GetProjectConfigDirectory() {
        return m_strProjDirectory + "/Config";
    }

    public String GetSurveyDirectory() {
        return m_strProjDirectory + "/Survey";

    }

    public String GetImageDirectory() {
        return m_strProjDirectory + "/Image";

    }

    public String GetLogDirectory() {
        return m_strProjDirectory + "/Log";
    }

    public String GetBackupDirectory() {
        return m_strProjDirectory + "/Backup";
    }

    public String GetInputDataDirectory()   //"\\Input"
    {
        return m_strSoftwareDirectoryPath + "/Input";
    }

    public String GetMapDataDirectory()  //"\\Map"
    {
        return m_strSoftwareDirectoryPath + "/Map";
    }

    public String GetCoordSysDataDirectory() //"\\CoordSys"
    {
        return m_strSoftwareDirectoryPath + "/CoordSys";
    }

    public String GetExportDataDirectory()   //"\\Export"
    {
        return m_strSoftwareDirectoryPath + "/Export";
    }

    public String GetProjectDataDirectory()    //"\\ProjectData"
    {
        return m_strSoftwareDirectoryPath + "/ProjectData";
    }

    public String GetConfigDataDirectory()    //"\\Config"
    {
        return m_strSoftwareDirectoryPath + "/Config";
    }

    /**
     * True from the end of a successful create or open until CloseProject.
     */
    public boolean IsOpen() {
        return m_bIsOpen;
    }

    public String GetProjectName() {
        return m_strProjectName;
    }

    public String GetRoadDataDirectory() {
        return m_strSoftwareDirectoryPath + "/Road";
    }

    /**
     * 创建工程
     *
     * @param strProjectName 工程名称
     * @param coordSys       坐标系统
     */
    public int CreateNewProjectWithRoad(String strProjectName, String uuid, String coordSys, String createTime, String operator, String remark) {
        // Returns 0 on success, 1 if ProjectData is missing, 2 if the name already exists, 3 if
        // any folder cannot be made and 5 if the .gp cannot be saved. Unlike CreateNewProject, it
        // closes the current project before creating the folder, makes no Log folder, saves the
        // road config and posts no ProjectOpenEvent.
        File rootDir = new File(
                (m_strSoftwareDirectoryPath + "/ProjectData"));
        if (!rootDir.exists() || !rootDir.isDirectory()) {
            return 1;
        }

        File file = new File(rootDir, strProjectName);
        if (file.exists()) {
            return 2;
        } else {
            // The previous project is closed first, so its close event and listener callback fire
            // before the fields switch to the new project.
            CloseProject();
            m_strProjDirectory = file.getPath();
            m_strProjectName = strProjectName;

            mprojecConfig = new ProjectConfig();
            mprojecConfig.setCreateTime(createTime);
            mprojecConfig.setOperator(operator);
            mprojecConfig.setRemark(remark);

            if (!file.mkdir()) {
                file.delete();
                return 3;
            } else {
                // Copies the chosen file from Temp into the project root, opens it and may save
                // the .gp before the subfolders below exist.
                setNewCoordSystem(coordSys, true);
                File dir = new File(GetBackupDirectory());

                // Each failed subfolder removes the whole new project folder and returns 3,
                // leaving m_bIsOpen false.
                if (!dir.mkdir()) {
                    IOFileManage.deleteFile(file);
                    return 3;
                }
                dir = new File(GetImageDirectory());
                if (!dir.mkdir()) {
                    IOFileManage.deleteFile(file);
                    return 3;
                }
                dir = new File(GetSurveyDirectory());
                if (!dir.mkdir()) {
                    IOFileManage.deleteFile(file);
                    return 3;
                }
                dir = new File(GetProjectConfigDirectory());
                if (!dir.mkdir()) {
                    IOFileManage.deleteFile(file);
                    return 3;
                }
                dir = new File(GetProjectControlResultDirectory());
                if (!dir.mkdir()) {
                    IOFileManage.deleteFile(file);
                    return 3;
                }

                dir = new File(GetProjectMapDirectory());
                if (!dir.mkdir()) {
                    IOFileManage.deleteFile(file);
                    return 3;
                }

                // The same file name is copied from Temp into the project's Map folder, so the map
                // and project systems start identical.
                setNewMapCoordSys(coordSys);
                // Writes <ProjectData>/<name>/<name>.gp, the file OpenProject later looks for.
                if (!mprojecConfig.SaveasFile(GetProjectDirectory() + "/"
                        + m_strProjectName + ".gp")) {
                    IOFileManage.deleteFile(file);
                    return 5;
                }

                // Runs after the .gp is written, while the path fields already point at the new
                // project.
                RoadConfigManager.getInstance().saveConfig();

                // The listener runs before m_bIsOpen is set, so a call to IsOpen inside
                // ProjectOpen still returns false.
                if (mProjectListener != null)
                    mProjectListener.ProjectOpen();

                m_bIsOpen = true;

                return 0;
            }

        }
    }

    /**
     * 创建工程
     *
     * @param strProjectName 工程名称
     * @param coordSys       坐标系统
     */
    public int CreateNewProject(String strProjectName, String uuid, String coordSys, String createTime, String operator, String remark) {
        // Same return codes as CreateNewProjectWithRoad. Here the folder is made before
        // CloseProject, so a code 1, 2 or first 3 leaves the current project open; this variant
        // also makes a Log folder and saves no road config.
        File rootDir = new File(
                (m_strSoftwareDirectoryPath + "/ProjectData"));
        if (!rootDir.exists() || !rootDir.isDirectory()) {
            return 1;
        }

        File file = new File(rootDir, strProjectName);
        if (file.exists()) {
            return 2;
        } else {
            // Success is judged by exists() afterwards rather than by the mkdir result.
            file.mkdir();
            if (!file.exists()) {
                return 3;
            } else {
                CloseProject();
                m_strProjDirectory = file.getPath();
                m_strProjectName = strProjectName;

                mprojecConfig = new ProjectConfig();
                mprojecConfig.setCreateTime(createTime);
                mprojecConfig.setOperator(operator);
                mprojecConfig.setRemark(remark);

                setNewCoordSystem(coordSys, true);
                File dir = new File(GetBackupDirectory());

                if (!dir.mkdir()) {
                    IOFileManage.deleteFile(file);
                    return 3;
                }
                dir = new File(GetImageDirectory());
                if (!dir.mkdir()) {
                    IOFileManage.deleteFile(file);
                    return 3;
                }
                dir = new File(GetSurveyDirectory());
                if (!dir.mkdir()) {
                    IOFileManage.deleteFile(file);
                    return 3;
                }
                dir = new File(GetProjectConfigDirectory());
                if (!dir.mkdir()) {
                    IOFileManage.deleteFile(file);
                    return 3;
                }
                dir = new File(GetProjectControlResultDirectory());
                if (!dir.mkdir()) {
                    IOFileManage.deleteFile(file);
                    return 3;
                }
                dir = new File(GetLogDirectory());
                if (!dir.mkdir()) {
                    IOFileManage.deleteFile(file);
                    return 3;
                }

                dir = new File(GetProjectMapDirectory());
                if (!dir.mkdir()) {
                    IOFileManage.deleteFile(file);
                    return 3;
                }

                setNewMapCoordSys(coordSys);
                if (!mprojecConfig.SaveasFile(GetProjectDirectory() + "/"
                        + m_strProjectName + ".gp")) {
                    IOFileManage.deleteFile(file);
                    return 5;
                }

                if (mProjectListener != null)
                    mProjectListener.ProjectOpen();

                m_bIsOpen = true;

                return 0;
            }

        }
    }

    /**
     * Removes every .sys file from the project Map folder, copies the chosen file there from Temp,
     * reinitialises and opens it in MapCoordSystemManage, then rebuilds the map transform, which
     * also records the name.
     */
    private void setNewMapCoordSys(String coordSys) {
        MapCoordSystemManage manage = MapCoordSystemManage.getInstance();

        File[] files = IOFileManage.getChildFiles(GetProjectMapDirectory(), ".sys");
        for (File file : files) {
            IOFileManage.deleteFile(file);
        }

        IOFileManage.copyFile(GetTempDirectory()
                        + File.separator + coordSys,
                GetProjectMapDirectory()
                        + File.separator + coordSys);
        manage.initManage();

        manage.openCoordSysFile(GetProjectMapDirectory()
                + File.separator + coordSys);
        manage.setMbCheckParam(true);
        resetMapCoordTransform(coordSys);
    }

    /**
     * Only clears the flag and notifies; directory, name, config and transforms keep their values.
     * The guard makes repeated calls do nothing.
     */
    public void CloseProject() {
        if (!m_bIsOpen) {
            return;
        }

        m_bIsOpen = false;

        EventBus.getDefault().post(new ProjectCloseEvent());
        if (mProjectListener != null)
            mProjectListener.ProjectClose();
    }

    /**
     * Returns 0 on success, 1 if ProjectData or the project folder is missing and 2 if the .gp
     * cannot be loaded. The current project is closed first, so on any failure no project is open,
     * yet m_strProjDirectory already names the requested folder.
     */
    public int OpenProject(String strProjectName) {
        File rootDir = new File(GetProjectDataDirectory());
        if (!rootDir.exists() || !rootDir.isDirectory()) {
            return 1;
        }

        CloseProject();
        File file = new File(rootDir, strProjectName);
        m_strProjDirectory = file.getPath();

        if (file.exists() && file.isDirectory()) {

            // If <name>.gp is missing but another .gp exists, the first one listed is copied to
            // <name>.gp, so folder "B" holding only "A.gp" gains "B.gp" and still opens.
            File[] files = IOFileManage.getChildFiles(GetProjectDirectory(), ".gp");
            if (files.length >= 1 && !new File(GetProjectDirectory(), strProjectName + ".gp").exists()) {
                // No copy is made when the only .gp differs from the expected name only by letter
                // case.
                if (files[0].getName().compareToIgnoreCase(strProjectName + ".gp") != 0) {
                    IOFileManage.copyFile(GetProjectDirectory() + "/" + files[0].getName(),
                            GetProjectDirectory() + "/" + strProjectName + ".gp");
                }
            }

            if (!mprojecConfig.LoadformFile(GetProjectDirectory() + "/"
                    + strProjectName + ".gp")) {
                return 2;
            } else {
                m_strProjectName = strProjectName;
                String strDicName = "";
                if ((files = IOFileManage.getChildFiles(GetProjectDirectory(),
                        ".gdd")).length >= 1) {
                    strDicName = files[0].getName();
                    strDicName = strDicName.toLowerCase();
                }
                String projName = mprojecConfig.getProjName();
                // With blReplace false the coordinate file already in the project root, named in
                // the .gp, is opened as is, with nothing copied.
                setCoordSystem(projName, false);
                // mkdirs recreates any missing subfolders, so projects made without Log,
                // MonitorData or others gain them on open.
                File dir = new File(GetBackupDirectory());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                rootDir = new File(GetLogDirectory());
                if (!rootDir.exists()) {
                    rootDir.mkdirs();
                }
                dir = new File(GetImageDirectory());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                dir = new File(GetSurveyDirectory());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                dir = new File(GetProjectConfigDirectory());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                dir = new File(GetProjectControlResultDirectory());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                dir = new File(GetProjectMapDirectory());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                dir = new File(GetProjectMonitorDirectory());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // setMapCoordSys prefers any .sys already in the Map folder over projName.
                setMapCoordSys(projName);
                // TunnelData is created only when the program runs in road mode.
                if (ProgramConfigWrapper.GetInstance(context).isRoad()) {
                    dir = new File(GetProjectTunnelDataDirectory());
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                }

                // The open event and listener fire before m_bIsOpen is set, as in the create
                // methods.
                EventBus.getDefault().post(new ProjectOpenEvent());
                if (mProjectListener != null)
                    mProjectListener.ProjectOpen();
                m_bIsOpen = true;

            }

        } else {
            return 1;
        }

        return 0;
    }

    public CCoordTransform getCoordTransform() {
        return coorTransform;
    }

    /**
     * Reads the parameters of whatever file ProjectCoordSystemManage opened last, so it must run
     * after OpenSystemFile.
     */
    public void reSetCoordTransform() {
        coorTransform = CoordTransformFactory.GetInstance(ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar());
    }

    /**
     * Stores the name and builds the map transform from the parameters MapCoordSystemManage opened
     * last.
     */
    public void resetMapCoordTransform(final String coordSys) {
        this.mapCoordSysName = coordSys;
        this.mapCoordTransform = CoordTransformFactory.GetInstance(MapCoordSystemManage.getInstance()
                .GetCoordinateSystemPar());
    }

    /**
     * These getters read the current ProjectConfig: values set during create, or values loaded
     * from the .gp on open.
     */
    public String getDicName() {
        return mprojecConfig.getDicName();
    }

    public String getProjName() {

        return mprojecConfig.getProjName();
    }

    public String getRoadDesignName() {

        return mprojecConfig.getRoadDesignName();
    }

    public String getDataFile() {

        return mprojecConfig.getDataFile();
    }

    /**
     * Changes only the in-memory config; it reaches disk the next time the .gp is saved.
     */
    public void setDataFile(String strValue) {
        mprojecConfig.setDataFile(strValue);
    }

    public String getCreateTime() {
        return mprojecConfig.getCreateTime();
    }

    public String getOperator() {
        return mprojecConfig.getOperator();
    }


    public String getRemark() {

        return mprojecConfig.getRemark();
    }

    /**
     * 设置坐标系统
     * blReplace 为 true 时先删除工程中旧的坐标文件，再从坐标系目录复制过来
     */
    public void setCoordSystem(String strProjName, boolean blReplace) {
        // The source here is the shared CoordSys folder, and both .sys and .er files are removed
        // first. initManage runs whether or not blReplace is set, unlike the other two setters.
        ProjectCoordSystemManage manage = ProjectCoordSystemManage
                .GetInstance();
        if (blReplace) {
            File[] files = IOFileManage.getChildFiles(GetProjectDirectory(),
                    ".sys");
            for (File file : files) {
                IOFileManage.deleteFile(file);
            }
            files = IOFileManage
                    .getChildFiles(GetProjectDirectory(), ".er");
            for (File file : files) {
                IOFileManage.deleteFile(file);
            }

            IOFileManage.copyFile(GetCoordSysDataDirectory() + "/"
                            + strProjName,
                    GetProjectDirectory() + "/" + strProjName);
        }
        manage.initManage();
        manage.OpenSystemFile(GetProjectDirectory() + "/"
                + strProjName);
        manage.setChcekPar(true);

        reSetCoordTransform();

        // The .gp is rewritten only when the name changes; compareTo is case-sensitive, so "a.sys"
        // to "A.sys" counts as a change.
        if (strProjName.compareTo(getProjName()) != 0) {
            mprojecConfig.setProjName(strProjName);
            mprojecConfig.SaveasFile(GetProjectDirectory() + "/"
                    + m_strProjectName + ".gp");
        }
    }

    /**
     * Deletes the project file called fileName, then copies Temp/fileName into the project as
     * strProjName, e.g. "tmp.sys" becoming "Site.sys". Without replace the manager is not
     * reinitialised before the file is opened.
     */
    public void setCurrentCoordSystem(String fileName, String strProjName, boolean blReplace) {
        ProjectCoordSystemManage manage = ProjectCoordSystemManage
                .GetInstance();
        if (blReplace) {
            File file = new File(GetProjectDirectory() + "/" + fileName);
            if (file.exists()) {
                file.delete();
            }

            IOFileManage.copyFile(GetTempDirectory() + "/" + fileName,
                    GetProjectDirectory() + "/" + strProjName);
            manage.initManage();
        }

        manage.OpenSystemFile(GetProjectDirectory() + "/"
                + strProjName);
        manage.setChcekPar(true);

        reSetCoordTransform();

        if (strProjName.compareTo(getProjName()) != 0) {
            mprojecConfig.setProjName(strProjName);
            mprojecConfig.SaveasFile(GetProjectDirectory() + "/"
                    + m_strProjectName + ".gp");
        }
    }

    /**
     * Like setCurrentCoordSystem, but the Temp file keeps its own name, and every .sys in the
     * project root is removed first while .er files stay.
     */
    public void setNewCoordSystem(String strProjName, boolean blReplace) {
        ProjectCoordSystemManage manage = ProjectCoordSystemManage
                .GetInstance();
        if (blReplace) {
            File[] files = IOFileManage.getChildFiles(GetProjectDirectory(),
                    ".sys");
            for (File file : files) {
                IOFileManage.deleteFile(file);
            }

            IOFileManage.copyFile(GetTempDirectory() + "/"
                            + strProjName,
                    GetProjectDirectory() + "/" + strProjName);
            manage.initManage();
        }

        manage.OpenSystemFile(GetProjectDirectory() + "/"
                + strProjName);
        manage.setChcekPar(true);

        reSetCoordTransform();

        if (strProjName.compareTo(getProjName()) != 0) {
            mprojecConfig.setProjName(strProjName);
            mprojecConfig.SaveasFile(GetProjectDirectory() + "/"
                    + m_strProjectName + ".gp");
        }
    }

    /**
     * If the Map folder already holds a .sys file, the first one listed is used and the argument
     * is ignored; only otherwise is the named file copied from the CoordSys folder.
     */
    public void setMapCoordSys(String coordSys) {
        MapCoordSystemManage manage = MapCoordSystemManage.getInstance();
        File[] files = IOFileManage.getChildFiles(GetProjectMapDirectory(), ".sys");
        if (files.length >= 1) {
            coordSys = files[0].getName();
        } else {
            IOFileManage.copyFile(GetCoordSysDataDirectory()
                            + File.separator + coordSys,
                    GetProjectMapDirectory()
                            + File.separator + coordSys);
        }
        manage.initManage();

        manage.openCoordSysFile(GetProjectMapDirectory()
                + File.separator + coordSys);
        manage.setMbCheckParam(true);
        mapCoordSysName = coordSys;
        resetMapCoordTransform(coordSys);
    }

    public String getMapCoordSysName() {
        return mapCoordSysName;
    }

    public CCoordTransform getMapCoordTransform() {
        return mapCoordTransform;
    }

    public void setProjectListener(ProjectListener listener) {
        mProjectListener = listener;
    }

    /**
     * Deletes the training log and restarts numbering at 1 for the current project directory.
     */
    public void resetTrainOperateFile() {
        File trainOperateFile = new File(new File(GetProjectDirectory()), trainOperateName);
        indexOperate = 1;
        if (trainOperateFile.exists())
            trainOperateFile.delete();
    }

    /**
     * Creates the log with a placeholder first line if it does not yet exist, and returns its path
     * whether or not creation worked.
     */
    public String getTrainOperateFilePath() {
        String strFile = GetProjectDirectory();
        File aimFile = new File(new File(strFile), trainOperateName);
        BufferedWriter bw = null;
        try {
            if (!aimFile.exists()) {
                aimFile.createNewFile();
                bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(aimFile, true)));
                bw.write("并未做任何操作" + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String fileName = GetProjectDirectory() + "/" + trainOperateName;
        return fileName;
    }


    /**
     * Training mode is checked on the caller's thread and again inside the worker thread, and
     * nothing is written while the token or task id is empty. Each call writes one line, e.g.
     * index 3 and "Stake out" gives "3.Stake out", then the index becomes 4.
     */
    public void saveTrainOperate(final String operate) {
        if (!ProgramConfigWrapper.GetInstance(context).isTrain()) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                String tokenStr = ProgramConfigWrapper.GetInstance(context).getTrainingToken();
                String taskID = ProgramConfigWrapper.GetInstance(context).getTaskId();
                if (ProgramConfigWrapper.GetInstance(context).isTrain()) {
                    if (tokenStr.compareTo("") == 0 || taskID.compareTo("") == 0) {
                        return;
                    }
                    // Locking the instance gives each thread a distinct number and keeps lines
                    // whole, but threads may run out of call order, so numbers can differ from
                    // call order.
                    synchronized (ProjectManage.this) {
                    BufferedWriter bw = null;
                    // The project directory is read when the thread runs, not when
                    // saveTrainOperate is called, so a project switch in between sends the line to
                    // the new project.
                    String strFile = GetProjectDirectory();
                    File aimFile = new File(new File(strFile), trainOperateName);
                    try {
                        if (!aimFile.exists()) {
                            aimFile.createNewFile();
                        }
                        // Opened in append mode, so earlier lines, including the placeholder, are
                        // kept.
                        bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(aimFile, true)));
                        bw.write((indexOperate) + "." + operate + "\n");
                        indexOperate = indexOperate + 1;
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (bw != null) {
                            try {
                                bw.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    }
                }
            }
        }).start();
    }
}
