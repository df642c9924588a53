/*
 * Keeps the project's wire surveys in memory and mirrors them to wire.json in the project config
 * directory, as a JSON array read and written with Gson. A single instance loads the file once,
 * when it is first created. After that, each save, update and delete changes the in-memory list
 * and then rewrites the whole file through a temporary file. clear drops the instance, so the next
 * getInstance reloads from the current project config directory.
 */
package com.garnovex.moudleCollect.wire;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.moudleCollect.wire.model.WireSurvey;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 导线数据管理
 *
 */
public class WireDataManager {
    private static final String WIRE_FILE_NAME = "wire.json";
    private static WireDataManager wireDataManager;
    private Context context;
    /**
     * Loaded once and returned directly by getWireSurveys, so edits made through that list reach
     * the file only at the next updateFile.
     */
    private final List<WireSurvey> wireSurveys;

    private WireDataManager(Context context) {
        this.context = context;
        wireSurveys = loadWireSurveys();
    }

    public static void clear() {
        wireDataManager = null;
    }

    /**
     * Lazily creates the shared instance; the context passed on any later call is ignored.
     */
    public static WireDataManager getInstance(Context context) {
        if (wireDataManager == null) {
            wireDataManager = new WireDataManager(context);
        }
        return wireDataManager;
    }

    private List<WireSurvey> loadWireSurveys() {
        List<WireSurvey> carrierSurveyList = new ArrayList<WireSurvey>();
        File file = new File(ProjectManage.GetInstance().GetProjectConfigDirectory());
        // A missing config directory gives an empty list. A missing wire.json throws
        // FileNotFoundException, which is caught below and gives the same result.
        if (!file.exists())
            return carrierSurveyList;
        File wireFile = new File(file, WIRE_FILE_NAME);
        FileInputStream fileInputStream = null;
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            fileInputStream = new FileInputStream(wireFile);
            inputStreamReader = new InputStreamReader(fileInputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            String line = bufferedReader.readLine();
            // An empty file yields an empty list without running Gson.
            if (line == null)
                return carrierSurveyList;
            while (line != null) {
                stringBuilder.append(line);
                line = bufferedReader.readLine();
            }
            Gson gson = new Gson();
            carrierSurveyList = gson.fromJson(stringBuilder.toString(), new TypeToken<ArrayList<WireSurvey>>() {
            }.getType());
            // Gson can return null, for example for the text null; this keeps the result non-null.
            if (carrierSurveyList == null)
                carrierSurveyList = new ArrayList<WireSurvey>();
        } catch (IOException e) {
            // On a read or parse failure the list keeps its earlier empty value, so a damaged file
            // loads as no surveys and is replaced by the next write.
            e.printStackTrace();
        } catch (JsonSyntaxException syntaxException) {
            //json数据损坏 直接忽略
            syntaxException.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return carrierSurveyList;
    }

    public void delete(int index) {
        // index must lie within the list; otherwise remove throws before the file is touched.
        wireSurveys.remove(index);
        updateFile();
    }

    public ArrayList<String> getWireNames() {
        ArrayList<String> pointNames = new ArrayList<String>();
        for (WireSurvey wireSurvey : wireSurveys) {
            pointNames.add(wireSurvey.getWireName());
        }
        return pointNames;
    }

    /**
     * Returns the first survey whose name is exactly equal, or null when none matches.
     */
    public WireSurvey getWireSurvey(String wireSurveyName) {
        for (WireSurvey wireSurvey : wireSurveys) {
            if (wireSurvey.getWireName().equals(wireSurveyName))
                return wireSurvey;
        }
        return null;
    }

    public List<WireSurvey> getWireSurveys() {
        return wireSurveys;
    }

    public void save(WireSurvey wireSurvey) {
        wireSurveys.add(wireSurvey);
        updateFile();
    }

    public void update(WireSurvey wireSurvey, int index) {
        // As with delete, an out-of-range index throws before anything is written.
        wireSurveys.set(index, wireSurvey);
        updateFile();
    }

    public void updateFile() {
        File file = new File(ProjectManage.GetInstance().GetProjectConfigDirectory());
        // Without the config directory nothing is written, but the in-memory change remains.
        if (!file.exists())
            return;
        File wireFile = new File(file, WIRE_FILE_NAME);
        File tmpFile = new File(file, WIRE_FILE_NAME + ".tmp");
        FileOutputStream outputStream = null;
        Gson gson = new Gson();
        String json = gson.toJson(wireSurveys);
        // Serialized text that fails the JSON check is logged and not written, so the old file
        // stays as it was.
        if (!StringUtil.isJSON(json)) {
            IOFileManage.saveLog("导线json文件更新异常", "获取json字符串失败," + json, "jsonException.txt", false, false);
            return;
        }
        try {
            outputStream = new FileOutputStream(tmpFile);
            // getBytes uses the platform default charset, which matches the InputStreamReader used
            // when loading.
            outputStream.write(json.getBytes());
            //确保数据写入文件
            outputStream.getFD().sync();
            // Closed and set to null before the rename, so the finally block does not close it a
            // second time.
            outputStream.close();
            outputStream = null;
            // The temporary file replaces the old one only after a whole write.
            if (!tmpFile.renameTo(wireFile) && tmpFile.exists()) {
                // When the direct rename fails, the old file is deleted first and the rename is
                // tried again.
                wireFile.delete();
                tmpFile.renameTo(wireFile);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
