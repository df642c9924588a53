/*
 * Keeps the project's wire surveys in memory in one shared instance and mirrors them to wire.json
 * in the project config directory as a Gson-serialized list. The list is loaded once when the
 * instance is created. save, update and delete change the in-memory list, then rewrite the whole
 * file through a temporary file. The getters search or filter the same list. Level-dependent
 * limits come from fixed tables indexed by a level number, which getLevelByStr derives from a
 * five-entry label list; clear drops the instance so the next getInstance reloads the file.
 */
package com.garnovex.moudleCollect.wirecover;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.garnovex.moudleCollect.R;
import com.garnovex.moudleCollect.wirecover.model.WireSurvey;
import com.garnovex.project.ProjectManage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 线路数据管理类
 */
public class WireDataManager {
    /**
     * save and updateFile also use this name with ".tmp" appended, in the same directory.
     */
    private static final String WIRE_FILE_NAME = "wire.json";
    private static WireDataManager wireDataManager;
    private Context context;
    private List<WireSurvey> wireSurveys;
    private List<String> levelListZX;

    private WireDataManager(Context context) {
        this.context = context;
        wireSurveys = loadWireSurveys();
        levelListZX = new ArrayList<>();
        levelListZX.add(context.getString(R.string.N_3d));
        levelListZX.add(context.getString(R.string.N_4d));
        levelListZX.add(context.getString(R.string.N_1j));
        levelListZX.add(context.getString(R.string.N_2j));
        levelListZX.add(context.getString(R.string.N_3j));
    }

    /**
     * The Context from the first call is kept; later callers' contexts are ignored until clear.
     */
    public static WireDataManager getInstance(Context context) {
        if (wireDataManager == null) {
            wireDataManager = new WireDataManager(context);
        }
        return wireDataManager;
    }

    /**
     * Because the directory and file are read only at construction, the next getInstance after
     * this builds a new manager and reads wire.json from whatever config directory is current
     * then.
     */
    public static void clear() {
        wireDataManager = null;
    }

    /**
     * An out-of-range index throws before the file is touched.
     */
    public void delete(int index) {
        wireSurveys.remove(index);
        updateFile();
    }

    /**
     * Levels 0 to 4 match the five levelListZX labels; any other value, including the -1 from
     * getLevelByStr, falls to the default, which equals the level-0 value 1.8.
     */
    public double getAngleMeanErrorByLevel(int level) {
        double anglemeanError = 1.8;
        switch (level) {
            case 0:
                anglemeanError = 1.8;
                break;
            case 1:
                anglemeanError = 2.5;
                break;
            case 2:
                anglemeanError = 5.0;
                break;
            case 3:
                anglemeanError = 8.0;
                break;
            case 4:
                anglemeanError = 12.0;
                break;
            default:
                break;
        }
        return anglemeanError;
    }

    /**
     * Same level scheme: 20.0 for level 0 and unknown levels, 18.0 for level 1, and 15.0 for
     * levels 2 to 4.
     */
    public double getDistanceMeanErrorByLevel(int level) {
        double distanceMeanError = 20.0;
        switch (level) {
            case 0:
                distanceMeanError = 20.0;
                break;
            case 1:
                distanceMeanError = 18.0;
                break;
            case 2:
                distanceMeanError = 15.0;
                break;
            case 3:
                distanceMeanError = 15.0;
                break;
            case 4:
                distanceMeanError = 15.0;
                break;
            default:
                break;
        }
        return distanceMeanError;
    }

    /**
     * Returns the ratio as text, not a number; unknown levels get the level-0 text "1/150000".
     */
    public String getOppositeMeanError(int level) {
        String oppositeMeanError = "1/150000";
        switch (level) {
            case 0:
                oppositeMeanError = "1/150000";
                break;
            case 1:
                oppositeMeanError = "1/80000";
                break;
            case 2:
                oppositeMeanError = "1/30000";
                break;
            case 3:
                oppositeMeanError = "1/14000";
                break;
            case 4:
                oppositeMeanError = "1/7000";
                break;
            default:
                break;
        }
        return oppositeMeanError;
    }

    /**
     * Same level scheme; unknown levels fall back to the level-0 text "1/55000".
     */
    public String getClosureError(int level) {
        String oppositeMeanError = "1/55000";
        switch (level) {
            case 0:
                oppositeMeanError = "1/55000";
                break;
            case 1:
                oppositeMeanError = "1/35000";
                break;
            case 2:
                oppositeMeanError = "1/15000";
                break;
            case 3:
                oppositeMeanError = "1/10000";
                break;
            case 4:
                oppositeMeanError = "1/5000";
                break;
            default:
                break;
        }
        return oppositeMeanError;
    }

    /**
     * Matches the exact string against the five labels: the N_1j label gives 2, which the tables
     * above map to 5.0, 15.0, "1/30000" and "1/15000". An unmatched label gives -1.
     */
    public int getLevelByStr(String level) {
        return levelListZX.indexOf(level);
    }

    /**
     * Returns the stored list itself, so changes to it change what getLevelByStr finds.
     */
    public List<String> getLevelListZX() {
        return levelListZX;
    }

