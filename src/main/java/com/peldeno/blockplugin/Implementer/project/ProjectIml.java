/*
 * Implements the project service on top of the ProjectManage singleton. It picks or creates a
 * project at startup, opens projects by directory name, creates and deletes them, and fills the
 * shared project data source for the open project. Several methods scan the project data directory
 * and treat a subdirectory as a project when it holds a config file named after itself, such as
 * road1/road1.gp. init must run first because it supplies the Context that later calls pass to
 * ProgramConfigWrapper and the media scanner. setCoordinateSystemParameter must run before
 * createProject, which writes that parameter out as a .sys file before creating the project.
 */
package com.peldeno.blockplugin.Implementer.project;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garnovex.basiccommon.ControlDataSourceCoordinateSystem;
import com.garnovex.basiccommon.ControlDataSourceManager;
import com.garnovex.basiccommon.ControlDataSourceProject;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IProjectService;
import com.garnovex.coordtransform.CCoordinateSystemManage;
import com.garnovex.coordtransform.CoordinateSystemParameter;
import com.garnovex.project.ProjectListener;
import com.garnovex.project.ProjectManage;
import com.garnovex.southcxxlib.utility.ProjectConfig;
import com.garnovex.util.MediaScannerUtil;

import java.io.File;

/**
 * 项目管理服务实现类
 */
@Route(path = "/Server/ProjectServer")
public class ProjectIml implements IProjectService {
    /**
     * Null until init is called. OpenLastProject, checkProjectFolder and delectProject pass it on.
     */
    private Context context;
    /**
     * Kept between setCoordinateSystemParameter and createProject. While it is null, createProject
     * returns -1 and creates nothing.
     */
    private CoordinateSystemParameter coordinateSystemParameter = null;

    @Override
    public void init(Context activity) {
        this.context = activity;
        // ProjectManage receives the same context through a class-level setter.
        ProjectManage.setContext(activity);
    }

    /**
     * 初始化软件根目录信息
     *
     * @param strSoftwareDirectoryName 软件目录名
     */
    public void initProgramRootFolder(String strSoftwareDirectoryName) {
        ProjectManage.strSoftwareDirectoryName = strSoftwareDirectoryName;
        // The export folder name is fixed. Only the root directory name comes from the caller.
        ProjectManage.strSoftwareDataExportDirName = "Export";
    }

    /**
     * 自动打开上次的项目
     *
     * @param projectName 项目名称,传空使用上次打开的项目，第一次使用打开项目中的任意一个项目
     * @return 打开成功返回true
     */
    public boolean OpenLastProject(String projectName) {
        // 获取上次打开的项目名称
        if (projectName == null || projectName.isEmpty()) {
            // The second choice is the name saved as the last opened project in the program
            // config.
            projectName = ProgramConfigWrapper.GetInstance(context).getLastProjectName();
        }
        // 如果上次未打开过或配置中未储存上次打开的项目名称，依次扫描所有项目，取到后打开
        if (projectName == null || projectName.isEmpty()) {
            // Last resort: take the first subdirectory whose <name>/<name>.gp loads. "First"
            // follows File.listFiles order, which that API does not guarantee.
            File productDir = new File(ProjectManage.GetInstance().GetProjectDataDirectory());
            ProjectConfig projectConfig = new ProjectConfig();
            File[] itemDirs = productDir.listFiles();
            // listFiles returns null when the directory is missing or unreadable. The scan is then
            // skipped and projectName stays empty.
            if (itemDirs != null) {
                for (int i = 0; i < itemDirs.length; i++) {
                    if (itemDirs[i].isDirectory()) {
                        String strCinfigFile = itemDirs[i].getPath() + "/" + itemDirs[i].getName() + ".gp";
                        if (projectConfig.LoadformFile(strCinfigFile)) {
                            projectName = itemDirs[i].getName();
                            break;
                        }
                    }
                }
            }
        }

        // Success needs a non-empty name and an OpenProject result of 0. For example, if the scan
        // found nothing, false is returned without calling OpenProject.
        return projectName != null && !projectName.isEmpty() && ProjectManage.GetInstance().OpenProject(projectName) == 0;
    }

    /**
     * 检查坐标系文件能否加载
     *
     * @param path 坐标系文件路径
     * @return 加载成功返回true
     */
    @Override
    public boolean checkProject(String path) {

        // A temporary manager is used only to test-load the file. Nothing it loads is kept.
        CCoordinateSystemManage coordinateSystemManage = new CCoordinateSystemManage();
        if (!coordinateSystemManage.LoadformFile(path)) {
            return false;
        }
        return true;
    }

