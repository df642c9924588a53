/*
 * Keeps the monitoring projects stored as attribute rows through projectIml, and holds the row
 * flagged isUsing as the in-memory current project. refreshIml must run before any query, because
 * projectIml stays null until then. refreshList then either creates and opens a "default" project
 * when the table is empty, or reopens the flagged row, falling back to "default". Opening clears
 * isUsing on every flagged row and sets it on the named one. It then builds currentProjectBean
 * from that row and completes it with loop parameters and the station from the loop and station
 * managers. Creating a project makes its folder, gathers limit, station, loop and group IDs, and
 * saves the row before opening it.
 */
package com.peldeno.modulemonitor.manager;

import android.content.Context;
import android.util.Log;

import com.peldeno.modulemonitor.bean.LoopBean;
import com.peldeno.modulemonitor.bean.ProjectBean;
import com.peldeno.modulemonitor.bean.StationBean;
import com.peldeno.modulemonitor.database.MonitorDBManager;
import com.peldeno.modulemonitor.database.MonitorProjectIml;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.project.ProjectManage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.attributes.AttributesRow;
import mil.nga.geopackage.user.UserCursor;

public class MonitorProjectManager {
    /**
     * Lazily created single instance; mContext is taken only on the first getInstance call, and
     * contexts passed later are ignored.
     */
    private static MonitorProjectManager projectManager;
    private static Context mContext;

    private ProjectBean currentProjectBean;

    /**
     * Null until refreshIml is called, so every query or update before that would fail.
     */
    private MonitorProjectIml projectIml;

    private MonitorProjectManager() {

    }

    public static MonitorProjectManager getInstance(Context context) {
        if (null == projectManager) {
            mContext = context;
            projectManager = new MonitorProjectManager();
        }
        return projectManager;
    }

