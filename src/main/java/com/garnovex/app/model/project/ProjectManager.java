/*
 * A process-wide singleton that tracks the open project and a recent-projects list, and notifies
 * listeners on close, create, delete and open. Each project is a folder under the system
 * project-data directory holding a Project.configure file that XStream reads and writes. Opening
 * or creating a project first closes the current one, then builds a Project, notifies listeners
 * and moves the entry to the front of the history. Opening also loads the coordinate reference
 * system into the shared static Proj.ProjectCrs. getCurrentProject opens or creates a project
 * named Default when none is open.
 */
package com.garnovex.app.model.project;

import android.text.TextUtils;

import com.garnovex.app.model.system.SystemDirectory;
import com.garnovex.core.transform.CoordinateReferenceSystem;
import com.garnovex.core.transform.CoordinateTransformUtil;
import com.garnovex.core.transform.Proj;
import com.garnovex.utils.file.FileUtil;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ProjectManager {
    public static final String DefaultProjectName = "Default";
    public static final String sysFileName = "/CoordinateSys.xml";
    /**
     * The field is static but is configured in the private constructor, so it is usable once
     * getInstance has run.
     */
    private static XStream xStream;
    private static volatile ProjectManager projectManager = null;
    /**
     * Set by openProject from the file it reads and by setProjectInfo; createProject leaves it
     * unchanged.
     */
    private ProjectInfo mProjectInfo = null;
    private Project currentProject = null;
    private List<ProjectListener> projectListeners = null;
    /**
     * addHistory keeps this list most-recent-first, while initHistory fills it in
     * directory-listing order.
     */
    private List<ProjectInfo> projectList = null;
    private String sysFilePath = "";

    private ProjectManager() {
        projectList = new ArrayList<>();
        projectListeners = new LinkedList<>();
        xStream = new XStream();
        // Permissions start by denying every type and then allow null, primitives, ProjectInfo and
        // String, so fromXML rejects a config file that names any other class.
        xStream.addPermission(NoTypePermission.NONE);
        xStream.addPermission(NullPermission.NULL);
        xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xStream.allowTypes(new Class[]{ProjectInfo.class, String.class});
        xStream.alias("ProjectConfig", ProjectInfo.class);
        xStream.autodetectAnnotations(true);
    }

    /**
     * Moves the entry to the front. remove matches by name through ProjectInfo.equals, so [A, B,
     * C] with a reloaded C becomes [C, A, B] rather than holding C twice.
     */
    private void addHistory(ProjectInfo projectInfo) {
        projectList.remove(projectInfo);
        projectList.add(0, projectInfo);
    }

    /**
     * Double-checked locking: the volatile field makes the fully constructed instance visible to
     * other threads.
     */
    public static ProjectManager getInstance() {
        if (ProjectManager.projectManager == null) {
            synchronized (ProjectManager.class) {
                if (ProjectManager.projectManager == null) {
                    ProjectManager.projectManager = new ProjectManager();
                }
            }
        }
        return ProjectManager.projectManager;
    }

    /**
     * Always returns true. Listeners receive the name while the project is still current, and only
     * after that is it cleared.
     */
    public boolean closeProject() {
        if (currentProject == null) {
            return true;
        }
        String currentProjectName = currentProject.getProjectName();

        for (ProjectListener listener : projectListeners) {
            listener.onProjectClose(currentProjectName);
        }

        currentProject = null;
        return true;
    }

    public boolean createProject(ProjectInfo projectInfo) {
        if (TextUtils.isEmpty(projectInfo.getProjectName())) {
            return false;
        }
        if (currentProject != null && currentProject.getProjectName() == projectInfo.getProjectName()) {
            return false;
        }
        if (hasProject(projectInfo.getProjectName())) {
            return false;
        }

        // The current project is closed before the new one exists, so a failure further down
        // leaves no project open.
        closeProject();

        // Constructing a Project creates its folder tree, which is why hasProject has to be
        // checked first.
        currentProject = new Project(projectInfo);

        for (ProjectListener listener : projectListeners) {
            listener.onProjectCreate(projectInfo.getProjectName());
        }
        File cfgFile = new File(currentProject.getProjectDirectory() + "/" + ProjectInfo.ProjectInfoFileName);
        // Listeners hear of the creation before the config file is written; if writing fails,
        // closeProject then sends them a close for the same name.
        if (!cfgFile.exists()) {
            saveProjectInfoToXml(projectInfo, cfgFile.getPath());
            if (!cfgFile.exists()) {
                closeProject();
                return false;
            }
        }

        // For a project named Demo this becomes <project-data>/Demo/CoordinateSys.xml.
        sysFilePath = currentProject.getProjectDirectory() + sysFileName;

        addHistory(currentProject.getProjectInfo());
        return true;
    }

    public boolean deleteProject(String projectName) {
        // The open project cannot be deleted; this name comparison is case-sensitive.
        if (currentProject != null && TextUtils.equals(currentProject.getProjectName(), projectName)) {
            return false;
        }
        String dirName = SystemDirectory.getProjectDataDirectory() + "/" + projectName;
        File file = new File(dirName);
        boolean delete = true;
        if (file.exists()) {
            // A folder that does not exist counts as deleted, so true is returned. The history
            // entry is removed and listeners are notified whatever the result.
            delete = FileUtil.DeleteFileOrFolder(dirName);
        }

        for (ProjectInfo info : projectList) {
            if (info.getProjectName().equals(projectName)) {
                // break follows the removal, so the for-each iterator is never advanced after the
                // list changes.
                projectList.remove(info);
                break;
            }

        }

        for (ProjectListener listener : projectListeners) {
            listener.onProjectDelete(projectName);
        }

        return delete;
    }

    public Project getCurrentProject() {
        return getCurrentProject(true);
    }

    public List<ProjectInfo> getHistoryProjects() {
        return projectList;
    }

    public ProjectInfo getProjectInfo() {
        return mProjectInfo;
    }

    /**
     * Returns null when the file is missing or parsing fails, including a root type outside the
     * allowed permissions; the exception is only printed.
     */
    public ProjectInfo getProjectInfoFromXml(String strPath) {

        File file = new File(strPath);
        ProjectInfo projectInfo = null;
        try {
            if (file.exists()) {
                try (FileInputStream inputStream = new FileInputStream(file)) {
                    projectInfo = (ProjectInfo) xStream.fromXML(inputStream);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return projectInfo;
    }

    public String getSysFilePath() {
        return sysFilePath;
    }

    /**
     * True when any file or folder with that name exists; the presence of a config file is not
     * checked.
     */
    public boolean hasProject(String projectName) {
        File file = new File(SystemDirectory.getProjectDataDirectory());
        if (file.exists() && file.isDirectory()) {
            String dirName = SystemDirectory.getProjectDataDirectory() + "/" + projectName;
            file = new File(dirName);
            if (file.exists()) {
                return true;
            }
        }
        return false;
    }

    public void initHistory() {
        File f = new File(SystemDirectory.getProjectDataDirectory());
        // list returns null when the directory is missing or unreadable, and in that case the old
        // history is kept.
        String lists[] = f.list();
        if (lists == null) {
            return;
        }

        projectList.clear();

        for (String strDir : lists) {
            try {
                f = new File(SystemDirectory.getProjectDataDirectory(), strDir);
                if (f.exists()) {
                    // Entries without a readable config file, including plain files, are skipped.
                    File cfgFile = new File(f, "/" + ProjectInfo.ProjectInfoFileName);
                    if (cfgFile.exists()) {
                        ProjectInfo projectInfo = getProjectInfoFromXml(cfgFile.getPath());
                        if (projectInfo != null) {
                            projectList.add(projectInfo);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public ProjectInfo loadProjectInfoByProjectDir(String strDir) {
        File cfgFile = new File(strDir, ProjectInfo.ProjectInfoFileName);
        if (cfgFile.exists()) {
            return getProjectInfoFromXml(cfgFile.getPath());
        }
        return null;
    }

    /**
     * Runs the same checks as createProject, but it does not close the current project, notify
     * listeners or touch sysFilePath, and it appends to the end of the history.
     */
    public boolean onlyCreateNewProject(ProjectInfo projectInfo) {
        if (TextUtils.isEmpty(projectInfo.getProjectName())) {
            return false;
        }
        if (currentProject != null && TextUtils.equals(currentProject.getProjectName(), projectInfo.getProjectName())) {
            return false;
        }
        if (hasProject(projectInfo.getProjectName())) {
            return false;
        }

        Project newproject = new Project(projectInfo);
        File cfgFile = new File(newproject.getProjectDirectory() + "/" + ProjectInfo.ProjectInfoFileName);
        if (!cfgFile.exists()) {
            saveProjectInfoToXml(projectInfo, cfgFile.getPath());
            if (!cfgFile.exists()) {
                return false;
            }
        }

        projectList.add(projectInfo);

        return true;
    }

    public boolean openProject(String projectName) {
        if (TextUtils.isEmpty(projectName)) {
            return false;
        }

        // Reopening the current project is matched case-insensitively; it only re-notifies
        // listeners and moves the project to the front of the history.
        if (currentProject != null && currentProject.getProjectName().equalsIgnoreCase(projectName)) {
            for (ProjectListener listener : projectListeners) {
                listener.onProjectOpen(projectName);
            }
            addHistory(currentProject.getProjectInfo());
            return true;
        }

        if (!hasProject(projectName)) {
            return false;
        }

        // The current project is closed before the config is read, so a missing or unreadable file
        // returns false with no project open.
        closeProject();

        mProjectInfo = new ProjectInfo();
        File cfgFile = new File(SystemDirectory.getProjectDataDirectory() + "/" + projectName, "/" + ProjectInfo.ProjectInfoFileName);
        if (cfgFile.exists()) {
            mProjectInfo = getProjectInfoFromXml(cfgFile.getPath());
        } else {
            return false;
        }
        if (mProjectInfo == null) {
            return false;
        }

        // The folder name overrides whatever name the file stored.
        mProjectInfo.setProjectName(projectName);

        cfgFile = new File(SystemDirectory.getProjectDataDirectory() + "/" + projectName + sysFileName);
        sysFilePath = SystemDirectory.getProjectDataDirectory() + "/" + projectName + sysFileName;
        if (cfgFile.exists()) {
            // Proj.ProjectCrs is static shared state, so opening a project replaces the CRS for
            // every reader.
            Proj.ProjectCrs = CoordinateTransformUtil.getCrsFromXml(cfgFile.getPath());

        } else {
            Proj.ProjectCrs = null;
        }
        // Without the file, or when it cannot be read, the project gets a default CRS.
        if (Proj.ProjectCrs == null) {
            Proj.ProjectCrs = new CoordinateReferenceSystem();
        }
        // The Project constructor also recreates any missing subfolders of an existing project.
        currentProject = new Project(mProjectInfo);

        for (ProjectListener listener : projectListeners) {
            listener.onProjectOpen(projectName);
        }

        addHistory(currentProject.getProjectInfo());
        return true;
    }

    public void registerProjectListener(ProjectListener listener) {
        // Null listeners and listeners already registered are ignored, so each listener gets one
        // call per event.
        if (listener != null && !projectListeners.contains(listener)) {
            projectListeners.add(listener);
        }
    }

    public void saveProjectInfoToXml(ProjectInfo projectInfo, String strPath) {
        try {
            // Overwrites any existing file. Only IOException is caught, so errors raised by
            // XStream itself propagate to the caller.
            try (FileOutputStream out = new FileOutputStream(new File(strPath))) {
                xStream.toXML(projectInfo, out);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setProjectInfo(ProjectInfo mProjectInfo) {
        this.mProjectInfo = mProjectInfo;
    }

    public void unregisterProjectListener(ProjectListener listener) {
        projectListeners.remove(listener);
    }

    /**
     * With autoCreate false this returns null when nothing is open. Otherwise it falls back to
     * Default, and still returns null if opening or creating Default fails.
     */
    public Project getCurrentProject(boolean autoCreate) {
        if (currentProject == null && autoCreate) {
            if (hasProject(DefaultProjectName)) {
                openProject(DefaultProjectName);
            } else {
                ProjectInfo defaultProjectInfo = new ProjectInfo();
                defaultProjectInfo.setProjectName(DefaultProjectName);
                createProject(defaultProjectInfo);
            }
        }
        return currentProject;
    }

    /**
     * Callbacks receive only the project name and run on the caller's thread in registration
     * order.
     */
    public interface ProjectListener {
        void onProjectClose(String projectName);

        void onProjectCreate(String projectName);

        void onProjectDelete(String projectName);

        void onProjectOpen(String projectName);
    }
}