    public boolean checkProjectFolder() {
        File productDir = new File(ProjectManage.GetInstance().GetProjectDataDirectory());
        File[] itemDirs = productDir.listFiles();

        //项目数据文件夹为空时，系统创建默认项目，选择CGCS2000坐标系为默认坐标系
        if (itemDirs != null && itemDirs.length == 0) {
            ProjectManage projectManage = ProjectManage.GetInstance();

            //复制默认坐标系文件到临时目录
            IOFileManage.copyFile(String.format("%s/CGCS2000.sys", projectManage.GetCoordSysDataDirectory()), String.format("%s/CGCS2000.sys", projectManage.GetTempDirectory()));

            //提供一个默认项目,默认名称。
            int nResult = projectManage.CreateNewProject("default",
                    "",
                    "CGCS2000.sys",
                    "",
                    "",
                    "");

            // The default project is opened only when CreateNewProject returns 2. Whatever the
            // result, "default" is stored as the last project name and true is returned.
            if (nResult == 2) {
                ProjectManage.GetInstance().OpenProject("default");
            }
            ProgramConfigWrapper.GetInstance(context).setLastProjectName("default");
            return true;
        } else {
            // A null listing (a missing or unreadable directory) is not treated as empty. It
            // reaches this branch, finds no project and routes to the create screen.
            boolean hasProject = false;
            if (itemDirs != null) {
                for (File dir : itemDirs) {
                    //不细化项目判断
                    String strCinfigFile = dir.getPath() + "/" + dir.getName() + ".gp";
                    // Only the existence of <name>/<name>.gp is checked here. Unlike in
                    // OpenLastProject, there is no directory check and no config load.
                    if ((new File(strCinfigFile)).exists()) {
                        hasProject = true;
                        break;
                    }
                }
            }

            if (hasProject) {
                //进入到项目管理主页
                ARouter.getInstance().build("/MoudleProject/CustomProjectManagerActivity").withAction("EXTRA_CUSTOM_ENTRY").navigation();
            } else {
                //进入到项目新建界面
                ARouter.getInstance().build("/MoudleProject/CreateProjectActivity").navigation();
            }
            // False tells the caller that no project was opened by this call and that navigation
            // to a project screen has been started instead.
            return false;
        }
    }

    /**
     * 删除项目
     *
     * @return 始终返回false
     */
    @Override
    public boolean delectProject(String projectPath) {
        File productDir = new File(ProjectManage.GetInstance().GetProjectDataDirectory());
        //1.根据路径和名称删除文件
        File file1 = new File(productDir, projectPath);
        IOFileManage.deleteFile(file1);
        //2.通知媒体库刷新
        MediaScannerUtil.scanFile(context, file1);
        return false;
    }


    /**
     * 创建项目，先保存坐标系文件
     *
     * @param projectArray 项目参数，长度为5时第二个参数传空
     */

    @Override
    public int createProject(String... projectArray) {
        // The coordinate system file is written first. If that fails, no project is created and -1
        // is returned.
        if (!createCoordinateSys()) {
            return -1;
        }
        int nResult = -1;
        // With five values, "" is passed as the second CreateNewProject argument and values 1 to 4
        // fill the last four; {n, p1, p2, p3, p4} becomes (n, "", p1, p2, p3, p4). Any other
        // length reads indices 0 to 5, so it needs at least six values.
        if (projectArray.length == 5) {
            nResult = ProjectManage.GetInstance().CreateNewProject(projectArray[0],
                    "",
                    projectArray[1],
                    projectArray[2],
                    projectArray[3],
                    projectArray[4]);
        } else {
            nResult = ProjectManage.GetInstance().CreateNewProject(projectArray[0],
                    projectArray[1],
                    projectArray[2],
                    projectArray[3],
                    projectArray[4],
                    projectArray[5]);
        }
        // CreateNewProject's code is returned unchanged. checkProjectFolder treats 2 as the code
        // after which it opens the new project.
        return nResult;
    }

    private boolean createCoordinateSys() {
        if (coordinateSystemParameter == null) {
            return false;
        }
        // The file name comes from the parameter's name, and ".sys" is appended unless the
        // lower-cased name already contains it. So Beijing becomes Beijing.sys, while Beijing.SYS
        // is kept as it is.
        String savePath = coordinateSystemParameter.getStrName();
        if (!savePath.toLowerCase().contains(".sys")) {
            savePath += ".sys";
        }
        CCoordinateSystemManage coordSYS = new CCoordinateSystemManage();
        coordSYS.SetCoordinateSystemPar(coordinateSystemParameter);
        // The file is saved in the temp directory, the same place checkProjectFolder copies
        // CGCS2000.sys to before creating the default project.
        if (!coordSYS.SaveasFile(ProjectManage.GetInstance().GetTempDirectory() + "/" + savePath)) {
            return false;
        }
        //判断当前坐标系列表中有无此坐标系名称记录，如果没有则自动添加到坐标系名称列表中（名称后代.sys）
        ControlDataSourceCoordinateSystem coord = ControlDataSourceManager.ShareInstance().GetControlDataSourceCoordinateSystem();
        // The contains check stops the name from being listed twice when the same system is saved
        // again.
        if (!coord.GetCoordinateSystemNameList().contains(savePath)) {
            coord.AddCoordinateSystemName(savePath);
        }
        return true;
    }


