/*
 * Singleton that holds one flat list of learn points read from a single JSON file directly in the
 * monitor directory. The file is not kept per project. The list is loaded when the instance is
 * created and again on refreshList. Each add, delete or clear changes the list and then rewrites
 * the whole file. reset drops the instance so the next getInstance reloads from disk.
 */
package com.peldeno.modulemonitor.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldeno.bean.SurveyData;
import com.peldeno.modulemonitor.bean.LearnPointBean;
import com.garnovex.project.ProjectManage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LearnPointManager {
    private static final String FILE_NAME = "learnPoint.json";
    private static LearnPointManager learnPointManager;
    private List<LearnPointBean> pointBeans;

    private LearnPointManager() {
        refreshList();
    }

    public void reset() {
        // Only the static reference is cleared. Callers still holding the old instance keep using
        // its old list.
        learnPointManager = null;
    }

    public static LearnPointManager getInstance() {
        if (learnPointManager == null) {
            learnPointManager = new LearnPointManager();
        }
        return learnPointManager;
    }

    private List<LearnPointBean> loadLearnPoints() {
        List<LearnPointBean> mList = new ArrayList<>();
//获取Json文件
        File directFile = new File(ProjectManage.GetInstance().GetProjectMonitorDirectory());
        // A missing directory or a missing file gives an empty list. The file case works because
        // FileNotFoundException is caught as an IOException.
        if (!directFile.exists()) {
            return mList;
        }
        File jsonFile = new File(directFile, FILE_NAME);
        StringBuilder contentF = new StringBuilder();
        // try-with-resources closes both the reader and the stream, even when reading or parsing
        // fails.
        try (FileInputStream fis = new FileInputStream(jsonFile);
//字节流转换成字符流InputStreamReader，字符流转换成缓冲流
             BufferedReader bf = new BufferedReader(new InputStreamReader(fis))) {
            String str = bf.readLine();
            while (str != null) {
                contentF.append(str);
                str = bf.readLine();
            }

            Gson gson2f = new Gson();
            List<LearnPointBean> object = gson2f.fromJson(contentF.toString(), new TypeToken<ArrayList<LearnPointBean>>() {
            }.getType());
            // Gson's result is returned directly. Content that parses to nothing yields null here
            // rather than an empty list.
            return object;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mList;
    }

    private void save() {
        File directFile = new File(ProjectManage.GetInstance().GetProjectMonitorDirectory());
        if (!directFile.exists()) {
            return;
        }
        File pointFile = new File(directFile, FILE_NAME);
        // The old file is removed and the full pointBeans list is then written again with the
        // platform default charset.
        if (pointFile.exists()) {
            pointFile.delete();
        }

        Gson gson = new Gson();
        String motifyString = gson.toJson(pointBeans);

        try {
            FileOutputStream targetPrismStream = new FileOutputStream(pointFile);
            targetPrismStream.write(motifyString.getBytes());
            targetPrismStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public List<LearnPointBean> getPointBeans() {
        return pointBeans;
    }

    public void refreshList() {
        pointBeans = loadLearnPoints();
    }

    /**
     * pointBeans must be non-null. The file is rewritten after every single add.
     */
    public void add(LearnPointBean pointBean) {
        pointBeans.add(pointBean);
        save();
    }

    public void update(int position, LearnPointBean pointBean) {
    }

    public void clear() {
        pointBeans.clear();
        save();
    }

    public List<LearnPointBean> getStationPointBeans() {
        List<LearnPointBean> stationBeans = new ArrayList<>();

        return stationBeans;
    }

    public void delete(LearnPointBean learnPointBean) {
        // List.remove(Object) removes only the first element equal to the argument, using
        // LearnPointBean.equals. Saving still happens when nothing matched.
        pointBeans.remove(learnPointBean);
        save();
    }

    public void updateByCreateTime(String createTime, SurveyData.SurveyFrontPoint point) {
    }

    public LearnPointBean queryBeanById(String pointID) {
        // Linear scan that returns the first bean whose id matches, or null. A bean with a null id
        // throws NullPointerException at equals.
        for (LearnPointBean bean : pointBeans) {
            if (bean.getPointID().equals(pointID)) {
                return bean;
            }
        }
        return null;
    }
}
