/*
 * Holds a list of local points in a lazily created singleton, loaded once from a JSON file in the
 * project's config data directory and written back as a whole list. Loading and saving both do
 * nothing when that directory is missing, so the list then starts empty and stays only in memory.
 * add can defer the write, letting several points be added before a single saveToFile call.
 */
package com.peldeno.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldeno.bean.LocalPointBean;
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
    private static final String FILE_NAME = "localPoint.json";
    private static LocalPointManager localPointManager;
    /**
     * getLocalPointBeans returns this list itself, so changes made by callers are written by the
     * next save.
     */
    private List<LocalPointBean> localPointBeans;

    private LocalPointManager() {
        localPointBeans = loadData();
    }

    public static LocalPointManager getInstance() {
        if (localPointManager == null) {
            localPointManager = new LocalPointManager();
        }
        return localPointManager;
    }

    private List<LocalPointBean> loadData() {
        List<LocalPointBean> localPointBeans = new ArrayList<>();
        File file = new File(ProjectManage.GetInstance().GetConfigDataDirectory());
        if(!file.exists()){
            return localPointBeans;
        }
        file = new File(file, FILE_NAME);
        StringBuffer sb = new StringBuffer();
        // A missing file raises FileNotFoundException, which is caught, leaving the empty list.
        try (FileInputStream fileInputStream = new FileInputStream(file);
             BufferedReader br = new BufferedReader(new InputStreamReader(fileInputStream))) {
            // 从文件中按行读取数据
            String line = br.readLine();
            while (line != null) {
                // Lines are joined without separators; JSON is still parsed correctly because
                // newlines between tokens are only whitespace.
                sb.append(line);
                line = br.readLine();
            }
            Gson gson = new Gson();
            localPointBeans = gson.fromJson(sb.toString(), new TypeToken<ArrayList<LocalPointBean>>() {}.getType());
            // Gson returns null for empty input, which is replaced by an empty list.
            if (localPointBeans == null) {
                localPointBeans = new ArrayList<>();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return localPointBeans;
    }

    public void add(LocalPointBean localPointBean, boolean saveToFile) {
        this.localPointBeans.add(localPointBean);
        if (saveToFile)
            saveToFile();
    }

    public void clear() {
        localPointBeans.clear();
        saveToFile();
    }

    public List<LocalPointBean> getLocalPointBeans() {
        return localPointBeans;
    }

    public void saveToFile() {
        File directory = new File(ProjectManage.GetInstance().GetConfigDataDirectory());
        if (!directory.exists()) return;
        File file = new File(directory, FILE_NAME);
        Gson gson = new Gson();
        String json = gson.toJson(localPointBeans);
        // The old file is deleted and rewritten in full. getBytes uses the platform default
        // charset, matching the default InputStreamReader used when loading.
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            byte[] body = json.getBytes();
            outputStream.write(body);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