    // 获取线路名列表
    public ArrayList<String> getWireNames() {
        // Names come in stored order, and duplicates are kept.
        ArrayList<String> wireNames = new ArrayList<>();
        for (WireSurvey ws : wireSurveys) {
            wireNames.add(ws.getWireName());
        }
        return wireNames;
    }

    /**
     * Returns the first survey with an equal name, or null when none matches.
     */
    public WireSurvey getWireSurvey(String name) {
        for (WireSurvey wireSurvey : wireSurveys) {
            if (wireSurvey.getWireName().equals(name)) {
                return wireSurvey;
            }
        }
        return null;
    }

    /**
     * Returns the position of the first match, or -1, in the form update and delete take.
     */
    public int getWireSurveyIndex(String name) {
        int index = 0;
        for (WireSurvey wireSurvey : wireSurveys) {
            if (wireSurvey.getWireName().equals(name)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Returns the live list; direct edits reach the file only on the next save, update, delete or
     * updateFile.
     */
    public List<WireSurvey> getWireSurveys() {
        return wireSurveys;
    }

    public List<WireSurvey> getWireSurveysInType(int type) {
        // A new list holding the same survey objects, in stored order.
        List<WireSurvey> wireSurveysInType = new ArrayList<>();
        for (WireSurvey wireSurvey : wireSurveys) {
            if (wireSurvey.getType() == type) {
                wireSurveysInType.add(wireSurvey);
            }
        }
        return wireSurveysInType;
    }

    // 加载本地线路文件
    private List<WireSurvey> loadWireSurveys() {
        List<WireSurvey> wireSurveys = new ArrayList<>();
        File path = new File(ProjectManage.GetInstance().GetProjectConfigDirectory());
        // With no config directory, an empty list is returned and no file is opened.
        if (!path.exists()) {
            return wireSurveys;
        }

        File file = new File(path, WIRE_FILE_NAME);

        FileInputStream inputStream = null;
        BufferedReader bufferedReader = null;
        StringBuffer stringBuffer = new StringBuffer();

        try {
            // A missing file throws FileNotFoundException, an IOException, which the catch below
            // turns into an empty list.
            inputStream = new FileInputStream(file);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String readline = bufferedReader.readLine();
            // An empty file yields an empty list without calling Gson.
            if (readline == null) return wireSurveys;
            while (readline != null) {
                // Lines are joined without separators, which leaves the JSON valid.
                stringBuffer.append(readline);
                readline = bufferedReader.readLine();
            }

            wireSurveys = new Gson().fromJson(stringBuffer.toString(), new TypeToken<ArrayList<WireSurvey>>() {
            }.getType());
            // Gson can return null, for example for the text "null", so the result is replaced by
            // an empty list.
            if (wireSurveys == null) {
                wireSurveys = new ArrayList<>();
            }
        } catch (IOException | JsonSyntaxException e) {
            e.printStackTrace();
            wireSurveys = new ArrayList<>();
        } finally {
            try {
                // Closing the BufferedReader also closes the InputStreamReader and stream beneath
                // it, so one close is enough.
                if (bufferedReader != null) {
                    bufferedReader.close();
                } else if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return wireSurveys;
    }

    // 存储线路
    public void save(WireSurvey wireSurvey) {
        // The survey joins the in-memory list first, so it is kept in memory even when the
        // directory is missing and nothing is written.
        wireSurveys.add(wireSurvey);
        File path = new File(ProjectManage.GetInstance().GetProjectConfigDirectory());
        if (!path.exists()) {
            return;
        }

        File file = new File(path, WIRE_FILE_NAME);
        File tmpFile = new File(path, WIRE_FILE_NAME + ".tmp");

        // The whole list is written anew to a temporary file, which then replaces the old file,
        // so a failed write leaves the old file in place.
        String wireJson = new Gson().toJson(wireSurveys);
        try (FileOutputStream outputStream = new FileOutputStream(tmpFile)) {
            outputStream.write(wireJson.getBytes());

            //强制刷新到设备上
            outputStream.getFD().sync();

        } catch (IOException e) {
            // On a write failure the existing wire.json is left as it was.
            e.printStackTrace();
            return;
        }
        // If the rename fails while the temporary file still exists, the old file is deleted and
        // the rename is tried again.
        if (!tmpFile.renameTo(file) && tmpFile.exists()) {
            file.delete();
            tmpFile.renameTo(file);
        }
    }

    /**
     * index must be an existing position; the survey is replaced in place before the file is
     * rewritten.
     */
    public void update(WireSurvey wireSurvey, int index) {
        wireSurveys.set(index, wireSurvey);
        updateFile();
    }

    // 更新Json文件
    public void updateFile() {
        // Writes the current list as a whole, the same way as save, but without the sync to the
        // device before the rename.
        File path = new File(ProjectManage.GetInstance().GetProjectConfigDirectory());
        if (!path.exists()) {
            return;
        }

        File file = new File(path, WIRE_FILE_NAME);
        File tmpFile = new File(path, WIRE_FILE_NAME + ".tmp");
        String wireJson = new Gson().toJson(wireSurveys);

        // Opening the temporary file this way truncates any leftover from an earlier write.
        try (FileOutputStream outputStream = new FileOutputStream(tmpFile)) {
            outputStream.write(wireJson.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (!tmpFile.renameTo(file) && tmpFile.exists()) {
            file.delete();
            tmpFile.renameTo(file);
        }
    }
}
