/*
 * Keeps one process-wide list of LocalPointBean records, read from localPoint.json in the
 * project's config data directory when the instance is first created. saveToFile writes the whole
 * list back as a Gson JSON array. add can defer the write so that several additions are stored at
 * once, while clear always writes. getLocalPointBeans hands out the live list, so changes made
 * through it reach the file only on a later saveToFile.
 */
package com.peldeno.ui.activity.custom.data.survey.fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovex.project.ProjectManage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LocalPointManager {

    private List<LocalPointBean> localPointBeans;

    private static LocalPointManager localPointManager;

    private static final String FILE_NAME = "localPoint.json";

    private LocalPointManager(){
        localPointBeans = loadData();
    }

    /**
     * Built on the first call; the file is read only then, so later edits to it on disk are not
     * seen by this instance.
     */
    public static LocalPointManager getInstance(){

        if (localPointManager == null) {
            localPointManager = new LocalPointManager();
        }

        return localPointManager;
    }

    public List<LocalPointBean> getLocalPointBeans() {
        return localPointBeans;
    }

    /**
     * Passing false keeps the new bean in memory only until a later saveToFile or clear.
     */
    public void add(LocalPointBean bean, boolean isImmediateSave) {
        localPointBeans.add(bean);
        if (isImmediateSave) {
            saveToFile();
        }
    }

    public void clear() {
       localPointBeans.clear();
        saveToFile();
    }


    /*
    * 保存到本地文件
    * */
    public void saveToFile(){

        File file = new File(ProjectManage.GetInstance().GetConfigDataDirectory());
        // Without the config directory nothing is written, and the in-memory list is the only
        // copy.
        if (!file.exists()) return;

        File jsonFile = new File(file, FILE_NAME);

        Gson gson  = new Gson();
        String json = gson.toJson(localPointBeans);

        if (jsonFile.exists()) {
            jsonFile.delete();
        }

        try (FileOutputStream fos  = new FileOutputStream(jsonFile)) {
            fos.write(json.getBytes());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /*
    * 加载文件内容到内存
    * */
    private List<LocalPointBean> loadData () {

        List<LocalPointBean> result = new ArrayList<>();
        File file = new File(ProjectManage.GetInstance().GetConfigDataDirectory());
        // A missing directory or a missing file both leave an empty list.
        if (!file.exists()) return result;

        File jsonFile = new File(file, FILE_NAME);

        StringBuffer json = new StringBuffer();

        try (FileInputStream fis = new FileInputStream(jsonFile);
             BufferedReader br = new BufferedReader(new InputStreamReader(fis))) {

            String str = br.readLine();
            // Lines are joined with no separator, which keeps the JSON intact because Gson's
            // default output written by saveToFile is a single line.
            while (str != null) {
                json.append(str);
                str = br.readLine();
            }

            Gson gson = new Gson();

            result = gson.fromJson(json.toString(),new TypeToken<ArrayList<LocalPointBean>>(){}.getType());
            // Gson returns null for empty input, so an empty file also yields an empty list rather
            // than null.
            if (result == null) {
                result = new ArrayList<>();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }
}