    /**
     * 判断项目是否已经被打开
     */
    @Override
    public boolean isProjectOpen() {
        return ProjectManage.GetInstance().IsOpen();
    }

    /**
     * 打开项目
     *
     * @param ItemName 要打开的项目的目录名
     * @return 错误代码
     */
    @Override
    public int openProject(String ItemName) {
        // Returns ProjectManage's error code. OpenLastProject treats 0 as success.
        return ProjectManage.GetInstance().OpenProject(ItemName);
    }

    /**
     * 获取项目根文件夹
     */
    public String getProjectRootFolder() {
        return ProjectManage.GetInstance().GetProjectDataDirectory();
    }

    /**
     * 获取测量记录文件夹
     */
    public String getSurveyFolder() {
        return ProjectManage.GetInstance().GetSurveyDirectory();
    }

    /**
     * 获得正在被打开的项目名
     */
    public String getCurrentProjectName() {
        return ProjectManage.GetInstance().GetProjectName();
    }

    public String getProgramRootFolder() {
        return ProjectManage.GetInstance().GetProgramRootDir();
    }

    public void setProjectOpenListener(ProjectListener projectListener) {
        ProjectManage.GetInstance().setProjectListener(projectListener);
    }

    public CoordinateSystemParameter getCoordinateSystemParameter() {
        return coordinateSystemParameter;
    }

    public void setCoordinateSystemParameter(CoordinateSystemParameter coordinateSystemParameter) {
        this.coordinateSystemParameter = coordinateSystemParameter;
    }

    @Override
    public int getRootViewID() {
        return 0;
    }

    public int getAdapterViewID() {
        return 0;
    }

    @Override
    public View setRootView(View view) {
        return null;
    }

    @Override
    public ViewModel createViewModel(FragmentActivity activity) {
        return null;
    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }

    @Override
    public void initOnClick(View.OnClickListener listener) {

    }

    @Override
    public Object getDatabind(View view) {
        return null;
    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        return false;
    }

    /**
     * Registers the open project in the shared ControlDataSourceManager. It finds the subdirectory
     * whose name matches ProjectManage's project name and loads its .gp config. It then copies the
     * operator, creation time, dictionary name, remark and projection name into a new item, which
     * becomes the current item.
     */
    public boolean initProjectData() {
        ProjectManage projectManage = ProjectManage.GetInstance();
        File productDir = new File(projectManage.GetProjectDataDirectory());
        ProjectConfig projectConfig = new ProjectConfig();
        File[] itemDirs = productDir.listFiles();

        // Only a missing or unreadable data directory gives false. Finding no matching or loadable
        // project still returns true and sets no item.
        if (itemDirs == null) return false;
        for (int i = 0; i < itemDirs.length; i++) {
            if (itemDirs[i].isDirectory()) {
                String strCinfigFile = itemDirs[i].getPath() + "/" + itemDirs[i].getName() + ".gp";
                // Case is ignored, so a folder named Road1 matches the project name road1.
                if (projectManage.GetProjectName().equalsIgnoreCase(itemDirs[i].getName())) {
                    if (projectConfig.LoadformFile(strCinfigFile)) {
                        ControlDataSourceProject.ControlDataSourceProjectItem pProject = ControlDataSourceManager.ShareInstance().mControlDataSourceProject.NewProjectItem();
                        pProject.SetProjectName(itemDirs[i].getName());
                        pProject.SetProjectCreatePersionName(projectConfig.getOperator());
                        pProject.SetProjectCreateTime(projectConfig.getCreateTime());
                        // The thumbnail path is built as img.png inside the project folder whether
                        // or not that file exists.
                        pProject.SetProjectThumbPath(itemDirs[i].getPath() + "/img.png");
                        pProject.SetProjectCoverageName(projectConfig.getDicName());
                        pProject.SetProjectRemark(projectConfig.getRemark());
                        pProject.SetProjectCoordinateSystemName(projectConfig.getProjName());
                        //将当前打开的工程设置为打开的工程;
                        ControlDataSourceManager.ShareInstance().mControlDataSourceProject.SetCurrentProjectItem(pProject);
                    }
                }
            }
        }
        return true;
    }

}
