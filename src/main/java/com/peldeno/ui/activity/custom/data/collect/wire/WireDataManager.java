/*
 * Keeps the project's wire surveys as one in-memory list. The list is loaded from a JSON file in
 * the project config directory when the shared instance is first built, and rewritten in full
 * after each add, replace or delete. getInstance creates the single instance lazily, and clear
 * drops it so the next getInstance reloads from disk; until then all callers share the same list
 * object. Lookups scan by name, while update and delete work by list position, so callers must
 * pass indices that match the current list order.
 */
package com.peldeno.ui.activity.custom.data.collect.wire;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldeno.ui.activity.custom.data.collect.wire.model.WireSurvey;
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

public class WireDataManager {

    /**
     * The shared instance; null until the first getInstance and again after clear.
     */
    private static WireDataManager wireDataManager;
    /**
     * Live list handed out by getWireSurveys; changes made through that reference alter this state
     * but reach disk only on the next updateFile.
     */
    private List<WireSurvey> wireSurveys;
    private final static String WIRE_FILE_NAME = "wire.json";

    private Context context;

    private WireDataManager(Context context) {
        this.context = context;
        wireSurveys = loadWireSurveys();
    }

    public static void clear() {
        wireDataManager = null;
    }

    /**
     * Only the context of the call that builds the instance is kept; later calls return the
     * existing instance whatever context they pass.
     */
    public static WireDataManager getInstance(Context context) {
        if (wireDataManager == null) {
            wireDataManager = new WireDataManager(context);
        }
        return wireDataManager;
    }

    public List<WireSurvey> getWireSurveys() {
        return wireSurveys;
    }

    /**
     * Returns the first survey whose name equals wireName exactly, or null when none matches.
     */
    public WireSurvey getWireSurvey(String wireName) {
        for (WireSurvey wire : wireSurveys) {
            if (wire.getWireName().equals(wireName)) {
                return wire;
            }
        }
        return null;
    }

    public void save(WireSurvey wireSurvey) {

        wireSurveys.add(wireSurvey);
        updateFile();
    }

    /**
     * selectItem is a list position; a value outside 0..size-1 throws IndexOutOfBoundsException
     * before anything is written, and delete behaves the same way.
     */
    public void update(WireSurvey wireSurvey, int selectItem) {
        wireSurveys.set(selectItem, wireSurvey);
        updateFile();
    }

    public void delete(int selectItem) {
        wireSurveys.remove(selectItem);
        updateFile();
    }

    /**
     * Serializes the whole list and writes it to a temporary file first, so wire.json is replaced
     * only after the new content is fully written. If the config directory is missing, nothing is
     * written and the in-memory list keeps its changes; I/O errors are likewise only printed.
     */
    public void updateFile() {
        File file = new File(ProjectManage.GetInstance().GetProjectConfigDirectory());
        if (!file.exists()) {
            return;
        }

        File wireJSONFile = new File(file, WIRE_FILE_NAME);
        File tmpFile = new File(file, WIRE_FILE_NAME + ".tmp");
        FileOutputStream os = null;

        String wireJson = new Gson().toJson(wireSurveys);
        try {
            os = new FileOutputStream(tmpFile);
            os.write(wireJson.getBytes());
            os.close();
            os = null;
            // When the first rename fails while the temporary file still exists, the old wire.json
            // is deleted and the rename is tried once more.
            if (!tmpFile.renameTo(wireJSONFile) && tmpFile.exists()) {
                wireJSONFile.delete();
                tmpFile.renameTo(wireJSONFile);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads wire.json line by line, drops blank lines and joins the rest without separators, then
     * parses the text as a JSON array of surveys. A missing directory, missing file or empty file
     * yields an empty list; Gson parse errors are unchecked and are not caught here.
     */
    private List<WireSurvey> loadWireSurveys() {
        List<WireSurvey> list = new ArrayList<>();

        File file = new File(ProjectManage.GetInstance().GetProjectConfigDirectory());
        if (!file.exists()) {
            return list;
        }

        File wireFile = new File(file, WIRE_FILE_NAME);
        FileInputStream fileInputStream = null;
        StringBuffer wireBuffer = new StringBuffer();
        try {
            fileInputStream = new FileInputStream(wireFile);

            BufferedReader reader = new BufferedReader(new InputStreamReader
                    (fileInputStream));
            String line = reader.readLine();
            // A file with no lines at all returns the empty list without calling Gson.
            if (line == null) {
                return list;
            }
            while (line != null) {
                if (line.length() != 0) {
                    wireBuffer.append(line);
                }
                line = reader.readLine();
            }

            String wireString = wireBuffer.toString();
            list = new Gson().fromJson(wireString, new TypeToken<ArrayList<WireSurvey>>() {
            }.getType());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * Builds a fresh list of names in list order; the fragment uses it for duplicate-name checks
     * before adding or renaming.
     */
    public ArrayList<String> getWireNames() {
        ArrayList<String> list = new ArrayList<>();
        for (WireSurvey wire : wireSurveys) {
            list.add(wire.getWireName());
        }
        return list;
    }
}
