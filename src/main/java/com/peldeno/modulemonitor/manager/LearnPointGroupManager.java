/*
 * Keeps the learn-point groups of one project in memory as a singleton and mirrors them to a JSON
 * array file in that project's folder under the monitor directory. setCurrentProject must run
 * first: it loads the groups, creates and saves a default group when there are none, and makes the
 * first group the working one. currentPoints refers to that group's own list, so the point edits
 * change groupBeans directly, and each edit calls save, which rewrites the whole group list. A
 * separate temp list can hold another project's first group for name lookups without changing the
 * working state.
 */
package com.peldeno.modulemonitor.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldeno.modulemonitor.bean.LearnPointBean;
import com.peldeno.modulemonitor.bean.LearnPointGroupBean;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.project.ProjectManage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LearnPointGroupManager {
    private static final String FILE_NAME = "learPointGroup.json";
    private static LearnPointGroupManager groupManager;
    /**
     * This is the same List object held by the working group, not a copy, so changes made through
     * it are saved as part of groupBeans.
     */
    private List<LearnPointBean> currentPoints;
    private List<LearnPointGroupBean> groupBeans;
    private List<LearnPointBean> tempPoints=null;
    /**
     * This field is static but assigned through this. It must be set before refreshList or save,
     * because both build the folder path from it.
     */
    private static String projectName;
    /**
     * Holds the position in groupBeans of the working group. It is set by setCurrentProject and by
     * getLearnPointsByName when a name matches.
     */
    private int indexWork;

    private LearnPointGroupManager() {
        groupBeans = new ArrayList<>();
    }

    public static LearnPointGroupManager getInstance() {
        if (groupManager == null) {
            groupManager = new LearnPointGroupManager();
        }
        return groupManager;
    }

    /**
     * 切换当前工程并加载其分组，没有分组时创建默认分组。
     * @param projectName
     * @return 最后一个分组的groupId
     */
    public String setCurrentProject(String projectName) {
        this.projectName = projectName;
        refreshList();
        // A project with no file, or with an empty one, gets a "default" group. Saving it creates
        // the file next time, unless the project folder is missing, in which case save does
        // nothing.
        if (groupBeans.size() == 0) {
            LearnPointGroupBean defaultGroup = new LearnPointGroupBean("default", new ArrayList<>(), ControlGlobalConstant.getCurrentTime());
            groupBeans.add(defaultGroup);
            save();
        }

        indexWork = 0;
        currentPoints = groupBeans.get(indexWork).getLearnPointBeans();
        // Returns the id of the last group, while the working group is the first one. With only
        // the default group, both are the same group.
        return groupBeans.get(groupBeans.size() - 1).getGroupId();
    }

    private List<LearnPointGroupBean> loadLearnPointGroups(String curProjectName) {
        List<LearnPointGroupBean> mList = new ArrayList<>();
//获取Json文件
        File directFile = new File(ProjectManage.GetInstance().GetProjectMonitorDirectory() + File.separator + curProjectName);
        // A missing project folder gives an empty list. A missing JSON file throws
        // FileNotFoundException, which is an IOException, so it also ends in an empty list.
        if (!directFile.exists()) {
            return mList;
        }
        File jsonFile = new File(directFile, FILE_NAME);
        StringBuilder contentF = new StringBuilder();
        try {
            FileInputStream fis = new FileInputStream(jsonFile);
//字节流转换成字符流InputStreamReader，字符流转换成缓冲流
            BufferedReader bf = new BufferedReader(new InputStreamReader(fis));
            String str = bf.readLine();
            while (str != null) {
                // Lines are joined without separators. This is harmless for JSON, where line
                // breaks are only whitespace.
                contentF.append(str);
                str = bf.readLine();
            }
            bf.close();
//利用Gson解析获取bean对象
            Gson gson2f = new Gson();
            List<LearnPointGroupBean> object = gson2f.fromJson(contentF.toString(), new TypeToken<ArrayList<LearnPointGroupBean>>() {
            }.getType());
            // Gson returns null for empty content, so null is mapped to an empty list to keep
            // groupBeans non-null.
            return object != null ? object : mList;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mList;
    }

    private void save() {
        File directFile = new File(ProjectManage.GetInstance().GetProjectMonitorDirectory() + File.separator + projectName);
        // The file is only written when the project folder already exists. Otherwise the change
        // stays in memory only.
        if (!directFile.exists()) {
            return;
        }
        File pointFile = new File(directFile, FILE_NAME);
        if (pointFile.exists()) {
            pointFile.delete();
        }

        Gson gson = new Gson();
        // The whole groupBeans list is serialized, so edits to any group, made through
        // currentPoints, are written.
        String groupString = gson.toJson(groupBeans);

        try {
            FileOutputStream targetPrismStream = new FileOutputStream(pointFile);
            // getBytes uses the platform default charset, which matches the default charset used
            // by InputStreamReader on load.
            targetPrismStream.write(groupString.getBytes());
            targetPrismStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public List<LearnPointGroupBean> getGroupBeans() {
        return groupBeans;
    }

    public void refreshList() {
        groupBeans = loadLearnPointGroups(projectName);
    }

    /**
     * currentPoints must already be set by setCurrentProject or getLearnPointsByName, or this
     * throws NullPointerException.
     */
    public void addPoint(LearnPointBean point) {
        currentPoints.add(point);
        save();
    }

    public void addPoints(List<LearnPointBean> points) {
        currentPoints.addAll(points);
        save();
    }

    /**
     * position must be in 0..size-1, or List.set throws IndexOutOfBoundsException.
     */
    public void updatePoint(int position, LearnPointBean point) {
        currentPoints.set(position, point);
        save();
    }

    public void updatePointByStation() {
        for (LearnPointBean bean : currentPoints) {
            // Recomputes each point's angles from its north, earth and height values: element 0
            // becomes ha and element 1 becomes va. The file is saved once after the loop.
            double[] angles = ControlGlobalConstant.calMonitorAngle(bean.getNorth(), bean.getEarth(), bean.getHeight());
            bean.setHa(angles[0]);
            bean.setVa(angles[1]);
        }

        save();
    }

    public void deletePoint(int position) {
        currentPoints.remove(position);
        save();
    }

    /**
     * 根据坐标方位角排序
     */
    public void bubbleSort() {
        // Sorts by ha in ascending order and swaps only when the first value is strictly greater,
        // so points with equal ha keep their order. For example, ha [30,10,20] becomes [10,30,20]
        // and then [10,20,30] in the first pass. Swaps skip saving, and one save follows the loop.
        for (int i = 0; i < currentPoints.size() - 1; i++) {
            for (int j = 0; j < currentPoints.size() - i - 1; j++) {
                if (currentPoints.get(j).getHa() > currentPoints.get(j + 1).getHa()) {
                    swapPoints(j, j + 1, false);
                }
            }
        }
        save();
    }

    /**
     * needSave lets batch callers such as bubbleSort avoid writing the file on every swap.
     */
    public void swapPoints(int pos1, int pos2, boolean needSave) {
        LearnPointBean temp = currentPoints.get(pos1);
        currentPoints.set(pos1, currentPoints.get(pos2));
        currentPoints.set(pos2, temp);

        if (needSave) {
            save();
        }
    }

    public List<LearnPointBean> getLearnPointsByName(String groupName) {
        // The list is reset first, so when no group name matches, the caller gets a new empty list
        // that belongs to no group, and indexWork keeps its previous value.
        currentPoints=new ArrayList<>();
        for (int i = 0; i < groupBeans.size(); i++) {
            LearnPointGroupBean learnPointGroupBean = groupBeans.get(i);
            // When group names repeat, the first match wins.
            if (learnPointGroupBean.getGroupName().equals(groupName)) {
                indexWork = i;
                currentPoints = learnPointGroupBean.getLearnPointBeans();
                break;
            }
        }
        return currentPoints;
    }

    public List<LearnPointBean> getTempPoints() {
        return tempPoints;
    }

    /**
     * Reads another project's file without touching groupBeans, currentPoints or projectName, and
     * keeps only its first group's points. tempPoints is null when that project has no groups.
     */
    public void setTempPointsByProjectName(String projectName) {
        List<LearnPointGroupBean> tempGroups = loadLearnPointGroups(projectName);
        if (tempGroups==null||tempGroups.size()==0){
            tempPoints=null;
            return;
        }
        tempPoints=tempGroups.get(0).getLearnPointBeans();
    }
}