    /**
     * 转义SQL字符串字面量中的单引号
     */
    private static String escapeSql(String value) {
        // Doubles each single quote so the value stays inside the quoted SQL literal, e.g. a'b
        // becomes a''b.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Converts the bean to a row and reports whether the insert succeeded.
     */
    public boolean add(ProjectBean projectBean) {
        AttributesRow row = projectIml.returnRowWithBean(projectBean);
        return projectIml.insert(row);
    }

    /**
     * 创建并打开一个工程
     *
     * @param name 工程名
     */
    public int createAndOpenProject(String name, String creator, String mark) {

        // 创建工程文件夹
        File projectFolder = new File(ProjectManage.GetInstance().GetProjectMonitorDirectory() + File.separator + name);
        // Creates missing parent folders as well; an existing folder is left as it is.
        projectFolder.mkdirs();

        // Passed as the station ID, so the new station is keyed by its creation time.
        String time = ControlGlobalConstant.getCurrentTime();

        // 默认限差
        String limitID = MonitorLimitManage.getInstance(mContext).useDefaultLimit();

        // 创建默认测站
        StationBean stationBean = MonitorStationManger.getInstance(mContext).returnCurrentStation(name, time);
        // The station is stored before the loop manager is given its ID.
        MonitorStationManger.getInstance(mContext).addStation(stationBean);

        // 创建默认测回
        String loopID = MonitorLoopManager.getInstance(mContext).setCurrentProject(name, stationBean.getStationId());

        // 创建默认观测组
        String groupID = LearnPointGroupManager.getInstance().setCurrentProject(name);

        ProjectBean bean = new ProjectBean(name, creator, mark, stationBean, limitID, loopID, groupID);
        bean.setExtra(0, 1, 2, 2);
        add(bean);
        // Returns the openProject result: 1 when the new row is found and opened, 2 otherwise.
        return openProject(name);
    }

    public ProjectBean getCurrentProjectBean() {
        return currentProjectBean;
    }

    /**
     * 请在refreshList()之后调用
     */
    public int getIndexWorking() {
        // Returns the position of the current project in table order, or 0 when no name matches;
        // currentProjectBean must already be set, or the comparison throws.
        List<String> list = getProjectNames();
        for (int i = 0; i < list.size(); ++i) {
            if (currentProjectBean.getProjectName().equals(list.get(i)))
                return i;
        }
        return 0;
    }

    public List<String> getProjectNames() {
        List<String> projectNames = new ArrayList<>();
        List<AttributesRow> names = projectIml.queryAll();
        for (AttributesRow r : names) {
            projectNames.add(r.getValueString("projectName"));
        }
        return projectNames;
    }

    /**
     * Exact, case-sensitive match against every stored project name.
     */
    public boolean hasSameNameProject(String projectName) {
        List<AttributesRow> names = projectIml.queryAll();
        for (AttributesRow r : names) {
            if (projectName.equals(r.getValueString("projectName")))
                return true;
        }
        return false;
    }

    /**
     * 打开已有的工程
     *
     * @param name 工程名
     */
    public int openProject(String name) {
        // 所有工程取消打开  将其他所有的工程isUsing属性=false
        UserCursor cursor = projectIml.attributesRawQuery("SELECT * FROM '" + projectIml.tablename() + "' WHERE " +
                "isUsing" + " = '1'");
        // Every row currently flagged is cleared; a failure on one row is logged and the loop
        // moves on to the rest.
        while (cursor.moveToNext()) {
            AttributesRow row = (AttributesRow) cursor.getRow();
            try {
                row.setValue("isUsing", false);
                projectIml.update(row);
            } catch (Exception e) {
                Log.e("MonitorDB", "修改使用状态抛出异常" + e.getMessage());
            }
        }
        cursor.close();

        // 将当前选择工程打开  打开一个工程意味着在一闪表中找到一个工程并且，将isUsing属性改为true
        cursor = projectIml.attributesRawQuery("SELECT * FROM '" + projectIml.tablename() + "' WHERE " +
                "projectName" + " = '" + escapeSql(name) + "'");
        // Only the first row with this name is used, even if several share it.
        if (cursor.moveToNext()) {
            AttributesRow row = (AttributesRow) cursor.getRow();
            // The cursor is closed here because the branch returns before the close below.
            cursor.close();
            try {
                row.setValue("isUsing", true);
                projectIml.update(row);
            } catch (Exception e) {
                Log.e("MonitorDB", "open修改使用状态抛出异常" + e.getMessage());
            }

            // Built after the update, so the bean carries isUsing = true.
            currentProjectBean = projectIml.returnBeanWithRow(row);

            // Measurement settings come from the loop record and overwrite the current* values
            // read from the project row.
            String loopID = MonitorLoopManager.getInstance(mContext).setCurrentProject(currentProjectBean.getProjectName(), currentProjectBean.getStationID());

            LoopBean loopBean = MonitorLoopManager.getInstance(mContext).getLoopBeanByID(loopID);
            currentProjectBean.setCurrentMeasBack(loopBean.getLoopMeasBack());
            currentProjectBean.setCurrentObserveMethod(loopBean.getObserveMethod());
            currentProjectBean.setCurrentReMeasureFailCountLimit(loopBean.getReMeasureFailCountLimit());
            currentProjectBean.setCurrentReLimitFailCountLimit(loopBean.getReLimitFailCountLimit());

            StationBean stationBean = MonitorStationManger.getInstance(mContext).getStationBeanByID(currentProjectBean.getStationID());
            currentProjectBean.setStationBean(stationBean);

            LearnPointGroupManager.getInstance().setCurrentProject(currentProjectBean.getProjectName());
            LearnPointGroupManager.getInstance().updatePointByStation();

            return 1;
        }
        // Returns 2 for an unknown name; currentProjectBean is left as it was, but the isUsing
        // flags cleared above stay cleared.
        cursor.close();
        return 2;
    }

    /**
     * 刷新数据处理器
     */
    public void refreshIml() {
        projectIml = MonitorDBManager.getInstance(mContext).getProjectIml();
    }

    /**
     * 刷新列表
     */
    public int refreshList() {
        // An empty table causes a "default" project to be created and opened; this returns its
        // openProject code.
        if (projectIml.queryAll().size() == 0) {
            return createAndOpenProject("default", "default", "");
        } else {
            // 将上次保存的工程打开
            UserCursor cursor = projectIml.attributesRawQuery("SELECT * FROM '" + projectIml.tablename() + "' WHERE " +
                    "isUsing" + " = '1'");
            if (cursor.moveToNext()) {
                String usingName = ((AttributesRow) cursor.getRow()).getValueString("projectName");
                cursor.close();
                return openProject(usingName);
            } else {
                cursor.close();
                // If no row is flagged, "default" is tried, giving 2 when no project has that
                // name.
                return openProject("default");
            }
        }
    }

    public void updateLimitID(String limitID) {
        // ORDER BY ID DESC LIMIT 1 picks the newest row with the current project's name.
        UserCursor cursor = projectIml.attributesRawQuery("SELECT * FROM '" + projectIml.tablename() + "' WHERE " +
                "projectName" + " = '" + escapeSql(currentProjectBean.getProjectName()) + "'" + " ORDER BY ID DESC LIMIT 1");

        boolean hasNext = cursor.moveToNext();
        AttributesRow row;
        if (hasNext) {
            row = (AttributesRow) cursor.getRow();
            try {
                row.setValue("limitID", limitID);
            } catch (Exception e) {
                Log.d("MonitorDB", "row2bean抛出异常：" + e.getMessage());
            }

            // The row is written even if setting limitID threw, because that exception is only
            // logged.
            projectIml.update(row);
            // When no row matches, neither the database nor the bean changes.
            currentProjectBean.setLimitID(limitID);  // 只更改当前的项目
        }
        cursor.close();
    }

    /**
     * Upserts by project name: the newest matching row is updated, otherwise a new row is
     * inserted; returns 1 on success and 0 on failure.
     */
    public int updateProject(ProjectBean bean, boolean changeLoop) {

        AttributesRow row;
        UserCursor cursor = projectIml.attributesRawQuery("SELECT * FROM '" + projectIml.tablename() + "' WHERE " +
                "projectName" + " = '" + escapeSql(bean.getProjectName()) + "'" + " ORDER BY ID DESC LIMIT 1");

        boolean hasNext = cursor.moveToNext();
        if (hasNext) {
            row = (AttributesRow) cursor.getRow();

            // 修改对应测回  测量参数一致
            if (changeLoop) {
                LoopBean loopBean;

                // 根据loopID 更新相对应测回【整个测量的参数更改】
                loopBean = MonitorLoopManager.getInstance(mContext).getLoopBeanByID(bean.getLoopID());
                loopBean.setLoopMeasBack(bean.getCurrentMeasBack());
                loopBean.setObserveMethod(bean.getCurrentObserveMethod());
                loopBean.setReMeasureFailCountLimit(bean.getCurrentReMeasureFailCountLimit());
                loopBean.setReLimitFailCountLimit(bean.getCurrentReLimitFailCountLimit());
                loopBean.setStationId(bean.getStationID());

                MonitorLoopManager.getInstance(mContext).updateLoop(loopBean);
            }

        } else {
            // For a new project, changeLoop is not acted on.
            row = projectIml.createNewRow();
        }
        cursor.close();

        try {
            row.setValue("projectName", bean.getProjectName());
            row.setValue("projectCreator", bean.getProjectCreator());
            row.setValue("projectMark", bean.getProjectMark());

            row.setValue("limitID", bean.getLimitID());
            row.setValue("stationID", bean.getStationID());
            row.setValue("loopID", bean.getLoopID());
            row.setValue("groupId", bean.getGroupId());

            row.setValue("currentObserveMethod", bean.getCurrentObserveMethod());
            row.setValue("currentMeasBack", bean.getCurrentMeasBack());
            row.setValue("currentReMeasureFailCountLimit", bean.getCurrentReMeasureFailCountLimit());
            row.setValue("currentReLimitFailCountLimit", bean.getCurrentReLimitFailCountLimit());

            row.setValue("isUsing", bean.isUsing());
        } catch (Exception e) {
            Log.d("MonitorDB", "row2bean抛出异常：" + e.getMessage());
        }

        // E.g. an existing row whose update fails gives hasNext true and update false, so the
        // result is 0.
        return hasNext ? projectIml.update(row) ? 1 : 0 : projectIml.insert(row) ? 1 : 0; // 已存在就更新，首次直接保存
    }

}
